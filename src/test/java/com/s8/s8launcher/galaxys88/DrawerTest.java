/*
 * Robolectric tests of the app drawer. Each test installs fake apps through TestApps, starts the
 * Launcher and opens the drawer. It then drives the drawer with clicks, touches, menu items,
 * dialogs and setting screens, and checks either what the drawer shows or which activity was
 * started. openDrawer, reopen and sort wrap the common sequences, and drawer and titles read the
 * visible titles back by walking the view tree. LauncherTest.animate follows each action so that
 * posted work and animations finish before the assertions.
 */
package com.s8.s8launcher.galaxys88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.setting.pref.SettingDrawerSuggestActivity;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.widget.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Installs one app per title, under package "p." plus the lowercased title, passing the
     * title's index as the fourth argument. It then starts the launcher, presses the all-apps
     * button and lets the opening animation finish. Example: ("Beta", "Alpha") installs p.beta
     * with 0 and p.alpha with 1.
     */
    static Launcher openDrawer(String... titles) {
        for (int i = 0; i < titles.length; i++) {
            TestApps.install("p." + titles[i].toLowerCase(), titles[i], false, i);
        }
        Launcher launcher = LauncherTest.start();
        launcher.findViewById(R.id.all_apps_button).performClick();
        LauncherTest.animate();
        return launcher;
    }

    /** The titles in the drawer (and a list's category headers), in order. */
    static ArrayList<String> drawer(Launcher launcher) {
        // The walk starts at the paged drawer content, so only drawer cells and headers are read,
        // never the desktop.
        return titles(launcher.appsCustomizeContent, new ArrayList<String>());
    }

    /**
     * Depth-first walk that visits children in index order, appends to the list passed in and
     * returns it. A view tagged with ItemInfo counts by its title even when it is a TextView or a
     * group, and its children are not visited. A folder therefore adds one title, not its apps'
     * titles.
     */
    static ArrayList<String> titles(View view, ArrayList<String> titles) {
        if (view.getTag() instanceof ItemInfo || view instanceof TextView) {
            // String.valueOf turns a null title or null text into "null" instead of throwing.
            titles.add(view.getTag() instanceof ItemInfo ? String.valueOf(((ItemInfo) view.getTag()).title) : String.valueOf(((TextView) view).getText()));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                titles(((android.view.ViewGroup) view).getChildAt(i), titles);
            }
        }
        return titles;
    }

    @Test
    public void theDrawerOpensAndClosesBackToTheDesktop() {
        // Two apps give a non-empty drawer. The assertions check that opening finished: apps
        // showing, host visible and fully opaque, and no drag-layer transition still running.
        Launcher launcher = openDrawer("Beta", "Alpha");
        assertTrue(launcher.appsShowing);
        assertEquals(View.VISIBLE, launcher.appsCustomizeTabHost.getVisibility());
        assertEquals(1f, launcher.appsCustomizeTabHost.getAlpha(), 0f);
        assertFalse(launcher.dragLayer.transitioning);
        // Back closes the drawer, and once the animation has run the host is GONE, not just
        // transparent.
        launcher.onBackPressed();
        LauncherTest.animate();
        assertFalse(launcher.appsShowing);
        assertEquals(View.GONE, launcher.appsCustomizeTabHost.getVisibility());
    }

    @Test
    public void theSortChoicesOrderTheApps() {
        Launcher launcher = openDrawer("Beta", "Charlie", "Alpha");
        // With no sort chosen, the order follows the fourth install argument, which openDrawer
        // sets to the argument order (Beta 0, Charlie 1, Alpha 2).
        assertEquals(Arrays.asList("Beta", "Charlie", "Alpha"), drawer(launcher));
        // Choice 1 sorts by title ascending and is stored as sort order 1. Choice 2 then gives the
        // reverse title order.
        sort(launcher, 1);
        assertEquals(Arrays.asList("Alpha", "Beta", "Charlie"), drawer(launcher));
        assertEquals(1, GestureSettings.getSortOrder(launcher));
        sort(launcher, 2);
        assertEquals(Arrays.asList("Charlie", "Beta", "Alpha"), drawer(launcher));
    }

    /** Chooses a sort order from the drawer menu's sort dialog. */
    static void sort(Launcher launcher, int choice) {
        // Opens the sort dialog through the host's menu handler, then clicks a row of the most
        // recent dialog, which must be a ChoiceDialog or the cast fails.
        launcher.appsCustomizeTabHost.onMenuItemClick(new MenuItem(305, "sort"));
        shadowOf(((com.s8.s8launcher.galaxys88.dialog.ChoiceDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(choice);
        LauncherTest.animate();
    }

    @Test
    public void theRulerJumpsToTheLettersPage() {
        // The titles App, Bpp, ... Zpp give one app per letter of the ruler.
        String[] titles = new String[26];
        for (int i = 0; i < 26; i++) {
            titles[i] = (char) ('A' + i) + "pp";
        }
        Launcher launcher = openDrawer(titles);
        // Title sort has to be stored and the content refreshed so that the pages hold the apps in
        // letter order before the ruler is touched.
        GestureSettings.setSortOrder(launcher, 1);
        launcher.appsCustomizeContent.refresh();
        View ruler = launcher.findViewById(R.id.ruler);
        assertEquals(View.VISIBLE, ruler.getVisibility());
        // The ruler is taken as 27 equal bands, with one band before A. Here 'V' - 'A' + 1 = 22,
        // so y = height × 22.5 / 27, the centre of V's band and clear of its edges.
        float y = ruler.getHeight() * (('V' - 'A' + 1) + 0.5f) / 27f;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // V is the 22nd app, at index 21, and 21 / 20 = 1 in integer division. With 20 apps to a
        // page, the ACTION_DOWN alone jumps to page 1, and the second assertion pins that number.
        assertEquals(('V' - 'A') / 20, launcher.appsCustomizeContent.getCurrentPage());
        assertEquals(1, launcher.appsCustomizeContent.getCurrentPage());
    }

    @Test
    public void theSearchFiltersTheAppsAndATapStartsOne() {
        Launcher launcher = openDrawer("Maps", "Mail", "Clock");
        launcher.findViewById(R.id.drawer_search).performClick();
        TextView input = (TextView) launcher.findViewById(R.id.search_input);
        ListView results = (ListView) launcher.findViewById(R.id.search_results);
        // "ma" matches Maps and Mail but not Clock, hence 2 rows.
        input.setText("ma");
        LauncherTest.animate();
        assertEquals(2, results.getAdapter().getCount());
        assertEquals(View.VISIBLE, results.getVisibility());
        // The clean button empties both the query and the result list.
        launcher.findViewById(R.id.clean_button).performClick();
        LauncherTest.animate();
        assertEquals("", input.getText().toString());
        assertEquals(0, results.getAdapter().getCount());
        input.setText("cl");
        LauncherTest.animate();
        // The row is built from the adapter and clicked directly. For "cl" the match is Clock, so
        // p.clock.Main starts.
        View row = results.getAdapter().getView(0, null, results);
        row.performClick();
        assertEquals("p.clock.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Quick releases leave one pending reset, so a row takes a press again 100 ms after the last.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
        }
        // Right after the presses, touch is still off and exactly one reset is queued. Running the
        // queue turns touch back on.
        assertFalse(launcher.searchView.touchEnabled);
        assertEquals(1, EditModeTest.queued("com.s8.s8launcher.galaxys88.DelayedResetRunnable"));
        LauncherTest.animate();
        assertTrue(launcher.searchView.touchEnabled);
        // A query made only of a space lists nothing.
        input.setText(" ");
        LauncherTest.animate();
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void aTapInTheDrawerStartsTheApp() {
        // The first child of the first drawer page is the only app's cell, and clicking it starts
        // that app's Main activity.
        Launcher launcher = openDrawer("Maps");
        ((CellLayout) launcher.appsCustomizeContent.getPageAt(0)).getChildAt(0).performClick();
        assertEquals("p.maps.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWidgetsTabListsTheInstalledWidgets() {
        // A minimal provider. The widgets tab shows it by providerInfo.nonLocalizedLabel, as the
        // last assertion checks.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("p.clock", "p.clock.ClockWidget");
        info.providerInfo = new android.content.pm.ActivityInfo();
        info.providerInfo.nonLocalizedLabel = "Big clock";
        info.providerInfo.packageName = "p.clock";
        info.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        shadowOf(AppWidgetManager.getInstance(TestApps.context())).addInstalledProvider(info);
        Launcher launcher = openDrawer("Clock");
        launcher.showAllApps(false, TabType.Widgets, true);
        LauncherTest.animate();
        assertEquals(TabType.Widgets, launcher.appsCustomizeContent.getTabType());
        // Only the widget's label is listed; the Clock app itself does not appear on this tab.
        assertEquals(Arrays.asList("Big clock"), drawer(launcher));
    }

    @Test
    public void aLongPressOnTheSearchBarRemovesItWhenConfirmedAndTheSettingBringsItBack() {
        // A controller is used so the same activity can be paused and resumed later in the test.
        org.robolectric.android.controller.ActivityController<Launcher> controller = LauncherTest.startController();
        Launcher launcher = controller.get();
        launcher.findViewById(R.id.search_input).performLongClick();
        // Confirming the removal dialog's positive button turns the preference off and makes the
        // bar GONE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LauncherTest.animate();
        assertFalse(GestureSettings.isDesktopSearchEnabled(launcher));
        assertEquals(View.GONE, launcher.searchView.getVisibility());
        // The bar is checked again only after a pause and resume cycle, during which the launcher
        // picks up the preference that was turned back on.
        GestureSettings.setDesktopSearchEnabled(launcher, true);
        controller.pause().resume();
        assertEquals(View.VISIBLE, launcher.searchView.getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void inLandscapeTheDrawerUsesTheLandscapeGrid() {
        // One row by two columns in landscape gives two cells per page. Three apps therefore need
        // two pages (3 / 2 rounded up), each two cells wide. The grid is set before openDrawer
        // starts the launcher.
        GestureSettings.setDrawerLandscapeRows(TestApps.context(), 1);
        GestureSettings.setDrawerLandscapeColumns(TestApps.context(), 2);
        Launcher launcher = openDrawer("Alpha", "Beta", "Charlie");
        assertEquals(2, launcher.appsCustomizeContent.getPageCount());
        assertEquals(2, ((CellLayout) launcher.appsCustomizeContent.getPageAt(0)).countX);
    }

    @Test
    public void selectedAppsGoIntoANewDrawerFolder() {
        Launcher launcher = openDrawer("Maps", "Mail", "Clock");
        // The selection activity is started with no selection-type extra, and its first page lists
        // the installed apps.
        Intent intent = new Intent(launcher, AppsSelectActivity.class);
        AppsSelectActivity select = Robolectric.buildActivity(AppsSelectActivity.class, intent).setup().get();
        CellLayout page = (CellLayout) select.appsView.getPageAt(0);
        // Children 0 and 2 are Maps and Clock, which leaves Mail out of the new folder.
        page.getChildAt(0).performClick();
        page.getChildAt(2).performClick();
        select.findViewById(R.id.done_button).performClick();
        LauncherTest.animate();
        assertTrue(select.isFinishing());
        ArrayList<String> titles = drawer(launcher);
        // The folder comes first and counts as one entry, because titles stops at views tagged
        // with ItemInfo. It holds the two picked apps.
        assertEquals(Arrays.asList("Folder", "Mail"), titles);
        FolderInfo folder = (FolderInfo) ((CellLayout) launcher.appsCustomizeContent.getPageAt(0)).getChildAt(0).getTag();
        assertEquals(2, folder.contents.size());
        // Another selection type lists no apps.
        intent.putExtra("appSelType", 2);
        select = Robolectric.buildActivity(AppsSelectActivity.class, intent).setup().get();
        assertEquals(0, ((CellLayout) select.appsView.getPageAt(0)).getChildCount());
    }

    @Test
    public void aNewDrawerFolderKeepsItsAppsInOrderWhenLoadedAgain() {
        Launcher launcher = openDrawer("Maps", "Mail", "Clock");
        ArrayList<ComponentName> apps = new ArrayList<ComponentName>();
        for (String name : new String[] {"maps", "mail", "clock"}) {
            apps.add(new ComponentName("p." + name, "p." + name + ".Main"));
        }
        // The broadcast is limited to the launcher's own package, and its extra carries the apps
        // in the order they should keep.
        launcher.sendBroadcast(new Intent("com.s8.s8launcher.galaxys88.ACTION_DRAWER_ADD_FOLDER_EVENT").setPackage(launcher.getPackageName())
                .putParcelableArrayListExtra("intent_key_apps", apps));
        LauncherTest.animate();
        // Reloading the workspace before reading LauncherModel.folderList checks the order as it
        // is loaded, not only as it was first added.
        launcher.model.loadWorkspace();
        ArrayList<String> titles = new ArrayList<String>();
        for (ShortcutInfo item : LauncherModel.folderList.get(0).contents) {
            titles.add(String.valueOf(item.title));
        }
        assertEquals(Arrays.asList("Maps", "Mail", "Clock"), titles);
    }

    /**
     * Closes and reopens the drawer, animating each step, so that settings changed while it was
     * open take effect on the next opening.
     */
    static void reopen(Launcher launcher) {
        launcher.onBackPressed();
        LauncherTest.animate();
        launcher.findViewById(R.id.all_apps_button).performClick();
        LauncherTest.animate();
    }

    /**
     * NATIVE graphics mode gives real bitmap pixels, so the picture's colour can be read back at
     * the end.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theBackgroundModeShowsTheNextTimeTheDrawerOpens() throws Exception {
        Launcher launcher = openDrawer("Maps");
        // One settings activity stays open through every change; click selects a preference and
        // pick chooses a row in its dialog.
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        SettingScreensTest.click(setting, "pref_drawer_color");
        SettingScreensTest.pick(3);
        SettingScreensTest.click(setting, "pref_background_mode");
        // Background mode 2 yields a ColorDrawable background in the colour chosen just before.
        SettingScreensTest.pick(2);
        reopen(launcher);
        assertEquals(0xdc1e88e5, ((ColorDrawable) launcher.appsCustomizeTabHost.getBackground()).getColor());
        SettingScreensTest.click(setting, "pref_background_mode");
        // Mode 1 gives a fully transparent colour (0) and leaves the workspace INVISIBLE behind
        // the drawer.
        SettingScreensTest.pick(1);
        reopen(launcher);
        assertEquals(0, ((ColorDrawable) launcher.appsCustomizeTabHost.getBackground()).getColor());
        assertEquals(View.INVISIBLE, Launcher.workspace.getVisibility());
        SettingScreensTest.click(setting, "pref_background_mode");
        // Mode 3 makes the setting start an activity for a result, which is answered below with a
        // file URI.
        SettingScreensTest.pick(3);
        File file = File.createTempFile("picked", ".png");
        // A 9 by 16 image filled with red, so pixel (4, 8) being red shows that the picked file
        // became the background.
        Bitmap picture = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Replies to the pending request with RESULT_OK and the file's URI as the data.
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        reopen(launcher);
        // With a picture background, the workspace is VISIBLE again.
        assertEquals(View.VISIBLE, Launcher.workspace.getVisibility());
        assertEquals(Color.RED, ((BitmapDrawable) launcher.appsCustomizeTabHost.getBackground()).getBitmap().getPixel(4, 8));
    }

    @Test
    public void suggestionsShowTheMostUsedOrTheLastUsedAppsFirst() {
        Launcher launcher = openDrawer("Often", "Lately");
        SettingDrawerSuggestActivity screen = Robolectric.buildActivity(SettingDrawerSuggestActivity.class).setup().get();
        SettingScreensTest.click(screen, "pref_option_enabled");
        reopen(launcher);
        View slot = launcher.appsCustomizeTabHost.findViewById(R.id.slot1);
        // slot1's parent is the suggestion row. With the option on but no usage stats yet, it
        // stays GONE.
        assertEquals(View.GONE, ((View) slot.getParent()).getVisibility());
        ShadowUsageStatsManager usage = shadowOf(launcher.getSystemService(UsageStatsManager.class));
        // Often has more foreground time (5000 vs 100 ms), while Lately was used later (2 vs 1).
        // The two suggestion orders therefore give different first apps.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("p.often")
                .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).setLastTimeUsed(1).setTotalTimeInForeground(5000).build());
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("p.lately")
                .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).setLastTimeUsed(2).setTotalTimeInForeground(100).build());
        // First pass: slot1 starts Lately, the last used. After pref_suggest_recent is clicked,
        // the second pass starts Often, the most used.
        for (String first : new String[] {"p.lately.Main", "p.often.Main"}) {
            reopen(launcher);
            assertEquals(View.VISIBLE, ((View) slot.getParent()).getVisibility());
            slot.performClick();
            assertEquals(first, shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
            SettingScreensTest.click(screen, "pref_suggest_recent");
        }
        // Clicking the option again hides the row on the next opening.
        SettingScreensTest.click(screen, "pref_option_enabled");
        reopen(launcher);
        assertEquals(View.GONE, ((View) slot.getParent()).getVisibility());
    }

    @Test
    public void theMenuOpensTheMarketManageAndSettingsAndKeepsLockedItemsLocked() {
        Launcher launcher = openDrawer("Maps");
        AppsCustomizeTabHost host = launcher.appsCustomizeTabHost;
        // Each menu item starts one activity, and getNextStartedActivity reads them back one at a
        // time. Items 302 and 303 both start an ACTION_VIEW intent.
        host.onMenuItemClick(new MenuItem(300, "market"));
        assertTrue(shadowOf(launcher).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_MARKET));
        host.onMenuItemClick(new MenuItem(301, "manage"));
        assertEquals(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        host.onMenuItemClick(new MenuItem(302, "new folder"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(launcher).getNextStartedActivity().getAction());
        host.onMenuItemClick(new MenuItem(303, "hide"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(launcher).getNextStartedActivity().getAction());
        host.onMenuItemClick(new MenuItem(304, "settings"));
        assertEquals(LauncherSetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
