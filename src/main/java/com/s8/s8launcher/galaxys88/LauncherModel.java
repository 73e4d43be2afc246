/*
 * Loads and keeps the launcher's data: the drawer's app list in appsList, and the desktop's
 * screens, items and folders in static maps and lists that every model shares under bgLock.
 * loadWorkspace fills the static maps and lists from the content provider, and the add, move and
 * delete helpers write rows through the content resolver and update the maps. As a broadcast
 * receiver, the model reacts to package installs, removals and changes by updating the app list.
 * On its single worker thread it removes the desktop items of vanished components, then tells the
 * launcher through Callbacks on the main thread.
 */
package com.s8.s8launcher.galaxys88;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import com.s.ad.AdAppRecommendActivity;
import com.s.ad.AdConfig;
import com.s.ad.BatMobiAdService;
import com.s8.s8launcher.galaxys88.newrecommend.NewInstallNotifyService;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * The launcher's model: the installed apps, and the desktop's screens, items and folders as the
 * database holds them. It loads them, keeps them in step with package changes and writes changes
 * back, on its worker thread; results go to the launcher through Callbacks.
 */
public class LauncherModel extends BroadcastReceiver {
    /**
     * Guards the static item maps and lists; code on any thread that reads or writes them takes
     * this lock.
     */
    static final Object bgLock = new Object();
    /**
     * Every item read or added, by database id. Folders are also in foldersById and folderList,
     * and desktop-level items are also in workspaceItems.
     */
    static final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<Long, ItemInfo>();
    static final HashMap<Long, FolderInfo> foldersById = new HashMap<Long, FolderInfo>();
    static final ArrayList<ItemInfo> workspaceItems = new ArrayList<ItemInfo>();
    static final ArrayList<FolderInfo> folderList = new ArrayList<FolderInfo>();
    /**
     * Screen ids in rank order, as loadWorkspaceScreensDb returns them.
     */
    static final ArrayList<Long> workspaceScreens = new ArrayList<Long>();
    /** The desktop grid. */
    static final int cellCountX = 4;
    static final int cellCountY = 5;
    /**
     * One worker thread shared by all models; worker() starts it on demand.
     */
    static HandlerThread workerThread;
    static Handler worker;

    final Context context;
    final IconCache iconCache;
    final AllAppsList appsList = new AllAppsList();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A weak reference, so the model never keeps a finished launcher alive; each use reads it and
     * checks for null.
     */
    WeakReference<Callbacks> callbacksRef;

    LauncherModel(Context context, IconCache iconCache) {
        this.context = context;
        this.iconCache = iconCache;
    }

