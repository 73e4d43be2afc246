/*
 * Switches the theme screen to tab index 0 when the bound view is clicked.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

final class ThemeFirstTabClickListener implements View.OnClickListener {
    final ThemeTabActivity activity;

    ThemeFirstTabClickListener(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.switchTab(0);
    }
}
