/*
 * Keeps an exit receiver registered from onCreate until onDestroy. When request 51 returns, it
 * saves the picked apps as one preference string and tells the sidebar's favorites row to refresh.
 */
package com.telvovia.slidingmenu;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.s8.s8launcher.galaxys88.ChoseAppsActivity;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import java.util.ArrayList;

/** The launcher's base activity: it ends the app on the exit broadcast, and keeps the sidebar's favorites. */
public class BaseActivity extends FragmentActivity {
    ExitLauncherReceiver exitReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitReceiver = new ExitLauncherReceiver(this);
        // This registration is undone in onDestroy; both steps must stay paired.
        registerReceiver(exitReceiver, new IntentFilter("com.s8.s8launcher.galaxys88.broadcast.action_exit_launcher"));
    }

    /** The favorites picked for the sidebar (request 51) are stored, and the sidebar shows them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 51 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> names = new ArrayList<String>();
            // ChoseAppsActivity returns the picked components under EXTRA_APPS.
            ArrayList<ComponentName> apps = data.getParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS);
            for (ComponentName app : apps) {
                // flattenToString gives the "package/class" form, which
                // ComponentName.unflattenFromString can turn back into a component.
                names.add(app.flattenToString());
            }
            // Two picks are stored as "p1/c1;p2/c2", the ";" form that
            // FavoriteAppContainerView.readFavoriteIds reads back.
            GestureSettings.setPrefString(this, "pref_sidebar_favorites", TextUtils.join(";", names));
            // Returns null when no fragment is attached in the sliding_panel container; this is
            // checked below.
            SidebarFragment sidebar = (SidebarFragment) getSupportFragmentManager().findFragmentById(R.id.sliding_panel);
            if (sidebar != null && sidebar.favoriteView != null) {
                // Called as if the sidebar had just opened, so the row can show the list saved
                // above.
                sidebar.favoriteView.onSidebarOpen();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
