package com.s8.s8launcher.galaxys88;

/** A step of a drawer page's load: the background part or the main-thread part. */
interface PageLoadCallback {
    /**
     * Both steps get the same task and data, so the load step's results reach the main-thread
     * step.
     */
    void run(PageLoadTask task, PageLoadData data);
}
