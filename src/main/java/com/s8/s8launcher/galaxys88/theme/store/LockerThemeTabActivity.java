/*
 * Shows locker themes on two ViewPager pages, online at index 0 and installed at index 1, with the
 * tab bar kept on the same index by selectPage. onCreate builds both TabViews, registers a
 * receiver for package installs and removals, and starts LockerThemeConfigService. The activity
 * drives the views' lifecycle: show on start, pause on stop, destroy on destroy, and a refresh of
 * the installed view after any activity result.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.view.ViewPager;

import com.s8.s8launcher.galaxys88.R;
import com.umeng.analytics.MobclickAgent;
import com.s8.s8launcher.galaxys88.theme.store.config.LockerThemeConfigService;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

import java.util.ArrayList;

public class LockerThemeTabActivity extends Activity implements
		ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private ThemeTab tabBar;
	private int currentPage;
	TabView installedView;
	TabView onlineView;
	private BroadcastReceiver packageReceiver;
	private ArrayList tabViews = new ArrayList();
	private boolean needsRefresh;
	private ProgressDialog progressDialog;
	public static String themeAction = "com.kk.locker.theme.action";

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		this.setContentView(R.layout.store_tab_pages);
		this.progressDialog = new ProgressDialog(this);
		String currentTheme = null;

		if (this.getIntent() != null) {

			currentTheme = this.getIntent().getStringExtra("EXTRA_CURRENT_THEME");
		}

		this.onlineView = new LockerOnlineView(this, this.progressDialog);
		this.onlineView.initialize(bundle);
		this.installedView = new LockerInstalledView(this);
		// The selected package comes from the EXTRA_CURRENT_THEME extra, may be null, and is set
		// before initialize.
		this.installedView.setSelectedPackage(currentTheme);
		this.installedView.initialize(bundle);
		this.tabBar = (ThemeTab) this.findViewById(R.id.tab_holder);
		this.pager = (ViewPager) this.findViewById(R.id.store_content_container);
		// The order of tabViews gives each view's pager position, which must match the index
		// passed to addTab.
		this.tabViews.add(this.onlineView);
		String string = this.getString(R.string.store_tab_online);
		this.tabBar.addTab(0, string, new LockerFirstTabClickListener(this));
		this.tabViews.add(this.installedView);
		String localString = this.getString(R.string.store_tab_installed);
		this.tabBar.addTab(1, localString, new LockerSecondTabClickListener(this));
		this.currentPage = 1;
		ViewListPagerAdapter localViewListPagerAdapter = new ViewListPagerAdapter(
				this, this.tabViews);

		this.pager.setAdapter(localViewListPagerAdapter);
		// Set before the page listener is attached, so this first selection does not go through
		// selectPage.
		this.pager.setCurrentItem(this.currentPage);
		this.tabBar.setCurrentTab(this.currentPage);
		this.pager.setOnPageChangeListener(this);
		PackageChangeReceiver localPackageChangeReceiver = new PackageChangeReceiver(
				LockerThemeTabActivity.this);

		this.packageReceiver = localPackageChangeReceiver;

		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
		localIntentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
		// Package broadcasts carry a package: data URI, so without this scheme the filter matches
		// none of them.
		localIntentFilter.addDataScheme("package");
		BroadcastReceiver localBroadcastReceiver = this.packageReceiver;

		this.registerReceiver(localBroadcastReceiver, localIntentFilter);
        LockerThemeConfigService.start(this);

	}



	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		this.installedView.refresh();
	}

	protected final void selectPage(int pageIndex) {

		// The equality check stops recursion: setCurrentItem can call onPageSelected, which
		// arrives here with the page already stored.
		if (this.currentPage != pageIndex && this.pager != null) {

			this.currentPage = pageIndex;

			this.pager.setCurrentItem(this.currentPage);

			this.tabBar.setCurrentTab(this.currentPage);

			// Shown on any page change, to either tab, until the online data is loaded; it is the
			// same dialog object handed to LockerOnlineView.
			if (!LockerOnlineView.dataLoaded) {
				this.progressDialog.setMessage(this.getResources().getString(
						R.string.store_loading));

				DialogHelper.show(this, this.progressDialog);
			}

		}

	}

	protected void onStart() {
		super.onStart();
		if (this.installedView != null) {
			this.installedView.show();
		}
		if (this.onlineView != null) {
			this.onlineView.show();
		}
		// When needsRefresh is set, both views reload once, after they have been shown, and the
		// flag is cleared.
		if (this.needsRefresh) {
			this.onlineView.refresh();
			this.installedView.refresh();
			this.needsRefresh = false;
		}
	}

	protected void onStop() {
		super.onStop();
		if (this.installedView != null) {
			this.installedView.pause();
		}
		if (this.onlineView != null) {
			this.onlineView.pause();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (this.installedView != null) {
			this.installedView.destroy();
		}

		if (this.onlineView != null) {
			this.onlineView.destroy();
		}

		this.unregisterReceiver(this.packageReceiver);

		// Killing the process ends the whole app, so the cleanup above must come first.
		Process.killProcess(Process.myPid());
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float v, int j) {
	}

	@Override
	public void onPageSelected(int i) {

		selectPage(i);

	}

}
