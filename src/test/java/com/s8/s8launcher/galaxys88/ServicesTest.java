/*
 * Robolectric tests for the service started when an app is installed, the popup it shows with
 * suggested apps, and the persistent notification service. A package-added broadcast starts
 * NewInstallNotifyService with the package name, and a close broadcast makes it stop itself.
 * Private members are reached by reflection: the service's popup field, the popup's rootView, and
 * the popup's bindApps method. Assertions read text and drawables from that root view.
 */
package com.s8.s8launcher.galaxys88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.s.ad.AdItem;

import com.s8.s8launcher.galaxys88.newrecommend.NewInstallNotifyService;
import com.s8.s8launcher.galaxys88.newrecommend.RecommendPopup;
import com.s8.s8launcher.galaxys88.service.PersistentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void anInstalledAppStartsTheRecommendationWhichTheCloseBroadcastEnds() {
        TestApps.install("p.news", "News", false, 1);
        // The app must be installed before the broadcast that starts the service.
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "p.news");
        Intent started = shadowOf((android.app.Application) TestApps.context()).getNextStartedService();
        assertEquals(NewInstallNotifyService.class.getName(), started.getComponent().getClassName());
        assertEquals("p.news", started.getStringExtra("extra_pkg"));
        NewInstallNotifyService service = Robolectric.buildService(NewInstallNotifyService.class, started).create().startCommand(0, 1).get();
        NewInstallNotifyService.sendCloseBroadcast(service);
        // The close broadcast is delivered only once the main looper runs.
        LauncherTest.animate();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theNotificationShowsWhenItsSettingIsOnAndLeadsToTheAppDetails() throws Exception {
        // With the preference unset, the service starts no foreground notification; setting it and
        // starting another service instance shows one.
        PersistentService off = Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get();
        assertNull(shadowOf(off).getLastForegroundNotification());
        PreferenceManager.getDefaultSharedPreferences(TestApps.context()).edit().putBoolean("pref_persistent_notification", true).commit();
        PersistentService service = Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.persistent_title), shadowOf(notification).getContentTitle());
        // The notification's intent shows a dialog, and its positive button opens this app's
        // details screen.
        notification.contentIntent.send();
        LauncherTest.animate();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LauncherTest.animate();
        Intent details = shadowOf((android.app.Application) TestApps.context()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + service.getPackageName(), details.getDataString());
    }

    /**
     * Reads the private rootView field of a RecommendPopup by reflection.
     */
    static View popupView(Object popup) throws Exception {
        Field root = RecommendPopup.class.getDeclaredField("rootView");
        root.setAccessible(true);
        return (View) root.get(popup);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aSecondInstallWhileTheServiceRunsNamesAndOpensTheSecondApp() throws Exception {
        TestApps.install("p.news", "News", false, 1);
        TestApps.install("p.notes", "Notes", false, 2);
        ServiceController<NewInstallNotifyService> controller = Robolectric.buildService(NewInstallNotifyService.class,
                new Intent().putExtra("extra_pkg", "p.news")).create().startCommand(0, 1);
        // The same controller gets a second start with start id 2 for another package, so the
        // popup must now name and open that second app.
        controller.withIntent(new Intent().putExtra("extra_pkg", "p.notes")).startCommand(0, 2);
        Field popup = NewInstallNotifyService.class.getDeclaredField("popup");
        popup.setAccessible(true);
        View view = popupView(popup.get(controller.get()));
        assertEquals("Notes is installed", text(view, R.id.recommend_title));
        view.findViewById(R.id.recommend_open).performClick();
        Intent started = shadowOf((android.app.Application) TestApps.context()).getNextStartedActivity();
        assertEquals("p.notes", started.getComponent().getPackageName());
    }

    @Test
    public void theSlotsTakeEachIdOnceAndShowAPlaceholderIcon() throws Exception {
        final RecommendPopup popup = new RecommendPopup(TestApps.context(), "p.news");
        final ArrayList apps = new ArrayList();
        // Five ads but only two distinct ids ("11" three times, "1" twice). Exactly two slots
        // fill, and the third stays empty.
        for (String id : new String[] {"11", "11", "11", "1", "1"}) {
            AdItem app = new AdItem();
            app.id = id;
            app.title = "App " + id;
            app.linkUrl = "http://ads.example/" + id;
            apps.add(app);
        }
        final Method bind = RecommendPopup.class.getDeclaredMethod("bindApps", ArrayList.class);
        bind.setAccessible(true);
        // bindApps runs on a daemon thread joined for at most 10 s, so if it hangs, the isAlive
        // assert fails instead of blocking the run.
        Thread thread = new Thread() {
            public void run() {
                try {
                    bind.invoke(popup, apps);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
        thread.join(10000);
        assertFalse(thread.isAlive());
        View view = popupView(popup);
        // Compared as sets, so the order of the two filled slots does not matter.
        assertEquals(new HashSet(Arrays.asList("App 1", "App 11")),
                new HashSet(Arrays.asList(text(view, R.id.recommend_name1), text(view, R.id.recommend_name2))));
        assertEquals("", text(view, R.id.recommend_name3));
        // The first icon has a drawable even though each item sets only an id, a title and a link.
        assertNotNull(((ImageView) view.findViewById(R.id.recommend_icon1)).getDrawable());
    }
}
