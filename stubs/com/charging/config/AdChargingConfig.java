package com.charging.config;

import android.content.Context;

/** Stand-in for the charging screen's ad events: it records nothing. */
public final class AdChargingConfig {

    public static void logEvent(Context context, String event, String value) {
    }
}
