/*
 * Clears the settings activity's pending device-admin state each time it is run.
 */
package com.s8.s8launcher.galaxys88;

final class SettingRefreshRunnable implements Runnable {
    final LauncherSetting setting;

    SettingRefreshRunnable(LauncherSetting setting) {
        this.setting = setting;
    }

    public final void run() {
        LauncherSetting.resetDeviceAdminPending(this.setting);
    }
}
