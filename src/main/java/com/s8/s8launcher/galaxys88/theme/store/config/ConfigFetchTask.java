/*
 * Runs one store-list download on the thread pool and then, on the main thread, tells others by
 * path. For app picks it sends a "new picks" broadcast when any picked app is missing, followed by
 * an icon-change broadcast. For launcher themes it sends an icon-change broadcast and refreshes a
 * ThemeTabActivity context. For any other path it tells a WallpaperTabActivity context that the
 * list is loaded. A failed download ends quietly.
 */
package com.s8.s8launcher.galaxys88.theme.store.config;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.s8.s8launcher.galaxys88.theme.store.ThemeTabActivity;
import com.s8.s8launcher.galaxys88.theme.store.WallpaperTabActivity;

import java.io.IOException;

/** Fetches one of the store's lists in the background, then tells those that show it. */
final class ConfigFetchTask extends AsyncTask<Void, Void, String> {
    final Context context;
    final String path;

    ConfigFetchTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // fetch also stores the text, so hasNewPicks and refreshThemes below read the new
            // list.
            return StoreLists.fetch(context, path);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String list) {
        // null means the download failed; nothing is sent, and the earlier stored list stays in
        // place.
        if (list == null) {
            return;
        }
        if (path.equals(AppPicksConfigService.PATH)) {
            if (AppPicksConfigService.hasNewPicks(context)) {
                context.sendBroadcast(new Intent("com.kk.launcher.ACTION_APP_PICKS_IS_NEW"));
            }
            context.sendBroadcast(new Intent("com.s8.s8launcher.galaxys88.ACTION_KK_PICKS_ICON_CHANGE"));
        } else if (path.equals(ThemeConfigService.PATH)) {
            context.sendBroadcast(new Intent("com.s8.s8launcher.galaxys88.ACTION_KK_THEME_ICON_CHANGE"));
            if (context instanceof ThemeTabActivity) {
                ((ThemeTabActivity) context).refreshThemes();
            }
        } else if (context instanceof WallpaperTabActivity) {
            ((WallpaperTabActivity) context).onConfigLoaded();
        }
    }

    static void start(Context context, String path) {
        // The thread pool lets several lists load at once instead of queuing on the serial
        // executor.
        new ConfigFetchTask(context, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
