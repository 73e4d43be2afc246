/*
 * Supplies the rows of the icon list dialog from IconListPreference's parallel arrays: entries
 * gives each row's title and the row count, while entryIcons and entrySummaries give the optional
 * icon and summary at the same position. The row at the preference's selectedIndex is shown
 * checked.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.R;

final class IconListAdapter extends BaseAdapter {
    final IconListPreference preference;

    IconListAdapter(IconListPreference preference) {
        this.preference = preference;
    }

    @Override
    public final Object getItem(int position) {
        return getIconName(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView iconView = null;
        TextView titleView = null;
        TextView summaryView = null;
        CheckedTextView checkedView = null;
        // A new row is inflated unless convertView is a CheckedTextView; its views are filled only
        // when inflated here, since titleView stays null otherwise.
        if ((convertView == null)
                || (!(convertView instanceof CheckedTextView))) {
            convertView = LayoutInflater.from(this.preference
                    .getContext()).inflate(
                    R.layout.icon_list_item, parent,
                    false);
            iconView = (ImageView) convertView
                    .findViewById(R.id.icon_list_icon);
            titleView = (TextView) convertView
                    .findViewById(R.id.icon_list_title);
            summaryView = (TextView) convertView
                    .findViewById(R.id.icon_list_summary);
            checkedView = (CheckedTextView) convertView
                    .findViewById(R.id.icon_list_checked);
        }
        if (titleView != null) {
            CharSequence title = getIconName(position);
            // With no icon array the icon view is hidden. A null icon at a
            // position leaves the view unchanged.
            if (this.preference.entryIcons == null)
                iconView.setVisibility(View.GONE);
            else if (this.preference.entryIcons[position] != null)
                iconView
                        .setBackgroundDrawable(this.preference.entryIcons[position]);
            titleView.setText(title);
            // Without a summary array the summary line is hidden; with one, it is indexed like
            // entries.
            if (this.preference.entrySummaries == null)
                summaryView.setVisibility(View.GONE);
            else
                summaryView
                        .setText(this.preference.entrySummaries[position]);
            // Checked only when the position equals selectedIndex, so -1 leaves every row
            // unchecked.
            checkedView.setChecked(this.preference.selectedIndex == position);
        }

        return convertView;
    }

    /**
     * Title of the row, also returned by getItem; item ids are simply the positions.
     */
    private CharSequence getIconName(int position) {
        return this.preference.entries[position];
    }

    @Override
    public final int getCount() {
        // The count comes from entries alone, so entryIcons and entrySummaries, when present, need
        // at least as many items.
        return this.preference.entries.length;
    }
}
