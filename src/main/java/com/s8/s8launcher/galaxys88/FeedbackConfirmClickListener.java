/*
 * Sends feedback when the confirm button is pressed, using the parent listener's activity for the
 * subject and body strings and passing an empty string first.
 */
package com.s8.s8launcher.galaxys88;

import android.content.DialogInterface;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class FeedbackConfirmClickListener implements DialogInterface.OnClickListener {
    final FeedbackClickListener parent;

    FeedbackConfirmClickListener(FeedbackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.sendFeedback(this.parent.setting, "", this.parent.setting.getString(R.string.feedback_subject), this.parent.setting.getString(R.string.feedback_body));
    }
}
