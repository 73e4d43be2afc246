/*
 * A desktop item for a widget: it keeps the widget id, writes it alongside the common item
 * columns, and drops its host view on unbind.
 */
package com.s8.s8launcher.galaxys88;

import android.appwidget.AppWidgetHostView;
import android.content.ContentValues;

/** A widget on the desktop. */
final class LauncherAppWidgetInfo extends ItemInfo {
    final int appWidgetId;
    AppWidgetHostView hostView;

    LauncherAppWidgetInfo(int appWidgetId) {
        this.appWidgetId = appWidgetId;
        itemType = ITEM_TYPE_APPWIDGET;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
    }

    @Override
    void unbind() {
        hostView = null;
    }
}
