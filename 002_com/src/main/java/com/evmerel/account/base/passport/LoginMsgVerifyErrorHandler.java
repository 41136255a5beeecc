/*
 * Handles a RegisterRequest response by storing the returned account data and toasting the server
 * message, with showSimplePwdDialog2 added on code 0.
 */
package com.evmerel.account.base.passport;

public final class LoginMsgVerifyErrorHandler extends ResultCallback {

    public final RegisterRequest presenter;

    public LoginMsgVerifyErrorHandler(RegisterRequest presenter) {
        this.presenter = presenter;
    }


    @Override
    public final void onSuccess(String key, Object rsp) {
        DataResponse responeBean = (DataResponse) rsp;
        // Both response and view must be present; otherwise only an error is logged and the stored
        // account data is kept.
        if (responeBean != null && presenter.view != null) {
            int stat = responeBean.getCode();
            String msg = responeBean.getMsg();
            presenter.accountInfo = (ExtendedAccountInfo) responeBean.data;
            if (stat == 0) {
                presenter.view.showSimplePwdDialog2(presenter.accountInfo);
            }
            // The message toast follows on every code, including 0.
            presenter.view.showToast(msg);
        } else {
            PassportLog.error("LoginMsgVerifyPresenter", "responseBean is null");
        }
    }

    @Override
    public final void onError(UnsupportedOperationException e) {
        PassportLog.errorWithThrowable("LoginMsgVerifyPresenter", "", e);
        if (presenter.view != null) {
            // Unlike the other handlers, no loading dialog is dismissed on failure.
            presenter.view.showNetworkErrorDialog();
        }
    }
}
