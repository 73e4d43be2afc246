/*
 * Keeps the service in the foreground with the fixed notification id 42, depending on API level
 * and settings, and listens for the show-detail broadcast that the notification sends when tapped.
 * onCreate registers ShowDetailReceiver and onDestroy unregisters it. Each start reads the
 * settings again, so starting the service after a setting change turns the foreground notification
 * on or off.
 */
package com.s8.s8launcher.galaxys88.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.s8.s8launcher.galaxys88.R;
import com.s.common.config.AppConfig;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

public class PersistentService extends Service
{
    private BroadcastReceiver showDetailReceiver;

    public IBinder onBind(Intent intent)
    {
        return null;
    }

    public void onCreate()
    {
        super.onCreate();
        this.showDetailReceiver = new ShowDetailReceiver(this);
        try
        {
            // A registration error is ignored and the service runs without the receiver; onDestroy
            // likewise ignores a failed unregister.
            registerReceiver(this.showDetailReceiver, new IntentFilter("com.s8.s8launcher.galaxys88_SHOW_DETAIL_ACTION"));
            return;
        }
        catch (Exception e)
        {
        }
    }

    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            unregisterReceiver(this.showDetailReceiver);
            return;
        }
        catch (Exception e)
        {
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Below API 18, only the user setting decides, and a bare Notification with no title, text
        // or tap action is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            if (GestureSettings.isPersistentNotificationEnabled(this))
                startForeground(42, new Notification());
            else
                stopForeground(true);
        }
        else if ((AppConfig.showNotification) && (GestureSettings.isPersistentNotificationEnabled(this)))
        {
            // From API 18 the global AppConfig.showNotification switch must be on as well; if
            // either check fails, the service leaves the foreground.
            try
            {
                Intent detailIntent = new Intent();
                detailIntent.setAction("com.s8.s8launcher.galaxys88_SHOW_DETAIL_ACTION");
                // Tapping the notification sends the show-detail broadcast instead of opening an
                // activity.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, detailIntent, 0);
                Notification notification = new NotificationCompat.Builder(this).setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setAutoCancel(false).setContentTitle(getResources().getString(R.string.persistent_title)).setContentText(getString(R.string.persistent_text)).getNotification();
                notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
                // lowest priority, set through reflection
                notification.getClass().getField("priority").setInt(notification, Notification.PRIORITY_MIN);
                startForeground(42, notification);
            }
            catch (Exception e)
            {
                // If the builder or the reflective priority write throws, a bare notification is
                // used so the service still enters the foreground under id 42.
                e.printStackTrace();
                Notification notification = new Notification();
                notification.flags = (Notification.FLAG_FOREGROUND_SERVICE | notification.flags);
                startForeground(42, notification);
            }
        }
        else
            stopForeground(true);
        // Sticky, so the system restarts the service after it is killed.
        return START_STICKY;
    }
}
