/*
 * Broadcast receiver that, when it fires, reloads the local wallpaper list and refreshes the grid,
 * then unregisters the owner's installReceiver and calls onWallpapersChanged.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;

final class LocalWallpaperReceiver extends BroadcastReceiver {
    final WallpaperLocalView owner;

    LocalWallpaperReceiver(WallpaperLocalView local) {
        super();
        this.owner = local;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The list is replaced before notifying, so the adapter's count matches the new files.
        owner.wallpaperFiles = ThemeFileHelper.getWallpaperFiles();
        owner.adapter.notifyDataSetChanged();
        owner.activity.unregisterReceiver(owner.installReceiver);
        owner.onWallpapersChanged();
    }
}
