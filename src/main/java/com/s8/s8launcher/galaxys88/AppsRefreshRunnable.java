/*
 * Runnable that refreshes the held apps paged view when it runs, so a refresh can be posted or
 * scheduled as a task.
 */
package com.s8.s8launcher.galaxys88;

final class AppsRefreshRunnable
        implements Runnable
{
    final AppsCustomizePagedView pagedView;

    AppsRefreshRunnable(AppsCustomizePagedView appscustomizepagedview)
    {
        pagedView = appscustomizepagedview;
    }

    @Override
    public final void run()
    {
        this.pagedView.refresh();
    }
}
