/*
 * Handles a verification code login response for RegisterRequest, storing the returned account
 * data on the request so later steps can reuse it, then updating its view by response code. Every
 * view call is skipped when the request's view is null.
 */
package com.evmerel.account.base.passport;

public final class LoginMsgVerifyBasicHandler extends ResultCallback {

    public final RegisterRequest presenter;

    public LoginMsgVerifyBasicHandler(RegisterRequest presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(String key, Object rsp) {
        DataResponse responeBean = (DataResponse) rsp;
        PassportLog.debug("LoginMsgVerifyPresenter", "login onResponse response 1111");
        if (presenter.view != null) {
            presenter.view.dismissLoadingDialog();
        }
        if (responeBean != null) {
            ExtendedAccountInfo accountInfo = (ExtendedAccountInfo) responeBean.data;
            // Assigned before the code check, so even an error response overwrites earlier account
            // data, possibly with null.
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

                case 10111:
                    // Only a positive simplePwdNoteBox shows a dialog, and its randomNum is copied
                    // onto the request first for the follow-up call. A value of 2 passes
                    // showButton true, any other positive value false.
                    if (presenter.accountInfo != null && presenter.accountInfo.getSimplePwdNoteBox() > 0) {
                        presenter.randomNum = presenter.accountInfo.getRandomNum();
                        if (presenter.view != null) {
                            boolean showButton = presenter.accountInfo.getSimplePwdNoteBox() == 2;
                            presenter.view.showVerifyDialog(showButton, accountInfo, 2, new ActionCallback(presenter.view, accountInfo));
                        }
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
        // The stack trace is printed and also logged before the error dialog appears.
        e.printStackTrace();
        PassportLog.debugWithException("LoginMsgVerifyPresenter", "login onFailure : ", e);
        if (presenter.view != null) {
            presenter.view.dismissLoadingDialog();
            presenter.view.showNetworkErrorDialog();
        }
    }
}
