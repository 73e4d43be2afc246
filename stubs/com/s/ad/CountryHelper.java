package com.s.ad;

import android.content.Context;

import java.util.Locale;

/** Stand-in for the ad service's country lookup: the device locale's country, in lower case. */
public final class CountryHelper {

    public static String getCountryCode(Context context) {
        return Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }
}
