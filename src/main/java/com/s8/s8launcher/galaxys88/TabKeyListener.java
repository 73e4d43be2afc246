package com.s8.s8launcher.galaxys88;

import android.view.KeyEvent;
import android.view.View;

/** The drawer's last tab and its search button pass the focus between them with the left and right keys. */
final class TabKeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // The helper decides; a true result consumes the key and skips the view's own handling.
        return KeyNavigationHelper.handleKeyEvent(view, keyCode, event);
    }
}
