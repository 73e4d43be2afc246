/*
 * Starts the wallpaper list fetch and loads each preview image, sampled to at least 360 by 360.
 * Each loaded preview is saved as PNG at the preview path derived from its Uri.
 */
package com.s8.s8launcher.galaxys88.theme.store.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;

/** The server's online wallpapers, and their previews, kept as files once loaded. */
public final class WpaperConfigService {
    public static final String PATH = "wallpapers";

    public static void start(Context context) {
        ConfigFetchTask.start(context, PATH);
    }

    public static Bitmap loadBitmap(Context context, Uri uri) {
        Bitmap bitmap = StoreLists.bitmap(uri.toString(), 360, 360);
        if (bitmap != null) {
            // On a failed load, null is returned and nothing is written.
            ThemeFileHelper.writeBitmap(bitmap, ThemeFileHelper.getPreviewPath(uri));
        }
        return bitmap;
    }
}
