package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

/** An app of the drawer: a launcher activity of an installed package. */
public class AppInfo extends ItemInfo {
    Intent intent;
    ComponentName componentName;
    Bitmap iconBitmap;
    /** "game" for games. */
    String category;
    /** The app's ApplicationInfo category (CATEGORY_GAME for games), the drawer's header for it. */
    int categoryId = ApplicationInfo.CATEGORY_UNDEFINED;
    /** The position in the drawer's order: the install time, or the icon's hue when sorted by colour. */
    long rank;
    long firstInstallTime;

    AppInfo() {
        itemType = ITEM_TYPE_APPLICATION;
    }

    AppInfo(PackageManager pm, ResolveInfo info, IconCache iconCache) {
        this();
        componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        intent = makeLaunchIntent(componentName);
        title = iconCache.getTitle(info);
        iconBitmap = iconCache.getIconBitmap(info);
        ApplicationInfo app = info.activityInfo.applicationInfo;
        // An app is a game either by its category or by the older FLAG_IS_GAME flag. Both count
        // the same.
        if (app != null && (app.category == ApplicationInfo.CATEGORY_GAME || (app.flags & ApplicationInfo.FLAG_IS_GAME) != 0)) {
            category = "game";
        }
        if (app != null) {
            // A game always gets CATEGORY_GAME, even when only the flag marked it. Without an
            // ApplicationInfo, the id stays undefined.
            categoryId = category != null ? ApplicationInfo.CATEGORY_GAME : app.category;
        }
        // If the package is not found, firstInstallTime and rank stay 0. Such an app then sorts
        // first in install order.
        try {
            firstInstallTime = pm.getPackageInfo(componentName.getPackageName(), 0).firstInstallTime;
            rank = firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    static Intent makeLaunchIntent(ComponentName component) {
        // NEW_TASK lets the intent start from a context that is not an activity.
        // RESET_TASK_IF_NEEDED opens the task the way a home launch does.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    ShortcutInfo makeShortcut() {
        ShortcutInfo shortcut = new ShortcutInfo();
        shortcut.itemType = ITEM_TYPE_APPLICATION;
        shortcut.title = title;
        // This is a copy, so changes to the shortcut's intent leave the app's intent alone. The
        // bitmap below is shared, not copied.
        shortcut.intent = new Intent(intent);
        shortcut.icon = iconBitmap;
        return shortcut;
    }
}
