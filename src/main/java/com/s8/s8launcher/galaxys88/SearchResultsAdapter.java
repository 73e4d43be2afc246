/*
 * Backs the search results list with the search view's filteredApps, showing each row as title,
 * themed icon and tag. match() finds apps whose title contains the trimmed query, ignoring case,
 * and reads allApps under the view's lock. One filter instance is created with the adapter and
 * returned by getFilter.
 */
package com.s8.s8launcher.galaxys88;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/** The apps whose titles contain the search text; an empty search shows none. A row's tap starts its app. */
final class SearchResultsAdapter extends BaseAdapter implements Filterable {
    final AppsSearchView view;
    final Filter filter = new AppsFilter(this);

    SearchResultsAdapter(AppsSearchView view) {
        this.view = view;
    }

    /** The apps matching the query, from the search view's app list. */
    ArrayList<AppInfo> match(String query) {
        ArrayList<AppInfo> matched = new ArrayList<AppInfo>();
        // "  Ma " becomes "ma", which matches both "Maps" and "Gmail".
        query = query.trim().toLowerCase(Locale.getDefault());
        // An all-space query ends up empty here and returns no apps without scanning.
        if (query.length() == 0 || AppsSearchView.isResultsEmpty()) {
            return matched;
        }
        // Holding the view's lock keeps the scan consistent with code that uses the same lock.
        synchronized (view.lock) {
            for (Object app : AppsSearchView.allApps) {
                if (((AppInfo) app).title.toString().toLowerCase(Locale.getDefault()).contains(query)) {
                    matched.add((AppInfo) app);
                }
            }
        }
        return matched;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getCount() {
        return view.filteredApps.size();
    }

    @Override
    public Object getItem(int position) {
        return view.filteredApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the filtered list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and all its fields are set again below.
        TextView row = (TextView) (convertView != null ? convertView
                : view.inflater.inflate(R.layout.search_result_item, parent, false));
        AppInfo app = (AppInfo) getItem(position);
        row.setText(app.title);
        row.setCompoundDrawablesWithIntrinsicBounds(new ThemeBitmapDrawable(app.iconBitmap), null, null, null);
        row.setTag(app);
        row.setOnTouchListener(view);
        // The tap goes to the view's context, which must implement View.OnClickListener.
        row.setOnClickListener((View.OnClickListener) view.context);
        return row;
    }
}
