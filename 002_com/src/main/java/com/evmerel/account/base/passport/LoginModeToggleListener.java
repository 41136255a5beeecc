/*
 * Switches LoginActivity2 on each click between phone-number login and the other account login. It
 * flips phoneLoginMode and swaps the input hint and the switch label. It also changes which of the
 * region-phone row and the register label is visible. Each mode refills the account and password
 * inputs from its own pair of activity fields, jumpPage and slidePage for the non-phone mode,
 * ticketText and sliderUrl for phone mode. An input is cleared when its field is empty.
 */
package com.evmerel.account.base.passport;

import android.text.TextUtils;
import android.view.View;

public final class LoginModeToggleListener implements View.OnClickListener {
    public final LoginActivity2 activity;

    public LoginModeToggleListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PassportLog.info("LoginActivity", "last is mPhoneLogin=" + activity.phoneLoginMode + " ,mHisPhone =" + activity.ticketText + ",mHisEmail= " + activity.jumpPage);
        // markNetworkAllowed runs on every toggle, before the mode changes.
        activity.markNetworkAllowed();
        // The branch follows the old mode: true switches away from phone login, false switches to
        // it.
        if (activity.phoneLoginMode) {
            activity.phoneLoginMode = false;
            activity.accountInput.setHintText(activity.getResources().getString(R.string.accountsdk_email_vivoid_login_hint));
            activity.switchLoginView.setText(activity.getResources().getString(R.string.accountsdk_phone_num_login));
            activity.regionPhoneLayout.setVisibility(View.GONE);
            activity.registerLabel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(activity.jumpPage)) {
                activity.accountInput.setText(activity.jumpPage);
            } else {
                activity.accountInput.setText("");
            }
            if (!TextUtils.isEmpty(activity.slidePage)) {
                activity.passwordInput.setText(activity.slidePage);
            } else {
                activity.passwordInput.setText("");
            }
        } else {
            activity.phoneLoginMode = true;
            activity.accountInput.setHintText(activity.getResources().getString(R.string.accountsdk_account_vsb_phone_hint));
            activity.switchLoginView.setText(activity.getResources().getString(R.string.accountsdk_email_vivo_id_login));
            activity.regionPhoneLayout.setVisibility(View.VISIBLE);
            activity.registerLabel.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(activity.ticketText)) {
                activity.accountInput.setText(activity.ticketText);
            } else {
                activity.accountInput.setText("");
            }
            if (!TextUtils.isEmpty(activity.sliderUrl)) {
                activity.passwordInput.setText(activity.sliderUrl);
            } else {
                activity.passwordInput.setText("");
            }
        }
    }
}
