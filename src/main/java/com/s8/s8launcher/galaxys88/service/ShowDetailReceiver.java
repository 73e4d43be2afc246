/*
 * On the show-detail action sent by the persistent notification, builds a themed alert dialog from
 * the service context; its single button opens this app's details settings through
 * OpenSettingsListener. The dialog is shown as a system alert window because a service has no
 * activity window to attach it to. Any failure while building or showing the dialog means no
 * dialog appears.
 */
package com.s8.s8launcher.galaxys88.service;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.s8.s8launcher.galaxys88.R;

final class ShowDetailReceiver extends BroadcastReceiver
{
    final PersistentService service;

    ShowDetailReceiver(PersistentService service)
    {
        this.service = service;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if ("com.s8.s8launcher.galaxys88_SHOW_DETAIL_ACTION".equals(intent.getAction()))
        {
            try
            {
                // Built on the service with R.style.DialogTheme, and the same service is given to
                // the button listener so it can start the settings activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.service, R.style.DialogTheme);
                builder.setTitle(R.string.notification_detail_title).setMessage(R.string.notification_detail_message).setPositiveButton(R.string.notification_detail_button, new OpenSettingsListener(this.service));
                AlertDialog dialog = builder.create();
                // The type must be set before show(); without overlay
                // permission show throws and the dialog is skipped.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                try
                {
                    dialog.show();
                }
                catch (Exception showException)
                {
                }
            }
            catch (Exception e)
            {
            }
        }
    }
}
