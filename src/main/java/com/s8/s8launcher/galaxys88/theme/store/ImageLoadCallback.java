/*
 * Picasso completion callback for the single online wallpaper page. On failure it asks the
 * activity to show its not-found state. On success its next step depends on whether the image was
 * already a local file.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import com.squareup.picasso.Callback;

final class ImageLoadCallback implements Callback {
    final WallpaperPagerAdapter adapter;
    final boolean exists;
    final String path;
    final PageTag tag;

    ImageLoadCallback(WallpaperPagerAdapter adapter, boolean exists, String path, PageTag tag) {
        this.adapter = adapter;
        this.exists = exists;
        this.path = path;
        this.tag = tag;
    }

    @Override
    public final void onError() {
        this.adapter.activity.showNotFound();
    }

    @Override
    public final void onSuccess() {
        // When the file was not on disk yet, ApplyWallpaperTask is started. It gets the remote
        // image URL through setPath and the local path as its execute argument, and the page tag
        // is set on it after execute.
        if (!this.exists) {
            ApplyWallpaperTask task = new ApplyWallpaperTask(this.adapter.activity);
            task.setPath(this.adapter.activity.wallpaperData.imageUrl);
            task.execute(new String[] {this.path});

            task.setItem(this.tag);
        } else {
            // A cached file needs no further work, so the page is marked loaded and the progress
            // indicator is hidden.
            this.tag.loaded = true;
            this.adapter.activity.showProgress(false);
        }
    }
}
