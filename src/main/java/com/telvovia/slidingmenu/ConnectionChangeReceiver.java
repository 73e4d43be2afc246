/*
 * On each connection broadcast, sets the mobile data and carrier rows of the toggle bar to the
 * state AppUtils reports.
 */
package com.telvovia.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.util.AppUtils;

/** Keeps the mobile data and carrier rows in step with the connection. */
final class ConnectionChangeReceiver extends BroadcastReceiver {
    final QuickToggleBar toggleBar;

    ConnectionChangeReceiver(QuickToggleBar toggleBar) {
        this.toggleBar = toggleBar;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any exception while reading either state is swallowed, leaving the remaining rows
        // unchanged.
        try {
            // Selected marks the toggle as on.
            toggleBar.mobileDataRow.setSelected(AppUtils.isMobileDataEnabled(toggleBar.context));
            toggleBar.carrierRow.setSelected(AppUtils.isCarrierEnabled(toggleBar.context));
        } catch (Exception e) {
        }
    }
}
