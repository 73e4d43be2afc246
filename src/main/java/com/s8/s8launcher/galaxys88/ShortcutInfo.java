package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

/** An icon on the desktop or in a folder: an app or a shortcut with its intent and icon. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    Intent.ShortcutIconResource iconResource;
    Bitmap icon;
    /** The unread count shown as a badge; 0 shows none. */
    int unreadCount;

    ShortcutInfo() {
        itemType = ITEM_TYPE_SHORTCUT;
    }

    /** The app of the component, with its title and icon from the cache. */
    ShortcutInfo(ComponentName component, IconCache iconCache) {
        itemType = ITEM_TYPE_APPLICATION;
        intent = AppInfo.makeLaunchIntent(component);
        title = iconCache.getTitle(component);
        // The icon comes from the cache by the launch intent, as getIcon does later.
        icon = iconCache.getIcon(intent);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    Bitmap getIcon(IconCache iconCache) {
        // Loaded once on first use; an icon already set is kept and never refreshed from the
        // cache.
        if (icon == null) {
            icon = iconCache.getIcon(intent);
        }
        return icon;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        // Stored as a URI string; a null intent writes a null column.
        values.put("intent", intent == null ? null : intent.toUri(0));
        // Only shortcuts store their icon; apps get theirs from the cache again.
        if (itemType == ITEM_TYPE_SHORTCUT && icon != null) {
            values.put("iconType", 1);
            values.put("icon", flattenBitmap(icon));
        }
    }
}
