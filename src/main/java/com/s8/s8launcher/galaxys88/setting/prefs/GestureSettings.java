/*
 * Wraps the default SharedPreferences in static accessors grouped by area: gestures, sidebar,
 * desktop and drawer, themes, ads and statistics, and the values written by the picker screens.
 * Integers go through getInt and putInt, which keep them as strings so they match what list
 * preferences write. Floats, longs, colours, the stats day and the default sizes use typed storage
 * instead. Every write in the class commits synchronously. Several getters and setters are
 * aliases, so either name reaches the same key.
 */
package com.s8.s8launcher.galaxys88.setting.prefs;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.s8.s8launcher.galaxys88.util.AppUtils;

import java.util.ArrayList;

/**
 * The app's settings: static getters and setters over the default SharedPreferences, which the
 * settings screens' preferences write under the same keys.
 */
public final class GestureSettings {

    /**
     * Each call looks the preferences up again; nothing is cached in this class.
     */
    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    static int getInt(Context context, String key, int defaultValue) {
        // List preferences store their values as strings.
        try {
            // A stored "3" gives 3. A missing key parses the default's own string back, so a
            // default of 4 gives 4.
            return Integer.parseInt(prefs(context).getString(key, String.valueOf(defaultValue)));
        } catch (ClassCastException e) {
            // A key that holds a real int makes getString throw ClassCastException, and the value
            // is then read as an int.
            return prefs(context).getInt(key, defaultValue);
        } catch (NumberFormatException e) {
            // A string that is not a number, such as "abc", gives the default instead of throwing.
            return defaultValue;
        }
    }

    static void putInt(Context context, String key, int value) {
        // The value is stored as a string so that getInt's first branch reads it back.
        prefs(context).edit().putString(key, String.valueOf(value)).commit();
    }

    static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    // Gestures: the action id of each gesture (an index of pref_guesture_gesture_actions), the app
    // chosen for it under "<key>_string" and the shortcut chosen for it under "<key>_uri".

    public static int getSwipeUpAction(Context context) {
        // Each gesture getter reads its key through getInt with its own default action index. A
        // stored string from the action list overrides that default.
        return getInt(context, "pref_guesture_swipe_up", 4);
    }

    public static int getSwipeUpActionId(Context context) {
        // This alias and the other ...ActionId methods return the same value as the matching
        // ...Action method.
        return getSwipeUpAction(context);
    }

    public static int getSwipeDownAction(Context context) {
        return getInt(context, "pref_guesture_swipe_down", 1);
    }

    public static int getSwipeDownActionId(Context context) {
        return getSwipeDownAction(context);
    }

    public static int getPinchInAction(Context context) {
        return getInt(context, "pref_guesture_pinch_in", 5);
    }

    public static int getPinchInActionId(Context context) {
        return getPinchInAction(context);
    }

    public static int getPinchOutAction(Context context) {
        return getInt(context, "pref_guesture_pinch_out", 0);
    }

    public static int getPinchOutActionId(Context context) {
        return getPinchOutAction(context);
    }

    public static int getDesktopDoubleTapAction(Context context) {
        return getInt(context, "pref_guesture_desktop_double_tap", 0);
    }

    public static int getDesktopDoubleTapActionId(Context context) {
        return getDesktopDoubleTapAction(context);
    }

    public static int getLongPressMenuButtonAction(Context context) {
        return getInt(context, "pref_guesture_long_press_menu_button", 0);
    }

    public static int getLongPressMenuActionId(Context context) {
        return getLongPressMenuButtonAction(context);
    }

    public static int getTwoFingersUpAction(Context context) {
        return getInt(context, "pref_guesture_two_fingers_up", 0);
    }

    public static int getTwoFingersUpActionId(Context context) {
        return getTwoFingersUpAction(context);
    }

    public static int getTwoFingersDownAction(Context context) {
        return getInt(context, "pref_guesture_two_fingers_down", 0);
    }

    public static int getTwoFingersDownActionId(Context context) {
        return getTwoFingersDownAction(context);
    }

    public static int getTwoFingersRotateCcwAction(Context context) {
        return getInt(context, "pref_guesture_two_fingers_rotate_ccw", 0);
    }

    public static int getTwoFingersRotateCcwActionId(Context context) {
        return getTwoFingersRotateCcwAction(context);
    }

    public static int getTwoFingersRotateCwAction(Context context) {
        return getInt(context, "pref_guesture_two_fingers_rotate_cw", 0);
    }

