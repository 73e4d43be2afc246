package com.telvovia.slidingmenu;

import android.content.Context;

/** The sidebar's toggles: mobile data, carrier, ringer, brightness and airplane, then Bluetooth and auto-rotate. */
public class ShortcutContainerView extends BaseContainer {
    final QuickToggleBar quickToggles;
    final ConnectionToggleBar connectionToggles;

    public ShortcutContainerView(Context context) {
        super(context);
        quickToggles = new QuickToggleBar(context);
        connectionToggles = new ConnectionToggleBar(context);
        addView(quickToggles);
        addView(connectionToggles);
    }

    @Override
    public void release() {
        // Both bars hold receivers, and each is unregistered here when the row is released.
        quickToggles.unregisterReceivers();
        connectionToggles.unregisterReceivers();
    }
}
