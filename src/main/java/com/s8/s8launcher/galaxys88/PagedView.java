/*
 * Lays out its child pages side by side, each spaced pageWidth() plus pageSpacing apart, and moves
 * between them by scrolling the view itself. Touch drags scroll with the finger, and a release
 * picks a page and animates to it with the PageScroller, which computeScroll advances frame by
 * frame. Every scroll change passes each page its distance from the centre so transformPage can
 * apply the transition effect. currentPage is the shared state: setCurrentPage and snapToPage set
 * it, and onLayout and the swipe logic read it. Subclasses hook in through onPageChanged,
 * onSwipeBeforeFirstPage and transitionEffect.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pages side by side, one page wide each; a horizontal swipe moves to the next or previous page.
 * The base of the desktop, the drawer's pages and the app select pages.
 */
public class PagedView extends ViewGroup {
    final PageScroller scroller;
    final int touchSlop;
    /**
     * Every write goes through clamp, so with no pages this is 0.
     */
    int currentPage;
    int pageSpacing;
    VelocityTracker velocityTracker;
    float downX;
    float lastX;
    boolean dragging;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new PageScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    int getPageCount() {
        return getChildCount();
    }

    View getPageAt(int index) {
        return getChildAt(index);
    }

    int getCurrentPage() {
        return currentPage;
    }

    void setPageSpacing(int spacing) {
        pageSpacing = spacing;
        requestLayout();
    }

    /**
     * Equals the width onMeasure gives each child.
     */
    int pageWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    int scrollForPage(int page) {
        // With pageWidth 1000 and spacing 20, page 2 starts at scroll 2040.
        return page * (pageWidth() + pageSpacing);
    }

    /**
     * With no pages the upper bound is -1, and Math.max lifts the result to 0.
     */
    int clamp(int page) {
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }

    /** Shows the page at once. */
    void setCurrentPage(int page) {
        // Stopping first keeps a running snap from pulling the scroll back on the next
        // computeScroll.
        scroller.stop();
        currentPage = clamp(page);
        scrollTo(scrollForPage(currentPage), 0);
        onPageChanged(currentPage);
    }

    void snapToPage(int page, boolean immediate) {
        if (immediate) {
            setCurrentPage(page);
            return;
        }
        // currentPage takes the target at once, so onPageChanged and any later swipe see the new
        // page while the animation still runs.
        currentPage = clamp(page);
        scroller.stop();
        // Animates from the current scroll by the remaining distance over 300 ms; invalidate below
        // starts the computeScroll frames.
        scroller.startScroll(getScrollX(), 0, scrollForPage(currentPage) - getScrollX(), 0, 300);
        onPageChanged(currentPage);
        invalidate();
    }

    /** Called when a swipe goes back from the first page. */
    void onSwipeBeforeFirstPage() {
    }

    /** Called when the current page changes. */
    void onPageChanged(int page) {
    }

    /** The page transition effect, an index of transition_effects: 0 (None) unless the view has a setting. */
    int transitionEffect() {
        return 0;
    }

    /** While the pages scroll each shows the effect by how far it is from the centre; at rest all are plain. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // At rest on the current page every page gets effect 0, which resets any leftover
        // transform.
        int effect = l == scrollForPage(currentPage) ? 0 : transitionEffect();
        for (int i = 0; i < getPageCount(); i++) {
            // With a stride of 1020 and l at 1020, page 1 gets 0, page 0 gets 1 and page 2 gets
            // -1. Math.max avoids dividing by zero before measuring.
            float s = (l - scrollForPage(i)) / (float) Math.max(1, pageWidth() + pageSpacing);
            transformPage(getPageAt(i), effect, Math.max(-1f, Math.min(1f, s)));
        }
    }

    /**
     * Shows a page s pages from the centre (-1 to 1, below 0 to the right): 2 Fade, 3 Zoom in, 4 Zoom out,
     * 5 Cube, 6 Rotate, 7 Stack (the next page comes up where the current one is); the others plain.
     */
    static void transformPage(View page, int effect, float s) {
        float a = Math.abs(s);
        boolean under = effect == 7 && s < 0;
        // At a = 0.5, Zoom in scales to 1.25, while Zoom out and the Stack page underneath scale
        // to 0.75.
        float scale = effect == 3 ? 1 + a / 2 : effect == 4 || under ? 1 - a / 2 : 1;
        // Cube turns a right-hand page on its left edge and a left-hand page on its right edge, so
        // the pair turns on their shared edge; at s = 0.5 rotationY is -45.
        page.setPivotX(effect == 5 ? (s < 0 ? 0 : page.getWidth()) : page.getWidth() / 2f);
        page.setPivotY(effect == 6 ? page.getHeight() : page.getHeight() / 2f);
        page.setAlpha(effect == 2 || under ? 1 - a : 1);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setRotationY(effect == 5 ? -90 * s : 0);
        page.setRotation(effect == 6 ? -30 * s : 0);
        // The incoming Stack page is moved left by its own offset, so it sits where the current
        // page is while fading and growing in.
        page.setTranslationX(under ? s * page.getWidth() : 0);
    }

    @Override
    public void computeScroll() {
        // This keeps returning true while the animation runs, and each step posts another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Each child gets exactly the padded area; Math.max keeps padding larger than the view
        // from giving a negative size.
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Placing child i at its scroll offset means scrollForPage(i) brings it to the left
            // padding.
            int left = getPaddingLeft() + scrollForPage(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // Re-snaps after a size or spacing change only when no snap is running, so it never fights
        // the animation.
        if (scroller.isFinished()) {
            scrollTo(scrollForPage(clamp(currentPage)), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A touch during a running snap is taken at once, so the moving pages can be
                // caught.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Created on the first event of a gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Moving the finger 30 px left scrolls 30 px right.
                    scrollBy((int) (lastX - ev.getX()), 0);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    // By default the page nearest to the scroll position is chosen.
                    int page = Math.round(getScrollX() / (float) Math.max(1, pageWidth() + pageSpacing));
                    // A fling faster than 500 px/s or a drag over a third of a page picks the
                    // neighbour, decided by where the finger ended relative to the down point, not
                    // by the velocity's sign. With a width of 900, a 301 px drag to the left goes
                    // to currentPage + 1.
                    if (Math.abs(velocity) > 500 || Math.abs(ev.getX() - downX) > pageWidth() / 3) {
                        page = ev.getX() < downX ? currentPage + 1 : currentPage - 1;
                    }
                    // -1 reports the overscroll before snapToPage clamps it back to 0.
                    if (page < 0) {
                        onSwipeBeforeFirstPage();
                    }
                    snapToPage(page, false);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Consumes every event so the rest of the gesture comes here.
        return true;
    }
}
