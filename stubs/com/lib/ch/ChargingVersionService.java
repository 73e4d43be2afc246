package com.lib.ch;

import android.content.Context;

/** Stand-in for the charging-version ad switches: both are off. */
public final class ChargingVersionService {

    public static boolean isEnabled(Context context) {
        return false;
    }

    public static boolean isRecommendEnabled(Context context) {
        return false;
    }
}
