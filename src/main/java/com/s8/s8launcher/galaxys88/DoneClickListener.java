/*
 * Sends the apps selected in AppsSelectActivity's apps view as a broadcast to this app's own
 * package, returns them as the activity's result, and closes the activity.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/** Done: the selected apps go into a new drawer folder (through the launcher's broadcast), and the screen closes. */
final class DoneClickListener implements View.OnClickListener {
    final AppsSelectActivity activity;

    DoneClickListener(AppsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A copy, so the list that is sent and returned no longer follows later changes to the
        // selection.
        ArrayList<ComponentName> apps = new ArrayList<ComponentName>(activity.appsView.selectedApps);
        activity.sendBroadcast(new Intent("com.s8.s8launcher.galaxys88.ACTION_DRAWER_ADD_FOLDER_EVENT")
                .setPackage(activity.getPackageName())
                .putParcelableArrayListExtra("intent_key_apps", apps));
        // The result carries the same list under "apps", which is a different key from the
        // broadcast's.
        activity.setResult(AppsSelectActivity.RESULT_OK, new Intent().putParcelableArrayListExtra("apps", apps));
        activity.finish();
    }
}
