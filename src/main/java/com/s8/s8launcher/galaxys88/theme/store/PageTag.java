/*
 * Tag object on each wallpaper page that holds its local image path and whether loading has
 * finished.
 */
package com.s8.s8launcher.galaxys88.theme.store;

final class PageTag {
    final WallpaperViewPagerActivity activity;
    public String path;
    public boolean loaded;

    PageTag(WallpaperViewPagerActivity activity) {
        this.activity = activity;
        this.path = null;
        this.loaded = false;
    }
}
