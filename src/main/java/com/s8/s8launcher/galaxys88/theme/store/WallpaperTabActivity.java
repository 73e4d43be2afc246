/*
 * Hosts the online tab at position 0 and the local tab at position 1 in a ViewPager under a tab
 * bar. Both views are initialized in onCreate before they are added to the page list. Tab clicks
 * and page swipes both go through selectPage, which keeps the pager and the tab bar on the same
 * index. Lifecycle calls are forwarded to both views: onStart shows them, onStop pauses them, and
 * onDestroy destroys them and then kills the process. Activity results are passed to both views.
 * WpaperConfigService is started last, and onConfigLoaded reloads the online tab.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.telvovia.slidingmenu.RecentAppsPagerAdapter;
import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.theme.store.config.WpaperConfigService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WallpaperTabActivity extends Activity implements OnPageChangeListener
{

	private ThemeTab tabBar;

	private ViewPager pager;

	private ArrayList pages = new ArrayList();

	private int currentPage;

	private TabView onlineView;

	private TabView localView;

	private boolean pendingRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs before the views are created, because the local view reads the wallpaper files
		// during its initialize.
		ThemeFileHelper.prepareStorage();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockscreen_activity);

		onlineView = new WallpaperOnLineView(this);
		onlineView.initialize(savedInstanceState);

		localView = new WallpaperLocalView(this);
		localView.initialize(savedInstanceState);

		tabBar = (ThemeTab) findViewById(R.id.tab_bar);
		pager = (ViewPager) findViewById(R.id.pager);

		pages.add(onlineView);
		// Each tab index matches the position of its page in the list.
		tabBar.addTab(0, getString(R.string.theme_tab_online), new FirstTabClickListener(this));

		pages.add(localView);
		tabBar.addTab(1, getString(R.string.theme_tab_local), new SecondTabClickListener(this));

		currentPage = 0;
		RecentAppsPagerAdapter adapter = new RecentAppsPagerAdapter(pages);
		pager.setAdapter(adapter);
		pager.setCurrentItem(currentPage);
		tabBar.setCurrentTab(currentPage);
		pager.setOnPageChangeListener(this);
		
		WpaperConfigService.start(this);
	}

	/** WpaperConfigService has stored a new online list. */
	public final void onConfigLoaded()
	{
		onlineView.refresh();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected final void selectPage(int index)
	{
		// Because currentPage is updated before setCurrentItem, the onPageSelected call that
		// setCurrentItem triggers sees the same index and does nothing, so the two cannot loop.
		// The null check on pager ignores calls made before onCreate sets it.
		if (currentPage != index && pager != null)
		{
			currentPage = index;
			pager.setCurrentItem(currentPage);
			tabBar.setCurrentTab(currentPage);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if (localView != null)
		{
			localView.show();
		}
		if (onlineView != null)
		{
			onlineView.show();
		}
		// When this flag is set, both tabs reload after they have been shown and the flag is
		// cleared.
		if (pendingRefresh)
		{
			onlineView.refresh();
			localView.refresh();
			pendingRefresh = false;
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if (localView != null)
		{
			localView.pause();
		}
		if (onlineView != null)
		{
			onlineView.pause();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (localView != null)
		{
			localView.destroy();
		}
		if (onlineView != null)
		{
			onlineView.destroy();
		}
		// Ends the whole app process right after the views are destroyed.
		Process.killProcess(Process.myPid());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every result goes to both views, and each one filters by request code itself.
		onlineView.handleResult(requestCode, resultCode, data);
		localView.handleResult(requestCode, resultCode, data);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels)
	{

	}

	@Override
	public void onPageSelected(int page)
	{
		selectPage(page);

	}

}
