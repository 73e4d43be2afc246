/*
 * Turns each battery broadcast into a percent label on the tools row it was built with.
 */
package com.telvovia.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Shows the battery level, in percent, on the tools row. */
final class BatteryChangedReceiver extends BroadcastReceiver {
    final SidebarTools tools;

    BatteryChangedReceiver(SidebarTools tools) {
        this.tools = tools;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A level of -1 means the extra was missing, and scale > 0 guards the division. Level 50
        // of scale 200 shows "25%", and integer division rounds down.
        if (level >= 0 && scale > 0 && tools.label != null) {
            tools.label.setText(level * 100 / scale + "%");
        }
    }
}
