/*
 * Click handler for the first tab, which switches the wallpaper tab activity to page index 0.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {
    final WallpaperTabActivity activity;

    FirstTabClickListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectPage(0);
    }
}
