/*
 * Reloads favorite apps for a FavoriteAppContainerView on a background thread, loading only when
 * the stored ids differ from those last shown, then refreshes the favorites view on the main
 * thread.
 */
package com.telvovia.slidingmenu;

import android.os.AsyncTask;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class LoadFavoritesTask extends AsyncTask<Object, Void, Boolean> {
    final FavoriteAppContainerView container;

    LoadFavoritesTask(FavoriteAppContainerView container) {
        super();
        this.container = container;
    }

    @Override
    protected final Boolean doInBackground(Object[] params) {
        container.readFavoriteIds();
        // Equal id lists skip loading and return false, so nothing is redrawn.
        if (!container.favoriteIds
                .equals(container.loadedFavoriteIds)) {
            container.favoriteApps = AppUtils.loadFavoriteApps(container.context, container.favoriteIds);
            return true;
        }
        return false;
    }

    @Override
    protected final void onPostExecute(Boolean reloaded) {
        super.onPostExecute(reloaded);
        if (reloaded.booleanValue() && container.favoriteApps != null) {

            if (container.favoritesView != null) {
                // More than four apps turns on multiple pages, so five apps passes true.
                container.setMultiPage(
                        container.favoriteApps.size() > 4);
                container.favoritesView.refresh(container.favoriteApps, container.favoriteIds);
                // This is set only after a refresh, so when there is no favoritesView the next run
                // loads again.
                container.loadedFavoriteIds = container.favoriteIds;
            }
        }
    }
}
