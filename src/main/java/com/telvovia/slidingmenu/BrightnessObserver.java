/*
 * Reacts to changes in the brightness settings by reading the current screen brightness and
 * passing it to the quick toggle bar's setBrightness, which adjusts the window and the highlighted
 * brightness step.
 */
package com.telvovia.slidingmenu;

import android.database.ContentObserver;
import android.os.Handler;

import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.Slog;

final class BrightnessObserver extends ContentObserver {
    final QuickToggleBar toggleBar;

    BrightnessObserver(QuickToggleBar toggleBar, Handler handler) {
        super(handler);
        this.toggleBar = toggleBar;
    }

    @Override
    public final void onChange(boolean selfChange) {
        try {
            Slog.log("brightness", "brightness6_1: " + AppUtils.getScreenBrightness(this.toggleBar.context));
            this.toggleBar.setBrightness(AppUtils.getScreenBrightness(this.toggleBar.context));
        } catch (Exception localException) {
            Slog.log("brightness", "brightness6_2");
        }
    }
}
