package com.s8.s8launcher.galaxys88;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.telvovia.slidingmenu.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home activity: the desktop's pages of icons and folders, loaded from the model and kept in
 * step with it.
 */
public class Launcher extends BaseActivity implements Callbacks, View.OnClickListener, View.OnLongClickListener {
    static final int APPWIDGET_HOST_ID = 1024;

    /** The desktop of the running launcher. */
    static Workspace workspace;
    static LauncherData launcherData;
    /** The delay of the edit mode's buttons, in ms. */
    static int clickDelay = 100;
    /** The apps whose unread counts the handler's messages 2013-2015 carry: "package;class;label;". */
    static String defaultBadgeComponent1 = "com.android.dialer;com.android.dialer.main.impl.MainActivity;Phone;";
    static String defaultBadgeComponent2 = "com.google.android.apps.messaging;com.google.android.apps.messaging.ui.ConversationListActivity;Messages;";
    static String defaultBadgeComponent3 = "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;Gmail;";
    /** The phone and messaging apps, "package;class", whose icons the theme draws by role. */
    static String phoneAppFlag = "com.android.dialer;com.android.dialer.main.impl.MainActivity";
    static String smsAppFlag = "com.google.android.apps.messaging;com.google.android.apps.messaging.ui.ConversationListActivity";
    /** Whether the store has new themes and new picks. */
    static boolean themeIconEnabled;
    static boolean picksIconEnabled;

    LauncherModel model;
    IconCache iconCache;
    LauncherHandler handler;
    final Handler statsHandler = new Handler();
    Runnable dailyStatsTask;
    Runnable deferredStartupRunnable;
    final LauncherState launcherState = new LauncherState();
    DragLayer dragLayer;
    AnimatedLayout editPanel;
    View previewStrip;
    ViewGroup previewContainer;
    View appsCustomizeTabHost;
    Folder openFolder;
    /** The open folder's view on the drag layer, removed when the folder has closed. */
    View folderIconView;
    AppWidgetHost appWidgetHost;
    final HashMap<View, AppWidgetProviderInfo> widgetsToAdvance = new HashMap<View, AppWidgetProviderInfo>();
    /** Where the item being added goes; container -1 when no add is pending. */
    final ItemInfo pendingAddInfo = new ItemInfo();
    final boolean[] clearOnScreenOffFlags = new boolean[1];
    String customBadgeComponent1;
    String customBadgeComponent2;
    String customBadgeComponent3;
    String customBadgeComponent4;
    String customBadgeComponent5;
    boolean userPresent = true;
    boolean visible;
    String boundIconTheme;
    ScreenStateReceiver screenStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager app = AppManager.getInstance();
        model = app.getModel();
        iconCache = app.getIconCache();
        model.initialize(this);
        handler = new LauncherHandler(this);
        appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        boundIconTheme = GestureSettings.getIconThemePackage(this);
        setContentView(R.layout.launcher);
        setupViews();
        updateUnreadApps();

        screenStateReceiver = new ScreenStateReceiver(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenStateReceiver, screenFilter);

