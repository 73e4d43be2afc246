/*
 * Robolectric tests of LauncherModel's loading, sorting and database work. setUp takes the shared
 * model from AppManager, registers callbacks that record bound items in bound and removed packages
 * in removed, and loads the workspace. Tests then install or remove apps through TestApps and
 * write items with LauncherModel's static helpers. They check the desktop table through rows(),
 * along with the model's static maps and lists.
 */
package com.s8.s8launcher.galaxys88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest {
    LauncherModel model;
    final ArrayList<ItemInfo> bound = new ArrayList<ItemInfo>();
    final ArrayList<String> removed = new ArrayList<String>();

    /**
     * Only the two callbacks that tests check record anything; bindAppsAdded collects both item
     * lists and ignores the screens and the apps.
     */
    final Callbacks callbacks = new Callbacks() {
        public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> a, ArrayList<ItemInfo> b, ArrayList<AppInfo> apps) {
            bound.addAll(a);
            bound.addAll(b);
        }

        public void bindPackageRemoved(String packageName) {
            removed.add(packageName);
        }
    };

    @Before
    public void setUp() {
        model = AppManager.getInstance().getModel();
        model.initialize(callbacks);
        model.loadWorkspace();
    }

    /** Rows of the desktop database: "title container screen cellX cellY". */
    static ArrayList<String> rows() {
        ArrayList<String> rows = new ArrayList<String>();
        // Sorted by _id, so rows come back in the order they were inserted.
        Cursor c = TestApps.context().getContentResolver().query(LauncherSettings.CONTENT_URI,
                new String[] {"title", "container", "screen", "cellX", "cellY"}, null, null, "_id");
        while (c.moveToNext()) {
            rows.add(c.getString(0) + " " + c.getLong(1) + " " + c.getLong(2) + " " + c.getInt(3) + " " + c.getInt(4));
        }
        c.close();
        return rows;
    }

    @Test
    public void installedAppsLoadSortedByTitleOrInstallOrder() {
        // The fourth argument orders the rank comparators: Zeta 1, Beta 2, alpha 3.
        TestApps.install("p.zeta", "Zeta", false, 1);
        TestApps.install("p.alpha", "alpha", false, 3);
        TestApps.install("p.beta", " Beta", false, 2);
        model.loadAllApps();
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>(model.appsList.data);
        // The title comparator puts "alpha", " Beta", "Zeta" in letter order despite the lowercase
        // letter and the leading space.
        Collections.sort(apps, LauncherModel.getAppComparator());
        assertEquals(Arrays.asList("alpha", " Beta", "Zeta"), titles(apps));
        Collections.sort(apps, new AscendingRankComparator());
        assertEquals(Arrays.asList("Zeta", " Beta", "alpha"), titles(apps));
        Collections.sort(apps, new DescendingRankComparator());
        assertEquals("alpha", apps.get(0).title.toString());
    }

    @Test
    public void untitledShortcutsSortLast() {
        ShortcutInfo named = new ShortcutInfo();
        named.title = "b";
        ShortcutInfo untitled = new ShortcutInfo();
        ArrayList<ShortcutInfo> list = new ArrayList<ShortcutInfo>(Arrays.asList(untitled, named));
        Collections.sort(list, new ShortcutTitleComparator(Collator.getInstance()));
        assertEquals(named, list.get(0));
        // Two shortcuts without titles compare equal.
        assertEquals(0, new ShortcutTitleComparator(Collator.getInstance()).compare(untitled, new ShortcutInfo()));
    }

    static ArrayList<String> titles(ArrayList<AppInfo> apps) {
        ArrayList<String> titles = new ArrayList<String>();
        for (AppInfo app : apps) {
            titles.add(app.title.toString());
        }
        return titles;
    }

    @Test
    public void aNewAppGoesToTheFirstFreeCellFromScreenOne() {
        // The screen order is 10 then 11, and cell (0, 0) of screen 11 is already taken.
        ArrayList<Long> screens = new ArrayList<Long>(Arrays.asList(10L, 11L));
        model.updateWorkspaceScreenOrder(TestApps.context(), screens);
        ShortcutInfo taken = new ShortcutInfo();
        taken.title = "taken";
        taken.intent = new Intent("x");
        LauncherModel.addItemToDatabase(TestApps.context(), taken, -100L, 11L, 0, 0);
        TestApps.install("p.news", "News", false, 1);
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "p.news");
        // The new app lands on screen 11, second in the order, at the next free cell (1, 0), while
        // screen 10 stays empty. It is also reported to bindAppsAdded and found by shortcutExists.
        assertEquals(Arrays.asList("taken -100 11 0 0", "News -100 11 1 0"), rows());
        assertEquals("News", bound.get(0).title.toString());
        assertTrue(LauncherModel.shortcutExists(TestApps.context(), "News", bound.get(0).getIntent()));
    }

    @Test
    public void aGameGoesIntoTheGameFolder() {
        FolderInfo folder = new FolderInfo();
        folder.title = "Games";
        LauncherModel.addFolderToDatabase(TestApps.context(), folder, -100L, 0L, 0, 0);
        GestureSettings.setGameFolderId(TestApps.context(), folder.id);
        TestApps.install("p.game", "Chess", true, 1);
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "p.game");
        // Row 1 comes after the folder's own row and holds Chess, with the folder's id as
        // container, screen 0 and cell (0, 0).
        assertEquals("Chess " + folder.id + " 0 0 0", rows().get(1));
        assertEquals(folder.id, bound.get(0).container);
    }

    @Test
    public void aRemovedAppLeavesTheDrawerAndTheDesktop() {
        ComponentName cn = TestApps.install("p.gone", "Gone", false, 1);
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "p.gone");
        // The added app gets one desktop row. Uninstalling deletes that row, reports the package
        // to bindPackageRemoved and drops the app from appsList.
        assertEquals(1, rows().size());
        TestApps.uninstall("p.gone");
        assertEquals(0, rows().size());
        assertEquals(Arrays.asList("p.gone"), removed);
        for (AppInfo app : model.appsList.data) {
            assertFalse(app.componentName.equals(cn));
        }
    }

    @Test
    public void aFolderIsDeletedWithItsItems() {
        FolderInfo folder = new FolderInfo();
        LauncherModel.addFolderToDatabase(TestApps.context(), folder, -100L, 0L, 1, 1);
        for (String title : new String[] {"a", "b"}) {
            ShortcutInfo item = new ShortcutInfo();
            item.title = title;
            item.intent = new Intent(title);
            LauncherModel.addShortcutToDatabase(TestApps.context(), item, folder.id, 0L, 0, 0);
            folder.add(item);
        }
        // One folder row plus two item rows.
        assertEquals(3, rows().size());
        // run is called directly, so deletion finishes before the checks. It deletes the items'
        // rows as well, empties itemsIdMap and removes the folder from foldersById.
        new ItemDeleter(TestApps.context().getContentResolver(), folder).run();
        assertEquals(0, rows().size());
        assertTrue(LauncherModel.itemsIdMap.isEmpty());
        assertFalse(LauncherModel.foldersById.containsKey(folder.id));
    }

    @Test
    public void theScreenOrderIsSaved() {
        model.updateWorkspaceScreenOrder(TestApps.context(), new ArrayList<Long>(Arrays.asList(5L, 3L, 9L)));
        // The order survives a round trip through the database and matches the static
        // workspaceScreens list.
        assertEquals(Arrays.asList(5L, 3L, 9L), new ArrayList<Long>(LauncherModel.loadWorkspaceScreensDb(TestApps.context()).values()));
        assertEquals(Arrays.asList(5L, 3L, 9L), LauncherModel.workspaceScreens);
        assertNotNull(AppManager.getLauncherProvider());
    }
}
