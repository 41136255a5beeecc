package com.evmerel.account.base.passport.activity;

import android.content.DialogInterface;

/**
 * The unbind confirmation's OK button: closes the dialog and verifies the account first; the
 * verification result comes back to the screen under request code 10001, which does the unbind.
 */
public final class UnbindConfirmListener implements DialogInterface.OnClickListener {
    public final OauthManagerActivity activity;

    public UnbindConfirmListener(OauthManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.presenter != null) {
            activity.presenter.startVerifyWebActivity("googleUnbind", 10001);
        }
    }
}
