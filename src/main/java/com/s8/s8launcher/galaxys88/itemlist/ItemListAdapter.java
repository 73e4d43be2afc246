/*
 * A ListView that shows the name of each backup folder and passes the tapped File to the listener.
 * Names and files are added in the same order, so the tapped position indexes items directly.
 */
package com.s8.s8launcher.galaxys88.itemlist;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.s8.s8launcher.galaxys88.ItemSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The list of backups shown in the restore dialog; a tap restores one. */
public class ItemListAdapter extends ListView implements AdapterView.OnItemClickListener {
    final List<File> items;
    final ItemSelectListener listener;

    public ItemListAdapter(Context context, List<File> items, ItemSelectListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
        List<String> names = new ArrayList<String>();
        for (File item : items) {
            names.add(item.getName());
        }
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener receives the File itself, not the name shown in the row.
        listener.onItemSelected(items.get(position));
    }
}
