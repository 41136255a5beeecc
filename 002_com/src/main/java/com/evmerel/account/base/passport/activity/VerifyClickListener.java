package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The relay account screen's main button. With verification on, the account's identity is
 * verified first (IdentifyVerifyActivity, answered in onActivityResult with request code 100);
 * otherwise the caller gets the random number at once and the screen closes, as after a
 * verification.
 */
final class VerifyClickListener implements View.OnClickListener {
    private final LoginRelayAccountActivity activity;

    VerifyClickListener(LoginRelayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginRelayAccountActivity activity = this.activity;
        if (activity.isOpenVerify) {
            Intent intent = new Intent(activity, IdentifyVerifyActivity.class);
            intent.putExtra("account", activity.account);
            intent.putExtra("randomNum", activity.randomNum);
            activity.startActivityForResult(intent, 100);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("randomNum", activity.randomNum);
        intent.putExtra("confirmChoice", 1);
        intent.putExtra("code", 1000);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
