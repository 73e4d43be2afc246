package com.s8.s8launcher.galaxys88.theme.store.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The device's sizes that the wallpaper grids, the pager and the cropper work with. */
public final class CropConfig {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    /** The largest image that is decoded in full: the screen. */
    public static int maxWidth;
    public static int maxHeight;
    /** The wallpaper's size for one screen; it is twice as wide when it scrolls. */
    public static int width;
    public static int height;
    /** The device's memory in kB; under 1,000,000 images are decoded sampled to the screen. */
    public static long memorySize;

    static {
        // Filled from the system metrics so the sizes are at least 1 before init is called.
        setScreen(Resources.getSystem().getDisplayMetrics());
    }

    public static void init(Context context) {
        setScreen(context.getResources().getDisplayMetrics());
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes, so 2 GB gives 2,097,152 kB.
        memorySize = info.totalMem / 1024;
    }

    public static void ensureDimensions(Context context) {
        // setScreen keeps both at 1 or more, so this re-inits only if something else set them to 0
        // or less.
        if (width <= 0 || height <= 0) {
            init(context);
        }
    }

    static void setScreen(DisplayMetrics metrics) {
        // Portrait regardless of rotation: 1920x1080 in landscape gives 1080 wide by 1920 high.
        // The floor of 1 guards against a zero size.
        screenWidth = Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        screenHeight = Math.max(1, Math.max(metrics.widthPixels, metrics.heightPixels));
        density = metrics.density;
        maxWidth = width = screenWidth;
        maxHeight = height = screenHeight;
    }
}
