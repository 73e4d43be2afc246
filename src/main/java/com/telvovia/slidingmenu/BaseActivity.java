package com.telvovia.slidingmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** The launcher's base activity: it ends the app on the exit broadcast. */
public class BaseActivity extends FragmentActivity {
    ExitLauncherReceiver exitReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitReceiver = new ExitLauncherReceiver(this);
        registerReceiver(exitReceiver, new IntentFilter("com.s8.s8launcher.galaxys88.broadcast.action_exit_launcher"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
