package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An open folder: its title and its icons in a grid, shown over the desktop. */
public class Folder extends LinearLayout {
    FolderIcon folderIcon;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bind(FolderIcon icon, Launcher launcher) {
        folderIcon = icon;
        ((TextView) findViewById(R.id.folder_title)).setText(icon.info.title);
        GridLayout grid = (GridLayout) findViewById(R.id.folder_content);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ShortcutInfo item : icon.info.contents) {
            BubbleTextView view = (BubbleTextView) inflater.inflate(R.layout.folder_application, grid, false);
            view.applyFromShortcutInfo(item, launcher.iconCache);
            view.setOnClickListener(launcher);
            grid.addView(view);
        }
    }
}
