package com.s8.s8launcher.galaxys88;

import android.appwidget.AppWidgetProviderInfo;

/** Off the main thread: the widget entries' icons of a drawer page (apps have theirs already). */
final class PageItemsLoader implements PageLoadCallback {
    final AppsCustomizePagedView pagedView;

    PageItemsLoader(AppsCustomizePagedView pagedView) {
        this.pagedView = pagedView;
    }

    @Override
    public final void run(PageLoadTask task, PageLoadData data) {
        for (Object item : data.items) {
            // Exactly one entry per item, null for apps, so the binder can read loaded at the same
            // index.
            data.loaded.add(item instanceof AppWidgetProviderInfo
                    ? ((AppWidgetProviderInfo) item).loadIcon(pagedView.getContext(), 0) : null);
        }
    }
}
