/*
 * Builds a list whose first row opens the store on its wallpaper tab and whose other rows are the
 * installed apps of other packages that answer ACTION_SET_WALLPAPER. Labels and intents are added
 * in pairs, so a row's position indexes choices directly. A tap starts that row's intent, and only
 * a start that does not throw returns RESULT_OK and closes the picker.
 */
package com.s8.s8launcher.galaxys88;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.s8.s8launcher.galaxys88.theme.store.KKStoreTabHostActivity;

import java.util.ArrayList;

/**
 * The edit mode's wallpaper choice: the store's wallpapers, or another app that sets wallpapers.
 * A choice starts it and returns RESULT_OK.
 */
public class WallpaperPickerActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Kept in step with the adapter's labels: index i is the intent for row i, and index 0 is the
     * store.
     */
    final ArrayList<Intent> choices = new ArrayList<Intent>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edit_wallpaper);
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        labels.add(getString(R.string.store_wallpapers));
        choices.add(new Intent(this, KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "WALLPAPER"));
        for (ResolveInfo info : getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0)) {
            // Activities of this app's own package are left out, so the picker does not list
            // itself.
            if (!info.activityInfo.packageName.equals(getPackageName())) {
                labels.add(info.loadLabel(getPackageManager()));
                choices.add(new Intent(Intent.ACTION_SET_WALLPAPER).setClassName(info.activityInfo.packageName, info.activityInfo.name));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            startActivity(choices.get(position));
        } catch (Exception e) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
