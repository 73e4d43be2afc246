package com.telvovia.slidingmenu;

import android.content.Context;

/** The sidebar's tools row; its battery level follows the battery while the sidebar is open. */
public class KKtoolsContainerView extends BaseContainer {
    final SidebarTools tools;

    public KKtoolsContainerView(Context context) {
        super(context);
        tools = new SidebarTools(context);
        addView(tools);
    }

    @Override
    public void onSidebarOpen() {
        // The receiver is registered only while the sidebar is open. Closing the sidebar
        // unregisters it.
        tools.registerBatteryReceiver();
    }

    @Override
    public void onSidebarClose() {
        tools.unregisterBatteryReceiver();
    }

    @Override
    public void release() {
        tools.releaseReceiver();
    }
}
