/*
 * Checks GestureSettings against default shared preferences written directly. Getters with
 * different names must read the same stored keys, and setters must be paired with getters of other
 * names over shared storage. Defaults must come back after resetSettings, and the feature check
 * must stay off.
 */
package com.s8.s8launcher.galaxys88.setting.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.s8.s8launcher.galaxys88.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GestureSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aValueWrittenUnderOneNameIsReadUnderTheOther() {
        // Values are written as raw strings; the action id "9" is read back as the int 9.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_guesture_pinch_out", "9")
                .putString("pref_guesture_pinch_out_string", "a.b;a.b.Main;B")
                .putString("pref_guesture_pinch_out_uri", "#Intent;end")
                .putString("pref_sidebar_camera", "c.d;c.d.Cam")
                .putString("pref_hidden_apps", "a.b/a.b.Main;x;c.d/c.d.Cam").commit();
        assertEquals(9, GestureSettings.getPinchOutActionId(context));
        // getGestureString and getActionComponent read the same "_string" key, so they must agree.
        assertEquals(GestureSettings.getGestureString(context, "pref_guesture_pinch_out_string"),
                GestureSettings.getActionComponent(context, "pref_guesture_pinch_out_string"));
        assertEquals("#Intent;end", GestureSettings.getActionUri(context, "pref_guesture_pinch_out"));
        assertEquals("c.d;c.d.Cam", GestureSettings.getStringPref(context, "pref_sidebar_camera"));
        assertEquals("c.d;c.d.Cam", GestureSettings.getCameraShortcut(context));
        // The hidden-apps value is split on ";" and each "package/class" item is parsed. "x" has
        // no slash and is dropped, so three items give two ComponentNames, in stored order.
        assertEquals(Arrays.asList(new ComponentName("a.b", "a.b.Main"), new ComponentName("c.d", "c.d.Cam")),
                GestureSettings.getSelectedApps(context));

        // Each setter shares its key with a differently named getter. The scale is compared with
        // zero tolerance because it is stored and read back unchanged.
        GestureSettings.setBrightnessAlpha(context, 100);
        assertEquals(100, GestureSettings.getDrawerAlpha(context));
        GestureSettings.setPrimaryScale(context, 1.4f);
        assertEquals(1.4f, GestureSettings.getDesktopIconScale(context), 0f);
    }

    @Test
    public void defaultsHoldUntilSetAndAfterReset() {
        // A value set before resetSettings must not survive it. The keys given to getDefaultSize
        // are grid key names with "pref_default_size" appended.
        GestureSettings.setDrawerRows(context, 7);
        GestureSettings.resetSettings(context);
        assertEquals(4, GestureSettings.getSwipeUpAction(context));
        assertEquals(1, GestureSettings.getSwipeDownAction(context));
        assertEquals(0, GestureSettings.getTwoFingersUpAction(context));
        assertEquals(5, GestureSettings.getDefaultSize(context, "pref_drawer_grid_row_sizepref_default_size"));
        assertEquals(4, GestureSettings.getDefaultSize(context, "pref_drawer_grid_cloumn_sizepref_default_size"));
        assertEquals(-1, GestureSettings.getLastStatsDay(context));
        assertEquals(-1L, GestureSettings.getGameFolderId(context));
        assertEquals(0, GestureSettings.getSortOrder(context));
    }

    @Test
    public void theUnlockCheckAnswersLockedForItsEmptyKey() {
        // Installing a bare package under this name is not enough: with these arguments, both
        // AppUtils checks and isFeatureAvailable still answer false.
        PackageInfo key = new PackageInfo();
        key.packageName = "com.s8.s8launcher.galaxys88.prokey";
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).installPackage(key);
        assertFalse(AppUtils.isUnlocked(context, "", ""));
        assertFalse(AppUtils.isAvailable(context, "", ""));
        assertFalse(GestureSettings.isFeatureAvailable(context));
    }
}
