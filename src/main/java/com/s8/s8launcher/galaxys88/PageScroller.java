package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/** The page scroll animation of a paged view; stop() ends it where it is. */
final class PageScroller extends Scroller {

    PageScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    void stop() {
        // The scroll stays where it is; computeScrollOffset then returns false and isFinished
        // true.
        forceFinished(true);
    }
}