    public static int getTwoFingersRotateCwActionId(Context context) {
        return getTwoFingersRotateCwAction(context);
    }

    /** The app chosen for a gesture, "package;class;label", under "<gesture key>_string". */
    public static String getGestureString(Context context, String key) {
        // The key is read exactly as given, so callers pass the "_string" suffix themselves, as
        // AppChooserActivity does. The result is empty when no app has been chosen.
        return prefs(context).getString(key, "");
    }

    public static String getActionComponent(Context context, String key) {
        return getGestureString(context, key);
    }

    /** The shortcut intent URI chosen for a gesture. */
    public static String getGestureShortcutUri(Context context, String key) {
        // Unlike getGestureString, this method appends the "_uri" suffix itself, in the same way
        // as setGestureShortcutUri.
        return prefs(context).getString(key + "_uri", "");
    }

    public static String getActionUri(Context context, String key) {
        return getGestureShortcutUri(context, key);
    }

    public static boolean isHomeButtonLockEnabled(Context context) {
        return prefs(context).getBoolean("pref_guesture_home_button_to_turn_off_screen", false);
    }

    public static boolean isDoubleTapLockEnabled(Context context) {
        return prefs(context).getBoolean("pref_guesture_desktop_double_tap_to_turn_off_screen", false);
    }

    public static boolean isFeatureEnabled(Context context) {
        return prefs(context).getBoolean("pref_gesture_feature_enabled", false);
    }

    /** The advanced gestures come with the pro key, which the unlock check looks for. */
    public static boolean isFeatureAvailable(Context context) {
        return AppUtils.isUnlocked(context, "", "");
    }

    public static void enableFeature(Context context) {
        // Only sets the flag to true; resetSettings is the only method in this class that clears
        // it.
        putBoolean(context, "pref_gesture_feature_enabled", true);
    }

    public static boolean isFullscreen(Context context) {
        return prefs(context).getBoolean("pref_fullscreen", false);
    }

    public static void setFullscreen(Context context, boolean fullscreen) {
        putBoolean(context, "pref_fullscreen", fullscreen);
    }

    // Sidebar quick actions: "package;activity" chosen for each button.

    public static String getPrefString(Context context, String key) {
        // Returns an empty string when no app is chosen for the key.
        return prefs(context).getString(key, "");
    }

    public static String getStringPref(Context context, String key) {
        // An alias of getPrefString that reads the same key.
        return getPrefString(context, key);
    }

    public static String getPhoneShortcut(Context context) {
        // The sidebar buttons hold the "package;activity" form that ChoseNotificationAppActivity
        // writes through setPrefString.
        return getPrefString(context, "pref_sidebar_phone");
    }

    public static String getCameraShortcut(Context context) {
        return getPrefString(context, "pref_sidebar_camera");
    }

    public static String getClockShortcut(Context context) {
        return getPrefString(context, "pref_sidebar_clock");
    }

    public static String getCalculatorShortcut(Context context) {
        return getPrefString(context, "pref_sidebar_calculator");
    }

    public static String getFlashlightShortcut(Context context) {
        return getPrefString(context, "pref_sidebar_flashlight");
    }

    public static boolean isFlashlightOn(Context context) {
        return prefs(context).getBoolean("pref_flashlight_on", false);
    }

    public static void setFlashlightOn(Context context, boolean on) {
        putBoolean(context, "pref_flashlight_on", on);
    }

    // Desktop and drawer.

    public static boolean getClearOnScreenOffFlag(Context context) {
        return prefs(context).getBoolean("pref_clear_on_screen_off", false);
    }

    public static void setClearOnScreenOffFlag(Context context, boolean flag) {
        putBoolean(context, "pref_clear_on_screen_off", flag);
    }

    public static void setDesktopSearchEnabled(Context context, boolean enabled) {
        putBoolean(context, "pref_desktop_search", enabled);
    }

    public static int getWallpaperPickerType(Context context) {
        return getInt(context, "pref_wallpaper_picker_type", 0);
    }

    /** The desktop icon scale (the "primary" scale of the grid size presets). */
    public static float getDesktopIconScale(Context context) {
        // Stored as a real float, so unlike the list values it is not read through getInt.
        return prefs(context).getFloat("pref_primary_scale", 1.0f);
    }

    public static void setPrimaryScale(Context context, float scale) {
        // Commits a float under the key that getDesktopIconScale reads.
        prefs(context).edit().putFloat("pref_primary_scale", scale).commit();
    }

