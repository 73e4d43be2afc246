package com.s8.s8launcher.galaxys88;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Filterable;

/** An app icon was removed: the results are filtered again from the current apps. */
final class AppRemovedReceiver extends BroadcastReceiver {
    final AppsSearchView view;

    AppRemovedReceiver(AppsSearchView view) {
        this.view = view;
    }

    /**
     * The current query runs again, so an app that is gone drops out of the shown results.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        ((Filterable) view.resultAdapter).getFilter().filter(view.searchInput.getText().toString());
    }
}
