/*
 * Drives the store's tab host. Clicking each radio button must switch the current tab tag, the
 * activity the tab's content intent names, and the action bar title. Separately, the Apps button
 * gains a state-list top drawable once a local store server, fed from a temporary folder, lists an
 * app that is not installed.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.widget.RadioButton;

import com.s.ad.AdAppRecommendActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KKStoreTabHostActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theTabsSwitch() {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        // Before any server answers, the Apps button's top drawable is not a StateListDrawable;
        // the second test waits for it to become one.
        assertFalse(((RadioButton) store.findViewById(2131755386)).getCompoundDrawables()[1] instanceof StateListDrawable);
        // Each row holds a button id, the expected tab tag, the activity class of the tab's
        // intent, and the action bar title.
        Object[][] tabs = {{2131755384, "LOCKER", LockerThemeTabActivity.class, "Locker"},
                {2131755385, "WALLPAPER", WallpaperTabActivity.class, "Wallpapers"},
                {2131755386, "APPS", AdAppRecommendActivity.class, "Apps"},
                {2131755383, "THEME", ThemeTabActivity.class, "Themes"}};
        for (Object[] tab : tabs) {
            ((RadioButton) store.findViewById((Integer) tab[0])).performClick();
            assertEquals(tab[1], store.getTabHost().getCurrentTabTag());
            Intent content = shadowOf(shadowOf(store.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
            assertEquals(((Class<?>) tab[2]).getName(), content.getComponent().getClassName());
            assertEquals(tab[3], store.getActionBar().getTitle());
        }
    }

    @Test
    public void theAppsButtonShowsNewWhenTheServersPicksHoldAnAppNotInstalled() throws Exception {
        // The server folder holds one ".theme" file of key=value lines naming an app package that
        // is not installed.
        java.nio.file.Files.write(new java.io.File(folder.getRoot(), "cam.theme").toPath(), "package=com.example.cam\nkind=app\n".getBytes());
        com.s.storeserver.StoreServer server = StoreTests.serve(folder.getRoot());
        try {
            KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
            RadioButton apps = (RadioButton) store.findViewById(2131755386);
            // Polls until the drawable changes. The server is stopped in finally even when the
            // wait fails.
            StoreTests.waitFor(() -> apps.getCompoundDrawables()[1] instanceof StateListDrawable);
        } finally {
            server.stop();
        }
    }
}
