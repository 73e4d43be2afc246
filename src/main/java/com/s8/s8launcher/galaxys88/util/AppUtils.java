/*
 * Static helpers with no shared state. start adds a new-task flag for contexts that are not
 * activities and turns a failed launch into false, and the launch, market, share and settings
 * helpers build on it. Other helpers open market pages with a web fallback and check a
 * signature-based unlock. Further helpers list launcher activities for favorite, recent and
 * recently used apps, with each package appearing at most once. The rest read and write system
 * settings and services for the sidebar toggles.
 */
package com.s8.s8launcher.galaxys88.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Helpers that start other apps and settings, and read or change device state. */
public final class AppUtils {

    // Packages and the market.

    public static boolean isAppInstalled(Context context, String packageName) {
        // Empty or null names count as not installed, without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for basic info only; a missing package throws NameNotFoundException,
            // which means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when this app's own package is not found.
            return "";
        }
    }

    /** Starts the activity, in a new task when the context is not an activity; false when nothing takes it. */
    public static boolean start(Context context, Intent intent) {
        // Starting an activity outside an activity needs FLAG_ACTIVITY_NEW_TASK; the caller's
        // intent is changed in place.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Covers ActivityNotFoundException when nothing handles the intent and
            // SecurityException, so callers can try a fallback.
            return false;
        }
    }

    /** The market's page of a package, or the web store's when no market app is there. */
    public static void openInMarket(Context context, String packageName) {
        // The web page is opened only when no app handles the market scheme.
        if (!start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        openInMarket(context, packageName);
    }

    public static void rateApp(Context context, String packageName) {
        openInMarket(context, packageName);
    }

    public static void requestInstall(Context context, String packageName) {
        openInMarket(context, packageName);
    }

    public static void launchPackage(Context context, String packageName) {
        // null when the package is not installed or has no launcher activity; nothing starts then.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(context, intent);
        }
    }

    /** Starts the package when it is installed, else opens its market page. */
    public static void openPackage(Context context, String packageName) {
        if (isAppInstalled(context, packageName)) {
            launchPackage(context, packageName);
        } else {
            openInMarket(context, packageName);
        }
    }

    /** False when the app could not be started. */
    public static boolean launchApp(Context context, String packageName, String className) {
        // An explicit launcher intent for one component; RESET_TASK_IF_NEEDED brings an existing
        // task of the app back to its start, as a home-screen launch does.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(packageName, className))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return start(context, intent);
    }

    public static void launchComponent(Activity activity, String packageName, String className) {
        launchApp(activity, packageName, className);
    }

    public static void uninstallApp(Context context, String packageName) {
        // ACTION_DELETE with a package: Uri asks the system uninstaller, which shows its own
        // confirmation.
        start(context, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public static void shareApp(Context context, String link) {
        // The app's label followed by the link; with an empty link the trailing space is trimmed
        // in share.
        share(context, context.getApplicationInfo().loadLabel(context.getPackageManager()) + " " + link);
    }

    public static void shareApp(Context context) {
        shareApp(context, "");
    }

    public static void shareTheme(Context context, String title, String packageName) {
        share(context, title + " https://play.google.com/store/apps/details?id=" + packageName);
    }

    static void share(Context context, String text) {
        // trim drops the space left behind when the title or link is empty.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.trim());
        // A chooser is shown every time, even when another app is set as the default for sharing
        // text.
        start(context, Intent.createChooser(intent, null));
    }

    public static void sendFeedback(Context context, String address, String subject, String body) {
        // The mailto: Uri limits the choice to mail apps; the text from SystemInfo.buildSystemInfo
        // is appended to the body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body + SystemInfo.buildSystemInfo(context));
        start(context, intent);
    }

    /** This app's details page in the system settings. */
    public static void openAppDetails(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
    }

    static void delete(File file) {
        // Deletes the contents depth-first; the cache directory itself stays, because only its
        // children are deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Empties a child directory before deleting it, since File.delete fails on a
                // directory that is not empty.
                delete(child);
                child.delete();
            }
        }
    }

    public static void setWallpaper(Context context, Resources resources, int drawableId) {
        try {
            // Any error, such as a missing resource or a refused write, is ignored and leaves the
            // wallpaper as it was.
            WallpaperManager.getInstance(context).setStream(resources.openRawResource(drawableId));
        } catch (Exception e) {
        }
    }

    /** The launcher's own widget picker: the drawer's widgets. */
    public static void showPicker(com.s8.s8launcher.galaxys88.Launcher launcher) {
        // Opens the launcher's drawer on its Widgets tab instead of a system picker.
        launcher.showAllApps(true, com.s8.s8launcher.galaxys88.TabType.Widgets, true);
    }

    // The unlock (pro key) check: a key package of this app's signature, named by the caller.

    public static boolean isUnlocked(Context context, String keyPackage, String key) {
        // Needs a non-empty key package and key, the package installed, and the same signing
        // certificate as this app; key itself is only checked for being non-empty.
        return !TextUtils.isEmpty(keyPackage) && !TextUtils.isEmpty(key) && isAppInstalled(context, keyPackage)
                && context.getPackageManager().checkSignatures(context.getPackageName(), keyPackage) == PackageManager.SIGNATURE_MATCH;
    }

    public static boolean isAvailable(Context context, String keyPackage, String key) {
        return isUnlocked(context, keyPackage, key);
    }

    public static void openUnlockPage(Context context, String keyPackage) {
        openInMarket(context, keyPackage);
    }

    public static void requestAccess(Context context, String keyPackage) {
        openUnlockPage(context, keyPackage);
    }

    public static void openPrimeStore(Context context, String keyPackage) {
        openUnlockPage(context, keyPackage);
    }

    // The store's APPS (ad) tab: shown while no ad time is set, or while ads are allowed.

    public static long getAdTimestamp(Context context) {
        // -1 when no ad time has been stored.
        return context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getLong("ad_timestamp", -1L);
    }

    public static boolean isAdAllowed(Context context) {
        return com.s.ad.AdAppRecommendActivity.isAdEnabled(context);
    }

    // Apps for the sidebar.

    /** Flattened components separated by ";" as a list of components. */
    public static ArrayList<ComponentName> parseAppList(String apps) {
        ArrayList<ComponentName> list = new ArrayList<ComponentName>();
        if (apps != null) {
            // Each item is a flattened "package/class" string; items that do not parse are
            // skipped, e.g. "a.b/.Main;;c.d/c.d.Home" gives two components.
            for (String name : apps.split(";")) {
                ComponentName component = ComponentName.unflattenFromString(name);
                if (component != null) {
                    list.add(component);
                }
            }
        }
        return list;
    }

    /** The launcher activities of the given components, in their order, left out when gone. */
    public static ArrayList<ResolveInfo> loadFavoriteApps(Context context, String apps) {
        ArrayList<ResolveInfo> list = new ArrayList<ResolveInfo>();
        for (ComponentName component : parseAppList(apps)) {
            // Components that no longer resolve, for example after an uninstall, are left out, and
            // the rest keep the order of the string.
            ResolveInfo info = context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN).setComponent(component), 0);
            if (info != null && info.activityInfo != null) {
                list.add(info);
            }
        }
        return list;
    }

    /** The launcher activities of the recent tasks, newest first, this app left out. */
    public static ArrayList<ResolveInfo> getRecentApps(Context context) {
        ArrayList<ResolveInfo> list = new ArrayList<ResolveInfo>();
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 10 recent tasks, newest first; on newer platforms the system may return
        // only this app's own tasks.
        for (android.app.ActivityManager.RecentTaskInfo task : manager.getRecentTasks(10, 0)) {
            // Tasks whose base intent has no component pass null, which addLauncherActivity skips.
            addLauncherActivity(context, list, task.baseIntent.getComponent() == null ? null : task.baseIntent.getComponent().getPackageName());
        }
        return list;
    }

    /** The launcher activities of the apps used in the last day, by the usage statistics, newest first. */
    public static ArrayList<ResolveInfo> getRecentAppsApi21(Context context) {
        return getRecentAppsApi21(context, true);
    }

    /** The same, newest first or else longest used first. */
    public static ArrayList<ResolveInfo> getRecentAppsApi21(Context context, final boolean newestFirst) {
        ArrayList<ResolveInfo> list = new ArrayList<ResolveInfo>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Daily buckets covering the last 24 hours; the result is empty while this app has no
        // usage access.
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 60 * 60 * 1000L, now);
        if (stats != null) {
            Collections.sort(stats, new Comparator<UsageStats>() {
                public int compare(UsageStats a, UsageStats b) {
                    // b is compared before a, so the order is descending: the latest use, or the
                    // most time in the foreground, comes first.
                    return newestFirst ? Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed())
                            : Long.compare(b.getTotalTimeInForeground(), a.getTotalTimeInForeground());
                }
            });
            for (UsageStats stat : stats) {
                // A package can appear in several daily buckets; only its first, highest-ranked
                // one is kept.
                addLauncherActivity(context, list, stat.getPackageName());
            }
        }
        return list;
    }

    static void addLauncherActivity(Context context, ArrayList<ResolveInfo> list, String packageName) {
        // Null names and this app itself are never listed.
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return;
        }
        // A linear scan keeps one entry per package, at a cost that grows with the list.
        for (ResolveInfo info : list) {
            if (info.activityInfo.packageName.equals(packageName)) {
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (!found.isEmpty()) {
            // Only the first launcher activity of a package is added; packages without one are
            // skipped.
            list.add(found.get(0));
        }
    }

    public static void openPhone(Context context) {
        start(context, new Intent(Intent.ACTION_DIAL));
    }

    public static void openCamera(Context context) {
        start(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    public static void openClock(Context context) {
        start(context, new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    public static void openCalculator(Context context) {
        start(context, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALCULATOR));
    }

    public static void showBatteryUsage(Context context) {
        start(context, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }

    // Device state for the sidebar toggles.

    public static int getAccelerometerRotation(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    public static void setAccelerometerRotation(Context context, int rotation) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, rotation);
    }

    /** 0 ringing, 1 vibrate, 2 silent; -1 when unknown. */
    public static int getRingerIndex(Context context) {
        // Maps the ringer mode to the sidebar's index order; toRingerMode is its inverse.
        switch (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                return 0;
            case AudioManager.RINGER_MODE_VIBRATE:
                return 1;
            case AudioManager.RINGER_MODE_SILENT:
                return 2;
            default:
                return -1;
        }
    }

    public static int toRingerMode(int index) {
        // Any index other than 1 or 2 gives normal, e.g. 2 gives silent and -1 gives normal.
        return index == 1 ? AudioManager.RINGER_MODE_VIBRATE : index == 2 ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL;
    }

    public static void setRingerMode(Context context, int mode) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    /** 0-255, or -1 in automatic mode. */
    public static int getScreenBrightness(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // In automatic mode the stored level is not reported, only -1.
        if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            return -1;
        }
        // 128 is used when the setting has never been written.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    public static void setScreenBrightness(ContentResolver resolver, int brightness, boolean automatic) {
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, automatic
                ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // In automatic mode the manual level is left as it was.
        if (!automatic) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
    }

    public static boolean shouldSkipWindowBrightness() {
        return false;
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static void setAirplaneModeOn(Context context, boolean on) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, on ? 1 : 0);
        // Announces the change, with the new value under the "state" extra.
        context.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on));
    }

    public static void openAirplaneModeSettings(Context context) {
        start(context, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    public static boolean isMobileDataEnabled(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).isDataEnabled();
    }

    public static void setMobileDataEnabled(Context context, boolean enabled) {
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(enabled);
    }

    public static void openMobileDataSettings(Context context) {
        start(context, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    /** The carrier row switches data roaming. */
    public static boolean isCarrierEnabled(Context context) {
        // The carrier toggle reads the data roaming setting; a missing setting counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, 0) != 0;
    }

    public static void setCarrierEnabled(Context context, boolean enabled) {
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, enabled ? 1 : 0);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter, as on a device without Bluetooth, counts as disabled.
        return adapter != null && adapter.isEnabled();
    }

    public static void setBluetoothEnabled(boolean enabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Does nothing without an adapter; enable and disable return before the radio has finished
        // switching.
        if (adapter != null) {
            if (enabled) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }
}
