package com.charging.model;

import android.content.Context;

/** Stand-in for the charging screen's offer service: never enabled, it loads no offers. */
public final class MobiOfferService {

    public static boolean isOfferEnabled(Context context) {
        return false;
    }

    public static void loadOffers(Context context, String param) {
    }
}
