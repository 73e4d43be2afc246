/*
 * Tests the wallpaper tab of the store: the local grid of saved wallpapers with its add tile,
 * deleting by long press, extracting wallpapers from installed theme packages, and the online grid
 * whose previews are downloaded and set. Saved files live in the wallpapers folder under
 * ThemeFileHelper.rootDir. Online images come from a StoreServer over the temporary folder or from
 * a plain HttpServer. Results are read back from the shadow WallpaperManager's system bitmap.
 * Setting always follows the same path: tap set_wallpaper, wait for the activity to finish, check
 * its result.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import static com.s8.s8launcher.galaxys88.theme.store.StoreTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.s.storeserver.StoreServer;
import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTabActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private WallpaperTabActivity tab;

    private GridView grid(Class<?> page) {
        // Finds the pager's child page of the given view class and returns that page's wallpaper
        // grid.
        return (GridView) page(((ViewGroup) tab.findViewById(R.id.pager)), page).findViewById(R.id.wallpaper_map_grid);
    }

    private static File saved(String name) throws Exception {
        ThemeFileHelper.prepareStorage();
        // Writes an 80 by 60 PNG into the wallpapers folder after prepareStorage. rootDir is
        // joined to "wallpapers" by plain concatenation, so it must end with a separator.
        return image(new File(ThemeFileHelper.rootDir + "wallpapers", name), 80, 60, 0xFF4488CC);
    }

    private static Bitmap wallpaper() {
        // The bitmap most recently set as the system wallpaper on the shadow WallpaperManager.
        return shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private static Activity setWallpaper(Activity activity) throws Exception {
        activity.findViewById(R.id.set_wallpaper).performClick();
        // The activity finishes asynchronously after the tap, so the test waits for isFinishing
        // and then expects order=finish in the result intent.
        waitFor(activity::isFinishing);
        assertEquals("finish", shadowOf(activity).getResultIntent().getStringExtra("order"));
        return activity;
    }

    @Test
    public void theLocalGridListsSavedWallpapersAndItsAddTileCropsAndSetsAPickedImage() throws Exception {
        saved("a.png");
        tab = openTab(2131755385);
        GridView local = grid(WallpaperLocalView.class);
        // One saved file gives two items: the add tile at position 0 and a.png at 1.
        assertEquals(2, local.getCount());
        // The add tile is built with the file's row passed as convertView. It must still come back
        // as a TextView, so the adapter cannot reuse a row of the other kind.
        assertTrue(local.getAdapter().getView(0, local.getAdapter().getView(1, null, local), local) instanceof TextView);
        click(local, 0);
        Intent pick = shadowOf(app()).getNextStartedActivity();
        assertEquals("android.intent.action.OPEN_DOCUMENT", pick.getAction());
        assertEquals("image/*", pick.getType());
        File picked = image(folder.newFile("picked.png"), 400, 300, 0xFFCC8844);
        // Returning a file URI to the picker result starts the cropper. That cropper intent is
        // then replayed once for each size choice.
        shadowOf(tab).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(app()).getNextStartedActivity();
        // Each pair is a radio id and a width multiple. The single option expects
        // CropConfig.width, the double option twice that, and both keep CropConfig.height.
        int[][] sizes = {{R.id.check_box_single_2, 1}, {R.id.check_box_double_3, 2}};
        for (int[] size : sizes) {
            WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, crop).setup().get();
            ((RadioGroup) cropper.findViewById(R.id.crop_size_selector)).check(size[0]);
            setWallpaper(cropper);
            assertEquals(size[1] * com.s8.s8launcher.galaxys88.theme.store.config.CropConfig.width, wallpaper().getWidth());
            assertEquals(com.s8.s8launcher.galaxys88.theme.store.config.CropConfig.height, wallpaper().getHeight());
        }
        // The picked image also ends up among the saved wallpapers, as the second file after
        // a.png.
        assertTrue(ThemeFileHelper.getWallpaperFiles().get(1).endsWith("/picked.png"));
    }

    @Test
    public void aLongPressDeletesALocalWallpaper() throws Exception {
        saved("a.png");
        saved("b.png");
        tab = openTab(2131755385);
        GridView local = grid(WallpaperLocalView.class);
        // The long-click listener is called directly for position 1, the first saved file a.png,
        // with a row built from the adapter.
        local.getOnItemLongClickListener().onItemLongClick(local, local.getAdapter().getView(1, null, local), 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Three items (tile, a, b) drop to two, and b.png becomes the first saved file.
        assertEquals(2, local.getCount());
        assertTrue(ThemeFileHelper.getWallpaperFiles().get(0).endsWith("/b.png"));
    }

    @Test
    public void wallpapersOfAnInstalledThemePackageAreExtractedToTheLocalGrid() throws Exception {
        installTheme(folder.getRoot(), "com.kk.launcher.theme.blue", "Blue", "com.s8.s8launcher.galaxys88.themes");
        tab = openTab(2131755385);
        GridView local = grid(WallpaperLocalView.class);
        // Extraction happens after the tab opens, so the grid is polled until it holds the add
        // tile and the theme's wallpaper. That wallpaper is saved under the theme's label as
        // Blue.png.
        waitFor(() -> local.getCount() == 2);
        assertTrue(ThemeFileHelper.getWallpaperFiles().get(0).endsWith("/Blue.png"));
    }

    /** Opens the online grid of a server with one wallpaper, and taps it; before the tap, change may alter the folder. */
    private WallpaperViewPagerActivity openOnlineWallpaper(boolean removeImage) throws Exception {
        // The only PNG in the served folder, so the online grid should list exactly one wallpaper.
        File sea = image(new File(folder.getRoot(), "sea.png"), 400, 300, 0xFF1166AA);
        StoreServer server = serve(folder.getRoot());
        try {
            tab = openTab(2131755385);
            GridView online = grid(WallpaperOnLineView.class);
            waitFor(() -> online.getCount() == 1);
            // Deleting the image after the list has loaded but before the tap leaves the listing
            // pointing at a file the server no longer has.
            if (removeImage) {
                sea.delete();
            }
            click(online, 0);
            Intent preview = shadowOf(app()).getNextStartedActivity();
            WallpaperViewPagerActivity pager = Robolectric.buildActivity(WallpaperViewPagerActivity.class, preview).setup().get();
            // The wait ends when button_apply is no longer visible or a toast has been shown. That
            // covers both the loaded preview and the missing-image case that callers check.
            waitFor(() -> pager.findViewById(R.id.button_apply).getVisibility() != android.view.View.VISIBLE || ShadowToast.getLatestToast() != null);
            return pager;
        } finally {
            // Stopped in finally, so a failed wait or assertion does not leave the server running.
            server.stop();
        }
    }

    @Test
    public void anOnlineWallpaperIsPreviewedDownloadedAndSet() throws Exception {
        WallpaperViewPagerActivity pager = openOnlineWallpaper(false);
        assertEquals("sea", ((android.widget.TextView) pager.findViewById(R.id.secondLabel)).getText().toString());
        setWallpaper(pager);
        // The pixel colour matches the served sea image, and the height shows the image was scaled
        // to CropConfig.maxHeight.
        assertEquals(0xFF1166AA, wallpaper().getPixel(3, 3));
        assertEquals(com.s8.s8launcher.galaxys88.theme.store.config.CropConfig.maxHeight, wallpaper().getHeight());
    }

    @Test
    public void aMissingOnlineImageShowsNotFound() throws Exception {
        openOnlineWallpaper(true);
        assertEquals("Wallpaper not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickOfSeveralImagesCropsTheFirstAndAnUnshownTabClosesCleanly() throws Exception {
        tab = openTab(2131755385);
        click(grid(WallpaperLocalView.class), 0);
        Intent pick = shadowOf(app()).getNextStartedActivity();
        // Two URIs in ClipData and no data, as a multi-select returns. Only the first is expected
        // to reach the cropper.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://picked/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://picked/2")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(tab).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(Uri.parse("content://picked/1"), shadowOf(app()).getNextStartedActivity().getData());
        // A second tab activity is created and destroyed without ever being shown, and this must
        // not throw.
        Robolectric.buildActivity(WallpaperTabActivity.class).create().destroy();
    }

    @Test
    public void aWallpaperThatCannotBeDecodedIsNotReportedAsSet() throws Exception {
        // The saved file is overwritten with text, so decoding it as an image fails.
        Files.write(saved("a.png").toPath(), "not an image".getBytes());
        WallpaperViewPagerActivity pager = Robolectric.buildActivity(WallpaperViewPagerActivity.class,
                new Intent(app(), WallpaperViewPagerActivity.class).putExtra("fileName", "a")).setup().get();
        pager.findViewById(R.id.set_wallpaper).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The wallpaper could not be set", ShadowToast.getTextOfLatestToast());
        // After the failure the apply button is gone and the activity stays open, besides showing
        // the error toast.
        assertEquals(View.GONE, pager.findViewById(R.id.button_apply).getVisibility());
        assertFalse(pager.isFinishing());
    }

    /** The first download of an image whose address has no extension breaks off halfway; the second is whole. */
    @Test
    public void aBrokenDownloadIsFetchedAgainAndAnImageWithoutExtensionIsSet() throws Exception {
        byte[] png = Files.readAllBytes(image(folder.newFile("sea.png"), 400, 300, 0xFF1166AA).toPath());
        // A one-element array lets the handler lambda read a flag that the test changes later.
        boolean[] broken = {true};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes the response chunked with no declared length, so a cut-off body
            // cannot be told from a whole one by its size.
            exchange.sendResponseHeaders(200, 0);
            // While broken is set, only the first half of the PNG is sent and the handler throws,
            // dropping the connection. Once the flag is cleared, the whole PNG is sent and the
            // exchange is closed.
            exchange.getResponseBody().write(png, 0, broken[0] ? png.length / 2 : png.length);
            exchange.getResponseBody().flush();
            if (broken[0]) {
                throw new IOException("connection lost");
            }
            exchange.close();
        });
        server.start();
        ThemeItem item = new ThemeItem();
        // The URL path ends in sea with no extension, so nothing in the address marks it as PNG.
        item.imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/sea";
        item.label = "sea";
        Intent open = new Intent(app(), WallpaperViewPagerActivity.class).putExtra("wallpaper_data", item);
        try {
            // The first open receives the half image and is expected to end with a toast. The
            // second, with broken cleared, must load the whole image.
            Robolectric.buildActivity(WallpaperViewPagerActivity.class, open).setup();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            broken[0] = false;
            WallpaperViewPagerActivity pager = Robolectric.buildActivity(WallpaperViewPagerActivity.class, open).setup().get();
            waitFor(() -> pager.findViewById(R.id.button_apply).getVisibility() != View.VISIBLE);
            setWallpaper(pager);
            // The pixel is read near the bottom edge, in the lower half that the cut-off download
            // never held.
            assertEquals(0xFF1166AA, wallpaper().getPixel(3, wallpaper().getHeight() - 3));
        } finally {
            server.stop(0);
        }
    }
}
