/*
 * Runnable that reloads the owner's installed themes and then extracts their wallpapers, in that
 * order.
 */
package com.s8.s8launcher.galaxys88.theme.store;

final class ReloadRunnable implements Runnable {
    final WallpaperLocalView owner;

    ReloadRunnable(WallpaperLocalView local) {
        super();
        this.owner = local;
    }

    @Override
    public final void run() {
        owner.loadInstalledThemes();
        owner.extractThemeWallpapers();
    }
}
