/*
 * Holds the desktop's CellLayout pages as children of the PagedView, with screenOrder mapping each
 * child index to its screen id. addScreen and removeAllScreens change the views and the ids
 * together, so index i of one matches index i of the other. Items are placed by screen id, and a
 * screen that does not exist yet is created at the end. Touches also go to a
 * DesktopGestureDetector next to the normal paging. The class drives the edit mode's scaling, the
 * screen preview strip, and the closing of an open folder when the page changes.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import java.util.ArrayList;

/** The desktop: its screens (CellLayout pages) by screen id, in screen order. */
public class Workspace extends PagedView {
    /**
     * setEditMode sets this; it is OVERVIEW while the edit mode is shown.
     */
    WorkspaceState state = WorkspaceState.NORMAL;
    /** The page scroll; the screen turning off stops it. */
    final PageScroller animationController;
    /**
     * screenOrder.get(i) is the screen id of child i, and indexOf gives a screen's position among
     * the pages.
     */
    final ArrayList<Long> screenOrder = new ArrayList<Long>();
    final Launcher launcher;
    final DesktopGestureDetector gestures;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (Launcher) context;
        // Refers to the scroller inherited from PagedView under a second name.
        animationController = scroller;
        gestures = new DesktopGestureDetector(launcher);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // The detector sees each event that passes through interception, including the down,
        // before paging decides whether to take the touch.
        gestures.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        // The down event has already been seen on the way to the pages.
        if (ev.getActionMasked() != android.view.MotionEvent.ACTION_DOWN) {
            gestures.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    CellLayout addScreen(long screenId) {
        // The new screen is appended after the last one.
        return addScreen(screenId, screenOrder.size());
    }

    CellLayout addScreen(long screenId, int index) {
        CellLayout page = new CellLayout(getContext(), LauncherModel.cellCountX, LauncherModel.cellCountY);
        page.screenId = screenId;
        page.setOnLongClickListener(launcher);
        // An index past the end is clamped, so the screen is appended. For example, with 3 screens
        // an index of 7 becomes 3.
        index = Math.min(index, screenOrder.size());
        // The id goes into screenOrder at the same index as the view, which keeps the two in step.
        screenOrder.add(index, screenId);
        addView(page, index);
        return page;
    }

    CellLayout getScreenWithId(long screenId) {
        int index = screenOrder.indexOf(screenId);
        // indexOf returns -1 for an unknown id, and that gives null rather than a child.
        return index < 0 ? null : (CellLayout) getChildAt(index);
    }

    long getScreenIdForIndex(int index) {
        // An index outside the pages gives -1 instead of throwing.
        return index >= 0 && index < screenOrder.size() ? screenOrder.get(index) : -1;
    }

    int getCurrentScreenIndex() {
        return getCurrentPage();
    }

    void removeAllScreens() {
        // The views and the ids are cleared together, so the mapping stays empty and aligned.
        removeAllViews();
        screenOrder.clear();
    }

    void addInScreen(View child, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout page = getScreenWithId(screenId);
        // An item for a screen that is not there yet creates that screen at the end before the
        // item is added.
        if (page == null) {
            page = addScreen(screenId);
        }
        child.setLayoutParams(new CellLayoutParams(x, y, spanX, spanY));
        page.addView(child);
    }

    /** -1 moves to the default screen: the second, where new apps go, when there is one. */
    void moveToScreen(int index, boolean animate) {
        if (index == -1) {
            // For example, with 3 pages min(1, 2) gives page 1. With a single page, min(1, 0)
            // gives page 0.
            index = Math.min(1, getPageCount() - 1);
        }
        // The flag is passed inverted, so snapToPage receives true when no animation is wanted.
        snapToPage(index, !animate);
    }

    /** Applies the desktop settings again to every icon. */
    void refreshScreens() {
        for (int i = 0; i < getPageCount(); i++) {
            CellLayout page = (CellLayout) getPageAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                View child = page.getChildAt(j);
                // Only shortcut icons and folder icons are rebound from the item info kept in
                // their tags. Other children, such as widgets, are left as they are.
                if (child instanceof BubbleTextView) {
                    ((BubbleTextView) child).applyFromShortcutInfo((ShortcutInfo) child.getTag(), launcher.iconCache);
                } else if (child instanceof FolderIcon) {
                    ((FolderIcon) child).bind((FolderInfo) child.getTag(), launcher.iconCache);
                }
            }
        }
        // A new layout pass measures the rebound icons again with the new settings.
        requestLayout();
    }

    BubbleTextView getIconById(int itemId) {
        for (int i = 0; i < getPageCount(); i++) {
            CellLayout page = (CellLayout) getPageAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                View child = page.getChildAt(j);
                // Only shortcut icons placed directly on the pages are checked. The first one with
                // the id is returned, or null when there is none.
                if (child instanceof BubbleTextView && ((ItemInfo) child.getTag()).id == itemId) {
                    return (BubbleTextView) child;
                }
            }
        }
        return null;
    }

    /** Shows or hides the strip of screen previews; a preview's tap moves to its screen. */
    public void setOverviewVisible(boolean visible) {
        // Old previews are dropped both when showing and when hiding, so showing the strip again
        // does not add them twice.
        launcher.previewContainer.removeAllViews();
        launcher.previewStrip.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            for (int i = 0; i < getPageCount(); i++) {
                View page = getPageAt(i);
                // Each preview is a quarter of the page's size, with a minimum of 1 x 1 so that a
                // page not laid out yet (width 0) still gives a valid bitmap. For example, a 1080
                // x 1920 page gives 270 x 480.
                Bitmap preview = Bitmap.createBitmap(Math.max(1, page.getWidth() / 4), Math.max(1, page.getHeight() / 4), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(preview);
                // Scaling the canvas by the same quarter makes the full page fit into the smaller
                // bitmap.
                canvas.scale(0.25f, 0.25f);
                page.draw(canvas);
                // Each preview bitmap is posted to the launcher's handler as the message's object
                // instead of being added to the strip here.
                launcher.handler.sendMessage(Message.obtain(launcher.handler, 3001, -1, 0, preview));
            }
        }
    }

    /** Enters or leaves the edit mode, whose buttons show under the shrunk pages; a locked desktop has none. */
    public void setEditMode(boolean edit) {
        // Only entering the edit mode is refused on a locked desktop; leaving it still works.
        if (edit && GestureSettings.isDesktopLocked(launcher)) {
            return;
        }
        state = edit ? WorkspaceState.OVERVIEW : WorkspaceState.NORMAL;
        // The pages shrink to 80% in the edit mode, which leaves room below for the edit panel.
        float scale = edit ? 0.8f : 1f;
        setScaleX(scale);
        setScaleY(scale);
        launcher.editPanel.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The all-apps button shows only outside the edit mode, and only while the dock setting is
        // on.
        launcher.findViewById(R.id.all_apps_button).setVisibility(!edit && GestureSettings.isDockShown(launcher) ? View.VISIBLE : View.GONE);
        if (edit) {
            launcher.editPanel.animateIn();
        }
    }

    /** Swiping back from the first screen opens the sidebar. */
    @Override
    void onSwipeBeforeFirstPage() {
        launcher.openSidebar();
    }

    @Override
    int transitionEffect() {
        return GestureSettings.getDesktopTransition(launcher);
    }

    @Override
    void onPageChanged(int page) {
        // Turning to another page closes any open folder, passing false to closeFolder.
        if (launcher.openFolder != null) {
            launcher.closeFolder(false);
        }
    }
}
