/*
 * Re-selects the connection toggle bar's rotation row whenever the auto-rotation setting changes,
 * treating a stored value of 1 as on and anything else as off.
 */
package com.telvovia.slidingmenu;

import android.database.ContentObserver;
import android.os.Handler;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class RotationObserver extends ContentObserver {
    final ConnectionToggleBar toggleBar;

    RotationObserver(ConnectionToggleBar toggleBar, Handler handler) {
        super(handler);
        this.toggleBar = toggleBar;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.toggleBar.rotationRow.setSelected(AppUtils.getAccelerometerRotation(this.toggleBar.context) == 1);
    }
}
