package com.s.ad;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the ad service's app recommendation page (the store's APPS tab): it shows no ads,
 * ads are never enabled and there are no recommended apps.
 */
public class AdAppRecommendActivity extends Activity {

    public static boolean isAdEnabled(Context context) {
        return false;
    }

    public static ArrayList getRecommendApps(Context context) {
        return new ArrayList();
    }
}
