/*
 * Confirm handler of the logout dialog. It opens the account page through LoginHelper, using the
 * fragment's context as the Activity, and does not sign out by itself.
 */
package com.vivo.space.web;

import android.app.Activity;
import android.content.DialogInterface;

import account2.LoginHelper;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutAccountCallback callback;

    LogoutConfirmListener(LogoutAccountCallback logoutAccountCallback) {
        this.callback = logoutAccountCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoginHelper.getInstance().startAccountPage((Activity) callback.fragment.context);
    }
}
