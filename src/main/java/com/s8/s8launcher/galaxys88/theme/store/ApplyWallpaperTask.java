/*
 * Background task that saves a wallpaper through ThemeFileHelper, then marks the page item as
 * loaded and hides the activity's progress indicator on the main thread. setPath and setItem must
 * both be called before execute, because the background step reads path and onPostExecute
 * dereferences item.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.os.AsyncTask;

import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;

final class ApplyWallpaperTask extends AsyncTask {
    final WallpaperViewPagerActivity activity;
    private PageTag item = null;
    private String path = null;

    ApplyWallpaperTask(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    // The byte argument is ignored.
    ApplyWallpaperTask(WallpaperViewPagerActivity activity,
            byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        ThemeFileHelper.saveWallpaper(activity, path,
                ((String[]) objArr)[0]);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        item.loaded = true;
        activity.showProgress(false);
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setItem(PageTag item) {
        this.item = item;
    }
}
