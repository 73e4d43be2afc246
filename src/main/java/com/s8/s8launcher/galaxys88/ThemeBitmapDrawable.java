package com.s8.s8launcher.galaxys88;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** An icon drawn from a themed bitmap. */
public class ThemeBitmapDrawable extends BitmapDrawable {

    /**
     * Reads the application's resources, so LauncherApplication's instance must already exist.
     */
    public ThemeBitmapDrawable(Bitmap bitmap) {
        super(LauncherApplication.getInstance().getResources(), bitmap);
    }
}
