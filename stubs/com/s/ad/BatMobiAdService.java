package com.s.ad;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for an ad network: it loads no ads and downloads no icons. */
public final class BatMobiAdService {

    public static void loadAds(Context context, String param) {
    }

    public static long getRefreshInterval() {
        return 3 * 60 * 60 * 1000L;
    }

    public static Bitmap downloadIcon(String url, String id) {
        return null;
    }
}
