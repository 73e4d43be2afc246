package com.s8.s8launcher.galaxys88.theme.store.config;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

/** The server's locker themes. */
public final class LockerThemeConfigService {
    static final String PATH = "themes/locker";
    static Context context;

    public static void start(Context context) {
        // Keeps the application context, so no activity is held by this static field.
        LockerThemeConfigService.context = context.getApplicationContext();
    }

    /** Fetches the list; throws when there is no server or it does not answer. */
    public static String getThemesJson() throws IOException {
        if (context == null) {
            throw new IOException("not started");
        }
        return StoreLists.fetch(context, PATH);
    }

    /** The entry of packageName in the last list, or null. */
    public static Object getThemeConfig(String packageName) {
        try {
            // Before start, or before any list is stored, the lookup throws inside the try and
            // null is returned.
            JSONArray themes = new JSONObject(StoreLists.get(context, PATH)).getJSONArray("themes");
            for (int i = 0; i < themes.length(); i++) {
                // The first entry with this package wins.
                if (packageName.equals(themes.getJSONObject(i).optString("package_name"))) {
                    return themes.getJSONObject(i);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
