package com.s8.s8launcher.galaxys88.service;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a dialog that leads to this app's settings page.
 */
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
                // A service has no activity window, so the dialog needs a system window type to
                // show.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.service, 2131558579);
                builder.setTitle(2131231356).setMessage(2131231354).setPositiveButton(2131231353, new OpenSettingsListener(this.service));
                AlertDialog dialog = builder.create();
                // 2003 is TYPE_SYSTEM_ALERT. It must be set before show(); without overlay
                // permission show throws and the dialog is skipped.
                dialog.getWindow().setType(2003);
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
