package com.telvovia.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of the sidebar; it hears when the sidebar opens and closes, and when it is thrown away. */
public class BaseContainer extends LinearLayout {

    public BaseContainer(Context context) {
        super(context);
        // Rows stack their children vertically, in either constructor.
        setOrientation(VERTICAL);
    }

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Frees what the row holds (the camera, receivers). */
    public void release() {
    }

    /** The sidebar has opened: the row shows what is current. */
    public void onSidebarOpen() {
        // Subclasses that override this without calling super skip this refresh.
        refreshRecentApps();
    }

    public void onSidebarClose() {
    }

    /** Reads again what the row lists. */
    public void refreshRecentApps() {
    }
}
