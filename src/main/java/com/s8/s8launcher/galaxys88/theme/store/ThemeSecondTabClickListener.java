package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

/**
 * Selects the second tab.
 */
final class ThemeSecondTabClickListener implements View.OnClickListener {
    final ThemeTabActivity activity;

    ThemeSecondTabClickListener(ThemeTabActivity activity) {
        this.activity = activity;
    }

    /**
     * Page 1 holds the installed themes, the page the activity opens on.
     */
    @Override
    public final void onClick(final View v) {
        // Second tab is index 1.
        activity.switchTab(1);
    }
}
