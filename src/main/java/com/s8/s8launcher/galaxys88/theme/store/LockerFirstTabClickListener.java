/*
 * Click listener that switches the locker theme tab activity to its first page, index 0, whichever
 * view was clicked.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.view.View;

final class LockerFirstTabClickListener implements View.OnClickListener {
    final LockerThemeTabActivity activity;

    LockerFirstTabClickListener(LockerThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.selectPage(0);
    }
}
