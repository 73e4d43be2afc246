package com.s8.s8launcher.galaxys88;

import java.util.ArrayList;

/** A drawer page to load: its items, and what is loaded for them off the main thread. */
final class PageLoadData {
    final int page;
    final ArrayList<Object> items;
    /**
     * Filled by the load step in item order and read by the post step.
     */
    final ArrayList<Object> loaded = new ArrayList<Object>();
    final PageLoadCallback loadCallback;
    final PageLoadCallback postCallback;

    PageLoadData(int page, ArrayList<Object> items, PageLoadCallback loadCallback, PageLoadCallback postCallback) {
        this.page = page;
        this.items = items;
        this.loadCallback = loadCallback;
        this.postCallback = postCallback;
    }
}
