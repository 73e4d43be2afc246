/*
 * Hides the soft keyboard as soon as the results list starts moving, using the search input's
 * window token.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/** Scrolling the results puts the keyboard away. */
final class SearchScrollListener implements AbsListView.OnScrollListener {
    final AppsSearchView view;

    SearchScrollListener(AppsSearchView view) {
        this.view = view;
    }

    @Override
    public final void onScrollStateChanged(AbsListView list, int scrollState) {
        // Touch scrolling and flinging both hide the keyboard; going idle does nothing.
        if (scrollState != SCROLL_STATE_IDLE) {
            ((InputMethodManager) view.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.searchInput.getWindowToken(), 0);
        }
    }

    @Override
    public final void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
