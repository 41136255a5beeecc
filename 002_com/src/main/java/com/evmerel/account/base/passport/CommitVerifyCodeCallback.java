/*
 * Handles the reply to submitting an identity verification code from IdentifyVerifyActivity,
 * reached through IdentifyVerifyPresenter. Codes 0, 10111 and 10232 return the account data and
 * the code to the caller as an OK result under verifyResult and resultCode, then finish. Code
 * 10104 finishes with no result set, and other codes only toast the message. A network error shows
 * the error dialog.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.Intent;

import com.evmerel.account.base.passport.activity.IdentifyVerifyActivity;

public final class CommitVerifyCodeCallback extends ResultCallback<DataResponse<ExtendedAccountInfo>> {

    public final IdentifyVerifyPresenter presenter;

    public CommitVerifyCodeCallback(IdentifyVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String requestUrl, DataResponse<ExtendedAccountInfo> responeBean) {
        PassportLog.debug("IdentifyVerifyPresenter", "commitVerifyCode() ,onResponse() , responeBean="
                + responeBean);
        // A null activity means dismissDialog has already run, so the reply is ignored.
        if (this.presenter.activity != null) {
            this.presenter.activity.dismissLoadingDialog();
            IdentifyVerifyActivity activity = this.presenter.activity;
            // A null reply closes the loading dialog but shows nothing else.
            if (responeBean != null) {
                int code = responeBean.getCode();
                String msg = responeBean.getMsg();
                ExtendedAccountInfo accountInfoEx = (ExtendedAccountInfo) responeBean.data;
                activity.showToast(msg);
                if (code == 0 || code == 10111 || code == 10232) {
                    Intent intent = new Intent();
                    intent.putExtra("verifyResult", accountInfoEx);
                    intent.putExtra("resultCode", code);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else if (code == 10104) {
                    activity.finish();
                }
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
