/*
 * Worker-thread job that decodes the chosen wallpaper file, hands it to WallpaperManager and
 * reports back to the preview activity. The bitmap is a full decode resized by ThemeFileHelper, or
 * a screen-sized subsampled decode when CropConfig.memorySize is below 1000000 or the full decode
 * fails. On success it caches the theme image, sets RESULT_OK and finishes; on failure it hides
 * progress and shows a toast on the UI thread.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;
import com.s8.s8launcher.galaxys88.util.Analytics;

import java.io.File;
import java.io.IOException;

final class WallpaperSetterRunnable implements Runnable {
    final SetWallpaperClickListener parent;

    WallpaperSetterRunnable(SetWallpaperClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        try {
            if (CropConfig.memorySize < 1000000L) {
                bitmap = decodeScaled();
            } else {
                bitmap = ThemeFileHelper.resizeBitmap(BitmapFactory
                        .decodeFile(parent.item.path));
            }
        } catch (Exception | OutOfMemoryError e1) {
            try {
                bitmap = decodeScaled();
            } catch (Exception e2) {
            }
        }
        WallpaperManager wallpaperManager = WallpaperManager
                .getInstance(parent.activity);
        // The desired size is two screens wide by one screen high, for example 2160x1920 for a
        // 1080x1920 screen.
        wallpaperManager.suggestDesiredDimensions(CropConfig.screenWidth * 2,
                CropConfig.screenHeight);
        boolean set = false;
        if (bitmap != null) {
            try {
                wallpaperManager.setBitmap(WallpaperViewPagerActivity
                        .scaleBitmap(bitmap));
                set = true;
                WallpaperCropperActivity.cacheThemeImage(parent.activity,
                        Uri.fromFile(new File(parent.item.path)), false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The event is logged whether or not the wallpaper was set.
        Analytics.logEvent("KKPlay", "setWallpaper", "label");
        // Only a set wallpaper finishes the activity with RESULT_OK (-1) and "order"="finish";
        // otherwise the preview stays and says so.
        if (!set) {
            // Views and toasts must be touched on the main thread, and run executes on a
            // background thread.
            parent.activity.runOnUiThread(() -> {
                parent.activity.showProgress(false);
                Toast.makeText(parent.activity, R.string.toast_set_wallpaper_failed, Toast.LENGTH_SHORT).show();
            });
            return;
        }
        Intent data = new Intent();
        data.putExtra("order", "finish");
        parent.activity.setResult(Activity.RESULT_OK, data);
        parent.activity.finish();
    }

    private Bitmap decodeScaled() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(parent.item.path, options);
        int scaleX = options.outWidth;
        int scaleY = options.outHeight;
        // This uses the same integer ratio as DownloadImageTask: 3000x2000 on a 1080x1920 screen
        // gives max(2, 1) = 2.
        options.inSampleSize = (scaleX > CropConfig.screenWidth || scaleY > CropConfig.screenHeight) ? Math
                .max(scaleX / CropConfig.screenWidth, scaleY / CropConfig.screenHeight)
                : 1;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(parent.item.path, options);
    }

}
