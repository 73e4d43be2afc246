/*
 * Runnable that, when run, calls GestureAndButtonsPrefActivity.allowDeviceAdminRequest with the
 * activity it was built with.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

final class ResetRunnable implements Runnable {
    final GestureAndButtonsPrefActivity activity;

    ResetRunnable(GestureAndButtonsPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GestureAndButtonsPrefActivity.allowDeviceAdminRequest(activity);
    }
}
