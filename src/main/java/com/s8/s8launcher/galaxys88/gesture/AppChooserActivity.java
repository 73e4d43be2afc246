/*
 * Runs in one of two modes, chosen by the shortcut extra of its start intent. In app mode it lists
 * the launchable apps, and a tap saves the pick at once and closes. In shortcut mode it lists the
 * activities that create shortcuts; a tap starts the chosen one for a result, and onActivityResult
 * saves the shortcut intent that comes back. In both modes, the gesture key taken from the start
 * intent names where the pick is stored.
 */
package com.s8.s8launcher.galaxys88.gesture;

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

import java.util.List;

/**
 * Picks the app that a gesture launches: stores "package;class;label" under "<key>_string" and the
 * launch-app action (6) under the gesture's key. The shortcut form picks a shortcut instead: its
 * intent URI, named by the extra "shortcut_extra_name", is stored for the key with action 7.
 */
public class AppChooserActivity extends ListActivity {
    static final String EXTRA_KEY = "key";
    static final String EXTRA_SHORTCUT = "shortcut";

    /**
     * Kept in the same order as the adapter's labels, so a list position indexes this list.
     */
    List<ResolveInfo> apps;

    public static void start(Context context, String key) {
        context.startActivity(new Intent(context, AppChooserActivity.class).putExtra(EXTRA_KEY, key));
    }

    public static void startShortcutPicker(Context context, String key) {
        context.startActivity(new Intent(context, AppChooserActivity.class).putExtra(EXTRA_KEY, key).putExtra(EXTRA_SHORTCUT, true));
    }

    boolean isShortcutPicker() {
        return getIntent().getBooleanExtra(EXTRA_SHORTCUT, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.choose_app);
        // Shortcut mode lists the handlers of ACTION_CREATE_SHORTCUT, while app mode uses
        // ChoseAppsActivity.loadApps.
        apps = isShortcutPicker()
                ? getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0)
                : ChoseAppsActivity.loadApps(this);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ChoseAppsActivity.loadLabels(this, apps)));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        ComponentName component = ChoseAppsActivity.componentOf(apps.get(position));
        String key = getIntent().getStringExtra(EXTRA_KEY);
        if (isShortcutPicker()) {
            // The picked app builds the shortcut, and its reply arrives in onActivityResult, where
            // the saving happens.
            startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(component), 1);
            return;
        }
        // The label is taken from the tapped row, so the stored string has the form
        // "pkg;pkg.Main;Mail".
        GestureSettings.setGestureString(this, key + "_string", component.getPackageName() + ";" + component.getClassName()
                + ";" + list.getItemAtPosition(position));
        // The string is stored first and the action second; 6 marks the gesture as launching the
        // app just stored.
        GestureSettings.setGestureAction(this, key, 6);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel, or a reply without a shortcut intent, stores nothing and still closes the
        // picker without setting a result.
        if (resultCode == RESULT_OK && data != null && data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT) != null) {
            Intent shortcut = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            // The shortcut's name travels inside its intent as an extra, so the single URI string
            // keeps both.
            shortcut.putExtra("shortcut_extra_name", data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            String key = getIntent().getStringExtra(EXTRA_KEY);
            // toUri(0) flattens the intent and its extras into the string that
            // getGestureShortcutUri returns later.
            GestureSettings.setGestureShortcutUri(this, key, shortcut.toUri(0));
            GestureSettings.setGestureAction(this, key, 7);
            setResult(RESULT_OK);
        }
        finish();
    }
}
