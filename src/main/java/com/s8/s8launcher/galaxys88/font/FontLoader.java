/*
 * Offers one font source, the system, with three families, and turns a family and a style into a
 * Typeface that is cached by name and style. The chosen font comes from the stored custom-font
 * setting: it is split on ";" and read by position, and fewer than five fields count as no choice.
 * A font from any other source, or one with no file, loads as null.
 */
package com.s8.s8launcher.galaxys88.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import java.util.HashMap;

/**
 * The fonts of the font list, and the chosen font for the labels. The system's families are the
 * one source; a family's font file is the system font name that Typeface.create takes.
 */
public final class FontLoader {
    static final String SYSTEM = "system";
    /**
     * This cache is shared across threads and guarded by synchronizing on the map itself. reset
     * empties it, so the typefaces are built again on the next load.
     */
    static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static void reset() {
        synchronized (typefaces) {
            typefaces.clear();
        }
    }

    /** Rows of {source id, source name}. */
    public static String[][] getFontSources(Context context) {
        return new String[][] {{SYSTEM, "System"}};
    }

    /** Rows of {family, font file}. */
    public static String[][] getFontFamilies(Context context, String sourceId) {
        // Any source other than the system has no families, so it gets an empty array.
        if (!SYSTEM.equals(sourceId)) {
            return new String[0][];
        }
        return new String[][] {{"SANS_SERIF", "sans-serif"}, {"SERIF", "serif"}, {"MONOSPACE", "monospace"}};
    }

    public static Typeface loadTypeface(Context context, String family, String style, String sourceId, String sourceName,
            String fontFile, PackageManager packageManager) {
        if (!SYSTEM.equals(sourceId) || fontFile == null) {
            return null;
        }
        String name = fontFile;
        // These three styles pick a variant font name instead of a Typeface style flag. For
        // example, file "sans-serif" with "Light" becomes "sans-serif-light". Every other style
        // keeps the plain file name.
        if ("Light".equals(style) || "Condensed".equals(style) || "Thin".equals(style)) {
            name = fontFile + "-" + style.toLowerCase();
        }
        synchronized (typefaces) {
            // The key joins the name and the style, so "sans-serif" in BOLD and in NORMAL are
            // cached separately.
            Typeface typeface = typefaces.get(name + ";" + style);
            if (typeface == null) {
                typeface = Typeface.create(name, getTypefaceStyle(style));
                typefaces.put(name + ";" + style, typeface);
            }
            return typeface;
        }
    }

    public static int getTypefaceStyle(String style) {
        if ("BOLD".equals(style)) {
            return Typeface.BOLD;
        } else if ("ITALIC".equals(style)) {
            return Typeface.ITALIC;
        } else if ("BOLD_ITALIC".equals(style)) {
            return Typeface.BOLD_ITALIC;
        }
        // A null or unknown style, including "Light", "Condensed" and "Thin", falls back to
        // NORMAL.
        return Typeface.NORMAL;
    }

    static String[] chosenFont(Context context) {
        String[] font = GestureSettings.getCustomFont(context).split(";");
        // An empty or malformed setting gives null, which getTypeface and getTypefaceStyle treat
        // as no chosen font.
        return font.length >= 5 ? font : null;
    }

    /** The chosen font, null while none is chosen. */
    public static Typeface getTypeface(Context context) {
        String[] font = chosenFont(context);
        // The fields are read as [0] family, [1] source name, [2] style, [3] source id and [4]
        // font file, which is the order of FontInfo.getValue. The package manager is passed as
        // null.
        return font == null ? null : loadTypeface(context, font[0], font[2], font[3], font[1], font[4], null);
    }

    public static int getTypefaceStyle(Context context) {
        String[] font = chosenFont(context);
        return font == null ? Typeface.NORMAL : getTypefaceStyle(font[2]);
    }
}
