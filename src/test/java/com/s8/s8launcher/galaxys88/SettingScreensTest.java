/*
 * Drives the launcher's preference screens under Robolectric. Each test builds an activity, clicks
 * a preference by key through click, and answers the list or button dialog that opens through
 * dialog and pick. It then checks what GestureSettings or FontLoader reads back, and what summary,
 * check state or started intent the screen shows. The helpers keep no state of their own. They
 * rely on ShadowDialog remembering the latest dialog, and on the main looper being idled after
 * each click so that listeners and posted work have run before the assertions. Apps and icon
 * themes are installed through TestApps before the screen that lists them is built.
 */
package com.s8.s8launcher.galaxys88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.font.FontLoader;
import com.s8.s8launcher.galaxys88.gesture.AppChooserActivity;
import com.s8.s8launcher.galaxys88.setting.pref.GestureAndButtonsPrefActivity;
import com.s8.s8launcher.galaxys88.setting.pref.SettingDrawerSuggestActivity;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.theme.IconThemeApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

/** The gestures and buttons screen, the font list, icon themes and the drawer suggest screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * Clicks the preference the way its preference screen would. findPreference returns null for
     * an unknown key, so a mistyped key fails here. Idling the main looper lets the dialog or
     * activity start posted by the click happen before the caller looks for it.
     */
    static Preference click(PreferenceActivity activity, String key) {
        Preference preference = activity.findPreference(key);
        preference.performClick(activity.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
        return preference;
    }

    /**
     * Casts the latest dialog shown in the test. The caller must have just opened an AlertDialog;
     * otherwise the cast fails or an earlier dialog comes back.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a row of the latest dialog's list, passing the position as the row id too. The view
     * argument is null, so the list's click handling must not need the row view.
     */
    static void pick(int position) {
        dialog().getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh screen through create, start and resume, so each call reads the stored
     * settings anew.
     */
    static GestureAndButtonsPrefActivity gestures() {
        return Robolectric.buildActivity(GestureAndButtonsPrefActivity.class).setup().get();
    }

    @Test
    public void aGestureRowOffersTheActionsAndStoresTheChosenOne() {
        GestureAndButtonsPrefActivity screen = gestures();
        Preference pinchOut = click(screen, "pref_guesture_pinch_out");
        assertEquals(14, dialog().getListView().getCount());
        // Row 4 of the 14 actions is stored as action id 4, and the row's summary then shows that
        // action's label.
        pick(4);
        assertEquals(4, GestureSettings.getPinchOutActionId(screen));
        assertEquals("Open the app drawer", pinchOut.getSummary());
    }

    @Test
    public void anAppChosenForAGestureIsStoredAndShown() {
        // Installed before the screen opens so that the app chooser lists it at row 0.
        TestApps.install("com.example.camera", "Camera", false, 1L);
        GestureAndButtonsPrefActivity screen = gestures();
        click(screen, "pref_guesture_swipe_up");
        // Row 6 does not store at once: it starts AppChooserActivity, whose intent is captured and
        // used to build that activity for real.
        pick(6);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        AppChooserActivity apps = Robolectric.buildActivity(AppChooserActivity.class, chooser).setup().get();
        apps.getListView().performItemClick(null, 0, 0);
        assertEquals(6, GestureSettings.getSwipeUpActionId(screen));
        // The chosen app is stored under the row's key with "_string" appended, as package, class
        // and label joined by semicolons.
        assertEquals("com.example.camera;com.example.camera.Main;Camera",
                GestureSettings.getActionComponent(screen, "pref_guesture_swipe_up_string"));
        // A newly built screen shows the label as summary, so the summary comes from what is
        // stored and not only from the click.
        assertEquals("Camera", gestures().findPreference("pref_guesture_swipe_up").getSummary());
    }

    @Test
    public void theScreenOffRowsAskForDeviceAdmin() {
        GestureAndButtonsPrefActivity screen = gestures();
        // The click leaves the row unchecked, because the screen first asks before requesting
        // device admin rights.
        CheckBoxPreference home = (CheckBoxPreference) click(screen, "pref_guesture_home_button_to_turn_off_screen");
        assertFalse(home.isChecked());
        // Confirming the dialog starts the platform's add-device-admin request for a result,
        // naming DeviceAdminHomeButtonReceiver as the admin component.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(new ComponentName(screen, DeviceAdminHomeButtonReceiver.class),
                request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // The row becomes checked only once that request returns RESULT_OK.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(home.isChecked());
    }

    @Test
    public void aChosenFontIsStoredAndGivenToTheLabels() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // No font is stored yet, so FontLoader gives null.
        assertNull(FontLoader.getTypeface(setting));
        click(setting, "pref_custom_font");
        ListView list = dialog().getListView();
        assertEquals(15, list.getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_item_summary);
        // Row 0's summary text must use the colour the theme gives textColorPrimary, read here
        // through obtainStyledAttributes.
        assertEquals(setting.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary}).getColor(0, 0), row.getCurrentTextColor());
        pick(8);
        // Row 8 is stored as five semicolon-separated fields. FontLoader rebuilds a bold serif
        // typeface from them, checked through ShadowTypeface's family name and the separate style
        // getter.
        assertEquals("SERIF;System;BOLD;system;serif", GestureSettings.getCustomFont(setting));
        Typeface font = FontLoader.getTypeface(setting);
        assertEquals("serif", ((ShadowTypeface) Shadow.extract(font)).getFontDescription().getFamilyName());
        assertEquals(Typeface.BOLD, FontLoader.getTypefaceStyle(setting));
    }

    @Test
    public void aFontRowThatIsNotStoredKeepsItsChoiceThroughAParcel() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // Because the row is not persistent, its choice lives only in the preference's saved state
        // and not in shared preferences.
        setting.findPreference("pref_custom_font").setPersistent(false);
        click(setting, "pref_custom_font");
        pick(8);
        Bundle state = new Bundle();
        // The row's state is saved into a Bundle, written to a Parcel and read back, so it must
        // survive marshalling. The data position is reset to 0 before the read.
        setting.findPreference("pref_custom_font").saveHierarchyState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        LauncherSetting again = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        again.findPreference("pref_custom_font").setPersistent(false);
        // Restoring into a new row, also not persistent, must bring back row 8 as the checked item
        // of its dialog.
        again.findPreference("pref_custom_font").restoreHierarchyState(restored);
        click(again, "pref_custom_font");
        assertEquals(8, dialog().getListView().getCheckedItemPosition());
    }

    /** Installs an icon theme package found by ThemePicker. */
    static void installTheme(String pkg) {
        // Adds the "org.adw.launcher.THEMES" action filter to the same "<pkg>.Main" activity that
        // install gives a launcher filter. The checked exception that addIntentFilterForActivity
        // declares is rethrown unchecked, so callers need not declare it.
        ComponentName theme = TestApps.install(pkg, pkg, false, 1L);
        try {
            shadowOf(TestApps.context().getPackageManager()).addIntentFilterForActivity(theme, new IntentFilter("org.adw.launcher.THEMES"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void anInstalledIconThemeIsListedAndApplied() {
        installTheme("com.example.icons");
        Drawable adaptive = new AdaptiveIconDrawable(new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE));
        // Gives the theme's activity icon resource 7 and resolves that id to the adaptive
        // drawable, which the theme list must show unchanged in the theme's row.
        shadowOf(TestApps.context().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.icons", "com.example.icons.Main")).icon = 7;
        shadowOf(TestApps.context().getPackageManager()).addDrawableResolution("com.example.icons", 7, adaptive);
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        click(setting, "pref_icon_theme");
        ListView themes = dialog().getListView();
        // The installed theme is row 2 of 3.
        assertEquals(3, themes.getCount());
        assertEquals(adaptive, ((ImageView) themes.getAdapter().getView(2, null, themes).findViewById(R.id.icon)).getDrawable());
        // Picking the theme starts IconThemeApplyActivity. Confirming that activity's dialog
        // finishes it and stores the theme package.
        pick(2);
        IconThemeApplyActivity apply = Robolectric.buildActivity(IconThemeApplyActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apply.isFinishing());
        assertEquals("com.example.icons", GestureSettings.getIconThemePackage(setting));
    }

    @Test
    public void themesPastTheFreeOnesStayLocked() {
        // With one theme giving three rows, four themes give six, at positions 0 to 5.
        for (int i = 1; i <= 4; i++) {
            installTheme("com.example.icons" + i);
        }
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        click(setting, "pref_icon_theme");
        AlertDialog themes = dialog();
        // Row 5, the last theme, opens the unlock dialog and starts no activity. Row 4 is still
        // free and starts one.
        themes.getListView().performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setting.getString(R.string.unlock_title), shadowOf(dialog()).getTitle());
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("ones. The pro key"));
        assertNull(shadowOf(setting).getNextStartedActivity());
        themes.getListView().performItemClick(null, 4, 4);
        assertNotNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void theDrawerSuggestScreenOpens() {
        SettingDrawerSuggestActivity screen = Robolectric.buildActivity(SettingDrawerSuggestActivity.class).setup().get();
        // Clicking the checkbox row stores true under its key in the default shared preferences.
        click(screen, "pref_option_enabled");
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("pref_option_enabled", false));
    }
}
