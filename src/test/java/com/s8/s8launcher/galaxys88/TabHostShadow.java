package com.s8.s8launcher.galaxys88;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric's TabHost, which puts each tab's indicator view in the tab widget and finds the
 * widget before the host is attached, as a device's TabHost does; a tab whose content is an intent
 * starts its activity (once, with the host's activity as parent) when it becomes current, and the
 * tab content shows that activity's window.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {
    @RealObject
    TabHost host;
    /**
     * Activities already started for intent tabs, keyed by tab tag, so returning to a tab reuses
     * its activity instead of starting another.
     */
    private final Map<String, Activity> started = new HashMap<>();

    @Implementation
    @Override
    protected TabWidget getTabWidget() {
        TabWidget widget = super.getTabWidget();
        // Falls back to the host's own android.R.id.tabs child when the super lookup gives null,
        // as it can before the host is attached.
        return widget != null ? widget : (TabWidget) host.findViewById(android.R.id.tabs);
    }

    @Implementation
    @Override
    protected void addTab(TabHost.TabSpec spec) {
        super.addTab(spec);
        View indicator = shadowOf(spec).getIndicatorAsView();
        // A view can have only one parent, so the indicator leaves the host before addView puts it
        // in the widget.
        if (indicator != null && getTabWidget() != null) {
            host.removeView(indicator);
            getTabWidget().addView(indicator);
        }
        // A tab that is current right after being added gets no setCurrentTab call, so its content
        // is shown here.
        if (getCurrentTabSpec() == spec) {
            showCurrentTab();
        }
    }

    @Implementation
    @Override
    protected void setCurrentTab(int index) {
        super.setCurrentTab(index);
        showCurrentTab();
    }

    @Implementation
    @Override
    protected void setCurrentTabByTag(String tag) {
        super.setCurrentTabByTag(tag);
        showCurrentTab();
    }

    private void showCurrentTab() {
        // The current index can point past the spec list, for example before any tab is added, so
        // the list size is read first.
        boolean hasTab = getCurrentTab() < ReflectionHelpers.<List<?>>getField(this, "tabSpecs").size();
        Intent intent = hasTab ? shadowOf(getCurrentTabSpec()).getContentAsIntent() : null;
        if (intent == null) {
            return;
        }
        // Robolectric's TabActivity gives a TabHost of its own, not the one of the layout.
        Activity parent = (Activity) host.getContext();
        Activity activity = started.get(getCurrentTabTag());
        if (activity == null) {
            ActivityController<? extends Activity> tab = Robolectric.buildActivity(ReflectionHelpers.loadClass(
                    parent.getClassLoader(), intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // The parent and window container are set before create, so the tab activity is built
            // as a child of the host's activity.
            shadowOf(tab.get()).setParent(parent);
            tab.get().getWindow().setContainer(parent.getWindow());
            activity = tab.create().start().postCreate(null).resume().get();
            started.put(getCurrentTabTag(), activity);
        }
        ViewGroup content = (ViewGroup) parent.findViewById(android.R.id.tabcontent);
        // Only one tab's window is shown at a time; the previous one is dropped first.
        content.removeAllViews();
        content.addView(activity.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
