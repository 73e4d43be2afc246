/*
 * Installs a phone-like set of apps, works out which activity to start, and builds it through
 * Robolectric's ActivityController. It lets queued work settle, then draws the decor view into a
 * bitmap and walks its view tree for text. The qualifiers fix a 360 by 640 dp xhdpi screen, which
 * is 720 by 1280 pixels. The native graphics mode makes drawing produce real pixels.
 */
package com.s8.s8launcher.galaxys88;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see README): starts an activity of the manifest under Robolectric as Android
 * would (by default the home activity), takes it through its lifecycle, writes a PNG screenshot of
 * its window to target/screenshots/ and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The device's own apps, as a phone has them.
        String[] apps = {"Phone", "Messages", "Camera", "Gallery", "Browser", "Clock", "Calculator", "Music", "Maps", "Mail"};
        for (int i = 0; i < apps.length; i++) {
            // Each app's index is its install time, so the times run 0 to 9 in array order. Chess,
            // the one game, comes last with time 10.
            TestApps.install("com.device." + apps[i].toLowerCase(), apps[i], false, i);
        }
        TestApps.install("com.device.chess", "Chess", true, apps.length);
        // Runs AsyncTask work at once on the calling thread, so background loads are done before
        // the screenshot.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The "activity" system property names the activity to start; when it is empty,
        // startIntent picks the default.
        Intent intent = startIntent(context, System.getProperty("activity", ""));
        System.out.println("Starting " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // TestApps.idle drains the main and worker loopers. The main looper then advances one
        // second so that posts delayed up to that time run too.
        TestApps.idle();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Activity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1 by 1, since createBitmap rejects a zero width
        // or height when the decor has no size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A plain dark wallpaper behind windows that show the wallpaper.
        canvas.drawColor(0xff263238);
        decor.draw(canvas);
        File file = new File("target/screenshots/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        System.out.println("Texts shown:");
        printTexts(decor);
        // Only an activity still running goes through pause, stop and destroy; one that finished
        // itself during setup is left alone.
        if (!activity.isFinishing()) {
            controller.pause().stop().destroy();
        }
        System.out.println("Lifecycle ended: " + type.getSimpleName());
    }

    /** The named activity, else the manifest's home activity, else its launcher activity, else its first. */
    private static Intent startIntent(Context context, String name) throws Exception {
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        // A leading dot is relative to the app package: ".Foo" becomes "<pkg>.Foo".
        if (name.length() > 0) {
            return new Intent().setClassName(pkg, name.startsWith(".") ? pkg + name : name);
        }
        // HOME is tried before LAUNCHER, and the first result of the first query that finds
        // anything wins.
        for (String category : new String[] {Intent.CATEGORY_HOME, Intent.CATEGORY_LAUNCHER}) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(pkg);
            List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
            if (!found.isEmpty()) {
                return main.setClassName(pkg, found.get(0).activityInfo.name);
            }
        }
        ActivityInfo[] activities = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        return new Intent().setClassName(pkg, activities[0].name);
    }

    /**
     * Walks depth first in child order and skips each invisible or gone view together with all its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
