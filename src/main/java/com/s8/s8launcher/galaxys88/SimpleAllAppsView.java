/*
 * Keeps the app select pages' grid shape and the set of selected components. A tap toggles the
 * tapped shortcut's component in the set and sets the view's activated state to match. When
 * created, it loads apps through the shared model if the model's list is empty.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

/** The app select screen's pages of apps; a tap selects or unselects an app. */
public class SimpleAllAppsView extends PagedView implements View.OnClickListener {
    final HashSet<ComponentName> selectedApps = new HashSet<ComponentName>();
    final LauncherModel model;
    ArrayList apps;
    int pageCount;

    public SimpleAllAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        model = AppManager.getInstance().getModel();
        if (model.appsList.data.isEmpty()) {
            model.loadAllApps();
        }
    }

    int columns() {
        // Large screens use a 7 by 5 grid; other screens use 4 columns, with 3 rows in landscape
        // and 4 in portrait.
        return getResources().getBoolean(R.bool.large_screen) ? 7 : 4;
    }

    int rows() {
        if (getResources().getBoolean(R.bool.large_screen)) {
            return 5;
        }
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 4;
    }

    @Override
    public void onClick(View view) {
        ComponentName component = ((ShortcutInfo) view.getTag()).intent.getComponent();
        // remove returns false for an app not yet selected, which is then added; a second tap
        // removes it.
        if (!selectedApps.remove(component)) {
            selectedApps.add(component);
        }
        view.setActivated(selectedApps.contains(component));
    }
}
