/*
 * Clears the search when the clear button is tapped, by calling resetSearch on the view given at
 * construction.
 */
package com.s8.s8launcher.galaxys88;

import android.view.View;

/** The clear button empties the search. */
final class ClearClickListener implements View.OnClickListener {
    final AppsSearchView view;

    ClearClickListener(AppsSearchView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.resetSearch();
    }
}
