package com.s8.s8launcher.galaxys88;

import android.view.View;
import android.widget.TabHost;

/** Both drawer tabs show the one paged view. */
final class AppsTabContentFactory implements TabHost.TabContentFactory {
    final AppsCustomizeTabHost host;
    final AppsCustomizePagedView pagedView;

    AppsTabContentFactory(AppsCustomizeTabHost host, AppsCustomizePagedView pagedView) {
        this.host = host;
        this.pagedView = pagedView;
    }

    @Override
    public final View createTabContent(String tag) {
        // The tag is not read; every tab returns the same paged view.
        return pagedView;
    }
}
