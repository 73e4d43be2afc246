package com.s8.s8launcher.galaxys88;

import android.graphics.Rect;

/** A view that keeps its content out of the system bars' insets. */
interface Insettable {
    void setInsets(Rect insets);
}
