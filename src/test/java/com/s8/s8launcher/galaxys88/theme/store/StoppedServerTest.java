/*
 * Checks that the locker, wallpaper and theme store tabs all show empty online grids when the
 * store's server setting points at a server that has been stopped. serve writes the server's
 * address into the setting, and stop runs straight after, before any tab opens. Each tab is then
 * opened through the store. Its grid is counted only after its loading has had time to settle.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import static com.s8.s8launcher.galaxys88.theme.store.StoreTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;

import com.s8.s8launcher.galaxys88.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StoppedServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theOnlineListsStayEmptyWhenTheServerIsStopped() throws Exception {
        // The folder holds a listing file, so a grid that stays at zero is not explained by an
        // empty folder.
        Files.write(new File(folder.getRoot(), "blue.theme").toPath(), "package=com.kk.launcher.theme.blue\nkind=launcher\n".getBytes());
        serve(folder.getRoot()).stop();

        LockerThemeTabActivity locker = openTab(2131755384);
        GridView lockers = (GridView) locker.onlineView.findViewById(R.id.gridview);
        // The locker page's loadTask is polled until it reports FINISHED, so the count is read
        // after the load has ended rather than before it started.
        waitFor(() -> ((LockerOnlineView) locker.onlineView).loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(0, lockers.getCount());

        WallpaperTabActivity wallpapers = openTab(2131755385);
        ViewGroup onlinePage = (ViewGroup) page((ViewGroup) wallpapers.findViewById(R.id.pager), WallpaperOnLineView.class);
        // The wallpaper page exposes no task to poll. The test sleeps, then calls waitFor with an
        // always-true condition just to idle the main looper once before counting.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(0, ((GridView) onlinePage.findViewById(R.id.wallpaper_map_grid)).getCount());

        ThemeTabActivity themes = openTab(2131755383);
        ViewGroup pager = (ViewGroup) themes.findViewById(R.id.store_content_container);
        assertTrue(pager.getChildAt(0) instanceof GridView);
        assertEquals(0, ((GridView) pager.getChildAt(0)).getCount());
    }
}
