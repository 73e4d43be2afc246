package com.s8.s8launcher.galaxys88;

/** Once the drawer knows its width, its pages fade in. */
final class LayoutRefresher implements Runnable {
    final AppsCustomizeTabHost host;

    LayoutRefresher(AppsCustomizeTabHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Fades to full opacity over 150 ms from whatever alpha the container has now.
        host.pageContainer.animate().alpha(1f).setDuration(150);
    }
}
