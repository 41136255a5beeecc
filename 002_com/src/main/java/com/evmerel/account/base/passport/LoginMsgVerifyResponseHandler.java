/*
 * Handles the typed verification code login response for RegisterRequest, routing by response code
 * to a toast, a password dialog or another screen. The returned account data is stored on the
 * request before branching, so branches read the same object through either the local or
 * presenter.accountInfo. Launched screens get their inputs as intent extras taken from that data
 * and from the view's input fields.
 */
package com.evmerel.account.base.passport;

import android.content.Intent;

import com.evmerel.account.base.passport.activity.LoginRelayAccountActivity;
import com.evmerel.account.base.passport.activity.SetPwdMsgRegisterActivity;

public final class LoginMsgVerifyResponseHandler extends ResultCallback<DataResponse<ExtendedAccountInfo>> {
    public final RegisterRequest presenter;

    public LoginMsgVerifyResponseHandler(RegisterRequest presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(String key, DataResponse<ExtendedAccountInfo> rsp) {
        DataResponse responeBean = (DataResponse) rsp;
        PassportLog.debug("LoginMsgVerifyPresenter", "login onResponse response 1111");
        if (presenter.view != null) {
            presenter.view.dismissLoadingDialog();
        }
        if (responeBean != null) {
            ExtendedAccountInfo accountInfo = (ExtendedAccountInfo) responeBean.data;
            // Even error responses replace the stored account data here.
            presenter.accountInfo = accountInfo;
            int stat = responeBean.getCode();
            String msg = responeBean.getMsg();
            PassportLog.debug("LoginMsgVerifyPresenter", "login stat = " + stat + ", msg = " + msg);
            switch (stat) {
                case 0:
                    if (presenter.view != null) {
                        presenter.view.showToast(responeBean.getMsg());
                        presenter.view.showSimplePwdDialog2(presenter.accountInfo);
                    }
                    break;

                // A positive simplePwdNoteBox is required; randomNum is saved on the request
                // first, and showButton is true only for the value 2.
                case 10111:
                    if (presenter.accountInfo != null && presenter.accountInfo.getSimplePwdNoteBox() > 0) {
                        presenter.randomNum = presenter.accountInfo.getRandomNum();
                        if (presenter.view != null) {
                            boolean showButton = presenter.accountInfo.getSimplePwdNoteBox() == 2;
                            presenter.view.showSimPwdDialog(showButton, accountInfo, 2, new ActionCallback(presenter.view, accountInfo));
                        }
                    }
                    break;

                // The account data must be present; its randomNum, profile fields and encrypted
                // phone go to LoginRelayAccountActivity with the typed account, and the result
                // returns to the view's onActivityResult with request code 4.
                case 10152:
                    if (presenter.view != null && accountInfo != null) {
                        String randomNum = accountInfo.getRandomNum();
                        String realName = accountInfo.realName;
                        String nickName = accountInfo.nickName;
                        String registerDate = accountInfo.registerDate;
                        String avatar = accountInfo.avatar;
                        String encryptPhone16 = accountInfo.encryptPhone;
                        Intent intent = new Intent(presenter.view, LoginRelayAccountActivity.class);
                        intent.putExtra("randomNum", randomNum);
                        intent.putExtra("encryptPhone", encryptPhone16);
                        intent.putExtra("realName", realName);
                        intent.putExtra("nickName", nickName);
                        intent.putExtra("registerDate", registerDate);
                        intent.putExtra("registedAvatar", avatar);
                        // presenter.accountInfo is the same object as accountInfo, assigned above,
                        // so it is non-null in this branch.
                        intent.putExtra("isopenverify", presenter.accountInfo.assistVerify);
                        intent.putExtra("account", presenter.view.accountInput.getText());
                        presenter.view.startActivityForResult(intent, 4);
                    }
                    break;

                // This launch does not need account data: randomNum becomes null without it. The
                // typed account, code and region code text go to SetPwdMsgRegisterActivity, which
                // starts without waiting for a result.
                case 11102:
                    if (presenter.view != null) {
                        String randomNum = presenter.accountInfo != null ? presenter.accountInfo.getRandomNum() : null;
                        Intent intent = new Intent(presenter.view, SetPwdMsgRegisterActivity.class);
                        intent.putExtra("randomNum", randomNum);
                        intent.putExtra("account", presenter.view.accountInput.getText());
                        intent.putExtra("code", presenter.view.codeInput.getText());
                        intent.putExtra("regionCode", presenter.view.regionCodeText.getText().toString());
                        presenter.view.startActivity(intent);
                    }
                    break;

                default:
                    if (presenter.view != null) {
                        presenter.view.showToast(msg);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onError(UnsupportedOperationException e) {
        // A failure prints and logs the exception, closes the loading dialog and shows the network
        // error dialog.
        e.printStackTrace();
        PassportLog.debugWithException("LoginMsgVerifyPresenter", "login onFailure : ", e);
        if (presenter.view != null) {
            presenter.view.dismissLoadingDialog();
            presenter.view.showNetworkErrorDialog();
        }
    }
}
