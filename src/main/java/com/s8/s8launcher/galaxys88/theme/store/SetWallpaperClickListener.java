/*
 * Click handler that resolves the wallpaper on the current pager page into item, then shows
 * progress and applies the wallpaper on a new thread through WallpaperSetterRunnable, which reads
 * item from this listener.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

final class SetWallpaperClickListener implements View.OnClickListener {
    PageTag item;
    final WallpaperViewPagerActivity activity;

    SetWallpaperClickListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int currentPage = activity.pager.getCurrentItem();
        if (activity.fromOnline) {
            item = (PageTag) activity.pager.getChildAt(currentPage)
                    .getTag();
        } else {
            item = new PageTag(activity);
            item.loaded = true;
            item.path = (String) activity.wallpaperFiles.get(currentPage);
        }
        // Online pages still downloading are not loaded, so the click does nothing for them.
        if (item.loaded) {
            activity.showProgress(true);
            new Thread(new WallpaperSetterRunnable(this)).start();
        }
    }
}
