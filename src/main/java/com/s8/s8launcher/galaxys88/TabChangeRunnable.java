/*
 * Swaps the drawer to the given tab's content while its page container is invisible, then fades
 * the container back in over the given duration.
 */
package com.s8.s8launcher.galaxys88;

/** After a tab change: the pages of the new content fade in. */
final class TabChangeRunnable implements Runnable {
    final AppsCustomizeTabHost host;
    final TabType type;
    final int duration;

    TabChangeRunnable(AppsCustomizeTabHost host, TabType type, int duration) {
        this.host = host;
        this.type = type;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // Alpha is set to zero before the swap, so the change of pages is not seen before the
        // fade.
        host.pageContainer.setAlpha(0f);
        host.showPage(type);
        host.updateTabVisibility(type);
        AppsCustomizeTabHost.resetPageFocus(host);
        host.pageContainer.animate().alpha(1f).setDuration(duration);
    }
}
