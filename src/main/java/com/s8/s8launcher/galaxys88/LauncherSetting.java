/*
 * Builds the settings screen from its XML resource and attaches a click or change listener to each
 * row by key, keeping the rows it later reads or ticks in fields. Most listener classes call back
 * into the static helpers here, which open dialogs, system settings screens or other activities,
 * mostly through start so a missing target is ignored. The drawer grid values are read from
 * GestureSettings into gridConfig, shown as row summaries, and written back when a two-number
 * picker changes. Turning the screen off needs device admin: showSettingGuide leads to
 * requestDeviceAdmin, whose result in onActivityResult ticks the matching checkbox, while
 * onOptionsCleared removes the admin and blocks new requests until the flag is reset.
 */
package com.s8.s8launcher.galaxys88;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.gesture.GestureActionClickListener;
import com.s8.s8launcher.galaxys88.setting.pref.GestureAndButtonsPrefActivity;
import com.s8.s8launcher.galaxys88.setting.pref.SettingDrawerSuggestActivity;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.setting.sub.HomeReset;
import com.s8.s8launcher.galaxys88.setting.sub.IconListPreference;
import com.s8.s8launcher.galaxys88.setting.sub.TwoNumberPickerPreference;
import com.s8.s8launcher.galaxys88.theme.IconThemeApplyActivity;
import com.s8.s8launcher.galaxys88.theme.ThemeItem;
import com.s8.s8launcher.galaxys88.theme.ThemePicker;
import com.s8.s8launcher.galaxys88.theme.ThemeSelectionCallback;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.Analytics;
import com.s8.s8launcher.galaxys88.util.DialogHelper;
import com.s8.s8launcher.galaxys88.util.HelpActivity;
import com.s8.s8launcher.galaxys88.util.LayoutLabels;

import java.util.ArrayList;

/**
 * The launcher's settings screen (res/xml/launcher_setting.xml): every row gets its listener here,
 * and the dialogs and screens that the rows open are started from here.
 */
