/*
 * Lists the launchable apps in single-choice mode with the current value checked. A tap writes the
 * tapped app's "package;activity" string under the key passed in, then closes with RESULT_OK. The
 * value extra is used only to find which row to check.
 */
package com.s8.s8launcher.galaxys88.hide;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.s8.s8launcher.galaxys88.ChoseAppsActivity;
import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.util.AppUtils;

import java.util.List;

/** Picks one app for a sidebar button and stores it as "package;activity" under the given key. */
public class ChoseNotificationAppActivity extends ListActivity {
    static final String EXTRA_VALUE = "value";
    static final String EXTRA_KEY = "key";

    List<ResolveInfo> apps;

    public static void start(Context context, String value, String key) {
        Intent intent = new Intent(context, ChoseNotificationAppActivity.class).putExtra(EXTRA_VALUE, value).putExtra(EXTRA_KEY, key);
        AppUtils.start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.choose_app);
        apps = ChoseAppsActivity.loadApps(this);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, ChoseAppsActivity.loadLabels(this, apps)));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        String value = getIntent().getStringExtra(EXTRA_VALUE);
        // Each row is compared with the stored value. With no match, for example for an app that
        // is no longer installed, no row is checked.
        for (int i = 0; i < apps.size(); i++) {
            if (valueOf(apps.get(i)).equals(value)) {
                getListView().setItemChecked(i, true);
            }
        }
    }

    /**
     * Builds the same form that is stored, so the comparison and the storage agree, for example
     * "pkg;pkg.MainActivity".
     */
    static String valueOf(ResolveInfo app) {
        ComponentName component = ChoseAppsActivity.componentOf(app);
        return component.getPackageName() + ";" + component.getClassName();
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The key comes from the start intent, and setPrefString stores the value under it
        // unchanged.
        GestureSettings.setPrefString(this, getIntent().getStringExtra(EXTRA_KEY), valueOf(apps.get(position)));
        setResult(RESULT_OK);
        finish();
    }
}
