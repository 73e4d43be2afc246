/*
 * Robolectric tests of the Launcher home screen, and static helpers that other tests reuse. start
 * and startController build a Launcher whose AsyncTasks run on the calling thread. find searches
 * the static Launcher.workspace by item title, swipe sends a four-event drag, and animate advances
 * the main looper by one second. Apps are installed through TestApps before the Launcher starts,
 * so the first load already shows them. Settings changes are written and then picked up through a
 * pause and resume of the controller.
 */
package com.s8.s8launcher.galaxys88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Returns just the activity, for tests that never pause or resume it.
     */
    static Launcher start() {
        return startController().get();
    }

    static org.robolectric.android.controller.ActivityController<Launcher> startController() {
        // Runs each AsyncTask's background work on the calling thread instead of an executor, so
        // loading is not left waiting on another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        org.robolectric.android.controller.ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        TestApps.idle();
        return controller;
    }

    /** The desktop view whose title is the given one. */
    static View find(String title) {
        // Walks every workspace page and its direct children in index order and returns the first
        // whose ItemInfo tag has the title, or null. String.valueOf makes a null title compare as
        // "null".
        for (int i = 0; i < Launcher.workspace.getPageCount(); i++) {
            CellLayout page = (CellLayout) Launcher.workspace.getPageAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                View child = page.getChildAt(j);
                if (child.getTag() instanceof ItemInfo && title.equals(String.valueOf(((ItemInfo) child.getTag()).title))) {
                    return child;
                }
            }
        }
        return null;
    }

    /** A finger drawn dx across the view from x, then lifted. */
    static void swipe(View view, float x, float dx) {
        // All four events share down time t and are 50 ms apart at y = 300. The move stops halfway
        // and then at x + dx; for example, x 100 and dx 200 give moves to 200 and 300, then a lift
        // at 300.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, 300, 0));
    }

    static void animate() {
        // Advances the paused main looper's clock by one second and runs whatever falls due,
        // enough for the animations these tests wait on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void theHomeScreenShowsTheInstalledAppsAndATapStartsOne() {
        TestApps.install("p.one", "One", false, 1);
        TestApps.install("p.two", "Two", false, 2);
        Launcher launcher = start();
        BubbleTextView one = (BubbleTextView) find("One");
        assertEquals("One", one.getText().toString());
        assertNotNull(find("Two"));
        one.performClick();
        assertEquals("p.one.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGameFolderOpensAndCloses() {
        TestApps.install("p.one", "One", false, 1);
        TestApps.install("p.chess", "Chess", true, 2);
        Launcher launcher = start();
        // Chess carries the game flag, so it lands in the "Games" folder rather than on a page of
        // its own.
        FolderIcon games = (FolderIcon) find("Games");
        games.performClick();
        assertNotNull(launcher.openFolder);
        assertEquals(View.INVISIBLE, games.getVisibility());
        BubbleTextView chess = (BubbleTextView) ((android.view.ViewGroup) launcher.openFolder.findViewById(R.id.folder_content)).getChildAt(0);
        assertEquals("Chess", chess.getText().toString());
        launcher.onBackPressed();
        animate();
        assertNull(launcher.openFolder);
        // Closing must also take the folder icon view back out of the drag layer.
        assertEquals(-1, launcher.dragLayer.indexOfChild(launcher.folderIconView));
        assertEquals(View.VISIBLE, games.getVisibility());
    }

    /** A pixel on the diagonal of the Games folder's preview, at eighths of its side: 0x99ffffff where no icon is. */
    static int preview(int eighths) {
        android.graphics.Bitmap preview = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                find("Games").findViewById(R.id.folder_preview)).getDrawable()).getBitmap();
        return preview.getPixel(preview.getWidth() * eighths / 8, preview.getWidth() * eighths / 8);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aFolderTakesItsColourAndColumnsAndItsIconThePreviewChosen() {
        // Four game apps fill the Games folder preview.
        for (String game : new String[] {"Chess", "Golf", "Poker", "Racing"}) {
            TestApps.install("p." + game.toLowerCase(), game, true, 1);
        }
        org.robolectric.android.controller.ActivityController<Launcher> controller = startController();
        Launcher launcher = controller.get();
        assertEquals(0x99ffffff, preview(4));
        // A separate settings activity; the SettingScreensTest helpers click and pick on it.
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // Orange, 3 columns and a stack (its corner covered); black, 8 columns and a fan (its corner clear).
        int[][] choices = {{2, 0, 1, 0xfff57c00, 3}, {1, 5, 2, 0xff000000, 8}};
        // choice[0..2] are the positions picked for colour, columns and preview style. choice[3]
        // and choice[4] are the expected background colour and column count.
        for (int[] choice : choices) {
            for (int i = 0; i < 3; i++) {
                SettingScreensTest.click(setting, new String[] {"pref_folder_color", "pref_folder_columns", "pref_dependent_list"}[i]);
                SettingScreensTest.pick(choice[i]);
            }
            // A pause and resume is what makes the running Launcher pick up the new settings.
            controller.pause().resume();
            animate();
            assertTrue(preview(4) != 0x99ffffff);
            // Only the first choice, the stack, covers the corner pixel at one eighth.
            assertEquals(choice == choices[0], preview(1) != 0x99ffffff);
            find("Games").performClick();
            assertEquals(choice[3], ((android.graphics.drawable.GradientDrawable) launcher.openFolder.getBackground()).getColor().getDefaultColor());
            assertEquals(choice[4], ((android.widget.GridLayout) launcher.openFolder.findViewById(R.id.folder_content)).getColumnCount());
            launcher.onBackPressed();
            animate();
        }
    }

    @Test
    public void aSwipeMovesBetweenPages() {
        TestApps.install("p.one", "One", false, 1);
        TestApps.install("p.two", "Two", false, 2);
        start();
        Workspace workspace = Launcher.workspace;
        // With two installed apps there are two pages, and the Launcher opens on page 1.
        assertEquals(2, workspace.getPageCount());
        assertEquals(1, workspace.getCurrentPage());
        swipe(workspace, 100, 200);
        assertEquals(0, workspace.getCurrentPage());
        // Posting ResetPageRunnable returns the workspace to page 1 once the looper runs.
        Launcher.workspace.post(new ResetPageRunnable(null));
        animate();
        assertEquals(1, workspace.getCurrentPage());
    }

    @Test
    public void screenOffClosesTheFolderAndUserPresentResumes() {
        TestApps.install("p.chess", "Chess", true, 1);
        Launcher launcher = start();
        find("Games").performClick();
        // Screen off must close the open folder and clear userPresent; ACTION_USER_PRESENT must
        // set it again.
        launcher.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        animate();
        assertFalse(launcher.userPresent);
        assertNull(launcher.openFolder);
        launcher.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        animate();
        assertTrue(launcher.userPresent);
    }

    @Test
    public void theScreenPreviewStripShowsEachScreen() {
        TestApps.install("p.one", "One", false, 1);
        TestApps.install("p.two", "Two", false, 2);
        Launcher launcher = start();
        Launcher.workspace.setOverviewVisible(true);
        animate();
        // One preview per workspace page.
        assertEquals(2, launcher.previewContainer.getChildCount());
        // Message 3001 with arg1 1 leaves the strip with one child; clicking it moves to page 0
        // and hides the strip.
        launcher.handler.sendMessage(Message.obtain(launcher.handler, 3001, 1, 0));
        animate();
        assertEquals(1, launcher.previewContainer.getChildCount());
        launcher.previewContainer.getChildAt(0).performClick();
        animate();
        assertEquals(0, Launcher.workspace.getCurrentPage());
        assertEquals(View.GONE, launcher.previewStrip.getVisibility());
    }

    @Test
    public void unreadCountsShowAsBadgesOnTheChosenApps() {
        TestApps.install("p.one", "One", false, 1);
        TestApps.install("p.two", "Two", false, 2);
        // Marks app Two's component as "package;class" under pref_badge_app_1.
        PreferenceManager.getDefaultSharedPreferences(TestApps.context()).edit()
                .putString("pref_badge_app_1", "p.two;p.two.Main").commit();
        Launcher launcher = start();
        // Only the count from message 2019 shows, on Two; the 9 sent with 2018 lands on neither
        // icon, and One stays at 0.
        launcher.handler.sendMessage(Message.obtain(launcher.handler, 2019, 7, 0));
        launcher.handler.sendMessage(Message.obtain(launcher.handler, 2018, 9, 0));
        animate();
        assertEquals(7, ((ShortcutInfo) find("Two").getTag()).unreadCount);
        assertEquals(0, ((ShortcutInfo) find("One").getTag()).unreadCount);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void anAppliedThemeRedrawsTheIconsAndTheLabelsFollowTheirSettings() throws Exception {
        TestApps.install("p.one", "One", false, 1);
        // The theme package maps p.one to a solid red icon. The apply-theme broadcast names that
        // package.
        TestApps.installIconTheme("p.theme", "p.one", 0xffff0000);
        org.robolectric.android.controller.ActivityController<Launcher> controller = startController();
        Launcher launcher = controller.get();
        launcher.sendBroadcast(new Intent("com.kk.launcher.ACTION_APPLY_THEME").putExtra("EXTRA_THEME_PKG", "p.theme").putExtra("EXTRA_THEME_NAME", "Red"));
        animate();
        // Labels off and a bold serif font are stored, then picked up on resume.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("pref_show_labels", false)
                .putString("pref_custom_font", "SERIF;System;BOLD;system;serif").commit();
        controller.pause().resume();
        animate();
        BubbleTextView one = (BubbleTextView) find("One");
        android.graphics.Bitmap icon = ((android.graphics.drawable.BitmapDrawable) one.getCompoundDrawables()[1]).getBitmap();
        assertEquals(0xffff0000, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        assertEquals("", one.getText().toString());
        assertTrue(one.getTypeface().isBold());
    }
}