    /** The drawer and folder icon scale (the "secondary" scale of the grid size presets). */
    public static float getIconScale(Context context) {
        return prefs(context).getFloat("pref_secondary_scale", 1.0f);
    }

    public static void setSecondaryScale(Context context, float scale) {
        prefs(context).edit().putFloat("pref_secondary_scale", scale).commit();
    }

    /** A default drawer grid size, stored under its key; portrait 5 x 4 and landscape 3 x 6 until then. */
    public static int getDefaultSize(Context context, String key) {
        // A key containing "row" gives 5 in portrait or 3 in landscape; any other key gives 4 in
        // portrait or 6 in landscape. For example,
        // "pref_drawer_landscape_grid_row_sizepref_default_size" contains both "row" and
        // "landscape", which gives 3.
        int size = key.contains("row") ? (key.contains("landscape") ? 3 : 5) : (key.contains("landscape") ? 6 : 4);
        // Read with the typed getInt, so this key must hold an int, not a string.
        return prefs(context).getInt(key, size);
    }

    public static void setDrawerRows(Context context, int rows) {
        // The four drawer size setters store strings through putInt, which the getters further
        // down parse back.
        putInt(context, "pref_drawer_rows", rows);
    }

    public static void setDrawerColumns(Context context, int columns) {
        putInt(context, "pref_drawer_columns", columns);
    }

    public static void setDrawerLandscapeRows(Context context, int rows) {
        putInt(context, "pref_drawer_landscape_rows", rows);
    }

    public static void setDrawerLandscapeColumns(Context context, int columns) {
        putInt(context, "pref_drawer_landscape_columns", columns);
    }

    /** The alpha (0-255) of the drawer's black background. */
    public static int getDrawerAlpha(Context context) {
        return getInt(context, "pref_drawer_alpha", 220);
    }

    public static void setBrightnessAlpha(Context context, int alpha) {
        // Writes the same key that getDrawerAlpha reads.
        putInt(context, "pref_drawer_alpha", alpha);
    }

    public static boolean isAppsTabHidden(Context context) {
        return prefs(context).getBoolean("pref_apps_tab_hidden", false);
    }

    /** 0 custom order, 1 A-Z, 2 Z-A, 3 same icon colour. */
    public static int getSortOrder(Context context) {
        return getInt(context, "pref_sort_order", 0);
    }

    public static void setSortOrder(Context context, int order) {
        // SortChoiceListener writes here with the row position from the sort dialog.
        putInt(context, "pref_sort_order", order);
    }

    /** The desktop's look, as the settings screen stores it. */
    public static boolean isLabelShown(Context context) {
        return prefs(context).getBoolean("pref_show_labels", true);
    }

    public static boolean isDrawerLabelShown(Context context) {
        return prefs(context).getBoolean("pref_drawer_show_labels", true);
    }

    public static boolean isFolderTitleShown(Context context) {
        return prefs(context).getBoolean("pref_show_folder_titles", true);
    }

    public static boolean isDockShown(Context context) {
        // Workspace.setEditMode also reads this setting to show or hide the all-apps button.
        return prefs(context).getBoolean("pref_show_dock", true);
    }

    public static boolean isDesktopSearchEnabled(Context context) {
        // The default here is true, and setDesktopSearchEnabled writes the same key.
        return prefs(context).getBoolean("pref_desktop_search", true);
    }

    public static boolean isRulerEnabled(Context context) {
        return prefs(context).getBoolean("pref_ruler", true);
    }

    /** The page transitions of the desktop and the drawer: indexes of transition_effects, 1 (Slide) by default. */
    public static int getDesktopTransition(Context context) {
        return getInt(context, "pref_desktop_transition", 1);
    }

    public static int getDrawerTransition(Context context) {
        return getInt(context, "pref_drawer_transition", 1);
    }

    /** "Horizontal", "Vertical" or "Vertical with category". */
    public static String getDrawerLayout(Context context) {
        return prefs(context).getString("pref_drawer_layout", "Horizontal");
    }

    public static boolean isDrawerCircular(Context context) {
        return prefs(context).getBoolean("pref_drawer_circular", false);
    }

    public static boolean isDesktopLocked(Context context) {
        // Workspace.setEditMode checks this setting and refuses to enter the edit mode while it is
        // true.
        return prefs(context).getBoolean("pref_lock_desktop", false);
    }

