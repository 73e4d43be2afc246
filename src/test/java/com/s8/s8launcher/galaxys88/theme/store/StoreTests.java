/*
 * Helpers drive the theme store under Robolectric the way a user would. serve starts the local
 * store server and points the store's server preference at it. installTheme builds a theme APK
 * with aapt and registers it with the shadow package manager. openTab opens the store and taps a
 * tab's radio button. click and clickMenu tap list rows and dialog menu items. Work lands on the
 * main looper, so each helper idles it after acting. waitFor polls a condition while idling, and
 * tests call serve before openTab.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.s.storeserver.StoreServer;
import com.s8.s8launcher.galaxys88.theme.store.config.StoreLists;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The store as a user reaches it, the stand-in server, and theme packages for the tests. */
final class StoreTests {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Serves folder on 127.0.0.1 and sets the store's server setting to it. */
    static StoreServer serve(File folder) throws IOException {
        StoreServer server = new StoreServer(folder);
        server.start(0);
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(StoreLists.SERVER_KEY, "http://127.0.0.1:" + server.getPort() + "/").commit();
        return server;
    }

    /**
     * Writes a solid-colour PNG of the given size to file and returns the same file, so calls can
     * be nested inside other expressions.
     */
    static File image(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A theme package built by aapt with a preview and a wallpaper, installed with an activity for action. */
    static void installTheme(File dir, String pkg, String label, String action) throws Exception {
        File res = new File(dir, pkg + "/res");
        // aapt is given a res folder with values and drawable subfolders. mkdirs also creates
        // pkg/res on the way.
        new File(res, "values").mkdirs();
        new File(res, "drawable").mkdirs();
        // The theme_wallpaper string's value wp matches the drawable file wp.png written on the
        // next line.
        Files.write(new File(res, "values/s.xml").toPath(), "<resources><string name=\"theme_wallpaper\">wp</string></resources>".getBytes());
        image(new File(res, "drawable/wp.png"), 64, 48, 0xFF336699);
        image(new File(res, "drawable/theme_preview.png"), 36, 64, 0xFF996633);
        File manifest = new File(dir, pkg + "/AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg + "\"/>").getBytes());
        File apk = new File(dir, pkg + ".apk");
        // aapt is run from the PATH against framework-res.apk at a fixed system path, so both must
        // exist on the machine running the test. inheritIO sends aapt's output to the test
        // console.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-S", res.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        // A non-zero exit code fails the test before anything is installed.
        assertTrue(aapt.waitFor() == 0);
        install(pkg, label, action, apk);
    }

    static void install(String pkg, String label, String action, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // apk may be null, which leaves sourceDir and publicSourceDir unset.
        if (apk != null) {
            info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        }
        shadowOf(app().getPackageManager()).installPackage(info);
        // With a null action the package is only installed. Otherwise a ResolveInfo for an
        // activity named pkg + ".Theme" answers new Intent(action), and label is set as both its
        // labels.
        if (action != null) {
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = pkg;
            resolve.activityInfo.name = pkg + ".Theme";
            resolve.activityInfo.applicationInfo = info.applicationInfo;
            resolve.nonLocalizedLabel = resolve.activityInfo.nonLocalizedLabel = label;
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(action), resolve);
        }
    }

    /** Opens the store and taps the tab's button; returns the tab's activity, whose window the tab content shows. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openTab(int buttonId) {
        // setup runs create, start and resume and makes the activity visible. Idling afterwards
        // runs the work that startup posted.
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((RadioButton) store.findViewById(buttonId)).performClick();
        ShadowLooper.idleMainLooper();
        // Each tab is an activity window inside tabcontent. The first child of that window's
        // content view has the tab activity as its context, and it is cast unchecked to T, so a
        // wrong T fails with ClassCastException in the caller.
        View window = ((ViewGroup) store.findViewById(android.R.id.tabcontent)).getChildAt(0);
        return (T) ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0).getContext();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with 20 ms sleeps, about ten seconds, idling the main looper
        // each round so posted results can land. The final idle and assertion fail the test if the
        // condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    static void click(AdapterView<?> list, int position) {
        // performItemClick needs a row view, so a fresh one is built from the adapter. The
        // position is also passed as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of the latest dialog's list whose text is text. */
    static void clickMenu(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list is taken as the first child of the dialog's content frame, so a dialog with a
        // different layout fails this cast.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched with equals against text, so the adapter must hold the menu strings
            // themselves.
            if (text.equals(list.getAdapter().getItem(i))) {
                click(list, i);
                return;
            }
        }
        throw new AssertionError(text + " is not in the menu");
    }

    /**
     * Returns the first child of pager that is an instance of type, or throws an AssertionError
     * naming the type. Only pages the pager currently has as children can be found.
     */
    static View page(ViewGroup pager, Class<?> type) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
