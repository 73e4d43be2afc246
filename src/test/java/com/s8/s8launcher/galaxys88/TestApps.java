/*
 * Shared test helpers that all work on the Robolectric application, so whatever they install is
 * visible to that context's package manager for the rest of the test. install registers a package,
 * its application info and a launcher activity. installIconTheme builds a real resource APK with
 * aapt and registers its path. uninstall deletes a package and sends the removal broadcast. idle
 * alternates between the main looper and the model's worker looper.
 */
package com.s8.s8launcher.galaxys88;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs and removes apps through the shadow PackageManager, and runs the model's threads. */
final class TestApps {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a package with one launcher activity "<pkg>.Main" labelled label. */
    static ComponentName install(String pkg, String label, boolean game, long installTime) {
        // The label goes on both the application and the activity, so lookups at either level
        // return it.
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.name = label;
        app.nonLocalizedLabel = label;
        app.category = game ? ApplicationInfo.CATEGORY_GAME : ApplicationInfo.CATEGORY_UNDEFINED;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        // The given time becomes firstInstallTime, which lets tests fix the order of apps by
        // install time.
        info.firstInstallTime = installTime;
        pm.installPackage(info);
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        // addActivityIfNotPresent returns the existing info when the component is already known,
        // so the label and application below are set on that same object.
        android.content.pm.ActivityInfo activity = pm.addActivityIfNotPresent(cn);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        // The MAIN/LAUNCHER filter lets launcher queries find the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            pm.addIntentFilterForActivity(cn, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return cn;
    }

    /** Installs an icon theme package built by aapt: its appfilter gives the app "<target>.Main" a solid icon of the colour. */
    static void installIconTheme(String pkg, String target, int color) throws Exception {
        // In the temporary directory, res/xml/appfilter.xml maps
        // "ComponentInfo{target/target.Main}" to the drawable "themed", and
        // res/drawable/themed.png is a 48 by 48 PNG filled with the colour. For example, target
        // "com.a" gives "ComponentInfo{com.a/com.a.Main}".
        java.io.File dir = java.nio.file.Files.createTempDirectory("theme").toFile();
        java.io.File res = new java.io.File(dir, "res");
        new java.io.File(res, "xml").mkdirs();
        new java.io.File(res, "drawable").mkdirs();
        java.nio.file.Files.write(new java.io.File(res, "xml/appfilter.xml").toPath(), ("<resources><item component=\"ComponentInfo{"
                + target + "/" + target + ".Main}\" drawable=\"themed\"/></resources>").getBytes());
        android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888);
        icon.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(res, "drawable/themed.png"))) {
            icon.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.io.File manifest = new java.io.File(dir, "AndroidManifest.xml");
        java.nio.file.Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg + "\"/>").getBytes());
        java.io.File apk = new java.io.File(dir, "theme.apk");
        // Needs aapt on the PATH and a framework resources APK at that path. Its output goes to
        // the test console, and a nonzero exit fails the call.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-S", res.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Pointing both source dirs at the built APK lets the package's resources be loaded from
        // it.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    static void broadcast(String action, String pkg) {
        // Uses the "package:" data URI that the platform's package broadcasts carry, then idles so
        // that receivers and the work they queue run.
        context().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        idle();
    }

    static void uninstall(String pkg) {
        // The package is deleted before the broadcast, so receivers already find it gone.
        shadowOf(context().getPackageManager()).deletePackage(pkg);
        broadcast(Intent.ACTION_PACKAGE_REMOVED, pkg);
    }

    /** Runs what is queued on the main thread and the model's worker until both are idle. */
    static void idle() {
        // Repeats five times because work on one looper can post to the other. The final main pass
        // runs results posted by the last worker pass.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(LauncherModel.worker().getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
