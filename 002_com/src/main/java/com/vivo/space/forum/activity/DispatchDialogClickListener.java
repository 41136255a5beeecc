/*
 * Dialog button listener whose index picks the action: confirming a discard on the long vote post
 * page, notifying a follow/fans row of a user click, or agreeing to privacy terms. The
 * which-button argument is ignored, so every button wired to one instance runs the same action.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.torviria.widget.dialog.u_2;

import privacy.PrivacyManager;
import privacy.PrivacyReporter;
import app.startup.DisposableHolder;

import com.vivo.space.forum.widget.ForumUserFollowAndFansViewHolder;
import com.vivo.space.lib.utils.LogUtils;

public final class DispatchDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Object target;

    public DispatchDialogClickListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.index) {
            case 0:
                ForumPostLongVoteTextActivity.onDiscardConfirmed((ForumPostLongVoteTextActivity) obj);
                break;
            case 1:
                ForumUserFollowAndFansViewHolder.notifyUserClicked((ForumUserFollowAndFansViewHolder) obj);
                break;
            // Any index other than 0 or 1 lands here, so the target must be a PrivacyManager.
            default:
                // close the retain dialog before agreeing to the privacy terms
                u_2 retainPrivacyDialog = DisposableHolder.getDialog();
                // The null and isShowing checks let this run whether or not a retain dialog was
                // ever created or is still visible.
                if (retainPrivacyDialog != null && retainPrivacyDialog.isShowing()) {
                    LogUtils.e("RetainPrivacyDialogHelper", "9、browse retain permission dialog agree: mRetainPrivacyDialog.dismiss()");
                    retainPrivacyDialog.dismiss();
                }
                ((PrivacyManager) obj).agreePrivacy();
                PrivacyReporter.reportPrivacyClick("2", "4");
                break;
        }
    }
}
