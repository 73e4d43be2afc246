package com.s8.s8launcher.galaxys88;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.drawer.DrawerAppsManager;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * The drawer's pages: the apps (drawer folders first, then the apps in the chosen order, hidden
 * apps and apps inside drawer folders left out) or the installed widgets. Pages load in the
 * background through PageLoadTask. The vertical drawer layouts show the apps in one list instead.
 */
public class AppsCustomizePagedView extends PagedView implements AppListHolder {
    TabType tabType = TabType.Applications;
    boolean transitionLocked;
    boolean needsRefresh;
    final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    /** What the pages show, in order. */
    final ArrayList<Object> items = new ArrayList<Object>();
    /** The items' views in the vertical layouts' list. */
    final HashMap<Object, View> views = new HashMap<Object, View>();
    final Launcher launcher;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (Launcher) context;
        // Registers this drawer with the manager, together with a task that refreshes it.
        DrawerAppsManager.getInstance(context).setDrawer(this, new AppsRefreshRunnable(this));
    }

    TabType getTabType() {
        return tabType;
    }

    void setPageType(TabType type) {
        tabType = type;
        refresh();
    }

    void setApps(ArrayList<AppInfo> list) {
        apps.clear();
        apps.addAll(list);
        refresh();
    }

    /** Apps moved into a drawer folder or gone: the pages show again without them. */
    void updateApps(ArrayList<ComponentName> moved, ArrayList removed) {
        // Neither list is read; the whole drawer is rebuilt. Posting defers this until the current
        // work on the UI thread is done.
        post(new AppsRefreshRunnable(this));
    }

    void addApps(ArrayList<AppInfo> added) {
        apps.addAll(added);
        refresh();
    }

    void removePackage(String packageName) {
        // The loop runs over a copy, so removing from apps does not disturb it. Every activity of
        // the package is removed.
        for (AppInfo app : new ArrayList<AppInfo>(apps)) {
            if (app.componentName.getPackageName().equals(packageName)) {
                apps.remove(app);
            }
        }
        refresh();
    }

    int columns() {
        return landscape() ? GestureSettings.getDrawerLandscapeColumns(getContext()) : GestureSettings.getDrawerColumns(getContext());
    }

    int rows() {
        return landscape() ? GestureSettings.getDrawerLandscapeRows(getContext()) : GestureSettings.getDrawerRows(getContext());
    }

    final boolean landscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    int perPage() {
        // Widget pages are fixed at 2 x 3 = 6 entries. App pages follow the grid setting, e.g. 5
        // columns x 4 rows = 20.
        return tabType == TabType.Widgets ? 6 : columns() * rows();
    }

    /** Builds the pages again from the apps or widgets, in the chosen order. */
    void refresh() {
        items.clear();
        if (tabType == TabType.Widgets) {
            items.addAll(AppWidgetManager.getInstance(getContext()).getInstalledProviders());
        } else {
            items.addAll(sortedItems());
        }
        removeAllViews();
        views.clear();
        String layout = GestureSettings.getDrawerLayout(getContext());
        // Any app layout other than "Horizontal" gives one scrolling page with no background page
        // loading.
        if (tabType == TabType.Applications && !layout.equals("Horizontal")) {
            addView(verticalList(layout.equals("Vertical with category")));
            setCurrentPage(0);
            needsRefresh = false;
            return;
        }
        // This is ceiling division with at least one page. For example, 45 items at 20 per page
        // give 3 pages, and 0 items give one empty page.
        int pages = Math.max(1, (items.size() + perPage() - 1) / perPage());
        for (int i = 0; i < pages; i++) {
            boolean widgets = tabType == TabType.Widgets;
            CellLayout page = new CellLayout(getContext(), widgets ? 2 : columns(), widgets ? 3 : rows());
            // The last page takes what is left: page 2 of 45 items holds items 40 to 44. Copying
            // keeps the page's list apart from later changes to items.
            ArrayList<Object> pageItems = new ArrayList<Object>(items.subList(i * perPage(), Math.min(items.size(), (i + 1) * perPage())));
            page.setTag(pageItems);
            addView(page);
            new PageLoadTask(i, widgets ? 1 : 0).execute(new PageLoadData[] {
                    new PageLoadData(i, pageItems, new PageItemsLoader(this), new PageItemsBinder(this))});
        }
        // The current page is kept when it still exists; otherwise the last page is shown.
        setCurrentPage(Math.min(currentPage, pages - 1));
        needsRefresh = false;
    }

    /** The vertical layouts' one page: the apps in a grid that scrolls up and down, or in a grid under each app category. */
    View verticalList(boolean byCategory) {
        TreeMap<String, ArrayList<Object>> groups = new TreeMap<String, ArrayList<Object>>();
        for (Object item : items) {
            // Without categories, and for folders, every item shares one empty key that gets no
            // header. In the TreeMap that key sorts first.
            CharSequence name = byCategory && item instanceof AppInfo ? ApplicationInfo.getCategoryTitle(getContext(), ((AppInfo) item).categoryId) : "";
            // getCategoryTitle gives null for an unknown category. Those apps go under the
            // no-category heading.
            String key = name != null ? name.toString() : getContext().getString(R.string.drawer_no_category);
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<Object>());
            }
            groups.get(key).add(item);
        }
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (String name : groups.keySet()) {
            if (!name.isEmpty()) {
                TextView header = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.category_row_view, list, false);
                header.setText(name);
                list.addView(header);
            }
            ArrayList<Object> group = groups.get(name);
            // Rows come from ceiling division: 13 apps in 5 columns give 3 rows.
            CellLayout grid = new CellLayout(getContext(), columns(), (group.size() + columns() - 1) / columns());
            for (int i = 0; i < group.size(); i++) {
                View view = makeView(group.get(i), null);
                // Items are placed row by row: item 7 with 5 columns goes to column 2, row 1.
                view.setLayoutParams(new CellLayoutParams(i % columns(), i / columns(), 1, 1));
                grid.addView(view);
                // showLetter finds the item's view here to scroll to it.
                views.put(group.get(i), view);
            }
            list.addView(grid);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        return scroll;
    }

    ArrayList<Object> sortedItems() {
        ArrayList<Object> list = new ArrayList<Object>();
        ArrayList<FolderInfo> folders = new ArrayList<FolderInfo>();
        ArrayList<ComponentName> hidden = GestureSettings.getHiddenApps(getContext());
        // foldersById is read only while holding bgLock.
        synchronized (LauncherModel.bgLock) {
            for (FolderInfo folder : LauncherModel.foldersById.values()) {
                if (folder.container == LauncherSettings.CONTAINER_DRAWER) {
                    folders.add(folder);
                    for (ShortcutInfo item : folder.contents) {
                        // Apps inside drawer folders are left out just like hidden apps. They are
                        // added to the list the settings returned.
                        hidden.add(item.intent.getComponent());
                    }
                }
            }
        }
        Collections.sort(folders, new AppNameComparator(this));
        list.addAll(folders);
        ArrayList<AppInfo> shown = new ArrayList<AppInfo>();
        for (AppInfo app : apps) {
            if (!hidden.contains(app.componentName)) {
                shown.add(app);
            }
        }
        // The orders are: 1 the model's comparator, 2 the same reversed, 3 by icon colour, and
        // anything else by install time.
        switch (GestureSettings.getSortOrder(getContext())) {
            case 1:
                Collections.sort(shown, LauncherModel.getAppComparator());
                break;
            case 2:
                Collections.sort(shown, Collections.reverseOrder(LauncherModel.getAppComparator()));
                break;
            case 3:
                // Icons of the same colour side by side: ranked by hue.
                for (AppInfo app : shown) {
                    float[] hsv = new float[3];
                    android.graphics.Bitmap icon = app.iconBitmap;
                    // Only the centre pixel counts. Its hue, 0 to 359 in whole degrees, becomes
                    // the rank, so a grey, black or transparent centre ranks 0.
                    Color.colorToHSV(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), hsv);
                    app.rank = (long) hsv[0];
                }
                Collections.sort(shown, new AscendingRankComparator());
                break;
            default:
                for (AppInfo app : shown) {
                    // rank is reset here, since the colour order overwrites it with the hue.
                    app.rank = app.firstInstallTime;
                }
                Collections.sort(shown, new AscendingRankComparator());
                break;
        }
        list.addAll(shown);
        return list;
    }

    /** Shows the page, or the list's row, of the first app whose title starts with the letter ('#' for the others). */
    public void showLetter(char letter) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AppInfo) {
                // Titles are trimmed and upper-cased first, and an empty title counts as '#'.
                String title = ((AppInfo) items.get(i)).title.toString().trim().toUpperCase();
                char first = title.isEmpty() ? '#' : title.charAt(0);
                // '#' matches the first title that does not start with a letter, such as one
                // starting with a digit.
                if (first == letter || (letter == '#' && !Character.isLetter(first))) {
                    View view = views.get(items.get(i));
                    if (view != null) {
                        // In the vertical list, the offset is the grid's top plus the icon's top
                        // within that grid.
                        getPageAt(0).scrollTo(0, ((View) view.getParent()).getTop() + view.getTop());
                    } else {
                        // i counts folders too, so i / perPage is the item's page: item 45 at 20
                        // per page is on page 2.
                        snapToPage(i / perPage(), false);
                    }
                    return;
                }
            }
        }
    }

    /** Makes the view of an item: an app's icon, a drawer folder, or a widget's entry. */
    View makeView(Object item, Object loaded) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view;
        if (item instanceof AppInfo) {
            ShortcutInfo shortcut = ((AppInfo) item).makeShortcut();
            // Marking the icon as in the drawer makes it follow the drawer's label setting.
            shortcut.container = LauncherSettings.CONTAINER_DRAWER;
            BubbleTextView icon = (BubbleTextView) inflater.inflate(R.layout.application, this, false);
            icon.applyFromShortcutInfo(shortcut, launcher.iconCache);
            view = icon;
        } else if (item instanceof FolderInfo) {
            FolderIcon folder = (FolderIcon) inflater.inflate(R.layout.folder_icon, this, false);
            folder.bind((FolderInfo) item, launcher.iconCache);
            view = folder;
        } else {
            // Anything that is not an app or folder is taken as a widget. loaded is the drawable
            // shown above its label, or nothing when it is null.
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) item;
            android.widget.TextView entry = (android.widget.TextView) inflater.inflate(R.layout.widget_entry, this, false);
            entry.setText(info.loadLabel(getContext().getPackageManager()));
            entry.setCompoundDrawablesWithIntrinsicBounds(null, (android.graphics.drawable.Drawable) loaded, null, null);
            entry.setTag(info);
            view = entry;
        }
        view.setOnClickListener(launcher);
        return view;
    }

    @Override
    int transitionEffect() {
        return GestureSettings.getDrawerTransition(getContext());
    }

    /** With the pages looping, a swipe past the last page goes to the first, and back from the first to the last. */
    @Override
    int clamp(int page) {
        // With looping on, adding the count first keeps a step back from the first page from going
        // negative. For 3 pages, page 3 gives 0 and page -1 gives 2.
        return GestureSettings.isDrawerCircular(getContext()) && getPageCount() > 0 ? (page + getPageCount()) % getPageCount() : super.clamp(page);
    }

    int getPreferredWidth() {
        return getMeasuredWidth();
    }

    void updateContent() {
        refresh();
    }

    void onShow(Launcher launcher, boolean animated, boolean toWorkspace) {
        // The pages are rebuilt only when there are none, or when they were marked stale while
        // hidden.
        if (getPageCount() == 0 || needsRefresh) {
            refresh();
        }
    }

    void onHide(Launcher launcher, boolean animated, boolean toWorkspace) {
        transitionLocked = false;
    }

    /** The drawer has gone: the next show starts at the first page. */
    void onHidden() {
        setCurrentPage(0);
    }

    /** Fills the pages again from the current apps, once the drawer has come in. */
    void clearPages() {
        refresh();
    }

    void onContentHidden() {
        // This only marks the pages stale; the next onShow rebuilds them.
        needsRefresh = true;
    }
}
