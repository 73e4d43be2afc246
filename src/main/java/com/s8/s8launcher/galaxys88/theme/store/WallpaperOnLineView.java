/*
 * Grid tab of online wallpapers, built from the list string that ThemeFileHelper.loadWallpaperList
 * returns and that parseWallpapers turns into items. initialize must run before show, because it
 * looks up the grid. The first show builds the adapter, and needsReload prevents this from being
 * repeated. refresh reloads the items into the same list and notifies the adapter. A click opens
 * WallpaperViewPagerActivity with the tapped view's tag under "wallpaper_data" and request code 1.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WallpaperOnLineView extends TabView implements OnItemClickListener
{


	private GridView gridView;

	private PreviewGridAdapter adapter;

	private List items;

	/**
	 * True until the first show builds the adapter; destroy also sets it to false so that a later
	 * show builds nothing.
	 */
	private boolean needsReload = true;

	private Context context;

	public WallpaperOnLineView(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	public WallpaperOnLineView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView();
	}

	public WallpaperOnLineView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.lockscreen_local, this, true);
	}

	@Override
	public final void initialize(Bundle savedInstanceState)
	{
		super.initialize(savedInstanceState);
		gridView = (GridView) findViewById(R.id.wallpaper_map_grid);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public final void show()
	{
		super.show();
		if (needsReload)
		{
			loadItems();
			if (adapter != null)
			{
				// The previous adapter is emptied before it is replaced.
				adapter.clear();
			}
			adapter = new PreviewGridAdapter(context, items);
			gridView.setAdapter(adapter);
			needsReload = false;
		}
	}

	@Override
	public final void pause()
	{
		super.pause();
	}

	private void loadItems()
	{
		// The list object is reused, so an existing adapter keeps pointing at the same list.
		if (items != null)
		{
			items.clear();
		}
		else
		{
			items = new ArrayList();
		}
		String wallpaperList = ThemeFileHelper.loadWallpaperList(context);
		// A null or empty list string leaves the items empty.
		if (wallpaperList != null && wallpaperList.length() != 0)
		{
			// The list object stays the same, so an adapter created earlier sees the new items.
			items.addAll(ThemeFileHelper.parseWallpapers(wallpaperList));
		}
	}

	@Override
	public final void destroy()
	{
		super.destroy();
		needsReload = false;
		// Nothing was shown if show never ran.
		if (adapter != null)
		{
			items.clear();
			adapter.clear();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Intent intent = new Intent(getContext(), WallpaperViewPagerActivity.class);
		// The tag must be Serializable, or this cast throws; the preview activity reads it back as
		// a ThemeItem.
		intent.putExtra("wallpaper_data", (Serializable) view.getTag());
		((Activity) getContext()).startActivityForResult(intent, 1);
	}

	@Override
	public final void refresh()
	{
		// If refresh runs before the first show, the adapter is null and only the list is filled;
		// show still builds the adapter because needsReload is still true.
		loadItems();
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}
}
