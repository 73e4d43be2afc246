package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.telvovia.slidingmenu.SidebarFragment;

/** The sidebar's panel over the desktop: complete() when it has come in, reset() when it goes back to its start. */
public class SlidingPanel extends FrameLayout {
    SidebarFragment sidebar;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void reset() {
        // Until a sidebar is set, reset and complete do nothing.
        if (sidebar != null) {
            sidebar.closeSidebar();
        }
    }

    void complete() {
        if (sidebar != null) {
            sidebar.openSidebar();
        }
    }

    /** The view that holds the sidebar's content; its popups are added to it. */
    public View getContentView() {
        // The panel itself, so popups are added to this layout.
        return this;
    }
}
