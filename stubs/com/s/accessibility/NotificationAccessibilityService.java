package com.s.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;

/**
 * Stand-in for the notification-reading module: a plain accessibility service that reads no
 * events; disable turns the running service off.
 */
public class NotificationAccessibilityService extends AccessibilityService {
    static NotificationAccessibilityService running;

    public static void disable(Context context) {
        if (running != null) {
            running.disableSelf();
        }
    }

    @Override
    protected void onServiceConnected() {
        running = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        running = null;
        super.onDestroy();
    }
}
