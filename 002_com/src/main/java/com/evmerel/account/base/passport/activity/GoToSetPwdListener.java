/*
 * Agree-button handler of the registration confirm dialog: it opens SetPwdMsgRegisterActivity with
 * the relay activity's randomNum and account, then closes the dialog.
 */
package com.evmerel.account.base.passport.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

public final class GoToSetPwdListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final LoginRelayAccountActivity activity;

    public GoToSetPwdListener(LoginRelayAccountActivity loginRelayAccountActivity, AlertDialog alertDialog) {
        this.activity = loginRelayAccountActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        LoginRelayAccountActivity activity = this.activity;
        // randomNum and account are read when the button is clicked, not when the listener is
        // built, so their current values are the ones sent.
        String randomNum = activity.randomNum;
        String account = activity.account;
        // Reading a static field makes sure the target activity class is initialized
        int initFlag = SetPwdMsgRegisterActivity.initFlag;
        Intent intent = new Intent(activity, SetPwdMsgRegisterActivity.class);
        intent.putExtra("randomNum", randomNum);
        intent.putExtra("account", account);
        // The region code and registerType are fixed values here; only randomNum and account come
        // from the activity.
        intent.putExtra("regionCode", "86");
        intent.putExtra("registerType", 2);
        activity.startActivity(intent);
        this.dialog.dismiss();
    }
}
