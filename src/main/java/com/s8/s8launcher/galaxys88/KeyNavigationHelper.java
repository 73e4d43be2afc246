package com.s8.s8launcher.galaxys88;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/** Moves the focus between a row's views with the left and right keys. */
final class KeyNavigationHelper {

    static boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        if (!(view.getParent() instanceof ViewGroup)
                || (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view) + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
        if (index < 0 || index >= parent.getChildCount()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            parent.getChildAt(index).requestFocus();
        }
        return true;
    }
}
