package com.s8.s8launcher.galaxys88;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Robolectric's TabHost, which puts each tab's indicator view in the tab widget and finds the
 * widget before the host is attached, as a device's TabHost does.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {
    @RealObject
    TabHost host;

    @Implementation
    @Override
    protected TabWidget getTabWidget() {
        TabWidget widget = super.getTabWidget();
        return widget != null ? widget : (TabWidget) host.findViewById(android.R.id.tabs);
    }

    @Implementation
    @Override
    protected void addTab(TabHost.TabSpec spec) {
        super.addTab(spec);
        View indicator = shadowOf(spec).getIndicatorAsView();
        if (indicator != null && getTabWidget() != null) {
            host.removeView(indicator);
            getTabWidget().addView(indicator);
        }
    }
}
