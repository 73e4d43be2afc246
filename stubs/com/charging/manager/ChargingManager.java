package com.charging.manager;

import android.content.Context;

/** Stand-in for the charging screen service: there is no charging screen to start or stop. */
public final class ChargingManager {

    public static ChargingManager getInstance(Context context) {
        return new ChargingManager();
    }

    public void start() {
    }

    public void stop() {
    }
}
