/*
 * Shows the locker themes installed on the device in a grid, found by asking the package manager
 * for activities that handle the locker theme action. items holds one ThemeEntry per package and
 * is rebuilt by loadApps on the first show and on each refresh. Tapping a theme opens a dialog of
 * actions handled by LockerItemClickListener. applyTheme marks one entry applied, records it in
 * the static selectedPackage that LockerOnlineView also reads, and broadcasts the change to the
 * locker app, or offers to install that app when it is missing.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.dialog.ContextMenuDialog;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LockerInstalledView extends TabView implements AdapterView.OnItemClickListener {

	Context context;

	private GridView gridView;
	private ThemeListAdapter adapter;
	List items;
	private HashMap indexByLabel;
	/**
	 * True until the first show loads items and builds the adapter; later shows reuse them, and
	 * refresh reloads without replacing the adapter.
	 */
	private boolean dataStale = true;

	private List pendingItems = new ArrayList();

	public static int themeCount = 0;
	/**
	 * Static, so the last applied or selected package is shared by every instance and by
	 * LockerOnlineView.isCurrentTheme.
	 */
	public static String selectedPackage;

	private String actionName = "com.kk.locker.theme.action";

	static void applyTheme(LockerInstalledView view, int position) {
		if (!AppUtils.isAppInstalled(view.context, "com.kk.locker")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(view.context, R.style.DialogTheme);
			builder.setTitle(R.string.tip).setMessage(R.string.store_locker_missing).setNegativeButton(R.string.cancel, null)
					.setPositiveButton(R.string.store_download, new InstallLockerClickListener(view));
			DialogHelper.show(view.context, builder);
		} else if (!((ThemeEntry) view.items.get(position)).applied) {
			for (int k = 0; k < view.items.size(); k++) {
				((ThemeEntry) view.items.get(k)).applied = false;
			}
			((ThemeEntry) view.items.get(position)).applied = true;
			selectedPackage = ((ThemeEntry) view.items.get(position)).packageName;
			view.items.get(position);
			Intent intent = new Intent("com.kk.locker.action_change_theme");
			intent.putExtra("package_name", selectedPackage);
			// The locker app learns the new theme from this broadcast's package name extra; the
			// grid is then redrawn from the updated flags.
			view.context.sendBroadcast(intent);
			view.refreshAdapter();
		}
	}

	public LockerInstalledView(Context context) {
		super(context);
		this.context = context;
		this.inflateLayout();
	}

	public LockerInstalledView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflateLayout();
	}

	public LockerInstalledView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaching the layout here puts the grid in place before initialize looks it up.
		inflater.inflate(R.layout.store_grid, this, true);
	}

	@Override
	protected final void initialize(Bundle bundle) {

		super.initialize(bundle);
		this.gridView = (GridView) this.findViewById(R.id.gridview);
		this.gridView.setOnItemClickListener(this);
		this.indexByLabel = new HashMap();

	}

	@Override
	public final void setSelectedPackage(String packageName) {
		// Writes the static field, which addApps compares with each package when building entries.
		this.selectedPackage = packageName;
		super.setSelectedPackage(packageName);
	}

	@Override
	protected final void show() {
		super.show();

		if (dataStale) {
			loadApps();
			if (adapter != null) {
				adapter.recycle();
			}

			adapter = new ThemeListAdapter(context, items);
			gridView.setAdapter(adapter);
			this.dataStale = false;
		}

	}

	@Override
	protected final void pause() {

		super.pause();
	}

	private void loadApps() {

		if (items != null) {
			items.clear();
		}

		else {
			items = new ArrayList();
		}

		if (this.indexByLabel == null) {
			this.indexByLabel = new HashMap();
		}

		else {
			this.indexByLabel.clear();
		}

		// load installed locker themes
		try {
			PackageManager manager = context.getPackageManager();
			Intent intent = new Intent(actionName);
			List installedApps = manager.queryIntentActivities(intent, 0);
			// Any Exception or OutOfMemoryError is swallowed, leaving items with whatever entries
			// were added before the failure.
			addApps(manager, installedApps);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
	}

	private void addApps(PackageManager packagemanager, List list) {

		int size = this.items.size();

		for (int i = 0; i < list.size(); i++) {

			final ResolveInfo info = (ResolveInfo) list.get(i);
			final ThemeEntry entry = new ThemeEntry();

			entry.packageName = info.activityInfo.packageName;
			entry.title = info.activityInfo.loadLabel(packagemanager)
					.toString();
			entry.applied = TextUtils.equals(entry.packageName,
					selectedPackage);
			// index counts every resolved activity, skipped duplicates included, so gaps can
			// appear: with three results where the second shares the first's package, entries get
			// 0 and 2.
			entry.index = i + size;

			boolean listed = false;
			Iterator iterator = this.items.iterator();

			while (iterator.hasNext()) {
				ThemeEntry themeEntry = (ThemeEntry) iterator.next();
				// When one package has several matching activities, only its first entry is kept.
				if (TextUtils.equals(themeEntry.packageName,
						entry.packageName)) {
					listed = true;
					break;
				}
			}

			if (!listed) {
				this.items.add(entry);
				// Titles are the keys, so two packages with the same label leave only the later
				// index in the map.
				this.indexByLabel.put(entry.title, entry.index);
			}
		}

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		ContextMenuDialog dialog = new ContextMenuDialog(context);
		final String packageName = ((ThemeEntry) items.get(position)).packageName;
		final String title = ((ThemeEntry) items.get(position)).title;
		ListView listView = new ListView(context);
		List list = new ArrayList();
		list.add(context.getString(R.string.store_apply));
		list.add(context.getString(R.string.store_share));
		list.add(context.getString(R.string.store_rate));
		// The first four grid positions and this app's own package never get the uninstall option.
		final boolean inFirstFour = position == 0 || position == 1 || position == 2
				|| position == 3;

		if (!inFirstFour
				&& !TextUtils.equals(context.getPackageName(), packageName)) {
			list.add(context
					.getString(R.string.store_uninstall));
		}

		listView.setAdapter(new StringListAdapter(context, list));
		dialog.setContent(listView);
		// A new ListView has no layout params until it has a parent, so this must follow
		// setContent; the width is in pixels.
		listView.getLayoutParams().width = 320;

		listView.setOnItemClickListener(new LockerItemClickListener(this,
				position, packageName, title, dialog));
		DialogHelper.show(context, dialog);

	}

	final void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void refresh() {
		loadApps();
		refreshAdapter();
	}

	@Override
	protected final void destroy() {
		super.destroy();

		// With dataStale false, a later show does not reload.
		this.dataStale = false;
		this.adapter.recycle();
		this.items.clear();
		this.indexByLabel.clear();
	}

}
