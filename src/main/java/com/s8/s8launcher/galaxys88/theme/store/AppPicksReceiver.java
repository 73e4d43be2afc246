/*
 * Listens for the app-picks-is-new broadcast and refreshes the apps tab icon on the store host
 * activity. Null intents and other actions are ignored.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioButton;

import com.s8.s8launcher.galaxys88.R;

final class AppPicksReceiver extends BroadcastReceiver {
    final KKStoreTabHostActivity activity;

    AppPicksReceiver(KKStoreTabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ((intent != null) && (TextUtils.equals(intent.getAction(), "com.kk.launcher.ACTION_APP_PICKS_IS_NEW"))) {
            // The apps radio button may not have been looked up yet. It is fetched from the layout
            // here so that applyPicksIcon has a view to update.
            if (this.activity.picksButton == null) {
                this.activity.picksButton = (RadioButton) this.activity.findViewById(R.id.store_tab_apps);
            }
            this.activity.applyPicksIcon();
        }
    }
}
