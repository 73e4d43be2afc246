/*
 * Hosts the app drawer as a TabHost with two tabs, APPS and WIDGETS, whose indicators are hidden;
 * both tabs draw their content from one AppsCustomizePagedView. Around the tabs sit a recent-apps
 * bar, a ruler view and an overflow menu. onFinishInflate finds every child view and adds the
 * tabs, and it must run before the other methods, because most of them use pagedView, tabBar or
 * contentContainer. The launcher drives the drawer through show and hide, and the ready flag
 * between them decides whether touches are intercepted and whether flushPendingUpdate refreshes
 * pages at once or leaves it to the next show. Tab switches from the widget are posted from
 * onTabChanged, while setCurrentType switches from code with the listener detached.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.dialog.ChoiceDialog;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.Analytics;
import com.s8.s8launcher.galaxys88.util.DialogHelper;
import com.s8.s8launcher.galaxys88.widget.AppsMenuListener;
import com.s8.s8launcher.galaxys88.widget.MenuAdapter;
import com.s8.s8launcher.galaxys88.widget.MenuItem;
import com.s8.s8launcher.galaxys88.widget.RulerView;
import com.s8.s8launcher.galaxys88.widget.SimpleSpinner;
import com.telvovia.slidingmenu.RecentAppsBarView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AppsCustomizeTabHost extends TabHost implements
        TabHost.OnTabChangeListener, LauncherTransitionable, Insettable, AppsMenuListener {

    /**
     * Ids carried by the overflow menu's items, which onMenuItemClick switches on, so each must be
     * distinct. The menu order comes from the order onFinishInflate adds the items, not from these
     * values: sort is added before settings.
     */
    private static final int MENU_MARKET = 300;
    private static final int MENU_MANAGE = 301;
    private static final int MENU_NEW_FOLDER = 302;
    private static final int MENU_HIDE_APP = 303;
    private static final int MENU_KK_SETTING = 304;
    private static final int MENU_SORT = 305;

    Context context;
    /**
     * A single paged view serves both tabs; the content factory, the ruler and every tab switch
     * act on this one instance.
     */
    AppsCustomizePagedView pagedView;
    // 这三个变量在onFinishInflate()中赋值
    ViewGroup tabBar;
    /**
     * The container that onFinishInflate gives the suggestions bar at index 0; updateTabVisibility
     * shows or hides it as a whole.
     */
    ViewGroup pageContainer;
    FrameLayout frameContainer;

    private RulerView rulerView;
    private RecentAppsBarView suggestions;
    private SimpleSpinner spinner;
    private LinearLayout contentContainer;
    /**
     * True from show until the next hide. While it is true and the last show was animated,
     * onInterceptTouchEvent claims every touch.
     */
    private boolean ready;
    private boolean animated;
    private final LayoutInflater inflater;

    /**
     * Set by flushPendingUpdate while ready is true; the next show applies the update and clears
     * the flag.
     */
    private boolean pendingUpdate;
    /**
     * Created once and run again from onMeasure each time the tab bar's width is changed.
     */
    private Runnable layoutRunnable;
    private final Rect contentPadding = new Rect();

    /**
     * Setting the paged view to its own current index keeps the position but sends it through
     * setCurrentPage again; the paged view then takes focus.
     */
    static void resetPageFocus(AppsCustomizeTabHost host) {
        host.pagedView.setCurrentPage(host.pagedView.getCurrentPage());
        host.pagedView.requestFocus();
    }

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutRunnable = new LayoutRefresher(this);
    }

    /**
     * Switches tabs from code. The background and the suggestions bar are refreshed on every call,
     * even when the type is already current; the page itself changes only when the type differs.
     */
    final void setCurrentType(TabType type) {
        updateBackground();
        // Suggestions are fetched only when the drawer setting enables them. Otherwise the empty
        // list makes the bar GONE below: setting off, then an empty list, then GONE.
        ArrayList apps = GestureSettings.isDrawerSuggestEnabled(context)
                ? AppUtils.getRecentAppsApi21(context, GestureSettings.isSuggestRecentFirst(context)) : new ArrayList();
        suggestions.setApps(apps);
        suggestions.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);

        if (pagedView.getTabType() != type) {
            // A paged view with a locked transition is not flagged for refresh; only an unlocked
            // one gets needsRefresh.
            if (!pagedView.transitionLocked) {
                pagedView.needsRefresh = true;
            }

            // The listener is detached while the tab is set, so setCurrentTabByTag does not reach
            // onTabChanged and post a second, delayed switch to the same page. It is reattached
            // straight after.
            setOnTabChangedListener(null);
            showPage(type);
            setCurrentTabByTag(typeToTag(type));
            setOnTabChangedListener(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        setup();

        final Resources res = getResources();
        final SimpleSpinner spinner = (SimpleSpinner) findViewById(R.id.menu);
        final List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(MENU_MARKET, res.getString(R.string.Market)));
        items.add(new MenuItem(MENU_MANAGE, res.getString(R.string.menuManage)));
        items.add(new MenuItem(MENU_NEW_FOLDER, res.getString(R.string.newFolderStr)));
        items.add(new MenuItem(MENU_HIDE_APP, res.getString(R.string.hiddenAppsStr)));
        items.add(new MenuItem(MENU_SORT, res.getString(R.string.sort)));
        items.add(new MenuItem(MENU_KK_SETTING, res.getString(R.string.settings)));
        spinner.setAdapter(new MenuAdapter(context, items));
        spinner.setListener(this);
        this.spinner = spinner;

        final ViewGroup contentContainer = (ViewGroup) findViewById(R.id.apps_tab_pager_container);
        final TabWidget tabBar = getTabWidget();
        final AppsCustomizePagedView pagedView = (AppsCustomizePagedView) findViewById(R.id.apps_preview_pager);
        this.tabBar = tabBar;
        this.pageContainer = contentContainer;
        this.pagedView = pagedView;
        frameContainer = (FrameLayout) findViewById(R.id.tab_content);
        this.contentContainer = (LinearLayout) findViewById(R.id.main);

        // Without the tab widget or the paged view the host cannot work, so inflation fails here
        // with NotFoundException.
        if (tabBar == null || this.pagedView == null) {
            throw new Resources.NotFoundException();
        }

        // The suggested apps, before the tabs.
        suggestions = new RecentAppsBarView(context, new ArrayList());
        // The bar starts with an empty list; setCurrentType later fills it and sets its
        // visibility.
        suggestions.setGravity(Gravity.CENTER_VERTICAL);
        pageContainer.addView(suggestions, 0, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // One factory is shared by both tabs, so either tab's content resolves to the same
        // pagedView.
        AppsTabContentFactory contentFactory = new AppsTabContentFactory(this, pagedView);
        rulerView = (RulerView) findViewById(R.id.ruler);
        rulerView.setPagedView(this.pagedView);

        // Each indicator is inflated and then set GONE. The tab strip therefore shows nothing, and
        // tabs change only from code through setCurrentType.
        String label = getContext().getString(R.string.all_apps_home_button_label);
        TextView tabView = (TextView) inflater.inflate(R.layout.tab_widget_indicator,
                tabBar, false);
        tabView.setText(label);
        tabView.setContentDescription(label);
        tabView.setVisibility(View.GONE);
        // These tag strings must match the ones in tagToType and typeToTag.
        TabSpec tabSpec = newTabSpec("APPS");
        tabSpec.setIndicator(tabView);
        tabSpec.setContent(contentFactory);
        addTab(tabSpec);

        label = getContext().getString(R.string.widgets_tab_label);
        tabView = (TextView) inflater.inflate(R.layout.tab_widget_indicator,
                tabBar, false);
        tabView.setText(label);
        tabView.setContentDescription(label);
        tabView.setVisibility(View.GONE);
        tabSpec = newTabSpec("WIDGETS");
        tabSpec.setIndicator(tabView);
        tabSpec.setContent(contentFactory);
        addTab(tabSpec);

        setOnTabChangedListener(this);

        // With two tabs, tabCount - 1 is index 1, the WIDGETS indicator. It and the search field
        // share one key listener.
        final TabKeyListener keyListener = new TabKeyListener();
        final int tabCount = tabBar.getTabCount();
        tabBar.getChildTabViewAt(tabCount - 1).setOnKeyListener(keyListener);
        findViewById(R.id.drawer_search).setOnKeyListener(keyListener);

        // The tab container starts fully transparent.
        pageContainer.setAlpha(0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only apply the preferred width while the tab bar has no explicit width.
        boolean useRememberedWidth = (tabBar.getLayoutParams().width <= 0);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (useRememberedWidth) {
            // Adopt the paged view's preferred width and measure again.
            int measuredWidth = pagedView.getPreferredWidth();
            // A preferred width of 0 or less is ignored, and the params are left unchanged, but
            // the second measure still runs.
            if (measuredWidth > 0 &&
                    tabBar.getLayoutParams().width != measuredWidth) {
                tabBar.getLayoutParams().width = measuredWidth;
                layoutRunnable.run();
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While shown with animation, the host takes every touch away from its children.
        if (ready && animated) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unless both ready and animated are true, touches above the paged view's bottom edge are
        // consumed here and reach neither TabHost nor the views beneath. Touches below that edge
        // go to TabHost, as do all touches while ready and animated.
        return ready && animated ? super.onTouchEvent(ev)
                : ev.getY() < pagedView.getBottom() ? true : super.onTouchEvent(ev);
    }

    final void showPage(TabType type) {
        pagedView.setPageType(type);
    }

    @Override
    public void onTabChanged(String tabId) {
        // The switch is posted rather than done inline, and it carries the duration from
        // config_tabTransitionDuration.
        final TabType type = tagToType(tabId);
        int duration = getResources().getInteger(R.integer.config_tabTransitionDuration);
        post(new TabChangeRunnable(this, type, duration));
    }

    /**
     * Any unknown tag falls back to Applications; for example, "FOO" gives Applications.
     */
    public static TabType tagToType(String tabId) {
        if (tabId.equals("APPS")) {
            return TabType.Applications;
        } else if (tabId.equals("WIDGETS")) {
            return TabType.Widgets;
        } else {
            return TabType.Applications;
        }
    }

    /**
     * Every type other than Widgets maps to APPS, so the two methods round-trip for the two tabs
     * that exist.
     */
    public static String typeToTag(TabType type) {
        if (type == TabType.Applications) {
            return "APPS";
        } else if (type == TabType.Widgets) {
            return "WIDGETS";
        } else {
            return "APPS";
        }
    }

    @Override
    public int getDescendantFocusability() {
        // A host that is not VISIBLE blocks focus for all its descendants, so key navigation
        // cannot land inside a hidden drawer.
        return getVisibility() != VISIBLE ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : super.getDescendantFocusability();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // An open dropdown is closed whenever the host stops being visible.
        if (visibility != VISIBLE && spinner != null) {
            spinner.closeDropdown();
        }

        super.onVisibilityChanged(changedView, visibility);
    }

    final void flushPendingUpdate() {
        // While shown, the refresh is only recorded for the next show. While hidden, pages are
        // rebuilt straight away.
        if (ready) {
            pendingUpdate = true;
        } else {
            pagedView.updateContent();
        }
    }

    /**
     * Transition progress is not used by this host.
     */
    @Override
    public final void setProgress(float progress) {
    }

    @Override
    public final View getContentContainer() {
        return contentContainer;
    }

    @Override
    public final void prepareHide(Launcher launcher, boolean animated) {
        // For an animated hide, the host is first drawn into a hardware layer. Only a later hide
        // with contentOnly sets the layer type back to none.
        if (animated && isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
            buildLayer();
        }
        launcher.dismissWorkspaceCling(null);
    }

    @Override
    public final void show(Launcher launcher, boolean contentOnly, boolean animated) {
        pagedView.onShow(launcher, contentOnly, animated);
        ready = true;
        this.animated = animated;
        // An animated show makes the views behind this host visible again. A show without
        // animation reveals the content at once and snaps to the current page.
        if (animated) {
            setSiblingsVisibility(View.VISIBLE);
        } else {
            contentContainer.setVisibility(View.VISIBLE);
            pagedView.snapToPage(pagedView.getCurrentPage(), true);
        }
        if (pendingUpdate) {
            pagedView.updateContent();
            pendingUpdate = false;
        }
    }

    @Override
    public final void hide(Launcher launcher, boolean contentOnly, boolean animated) {
        // ready is cleared on every hide, so flushPendingUpdate calls after it update immediately.
        pagedView.onHide(launcher, contentOnly, animated);

        ready = false;
        if (contentOnly) {
            setLayerType(LAYER_TYPE_NONE, null);
        }
        // Without animation, pages are cleared and the views behind the host are hidden right
        // away.
        if (!animated) {
            pagedView.clearPages();
            pagedView.setCurrentPage(pagedView.getCurrentPage());
            setSiblingsVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the visibility only to parent children at lower indices than this host, because the
     * loop returns once it reaches this host. GONE children are skipped. The workspace changes
     * only when showing or under background option 1, so hiding with option 0 leaves the workspace
     * visible.
     */
    private void setSiblingsVisibility(int visibility) {
        final ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }

        // The desktop stays under the drawer, unless the wallpaper alone is to show through.
        final View workspace = ((Launcher) getContext()).getWorkspace();

        final int count = parent.getChildCount();
        // Child index order equals drawing order only when no custom drawing order is set, so the
        // method throws rather than guess which views are behind.
        if (isChildrenDrawingOrderEnabled()) {
            throw new RuntimeException("Failed; can't get z-order of views");
        } else {
            for (int i = 0; i < count; i++) {
                final View child = parent.getChildAt(i);
                if (child == this) {
                    return;
                } else if (child.getVisibility() != GONE && (child != workspace || visibility == VISIBLE
                        || GestureSettings.getBackgroundOption(context) == 1)) {
                    child.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Does nothing unless the host itself is visible. The current page is snapped to and then set
     * again.
     */
    public final void showContent() {
        if (getVisibility() == View.VISIBLE) {
            contentContainer.setVisibility(View.VISIBLE);
            pagedView.snapToPage(pagedView.getCurrentPage(), true);
            pagedView.setCurrentPage(pagedView.getCurrentPage());
        }
    }

    public final void hideContent() {
        // Hides the content only; the host's own visibility and ready flag stay as they are.
        contentContainer.setVisibility(View.GONE);
        pagedView.onContentHidden();
    }

    final boolean isReady() {
        return ready;
    }

    /** Dark, the wallpaper (no colour), the drawer colour, or the picked image, at the drawer's alpha. */
    final void updateBackground() {
        // Option 1 gives alpha 0, option 2 uses the saved drawer colour and any other option uses
        // black. For example, option 2 with drawer alpha 200 and a red colour gives argb(200, 255,
        // 0, 0).
        int mode = GestureSettings.getBackgroundOption(context);
        int alpha = mode == 1 ? 0 : GestureSettings.getDrawerAlpha(context);
        int color = mode == 2 ? GestureSettings.getColor(context, "pref_drawer_color", Color.BLACK) : Color.BLACK;
        setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        // Option 99 keeps the colour just set and replaces it with the picked image at the same
        // alpha, but only once the image has been decoded.
        if (mode == 99) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(GestureSettings.getBackgroundImage(context)))) {
                Drawable picture = Drawable.createFromStream(in, null);
                picture.setAlpha(alpha);
                setBackground(picture);
            } catch (Exception e) {
                // The picture can no longer be read: the colour stays.
            }
        }
    }

    @Override
    public final void setInsets(Rect insets) {
        contentPadding.set(insets);

        final FrameLayout.LayoutParams lp = (LayoutParams) contentContainer
                .getLayoutParams();
        lp.topMargin = insets.top;
        lp.bottomMargin = insets.bottom;
        lp.leftMargin = insets.left;
        lp.rightMargin = insets.right;
        contentContainer.setLayoutParams(lp);
    }

    /**
     * 更新显示标签状态
     */
    public final void updateTabVisibility(TabType currentTabType) {
        // The bar shows only for Applications when the apps tab is not hidden by the setting.
        // Widgets always hides it, and any other type leaves it unchanged.
        if (TabType.Applications == currentTabType) {
            if (!GestureSettings.isAppsTabHidden(context)) {
                pageContainer.setVisibility(View.VISIBLE);
            } else {
                pageContainer.setVisibility(View.GONE);
            }
        } else if (TabType.Widgets == currentTabType) {
            pageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onMenuItemClick(final MenuItem item) {
        switch (item.id) {
            case MENU_MARKET: {
                // Opens whatever app handles the market category. If none exists, startActivity
                // throws and the exception is swallowed.
                final Intent intent = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_APP_MARKET);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {

                }
                try {
                    Analytics.logEvent("DrawerMenu", "market", "label");
                } catch (Exception e) {

                }
            }
                break;
            case MENU_MANAGE: {

                String action = null;
                // Picks the settings action by platform level: the all-applications screen from
                // GINGERBREAD on, the older manage screen below it.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                    action = android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS;
                } else {
                    action = android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS;
                }
                try {
                    context.startActivity(new Intent(action));
                } catch (Exception e) {

                }
                try {
                    Analytics.logEvent("DrawerMenu", "manageApps", "label");
                } catch (Exception e) {

                }
            }
                break;
            case MENU_NEW_FOLDER:
                // The folder picker needs a Launcher context. With any other context, only the
                // analytics event is logged.
                if (context instanceof Launcher) {
                    if (!AppUtils.isAvailable(context,
                            "",
                            "")) {
                        AppUtils.requestAccess(context, "");
                    } else {
                        ChoseAppsActivity.launchPicker((Launcher) context,
                                new ArrayList(), context.getString(R.string.select_apps), Launcher.REQUEST_NEW_FOLDER);
                    }
                }

                try {
                    Analytics.logEvent("DrawerMenu", "newFolder", "label");
                } catch (Exception e) {

                }
                break;
            case MENU_HIDE_APP:
                // The hidden-apps picker opens pre-filled with the apps already hidden, and it
                // also needs a Launcher context.
                if (context instanceof Launcher) {
                    if (!AppUtils.isAvailable(context,
                            "",
                            "")) {
                        AppUtils.requestAccess(context, "");
                    } else {
                        ChoseAppsActivity.launchHiddenAppsPicker((Launcher) context,
                                GestureSettings.getHiddenApps(context), context.getString(R.string.hidden_apps));
                    }
                }

                try {
                    Analytics.logEvent("DrawerMenu", "hideApp", "label");
                } catch (Exception e) {

                }
                break;
            case MENU_KK_SETTING:
                LauncherSetting.open(context);

                try {
                    Analytics.logEvent("DrawerMenu", "kkSetting", "label");
                } catch (Exception e) {

                }
                break;
            case MENU_SORT: {
                // The four choices are listed with custom order first, and the saved sort order
                // marks the current one. The pick goes to SortChoiceListener with this host.
                final ChoiceDialog dialog = new ChoiceDialog(context);
                dialog.initialize();
                final List<String> choices = new ArrayList<>();
                choices.add(context.getString(R.string.custom_order));
                choices.add(context.getString(R.string.sort_a_z));
                choices.add(context.getString(R.string.sort_z_a));
                choices.add(context.getString(R.string.sort_same_icon));
                final int current = GestureSettings.getSortOrder(context);
                dialog.setChoices(choices, current);
                dialog.listener = new SortChoiceListener(this);
                DialogHelper.showDialog(context, dialog);

                try {
                    Analytics.logEvent("DrawerMenu", "sort", "label");
                } catch (Exception e) {

                }
            }
                break;
            default:
                break;
        }
    }


    final void updateRulerVisibility() {
        // The ruler shows only with sort order 0, the custom order, and the ruler setting on; any
        // other order hides it even when the setting is enabled.
        final boolean visible = GestureSettings.getSortOrder(context) == 0 && GestureSettings.isRulerEnabled(context);
        if (visible) {
            setRulerVisibility(View.VISIBLE);
        } else {
            setRulerVisibility(View.GONE);
        }
    }

    final void setRulerVisibility(int visibility) {
        // rulerView is null until onFinishInflate, so calls made before inflation change nothing.
        if (rulerView != null) {
            rulerView.setVisibility(visibility);
        }
    }

}
