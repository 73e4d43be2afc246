/*
 * Tests the installed-themes grid of the theme tab. Before each test, openInstalledThemes builds a
 * theme package with aapt, registers it for the themes action and opens the tab. The tests then
 * check the package's row, the broadcast sent by Apply and the applied flags, and the intents
 * started by Share, Rate and Uninstall.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import static com.s8.s8launcher.galaxys88.theme.store.StoreTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTabActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Grid of installed themes, set fresh in openInstalledThemes before each test.
     */
    private GridView installed;

    @Before
    public void openInstalledThemes() throws Exception {
        installTheme(folder.getRoot(), "com.kk.launcher.theme.blue", "Blue", "com.s8.s8launcher.galaxys88.themes");
        ThemeTabActivity tab = openTab(2131755383);
        installed = (GridView) tab.installedView.findViewById(com.s8.s8launcher.galaxys88.R.id.gridview);
    }

    @Test
    public void installedThemesAreListedAndOneIsApplied() throws Exception {
        // Three entries: the installed Blue package sits at position 2, and position 1 starts out
        // applied.
        assertEquals(3, installed.getCount());
        View row = installed.getAdapter().getView(2, null, installed);
        assertEquals("Blue", ((TextView) row.findViewById(com.s8.s8launcher.galaxys88.R.id.theme_item_title)).getText().toString());
        assertTrue(((ThemeEntry) installed.getAdapter().getItem(1)).applied);
        click(installed, 2);
        clickMenu("Apply");
        // Apply is checked through the last broadcast sent, its action and both extras. It is then
        // checked through the applied flag moving from entry 1 to entry 2.
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        Intent apply = sent.get(sent.size() - 1);
        assertEquals("com.kk.launcher.ACTION_APPLY_THEME", apply.getAction());
        assertEquals("com.kk.launcher.theme.blue", apply.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals("Blue", apply.getStringExtra("EXTRA_THEME_NAME"));
        assertTrue(((ThemeEntry) installed.getAdapter().getItem(2)).applied);
        assertTrue(!((ThemeEntry) installed.getAdapter().getItem(1)).applied);
    }

    @Test
    public void shareRateAndUninstallStartTheirIntents() throws Exception {
        String[][] actions = {{"Share", Intent.ACTION_CHOOSER}, {"Rate", Intent.ACTION_VIEW}, {"Uninstall", Intent.ACTION_DELETE}};
        // Each round taps the row again to open a new menu and takes the next started activity, so
        // the intents are read in the order they were started.
        for (String[] action : actions) {
            click(installed, 2);
            clickMenu(action[0]);
            Intent started = shadowOf(app()).getNextStartedActivity();
            assertEquals(action[1], started.getAction());
            // Share arrives wrapped in a chooser, so the wrapped intent is checked; for Rate and
            // Uninstall the started intent is checked itself. Data and the EXTRA_TEXT extra are
            // concatenated so the package may appear in either, and a missing one becomes the
            // string "null".
            Intent target = action[1].equals(Intent.ACTION_CHOOSER) ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            assertTrue(String.valueOf(target.getData()) + target.getStringExtra(Intent.EXTRA_TEXT), (target.getData() + target.getStringExtra(Intent.EXTRA_TEXT)).contains("com.kk.launcher.theme.blue"));
        }
    }
}
