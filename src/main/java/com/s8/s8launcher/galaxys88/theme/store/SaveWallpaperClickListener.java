/*
 * Starts a wallpaper save when clicked. It shows the loading indicator on the UI thread, then runs
 * the crop and wallpaper write on a new thread, which reaches the activity through this listener.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

import com.s8.s8launcher.galaxys88.R;

final class SaveWallpaperClickListener implements View.OnClickListener {

    final WallpaperCropperActivity cropper;

    SaveWallpaperClickListener(WallpaperCropperActivity cropper) {
        this.cropper = cropper;
    }

    @Override
    public final void onClick(final View v) {
        cropper.findViewById(R.id.wallpaper_crop_loading).setVisibility(View.VISIBLE);
        new Thread(new WallpaperCropRunnable(this)).start();
    }
}
