/*
 * Refreshes both the online and the installed locker views when a package broadcast concerns a
 * locker theme. A package counts as a theme if its data string starts with the locker-theme
 * package prefix. It also counts if it has an activity for the theme action or appears among the
 * installed view's entries.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;

final class PackageChangeReceiver extends BroadcastReceiver {
    final LockerThemeTabActivity activity;

    PackageChangeReceiver(LockerThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The prefix check runs first and short-circuits the package-manager query. The intent is
        // expected to carry a package data URI, whose scheme-specific part is the bare package
        // name.
        if ((intent.getDataString().startsWith("package:com.kk.locker.theme")) || (isLockerTheme(context, intent.getData().getSchemeSpecificPart()))) {
            this.activity.onlineView.refresh();
            this.activity.installedView.refresh();
        }
    }

    /** Whether the package answers the theme action, or is listed as installed (a removed one answers no more). */
    final boolean isLockerTheme(Context context, String packageName) {
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(new Intent(LockerThemeTabActivity.themeAction), 0)) {
            if (packageName.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        // installedView is cast to LockerInstalledView, and its items are read as ThemeEntry
        // objects.
        for (Object entry : ((LockerInstalledView) this.activity.installedView).items) {
            if (packageName.equals(((ThemeEntry) entry).packageName)) {
                return true;
            }
        }
        return false;
    }
}
