package com.s8.s8launcher.galaxys88;

/** On the main thread: puts a loaded drawer page's views in its cells. */
final class PageItemsBinder implements PageLoadCallback {
    final AppsCustomizePagedView pagedView;

    PageItemsBinder(AppsCustomizePagedView pagedView) {
        this.pagedView = pagedView;
    }

    @Override
    public final void run(PageLoadTask task, PageLoadData data) {
        // The drawer may have fewer pages than when this load started; the result is then dropped.
        if (data.page >= pagedView.getPageCount()) {
            return;
        }
        CellLayout page = (CellLayout) pagedView.getPageAt(data.page);
        // A page built again since this load started is left to its own load.
        if (page.getTag() != data.items) {
            return;
        }
        for (int i = 0; i < data.items.size(); i++) {
            // loaded must hold one entry per item at the same index, as the load step adds them.
            android.view.View view = pagedView.makeView(data.items.get(i), data.loaded.get(i));
            // Items fill rows left to right: with countX 4, item 5 goes to column 1, row 1.
            view.setLayoutParams(new CellLayoutParams(i % page.countX, i / page.countX, 1, 1));
            page.addView(view);
        }
    }
}
