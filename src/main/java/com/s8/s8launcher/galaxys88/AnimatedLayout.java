package com.s8.s8launcher.galaxys88;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A panel that grows from nothing to its full height when it comes in. */
public class AnimatedLayout extends LinearLayout {
    ValueAnimator animator;

    public AnimatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void animateIn() {
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(new ViewRelayoutListener(this));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (animator != null && animator.isRunning()) {
            // While the animator runs, the height is the full height times its value, which goes
            // from 0 to 1 over 200 ms. For example, 400 px at 0.25 gives 100 px.
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredHeight() * (Float) animator.getAnimatedValue()));
        }
    }
}
