/*
 * Loads the saved theme-ad package entries from private shared preferences into a new HashMap. A
 * missing set gives an empty map.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

public final class ThemeAdHelper {
    public static HashMap loadThemeAdPackages(Context context) {
        HashMap pkgMap = new HashMap();
        Set<String> stringSet = context.getSharedPreferences("theme_ad_pref", Context.MODE_PRIVATE).getStringSet("pref_theme_ad_packagename", null);
        if (stringSet != null) {
            // Each entry is stored as "key;;value"
            for (String str : stringSet) {
                // An entry such as "a;;b;;c" splits into three parts and is dropped, as is one
                // without the separator. "a;;" is dropped too, because split discards trailing
                // empty strings. With duplicate keys, the entry read last wins.
                String[] parts = str.split(";;");
                if (parts.length == 2)
                    pkgMap.put(parts[0], parts[1]);
            }
        }
        return pkgMap;
    }
}
