package com.s8.s8launcher.galaxys88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.s8.s8launcher.galaxys88.newrecommend.NewInstallNotifyService;
import com.s8.s8launcher.galaxys88.service.PersistentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void anInstalledAppStartsTheRecommendationWhichTheCloseBroadcastEnds() {
        TestApps.install("p.news", "News", false, 1);
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "p.news");
        Intent started = shadowOf((android.app.Application) TestApps.context()).getNextStartedService();
        assertEquals(NewInstallNotifyService.class.getName(), started.getComponent().getClassName());
        assertEquals("p.news", started.getStringExtra("extra_pkg"));
        NewInstallNotifyService service = Robolectric.buildService(NewInstallNotifyService.class, started).create().startCommand(0, 1).get();
        NewInstallNotifyService.sendCloseBroadcast(service);
        LauncherTest.animate();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theNotificationShowsWhenItsSettingIsOnAndLeadsToTheAppDetails() throws Exception {
        PersistentService off = Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get();
        assertNull(shadowOf(off).getLastForegroundNotification());
        PreferenceManager.getDefaultSharedPreferences(TestApps.context()).edit().putBoolean("pref_persistent_notification", true).commit();
        PersistentService service = Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.persistent_title), shadowOf(notification).getContentTitle());
        notification.contentIntent.send();
        LauncherTest.animate();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LauncherTest.animate();
        Intent details = shadowOf((android.app.Application) TestApps.context()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + service.getPackageName(), details.getDataString());
    }
}
