package com.s.ad;

import android.content.Context;

/** Stand-in for the ad service's request parameters: there are none. */
public final class AdConfig {

    public static String getParam(Context context) {
        return "";
    }
}
