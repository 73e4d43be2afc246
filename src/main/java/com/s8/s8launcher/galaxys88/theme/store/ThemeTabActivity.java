/*
 * Builds a two-page store screen with a tab bar that is kept in step with the pager. Page 0 is a
 * grid of server themes whose packages are not installed, and page 1 is the installed-themes view.
 * onCreate wires both pages, opens on page 1, registers for package add and remove broadcasts and
 * starts a background fetch of the theme list. refreshThemes reloads both pages from the last
 * stored list; it runs at the end of onCreate and again when the fetch task delivers a new theme
 * list. onDestroy unregisters the receiver and releases the installed view.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.config.ThemeConfigService;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.telvovia.slidingmenu.RecentAppsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The THEME tab: launcher themes of the store server that are not installed (page 0; a tap opens
 * the market) and the installed ones (page 1), which it opens on.
 */
public class ThemeTabActivity extends Activity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
    /** Smaller previews, on small screens. */
    static boolean useSmallLayout;

    private ThemeTab tabBar;
    private ViewPager pager;
    /**
     * Backing list shared with onlineAdapter; it is refilled in place so the adapter keeps holding
     * the same list object.
     */
    private final List onlineThemes = new ArrayList();
    private ThemeListAdapter onlineAdapter;
    ThemeInstalledView installedView;
    private final BroadcastReceiver packageReceiver = new ThemePackageChangeReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below 360dp on the shorter side counts as small, e.g. 320dp gives true and 360dp gives
        // false; it is set before any page is inflated.
        useSmallLayout = getResources().getConfiguration().smallestScreenWidthDp < 360;
        setContentView(R.layout.store_tab_pages);
        GridView onlineGrid = (GridView) getLayoutInflater().inflate(R.layout.store_grid, null);
        onlineAdapter = new ThemeListAdapter(this, onlineThemes);
        onlineGrid.setAdapter(onlineAdapter);
        onlineGrid.setOnItemClickListener(this);
        installedView = new ThemeInstalledView(this);
        installedView.initialize(savedInstanceState);
        List pages = new ArrayList();
        pages.add(onlineGrid);
        pages.add(installedView);
        tabBar = (ThemeTab) findViewById(R.id.tab_holder);
        tabBar.addTab(0, getString(R.string.store_tab_online), new ThemeFirstTabClickListener(this));
        tabBar.addTab(1, getString(R.string.store_tab_installed), new ThemeSecondTabClickListener(this));
        pager = (ViewPager) findViewById(R.id.store_content_container);
        pager.setAdapter(new RecentAppsPagerAdapter(pages));
        pager.setOnPageChangeListener(this);
        // Opens on the installed page; switchTab moves the pager only when it is elsewhere and
        // always updates the tab bar.
        switchTab(1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: data Uri, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        // Fills the online grid from the list stored by an earlier fetch, since the fetch started
        // below returns later.
        refreshThemes();
        // Fetches in the background with this activity as context; on success ConfigFetchTask
        // calls refreshThemes on it.
        ThemeConfigService.start(this);
    }

    void switchTab(int index) {
        // The guard ends the loop: setCurrentItem fires onPageSelected, which calls back here, and
        // that second call finds the pager already on index and only updates the tab bar.
        if (pager.getCurrentItem() != index) {
            pager.setCurrentItem(index);
        }
        tabBar.setCurrentTab(index);
    }

    /** Reloads both pages, after a package change or a new list from the server. */
    public void refreshThemes() {
        // Cleared and refilled rather than replaced, so the adapter sees the new entries after the
        // notify below.
        onlineThemes.clear();
        onlineThemes.addAll(ThemeConfigService.getThemes(this));
        onlineAdapter.notifyDataSetChanged();
        installedView.refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes onlineThemes directly, and that list holds only themes that are not
        // installed, so a tap leads to a market page.
        AppUtils.openInMarket(this, ((ThemeEntry) onlineThemes.get(position)).packageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(packageReceiver);
        installedView.destroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes between pages.
        switchTab(position);
    }
}
