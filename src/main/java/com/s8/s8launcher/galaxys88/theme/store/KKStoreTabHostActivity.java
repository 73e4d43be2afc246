/*
 * Hosts the store as a TabActivity whose tabs are chosen by radio buttons for themes, lockers,
 * wallpapers and app picks. onCreate inflates the layout and starts a TabSetupTask, which
 * onDestroy cancels. setupTabIcons sizes each tab icon by a shared scale and hides the picks and
 * locker buttons when ads are not allowed. It then either shows the plain picks icon while
 * listening for a new-picks broadcast, or shows the badged icon at once. The options menu is
 * captured in onCreateOptionsMenu so showMarketMenu can rebuild it later with one market item.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.ActionBar;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.ThemeBitmapDrawable;
import com.s8.s8launcher.galaxys88.BitmapUtils;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.theme.store.config.AppPicksConfigService;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;

public class KKStoreTabHostActivity extends TabActivity{

	RadioGroup radioGroup;
	RadioButton picksButton;
	TabHost tabHost;
    ActionBar actionBar;
    /**
     * Null until onCreateOptionsMenu runs; showMarketMenu does nothing while it is null.
     */
    Menu menu;
    String title;
    /**
     * Set by setupTabIcons and read by applyPicksIcon, so the badged icon is sized right only
     * after setupTabIcons has set it.
     */
    float scale;

    private TabSetupTask loadTask;
	
	/**
	 * Registered only in setupTabIcons when there are no new picks; onDestroy unregisters it.
	 */
	BroadcastReceiver receiver = new AppPicksReceiver(this);

	static void showMarketMenu(KKStoreTabHostActivity activity, boolean show) {
		if (activity.menu != null) {
			// Clearing first keeps repeated calls from stacking market items; passing false leaves
			// the menu empty.
			activity.menu.clear();
			if (show) {
				MenuItem item = activity.menu.add(activity.getString(R.string.store_market));
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				item.setIcon(R.drawable.ic_store_market);
			}
		}
	}

	static void setupTabIcons(KKStoreTabHostActivity activity) {
		Resources resources = activity.getResources();
		// tab icons are scaled by the ratio of the two dimensions
		activity.scale = resources.getDimension(R.dimen.store_tab_icon_size)
				/ resources.getDimension(R.dimen.store_tab_icon_base);
		Drawable firstIcon = resources.getDrawable(R.drawable.ic_store_theme);
		// Bounds are the minimum size times scale, e.g. a 32px icon with scale 1.5 gets 48x48;
		// setCompoundDrawables needs bounds already set.
		firstIcon.setBounds(0, 0, (int) (firstIcon.getMinimumWidth() * activity.scale),
				(int) (firstIcon.getMinimumHeight() * activity.scale));
		((RadioButton) activity.findViewById(R.id.store_tab_theme)).setCompoundDrawables(null, firstIcon, null, null);
		Drawable secondIcon = resources.getDrawable(R.drawable.ic_store_locker);
		secondIcon.setBounds(0, 0, (int) (secondIcon.getMinimumWidth() * activity.scale),
				(int) (secondIcon.getMinimumHeight() * activity.scale));
		RadioButton secondButton = (RadioButton) activity.findViewById(R.id.store_tab_locker);
		secondButton.setCompoundDrawables(null, secondIcon, null, null);
		Drawable thirdIcon = resources.getDrawable(R.drawable.ic_store_wallpaper);
		thirdIcon.setBounds(0, 0, (int) (thirdIcon.getMinimumWidth() * activity.scale),
				(int) (thirdIcon.getMinimumHeight() * activity.scale));
		((RadioButton) activity.findViewById(R.id.store_tab_wallpaper)).setCompoundDrawables(null, thirdIcon, null, null);
		activity.picksButton = (RadioButton) activity.findViewById(R.id.store_tab_apps);
		// Both buttons are hidden only when the ad timestamp is zero or more and ads are not
		// allowed; a negative timestamp keeps them visible whatever isAdAllowed says.
		if (AppUtils.getAdTimestamp(activity) >= 0L
				&& !AppUtils.isAdAllowed(activity.getApplicationContext())) {
			activity.picksButton.setVisibility(View.GONE);
			secondButton.setVisibility(View.GONE);
		} else {
			activity.picksButton.setVisibility(View.VISIBLE);
			secondButton.setVisibility(View.VISIBLE);
		}
		if (!AppPicksConfigService.hasNewPicks(activity)) {
			Drawable picksIcon = resources.getDrawable(R.drawable.ic_store_apps);
			picksIcon.setBounds(0, 0, (int) (picksIcon.getMinimumWidth() * activity.scale),
					(int) (picksIcon.getMinimumHeight() * activity.scale));
			activity.picksButton.setCompoundDrawables(null, picksIcon, null, null);
			// Registration happens only in this branch, so onDestroy may meet a receiver that was
			// never registered.
			activity.registerReceiver(activity.receiver, new IntentFilter("com.kk.launcher.ACTION_APP_PICKS_IS_NEW"));
		} else {
			activity.applyPicksIcon();
		}
		AppPicksConfigService.start(activity);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		CropConfig.init(this);
		
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.store_tab_host);
	    loadTask = new TabSetupTask(this);
	    loadTask.execute();	    

	}
	
    /**
     * Builds a state list so the picks button shows the checked bitmap when checked or pressed and
     * the default bitmap otherwise; both resources must be BitmapDrawables or the casts fail.
     */
    protected final void applyPicksIcon() {
        Drawable selectIcon = this.getResources().getDrawable(R.drawable.ic_store_apps_new_checked);
        Drawable defaultIcon = this.getResources().getDrawable(R.drawable.ic_store_apps_new);
        Bitmap selectBitmap = BitmapUtils.createIconBitmap(this, ((BitmapDrawable) selectIcon).getBitmap());
        Bitmap defaultBitmap = BitmapUtils.createIconBitmap(this, ((BitmapDrawable) defaultIcon).getBitmap());
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_checked}, new ThemeBitmapDrawable(selectBitmap));
        d.addState(new int[]{android.R.attr.state_pressed}, new ThemeBitmapDrawable(selectBitmap));
        // The empty state set matches everything and a StateListDrawable uses the first match, so
        // this default must stay last.
        d.addState(new int[]{}, new ThemeBitmapDrawable(defaultBitmap));
        d.setBounds(0, 0, (int)(d.getMinimumWidth() * this.scale), (int)(d.getMinimumHeight() * this.scale));
        this.picksButton.setCompoundDrawables(null, d, null, null);
        return;
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The market item has no id, so it is recognised by its title string.
		if (getString(R.string.store_market).equals(item.getTitle())) {
			
			// The store component is started only when that package is installed; otherwise a
			// short toast is shown.
			if (AppUtils.isAppInstalled(this, "com.android.vending")) {
				
				Intent intent = new Intent();  
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				intent.setAction(Intent.ACTION_MAIN);  
				intent.setComponent(new ComponentName(
						"com.android.vending",
						"com.android.vending.AssetBrowserActivity"));  
				startActivity(intent);
			
			} else {
				
				Toast.makeText(this, R.string.store_no_market, Toast.LENGTH_SHORT).show();
			}
		}
		
		return true;
	}

	@Override
	protected void onDestroy() {
		
		// Unregistering a receiver that was never registered throws; the empty catch absorbs that
		// case.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			
		}
		
		
		if (loadTask != null) {
			// cancel(true) may interrupt the task's thread; the field is cleared so the cancelled
			// task is not reused.
			loadTask.cancel(true);
			loadTask = null;
		}
		
		super.onDestroy();
	}




    public static void launch(Context ctx) {
    	
    	Intent intent = new Intent(ctx, KKStoreTabHostActivity.class);
    	// NEW_TASK is required when ctx is not an Activity, such as an application or service
    	// context.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	ctx.startActivity(intent);
    }

}
