/*
 * Lists the launcher themes on the device in a grid and opens a small action menu for the tapped
 * one. refresh rebuilds the entries from scratch: first two built-in rows, then every activity
 * answering any of five theme intents. indexByPackage both locates a package's row and drops
 * repeats, and each entry is marked if its package matches the applied theme read from settings.
 * initialize must run before refresh, because refresh ends by notifying the adapter that
 * initialize creates. Applying is handed to applyHandler as a posted runnable rather than done in
 * the click path.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.dialog.ContextMenuDialog;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The installed launcher themes: the native look (0), this launcher's default theme (1), then the
 * installed theme packs; the applied one is marked. A tap offers apply, and for packs share, rate
 * and uninstall.
 */
public class ThemeInstalledView extends TabView implements AdapterView.OnItemClickListener {
    Context context;
    /**
     * Holds ThemeEntry objects in display order; positions here are the grid positions.
     */
    final List entries = new ArrayList();
    final Map<String, Integer> indexByPackage = new HashMap<String, Integer>();
    String appliedPackage;
    boolean applying;
    final Handler applyHandler = new InstalledViewHandler(this);
    private ThemeListAdapter adapter;

    public ThemeInstalledView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.store_grid, this, true);
    }

    @Override
    protected void initialize(Bundle bundle) {
        adapter = new ThemeListAdapter(context, entries);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void refresh() {
        entries.clear();
        indexByPackage.clear();
        String current = GestureSettings.getIconThemePackage(context);
        // An empty setting means the launcher's own default theme is applied, so that row is the
        // one marked. This must be known before any add call reads it.
        appliedPackage = TextUtils.isEmpty(current) ? context.getPackageName() : current;
        add("native", context.getString(R.string.store_theme_native));
        add(context.getPackageName(), context.getString(R.string.store_theme_default));
        PackageManager manager = context.getPackageManager();
        Intent[] queries = {new Intent("com.gau.go.launcherex.theme"), new Intent("org.adw.launcher.THEMES"),
                new Intent("com.s8.s8launcher.galaxys88.themes"),
                new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK"),
                new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME")};
        // A package answering several queries is added once, under the label from the first query
        // that found it. A result with the launcher's own package keeps the built-in default row.
        for (Intent query : queries) {
            for (ResolveInfo info : manager.queryIntentActivities(query, 0)) {
                add(info.activityInfo.packageName, info.loadLabel(manager).toString());
            }
        }
        updateInstalled();
    }

    private void add(String packageName, String title) {
        if (!indexByPackage.containsKey(packageName)) {
            ThemeEntry entry = new ThemeEntry();
            entry.packageName = packageName;
            entry.title = title;
            entry.applied = packageName.equals(appliedPackage);
            // The new entry's index is the list size taken before it is appended.
            indexByPackage.put(packageName, entries.size());
            entries.add(entry);
        }
    }

    /** A theme that is still downloading cannot be applied yet. */
    boolean isBusy(String packageName) {
        Integer index = indexByPackage.get(packageName);
        // A package with no row counts as not busy.
        return index != null && ((ThemeEntry) entries.get(index)).state != 0;
    }

    void applyTheme(int position) {
        // Runs later through the handler, so the caller returns before the theme is applied.
        applyHandler.post(new ApplyThemeRunnable(this, position));
    }

    void updateInstalled() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThemeEntry entry = (ThemeEntry) entries.get(position);
        ContextMenuDialog dialog = new ContextMenuDialog(context);
        List rows = new ArrayList();
        rows.add(context.getString(R.string.store_apply));
        // Positions 0 and 1 are the built-in rows added first by refresh, and they get only the
        // apply row.
        if (position > 1) {
            rows.add(context.getString(R.string.store_share_theme));
            rows.add(context.getString(R.string.store_rate));
            rows.add(context.getString(R.string.store_uninstall));
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new StringListAdapter(context, rows));
        listView.setOnItemClickListener(new ThemeItemClickListener(this, position, entry.title, entry.packageName, dialog));
        dialog.setContent(listView);
        DialogHelper.show(context, dialog);
    }
}
