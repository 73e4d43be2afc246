/*
 * Serves a list of MenuItem entries to a list view. Counts and items come straight from the given
 * list, which the adapter keeps rather than copies. Each row's id is the entry's own id, not its
 * position, and each row is a TextView showing the title.
 */
package com.s8.s8launcher.galaxys88.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.R;

import java.util.List;

/** The rows of a drop-down menu: each entry's title. */
public class MenuAdapter extends BaseAdapter {
    final Context context;
    final List<MenuItem> items;

    public MenuAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text changes. The menu_item layout's root must be
        // a TextView, or the cast fails.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.menu_item, parent, false));
        view.setText(items.get(position).title);
        return view;
    }
}
