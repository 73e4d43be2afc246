/*
 * Robolectric tests that build the LauncherSetting activity, click its preference rows as a user
 * would, and then check what was stored, started or shown. Before each test, start() builds a
 * fresh settings activity and gets the default shared preferences it writes to, so tests can seed
 * them and read them back. The helpers click, press and pick idle the main looper after each
 * action, so posted work and dialog callbacks have run before anything is asserted. dialog()
 * returns the latest dialog Robolectric recorded, so press and pick act on whatever the last click
 * opened. Several tests use the Launcher, DrawerTest and LauncherTest helpers to watch a setting
 * take effect on the desktop or in the drawer.
 */
package com.s8.s8launcher.galaxys88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.ScrollView;

import com.s8.s8launcher.galaxys88.itemlist.ItemListAdapter;
import com.s8.s8launcher.galaxys88.itemlist.ItemListLoader;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The settings screen started from the manifest, its rows clicked as a user would. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {
    /**
     * The activity under test. It is rebuilt before every test, and again when a test calls
     * start() itself.
     */
    LauncherSetting setting;
    /**
     * Default shared preferences of that activity. Tests seed them directly and read back what the
     * settings rows wrote.
     */
    SharedPreferences prefs;

    /**
     * Runs before each test. aLockedDesktopOpensNoEditModeOnALongPress also calls it partway
     * through to get a new settings activity after a Launcher has been started.
     */
    @Before
    public void start() {
        setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(setting);
    }

    /**
     * Looks the row up by key, so an unknown key gives null and a NullPointerException on the
     * click. Returns the preference so callers can check its summary or cast it to
     * PreferenceScreen.
     */
    Preference click(String key) {
        Preference preference = setting.findPreference(key);
        preference.performClick(setting.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
        return preference;
    }

    /**
     * Casts the latest dialog to AlertDialog, so it works only when the last action opened an
     * AlertDialog.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks one of the latest dialog's buttons, given as a DialogInterface.BUTTON_* constant.
     */
    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list dialog's row picked. */
    static void pick(int position) {
        // Passes a null view and uses the position as the row id too.
        dialog().getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent, so each call consumes one start and a null intent throws. An
     * explicit intent yields its short class name, which starts with "." for classes in the app
     * package; an implicit one yields its action.
     */
    String started() {
        Intent intent = shadowOf(setting).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Each pair is a row key and the short class name or action that clicking it must start.
        String[][] rows = {
                {"pref_gestures", ".setting.pref.GestureAndButtonsPrefActivity"},
                {"pref_drawer_suggest", ".setting.pref.SettingDrawerSuggestActivity"},
                {"pref_help_start", ".util.HelpActivity"},
                {"pref_about", ".util.HelpActivity"},
                {"pref_hidden_apps", ".ChoseAppsActivity"},
                {"pref_sidebar_phone", ".hide.ChoseNotificationAppActivity"},
                {"pref_default_launcher", Intent.ACTION_MAIN},
                {"pref_wallpaper", Intent.ACTION_CHOOSER},
                {"pref_manage_apps", android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS},
                {"pref_rate", Intent.ACTION_VIEW},
                {"pref_theme_store", ".theme.store.KKStoreTabHostActivity"},
        };
        for (String[] row : rows) {
            click(row[0]);
            // The row key is the failure message, so a mismatch names the row.
            assertEquals(row[0], row[1], started());
        }
        // This row is a nested PreferenceScreen, so the click shows its own dialog instead of
        // starting an activity.
        PreferenceScreen icons = (PreferenceScreen) click("pref_icon_setting");
        assertTrue(icons.getDialog().isShowing());
        // These keys must not be on the settings screen at all.
        for (String gone : new String[] {"pref_desktop_loop", "pref_show_dock_labels", "pref_drawer_search"}) {
            assertNull(gone, setting.findPreference(gone));
        }
    }

    @Test
    public void pageTransitionsShowWhileThePagesScrollAndEndPlain() {
        // The list positions picked here must make a drawer page fade without scaling and a
        // desktop page scale up while swiping.
        click("pref_desktop_transition");
        pick(3);
        click("pref_drawer_transition");
        pick(2);
        // One drawer row per page spreads the five apps over more than one page, so the drawer
        // swipe has a page to move to.
        GestureSettings.setDrawerRows(setting, 1);
        Launcher launcher = DrawerTest.openDrawer("A", "B", "C", "D", "E");
        android.view.View page = launcher.appsCustomizeContent.getPageAt(0);
        // Drags left by 150 px from x = 250, so the asserts read page 0 while it is moving.
        LauncherTest.swipe(launcher.appsCustomizeContent, 250, -150);
        assertTrue(page.getAlpha() < 0.9f);
        assertEquals(1f, page.getScaleX(), 0f);
        launcher.onBackPressed();
        LauncherTest.animate();
        LauncherTest.swipe(Launcher.workspace, 100, 150);
        assertTrue(Launcher.workspace.getPageAt(1).getScaleX() > 1.1f);
        LauncherTest.animate();
        // Settles the scroller, after which the desktop page must be back at scale 1.
        Launcher.workspace.computeScroll();
        assertEquals(1f, Launcher.workspace.getPageAt(1).getScaleX(), 0f);
    }

    @Test
    public void theVerticalDrawerLayoutsListTheAppsUnderTheirCategoriesOrAlone() {
        // Position 2 groups apps under headers. Chess is installed with the game flag, so it sits
        // under "Games" and the other apps sit under "Other".
        click("pref_drawer_layout");
        pick(2);
        TestApps.install("p.chess", "Chess", true, 3);
        Launcher launcher = DrawerTest.openDrawer("Maps", "Mail");
        assertEquals(Arrays.asList("Games", "Chess", "Other", "Maps", "Mail"), DrawerTest.drawer(launcher));
        // Page 0 is a ScrollView whose first child holds the rows. In the order checked above,
        // index 3 is the Maps row, and its first child is the view that gets clicked.
        android.view.ViewGroup list = (android.view.ViewGroup) ((ScrollView) launcher.appsCustomizeContent.getPageAt(0)).getChildAt(0);
        ((android.view.ViewGroup) list.getChildAt(3)).getChildAt(0).performClick();
        assertEquals("p.maps.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Position 1 is the plain vertical layout ("Vertical"). The drawer is closed and reopened
        // through the all-apps button, so it is rebuilt with no headers and the game app last.
        click("pref_drawer_layout");
        pick(1);
        launcher.onBackPressed();
        launcher.findViewById(R.id.all_apps_button).performClick();
        LauncherTest.animate();
        assertEquals(Arrays.asList("Maps", "Mail", "Chess"), DrawerTest.drawer(launcher));
        assertTrue(launcher.appsCustomizeContent.getPageAt(0) instanceof ScrollView);
    }

    @Test
    public void loopedDrawerPagesGoFromTheLastToTheFirstAndBack() {
        // Five apps at one row per page fill exactly pages 0 and 1 here. Without looping, a right
        // swipe on page 0 stays on page 0; with looping it wraps to page 1, and a left swipe wraps
        // back to page 0.
        GestureSettings.setDrawerRows(setting, 1);
        Launcher launcher = DrawerTest.openDrawer("A", "B", "C", "D", "E");
        AppsCustomizePagedView pages = launcher.appsCustomizeContent;
        LauncherTest.swipe(pages, 100, 150);
        assertEquals(0, pages.getCurrentPage());
        click("pref_drawer_circular");
        LauncherTest.swipe(pages, 100, 150);
        assertEquals(1, pages.getCurrentPage());
        LauncherTest.swipe(pages, 250, -150);
        assertEquals(0, pages.getCurrentPage());
    }

    @Test
    public void aLockedDesktopOpensNoEditModeOnALongPress() {
        // Locking goes through a confirmation dialog, and the checkbox stays unchecked until the
        // positive button is pressed.
        click("pref_lock_desktop");
        assertFalse(setting.confirmCheckPreference.isChecked());
        press(DialogInterface.BUTTON_POSITIVE);
        LauncherTest.start();
        // Launcher.workspace is static, so this acts on the Launcher that LauncherTest.start()
        // just built.
        Launcher.workspace.performLongClick();
        assertEquals(WorkspaceState.NORMAL, Launcher.workspace.state);
        start();
        // Clicking again on a fresh settings activity unlocks the desktop with no confirmation
        // press, and the long press then opens overview.
        click("pref_lock_desktop");
        Launcher.workspace.performLongClick();
        assertEquals(WorkspaceState.OVERVIEW, Launcher.workspace.state);
    }

    @Test
    public void aChangedOptionIsStored() {
        click("pref_show_labels");
        // The default is read as true, so a single click must have stored false.
        assertFalse(prefs.getBoolean("pref_show_labels", true));
        Preference layout = click("pref_drawer_layout");
        // Position 1 stores "Vertical" and shows that layout's summary, and it also disables the
        // row that applies only to the horizontal drawer.
        pick(1);
        assertEquals("Vertical", prefs.getString("pref_drawer_layout", ""));
        assertEquals(setting.getString(R.string.StrSettingAppDrawerTypeVerticalType2), layout.getSummary());
        assertFalse(setting.horizontalOnlyPreference.isEnabled());
    }

    @Test
    public void gridSizePresetsSetScalesAndDrawerGrids() {
        // One preset writes several settings at once. Preset 0 sets desktop icon scale 0.8, a 5 x
        // 5 drawer, 7 landscape columns and ticks the size check. Preset 3 sets icon scale 1.4, 4
        // rows and 3 columns, a "2 x 5" landscape grid, shows "140%" and clears the size check.
        Preference size = click("pref_grid_size");
        pick(0);
        assertEquals("Small icons, more columns", size.getSummary());
        assertEquals(0.8f, GestureSettings.getDesktopIconScale(setting), 0.001f);
        assertEquals("5 x 5", setting.drawerGridPreference.getSummary());
        assertEquals(7, GestureSettings.getDrawerLandscapeColumns(setting));
        assertTrue(setting.sizeCheckPreference.isChecked());
        click("pref_grid_size");
        pick(3);
        assertEquals(1.4f, GestureSettings.getIconScale(setting), 0.001f);
        assertEquals(4, GestureSettings.getDrawerRows(setting));
        assertEquals(3, GestureSettings.getDrawerColumns(setting));
        assertEquals("2 x 5", setting.drawerLandscapeGridPreference.getSummary());
        assertFalse(setting.sizeCheckPreference.isChecked());
        assertEquals("140%", setting.primaryScalePreference.getSummary());
    }

    @Test
    public void backupWithTheDefaultNameThenRestoreGivesBackDesktopAndSettings() throws Exception {
        // The desktop database is given known content so a restore can be detected. Its directory
        // may not exist yet.
        File db = setting.getDatabasePath("launcher.db");
        db.getParentFile().mkdirs();
        Files.write(db.toPath(), "desktop one".getBytes(StandardCharsets.UTF_8));
        prefs.edit().putBoolean("pref_show_labels", false).putString("pref_grid_size", "2").commit();
        click("pref_backup");
        // The default backup name must look like a date and time, for example 2024-01-31_12-05-09.
        String name = ((EditText) dialog().findViewById(R.id.backup_name_edit)).getText().toString();
        assertTrue(name, name.matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        press(DialogInterface.BUTTON_POSITIVE);

        // After the backup, both the database and the preferences are changed, so the restore has
        // something to undo.
        Files.write(db.toPath(), "desktop two".getBytes(StandardCharsets.UTF_8));
        prefs.edit().clear().putBoolean("pref_ruler", false).putBoolean("pref_other", true).commit();
        click("pref_restore");
        // The restore dialog's view is an ItemListAdapter; its first item must be the backup just
        // made.
        ItemListAdapter list = (ItemListAdapter) shadowOf(dialog()).getView();
        assertEquals(name, list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);

        // The backed-up values return. pref_ruler reads true and pref_other is gone, so the
        // preferences written after the backup do not survive. The database content and the
        // process kill are checked last.
        assertFalse(prefs.getBoolean("pref_show_labels", true));
        assertEquals("2", prefs.getString("pref_grid_size", ""));
        assertTrue(prefs.getBoolean("pref_ruler", false));
        assertFalse(prefs.contains("pref_other"));
        assertEquals("desktop one", new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anEmptyBackupNameMakesNoBackup() {
        click("pref_backup");
        ((EditText) dialog().findViewById(R.id.backup_name_edit)).setText("  ");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(setting.getString(R.string.backup_name_empty), ShadowToast.getTextOfLatestToast());
        // No backup was written, so the restore row shows the empty-list message instead of a
        // list.
        assertTrue(ItemListLoader.loadItems(setting).isEmpty());
        click("pref_restore");
        assertEquals(setting.getString(R.string.backup_list_empty), shadowOf(dialog()).getMessage());
    }

    @Test
    public void resetClearsTheSettingsButKeepsTheGameFolder() {
        prefs.edit().putBoolean("pref_show_dock", false).putInt("pref_label_color", 1).putLong("pref_game_folder_id", 5).commit();
        click("pref_reset");
        press(DialogInterface.BUTTON_POSITIVE);
        // getAll must be exactly this one entry, stored as a long, so every other key, whatever
        // its type, is cleared.
        assertEquals(java.util.Collections.singletonMap("pref_game_folder_id", 5L), prefs.getAll());
    }

    @Test
    public void feedbackAndShareStartTheirIntents() {
        // Feedback opens a dialog first; only its positive button starts the mail intent with the
        // subject set.
        click("pref_feedback");
        press(DialogInterface.BUTTON_POSITIVE);
        Intent mail = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(setting.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click("pref_share");
        Intent share = shadowOf(setting).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void pickedAppsAreStoredOrHandedOn() {
        // The broadcast count is taken first, so the folder broadcast sent later is the one at
        // this index.
        int before = shadowOf(setting.getApplication()).getBroadcastIntents().size();
        android.content.ComponentName app = TestApps.install("com.example.mail", "Mail", false, 1L);
        click("pref_hidden_apps");
        // The picker is built from the intent the settings screen started. Ticking row 0 and
        // pressing done stores that app as hidden.
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        picker.getListView().setItemChecked(0, true);
        picker.findViewById(R.id.chose_apps_done).performClick();
        assertEquals(app, GestureSettings.getHiddenApps(setting).get(0));

        click("pref_sidebar_camera");
        com.s8.s8launcher.galaxys88.hide.ChoseNotificationAppActivity one = Robolectric.buildActivity(
                com.s8.s8launcher.galaxys88.hide.ChoseNotificationAppActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        one.getListView().performItemClick(null, 0, 0);
        // The chosen app is stored as "package;class".
        assertEquals("com.example.mail;com.example.mail.Main", GestureSettings.getStringPref(setting, "pref_sidebar_camera"));

        click("pref_new_folder");
        // The new-folder row starts its picker for a result with request code 34. Feeding back
        // RESULT_OK with EXTRA_APPS must make settings broadcast the same list under
        // "intent_key_apps".
        assertEquals(34, shadowOf(setting).getNextStartedActivityForResult().requestCode);
        ArrayList<android.content.ComponentName> apps = new ArrayList<android.content.ComponentName>();
        apps.add(app);
        shadowOf(setting).receiveResult(new Intent(setting, ChoseAppsActivity.class), android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS, apps));
        Intent folder = shadowOf(setting.getApplication()).getBroadcastIntents().get(before);
        assertEquals(apps, folder.getParcelableArrayListExtra("intent_key_apps"));
    }
}
