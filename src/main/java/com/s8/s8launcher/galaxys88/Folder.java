/*
 * Fills an open folder view from a FolderIcon. bind sets the title and takes the background colour
 * from the settings, sets the grid's column count from the folder-columns setting, and inflates
 * one icon view per shortcut. Each icon's clicks go to the launcher.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

/** An open folder: its title and its icons in a grid of the chosen columns and colour, shown over the desktop. */
public class Folder extends LinearLayout {
    FolderIcon folderIcon;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bind(FolderIcon icon, Launcher launcher) {
        folderIcon = icon;
        ((TextView) findViewById(R.id.folder_title)).setText(icon.info.title);
        ((GradientDrawable) getBackground().mutate()).setColor(GestureSettings.getColor(getContext(), "pref_folder_color", 0xf2fafafa));
        // mutate gives this view its own drawable state, so the colour set here does not change
        // other views that share the same background.
        GridLayout grid = (GridLayout) findViewById(R.id.folder_content);
        int columns = GestureSettings.getFolderColumns(getContext());
        grid.setColumnCount(columns);
        // Narrower cells when the columns do not fit across the screen.
        int width = Math.min(getResources().getDimensionPixelSize(R.dimen.folder_cell_width),
                (getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight()) / columns);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ShortcutInfo item : icon.info.contents) {
            BubbleTextView view = (BubbleTextView) inflater.inflate(R.layout.folder_application, grid, false);
            // For example, a 1080 px screen with no padding and 5 columns allows 216 px, which is
            // used when the dimension is larger.
            view.getLayoutParams().width = width;
            view.applyFromShortcutInfo(item, launcher.iconCache);
            view.setOnClickListener(launcher);
            grid.addView(view);
        }
    }
}
