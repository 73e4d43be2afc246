package ads.config;

import android.app.Activity;

/** Stand-in for the interstitial ad service: it shows no ads. */
public final class AdConfig {

    public static void loadAndShowAds(String placement, Activity activity) {
    }
}
