package com.telvovia.slidingmenu;

import android.content.Context;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import java.util.ArrayList;

/** The sidebar's favorite apps, chosen by the user; they load in the background each time the sidebar opens. */
public class FavoriteAppContainerView extends BaseContainer {
    final Context context;
    /**
     * Empty until readFavoriteIds reads the preferences.
     */
    String favoriteIds = "";
    String loadedFavoriteIds;
    ArrayList favoriteApps;
    SidebarFavorites favoritesView;
    boolean multiPage;

    public FavoriteAppContainerView(Context context) {
        super(context);
        this.context = context;
        favoritesView = new SidebarFavorites(context, new ArrayList(), "");
        addView(favoritesView);
        // Loading starts here and again each time the sidebar opens.
        new LoadFavoritesTask(this).execute();
    }

    /** The chosen favorites: flattened components separated by ";". */
    final void readFavoriteIds() {
        favoriteIds = GestureSettings.getPrefString(context, "pref_sidebar_favorites");
    }

    /** More than four favorites take a second row. */
    final void setMultiPage(boolean multiPage) {
        this.multiPage = multiPage;
        requestLayout();
    }

    @Override
    public void onSidebarOpen() {
        // super is not called, so refreshRecentApps does not run. Each open starts another load
        // task, even while one is still running.
        new LoadFavoritesTask(this).execute();
    }
}
