package com.umeng.update;

import android.content.Context;

/** Stand-in for the Umeng update service, which is not served: there is never an update to show. */
public final class UmengUpdateAgent {

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
