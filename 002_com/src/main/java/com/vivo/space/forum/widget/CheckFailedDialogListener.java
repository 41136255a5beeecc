/*
 * Handles the appeal button of the check-failed dialog: a click calls onAppeal on the post-detail
 * activity, then dismisses the dialog that was passed in.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.activity.ForumPostDetailListActivity;

/**
 * <p>Description: 申诉</p>
 */
public final class CheckFailedDialogListener implements View.OnClickListener {

    public CheckFailedDialogListener(ForumPostDetailListActivity activity, CheckFailedInfoDialog dia1) {
        this.activity = activity;
        this.dialog = dia1;
    }

    @Override
    public final void onClick(View it) {
        ForumPostDetailListActivity detailActivity = this.activity;
        // onAppeal runs first, so the dialog is still showing while the activity handles the
        // appeal.
        detailActivity.onAppeal();
        this.dialog.dismiss();
    }

    public final ForumPostDetailListActivity activity;
    public final CheckFailedInfoDialog dialog;
}
