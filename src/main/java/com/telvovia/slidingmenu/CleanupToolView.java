/*
 * Shows free and total memory in the sidebar, reading both again each time the sidebar opens.
 */
package com.telvovia.slidingmenu;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.TextView;

/** The sidebar's memory row: how much memory is free, read each time the sidebar opens. */
public class CleanupToolView extends BaseContainer {
    final TextView memory;

    public CleanupToolView(Context context) {
        super(context);
        inflate(context, R.layout.sidebar_cleanup, this);
        memory = (TextView) findViewById(R.id.sidebar_memory);
        // The label is filled once during construction, so it has text before the first open.
        onSidebarOpen();
    }

    @Override
    public void onSidebarOpen() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Shifting right by 20 turns bytes into MiB: 2147483648 bytes becomes 2048.
        memory.setText(getContext().getString(R.string.sidebar_memory_free, info.availMem >> 20, info.totalMem >> 20));
    }
}
