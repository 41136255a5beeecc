/*
 * Handles the server reply to an account-bind request from AccountBindPhoneActivity, reaching the
 * screen through the shared AccountBindPresenter. On success it closes the loading dialog and
 * toasts the server message. For codes 0 and 10111 it then either returns the bound account to the
 * caller as an activity result (forced bind) or stores the new email or phone number in the
 * account provider, and finishes. Code 10104 only finishes. A network error shows the error dialog
 * instead, and every step is skipped once dismissDialog has cleared the presenter's activity.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evmerel.account.base.passport.activity.AccountBindPhoneActivity;

public final class AccountBindCallback extends ResultCallback<DataResponse<ExtendedAccountInfo>> {

    public final AccountBindPresenter presenter;

    public AccountBindCallback(AccountBindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String requestUrl, DataResponse<ExtendedAccountInfo> responeBean) {
        PassportLog.debug("AccountBindPresenter", "responeBean=" + responeBean);
        // The presenter nulls activity in dismissDialog, so a reply that arrives after the screen
        // is gone is dropped here.
        if (this.presenter.activity != null) {
            this.presenter.activity.dismissLoadingDialog();
            int code = responeBean.getCode();
            String msg = responeBean.getMsg();
            AccountBindPhoneActivity activity = this.presenter.activity;
            ExtendedAccountInfo accountInfoEx = (ExtendedAccountInfo) responeBean.data;
            PassportLog.debug("AccountBindPhoneActivity", "mForceBind=" + activity.forceBind + ",code=" + code + ",msg=" + msg + ",accountInfoEx=" + accountInfoEx);
            // The message is toasted for every code, including those the switch below ignores.
            activity.showToast(msg);
            switch (code) {
                case 10111:
                case 0:
                    // In forced mode the result goes back to the caller under bindResult and
                    // resultCode, and nothing is written to the account store.
                    if (activity.forceBind){
                        Intent intent = new Intent();
                        intent.putExtra("bindResult", accountInfoEx);
                        intent.putExtra("resultCode", code);
                        activity.setResult(Activity.RESULT_OK, intent);
                    } else{
                        // Without account data the method returns before finish(), so the screen
                        // stays open.
                        if (accountInfoEx == null) {
                            return;
                        }
                        String account = accountInfoEx.account;
                        String encryptAccount = accountInfoEx.getEncryptAccount();
                        PassportLog.debug("AccountBindPhoneActivity", "encryptAccount=" + encryptAccount);
                        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(encryptAccount)) {
                            if (account.contains("@")) {
                                VivoAccountInfoProvider.getInstance().updateAccountInfo("email", account);
                                VivoAccountInfoProvider.getInstance().updateAccountInfo("encryptEmail", encryptAccount);
                                VivoAccountInfoProvider.getInstance().updateAccountInfo("upemail", "1");
                            } else {
                                VivoAccountInfoProvider.getInstance().updateAccountInfo("phonenum", account);
                                VivoAccountInfoProvider.getInstance().updateAccountInfo("encryptPhone", encryptAccount);
                            }
                        }
                    }
                    activity.finish();
                    break;
                case 10104:
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(UnsupportedOperationException ex) {
        if (this.presenter.activity != null) {
            this.presenter.activity.dismissLoadingDialog();
            this.presenter.activity.showNetworkErrorDialog();
        }
    }

}
