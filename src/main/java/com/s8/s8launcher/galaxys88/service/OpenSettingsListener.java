/*
 * Dialog button handler that opens the system app-details settings screen for this app's own
 * package. It first starts the activity with the intent as is; if that throws, it retries once
 * with a copy marked as a new task, and a second failure is ignored.
 */
package com.s8.s8launcher.galaxys88.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class OpenSettingsListener
        implements DialogInterface.OnClickListener
{
    final PersistentService service;

    OpenSettingsListener(PersistentService service)
    {
        this.service = service;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // The data URI is "package:" followed by the package name, the form the details screen
        // expects.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + this.service.getApplicationContext().getApplicationInfo().packageName));
        try
        {
            this.service.startActivity(intent);
            return;
        }
        catch (Exception e)
        {
            // retry as a new task
            Intent newTaskIntent = new Intent(intent);
            // Needed to start from a non-activity context.
            newTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try
            {
                this.service.startActivity(newTaskIntent);
                return;
            }
            catch (Exception retryException)
            {
            }
        }
    }
}
