package com.umeng.update;

import android.content.Context;

/** Stand-in for the Umeng update service, which is not served: there is never an update to show. */
public final class UmengUpdateAgent {
    static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Answers status 1: no update. */
    public static void update(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(1, null);
        }
    }

    /**
     * Shows no dialog, unlike Umeng's.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
