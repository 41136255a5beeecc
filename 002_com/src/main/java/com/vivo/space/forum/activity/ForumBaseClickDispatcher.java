/*
 * Click listener for two forum activities, chosen by the type given at construction: type 0 makes
 * a follow-and-fans activity load its data, and any other type opens the report-reason dialog.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.ForumBaseActivity;

public final class ForumBaseClickDispatcher implements View.OnClickListener {
    public final int type;
    public final ForumBaseActivity activity;

    public ForumBaseClickDispatcher(ForumBaseActivity forumBaseActivity, int i10) {
        this.type = i10;
        this.activity = forumBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.type;
        ForumBaseActivity forumBaseActivity = this.activity;
        // The stored activity is cast per type, so pairing a type with the wrong activity class
        // throws ClassCastException on click.
        switch (i10) {
            case 0:
                ForumFollowAndFansActivity.loadData((ForumFollowAndFansActivity) forumBaseActivity);
                return;
            default:
                ((ForumReportReasonActivity) forumBaseActivity).showReasonDialog();
                return;
        }
    }
}