    /** The apps hidden from the drawer, stored as flattened components separated by ";". */
    public static ArrayList<ComponentName> getHiddenApps(Context context) {
        ArrayList<ComponentName> apps = new ArrayList<ComponentName>();
        // Pieces that do not unflatten to a component are skipped, so the list can be empty but
        // never holds null.
        for (String name : prefs(context).getString("pref_hidden_apps", "").split(";")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            if (component != null) {
                apps.add(component);
            }
        }
        return apps;
    }

    public static ArrayList<ComponentName> getSelectedApps(Context context) {
        // An alias of getHiddenApps that returns a new list read from the same key.
        return getHiddenApps(context);
    }

    public static long getGameFolderId(Context context) {
        // Returns -1 while no game folder id has been stored.
        return prefs(context).getLong("pref_game_folder_id", -1L);
    }

    public static void setGameFolderId(Context context, long id) {
        prefs(context).edit().putLong("pref_game_folder_id", id).commit();
    }

    // Themes: the launcher theme that the store applies is the icon theme.

    public static void setIconThemePackage(Context context, String packageName) {
        putString(context, "pref_icon_theme_package", packageName);
    }

    /** "" the default icons, "native" the system's, else the icon theme's package. */
    public static String getIconThemePackage(Context context) {
        return prefs(context).getString("pref_icon_theme_package", "");
    }

    public static void setThemePackageName(Context context, String packageName) {
        // These aliases write the same keys as the icon theme setters.
        setIconThemePackage(context, packageName);
    }

    public static void setIconThemeName(Context context, String name) {
        putString(context, "pref_icon_theme_name", name);
    }

    public static void setThemeName(Context context, String name) {
        setIconThemeName(context, name);
    }

    /** The chosen font, "name;source;style;family;file". */
    public static String getCustomFont(Context context) {
        return prefs(context).getString("pref_custom_font", "");
    }

    // Settings screen.

    /** Every setting back to its default; the game folder's id is the desktop's state and stays. */
    public static void resetSettings(Context context) {
        // The old id is read before the commit, since pending edits are not visible to reads, and
        // an editor applies clear before its puts. So the id survives the clear.
        prefs(context).edit().clear().putLong("pref_game_folder_id", getGameFolderId(context)).commit();
    }

    public static void setFolderPreviewStyle(Context context, String value) {
        // The value is stored as given and parsed back by getFolderPreviewStyle; a value that is
        // not a number reads as 0.
        putString(context, "pref_dependent_list", value);
    }

    /** The folder preview on the desktop: 0 grid, 1 stack, 2 fan. */
    public static int getFolderPreviewStyle(Context context) {
        return getInt(context, "pref_dependent_list", 0);
    }

    public static void setDrawerSuggestEnabled(Context context, boolean enabled) {
        putBoolean(context, "pref_option_enabled", enabled);
    }

    /** The suggested apps in the drawer's tab bar, and whether the last used come first (else the most used). */
    public static boolean isDrawerSuggestEnabled(Context context) {
        // The suggestions are off by default, while the recent-first order defaults to true.
        return prefs(context).getBoolean("pref_option_enabled", false);
    }

    public static boolean isSuggestRecentFirst(Context context) {
        return prefs(context).getBoolean("pref_suggest_recent", true);
    }

    public static void saveBackgroundOption(Context context, String option) {
        putString(context, "pref_background_mode", option);
    }

    /** The drawer's background: 0 dark, 1 the wallpaper, 2 the drawer colour, 99 the picked image. */
    public static int getBackgroundOption(Context context) {
        // Reads the string written by saveBackgroundOption, so "99" gives 99.
        return getInt(context, "pref_background_mode", 0);
    }

    public static boolean isPersistentNotificationEnabled(Context context) {
        return prefs(context).getBoolean("pref_persistent_notification", false);
    }

    // Ads and statistics.

    /** An ad slot's config: fields separated by ";;", [0] the package, [2] the id. */
    public static String getAdConfig(Context context, int slot) {
        // The key is per slot; for example, slot 2 reads "pref_ad_config_2". It returns an empty
        // string while nothing is stored.
        return prefs(context).getString("pref_ad_config_" + slot, "");
    }

    public static String getSecondaryAdConfig(Context context, int slot) {
        return prefs(context).getString("pref_secondary_ad_config_" + slot, "");
    }

