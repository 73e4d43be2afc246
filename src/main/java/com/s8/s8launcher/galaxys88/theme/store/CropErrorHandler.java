/*
 * Reports crop failures for the wallpaper cropper. Code 1001, sent by the background crop worker,
 * hides the loading indicator and shows a short failure toast; other codes go straight to the base
 * handler.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.R;

final class CropErrorHandler extends Handler {

    final WallpaperCropperActivity cropper;

    CropErrorHandler(WallpaperCropperActivity cropper) {
        // The no-argument constructor binds to the creating thread's looper, so the view and toast
        // work runs on that thread.
        super();
        this.cropper = cropper;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 1001) {
        	cropper.findViewById(R.id.wallpaper_crop_loading).setVisibility(View.INVISIBLE);
            Toast.makeText(cropper.getApplicationContext(),
                    R.string.toast_crop_failed, Toast.LENGTH_SHORT)
                    .show();
        }
        super.handleMessage(msg);
    }
}
