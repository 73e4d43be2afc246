package com.s8.s8launcher.galaxys88;

import android.view.View;
import android.widget.Filter;

import java.util.ArrayList;

/** Filters the apps by title for the search results, which show only while there are some. */
final class AppsFilter extends Filter {
    final SearchResultsAdapter adapter;

    AppsFilter(SearchResultsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        FilterResults results = new FilterResults();
        ArrayList<AppInfo> matched = adapter.match(query == null ? "" : query.toString());
        results.values = matched;
        results.count = matched.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence query, FilterResults results) {
        AppsSearchView view = adapter.view;
        // publishResults runs on the UI thread, so filteredApps changes only there, before the
        // adapter is told.
        view.filteredApps.clear();
        view.filteredApps.addAll((ArrayList) results.values);
        adapter.notifyDataSetChanged();
        view.findViewById(R.id.search_results).setVisibility(view.filteredApps.isEmpty() ? View.GONE : View.VISIBLE);
        // The clear button shows only while there is query text.
        view.findViewById(R.id.clean_button).setVisibility(query == null || query.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