    public static boolean shouldBadgeAdIcon(Context context, String intentStr) {
        // The key is built from the intent string, so each intent has its own flag, off by
        // default.
        return prefs(context).getBoolean("pref_ad_badge_" + intentStr, false);
    }

    public static void saveAdIconInfo(Context context, int slot, String info) {
        // Stores one info string per slot, with the slot number appended to the key.
        putString(context, "pref_ad_icon_info_" + slot, info);
    }

    /** "dayOfYear;hourOfDay;label" of the first start. */
    public static String getRetentionInfo(Context context) {
        return prefs(context).getString("pref_retention_info", "");
    }

    public static boolean isRetentionDay1Reported(Context context) {
        // The day-1 and day-7 flags are separate, so each report can be marked as done on its own.
        return prefs(context).getBoolean("pref_retention_day1", false);
    }

    public static void setRetentionDay1Reported(Context context, boolean reported) {
        putBoolean(context, "pref_retention_day1", reported);
    }

    public static boolean isRetentionDay7Reported(Context context) {
        return prefs(context).getBoolean("pref_retention_day7", false);
    }

    public static void setRetentionDay7Reported(Context context, boolean reported) {
        putBoolean(context, "pref_retention_day7", reported);
    }

    public static int getLastStatsDay(Context context) {
        // Stored as a real int and -1 until setLastStatsDay writes one.
        return prefs(context).getInt("pref_last_stats_day", -1);
    }

    public static void setLastStatsDay(Context context, int day) {
        prefs(context).edit().putInt("pref_last_stats_day", day).commit();
    }

    // Settings screens: the values that the settings, gestures and picker screens write.

    /** The action id stored under a gesture key, -1 while none is. */
    public static int getGestureAction(Context context, String key) {
        // The default of -1 tells that no action is stored, since the action ids are indexes from
        // 0.
        return getInt(context, key, -1);
    }

    public static void setGestureAction(Context context, String key, int action) {
        // Stored as a string, so action 6 becomes "6", which getInt parses back.
        putInt(context, key, action);
    }

    public static void setGestureString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setGestureShortcutUri(Context context, String key, String uri) {
        // The "_uri" suffix is appended here, matching getGestureShortcutUri.
        putString(context, key + "_uri", uri);
    }

    public static void setPrefString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setHiddenApps(Context context, ArrayList<ComponentName> apps) {
        StringBuilder value = new StringBuilder();
        for (ComponentName app : apps) {
            // A ";" is added only between entries, so two apps give "a/.A;b/.B", which
            // getHiddenApps splits back.
            value.append(value.length() > 0 ? ";" : "").append(app.flattenToString());
        }
        putString(context, "pref_hidden_apps", value.toString());
    }

    public static int getDrawerRows(Context context) {
        // The default comes from getDefaultSize, so a stored default size applies until a row
        // count is chosen; with nothing stored this gives 5.
        return getInt(context, "pref_drawer_rows", getDefaultSize(context, "pref_drawer_grid_row_sizepref_default_size"));
    }

    public static int getDrawerColumns(Context context) {
        return getInt(context, "pref_drawer_columns", getDefaultSize(context, "pref_drawer_grid_cloumn_sizepref_default_size"));
    }

    public static int getDrawerLandscapeRows(Context context) {
        return getInt(context, "pref_drawer_landscape_rows", getDefaultSize(context, "pref_drawer_landscape_grid_row_sizepref_default_size"));
    }

    public static int getDrawerLandscapeColumns(Context context) {
        return getInt(context, "pref_drawer_landscape_columns", getDefaultSize(context, "pref_drawer_landscape_grid_cloumn_sizepref_default_size"));
    }

    /** The colour rows' colours: pref_label_color, pref_folder_color, pref_drawer_color. */
    public static int getColor(Context context, String key, int defaultColor) {
        // Colours are kept as real ints and so bypass getInt's string parsing.
        return prefs(context).getInt(key, defaultColor);
    }

    public static void setColor(Context context, String key, int color) {
        prefs(context).edit().putInt(key, color).commit();
    }

    public static void setBackgroundImage(Context context, String uri) {
        putString(context, "pref_background_image", uri);
    }

    public static String getBackgroundImage(Context context) {
        return prefs(context).getString("pref_background_image", "");
    }

    public static int getFolderColumns(Context context) {
        // Read through getInt, so a string from a list preference works here too; the default is
        // 4.
        return getInt(context, "pref_folder_columns", 4);
    }
}
