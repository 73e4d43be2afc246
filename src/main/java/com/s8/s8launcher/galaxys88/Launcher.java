package com.s8.s8launcher.galaxys88;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.s.ad.AdAppRecommendActivity;
import com.s8.s8launcher.galaxys88.service.PersistentService;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.theme.store.KKStoreTabHostActivity;
import com.s8.s8launcher.galaxys88.util.GestureActionHelper;
import com.umeng.update.UmengUpdateAgent;
import com.telvovia.slidingmenu.BaseActivity;
import com.telvovia.slidingmenu.SidebarFragment;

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
    AppsCustomizeTabHost appsCustomizeTabHost;
    AppsCustomizePagedView appsCustomizeContent;
    /** The drawer's container, hidden when the desktop comes back. */
    View allAppsContainer;
    /** Keeps touches away while the drawer comes in. */
    DragLayer allAppsTransitionListener;
    AnimatorSet stateAnimation;
    AppsSearchView searchView;
    boolean appsShowing;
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
    /** The system UI state the gestures set: 1008 while the notifications expand, 1792 or 1796 (full screen) after. */
    public int statusBarState;
    View systemButtonPanel;
    /** The sidebar's panel and the animations between it and the desktop. */
    SlidingPanel slidingPanel;
    Animation hideAnimation;
    boolean sidebarShowing;
    LauncherBroadcastReceiver broadcastReceiver;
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
        broadcastReceiver = new LauncherBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"ACTION_DRAWER_ADD_FOLDER_EVENT", "ACTION_UNREAD_UPDATE_APP",
                "ACTION_KK_THEME_ICON_CHANGE", "ACTION_KK_PICKS_ICON_CHANGE", "ACTION_UPDATA_BATMOBIAD", "bat_ad_check_action",
                "dyn_ad_updata", "dyn_adchange_action", "updata_ad_icon_action", "UPDATE_DESKTOP_ICON",
                "ACTION_UPDATA_DRAWER_SOFT", "ACTION_ADD_DESKTOP_AD_ICON"}) {
            filter.addAction("com.s8.s8launcher.galaxys88." + action);
        }
        filter.addAction("com.kk.launcher.ACTION_APPLY_THEME");
        filter.addAction(getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION");
        registerReceiver(broadcastReceiver, filter);
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
        UmengUpdateAgent.update(this);
        applyFullscreen(GestureSettings.isFullscreen(this));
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
        appsCustomizeTabHost = (AppsCustomizeTabHost) findViewById(R.id.apps_customize_pane);
        appsCustomizeContent = (AppsCustomizePagedView) findViewById(R.id.apps_preview_pager);
        allAppsContainer = appsCustomizeTabHost;
        allAppsTransitionListener = dragLayer;
        searchView = (AppsSearchView) findViewById(R.id.search_bar);
        searchView.searchInput.setOnLongClickListener(new RemoveSearchLongClickListener(this));
        updateSearchBar();
        systemButtonPanel = findViewById(R.id.system_button_panel);
        findViewById(R.id.edit_wallpaper).setOnClickListener(new EditModeWallpaperClickListener(this));
        findViewById(R.id.edit_widgets).setOnClickListener(new EditModeClickListener(this));
        findViewById(R.id.edit_settings).setOnClickListener(new EditModeSettingClickListener(this));
        findViewById(R.id.edit_system_buttons).setOnClickListener(new SystemButtonClickListener(this));
        WorkspaceTouchListener touchListener = new WorkspaceTouchListener(this);
        for (int id : new int[] {R.id.edit_wallpaper, R.id.edit_widgets, R.id.edit_settings, R.id.edit_system_buttons}) {
            findViewById(id).setOnTouchListener(touchListener);
        }
        findViewById(R.id.all_apps_button).setOnLongClickListener(new EditModeLongClickListener(this));
        slidingPanel = (SlidingPanel) findViewById(R.id.sliding_panel);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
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
        appsCustomizeContent.setApps(data.apps);
        AppsSearchView.setAllApps(new ArrayList<AppInfo>(data.apps));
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
        } else if (item instanceof FolderInfo) {
            FolderIcon folder = (FolderIcon) LayoutInflater.from(this).inflate(R.layout.folder_icon, null, false);
            folder.bind((FolderInfo) item, iconCache);
            view = folder;
        } else {
            return bindAppWidget((LauncherAppWidgetInfo) item);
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
            FolderInfo folder = LauncherModel.foldersById.get(item.container);
            if (item.container == LauncherSettings.CONTAINER_DESKTOP) {
                bindItem(item);
            } else if (folder != null) {
                // An app that the model put in a folder (a game into the game folder); the folder
                // itself shows with its first item when the model made it on its own thread.
                if (item instanceof ShortcutInfo && !folder.contents.contains(item)) {
                    folder.add((ShortcutInfo) item);
                }
                if (findFolderIcon(folder.id) == null) {
                    bindItem(folder);
                } else {
                    refreshFolder(folder.id);
                }
            }
        }
        if (wasEmpty) {
            workspace.moveToScreen(-1, false);
        }
        if (!addedApps.isEmpty()) {
            appsCustomizeContent.addApps(addedApps);
            AppsSearchView.allApps.addAll(addedApps);
        }
    }

    @Override
    public void bindPackageRemoved(String packageName) {
        appsCustomizeContent.removePackage(packageName);
        AppsSearchView.setAllApps(new ArrayList<AppInfo>(appsCustomizeContent.apps));
        sendBroadcast(new Intent("action_remove_app_icon").setPackage(getPackageName()));
        for (int i = 0; i < workspace.getPageCount(); i++) {
            CellLayout page = (CellLayout) workspace.getPageAt(i);
            for (int j = page.getChildCount() - 1; j >= 0; j--) {
                Object tag = page.getChildAt(j).getTag();
                if (tag instanceof ShortcutInfo && !LauncherModel.itemsIdMap.containsKey(((ShortcutInfo) tag).id)) {
                    page.removeViewAt(j);
                } else if (tag instanceof FolderInfo) {
                    ((FolderIcon) page.getChildAt(j)).bind((FolderInfo) tag, iconCache);
                }
            }
        }
    }

    void refreshFolder(long folderId) {
        View icon = findFolderIcon(folderId);
        if (icon != null) {
            ((FolderIcon) icon).bind((FolderInfo) icon.getTag(), iconCache);
        }
    }

    View findFolderIcon(long folderId) {
        for (int i = 0; i < workspace.getPageCount(); i++) {
            CellLayout page = (CellLayout) workspace.getPageAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                Object tag = page.getChildAt(j).getTag();
                if (tag instanceof FolderInfo && ((FolderInfo) tag).id == folderId) {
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
        } else if (tag instanceof AppInfo) {
            startActivitySafely(((AppInfo) tag).intent);
            AppsSearchView.dismissSearch(searchView);
        } else if (tag instanceof FolderInfo) {
            openFolder((FolderIcon) v);
        } else if (tag instanceof AppWidgetProviderInfo) {
            addAppWidget((AppWidgetProviderInfo) tag);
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
        if (sidebarShowing) {
            closeSidebar();
        } else if (openFolder != null) {
            closeFolder(true);
        } else if (appsShowing) {
            workspace.post(new DrawerToggleTask(this, true));
        } else if (systemButtonPanel.getVisibility() == View.VISIBLE) {
            systemButtonPanel.setVisibility(View.GONE);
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
            boolean wasHome = openFolder == null && !appsShowing && workspace.state == WorkspaceState.NORMAL;
            if (wasHome && GestureSettings.isHomeButtonLockEnabled(this)) {
                // The home button on the home screen turns the screen off.
                lockScreen();
            }
            systemButtonPanel.setVisibility(View.GONE);
            if (appsShowing) {
                showWorkspace(true, null);
            }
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
                    ((FolderIcon) page.getChildAt(j)).bind((FolderInfo) page.getChildAt(j).getTag(), launcher.iconCache);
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
                        workspace.post(new ThemeIconUpdateTask(this, cn.getPackageName() + ";" + cn.getClassName(), page, iconSize));
                    }
                } else if (tag instanceof FolderInfo) {
                    for (ShortcutInfo item : ((FolderInfo) tag).contents) {
                        item.icon = null;
                    }
                    ((FolderIcon) page.getChildAt(j)).bind((FolderInfo) tag, iconCache);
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
        showWorkspace(false, null);
    }

    // The drawer.

    public View getWorkspace() {
        return workspace;
    }

    /** The desktop's button: the drawer comes in. */
    public void openAllApps(View view) {
        systemButtonPanel.setVisibility(View.GONE);
        view.post(new DrawerToggleTask(this, false));
    }

    void showAllApps() {
        showAllApps(true, TabType.Applications, false);
    }

    /** Shows the drawer on the apps or the widgets. */
    public void showAllApps(boolean animated, TabType type, boolean resetPage) {
        closeFolder(false);
        if (workspace.state == WorkspaceState.OVERVIEW) {
            workspace.setEditMode(false);
        }
        appsCustomizeTabHost.setCurrentType(type);
        if (resetPage) {
            appsCustomizeContent.setCurrentPage(0);
        }
        if (appsShowing) {
            return;
        }
        appsShowing = true;
        AppsCustomizeTabHost toView = appsCustomizeTabHost;
        View fromView = workspace;
        if (stateAnimation != null) {
            stateAnimation.cancel();
        }
        if (animated) {
            stateAnimation = new AnimatorSet();
            allAppsTransitionListener.setTransitioning(true);
            ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            progress.addUpdateListener(new AllAppsAlphaListener(this, fromView, toView));
            stateAnimation.playTogether(progress, ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f).setDuration(300));
            stateAnimation.addListener(new AllAppsShowListener(this, toView, fromView, animated));
            toView.setAlpha(0f);
            toView.setVisibility(View.VISIBLE);
            toView.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(this,
                    new AllAppsShowEndTask(this, stateAnimation, toView, 1f, fromView, animated), toView));
            toView.requestLayout();
        } else {
            toView.setAlpha(1f);
            toView.setVisibility(View.VISIBLE);
            toView.bringToFront();
            prepareTransition(toView);
            transitionStartToAllApps(this, fromView, false);
            transitionStartToAllApps(this, toView, false);
            transitionEnd(this, fromView, false, false);
            transitionEnd(this, toView, false, false);
        }
    }

    /** Hides the drawer; onComplete runs when it has gone. */
    void showWorkspace(boolean animated, Runnable onComplete) {
        closeFolder(false);
        if (workspace.state == WorkspaceState.OVERVIEW) {
            workspace.setEditMode(false);
        }
        hideAppsSearch();
        if (!appsShowing) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        appsShowing = false;
        AppsCustomizeTabHost fromView = appsCustomizeTabHost;
        View toView = workspace;
        if (stateAnimation != null) {
            stateAnimation.cancel();
        }
        stateAnimation = new AnimatorSet();
        ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f).setDuration(animated ? 250 : 0);
        progress.addUpdateListener(new AllAppsHideAlphaListener(this, fromView, toView));
        stateAnimation.playTogether(progress, ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f).setDuration(animated ? 250 : 0));
        stateAnimation.addListener(new AllAppsHideEndListener(this, fromView, animated, toView, onComplete));
        prepareTransition(fromView);
        transitionStart(fromView, animated, true);
        transitionStart(toView, animated, true);
        stateAnimation.start();
    }

    /** A step of the move between the desktop and the drawer. */
    static void setTransitionProgress(View view, float progress) {
        if (view instanceof LauncherTransitionable) {
            ((LauncherTransitionable) view).setProgress(progress);
        }
    }

    /** The start of the move to the drawer. */
    static void transitionStartToAllApps(Launcher launcher, View view, boolean animated) {
        launcher.transitionStart(view, animated, false);
    }

    void transitionStart(View view, boolean animated, boolean toWorkspace) {
        if (view instanceof LauncherTransitionable) {
            ((LauncherTransitionable) view).show(this, animated, toWorkspace);
        }
    }

    /** The end of the move between the desktop and the drawer. */
    static void transitionEnd(Launcher launcher, View view, boolean animated, boolean toWorkspace) {
        if (view instanceof LauncherTransitionable) {
            ((LauncherTransitionable) view).hide(launcher, animated, toWorkspace);
        }
    }

    /** Readies a view for the move (the drawer draws into a layer while it fades). */
    static void prepareTransition(View view) {
        if (view instanceof LauncherTransitionable) {
            ((LauncherTransitionable) view).prepareHide((Launcher) view.getContext(), true);
        }
    }

    /** This launcher shows no first-run hints over the desktop, so there is none to dismiss. */
    void dismissWorkspaceCling(View view) {
    }

    /** Loads the apps again, and the drawer and the search with them. */
    void reloadAllApps() {
        new DataLoadThread(this, "reload-apps", new LauncherData()).start();
    }

    // The search.

    /** The drawer's search button: the search bar comes over the drawer with the keyboard. */
    public void showAppsSearch(View view) {
        searchView.setVisibility(View.VISIBLE);
        searchView.bringToFront();
        searchView.showKeyboard();
    }

    void hideAppsSearch() {
        searchView.resetSearch();
        if (appsShowing) {
            appsCustomizeTabHost.bringToFront();
        }
        updateSearchBar();
    }

    /** Shows the desktop search bar unless it was removed. */
    void updateSearchBar() {
        searchView.setVisibility(GestureSettings.isDesktopSearchEnabled(this) ? View.VISIBLE : View.GONE);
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
        updateSearchBar();
        findViewById(R.id.all_apps_button).setVisibility(GestureSettings.isDockShown(this) ? View.VISIBLE : View.GONE);
        // The notification follows its setting, which may have changed in the settings screen.
        startService(new Intent(this, PersistentService.class));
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

    // The sidebar.

    public SlidingPanel getContentHolder() {
        return slidingPanel;
    }

    /** The sidebar comes in over the desktop, which fades out. */
    void openSidebar() {
        if (sidebarShowing) {
            return;
        }
        sidebarShowing = true;
        if (slidingPanel.sidebar == null) {
            slidingPanel.sidebar = new SidebarFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.sliding_panel, slidingPanel.sidebar).commit();
            getSupportFragmentManager().executePendingTransactions();
        }
        Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        in.setAnimationListener(new PanelAnimationListener(this));
        slidingPanel.startAnimation(in);
    }

    /** The desktop comes back, and the sidebar fades out. */
    void closeSidebar() {
        if (!sidebarShowing) {
            return;
        }
        sidebarShowing = false;
        Animation in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        in.setAnimationListener(new AnimationEndListener(this));
        dragLayer.startAnimation(in);
    }

    // The edit mode's widgets and system buttons.

    /** Adds the widget to the current screen: bound at once when allowed, else after the user allows it. */
    void addAppWidget(AppWidgetProviderInfo info) {
        pendingAddInfo.container = LauncherSettings.CONTAINER_DESKTOP;
        pendingAddInfo.screenId = workspace.getScreenIdForIndex(workspace.getCurrentScreenIndex());
        int appWidgetId = appWidgetHost.allocateAppWidgetId();
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.provider)) {
            onActivityResult(REQUEST_PICK_APPWIDGET, RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        } else {
            Intent bind = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
            startActivityForResult(bind, REQUEST_PICK_APPWIDGET);
        }
    }

    static final int REQUEST_PICK_APPWIDGET = 9;
    static final int REQUEST_PICK_WALLPAPER = 10;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_NEW_FOLDER = 34;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int appWidgetId = data == null ? -1 : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        if (requestCode == REQUEST_PICK_APPWIDGET || requestCode == REQUEST_CREATE_APPWIDGET) {
            AppWidgetProviderInfo info = appWidgetId == -1 ? null : AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
            if (resultCode == RESULT_OK && info != null && info.configure != null && requestCode == REQUEST_PICK_APPWIDGET) {
                Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                startActivityForResult(configure, REQUEST_CREATE_APPWIDGET);
            } else if (resultCode == RESULT_OK && info != null) {
                AppWidgetHostView hostView = appWidgetHost.createView(this, appWidgetId, info);
                workspace.post(new AppWidgetRestoreRunnable(this, appWidgetId, hostView, resultCode));
            } else {
                if (appWidgetId != -1) {
                    new WidgetIdDeleteThread(this, "delete-widget", appWidgetId).start();
                }
                workspace.post(new LauncherStateRunnable(this, RESULT_CANCELED));
            }
        } else if (requestCode == REQUEST_PICK_WALLPAPER && resultCode == RESULT_OK) {
            workspace.setEditMode(false);
        } else if (requestCode == REQUEST_NEW_FOLDER && resultCode == RESULT_OK && data != null) {
            // The apps picked for a new drawer folder.
            sendBroadcast(new Intent("com.s8.s8launcher.galaxys88.ACTION_DRAWER_ADD_FOLDER_EVENT").setPackage(getPackageName())
                    .putParcelableArrayListExtra("intent_key_apps", data.getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS)));
        }
    }

    /** Puts a bound widget on the screen at its first free cells, and in the database. */
    static void restoreWidget(Launcher launcher, int appWidgetId, long container, long screenId, AppWidgetHostView hostView) {
        AppWidgetProviderInfo info = hostView.getAppWidgetInfo();
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(appWidgetId);
        CellLayout page = workspace.getScreenWithId(screenId);
        if (page == null) {
            return;
        }
        item.spanX = Math.max(1, Math.min(page.countX, (info.minWidth + page.cellWidth() - 1) / Math.max(1, page.cellWidth())));
        item.spanY = Math.max(1, Math.min(page.countY, (info.minHeight + page.cellHeight() - 1) / Math.max(1, page.cellHeight())));
        int[] cell = page.findVacantCell(item.spanX, item.spanY);
        if (cell == null) {
            Toast.makeText(launcher, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        LauncherModel.addItemToDatabase(launcher, item, container, screenId, cell[0], cell[1]);
        item.hostView = hostView;
        launcher.addWidgetView(item);
    }

    View bindAppWidget(LauncherAppWidgetInfo item) {
        if (item.hostView == null) {
            AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.appWidgetId);
            if (info == null) {
                return null;
            }
            item.hostView = appWidgetHost.createView(this, item.appWidgetId, info);
        }
        return addWidgetView(item);
    }

    View addWidgetView(LauncherAppWidgetInfo item) {
        item.hostView.setTag(item);
        workspace.addInScreen(item.hostView, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
        AppWidgetProviderInfo info = item.hostView.getAppWidgetInfo();
        if (info != null && info.autoAdvanceViewId != -1 && info.autoAdvanceViewId != 0) {
            widgetsToAdvance.put(item.hostView, info);
            updateRunning();
        }
        return item.hostView;
    }

    /** The add has ended: the desktop shows again when it worked. */
    void finishAddItem(boolean success, boolean extendedDelay) {
        pendingAddInfo.container = ItemInfo.NO_ID;
        if (success) {
            showWorkspace(true, null);
        }
    }

    void showSystemButtonPanel() {
        systemButtonPanel.setVisibility(View.VISIBLE);
        systemButtonPanel.bringToFront();
    }

    /** The "new" mark of the store's theme or picks button. */
    void updateStoreIcon(boolean hasNew, String which) {
        findViewById("THEME".equals(which) ? R.id.system_theme_store : R.id.system_app_picks).setActivated(hasNew);
    }

    public void openThemeStore(View view) {
        systemButtonPanel.setVisibility(View.GONE);
        KKStoreTabHostActivity.launch(this);
    }

    public void openAppPicks(View view) {
        systemButtonPanel.setVisibility(View.GONE);
        startActivity(new Intent(this, KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "APPS"));
    }

    public void openSettings(View view) {
        systemButtonPanel.setVisibility(View.GONE);
        LauncherSetting.open(this);
    }

    public void openPreviews(View view) {
        systemButtonPanel.setVisibility(View.GONE);
        workspace.setEditMode(false);
        workspace.setOverviewVisible(true);
    }

    /** Adds the ad service's desktop icon, when its ads are on. */
    static void addDesktopAdIcon(Launcher launcher) throws java.net.URISyntaxException {
        if (!AdAppRecommendActivity.isAdEnabled(launcher)) {
            return;
        }
        ShortcutInfo ad = new ShortcutInfo();
        ad.intent = Intent.parseUri(launcher.getPackageName() + "://kk_ad_global/", 0).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ad.title = "";
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        items.add(ad);
        LauncherModel.worker().post(new ItemLoadTask(launcher.model, launcher, items, new ArrayList<AppInfo>(), launcher));
    }

    // The gestures' system UI actions.

    public void applyFullscreen(boolean fullscreen) {
        GestureActionHelper.setFullscreen(this, fullscreen);
    }

    /** The status bar shows while the notifications expand. */
    public void prepareStatusBarExpand() {
        if (GestureSettings.isFullscreen(this)) {
            GestureActionHelper.setFullscreen(this, false);
        }
        statusBarState = 1008;
    }

    /** When the expand did not happen, the window goes back to what the setting says. */
    public void onGestureFinished() {
        if (statusBarState != 1008) {
            applyFullscreen(GestureSettings.isFullscreen(this));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && statusBarState == 1008) {
            applyFullscreen(GestureSettings.isFullscreen(this));
        }
    }

    /** Turns the screen off (locks the device) through the device admin that the gesture settings ask for. */
    public void lockScreen() {
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (dpm.isAdminActive(new ComponentName(this, DeviceAdminHomeButtonReceiver.class))) {
            dpm.lockNow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            GestureActionHelper.runGestureAction(8, this, this, workspace);
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /** The notifier add-on's switch (1004 turned off): the launcher reads the badge apps again. */
    static void reloadUnreadApps(Context context, int requestCode) {
        context.sendBroadcast(new Intent("com.s8.s8launcher.galaxys88.ACTION_UNREAD_UPDATE_APP").setPackage(context.getPackageName()));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(screenStateReceiver);
        statsHandler.removeCallbacks(dailyStatsTask);
        handler.removeMessages(1);
        if (workspace == findViewById(R.id.workspace)) {
            workspace = null;
        }
        super.onDestroy();
    }
}