        deferredStartupRunnable = new CleanupWidgetTask(this);
        dailyStatsTask = new DailyStatsTask(this);
        statsHandler.post(dailyStatsTask);
        LauncherModel.worker().post(new AdStatsTracker(getApplicationContext()));
        new LoadDataTask(this).execute();
    }

    void setupViews() {
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        workspace = (Workspace) findViewById(R.id.workspace);
        workspace.setOnLongClickListener(this);
        workspace.getViewTreeObserver().addOnDrawListener(new FirstDrawListener(this));
        editPanel = (AnimatedLayout) findViewById(R.id.edit_panel);
        previewStrip = findViewById(R.id.preview_strip);
        previewContainer = (ViewGroup) findViewById(R.id.preview_container);
    }

    // Loading and binding.

    /** Loads the apps and the desktop (on a background thread). */
    static void fillData(Launcher launcher, LauncherData data) {
        launcher.model.loadAllApps();
        data.firstStart = launcher.model.loadWorkspace();
        synchronized (launcher.model.appsList) {
            data.apps.addAll(launcher.model.appsList.data);
        }
    }

    static void fillDataInThread(final Launcher launcher, final LauncherData data) {
        fillData(launcher, data);
        launcher.runOnUiThread(() -> {
            launcherData = data;
            launcher.onDataLoaded();
        });
    }

    void onDataLoaded() {
        LauncherData data = launcherData;
        bindWorkspace();
        if (data.firstStart) {
            model.addAppsToDesktop(data.apps);
        }
    }

    void bindWorkspace() {
        workspace.removeAllScreens();
        ArrayList<ItemInfo> items;
        synchronized (LauncherModel.bgLock) {
            for (Long screenId : LauncherModel.workspaceScreens) {
                workspace.addScreen(screenId);
            }
            items = new ArrayList<ItemInfo>(LauncherModel.workspaceItems);
        }
        for (ItemInfo item : items) {
            bindItem(item);
        }
        workspace.moveToScreen(-1, false);
    }

    View bindItem(ItemInfo item) {
        View view;
        if (item instanceof ShortcutInfo) {
            BubbleTextView icon = (BubbleTextView) LayoutInflater.from(this).inflate(R.layout.application, null, false);
            icon.applyFromShortcutInfo((ShortcutInfo) item, iconCache);
            view = icon;
        } else if (item instanceof AppInfo2) {
            FolderIcon folder = (FolderIcon) LayoutInflater.from(this).inflate(R.layout.folder_icon, null, false);
            folder.bind((AppInfo2) item, iconCache);
            view = folder;
        } else {
            return null;
        }
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        workspace.addInScreen(view, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
        return view;
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated, ArrayList<ItemInfo> addAnimated,
            ArrayList<AppInfo> addedApps) {
        boolean wasEmpty = workspace.getPageCount() == 0;
        synchronized (LauncherModel.bgLock) {
            for (int i = 0; i < LauncherModel.workspaceScreens.size(); i++) {
                if (workspace.getScreenWithId(LauncherModel.workspaceScreens.get(i)) == null) {
                    workspace.addScreen(LauncherModel.workspaceScreens.get(i), i);
                }
            }
        }
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>(addNotAnimated);
        items.addAll(addAnimated);
        for (ItemInfo item : items) {
            if (item.container == LauncherSettings.CONTAINER_DESKTOP) {
                bindItem(item);
            } else if (findFolderIcon(item.container) == null && LauncherModel.foldersById.containsKey(item.container)) {
                // A folder made by the model on its own thread (the game folder) shows with its first item.
                bindItem(LauncherModel.foldersById.get(item.container));
            } else {
                refreshFolder(item.container);
            }
        }
        if (wasEmpty) {
            workspace.moveToScreen(-1, false);
        }
    }

    @Override
    public void bindPackageRemoved(String packageName) {
        for (int i = 0; i < workspace.getPageCount(); i++) {
            CellLayout page = (CellLayout) workspace.getPageAt(i);
            for (int j = page.getChildCount() - 1; j >= 0; j--) {
                Object tag = page.getChildAt(j).getTag();
                if (tag instanceof ShortcutInfo && !LauncherModel.itemsIdMap.containsKey(((ShortcutInfo) tag).id)) {
                    page.removeViewAt(j);
                } else if (tag instanceof AppInfo2) {
                    ((FolderIcon) page.getChildAt(j)).bind((AppInfo2) tag, iconCache);
                }
            }
        }
    }

    void refreshFolder(long folderId) {
        View icon = findFolderIcon(folderId);
        if (icon != null) {
            ((FolderIcon) icon).bind((AppInfo2) icon.getTag(), iconCache);
        }
    }

    View findFolderIcon(long folderId) {
        for (int i = 0; i < workspace.getPageCount(); i++) {
            CellLayout page = (CellLayout) workspace.getPageAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                Object tag = page.getChildAt(j).getTag();
                if (tag instanceof AppInfo2 && ((AppInfo2) tag).id == folderId) {
                    return page.getChildAt(j);
                }
            }
        }
        return null;
    }

    // Icons and folders.

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            startActivitySafely(((ShortcutInfo) tag).intent);
            if (openFolder != null) {
                closeFolder(false);
            }
        } else if (tag instanceof AppInfo2) {
            openFolder((FolderIcon) v);
        }
    }

    boolean startActivitySafely(Intent intent) {
        try {
            startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof CellLayout || v == workspace) {
            workspace.setEditMode(true);
            return true;
        }
        return false;
    }

    void openFolder(FolderIcon icon) {
        if (openFolder != null) {
            return;
        }
        Folder folder = (Folder) LayoutInflater.from(this).inflate(R.layout.user_folder, dragLayer, false);
        folder.bind(icon, this);
        dragLayer.addView(folder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        openFolder = folder;
        folderIconView = folder;
        icon.setVisibility(View.INVISIBLE);
        ((View) icon.getParent()).setAlpha(0.5f);
        folder.setScaleX(0.5f);
        folder.setScaleY(0.5f);
        folder.setAlpha(0f);
        ObjectAnimator.ofPropertyValuesHolder(folder, PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f), PropertyValuesHolder.ofFloat("alpha", 1f)).setDuration(200).start();
    }

    void closeFolder(boolean animate) {
        Folder folder = openFolder;
        if (folder == null) {
            return;
        }
        openFolder = null;
        ObjectAnimator close = ObjectAnimator.ofPropertyValuesHolder(folder, PropertyValuesHolder.ofFloat("scaleX", 0.5f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f), PropertyValuesHolder.ofFloat("alpha", 0f));
        close.setDuration(animate ? 200 : 0);
        close.addListener(new FolderCloseListener(this, (ViewGroup) folder.folderIcon.getParent(), folder.folderIcon));
        close.start();
    }

    @Override
    public void onBackPressed() {
        if (openFolder != null) {
            closeFolder(true);
        } else if (workspace.state == WorkspaceState.OVERVIEW) {
            workspace.setEditMode(false);
        } else if (previewStrip.getVisibility() == View.VISIBLE) {
            workspace.setOverviewVisible(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            // Home while home: close what is open, else go to the default screen.
            boolean wasHome = openFolder == null && workspace.state == WorkspaceState.NORMAL;
            closeFolder(false);
            workspace.post(new ResumeRunnable());
            if (wasHome) {
                workspace.post(new ResetPageRunnable(this));
            }
        }
    }

    /** Leaves the edit mode and the screen previews. */
    static void resetLauncherState() {
        if (workspace != null) {
            if (workspace.state == WorkspaceState.OVERVIEW) {
                workspace.setEditMode(false);
            }
            workspace.setOverviewVisible(false);
        }
    }

    // Screen previews (LauncherHandler message 3001).

    void addPreview(Bitmap preview) {
        ImageView view = new ImageView(this);
        view.setImageBitmap(preview);
        view.setBackgroundResource(R.drawable.preview_background);
        int margin = getResources().getDimensionPixelSize(R.dimen.preview_margin);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(margin, margin, margin, margin);
        view.setOnClickListener(new PreviewClickListener(this));
        previewContainer.addView(view, lp);
    }

    // Unread badges (LauncherHandler messages 2013-2023).

    /** Reads the apps chosen for badges again. */
    void updateUnreadApps() {
        customBadgeComponent1 = GestureSettings.getPrefString(this, "pref_badge_app_1");
        customBadgeComponent2 = GestureSettings.getPrefString(this, "pref_badge_app_2");
        customBadgeComponent3 = GestureSettings.getPrefString(this, "pref_badge_app_3");
        customBadgeComponent4 = GestureSettings.getPrefString(this, "pref_badge_app_4");
        customBadgeComponent5 = GestureSettings.getPrefString(this, "pref_badge_app_5");
    }

    /** Shows the count on the icons of "package;class;...", on the desktop and in folders. */
    static void updateAppBadge(Launcher launcher, String component, int count) {
        String[] parts = component == null ? new String[0] : component.split(";");
        if (parts.length < 2) {
            return;
        }
        ComponentName name = new ComponentName(parts[0], parts[1]);
        synchronized (LauncherModel.bgLock) {
            for (ItemInfo item : LauncherModel.itemsIdMap.values()) {
                if (item instanceof ShortcutInfo && item.getIntent() != null && name.equals(item.getIntent().getComponent())) {
                    ((ShortcutInfo) item).unreadCount = count;
                }
            }
        }
        workspace.invalidate();
        for (int i = 0; i < workspace.getPageCount(); i++) {
            CellLayout page = (CellLayout) workspace.getPageAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                page.getChildAt(j).invalidate();
                if (page.getChildAt(j) instanceof FolderIcon) {
                    ((FolderIcon) page.getChildAt(j)).bind((AppInfo2) page.getChildAt(j).getTag(), launcher.iconCache);
                }
            }
        }
    }

    // Themed icons.

    LauncherState getLauncherState() {
        return launcherState;
    }

    /** After an icon theme change, draws every desktop icon again from the cache. */
    void updateThemedIcons() {
        iconCache.flush();
        int iconSize = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        for (int i = 0; i < workspace.getPageCount(); i++) {
            CellLayout page = (CellLayout) workspace.getPageAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                Object tag = page.getChildAt(j).getTag();
                if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).itemType == ItemInfo.ITEM_TYPE_APPLICATION) {
                    ShortcutInfo info = (ShortcutInfo) tag;
                    ComponentName cn = info.intent.getComponent();
                    info.icon = null;
                    if (cn != null) {
                        ((BubbleTextView) page.getChildAt(j)).applyFromShortcutInfo(info, iconCache);
                    }
                } else if (tag instanceof AppInfo2) {
                    for (ShortcutInfo item : ((AppInfo2) tag).contents) {
                        item.icon = null;
                    }
                    ((FolderIcon) page.getChildAt(j)).bind((AppInfo2) tag, iconCache);
                }
            }
        }
    }

    /** Fills the theme's roles: the default phone and messaging apps. */
    void updateThemeIconMap() {
        ResolveInfo dialer = getPackageManager().resolveActivity(new Intent(Intent.ACTION_DIAL), 0);
        ResolveInfo sms = getPackageManager().resolveActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), 0);
        launcherState.themeIconMap.types.clear();
        if (dialer != null && dialer.activityInfo != null) {
            launcherState.themeIconMap.types.put(new ComponentName(dialer.activityInfo.packageName, dialer.activityInfo.name).toString(), "theme_phone");
        }
        if (sms != null && sms.activityInfo != null) {
            launcherState.themeIconMap.types.put(new ComponentName(sms.activityInfo.packageName, sms.activityInfo.name).toString(), "theme_sms");
        }
    }

    // Widgets' auto advance and the running state.

    /** Advances the widgets while the desktop shows and the user is there. */
    void updateRunning() {
        handler.removeMessages(1);
        if (userPresent && visible && !widgetsToAdvance.isEmpty()) {
            startAutoAdvance(this);
        }
    }

    static void startAutoAdvance(Launcher launcher) {
        launcher.handler.removeMessages(1);
        launcher.handler.sendEmptyMessageDelayed(1, 20000);
    }

    void showWorkspace() {
        closeFolder(false);
        if (workspace.state == WorkspaceState.OVERVIEW) {
            workspace.setEditMode(false);
        }
    }

    /** The edit mode's buttons give pressed feedback. */
    static boolean handleTouch(Launcher launcher, View view, MotionEvent event) {
        float scale = event.getActionMasked() == MotionEvent.ACTION_DOWN ? 0.9f : 1f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        updateThemeIconMap();
        String theme = GestureSettings.getIconThemePackage(this);
        if (!theme.equals(boundIconTheme)) {
            boundIconTheme = theme;
            updateThemedIcons();
        }
        workspace.post(new WorkspaceRefresher(this));
        updateRunning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
        updateRunning();
    }

    @Override
    protected void onStart() {
        super.onStart();
        appWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        appWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenStateReceiver);
        statsHandler.removeCallbacks(dailyStatsTask);
        handler.removeMessages(1);
        if (workspace == findViewById(R.id.workspace)) {
            workspace = null;
        }
        super.onDestroy();
    }
}
