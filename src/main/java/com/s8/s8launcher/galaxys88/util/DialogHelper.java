/*
 * Shows and dismisses dialogs without letting any exception reach the caller. Every builder and
 * alias overload ends in show(Context, Dialog), which skips null dialogs and activities that are
 * finishing.
 */
package com.s8.s8launcher.galaxys88.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/** Shows and dismisses dialogs safely: not over a finishing activity, and without throwing. */
public final class DialogHelper {

    public static void show(Context context, Dialog dialog) {
        // Only Activity contexts are checked for finishing; any other context goes straight to
        // show.
        if (dialog == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    public static void show(Context context, AlertDialog.Builder builder) {
        // The builder is turned into a new dialog on each call.
        show(context, builder.create());
    }

    public static void showDialog(Context context, Dialog dialog) {
        show(context, dialog);
    }

    public static void showDialog(Context context, AlertDialog.Builder builder) {
        show(context, builder);
    }

    public static void showBuilder(Context context, AlertDialog.Builder builder) {
        show(context, builder);
    }

    public static void dismissDialog(Dialog dialog) {
        // Dismiss is attempted only while the dialog is showing.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
