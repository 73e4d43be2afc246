/*
 * Robolectric tests of the desktop's edit mode and of the actions it posts. A long press on the
 * first workspace page enters edit mode, whose buttons open the wallpaper picker, settings, the
 * system-button panel or the widgets tab. queued counts pending runnables in the main looper,
 * which shows that repeated taps replace a posted action instead of stacking it. Further tests
 * cover adding an auto-advancing widget, gesture actions read from GestureSettings, and badge
 * counts for chosen apps.
 */
package com.s8.s8launcher.galaxys88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ArrayAdapter;

import com.s8.s8launcher.galaxys88.hide.ChoseNotificationAppActivity;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.util.GestureActionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EditModeTest {

    /**
     * One installed app gives the desktop content, and the long press on page 0 moves the
     * workspace to OVERVIEW.
     */
    static Launcher editMode() {
        TestApps.install("p.one", "One", false, 1);
        Launcher launcher = LauncherTest.start();
        Launcher.workspace.getPageAt(0).performLongClick();
        return launcher;
    }

    /**
     * The animate call after the click runs whatever the button posted before the caller checks
     * the result.
     */
    static void tap(Launcher launcher, int id) {
        launcher.findViewById(id).performClick();
        LauncherTest.animate();
    }

    @Test
    public void aLongPressEntersEditModeWhoseButtonsDoTheirActions() {
        Launcher launcher = editMode();
        assertEquals(WorkspaceState.OVERVIEW, Launcher.workspace.state);
        assertEquals(View.VISIBLE, launcher.editPanel.getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.all_apps_button).getVisibility());
        tap(launcher, R.id.edit_wallpaper);
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(WallpaperPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The wallpaper picker is started for a result with request code 10.
        assertEquals(10, picker.requestCode);
        tap(launcher, R.id.edit_settings);
        assertEquals(LauncherSetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        tap(launcher, R.id.edit_system_buttons);
        assertEquals(View.VISIBLE, launcher.systemButtonPanel.getVisibility());
        launcher.onBackPressed();
        // The widgets button leaves edit mode: the drawer opens on the widgets tab and the
        // workspace returns to NORMAL.
        tap(launcher, R.id.edit_widgets);
        assertTrue(launcher.appsShowing);
        assertEquals(TabType.Widgets, launcher.appsCustomizeContent.getTabType());
        assertEquals(WorkspaceState.NORMAL, Launcher.workspace.state);
        launcher.onBackPressed();
        LauncherTest.animate();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.all_apps_button).getVisibility());
    }

    /** How many posts of the named runnable class wait in the main queue. */
    static int queued(String runnable) {
        // Dumps the main looper's queue as text and counts occurrences of "callback=<name> ".
        // Splitting with limit -1 keeps trailing empty pieces, so n matches give n + 1 pieces. The
        // trailing space stops a name from matching a longer name that starts with it.
        StringBuilder queue = new StringBuilder();
        Looper.getMainLooper().dump(line -> queue.append(line).append('\n'), "");
        return queue.toString().split("callback=" + runnable + " ", -1).length - 1;
    }

    @Test
    public void aSecondTapWithinTheClickDelayReplacesTheFirst() {
        Launcher launcher = editMode();
        for (int i = 0; i < 2; i++) {
            for (int id : new int[] {R.id.edit_wallpaper, R.id.edit_settings, R.id.edit_system_buttons, R.id.edit_widgets}) {
                // Clicks without animate only post each action, so both rounds are in the queue
                // before any of them runs.
                launcher.findViewById(id).performClick();
            }
            launcher.findViewById(R.id.all_apps_button).performLongClick();
            GestureActionHelper.scheduleExpandStatusBar(launcher);
        }
        for (String runnable : new String[] {"EditModeWallpaperRunnable", "EditModeSettingRunnable", "SystemButtonRunnable",
                "EditModeWidgetRunnable", "EditModeLongRunnable", "util.ExpandStatusBarTask"}) {
            // After two rounds each runnable is queued once, so the second post replaced the
            // first.
            assertEquals(runnable, 1, queued("com.s8.s8launcher.galaxys88." + runnable));
        }
        // Running the queue starts only settings and the wallpaper picker; the system-button,
        // widget, long-press and status-bar actions start no activity.
        LauncherTest.animate();
        ArrayList<String> started = new ArrayList<String>();
        for (Intent intent; (intent = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".LauncherSetting", ".WallpaperPickerActivity"), started);
    }

    @Test
    public void aPickedWidgetIsBoundShownAndAdvanced() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("p.one", "p.one.Widget");
        info.providerInfo = new android.content.pm.ActivityInfo();
        info.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        // The launcher's advance message looks up the view with id 77 inside the widget; binding
        // is allowed so the pick binds directly.
        info.autoAdvanceViewId = 77;
        AppWidgetManager manager = AppWidgetManager.getInstance(TestApps.context());
        shadowOf(manager).addInstalledProvider(info);
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        Launcher launcher = editMode();
        tap(launcher, R.id.edit_widgets);
        ((CellLayout) launcher.appsCustomizeContent.getPageAt(0)).getChildAt(0).performClick();
        // Picking the widget closes the drawer and puts it on the screen of the current page.
        LauncherTest.animate();
        assertTrue(!launcher.appsShowing);
        // The added widget's host view is the key in widgetsToAdvance.
        AppWidgetHostView widget = (AppWidgetHostView) launcher.widgetsToAdvance.keySet().iterator().next();
        assertEquals(Launcher.workspace.getScreenWithId(Launcher.workspace.getScreenIdForIndex(Launcher.workspace.getCurrentPage())), widget.getParent());
        assertEquals(-1L, launcher.pendingAddInfo.container);
        // The widget's own flipper, which its layout holds under the provider's advance id.
        AdapterViewFlipper flipper = new AdapterViewFlipper(launcher);
        flipper.setId(77);
        flipper.setAdapter(new ArrayAdapter<String>(launcher, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        widget.addView(flipper);
        // Once handler message 1 has been processed, the flipper shows its second item (child 1 of
        // 2).
        launcher.handler.sendMessage(Message.obtain(launcher.handler, 1));
        LauncherTest.animate();
        assertEquals(1, flipper.getDisplayedChild());
    }

    /**
     * Three events at x 300 over 40 ms: down, a move to the midpoint after 20 ms, then up.
     * Example: 900 to 200 covers 700 px upward in 40 ms.
     */
    static void fling(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, toY, 0));
    }

    @Test
    public void eachGestureRunsTheActionChosenForIt() {
        TestApps.install("p.two", "Two", false, 2);
        Launcher launcher = editMode();
        // Back leaves edit mode so the workspace takes gestures.
        launcher.onBackPressed();
        Workspace workspace = Launcher.workspace;
        // An upward fling opens the drawer, and a downward fling sets statusBarState to the value
        // checked.
        fling(workspace, 900, 200);
        LauncherTest.animate();
        assertTrue(launcher.appsShowing);
        launcher.onBackPressed();
        LauncherTest.animate();
        fling(workspace, 200, 900);
        assertEquals(1008, launcher.statusBarState);
        GestureSettings.setGestureAction(launcher, "pref_guesture_desktop_double_tap", 3);
        long t = SystemClock.uptimeMillis();
        // Two taps at the same point, 100 ms apart and each held 30 ms, form a double tap. With
        // action 3 set for it, settings start.
        for (int i = 0; i < 2; i++) {
            workspace.dispatchTouchEvent(MotionEvent.obtain(t + i * 100, t + i * 100, MotionEvent.ACTION_DOWN, 300, 500, 0));
            workspace.dispatchTouchEvent(MotionEvent.obtain(t + i * 100, t + i * 100 + 30, MotionEvent.ACTION_UP, 300, 500, 0));
        }
        assertEquals(LauncherSetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        GestureSettings.setGestureAction(launcher, "pref_guesture_long_press_menu_button", 6);
        // The string holds package;class;label, and its class is the activity that starts. With
        // only the package given, no activity is found and the activity_not_found toast shows.
        GestureSettings.setGestureString(launcher, "pref_guesture_long_press_menu_button_string", "p.two;p.two.Main;Two");
        launcher.onKeyLongPress(android.view.KeyEvent.KEYCODE_MENU, null);
        assertEquals("p.two.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        GestureSettings.setGestureString(launcher, "pref_guesture_long_press_menu_button_string", "p.two");
        launcher.onKeyLongPress(android.view.KeyEvent.KEYCODE_MENU, null);
        assertEquals(launcher.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
        // With action 0, a long press of menu starts nothing.
        GestureSettings.setGestureAction(launcher, "pref_guesture_long_press_menu_button", 0);
        launcher.onKeyLongPress(android.view.KeyEvent.KEYCODE_MENU, null);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theChosenBadgeAppsShowTheirCounts() {
        Launcher launcher = editMode();
        // Opens the app chooser for the key pref_badge_app_1 and builds it from the intent that
        // was started. Row 0 is One, the app editMode installed.
        ChoseNotificationAppActivity.start(launcher, "", "pref_badge_app_1");
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        ChoseNotificationAppActivity picker = Robolectric.buildActivity(ChoseNotificationAppActivity.class, chooser).setup().get();
        shadowOf(picker.getListView()).performItemClick(0);
        launcher.sendBroadcast(new Intent("com.s8.s8launcher.galaxys88.ACTION_UNREAD_UPDATE_APP"));
        LauncherTest.animate();
        // After the unread-update broadcast, handler message 2019 with arg1 3 sets One's
        // unreadCount to 3.
        launcher.handler.sendMessage(Message.obtain(launcher.handler, 2019, 3, 0));
        LauncherTest.animate();
        assertEquals(3, ((ShortcutInfo) LauncherTest.find("One").getTag()).unreadCount);
    }
}
