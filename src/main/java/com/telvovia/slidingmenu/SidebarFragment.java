/*
 * Hosts the sidebar as a list of panels: onCreate makes the list, onActivityCreated fills it in a
 * fixed order and sets a ContainerListAdapter, and each panel is built with the host activity as
 * its context. openSidebar and closeSidebar forward to every panel and log an analytics event, and
 * onDestroy calls release on each panel.
 */
package com.telvovia.slidingmenu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.util.Analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SidebarFragment extends ListFragment
{

    /**
     * Every element must be a BaseContainer, since openSidebar, closeSidebar and onDestroy cast
     * each one; it is null until onCreate runs, and those methods skip it while null.
     */
    List containers;
    Context context;
    FavoriteAppContainerView favoriteView;

    public SidebarFragment()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        containers = new ArrayList();
        // The activity is kept as context; QuickActionContainerView casts it to Activity when
        // launching shortcuts.
        context = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Inflated without a parent; the fragment framework attaches the returned view.
        ListView listview = (ListView)layoutinflater.inflate(R.layout.sidebar_list, null);
        return listview;
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // The favorites panel is kept in its own field as well as in the list.
        favoriteView = new FavoriteAppContainerView(context);
        containers.add(new ShortcutContainerView(context));
        containers.add(new QuickActionContainerView(context));
        containers.add(new RecentAppsContainerView(context));
        containers.add(favoriteView);
        // The cleanup tool alone gets its padding here, from dimension resources.
        CleanupToolView cleanupTool = new CleanupToolView(context);
        cleanupTool.setPadding(getResources().getDimensionPixelOffset(R.dimen.sidebar_padding_left),
                getResources().getDimensionPixelOffset(R.dimen.sidebar_padding_top),
                getResources().getDimensionPixelOffset(R.dimen.sidebar_padding_right),
                getResources().getDimensionPixelOffset(R.dimen.sidebar_padding_bottom));
        containers.add(cleanupTool);
        containers.add(new KKtoolsContainerView(context));
        setListAdapter(new ContainerListAdapter(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        Iterator iterator;
        BaseContainer basecontainer;
        if(containers != null)
        {
            // The for header's update step calls release after the body fetches each element, so
            // every panel is released once, after the fragment's own onDestroy.
            for(iterator = containers.iterator(); iterator.hasNext(); basecontainer.release())
                basecontainer = (BaseContainer)iterator.next();
        }
    }

    public final void openSidebar()
    {
        if(containers != null)
        {
            BaseContainer basecontainer;
            // Same loop shape: each panel's onSidebarOpen runs in list order, and a call before
            // onActivityCreated finds an empty list.
            for(Iterator iterator = containers.iterator(); iterator.hasNext(); basecontainer.onSidebarOpen())
                basecontainer = (BaseContainer)iterator.next();
        }
        try {
            // A logging failure is caught so it does not propagate out of openSidebar.
            Analytics.trackEvent("Launcher", "openSidebar", "label");
        } catch (Exception e) {

        }
    }

    public final void closeSidebar()
    {
        if(containers != null)
        {
            BaseContainer basecontainer;
            for(Iterator iterator = containers.iterator(); iterator.hasNext(); basecontainer.onSidebarClose())
                basecontainer = (BaseContainer)iterator.next();
        }
        try {
            // As in openSidebar, a logging failure is caught here.
            Analytics.trackEvent("Launcher", "closedSidebar", "label");
        } catch (Exception e) {

        }
    }

}
