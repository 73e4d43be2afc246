/*
 * Binds ThemeItem objects to rows of ThemePicker's dialog, setting each row's label and icon. Rows
 * are recycled through convertView, and an icon whose bitmap is already recycled is dropped from
 * its item instead of being drawn.
 */
package com.s8.s8launcher.galaxys88.theme;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.R;

import java.util.List;

final class ThemeListAdapter extends ArrayAdapter
{
    final ThemePicker owner;
    /**
     * Same layout as the one given to the superclass. getView inflates it through the owner's
     * inflater, so ThemePicker must set inflater before the list is drawn.
     */
    private int itemLayoutId = R.layout.icon_theme_list_item;

    public ThemeListAdapter(ThemePicker owner, Context context, List items)
    {
        super(context, R.layout.icon_theme_list_item, items);
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = this.owner.inflater.inflate(itemLayoutId, null, false);
        }
        ThemeItem themeItem = (ThemeItem) getItem(position);

        TextView textView = (TextView) convertView.findViewById(R.id.label);

        textView.setText(themeItem.getLabel());
        ImageView iconImageView = (ImageView) convertView.findViewById(R.id.icon);
        // Cleared first so that a reused row never keeps the previous item's icon when this item's
        // icon is skipped.
        iconImageView.setImageDrawable(null);
        try {
            // Draws any drawable that is not a BitmapDrawable, and a BitmapDrawable only while its
            // bitmap is not recycled. A null icon also passes the instanceof test, which leaves
            // the image empty.
            if (!(themeItem.getIcon() instanceof BitmapDrawable) || !((BitmapDrawable)themeItem.getIcon()).getBitmap().isRecycled()) {
                iconImageView.setImageDrawable(themeItem.getIcon());
            } else {
                themeItem.clearIcon();
            }
        } catch (Exception ex) {
            // bitmap icon without a bitmap: leave the view empty
        }

        return convertView;
    }
}
