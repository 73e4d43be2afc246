/*
 * Grid tab that lists local wallpapers and gathers the wallpapers bundled in installed theme
 * packs. initialize registers a receiver for "action_theme_install_update", starts a
 * ReloadRunnable thread and fills the grid from ThemeFileHelper.getWallpaperFiles().
 * loadInstalledThemes asks the package manager for activities that answer five theme intents and
 * records one ThemeEntry per package. extractThemeWallpapers must run after it: it copies each
 * pack's wallpaper drawable to that entry's cache path, passes the copy to cacheThemeImage, and
 * broadcasts the same action if anything new was stored. pickImages and handleResult open the
 * system image picker and then the crop activity, both with request code 1.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.util.StreamUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class WallpaperLocalView extends TabView
{

	LocalWallpaperAdapter adapter;

	Activity activity;

	/**
	 * Filled in initialize from ThemeFileHelper.getWallpaperFiles().
	 */
	List wallpaperFiles;

	private GridView gridView;

	/**
	 * Created on the first load and reused afterwards; it holds ThemeEntry objects with unique
	 * package names.
	 */
	List installedThemes;

	/**
	 * destroy unregisters it only while this field is non-null, and onWallpapersChanged sets the
	 * field to null.
	 */
	BroadcastReceiver installReceiver = new LocalWallpaperReceiver(this);

	ColorDrawable placeholderDrawable;

	private OnItemClickListener itemClickListener = new LocalItemClickListener(this);
	private OnItemLongClickListener itemLongClickListener = new LocalItemLongClickListener(this);

	// Collects the installed theme packs of the supported launcher formats.
	final void loadInstalledThemes()
	{
		// Clearing the list drops the results of an earlier load, so contains removes duplicates
		// only among the queries of this call.
		if (installedThemes != null)
		{
			installedThemes.clear();
		}
		else
		{
			installedThemes = new ArrayList();
		}
		// An exception or an OutOfMemoryError stops the remaining queries, and the entries
		// collected so far are kept.
		try
		{
			PackageManager pm = activity.getPackageManager();
			collectThemes(pm, pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
			collectThemes(pm, pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
			collectThemes(pm, pm.queryIntentActivities(new Intent("com.s8.s8launcher.galaxys88.themes"), 0));
			// These last two queries match on a category added to the MAIN action; the three above
			// match on the action string alone.
			Intent iconPackIntent = new Intent("android.intent.action.MAIN");
			iconPackIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
			collectThemes(pm, pm.queryIntentActivities(iconPackIntent, 0));
			Intent themeIntent = new Intent("android.intent.action.MAIN");
			themeIntent.addCategory("com.anddoes.launcher.THEME");
			collectThemes(pm, pm.queryIntentActivities(themeIntent, 0));
		}
		catch (Exception | OutOfMemoryError e)
		{
		}
	}

	// Extracts each theme's wallpaper into the cache and announces an update if any was added.
	final void extractThemeWallpapers()
	{
		boolean changed = false;
		// installedThemes must already have been created by loadInstalledThemes; if it is null,
		// this loop throws.
		for (Object object : installedThemes)
		{
			ThemeEntry theme = (ThemeEntry) object;
			// Because && short-circuits, cacheThemeImage runs only for packs whose wallpaper was
			// copied, and it is given forLock true, so the lock store is checked.
			if (copyWallpaper(theme)
					&& WallpaperCropperActivity.cacheThemeImage(activity, Uri.fromFile(new File(theme.filePath)), true))
			{
				changed = true;
			}
		}
		if (changed)
		{
			activity.sendBroadcast(new Intent("action_theme_install_update"));
		}
	}

	public WallpaperLocalView(Context context)
	{
		super(context);
		// The context must be an Activity, because broadcasts, receivers and activity results all
		// go through it; any other context throws ClassCastException here.
		activity = (Activity) context;
		initView();
	}

	public WallpaperLocalView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		activity = (Activity) context;
		initView();
	}

	public WallpaperLocalView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		activity = (Activity) context;
		initView();
	}

	private void initView()
	{
		LayoutInflater inflater = LayoutInflater.from(activity);
		// attachToRoot is true, so the layout's views become children of this view and
		// findViewById can find them later.
		inflater.inflate(R.layout.lockscreen_local, this, true);
	}

	@Override
	public final void initialize(Bundle savedInstanceState)
	{
		super.initialize(savedInstanceState);
		
		IntentFilter installFilter = new IntentFilter("action_theme_install_update");
		// The receiver registered here is the one that destroy unregisters.
		activity.registerReceiver(installReceiver, installFilter);
		Thread reloadThread = new Thread(new ReloadRunnable(this));
		reloadThread.start();
		wallpaperFiles = ThemeFileHelper.getWallpaperFiles();
		// An ARGB colour with alpha 0x55, that is a translucent grey.
		placeholderDrawable = new ColorDrawable(Color.parseColor("#55666666"));
		gridView = (GridView) findViewById(R.id.wallpaper_map_grid);
		adapter = new LocalWallpaperAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setOnItemLongClickListener(itemLongClickListener);
	}

	@Override
	protected final void destroy()
	{
		super.destroy();
		// A null receiver means it was already unregistered, either by an earlier destroy or
		// through onWallpapersChanged.
		if (installReceiver != null)
		{
			activity.unregisterReceiver(installReceiver);
			installReceiver = null;
		}
	}

	// The receiver has unregistered itself, so destroy must not unregister it again.
	final void onWallpapersChanged()
	{
		installReceiver = null;
	}

	/**
	 * Takes two steps: first it looks up the pack's string resource "theme_wallpaper", then it
	 * uses that string as the name of a drawable in the same pack. getIdentifier returns 0 for a
	 * missing resource, so either miss, or any exception, returns false and copies nothing.
	 */
	private boolean copyWallpaper(ThemeEntry wallpaper)
	{
		boolean result = false;
		try
		{
			// CONTEXT_IGNORE_SECURITY lets this app load another package's resources.
			Context context = activity.createPackageContext(wallpaper.packageName, Context.CONTEXT_IGNORE_SECURITY);
			Resources res = context.getResources();
			int wallpaperId = res.getIdentifier("theme_wallpaper", "string", wallpaper.packageName);
			if (wallpaperId > 0)
			{
				String wallpaperName = res.getString(wallpaperId);
				int wallpaperResId = res.getIdentifier(wallpaperName, "drawable", wallpaper.packageName);
				if (wallpaperResId > 0)
				{
					result = copyFile(context, wallpaperResId, wallpaper.filePath);
				}
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * Writes the raw resource bytes to filePath and returns true only if every read and write
	 * completed without an exception.
	 */
	private boolean copyFile(Context context, int wallpaperResId, String filePath)
	{
		boolean result = false;
		InputStream is = null;
		OutputStream os = null;
		OutputStream bos = null;

		try
		{
			is = context.getResources().openRawResource(wallpaperResId);

			os = new FileOutputStream(new File(filePath));
			bos = new BufferedOutputStream(os);

			int byteCount = 1024;
			while (is.available() >= byteCount)
			{
				bos.write(is.read());
			}
			// Reads the remaining bytes until read() returns -1 at the end of the stream.
			for (;;)
			{
				int read_byte = is.read();
				if (read_byte == -1)
					break;
				bos.write(read_byte);
			}
			result = true;
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}
		finally
		{
			// Runs on both success and failure; the buffered stream is closed before the file
			// stream under it.
			StreamUtil.close(is);
			StreamUtil.close(bos);
			StreamUtil.close(os);
		}

		return result;
	}

	/**
	 * A package that answers several theme intents is added only once, with the label from the
	 * first intent that matched. Its cache path is rootDir + "Cache/" + label + ".jpg".
	 */
	final void collectThemes(PackageManager pm, List infos)
	{
		for (int i = 0; i < infos.size(); i++)
		{
			ResolveInfo info = (ResolveInfo) infos.get(i);
			if (!contains(installedThemes, info.activityInfo.packageName))
			{
				ThemeEntry theme = new ThemeEntry();
				theme.title = info.activityInfo.loadLabel(pm).toString();
				theme.packageName = info.activityInfo.packageName;
				theme.filePath = ThemeFileHelper.rootDir + "Cache/" + theme.title
						+ ".jpg";
				installedThemes.add(theme);
			}
		}
	}

	/**
	 * A linear scan by package name; TextUtils.equals also treats two nulls as equal.
	 */
	private boolean contains(List wallpapers, String pkg)
	{
		boolean result = false;
		for (Object object : wallpapers)
		{
			ThemeEntry wallpaper = (ThemeEntry) object;
			if (TextUtils.equals(wallpaper.packageName, pkg))
			{
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data)
	{
		// Only successful results for request code 1 are handled here; every other result goes
		// straight to the superclass.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			if (data != null)
			{
				String order = data.getStringExtra("order");
				// "finish" comes back from the preview chain and closes the host activity.
				if (order != null && order.equals("finish"))
				{
					activity.finish();
				}
				else
				{
					Uri imageUri = data.getData();
					// Several picked images come as clip data; the first is cropped.
					if (imageUri == null && data.getClipData() != null)
					{
						imageUri = data.getClipData().getItemAt(0).getUri();
					}
					//imageUri是用户从图库中选择的一张图片.
					if (imageUri != null)
					{
						Intent intent = new Intent(activity, WallpaperCropperActivity.class);
						intent.setData(imageUri); //将imageUri添加到Intent的data中.
						// The crop activity uses the same request code 1, so its result comes back
						// through this method as well.
						activity.startActivityForResult(intent, 1);
					}
				}
				// Reached only for an OK result that has data; an OK result with null data is not
				// passed to the superclass.
				super.handleResult(requestCode, resultCode, data);
			}
		}
		else
		{
			super.handleResult(requestCode, resultCode, data);
		}
	}

	// Lets the user pick one or more images; the result arrives with request code 1.
	final void pickImages()
	{
		// From API 19 the document picker is used; both branches ask for several images, and
		// handleResult crops the first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// OPEN_DOCUMENT with the OPENABLE category returns URIs whose content can be opened as
			// a stream.
			Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("image/*");
			intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
			activity.startActivityForResult(intent, 1);
		}
		else
		{
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.setType("image/*");
			intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
			activity.startActivityForResult(intent, 1);
		}
	}

}
