/*
 * Turns image paths and resource ids into bitmaps, and resizes decoded bitmaps. The bounded
 * overloads decode twice: first they read only the image size, then they pick a power-of-two
 * sample size from it with sampleSize, then they decode the pixels at that reduced size.
 */
package com.s8.s8launcher.galaxys88.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes bitmaps, sampled down when a bound is given, and scales them. */
public final class BitmapDecoder {

    public static Bitmap decodeFile(String path) {
        // A null path returns null and never reaches the decoder.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap decode(String path) {
        return decodeFile(path);
    }

    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With only bounds requested, this first decode returns no bitmap and fills just outWidth
        // and outHeight, which sampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        // Must be switched back, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A resource of 0 decodes to null. */
    public static Bitmap decodeResource(Resources resources, int id, int maxWidth, int maxHeight) {
        if (id == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, id, options);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, id, options);
    }

    /**
     * Keeps doubling while one more halving still leaves both sides at or above the bound. For
     * 4000x3000 with bound 1000x1000: size 2 leaves 2000x1500, so the loop continues; size 4 would
     * leave 750 high, so the result is 2.
     */
    static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int size = 1;
        while (options.outWidth / (size * 2) >= maxWidth && options.outHeight / (size * 2) >= maxHeight) {
            size *= 2;
        }
        return size;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // A scale of exactly 1 returns the same object, not a copy.
        if (bitmap == null || scale == 1.0f) {
            return bitmap;
        }
        // Each side is kept at least one pixel: a 3 px side scaled by 0.2 truncates to 0 and
        // becomes 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
