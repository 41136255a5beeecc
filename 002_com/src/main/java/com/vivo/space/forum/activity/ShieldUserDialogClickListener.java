/*
 * Dialog button listener that applies a stored shield status to a stored user id through the
 * activity's view model. Whichever button fires it, the same call is made with the values fixed at
 * construction.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.vivo.space.forum.viewmodel.ForumShiledUserViewModel;

public final class ShieldUserDialogClickListener implements DialogInterface.OnClickListener {

    final ForumShieldUserActivity activity;

    final String userId;

    final int status;

    ShieldUserDialogClickListener(ForumShieldUserActivity forumShieldUserActivity, String str, int i) {
        this.activity = forumShieldUserActivity;
        this.userId = str;
        this.status = i;
    }

    public final void onClick(DialogInterface p1, int p2) {
        ForumShiledUserViewModel viewModel = this.activity.getViewModel();
        viewModel.doShiled(status, userId);
    }
}
