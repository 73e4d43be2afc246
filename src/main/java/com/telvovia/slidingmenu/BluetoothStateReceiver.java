/*
 * Keeps the connection toggle bar's Bluetooth row in step with the adapter: each broadcast
 * re-reads whether Bluetooth is enabled and selects the row to match, ignoring any exception.
 */
package com.telvovia.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class BluetoothStateReceiver extends BroadcastReceiver {
    final ConnectionToggleBar toggleBar;

    BluetoothStateReceiver(ConnectionToggleBar toggleBar) {
        super();
        this.toggleBar = toggleBar;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            this.toggleBar.bluetoothRow.setSelected(AppUtils.isBluetoothEnabled());
        } catch (Exception localException) {
        }
    }
}
