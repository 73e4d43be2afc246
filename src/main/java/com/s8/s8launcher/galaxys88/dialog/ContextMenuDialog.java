package com.s8.s8launcher.galaxys88.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog without a title that shows one view, such as a list of actions. */
public class ContextMenuDialog extends Dialog {

    public ContextMenuDialog(Context context) {
        super(context);
        // Must come before any content is set, since window features are fixed once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setContent(View view) {
        // Full width, as tall as the content.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
