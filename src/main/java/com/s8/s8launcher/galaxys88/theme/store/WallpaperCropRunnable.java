/*
 * Runs on a background thread and saves the crop as the system wallpaper. It takes the cropped
 * bitmap, suggests wallpaper dimensions matching the checked size option, scales and sets the
 * bitmap, caches the source image, then finishes the activity with an OK result carrying
 * order=finish. Failures send code 1001 to the error handler, which hides the loading indicator
 * and shows a toast.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;
import com.s8.s8launcher.galaxys88.util.Analytics;

import java.io.IOException;

final class WallpaperCropRunnable implements Runnable {

    final SaveWallpaperClickListener saveTask;

    WallpaperCropRunnable(SaveWallpaperClickListener saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public final void run() {
        try {
            Bitmap cropBitmap = saveTask.cropper.cropView.getCroppedBitmap();
            // If neither option is checked, no dimension suggestion is made and the wallpaper is
            // still set.
            switch (saveTask.cropper.radioGroup.getCheckedRadioButtonId()) {
                case R.id.check_box_single_2:
                    saveTask.cropper.wallpaperManager.suggestDesiredDimensions(CropConfig.width,
                            CropConfig.height);
                    break;
                case R.id.check_box_double_3:
                    saveTask.cropper.wallpaperManager.suggestDesiredDimensions(CropConfig.width * 2,
                            CropConfig.height);
                    break;
            }
            cropBitmap = WallpaperCropperActivity.scaleBitmap(cropBitmap);
            saveTask.cropper.wallpaperManager.setBitmap(cropBitmap);
            WallpaperCropperActivity.cacheThemeImage(saveTask.cropper,
            		saveTask.cropper.imageUri, false);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("order", "finish");
            saveTask.cropper.setResult(Activity.RESULT_OK, resultIntent);
            saveTask.cropper.finish();
        } catch (IOException e) {
            e.printStackTrace();
            saveTask.cropper.errorHandler.sendEmptyMessage(1001);
        } catch (Exception e) {
            // Other failures are reported only when an error handler exists.
            if (saveTask.cropper.errorHandler != null) {
                saveTask.cropper.errorHandler.sendEmptyMessage(1001);
            }
        }
        // Logged after both success and failure, in its own try so a logging error cannot escape
        // the thread.
        try {
            Analytics.logEvent("KKPlay", "cropWallpaper", "label");
        } catch (Exception e) {
        }
    }
}
