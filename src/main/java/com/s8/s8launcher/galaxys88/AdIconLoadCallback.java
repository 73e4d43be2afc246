package com.s8.s8launcher.galaxys88;

import android.graphics.Bitmap;

final class AdIconLoadCallback implements com.squareup.a.bg {
    LauncherBroadcastReceiver receiver;
    int id;
    String title;
    String iconPath;
    int adType;
    String packageName;
    String intentStr;
    String iconUrl;
    String trackLink;
    String clickCallbackUrl;
    int iconType;
    BubbleTextView view;

    @Override
    public final void a(Bitmap bitmap) {
        receiver.launcher.runOnUiThread(new AdIconApplyTask(this, bitmap));
    }
}
