/*
 * Tests the locker theme tab against a local store server fed from a temporary folder of ".theme"
 * files and preview images. The online grid must show served themes that are not installed, and
 * the installed grid must list packages that answer the theme action. Package broadcasts must
 * reload both grids. StoreTests supplies image, install, serve, openTab, click, clickMenu, waitFor
 * and app. Each test that starts a server stops it in finally.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import static com.s8.s8launcher.galaxys88.theme.store.StoreTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.s.storeserver.StoreServer;
import com.s8.s8launcher.galaxys88.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockerThemeTabActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.theme_item_title)).getText().toString();
    }

    @Test
    public void theOnlineListShowsTheServersThemesNotInstalledAndOpensTheMarket() throws Exception {
        File dir = folder.getRoot();
        // Both theme files use blue.png as their preview. Red is installed locally, so only Blue
        // is left for the online grid, giving a count of 1.
        image(new File(dir, "blue.png"), 90, 160, 0xFF2233AA);
        Files.write(new File(dir, "blue.theme").toPath(), "package=com.kk.locker.theme.blue\nname=Blue\npreview=blue.png\n".getBytes());
        Files.write(new File(dir, "red.theme").toPath(), "package=com.kk.locker.theme.red\nname=Red\npreview=blue.png\n".getBytes());
        install("com.kk.locker.theme.red", "Red", null, null);
        StoreServer server = serve(dir);
        try {
            LockerThemeTabActivity tab = openTab(2131755384);
            GridView online = (GridView) tab.onlineView.findViewById(R.id.gridview);
            waitFor(() -> online.getAdapter() != null && online.getCount() == 1);
            View row = online.getAdapter().getView(0, null, online);
            assertEquals("Blue", title(row));
            View preview = row.findViewById(R.id.theme_item_preview);
            // The preview loads in the background, so the test waits for a BitmapDrawable that has
            // a bitmap, then samples pixel (5, 5), which must be the image's solid colour.
            waitFor(() -> preview.getBackground() instanceof BitmapDrawable && ((BitmapDrawable) preview.getBackground()).getBitmap() != null);
            assertEquals(0xFF2233AA, ((BitmapDrawable) preview.getBackground()).getBitmap().getPixel(5, 5));
            // Clicking an online theme opens its market details page by package id.
            click(online, 0);
            assertEquals("market://details?id=com.kk.locker.theme.blue", shadowOf(app()).getNextStartedActivity().getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void installedLockersAreListedAndAppliedOrTheLockerAppIsOffered() throws Exception {
        // Green is installed with the theme action as its third argument, which is what puts it in
        // the installed grid.
        install("com.kk.locker.theme.green", "Green", "com.kk.locker.theme.action", null);
        LockerThemeTabActivity tab = openTab(2131755384);
        GridView installed = (GridView) tab.installedView.findViewById(R.id.gridview);
        assertEquals("Green", title(installed.getAdapter().getView(0, null, installed)));
        click(installed, 0);
        // With no locker app installed, Apply offers one, and confirming the offer starts a market
        // details intent.
        clickMenu("Apply");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=", shadowOf(app()).getNextStartedActivity().getDataString());

        // Once that package is installed, Apply instead broadcasts the change-theme action with
        // the theme package as extra, and the cell's indicator becomes visible.
        install("com.kk.locker", "Locker", null, null);
        click(installed, 0);
        clickMenu("Apply");
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        assertEquals("com.kk.locker.action_change_theme", sent.get(sent.size() - 1).getAction());
        assertEquals("com.kk.locker.theme.green", sent.get(sent.size() - 1).getStringExtra("package_name"));
        View row = installed.getAdapter().getView(0, null, installed);
        assertEquals(View.VISIBLE, row.findViewById(R.id.theme_item_indicator).getVisibility());
    }

    @Test
    public void aLockerThemeOfAnyNameAddedOrRemovedReloadsBothLists() throws Exception {
        File dir = folder.getRoot();
        image(new File(dir, "blue.png"), 90, 160, 0xFF2233AA);
        Files.write(new File(dir, "blue.theme").toPath(), "package=com.kk.locker.theme.blue\nname=Blue\npreview=blue.png\n".getBytes());
        StoreServer server = serve(dir);
        List<Runnable> tasks = new ArrayList<>();
        // AsyncTask work is collected in a list instead of run, so the test decides when the
        // online load runs and can change packages while it is pending.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        try {
            LockerThemeTabActivity tab = Robolectric.buildActivity(LockerThemeTabActivity.class).setup().get();
            GridView online = (GridView) tab.onlineView.findViewById(R.id.gridview);
            GridView installed = (GridView) tab.installedView.findViewById(R.id.gridview);
            // Sky is added while the first online load is still waiting to run.
            install("com.example.sky", "Sky", LockerThemeTabActivity.themeAction, null);
            app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sky")));
            ShadowLooper.idleMainLooper();
            assertEquals(1, installed.getCount());
            // Runs the queued tasks in order, including any queued by earlier ones, until none
            // remain; idling the main looper then delivers their results.
            while (!tasks.isEmpty()) {
                tasks.remove(0).run();
            }
            ShadowLooper.idleMainLooper();
            assertEquals(1, online.getCount());

            // Both the theme-action resolve info and the package are removed before the broadcast,
            // so the reload finds neither.
            shadowOf(app().getPackageManager()).removeResolveInfosForIntent(new Intent(LockerThemeTabActivity.themeAction), "com.example.sky");
            shadowOf(app().getPackageManager()).removePackage("com.example.sky");
            app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.sky")));
            ShadowLooper.idleMainLooper();
            assertEquals(0, installed.getCount());
            // Until the reload ends, the online grid holds no cell that reads the emptied list.
            assertEquals(0, online.getCount());
            while (!tasks.isEmpty()) {
                tasks.remove(0).run();
            }
            ShadowLooper.idleMainLooper();
            // After the queued reload runs, Blue, which is served and not installed, is shown
            // again.
            assertEquals(1, online.getCount());
        } finally {
            server.stop();
        }
    }
}
