/*
 * Keeps the quick toggle bar's airplane row in step with the system: each broadcast re-reads
 * airplane mode from the bar's context and selects the row when it is on, ignoring any exception.
 */
package com.telvovia.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class AirplaneModeReceiver extends BroadcastReceiver {
    final QuickToggleBar toggleBar;

    AirplaneModeReceiver(QuickToggleBar toggleBar) {
        super();
        this.toggleBar = toggleBar;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            toggleBar.airplaneRow.setSelected(AppUtils.isAirplaneModeOn(this.toggleBar.context));
        } catch (Exception localException) {
        }
    }
}
