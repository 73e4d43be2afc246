/*
 * Handler bound to a ThemeInstalledView that keeps the view reference and passes every message to
 * the default Handler processing.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.os.Handler;
import android.os.Message;

final class InstalledViewHandler extends Handler {
    final ThemeInstalledView view;

    InstalledViewHandler(ThemeInstalledView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
