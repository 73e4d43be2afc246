package com.s8.s8launcher.galaxys88.util;

import android.content.Context;

import com.s.ad.DynBatMobiAdService;

/** The ad switches: the secondary ads come from the dynamic ad service. */
public final class AdUtils {

    public static boolean isSecondaryAdEnabled(Context context) {
        // Each call asks the dynamic ad service again. Nothing here keeps the answer.
        return DynBatMobiAdService.isAdEnabled(context);
    }
}
