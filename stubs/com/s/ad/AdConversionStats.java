package com.s.ad;

import android.content.Context;

/** Stand-in for the ad service's click and install counters: no ad is shown, so all are zero. */
public final class AdConversionStats {

    public static int getClickCount(Context context) {
        return 0;
    }

    public static int getInstallCount5m(Context context) {
        return 0;
    }

    public static int getInstallCount30m(Context context) {
        return 0;
    }

    public static int getDesktopInstallCount30m(Context context) {
        return 0;
    }

    public static int getAppPickInstallCount30m(Context context) {
        return 0;
    }

    public static int getAppPickWidgetInstallCount30m(Context context) {
        return 0;
    }

    public static void clear(Context context) {
    }
}