public class LauncherSetting extends PreferenceActivity
        implements Preference.OnPreferenceChangeListener, DialogInterface.OnClickListener, ThemeSelectionCallback {

    /**
     * Keys of the two screen-off rows; their checkboxes are ticked in onActivityResult once device
     * admin is granted with request code 1001 or 1002.
     */
    static final String HOME_BUTTON_KEY = "pref_guesture_home_button_to_turn_off_screen";
    static final String DOUBLE_TAP_KEY = "pref_guesture_desktop_double_tap_to_turn_off_screen";

    CheckBoxPreference autoApplyPreference;
    CheckBoxPreference confirmCheckPreference;
    CheckBoxPreference notificationPreference;
    CheckBoxPreference accessibilityPreference;
    CheckBoxPreference sizeCheckPreference;
    CheckBoxPreference recentPreference;
    CheckBoxPreference secondaryPreference;
    Preference horizontalOnlyPreference;
    Preference primaryScalePreference;
    Preference secondaryScalePreference;
    Preference drawerGridPreference;
    Preference drawerLandscapeGridPreference;
    ListPreference gridSizePreference;
    /**
     * The drawer grid values now shown; filled from GestureSettings in onCreate before showGrid
     * reads them, and updated in onPreferenceChange.
     */
    final GridConfig gridConfig = new GridConfig();
    /** The colour rows: the key each one stores its colour under. */
    final String firstColorOption = "pref_label_color";
    final String secondColorOption = "pref_folder_color";
    final String thirdColorOption = "pref_drawer_color";
    /** The key of the colour dialog that is open. */
    private String colorKey;
    /** Cleared while device admin is being dropped, and set again by SettingRefreshRunnable. */
    boolean deviceAdminPending = true;

    /**
     * Same as open; both names start the settings activity.
     */
    public static void launch(Context context) {
        open(context);
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, LauncherSetting.class);
        AppUtils.start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first: it holds setting_prime_button, and without it findViewById
        // returns null and the next line throws.
        setContentView(R.layout.launcher_setting);
        // Each key looked up below must exist in this XML; findPreference returns null for a
        // missing key and click, change or the casts would then throw.
        addPreferencesFromResource(R.xml.launcher_setting);
        findViewById(R.id.setting_prime_button).setOnClickListener(new StorePrimeClickListener(this));

        click("pref_workspace_setting", new WorkspaceSettingClickListener(this));
        click("pref_dock_setting", new ShowDockClickListener(this));
        click("pref_label_setting", new ShowLabelClickListener(this));
        click("pref_badge_setting", new ShowIconClickListener(this));
        click("pref_search_setting", new ShowSearchClickListener(this));
        click("pref_title_setting", new ShowTitleClickListener(this));
        click("pref_icon_setting", new IconSettingClickListener(this));
        click("pref_screen_setting", new ScreenSettingClickListener(this));
        click("pref_folder_setting", new FolderSettingClickListener(this));
        click("pref_home_setting", new HomeSettingClickListener(this));
        click("pref_sidebar_setting", new PreferenceScreenClickListener(this));

        ListPreference transition = (ListPreference) findPreference("pref_desktop_transition");
        transition.setOnPreferenceChangeListener(new DesktopTransitionChangeListener(this, transition));
        // The summary shows the chosen entry's label at start; the listener gets the row so it can
        // keep the summary current.
        transition.setSummary(transition.getEntry());
        autoApplyPreference = (CheckBoxPreference) click("pref_fullscreen", new ApplyIfCheckedClickListener(this));
        confirmCheckPreference = (CheckBoxPreference) click("pref_lock_desktop", new ConfirmUncheckClickListener(this));
        click("pref_wallpaper", new WallpaperClickListener(this));
        click("pref_label_color", new LabelColorClickListener(this));
        notificationPreference = (CheckBoxPreference) click("pref_notification_service", new NotificationAccessClickListener(this));
        accessibilityPreference = (CheckBoxPreference) click("pref_unread_badges", new NotificationAccessDialogClickListener(this));
        click("pref_notification_detail", new ShowDialogClickListener(this));
        CheckBoxPreference search = (CheckBoxPreference) findPreference("pref_desktop_search");
        search.setOnPreferenceClickListener(new GoogleSearchCheckClickListener(this, search));

        gridSizePreference = (ListPreference) change("pref_grid_size", new GridSizeChangeListener(this));
        primaryScalePreference = findPreference("pref_primary_scale");
        secondaryScalePreference = findPreference("pref_secondary_scale");
        // Scales are stored as fractions and the cast truncates: 0.855 * 100 = 85.5 shows as
        // "85%".
        primaryScalePreference.setSummary((int) (GestureSettings.getDesktopIconScale(this) * 100F) + "%");
        secondaryScalePreference.setSummary((int) (GestureSettings.getIconScale(this) * 100F) + "%");
        sizeCheckPreference = (CheckBoxPreference) findPreference("pref_drawer_show_labels");
        click("pref_grid_reset", new IconSizeResetClickListener(this));
        click("pref_icon_theme", new IconThemeClickListener(this));

        horizontalOnlyPreference = findPreference("pref_drawer_circular");
        IconListPreference layout = (IconListPreference) change("pref_drawer_layout", new OrientationChangeListener(this));
        layout.setSummary(LayoutLabels.getLayoutLabel(this, layout.getValue()));
        // The circular row can only be used when the layout value is exactly "Horizontal".
        horizontalOnlyPreference.setEnabled("Horizontal".equals(layout.getValue()));
        // Both drawer grid rows use this activity's own onPreferenceChange.
        drawerGridPreference = change("pref_drawer_grid", this);
        drawerLandscapeGridPreference = change("pref_drawer_landscape_grid", this);
        // gridConfig must be filled before showGrid, which reads every field.
        gridConfig.drawerRows = GestureSettings.getDrawerRows(this);
        gridConfig.drawerColumns = GestureSettings.getDrawerColumns(this);
        gridConfig.drawerLandscapeRows = GestureSettings.getDrawerLandscapeRows(this);
        gridConfig.drawerLandscapeColumns = GestureSettings.getDrawerLandscapeColumns(this);
        showGrid();
        ListPreference drawerTransition = (ListPreference) findPreference("pref_drawer_transition");
        drawerTransition.setOnPreferenceChangeListener(new DrawerTransitionChangeListener(this, drawerTransition));
        drawerTransition.setSummary(drawerTransition.getEntry());
        change("pref_background_mode", new ImagePickChangeListener(this));
        change("pref_unread_notifier", new NotifierToggleChangeListener(this));
        click("pref_drawer_color", new DrawerColorClickListener(this));
        click("pref_drawer_alpha", new DrawerAlphaClickListener(this));
        CheckBoxPreference tabHidden = (CheckBoxPreference) findPreference("pref_apps_tab_hidden");
        tabHidden.setOnPreferenceClickListener(new CheckedResetClickListener(this, tabHidden));
        click("pref_drawer_suggest", new DrawerSuggestClickListener(this));
        click("pref_hidden_apps", new ChoseAppsClickListener(this));
        click("pref_unhide_apps", new UnhideAppsClickListener(this));
        click("pref_new_folder", new ChoseNewAppsClickListener(this));
        click("pref_folder_color", new FolderColorClickListener(this));
        change("pref_folder_columns", new ListValueChangeListener(this));

        click("pref_default_launcher", new DefaultLauncherClickListener(this));
        click("pref_clear_default", new ClearDefaultClickListener(this));
        click("pref_home_settings", new SystemHomeSettingsClickListener(this));
        click("pref_gestures", new GesturesClickListener(this));
        recentPreference = (CheckBoxPreference) click(HOME_BUTTON_KEY, new ToggleRecentClickListener(this));
        secondaryPreference = (CheckBoxPreference) click(DOUBLE_TAP_KEY, new ToggleSecondaryClickListener(this));
        click("pref_admin_settings", new DeviceAdminSettingsClickListener(this));
        click("pref_sidebar_phone", new SidebarPhoneClickListener(this));
        click("pref_sidebar_camera", new SidebarCameraClickListener(this));
        click("pref_sidebar_clock", new SidebarClockClickListener(this));
        click("pref_sidebar_calculator", new SidebarCalculatorClickListener(this));
        click("pref_sidebar_flashlight", new SidebarFlashlightClickListener(this));
        click("pref_theme_store", new StoreTabClickListener(this));
        change("pref_charging", new ChargingSwitchChangeListener(this));

        click("pref_backup", new BackupNameClickListener(this));
        click("pref_restore", new ListDialogClickListener(this));
        click("pref_reset", new ResetConfirmClickListener(this));
        click("pref_clear_cache", new CacheClearClickListener(this));
        click("pref_restart", new RestartProcessClickListener(this));
        click("pref_manage_apps", new ManageAppsClickListener(this));
        click("pref_display_settings", new DisplaySettingsClickListener(this));
        click("pref_help_start", new GettingStartedHelpClickListener(this));
        click("pref_help_gestures", new GesturesHelpClickListener(this));
        click("pref_about", new AboutClickListener(this));
        click("pref_help_drawer", new DrawerHelpClickListener(this));
        click("pref_help_backup", new BackupHelpClickListener(this));
        click("pref_feedback", new FeedbackClickListener(this));
        click("pref_share", new ShareClickListener(this));
        click("pref_rate", new RateClickListener(this));
    }

    /**
     * Returns the row so callers can keep it; the CheckBoxPreference casts at the call sites need
     * the XML row to be that type.
     */
    private Preference click(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        preference.setOnPreferenceClickListener(listener);
        return preference;
    }

    private Preference change(String key, Preference.OnPreferenceChangeListener listener) {
        Preference preference = findPreference(key);
        preference.setOnPreferenceChangeListener(listener);
        return preference;
    }

    /**
     * Summary reads as rows x columns, for example "5 x 4"; the casts need both rows to be
     * TwoNumberPickerPreference.
     */
    private void showGrid() {
        drawerGridPreference.setSummary(gridConfig.drawerRows + " x " + gridConfig.drawerColumns);
        drawerLandscapeGridPreference.setSummary(gridConfig.drawerLandscapeRows + " x " + gridConfig.drawerLandscapeColumns);
        ((TwoNumberPickerPreference) drawerGridPreference).setValues(gridConfig.drawerRows, gridConfig.drawerColumns);
        ((TwoNumberPickerPreference) drawerLandscapeGridPreference).setValues(gridConfig.drawerLandscapeRows, gridConfig.drawerLandscapeColumns);
    }

    /** A drawer grid picked with the two number pickers: {rows, columns}. */
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // The change is logged before it is applied.
        onPreferenceChanged(preference, value);
        int[] grid = (int[]) value;
        // Anything but the portrait row is taken as the landscape one; in onCreate only these two
        // rows are registered with this listener.
        if (preference == drawerGridPreference) {
            gridConfig.drawerRows = grid[0];
            gridConfig.drawerColumns = grid[1];
            GestureSettings.setDrawerRows(this, grid[0]);
            GestureSettings.setDrawerColumns(this, grid[1]);
        } else {
            gridConfig.drawerLandscapeRows = grid[0];
            gridConfig.drawerLandscapeColumns = grid[1];
            GestureSettings.setDrawerLandscapeRows(this, grid[0]);
            GestureSettings.setDrawerLandscapeColumns(this, grid[1]);
        }
        // Returning true lets the preference keep the new value.
        showGrid();
        return true;
    }

    // The click and change hooks, under the names the rows call them by.

    public static void onPreferenceClicked(Preference preference) {
        // Any exception from logging is swallowed, so analytics can never break a click.
        try {
            Analytics.logEvent("KKSetting_onPreferenceClick", preference.getKey(), "label");
        } catch (Exception e) {
        }
    }

    /**
     * These aliases all end in onPreferenceClicked.
     */
    public static void trackPreferenceClick(Preference preference) {
        onPreferenceClicked(preference);
    }

    public static void logPreferenceClick(Preference preference) {
        onPreferenceClicked(preference);
    }

    public static void updatePreference(Preference preference) {
        onPreferenceClicked(preference);
    }

    public static void onGesturePreferenceClicked(String key) {
        // Unlike the other hooks, this call is not wrapped in a try.
        Analytics.logEvent("KKSetting_onGestureClick", key, "label");
    }

    public static void onPreferenceChanged(Preference preference, Object value) {
        try {
            Analytics.logEvent("KKSetting_onPreferenceChange", preference.getKey(), String.valueOf(value));
        } catch (Exception e) {
        }
    }

    public static void trackPreferenceChange(Preference preference, Object value) {
        onPreferenceChanged(preference, value);
    }

    /** Offers the gesture actions for a gesture row; the chosen one is stored under the row's key. */
    public static void chooseGestureAction(Activity activity, Preference preference) {
        // The stored action for the row's key is used as the checked index, so stored values line
        // up with positions in this array.
        String[] actions = activity.getResources().getStringArray(R.array.pref_guesture_gesture_actions);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(preference.getTitle())
                .setSingleChoiceItems(actions, GestureSettings.getGestureAction(activity, preference.getKey()),
                        new GestureActionClickListener(activity, preference));
        DialogHelper.show(activity, builder);
    }

    public static void handlePreferenceClick(Activity activity, Preference preference) {
        chooseGestureAction(activity, preference);
    }

    /** The system's choice of home app, offered with this launcher's reset component enabled. */
    public static void setDefaultLauncher(Context context) {
        // DONT_KILL_APP keeps this process running while the component is switched on.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, HomeReset.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // NEW_TASK is added because the context need not be an activity.
        start(context, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The reset component is only there while the system asks for the home app. */
    static void disableHomeReset(LauncherSetting setting) {
        setting.getPackageManager().setComponentEnabledSetting(new ComponentName(setting, HomeReset.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Exceptions such as ActivityNotFoundException are swallowed, so a row whose target is absent
     * simply does nothing.
     */
    static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /** Brings the desktop up with the settings as they are now. */
    void applySetting() {
        // setPackage limits the home intent to this app, so this launcher is brought up rather
        // than a chooser; finish then closes the settings.
        start(this, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /** A sub-screen opens in its own dialog; it gets the screen's colours. */
    void openPreference(Preference preference) {
        // getDialog is null until the sub-screen has been shown, so nothing is coloured before
        // that.
        if (preference instanceof android.preference.PreferenceScreen && ((android.preference.PreferenceScreen) preference).getDialog() != null) {
            colorStatusBar(this, ((android.preference.PreferenceScreen) preference).getDialog().getWindow());
        }
    }

    static void colorStatusBar(LauncherSetting setting, Window window) {
        // setStatusBarColor only exists from API 21; older systems keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(setting.getResources().getColor(R.color.main_orange));
        }
    }

    /** The image picked for the drawer background (request 1), the apps for a new folder (34), device admin (1001/1002). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a refused device admin request leaves its checkbox
        // unticked.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The picked image's URI is stored as a string.
        if (requestCode == 1 && data != null && data.getData() != null) {
            GestureSettings.setBackgroundImage(this, data.getData().toString());
        } else if (requestCode == 34 && data != null) {
            // The picked apps are forwarded as they came; setPackage keeps the broadcast inside
            // this app.
            ArrayList apps = data.getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS);
            sendBroadcast(new Intent("com.s8.s8launcher.galaxys88.ACTION_DRAWER_ADD_FOLDER_EVENT")
                    .setPackage(getPackageName()).putParcelableArrayListExtra("intent_key_apps", apps));
        } else if (requestCode == 1001) {
            // Device admin granted for the home button row.
            recentPreference.setChecked(true);
        } else if (requestCode == 1002) {
            // Device admin granted for the double-tap row.
            secondaryPreference.setChecked(true);
        }
    }

    /** A new background mode drops the picture picked for the old one. */
    static void onBackgroundModeChanged(LauncherSetting setting) {
        GestureSettings.setBackgroundImage(setting, "");
    }

    // Turning the screen off with the home button (1001) or a double tap (1002) needs device admin.

    static void showSettingGuide(LauncherSetting setting, int requestCode) {
        // The positive button passes the request code on, so the result later ticks the right row.
        AlertDialog.Builder builder = new AlertDialog.Builder(setting).setTitle(R.string.title_turn_off_screen)
                .setMessage(R.string.msg_need_admin_permission)
                .setPositiveButton(R.string.yes, new SettingApplyDialogClickListener(setting, requestCode))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(setting, builder);
    }

    static void requestDeviceAdmin(LauncherSetting setting, Context context, int requestCode) {
        // While deviceAdminPending is false, during admin removal, requests are ignored.
        if (setting.deviceAdminPending) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                    .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(context, DeviceAdminHomeButtonReceiver.class));
            try {
                // The result comes back to onActivityResult under the same request code; a failed
                // start is ignored.
                setting.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
            }
        }
    }

    /** Both screen-off options are off: device admin is given up. */
    void onOptionsCleared(Context context) {
        // Cleared first so that no admin request can start while removal is under way.
        deviceAdminPending = false;
        try {
            DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName admin = new ComponentName(context, DeviceAdminHomeButtonReceiver.class);
            // removeActiveAdmin is only called for an active admin; any exception is swallowed.
            if (manager.isAdminActive(admin)) {
                manager.removeActiveAdmin(admin);
            }
        } catch (Exception e) {
        }
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread
        // such as the main one; the refresh follows after 1000 ms.
        new Handler().postDelayed(new SettingRefreshRunnable(this), 1000);
    }

    static void resetDeviceAdminPending(LauncherSetting setting) {
        setting.deviceAdminPending = true;
    }

    // The option rows.

    /** Help pages 201, 205 and 206. */
    static void showHelpPage(LauncherSetting setting, Context context, int page) {
        // The second extra selects which help page the HelpActivity shows.
        setting.startActivity(new Intent(context, HelpActivity.class).putExtra("show_or_hide_title", 101)
                .putExtra("switch_webview_select", page));
    }

    /** The colour dialog of a colour row; the colour is stored under the row's key. */
    static void chooseColor(LauncherSetting setting, Context context, String key) {
        // The key is kept before the dialog opens so onClick writes to the right row; only the
        // latest colour dialog's key is held.
        setting.colorKey = key;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.color_title)
                .setItems(R.array.color_names, setting);
        DialogHelper.show(context, builder);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position in color_names, used as an index into color_values, so both arrays
        // must match in length and order: the third name stores the third value.
        GestureSettings.setColor(this, colorKey, getResources().getIntArray(R.array.color_values)[which]);
    }

    /** Default launcher cleared: the system asks again on the next press of home. */
    static void clearDefaultLauncher(LauncherSetting setting) {
        // Only this package's preferred activities are cleared.
        setting.getPackageManager().clearPackagePreferredActivities(setting.getPackageName());
    }

    /** The icon size back to normal. */
    static void resetIconSize(LauncherSetting setting) {
        // Runs the same listener a user change would; setValue does not call listeners itself, so
        // the value "1" is only stored when the listener accepts it.
        if (new GridSizeChangeListener(setting).onPreferenceChange(setting.gridSizePreference, "1")) {
            setting.gridSizePreference.setValue("1");
        }
    }

    /** Every hidden app shown again in the drawer. */
    static void unhideAllApps(LauncherSetting setting) {
        // An empty list is stored as the hidden set.
        GestureSettings.setHiddenApps(setting, new ArrayList<ComponentName>());
        Toast.makeText(setting, R.string.apps_unhidden, Toast.LENGTH_SHORT).show();
    }

    /** The icon themes. */
    static void chooseIconTheme(LauncherSetting setting, Context context) {
        // This activity is the callback, so the picked theme arrives in onSelected.
        new ThemePicker().showThemeChooser(context, setting);
    }

    /** A theme picked in the icon theme list is applied after the user confirms. */
    @Override
    public void onSelected(Object item) {
        ThemeItem theme = (ThemeItem) item;
        // The theme's package and label go to the activity that applies it.
        startActivity(new Intent(this, IconThemeApplyActivity.class)
                .putExtra("com.s8.s8launcher.galaxys88.theme.EXTRA_PKG", theme.getPackageName())
                .putExtra("com.s8.s8launcher.galaxys88.theme.EXTRA_NAME", theme.getLabel()));
    }

    /** The drawer background's transparency: the bar runs from clear to opaque. */
    static void chooseDrawerAlpha(LauncherSetting setting, Context context) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(255);
        // The bar is inverted: stored alpha 255 gives progress 0, and alpha 55 gives progress 200.
        seekBar.setProgress(255 - GestureSettings.getDrawerAlpha(context));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.drawer_alpha_title).setView(seekBar)
                .setPositiveButton(R.string.ok, new BrightnessDialogClickListener(setting, setting, seekBar))
                .setNegativeButton(R.string.cancel, null);
        DialogHelper.show(context, builder);
    }

    static void openGestureSettings(LauncherSetting setting, Context context) {
        GestureAndButtonsPrefActivity.start(context);
    }

    static void openDrawerSuggestSettings(LauncherSetting setting, Context context) {
        context.startActivity(new Intent(context, SettingDrawerSuggestActivity.class));
    }

    /** The system's wallpaper choosers. */
    static void chooseWallpaper(LauncherSetting setting, Context context) {
        // The chooser lists every app that handles ACTION_SET_WALLPAPER.
        start(context, Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), setting.getString(R.string.choose_picture)));
    }

    static void rateApp(LauncherSetting setting, Context context) {
        AppUtils.rateApp(context, context.getPackageName());
    }

    static void openHomeSettings(LauncherSetting setting, Context context) {
        // Where the system has no such screen, start swallows the failure.
        start(context, new Intent(Settings.ACTION_HOME_SETTINGS));
    }

    static void openSecuritySettings(LauncherSetting setting, Context context) {
        start(context, new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    static void openManageApps(LauncherSetting setting, Context context) {
        start(context, new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS));
    }

    /**
     * An instance method, unlike the other row helpers.
     */
    void openDisplaySettings(Context context) {
        start(context, new Intent(Settings.ACTION_DISPLAY_SETTINGS));
    }
}
