package com.s8.s8launcher.galaxys88.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class PackageChangeReceiver extends BroadcastReceiver {
    final LockerThemeTabActivity activity;

    PackageChangeReceiver(LockerThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ((intent.getDataString().startsWith("package:com.kk.locker.theme")) || (AppUtils.isAppInstalled(context, LockerThemeTabActivity.themeAction))) {
            this.activity.onlineView.refresh();
            this.activity.installedView.refresh();
        }
    }
}
