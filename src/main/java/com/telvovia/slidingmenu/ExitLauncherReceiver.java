/*
 * Shuts the launcher down on request: a broadcast with the exit-launcher action finishes the held
 * BaseActivity and then kills the current process.
 */
package com.telvovia.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class ExitLauncherReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ExitLauncherReceiver(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null && TextUtils.equals(intent.getAction(),
                "com.s8.s8launcher.galaxys88.broadcast.action_exit_launcher")) {
            this.activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
