/*
 * List adapter that shows each string of the given list as one category row, using the string both
 * as the row title and as the row's view tag.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.R;

import java.util.List;

public final class StringListAdapter extends BaseAdapter {
	private List items;
	private Context context;
	
    public StringListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

	@Override
	public final int getCount() {
		// items must not be null, since size() is called on it directly.
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent, so the layout root's layout parameters are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.category_row_view, null);
		}
		String label = (String)items.get(position);
		((TextView)convertView.findViewById(R.id.category_title)).setText(label);
		convertView.setTag(label);
		return convertView;
	}
	
}
