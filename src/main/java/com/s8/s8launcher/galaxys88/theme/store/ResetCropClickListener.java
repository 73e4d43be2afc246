/*
 * When clicked, passes the activity's held bitmap back to the crop view's setImage, so the crop
 * view shows that image again.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

final class ResetCropClickListener implements View.OnClickListener {

    final WallpaperCropperActivity cropper;

    ResetCropClickListener(WallpaperCropperActivity cropper) {
        this.cropper = cropper;
    }

    @Override
    public final void onClick(final View v) {
        cropper.cropView.setImage(cropper.bitmap);
    }
}
