package com.telvovia.slidingmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** The sidebar's rows: each container is its own row view. */
final class ContainerListAdapter extends BaseAdapter {
    final SidebarFragment fragment;

    ContainerListAdapter(SidebarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return fragment.containers.size();
    }

    @Override
    public final Object getItem(int position) {
        return fragment.containers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift when containers are added or removed.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Each row has its own view type, so the list never hands one row's view to another. An
        // empty list still reports 1, the least a list view accepts.
        return Math.max(1, getCount());
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    /** The rows are never selected as list items (a selected row would show all its toggles on); their own views take the taps. */
    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored. The stored container itself is returned every time.
        return (View) fragment.containers.get(position);
    }
}
