/*
 * Close button listener for the report reason page that hides the soft keyboard and then finishes
 * the activity, using the activity itself as the context for the keyboard call.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.utils.KeyboardHelper;

public final class ReportReasonCloseListener implements View.OnClickListener {
    public final ForumReportReasonActivity activity;

    public ReportReasonCloseListener(ForumReportReasonActivity forumReportReasonActivity) {
        this.activity = forumReportReasonActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = ForumReportReasonActivity.DEFAULT_FLAG;
        ForumReportReasonActivity forumReportReasonActivity = this.activity;
        // hide the keyboard before the page closes
        KeyboardHelper.hideSoftKeyboard(forumReportReasonActivity);
        forumReportReasonActivity.finish();
    }
}
