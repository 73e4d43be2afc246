/*
 * Filters the results again with the full text after each edit is applied; the two earlier
 * callbacks do nothing.
 */
package com.s8.s8launcher.galaxys88;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

/** Each change of the search text filters the apps again. */
final class SearchTextWatcher implements TextWatcher {
    final AppsSearchView view;

    SearchTextWatcher(AppsSearchView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The result adapter must implement Filterable for this cast to work.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        ((Filterable) view.resultAdapter).getFilter().filter(s.toString());
    }
}
