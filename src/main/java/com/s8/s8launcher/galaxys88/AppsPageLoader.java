package com.s8.s8launcher.galaxys88;

import android.view.LayoutInflater;

/** Fills the app select screen's pages with the apps, the selected ones marked. */
final class AppsPageLoader implements Runnable {
    final SimpleAllAppsView view;

    AppsPageLoader(SimpleAllAppsView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.removeAllViews();
        int columns = view.columns();
        int perPage = columns * view.rows();
        IconCache iconCache = AppManager.getInstance().getIconCache();
        // There is always at least one page, even with no apps.
        for (int page = 0; page < Math.max(1, view.pageCount); page++) {
            CellLayout cells = new CellLayout(view.getContext(), columns, view.rows());
            for (int i = page * perPage; i < Math.min(view.apps.size(), (page + 1) * perPage); i++) {
                ShortcutInfo app = ((AppInfo) view.apps.get(i)).makeShortcut();
                BubbleTextView icon = (BubbleTextView) LayoutInflater.from(view.getContext()).inflate(R.layout.select_application, cells, false);
                icon.applyFromShortcutInfo(app, iconCache);
                // An icon is marked when its component is among the selected apps.
                icon.setActivated(view.selectedApps.contains(app.intent.getComponent()));
                icon.setOnClickListener(view);
                // The cell comes from the index within the page. With 4 columns and 20 per page,
                // app 27 is the 7th on page 1, at column 3, row 1.
                icon.setLayoutParams(new CellLayoutParams((i % perPage) % columns, (i % perPage) / columns, 1, 1));
                cells.addView(icon);
            }
            view.addView(cells);
        }
    }
}
