/*
 * Closes the wallpaper cropper activity when the bound view is clicked, leaving without saving a
 * crop.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final WallpaperCropperActivity cropper;

    CancelClickListener(WallpaperCropperActivity cropper) {
        this.cropper = cropper;
    }

    @Override
    public final void onClick(final View v) {
        cropper.finish();
    }
}
