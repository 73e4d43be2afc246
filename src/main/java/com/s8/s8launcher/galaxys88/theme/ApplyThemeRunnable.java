/*
 * Posted by IconThemeApplyActivity.scheduleThemeApply, this stores the chosen theme's name and
 * package in GestureSettings and then applies the wallpaper that the theme package declares.
 */
package com.s8.s8launcher.galaxys88.theme;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class ApplyThemeRunnable implements Runnable
{
    final IconThemeApplyActivity activity;

    ApplyThemeRunnable(IconThemeApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        GestureSettings.setIconThemeName(this.activity, this.activity.themeName);
        GestureSettings.setIconThemePackage(this.activity, this.activity.themePackage);
        // Runs after both settings are saved. Wallpaper errors are caught inside
        // applyThemeWallpaper and leave those settings in place.
        IconThemeApplyActivity.applyThemeWallpaper(this.activity, this.activity.themePackage);
    }
}
