/*
 * One row of the theme chooser, holding an icon, a display label and the package that provides the
 * theme; ThemePicker creates it and ThemeListAdapter renders it.
 */
package com.s8.s8launcher.galaxys88.theme;

import android.graphics.drawable.Drawable;

public final class ThemeItem
{
    final ThemePicker owner;
    private Drawable icon;
    private String label;
    String packageName;

    public ThemeItem(ThemePicker owner, Drawable icon, String label, String packageName)
    {
        this.owner = owner;
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
    }

    public final Drawable getIcon()
    {
        return this.icon;
    }

    public final void clearIcon() {
        // Called by ThemeListAdapter when the icon's bitmap is already recycled; after that
        // getIcon returns null and the row shows no icon.
        this.icon = null;
    }

    public final String getLabel()
    {
        return this.label;
    }

    public final String getPackageName()
    {
        return this.packageName;
    }
}
