/*
 * Click handler that finishes the wallpaper preview activity, closing it without setting a result
 * of its own.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    FinishClickListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
