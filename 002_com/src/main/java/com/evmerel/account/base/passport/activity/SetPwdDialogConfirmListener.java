/*
 * Confirm button of the set-password dialog: it closes the activity's tempDialog if it is showing,
 * then asks the presenter to set the password from the activity's fromType and randomNum fields.
 */
package com.evmerel.account.base.passport.activity;

import android.content.DialogInterface;

public final class SetPwdDialogConfirmListener implements DialogInterface.OnClickListener {
    public final OAuthSetPwdActivity activity;

    public SetPwdDialogConfirmListener(OAuthSetPwdActivity oAuthSetPwdActivity) {
        this.activity = oAuthSetPwdActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (activity.tempDialog.isShowing()) {
            activity.tempDialog.dismiss();
        }
        OAuthSetPwdActivity activity = this.activity;
        activity.presenter.setPassword(activity.fromType, activity.randomNum);
    }
}
