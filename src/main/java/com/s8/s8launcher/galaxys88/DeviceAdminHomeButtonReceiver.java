package com.s8.s8launcher.galaxys88;

import android.app.admin.DeviceAdminReceiver;

/** The device administrator that lets the launcher turn the screen off (res/xml/device_admin.xml). */
public class DeviceAdminHomeButtonReceiver extends DeviceAdminReceiver {
}
