package com.s8.s8launcher.galaxys88.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/** The store's install referrer: its report runs on the analytics task. */
public class GoogleAnalyticsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Handler takes the receiving thread's looper, so the report runs after onReceive has
        // returned.
        new Handler().post(new AnalyticsReceiverTask(this));
    }
}
