/*
 * Pairs a loaded Typeface with the style int that FontLoadTask derived for it, so FontListAdapter
 * can apply both together.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.graphics.Typeface;

final class LoadedFont {
    final FontListPreference preference;
    Typeface typeface;
    int style;

    public LoadedFont(FontListPreference preference, Typeface typeface, int style) {
        this.preference = preference;
        this.typeface = typeface;
        this.style = style;
    }
}
