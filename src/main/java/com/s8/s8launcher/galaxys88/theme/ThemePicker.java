/*
 * Builds and shows the icon-theme chooser dialog. showThemeChooser queries PackageManager for
 * activities matching several launcher theme intents and categories and wraps each match in a
 * ThemeItem. From the second query on, it skips a match whose package is already listed, using
 * containsPackage. The list feeds a ThemeListAdapter, which relies on the inflater set here. Taps
 * go to a ThemeItemClickListener, which gates rows past the fifth behind an unlock check before
 * passing the chosen item to the ThemeSelectionCallback. The unlocked flag, set by markUnlocked,
 * decides whether two built-in entries head the list.
 */
package com.s8.s8launcher.galaxys88.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.LauncherApplication;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public final class ThemePicker
{

    public static int themeFlags;
    private final int freeThemeCount = 5;
    /**
     * Stays 0 until markUnlocked sets it to 1. While it is 0, the default and native entries are
     * put at the top of the list.
     */
    private int unlocked = 0;

    static
    {
        themeFlags = 196609;
    }

    LayoutInflater inflater;
    private Context context;
    public ThemePicker()
    {
    }

    public final void markUnlocked()
    {
        unlocked = 1;
    }

    public final void showThemeChooser(Context context, ThemeSelectionCallback callback)
    {
        int index;
        int size;

        // Package queries, resources and the inflater use the application context. The context
        // parameter is used only to build and show the dialog and inside the click listener.
        this.context = LauncherApplication.getInstance();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PackageManager packageManager = this.context.getPackageManager();
        Intent intent;
        List resolveInfoList;

        // GO Launcher theme detection
        intent = new Intent("com.gau.go.launcherex.theme");
        resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        size = resolveInfoList.size();
        // The capacity is only a starting size; the list grows as the later queries add items.
        ArrayList themeItems = new ArrayList(size + 1);
        // add default themes:
        if (this.unlocked==0) {
            themeItems.add(new ThemeItem(this, this.context.getResources().getDrawable(R.drawable.ic_launcher),
                    this.context.getString(R.string.theme_default), ""));
            themeItems.add(new ThemeItem(this,this.context.getResources().getDrawable(R.drawable.ic_launcher),
                    this.context.getString(R.string.theme_native), "native"));
        }
        // add external themes:
        for (index = 0; index < size; index++) {
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.get(index);
            themeItems.add(new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName));
        }
        ThemeItem themeItem;
        // Adw theme detection:
        intent = new Intent("org.adw.launcher.THEMES");
        resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        for (index = 0; index < resolveInfoList.size(); index++) {
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.get(index);
            themeItem = new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            // The first entry seen for a package is kept. A package matching both the GO and ADW
            // intents appears once, with its GO label and icon.
            if (!containsPackage(themeItems, themeItem)) {
                themeItems.add(themeItem);
            }
        }
        // detection of other themes:
        intent = new Intent("");
        resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        for (index = 0; index < resolveInfoList.size(); index++) {
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.get(index);
            themeItem = new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            if (!containsPackage(themeItems, themeItem)) {
                themeItems.add(themeItem);
            }
        }



        // detection of icon pack themes:
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory("com.fede.launcher.THEME_ICONPACK");
        resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        for (index = 0; index < resolveInfoList.size(); index++) {
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.get(index);
            themeItem = new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            if (!containsPackage(themeItems, themeItem)) {
                themeItems.add(themeItem);
            }
        }

        // detection of anddoes launcher themes:
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory("com.anddoes.launcher.THEME");
        resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        for (index = 0; index < resolveInfoList.size(); index++) {
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.get(index);
            themeItem = new ThemeItem(this, resolveInfo.loadIcon(packageManager), resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName);
            if (!containsPackage(themeItems, themeItem)) {
                themeItems.add(themeItem);
            }
        }




        // build the theme list:
        ThemeListAdapter adapter = new ThemeListAdapter(this, this.context, themeItems);
        // open the dialog:
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.DialogTheme);
        dialogBuilder.setTitle(R.string.icon_theme_title);
        // A null listener leaves click handling to the ListView listener set below, which also
        // gates locked rows.
        dialogBuilder.setAdapter(adapter, null);
        AlertDialog dialog = dialogBuilder.create();
        // The dialog is created before its ListView is read, and the listener is attached only
        // when getListView returns a view.
        ListView listView = dialog.getListView();
        if (listView != null)
        {
            listView.setOnItemClickListener(new ThemeItemClickListener(this, context, dialog, callback,
                    themeItems));
        }
        DialogHelper.showDialog(context, dialog);
    }
    // utility method to determine if the given list already contains an entry with the given package:
    private static boolean containsPackage(ArrayList<ThemeItem> themeItems, ThemeItem item) {
        boolean result = false;
        for (ThemeItem themeItem : themeItems) {
            // TextUtils.equals compares null-safely; the check is a linear scan, so building the
            // list costs one scan per candidate.
            if (TextUtils.equals(themeItem.getPackageName(), item.getPackageName())) {
                result = true;
                break;
            }
        }
        return result;
    }
}
