/*
 * Draws the 27 characters of LETTERS evenly down its height and turns each touch into one of them,
 * which it passes to the paged view given by setPagedView, if one is set.
 */
package com.s8.s8launcher.galaxys88.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.s8.s8launcher.galaxys88.AppsCustomizePagedView;

/** The A-Z ruler beside the drawer: touching a letter shows the page of the first app with that letter. */
public class RulerView extends View {
    static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    AppsCustomizePagedView pagedView;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xccffffff);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPagedView(AppsCustomizePagedView pagedView) {
        this.pagedView = pagedView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each character gets an equal slot; a 540 px tall view gives 20 px per slot.
        float step = getHeight() / (float) LETTERS.length();
        // The text fills 80% of the smaller of the slot height and the view width.
        paint.setTextSize(Math.min(step * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length(); i++) {
            // Each baseline sits 0.8 of the way down its slot.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, step * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y into a slot; at height 540, y = 100 gives 100 * 27 / 540 = 5, which is 'E'.
        // Math.max guards against a zero height before layout.
        int index = (int) (event.getY() * LETTERS.length() / Math.max(1, getHeight()));
        // A drag past the top or bottom is clamped to '#' or 'Z'.
        index = Math.max(0, Math.min(LETTERS.length() - 1, index));
        if (pagedView != null) {
            pagedView.showLetter(LETTERS.charAt(index));
        }
        // Every event is consumed, so the view also receives the move events of a drag.
        return true;
    }
}
