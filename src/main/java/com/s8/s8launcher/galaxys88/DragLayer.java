package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The layer over the desktop that holds the open folder and the panels: a touch outside the open
 * folder closes it, and no touch gets through while the drawer transition runs.
 */
public class DragLayer extends FrameLayout {
    boolean transitioning;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    /** Closes what sits over the desktop's icons (the open folder) when the screen turns off. */
    void clearResizeFrames() {
        Launcher launcher = (Launcher) getContext();
        if (launcher.openFolder != null) {
            launcher.closeFolder(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During the drawer transition every touch is taken here and consumed by onTouchEvent, so
        // no child sees it.
        if (transitioning) {
            return true;
        }
        Launcher launcher = (Launcher) getContext();
        View folder = launcher.openFolder;
        // Only a down outside the folder's bounds closes the folder. That down is consumed and
        // does not reach what lies underneath.
        if (folder != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect hit = new Rect();
            folder.getHitRect(hit);
            if (!hit.contains((int) ev.getX(), (int) ev.getY())) {
                launcher.closeFolder(true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return transitioning || super.onTouchEvent(ev);
    }
}
