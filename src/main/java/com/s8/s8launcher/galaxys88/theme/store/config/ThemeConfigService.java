package com.s8.s8launcher.galaxys88.theme.store.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;

import java.util.List;

/** The server's launcher themes and the previews of the store's themes. */
public final class ThemeConfigService {
    static final String PATH = "themes/launcher";

    public static void start(Context context) {
        ConfigFetchTask.start(context, PATH);
    }

    /** The launcher themes of the last list that are not installed. */
    public static List<ThemeEntry> getThemes(Context context) {
        return StoreLists.notInstalled(context, PATH);
    }

    /**
     * True whenever the last list holds at least one launcher theme that is not installed.
     */
    public static boolean hasNewContent(Context context) {
        return !getThemes(context).isEmpty();
    }

    public static Bitmap loadPreview(String previewUrl, String packageName) {
        // The preview is requested within a bound of 360 by 640.
        return StoreLists.bitmap(previewUrl, 360, 640);
    }
}
