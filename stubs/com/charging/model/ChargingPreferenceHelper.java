package com.charging.model;

import android.content.Context;

/** Stand-in for the charging screen's settings: it keeps the switch in its own preferences file. */
public final class ChargingPreferenceHelper {

    public static void setChargingEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("charging", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
    }
}
