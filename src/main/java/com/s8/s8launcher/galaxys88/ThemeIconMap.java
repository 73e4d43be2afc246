package com.s8.s8launcher.galaxys88;

import java.util.HashMap;

/** Which of the icons a theme draws for a role: "theme_phone" for the phone app, "theme_sms" for messaging. */
final class ThemeIconMap {
    /**
     * Keyed by ComponentName.toString(). A component without an entry gets null from getThemeType.
     */
    final HashMap<String, String> types = new HashMap<String, String>();

    /** The role of the component (ComponentName.toString()), or null. */
    String getThemeType(String component) {
        return types.get(component);
    }
}
