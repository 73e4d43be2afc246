package com.s.ad;

import android.content.Context;

/** Stand-in for an ad network: never enabled, it loads no ads. */
public final class DynBatMobiAdService {

    public static boolean isAdEnabled(Context context) {
        return false;
    }

    public static void loadAds(Context context, String param) {
    }
}