    static synchronized Handler worker() {
        // The thread starts on first use and again if it has died. The method is static
        // synchronized, so two callers never start two threads.
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new HandlerThread("launcher-loader");
            workerThread.start();
            worker = new Handler(workerThread.getLooper());
        }
        return worker;
    }

    void initialize(Callbacks callbacks) {
        callbacksRef = new WeakReference<Callbacks>(callbacks);
    }

    void runOnMainThread(Runnable r) {
        // On the main thread the runnable runs at once, in order with the caller; otherwise it is
        // queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    static Comparator<AppInfo> getAppComparator() {
        // The comparator gets a Collator for the default locale.
        return new AppInfoComparator(Collator.getInstance());
    }

    // Loading.

    /** The launcher activities of one package, or of all packages when it is null; this app's own left out. */
    ArrayList<AppInfo> loadApps(String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // The launcher's own activities never enter the drawer.
            if (!info.activityInfo.packageName.equals(context.getPackageName())) {
                apps.add(new AppInfo(pm, info, iconCache));
            }
        }
        return apps;
    }

    void loadAllApps() {
        ArrayList<AppInfo> apps = loadApps(null);
        // The whole list is replaced in one locked step, so readers never see it half filled.
        synchronized (appsList) {
            appsList.data.clear();
            appsList.data.addAll(apps);
        }
    }

    /** Reads the desktop's screens, items and folders; true when the database was new. */
    boolean loadWorkspace() {
        LauncherProvider provider = AppManager.getLauncherProvider();
        // True only when a provider exists and its takeNewDatabase reports a new database.
        boolean firstStart = provider != null && provider.takeNewDatabase();
        ContentResolver resolver = context.getContentResolver();
        synchronized (bgLock) {
            itemsIdMap.clear();
            foldersById.clear();
            workspaceItems.clear();
            folderList.clear();
            workspaceScreens.clear();
            // The values of the rank-keyed TreeMap come out in ascending rank.
            workspaceScreens.addAll(loadWorkspaceScreensDb(context).values());
            ArrayList<ShortcutInfo> inFolders = new ArrayList<ShortcutInfo>();
            // Sorted by container, screen, row and column, so desktop items and each folder's
            // contents come in reading order on each screen.
            Cursor c = resolver.query(LauncherSettings.CONTENT_URI, null, null, null, "container, screen, cellY, cellX");
            // With no cursor, the screens stay loaded, the item lists stay empty, and firstStart
            // is still returned.
            if (c == null) {
                return firstStart;
            }
            try {
                while (c.moveToNext()) {
                    ItemInfo item = readItem(c);
                    // Rows that readItem cannot turn into an item are skipped and never indexed.
                    if (item == null) {
                        continue;
                    }
                    itemsIdMap.put(item.id, item);
                    if (item instanceof FolderInfo) {
                        foldersById.put(item.id, (FolderInfo) item);
                        folderList.add((FolderInfo) item);
                    }
                    if (item.container == LauncherSettings.CONTAINER_DESKTOP) {
                        workspaceItems.add(item);
                    } else if (item.container > 0 && item instanceof ShortcutInfo) {
                        inFolders.add((ShortcutInfo) item);
                    }
                }
            } finally {
                c.close();
            }
            for (ShortcutInfo item : inFolders) {
                FolderInfo folder = foldersById.get(item.container);
                // A shortcut whose container matches no folder stays in itemsIdMap but appears in
                // no folder.
                if (folder != null) {
                    folder.add(item);
                }
            }
        }
        return firstStart;
    }

    ItemInfo readItem(Cursor c) {
        int type = c.getInt(c.getColumnIndexOrThrow("itemType"));
        ItemInfo item;
        if (type == ItemInfo.ITEM_TYPE_FOLDER) {
            item = new FolderInfo();
        } else if (type == ItemInfo.ITEM_TYPE_APPWIDGET) {
            item = new LauncherAppWidgetInfo(c.getInt(c.getColumnIndexOrThrow("appWidgetId")));
        } else {
            ShortcutInfo shortcut = new ShortcutInfo();
            // Any type other than folder or widget is read as a shortcut and needs an intent that
            // parses; a row whose intent does not parse makes readItem return null.
            try {
                shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
            } catch (Exception e) {
                return null;
            }
            // A stored icon blob becomes the shortcut's bitmap; without one, the icon field is
            // left unset.
            byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
            if (icon != null) {
                shortcut.icon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            }
            item = shortcut;
        }
        // The stored type replaces the one the constructor set.
        item.itemType = type;
        item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        item.title = c.getString(c.getColumnIndexOrThrow("title"));
        item.container = c.getLong(c.getColumnIndexOrThrow("container"));
        item.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
        item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
        item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
        item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
        item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
        return item;
    }

    /** Screen ids by rank. */
    static TreeMap<Integer, Long> loadWorkspaceScreensDb(Context context) {
        // Keyed by screenRank, so iteration gives screen ids in rank order; when two rows share a
        // rank, only the last one read is kept.
        TreeMap<Integer, Long> screens = new TreeMap<Integer, Long>();
        Cursor c = context.getContentResolver().query(LauncherSettings.SCREENS_URI, null, null, null, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    screens.put(c.getInt(c.getColumnIndexOrThrow("screenRank")), c.getLong(c.getColumnIndexOrThrow("_id")));
                }
            } finally {
                c.close();
            }
        }
        return screens;
    }

    void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        // Runs on the calling thread, with a copy of the list so that later changes by the caller
        // do not reach it.
        new ScreenRankUpdater(this, context.getContentResolver(), LauncherSettings.SCREENS_URI, new ArrayList<Long>(screens)).run();
    }

    /** Fills a new desktop from the installed apps; games go into a new game folder. */
    void addAppsToDesktop(final ArrayList<AppInfo> apps) {
        // Read now, on the calling thread, and handed to the task posted below.
        final Callbacks callbacks = callbacksRef == null ? null : callbacksRef.get();
        worker().post(new Runnable() {
            public void run() {
                boolean hasGame = false;
                for (AppInfo app : apps) {
                    // One app with the category "game" is enough; a game folder is made only when
                    // no game folder id is stored yet (an id of 0 or less).
                    hasGame |= "game".equals(app.category);
                }
                if (hasGame && GestureSettings.getGameFolderId(context) <= 0) {
                    createGameFolder();
                }
                new ItemLoadTask(LauncherModel.this, context, new ArrayList<AppInfo>(apps), new ArrayList<AppInfo>(), callbacks).run();
            }
        });
    }

    void createGameFolder() {
        LauncherProvider provider = AppManager.getLauncherProvider();
        ArrayList<Long> screens = new ArrayList<Long>(loadWorkspaceScreensDb(context).values());
        // With no screens in the database, one new screen is created and its rank saved first, so
        // the folder has somewhere to go.
        if (screens.isEmpty()) {
            screens.add(provider.generateNewScreenId());
            updateWorkspaceScreenOrder(context, screens);
        }
        // The search starts at the first screen. When every cell of every screen is taken, no
        // folder is made and no id is stored, so a later call tries again.
        Pair<Long, int[]> space = findSpaceForItem(context, 0, screens);
        if (space != null) {
            FolderInfo folder = new FolderInfo();
            folder.title = context.getString(R.string.game_folder);
            addFolderToDatabase(context, folder, LauncherSettings.CONTAINER_DESKTOP, space.first, space.second[0], space.second[1]);
            // folder.id was set by the insert above, so the stored id matches the new row.
            GestureSettings.setGameFolderId(context, folder.id);
        }
    }

    // Database writes.

    static boolean shortcutExists(Context context, String title, Intent intent) {
        // Matches on the exact title and the intent's URI string; a null cursor counts as no
        // match.
        Cursor c = context.getContentResolver().query(LauncherSettings.CONTENT_URI, new String[] {"_id"},
                "title=? AND intent=?", new String[] {title, intent.toUri(0)}, null);
        if (c == null) {
            return false;
        }
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** The first free cell of a desktop screen, from startScreen on; null when all are full. */
    static Pair<Long, int[]> findSpaceForItem(Context context, int startScreen, ArrayList<Long> screens) {
        // Only a single free cell is looked for; the span of the item to be placed there is not
        // checked.
        for (int i = startScreen; i < screens.size(); i++) {
            boolean[][] occupied = new boolean[cellCountX][cellCountY];
            Cursor c = context.getContentResolver().query(LauncherSettings.CONTENT_URI,
                    new String[] {"cellX", "cellY", "spanX", "spanY"}, "container=? AND screen=?",
                    new String[] {String.valueOf(LauncherSettings.CONTAINER_DESKTOP), String.valueOf(screens.get(i))}, null);
            if (c != null) {
                try {
                    while (c.moveToNext()) {
                        // Each desktop item marks every cell of its span, clipped to the 4 by 5
                        // grid; cells at negative positions are skipped.
                        for (int x = c.getInt(0); x < c.getInt(0) + c.getInt(2) && x < cellCountX; x++) {
                            for (int y = c.getInt(1); y < c.getInt(1) + c.getInt(3) && y < cellCountY; y++) {
                                if (x >= 0 && y >= 0) {
                                    occupied[x][y] = true;
                                }
                            }
                        }
                    }
                } finally {
                    c.close();
                }
            }
            // Scans row by row, left to right. For example, with an item at (0,0) spanning 2x1 and
            // another at (2,0), the first free cell is (3,0); a full row moves the scan on to
            // (0,1).
            for (int y = 0; y < cellCountY; y++) {
                for (int x = 0; x < cellCountX; x++) {
                    if (!occupied[x][y]) {
                        return Pair.create(screens.get(i), new int[] {x, y});
                    }
                }
            }
        }
        return null;
    }

    /** Adds a new item (id -1) to the database, or moves an existing one; the in-memory lists follow. */
    static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        if (item.id == ItemInfo.NO_ID) {
            addItemToDatabase(context, item, container, screenId, cellX, cellY);
            return;
        }
        // For an existing item, these fields are set here and its whole row is written again
        // through onAddToDatabase to its own URI.
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        context.getContentResolver().update(LauncherSettings.getContentUri(item.id), values, null, null);
    }

    static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        LauncherProvider provider = AppManager.getLauncherProvider();
        // The provider hands out the id, which goes into the row as _id, so the database and
        // itemsIdMap share it.
        item.id = provider.generateNewItemId();
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        values.put("_id", item.id);
        context.getContentResolver().insert(LauncherSettings.CONTENT_URI, values);
        // The item is indexed right after the insert. Only desktop-level items join
        // workspaceItems; an item placed in a folder is not added to that folder's contents here.
        synchronized (bgLock) {
            itemsIdMap.put(item.id, item);
            if (item instanceof FolderInfo) {
                foldersById.put(item.id, (FolderInfo) item);
                folderList.add((FolderInfo) item);
            }
            if (container == LauncherSettings.CONTAINER_DESKTOP) {
                workspaceItems.add(item);
            }
        }
    }

    static void addFolderToDatabase(Context context, FolderInfo folder, long container, long screenId, int cellX, int cellY) {
        addItemToDatabase(context, folder, container, screenId, cellX, cellY);
    }

    static void addShortcutToDatabase(Context context, ShortcutInfo item, long container, long screenId, int cellX, int cellY) {
        addItemToDatabase(context, item, container, screenId, cellX, cellY);
    }

    static void deleteItemFromDatabase(Context context, ItemInfo item) {
        context.getContentResolver().delete(LauncherSettings.getContentUri(item.id), null, null);
        synchronized (bgLock) {
            itemsIdMap.remove(item.id);
            workspaceItems.remove(item);
            // An item in a folder has the folder's id as its container, so this also removes it
            // from that folder's contents.
            FolderInfo folder = foldersById.get(item.container);
            if (folder != null) {
                folder.contents.remove(item);
            }
        }
    }

    // Package changes.

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The data is a package: URI, and its scheme-specific part is the package name.
        String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (pkg == null) {
            return;
        }
        // An app update sends REMOVED and then ADDED, both with EXTRA_REPLACING. The removal is
        // ignored and the addition falls through to packageChanged, so an update never removes the
        // desktop icons of components that still exist.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
            packageAdded(pkg);
            // The new app's recommendation popup.
            context.startService(new Intent(context, NewInstallNotifyService.class).putExtra("extra_pkg", pkg));
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
            removeItems(new PackageNameFilter(this, pkg), pkg);
        } else if (Intent.ACTION_PACKAGE_CHANGED.equals(action) || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            packageChanged(pkg);
        }
    }

    void packageAdded(String pkg) {
        // Only the new package's launcher activities are appended; the rest of the list is
        // untouched.
        ArrayList<AppInfo> added = loadApps(pkg);
        synchronized (appsList) {
            appsList.data.addAll(added);
        }
        Callbacks callbacks = callbacksRef == null ? null : callbacksRef.get();
        // Callbacks are read now and handed to the task, which runs on the worker.
        worker().post(new ItemLoadTask(this, context, new ArrayList<AppInfo>(added), added, callbacks));
    }

    /** Drops the components of the package that are gone, and refreshes the titles and icons of the rest. */
    void packageChanged(String pkg) {
        // The whole cache is cleared, not just this package, so every icon and title is reloaded
        // on its next use.
        iconCache.flush();
        ArrayList<AppInfo> apps = loadApps(pkg);
        synchronized (appsList) {
            // Iterates over a copy because entries are removed from appsList.data inside the loop.
            for (AppInfo app : new ArrayList<AppInfo>(appsList.data)) {
                if (app.componentName.getPackageName().equals(pkg)) {
                    appsList.data.remove(app);
                    boolean stays = false;
                    for (AppInfo now : apps) {
                        stays |= now.componentName.equals(app.componentName);
                    }
                    if (!stays) {
                        // removeItems locks appsList again while this method holds it; Java
                        // monitors are reentrant, so this does not block.
                        removeItems(new ComponentNameFilter(this, app.componentName), pkg);
                    }
                }
            }
            // The package's current activities are appended at the end, whether they were there
            // before or are new.
            appsList.data.addAll(apps);
        }
    }

    /** Removes the matching apps from the drawer list, and their icons from the desktop, folders and database. */
    void removeItems(final ItemMatcher matcher, final String pkg) {
        synchronized (appsList) {
            // The drawer list is filtered at once, on the calling thread; desktop items are
            // handled later, on the worker.
            for (AppInfo app : new ArrayList<AppInfo>(appsList.data)) {
                if (matcher.filterItem(null, app, app.componentName)) {
                    appsList.data.remove(app);
                }
            }
        }
        worker().post(new Runnable() {
            public void run() {
                ArrayList<ItemInfo> removed = new ArrayList<ItemInfo>();
                synchronized (bgLock) {
                    for (ItemInfo item : itemsIdMap.values()) {
                        // Items without an intent or a component are never matched; each item's
                        // folder, or null, goes to the matcher along with it.
                        ComponentName cn = item.getIntent() == null ? null : item.getIntent().getComponent();
                        if (cn != null && matcher.filterItem(foldersById.get(item.container), item, cn)) {
                            removed.add(item);
                        }
                    }
                }
                // Deletion happens after the lock is released and outside the iteration, since
                // deleteItemFromDatabase changes itemsIdMap and takes bgLock itself.
                for (ItemInfo item : removed) {
                    deleteItemFromDatabase(context, item);
                }
                runOnMainThread(new Runnable() {
                    public void run() {
                        // Read on the main thread at delivery time, so a launcher that is gone by
                        // then is simply not told.
                        Callbacks callbacks = callbacksRef == null ? null : callbacksRef.get();
                        if (callbacks != null) {
                            callbacks.bindPackageRemoved(pkg);
                        }
                    }
                });
            }
        });
    }

    // Desktop ads, from the ad service when it is enabled.

    static void checkAds(Context context) {
        // Ads load only when the ad setting reports them enabled.
        if (AdAppRecommendActivity.isAdEnabled(context)) {
            BatMobiAdService.loadAds(context, AdConfig.getParam(context));
        }
    }

    static void refreshDesktopAds(Context context) throws URISyntaxException {
        checkAds(context);
    }

    static void updateDesktopAds(Context context, boolean force, String reason) {
        // Without force, nothing happens.
        if (force) {
            checkAds(context);
        }
    }
}
