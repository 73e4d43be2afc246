/*
 * A click handler that tells the wallpaper pager adapter its data changed, so the pager rebuilds
 * its pages from the current data.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

final class AdapterRefreshClickListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;
    final WallpaperPagerAdapter adapter;

    AdapterRefreshClickListener(WallpaperViewPagerActivity activity, WallpaperPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.notifyDataSetChanged();
    }
}
