/*
 * Shows online locker themes in a grid backed by the items list, with loading handed to a
 * LockerLoadTask on the shared thread pool. The first show loads page 1; refresh cancels the
 * running task and starts another, and destroy cancels it for good. Tapping an entry opens its
 * package in the market. filterInstalled keeps only package names that are not installed,
 * readRawResource returns a bundled raw resource as trimmed text, and LockerThemeTabActivity reads
 * the static dataLoaded flag to decide whether to show its progress dialog.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LockerOnlineView extends TabView implements AdapterView.OnItemClickListener {

	GridView gridView;
	List items;
	ThemeListAdapter adapter;
	LockerLoadTask loadTask;
	Context context;
	ProgressDialog progressDialog;
	private boolean needsLoad = true;
	int currentPage = 0;
	public static boolean dataLoaded;

	static boolean isCurrentTheme(String packageName) {
		// Compares with the package last applied or selected in LockerInstalledView; two nulls
		// also count as equal.
		return TextUtils.equals(packageName, LockerInstalledView.selectedPackage);
	}

	static void resetAdapter(LockerOnlineView view) {
		if (view.adapter != null) {
			view.adapter.recycle();
		}
		// Passes items itself, so the in-place clears in loadPage act on this same list.
		view.adapter = new ThemeListAdapter(view.context, view.items);
		view.gridView.setAdapter(view.adapter);
	}

	static void notifyAdapter(LockerOnlineView view) {
		if (view.adapter != null) {
			view.adapter.notifyDataSetChanged();
		}
	}

	public LockerOnlineView(Context context, ProgressDialog progressDialog) {
		super(context);
		this.context = context;
		this.inflateLayout();
		this.progressDialog = progressDialog;
	}

	public LockerOnlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflateLayout();
	}

	public LockerOnlineView(Context context, AttributeSet attrs,
			int defaultStype) {
		super(context, attrs, defaultStype);
		this.context = context;
		this.inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.store_grid, this, true);
	}

	@Override
	protected final void initialize(Bundle bundle) {
		super.initialize(bundle);
		this.gridView = (GridView) this.findViewById(R.id.gridview);
		this.gridView.setOnItemClickListener(this);

	}

	@Override
	protected final void show() {
		super.show();

		if (needsLoad) {

			loadPage(1);
			this.needsLoad = false;
		}
	}

	@Override
	protected final void pause() {

		super.pause();
	}

	private void loadPage(int page) {

		if (items != null) {
			// Clearing and notifying empties the grid at once instead of showing old results while
			// the load runs.
			items.clear();
			notifyAdapter(this);
		} else {
			items = new ArrayList();
		}

		loadTask = new LockerLoadTask(this);
		// Running on the thread pool lets this load proceed in parallel instead of queueing behind
		// other AsyncTasks on the default serial executor.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page);
	}

	public static List filterInstalled(Context context, List list) {
		ArrayList arraylist = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			String s = (String) iterator.next();
			// For example, with "a" installed, ["a", "b"] gives ["b"]; an empty input gives an
			// empty list. Every element must be a String.
			if (!AppUtils.isAppInstalled(context, s)) {
				arraylist.add(s);
			}
		}
		return arraylist;
	}

	@Override
	protected final void destroy() {
		super.destroy();

		// Stops a later show from starting a load.
		this.needsLoad = false;

		if (items != null) {
			items.clear();
		}
		if (adapter != null) {
			adapter.recycle();
		}
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ThemeEntry themeEntry = (ThemeEntry) this.items.get(position);
		AppUtils.openInMarket(context, themeEntry.packageName);

	}

	final String readRawResource() {

		String readLine = null;
		InputStream inputStream = getResources().openRawResource(R.raw.locker_themes);

		byte []buffer;
		try {
			// available() is taken as the resource size and a single read fills the buffer; a read
			// of 0 or -1 returns null, as does an IOException.
			buffer = new byte[inputStream.available()];
			int i = inputStream.read(buffer);

			if (i > 0) {

				readLine = new String(buffer, 0, i).trim();

			}

		} catch (IOException e) {

		}
		finally {

			try {
				inputStream.close();
			}

			catch (IOException e) {

			}
		}

		return readLine;

	}


	@Override
	public final void refresh() {

		if (loadTask != null) {
			loadTask.cancel(true);

		}

		loadTask = null;
		// Page 2 notifies the adapter; page 1 sets it up while a first load cancelled above left none.
		this.loadPage(adapter == null ? 1 : 2);

	}

}
