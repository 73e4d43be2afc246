/*
 * Shows every launcher activity as a checkable row and returns the checked ones. The static
 * helpers build the intent: the chosen components travel in EXTRA_APPS, the screen title in
 * EXTRA_TITLE, and start also sets EXTRA_HIDDEN. onCreate lists the apps by label and checks those
 * already in EXTRA_APPS. The done button's onClick turns the checked rows back into components,
 * stores them as the hidden apps when EXTRA_HIDDEN is set, and returns them as the result. Row
 * positions and apps indices must stay in step, since both come from the same sorted list.
 */
package com.s8.s8launcher.galaxys88;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks apps: the launcher's apps with a check box each, the given ones checked. The chosen
 * components come back in EXTRA_APPS; the hidden-apps form stores them as the hidden apps.
 */
public class ChoseAppsActivity extends ListActivity implements View.OnClickListener {
    public static final String EXTRA_APPS = "intent_key_apps";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_HIDDEN = "hidden_apps";

    /**
     * Filled in onCreate; row i of the list is apps.get(i), and onClick relies on that.
     */
    List<ResolveInfo> apps;

    public static void start(Context context, ArrayList<ComponentName> hidden, String title) {
        // The only place EXTRA_HIDDEN is set, so only pickers opened here or through
        // launchHiddenAppsPicker write the hidden-apps setting on done.
        Intent intent = intent(context, hidden, title).putExtra(EXTRA_HIDDEN, true);
        AppUtils.start(context, intent);
    }

    public static void launchHiddenAppsPicker(Activity activity, ArrayList<ComponentName> hidden, String title) {
        start(activity, hidden, title);
    }

    /**
     * The picked components come back to the caller's onActivityResult under requestCode, in
     * EXTRA_APPS.
     */
    public static void startForResult(Activity activity, ArrayList<ComponentName> selected, String title, int requestCode) {
        activity.startActivityForResult(intent(activity, selected, title), requestCode);
    }

    public static void launchPicker(Activity activity, ArrayList<ComponentName> selected, String title, int requestCode) {
        startForResult(activity, selected, title, requestCode);
    }

    static Intent intent(Context context, ArrayList<ComponentName> selected, String title) {
        return new Intent(context, ChoseAppsActivity.class).putParcelableArrayListExtra(EXTRA_APPS, selected).putExtra(EXTRA_TITLE, title);
    }

    /** The apps that the launcher shows, by label. */
    public static List<ResolveInfo> loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorting by display label fixes the row order; this one list then drives both the labels
        // and the check states.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        return apps;
    }

    public static List<String> loadLabels(Context context, List<ResolveInfo> apps) {
        List<String> labels = new ArrayList<String>();
        for (ResolveInfo app : apps) {
            // Labels are added in the order of apps, so label i belongs to app i.
            labels.add(app.loadLabel(context.getPackageManager()).toString());
        }
        return labels;
    }

    public static ComponentName componentOf(ResolveInfo app) {
        return new ComponentName(app.activityInfo.packageName, app.activityInfo.name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        setContentView(R.layout.chose_apps);
        apps = loadApps(this);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, loadLabels(this, apps)));
        ListView list = getListView();
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayList<ComponentName> selected = getIntent().getParcelableArrayListExtra(EXTRA_APPS);
        for (int i = 0; i < apps.size(); i++) {
            // A row is checked when its component is in the incoming list; with no list, every row
            // starts unchecked.
            list.setItemChecked(i, selected != null && selected.contains(componentOf(apps.get(i))));
        }
        findViewById(R.id.chose_apps_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ArrayList<ComponentName> chosen = new ArrayList<ComponentName>();
        // Positions that were never checked are absent from the sparse array and read as false.
        SparseBooleanArray checked = getListView().getCheckedItemPositions();
        for (int i = 0; i < apps.size(); i++) {
            if (checked.get(i)) {
                chosen.add(componentOf(apps.get(i)));
            }
        }
        // Only a picker opened with EXTRA_HIDDEN saves the choice as the hidden apps, but every
        // picker returns it in the result.
        if (getIntent().getBooleanExtra(EXTRA_HIDDEN, false)) {
            GestureSettings.setHiddenApps(this, chosen);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_APPS, chosen));
        finish();
    }
}
