/*
 * Refreshes the theme screen when a package broadcast arrives. It does so if the intent's package
 * data URI starts with the theme package prefix, or whenever the named themes app is installed,
 * whichever package changed.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class ThemePackageChangeReceiver extends BroadcastReceiver {
    final ThemeTabActivity activity;

    ThemePackageChangeReceiver(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent.getDataString().startsWith("package:com.kk.launcher.theme")
                || AppUtils.isAppInstalled(context,
                        "com.s8.s8launcher.galaxys88.themes"))
            activity.refreshThemes();
    }
}
