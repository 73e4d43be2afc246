/*
 * Full-screen pager that previews either local wallpapers or one online wallpaper. A "fileName"
 * extra is matched against the file names, without extensions, in
 * ThemeFileHelper.getWallpaperFiles(). Without that extra, a ThemeItem under "wallpaper_data" is
 * shown from index 1 with the progress view visible. The apply, back and crop listeners and
 * WallpaperPagerAdapter all receive this activity. When a child activity returns with order
 * "finish", that order is passed back to the caller, so each activity in the chain closes in turn.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import ads.config.AdConfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeItem;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WallpaperViewPagerActivity extends Activity {

	private ImageView backButton;
	private ImageView cropButton;
    private Button applyButton;
    ThemeItem wallpaperData;
    ViewPager pager;
    List wallpaperFiles;
	/**
	 * Set from whichever extra was used, local or online.
	 */
	boolean fromOnline = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdConfig.loadAndShowAds("load_and_show_wallpaper_view_paper_activity", this);
		setContentView(R.layout.wallpaper_viewpager);

		// MAX_VALUE means no start page was found.
		int currentIndex = Integer.MAX_VALUE;

		String fileName = getIntent().getStringExtra("fileName");
		if (fileName != null)
		{
			//当前预览本地图片
			wallpaperFiles = ThemeFileHelper.getWallpaperFiles();
			// The loop does not break, so if several files share a name, the last match is used.
			for (int i = 0; i < wallpaperFiles.size(); i++)
			{
				String filePath = (String) wallpaperFiles.get(i);
				int pathSeperator = filePath.lastIndexOf("/");
				int startIndex = filePath.lastIndexOf(".");
				// For "/x/Cache/sea.jpg" the slash is at 8 and the dot at 12, which gives "sea".
				String thumbFile = filePath.substring(pathSeperator + 1, startIndex);
				if (thumbFile.equals(fileName))
				{
					currentIndex = i;
				}
			}
			fromOnline = false;
		}
		else
		{
			//当前预览在线图片
			wallpaperData = (ThemeItem) getIntent().getSerializableExtra("wallpaper_data");
			if (wallpaperData != null)
			{
				fromOnline = true;
				currentIndex = 1;
				showProgress(true);
			}
		}

		// Shows a toast and falls back to the first page when no start page was found.
		if (currentIndex == Integer.MAX_VALUE)
		{
			Toast.makeText(this, "wallpaper is no found", Toast.LENGTH_LONG).show();
			currentIndex = 0;
		}

		backButton = (ImageView) findViewById(R.id.back);
		cropButton = (ImageView) findViewById(R.id.share);
		pager = (ViewPager) findViewById(R.id.pager);
		applyButton = (Button) findViewById(R.id.set_wallpaper);

		WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentIndex);

		applyButton.setOnClickListener(applyListener);

		backButton.setOnClickListener(backListener);

		cropButton.setOnClickListener(cropListener);
		
		// The progress view is the view with id button_apply; clicking it passes the pager adapter
		// to AdapterRefreshClickListener.
		View progressView = findViewById(R.id.button_apply);
		progressView.setOnClickListener(new AdapterRefreshClickListener(this, pagerAdapter));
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

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	
	private OnClickListener applyListener = new SetWallpaperClickListener(this);

	private OnClickListener backListener = new FinishClickListener(this);

	private OnClickListener cropListener = new CropClickListener(this);

	/**
	 * GONE hides the view and also frees the space it took up in the layout.
	 */
	final void showProgress(boolean visible)
	{
		View progressView = findViewById(R.id.button_apply);
		if (visible)
		{
			progressView.setVisibility(View.VISIBLE);
		}
		else
		{
			progressView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			if (data != null)
			{
				String order = data.getStringExtra("order");
				if (order != null && order.equals("finish"))
				{
					Intent finishIntent = new Intent();
					finishIntent.putExtra("order", "finish");
					setResult(Activity.RESULT_OK, finishIntent);
					finish();
				}
				// The superclass is called whether or not the activity is finishing.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public final void showNotFound()
	{
		Toast.makeText(this, R.string.theme_not_found, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Same scaling as WallpaperCropperActivity.scaleBitmap, but with no null check, so a null bmp
	 * throws at getHeight.
	 */
	public static Bitmap scaleBitmap(Bitmap bmp) 
	{
		Bitmap result = null;
		float ratio = bmp.getHeight() * 1.f / CropConfig.maxHeight;
		result = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() / ratio), (int) (bmp.getHeight() / ratio), false);
		return result;
	}

}
