/*
 * Drives the launcher's sidebar under Robolectric from start to finish. Each test first sets up
 * system state (packages, settings, usage stats or a battery broadcast), then opens the home
 * screen and swipes right from its first page until the sliding panel shows. It then taps the
 * SidebarFragment's rows and checks the changed setting, the started activity or the shown label.
 * open sets the launcher and sidebar fields that row, click, panel and started read, so it must
 * run first. AsyncTasks run inline and idle runs what every looper has queued.
 */
package com.telvovia.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.ChoseAppsActivity;
import com.s8.s8launcher.galaxys88.Launcher;
import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.hide.ChoseNotificationAppActivity;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The sidebar as a user has it: a swipe back from the home screen's first page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SidebarTest {
    /**
     * Both are set by open and read by the helpers below.
     */
    Launcher launcher;
    SidebarFragment sidebar;

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a package with one launcher activity "<pkg>.Main", labelled with the package name. */
    static void install(String pkg) {
        // The activity is named pkg.Main and gets an ACTION_MAIN plus CATEGORY_LAUNCHER filter, so
        // launcher queries return it. The tests expect that class name in started intents.
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        pm.installPackage(info);
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        // addActivityIfNotPresent returns the activity's info, which is given the package's
        // application info carrying the label.
        pm.addActivityIfNotPresent(cn).applicationInfo = info.applicationInfo;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // addIntentFilterForActivity declares a checked exception. It is rewrapped so install
            // needs no throws clause.
            pm.addIntentFilterForActivity(cn, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void idle() {
        // Three rounds over every looper let work that one looper posts to another run in a later
        // round. The main looper is then advanced one second so short delayed messages run too.
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Starts the home screen and swipes back from its first page until the sidebar shows. */
    void open() {
        // AsyncTasks now run inline on the calling thread, so loads started by the launcher or
        // sidebar finish within the call that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        View workspace = launcher.findViewById(R.id.workspace);
        // At most four swipes are tried, and the loop stops as soon as the panel is visible. Each
        // swipe goes from x 100 to x 600 at y 300 over 100 ms, 500 px to the right.
        for (int i = 0; i < 4 && panel().getVisibility() != View.VISIBLE; i++) {
            long t = SystemClock.uptimeMillis();
            workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
            workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 300, 0));
            workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 600, 300, 0));
            idle();
        }
        // The fragment is looked up only after the swipes, in the sliding_panel container.
        sidebar = (SidebarFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.sliding_panel);
    }

    View panel() {
        return launcher.findViewById(R.id.sliding_panel);
    }

    /** The sidebar's row of the given type. */
    <T> T row(Class<T> type) {
        // Returns the first of the sidebar's containers that is an instance of type, or null when
        // none is.
        for (Object container : sidebar.containers) {
            if (type.isInstance(container)) {
                return type.cast(container);
            }
        }
        return null;
    }

    /**
     * Taps the child with id and idles so the tap's effects land. It returns that child so the
     * caller can check states such as isSelected.
     */
    View click(View row, int id) {
        View view = row.findViewById(id);
        view.performClick();
        idle();
        return view;
    }

    /** A finger held on the view past the long-press time, then lifted. */
    static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper a full second between DOWN and UP passes the long-press
        // timeout, so the long-press callback fires before UP arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    Intent started() {
        // Pops the next activity the launcher started, or null when none is left, so each call
        // consumes one intent.
        return shadowOf(launcher).getNextStartedActivity();
    }

    static int iconOf(View row, int id) {
        // The resource id the ImageView's drawable was created from, for comparing against
        // R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSidebarOpensFromTheHomeScreenAndBackClosesIt() throws Exception {
        open();
        assertEquals(View.VISIBLE, panel().getVisibility());
        assertEquals(6, sidebar.getListView().getChildCount());
        View decor = launcher.getWindow().getDecorView();
        // The decor view is drawn into a bitmap and saved as target/screenshots/Sidebar.png.
        // NATIVE graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new java.io.File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/Sidebar.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Back hides the panel as INVISIBLE and leaves the drag layer visible.
        launcher.onBackPressed();
        idle();
        assertEquals(View.INVISIBLE, panel().getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.drag_layer).getVisibility());
    }

    @Test
    public void eachOnOffToggleChangesItsSettingAndItsRow() {
        // Mobile data starts off and rotation starts at 0, so each first tap switches a setting
        // on.
        shadowOf(context().getSystemService(TelephonyManager.class)).setDataEnabled(false);
        Settings.System.putInt(context().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        open();
        ShortcutContainerView toggles = row(ShortcutContainerView.class);

        assertTrue(click(toggles, R.id.toggle_row_mobile_data).isSelected());
        assertTrue(context().getSystemService(TelephonyManager.class).isDataEnabled());
        // A long press opens the data settings, and does not also switch data.
        longPress(toggles.findViewById(R.id.toggle_row_mobile_data));
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, started().getAction());
        // A second started() returning null shows the long press started exactly one activity.
        assertNull(started());
        assertTrue(context().getSystemService(TelephonyManager.class).isDataEnabled());

        assertTrue(click(toggles, R.id.toggle_row_bluetooth).isSelected());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        // The row with id toggle_row_wifi is checked through ACCELEROMETER_ROTATION. A first tap
        // sets it to 1 and a second tap back to 0, with the row's selected state following.
        assertTrue(click(toggles, R.id.toggle_row_wifi).isSelected());
        assertEquals(1, Settings.System.getInt(context().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertFalse(click(toggles, R.id.toggle_row_wifi).isSelected());
        assertEquals(0, Settings.System.getInt(context().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));

        // Airplane mode is the system's to change on this platform: the tap opens its settings, and the row follows the change.
        View airplane = click(toggles, R.id.toggle_row_rotation);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, started().getAction());
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        context().sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        idle();
        assertTrue(airplane.isSelected());
    }

    @Test
    public void theRingerAndBrightnessTapsStepThroughTheirModes() {
        AudioManager audio = context().getSystemService(AudioManager.class);
        // Normal ringer and brightness 100 fix the starting point of both cycles.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Settings.System.putInt(context().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        open();
        QuickToggleBar toggles = row(ShortcutContainerView.class).quickToggles;
        TextView ringerLabel = (TextView) toggles.findViewById(R.id.ringer_toggle_label);
        assertEquals("Sound", ringerLabel.getText().toString());
        // Each tap moves the ringer from normal to vibrate to silent and back to normal, with the
        // label and icon following. Three taps end where they started.
        int[] modes = {AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_NORMAL};
        String[] labels = {"Vibrate", "Mute", "Sound"};
        int[] icons = {R.drawable.ring_option_03_on, R.drawable.ring_option_02_on, R.drawable.ring_option_01_on};
        for (int i = 0; i < 3; i++) {
            click(toggles, R.id.toggle_row_ringer);
            assertEquals(modes[i], audio.getRingerMode());
            assertEquals(labels[i], ringerLabel.getText().toString());
            assertEquals(icons[i], iconOf(toggles, R.id.ringer_toggle_icon));
        }

        // 100 is the middle step; taps go to 192, automatic, 64, 128.
        assertEquals(R.drawable.brightness_mode_1_d, iconOf(toggles, R.id.brightness_toggle_icon));
        // -1 is what getScreenBrightness reports for automatic, matching the auto icon in the same
        // position.
        int[] values = {192, -1, 64, 128};
        int[] brightnessIcons = {R.drawable.brightness_mode_2_d, R.drawable.brightness_mode_auto_d,
                R.drawable.brightness_mode_0_d, R.drawable.brightness_mode_1_d};
        for (int i = 0; i < 4; i++) {
            click(toggles, R.id.toggle_row_brightness);
            assertEquals(values[i], com.s8.s8launcher.galaxys88.util.AppUtils.getScreenBrightness(context()));
            assertEquals(brightnessIcons[i], iconOf(toggles, R.id.brightness_toggle_icon));
        }
        // The cycle ends on 128, so the window's own brightness is 128/255, about 0.502.
        assertEquals(128 / 255f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);
        // A change made elsewhere picks the nearest step: up to 96 low, up to 160 middle, above high.
        int[][] steps = {{96, 0}, {97, 1}, {160, 1}, {161, 2}, {-1, 3}};
        for (int[] step : steps) {
            toggles.setBrightness(step[0]);
            assertEquals(step[1], toggles.brightnessIndex);
        }
    }

    @Test
    public void eachQuickActionStartsItsIntent() {
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        open();
        QuickActionContainerView actions = row(QuickActionContainerView.class);
        click(actions, R.id.button1);
        // Buttons 1, 3, 4 and 5 each start a fixed intent: dial, show alarms, calculator category
        // and still-image camera.
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        click(actions, R.id.button3);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started().getAction());
        click(actions, R.id.button4);
        assertTrue(started().hasCategory(Intent.CATEGORY_APP_CALCULATOR));
        click(actions, R.id.button5);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, started().getAction());
        click(actions, R.id.button2);
        // button2 switches the flashlight flag in GestureSettings and starts nothing, as the final
        // null check confirms.
        assertTrue(GestureSettings.isFlashlightOn(launcher));
        click(actions, R.id.button2);
        assertFalse(GestureSettings.isFlashlightOn(launcher));
        assertNull(started());
    }

    @Test
    public void aLongPressPicksAnotherAppForTheButtonAndTheTapStartsIt() {
        install("p.dialer");
        open();
        View phone = row(QuickActionContainerView.class).findViewById(R.id.button1);
        longPress(phone);
        // The long press starts ChoseNotificationAppActivity to choose the button's app, and
        // starts nothing else.
        Intent chooser = started();
        assertEquals(ChoseNotificationAppActivity.class.getName(), chooser.getComponent().getClassName());
        assertNull("the long press does not also tap", started());

        ChoseNotificationAppActivity picker = Robolectric.buildActivity(ChoseNotificationAppActivity.class, chooser).setup().get();
        ListView list = picker.getListView();
        // Clicks the row whose item is the package name p.dialer. The picker then finishes, and a
        // tap on the button starts p.dialer.Main.
        for (int i = 0; i < list.getCount(); i++) {
            if ("p.dialer".equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        assertTrue(picker.isFinishing());
        phone.performClick();
        assertEquals("p.dialer.Main", started().getComponent().getClassName());
    }

    @Test
    public void recentAppsShowTheAppsStartedBefore() {
        install("p.old");
        install("p.new");
        ShadowUsageStatsManager usage = shadowOf(context().getSystemService(UsageStatsManager.class));
        // Both apps get daily stats with the same wide time window and differ only in
        // lastTimeUsed, 2 for p.new and 1 for p.old. p.new counts as more recent and fills slot1.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("p.old").setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).setLastTimeUsed(1).build());
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("p.new").setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).setLastTimeUsed(2).build());
        open();
        RecentAppsContainerView recent = row(RecentAppsContainerView.class);
        // With two recent apps, icon2 has a background and slot3 is left unclickable.
        assertNotNull(recent.findViewById(R.id.icon2).getBackground());
        assertFalse(recent.findViewById(R.id.slot3).isClickable());
        click(recent, R.id.slot1);
        assertEquals("p.new.Main", started().getComponent().getClassName());
        click(recent, R.id.slot2);
        assertEquals("p.old.Main", started().getComponent().getClassName());
        // The row as first built, before the sidebar has opened, lists them too.
        assertTrue(new RecentAppsContainerView(launcher).recentAppsView.findViewById(R.id.slot2).isClickable());
    }

    @Test
    public void favoritesShowTheChosenAppsAndTheEditSlotPicksMore() {
        install("p.one");
        install("p.two");
        open();
        FavoriteAppContainerView favorites = row(FavoriteAppContainerView.class);
        click(favorites, R.id.favorite_slot_1);
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        // The favorites chooser is started for a result with request code 51. Its result is later
        // delivered back through the same intent.
        assertEquals(51, pick.requestCode);

        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, pick.intent).setup().get();
        ListView list = chooser.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Checks every row whose item text starts with "p.", among them p.one and p.two, and
            // unchecks the rest.
            list.setItemChecked(i, String.valueOf(list.getItemAtPosition(i)).startsWith("p."));
        }
        chooser.findViewById(R.id.chose_apps_done).performClick();
        // The chooser's result code and intent are handed to the launcher as if the started
        // activity had returned them.
        shadowOf(launcher).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();

        // With favorites chosen, the trash slot gets a background. Slot 2 starts p.two, and slot
        // 3, past the chosen apps, opens the chooser again with code 51.
        assertNotNull(favorites.findViewById(R.id.sidebar_trash).getBackground());
        click(favorites, R.id.favorite_slot_2);
        assertEquals("p.two.Main", started().getComponent().getClassName());
        click(favorites, R.id.favorite_slot_3);
        assertEquals(51, shadowOf(launcher).getNextStartedActivityForResult().requestCode);

        // A favorite uninstalled since says that it can't start.
        shadowOf(context().getPackageManager()).deletePackage("p.one");
        // checkActivities(true) makes starting an activity that nothing resolves fail as on a
        // device, so the tap on p.one's slot ends in the toast.
        shadowOf(launcher.getApplication()).checkActivities(true);
        click(favorites, R.id.favorite_slot_1);
        assertEquals("The app can't be started.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theToolsRowShowsTheBatteryLevel() {
        // The sticky broadcast of level 42 on a scale of 100 is sent before open. A receiver
        // registered later still gets it, and the row shows 42%.
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        open();
        TextView level = (TextView) row(KKtoolsContainerView.class).findViewById(R.id.sidebar_tools_battery_text);
        assertEquals("42%", level.getText().toString());
        // Tapping the battery entry opens the power usage summary.
        click(row(KKtoolsContainerView.class), R.id.sidebar_tools_battery);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started().getAction());
    }
}
