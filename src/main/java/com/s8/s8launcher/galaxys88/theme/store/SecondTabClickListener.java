/*
 * Click handler for the second tab, which switches the wallpaper tab activity to page index 1.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {
    final WallpaperTabActivity activity;

    SecondTabClickListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectPage(1);
    }
}
