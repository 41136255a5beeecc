/*
 * Handles the password login response for LoginPresenter, driving its LoginActivity2 view from the
 * response code. Every view call first checks view2, which LoginPresenter.dismissDialog clears, so
 * a response arriving after dismissal changes no UI.
 */
package com.evmerel.account.base.passport;

public final class LoginBasicResponseHandler extends ResultCallback {
    public final LoginPresenter presenter;

    public LoginBasicResponseHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(String key, Object rsp) {
        DataResponse responeBean = (DataResponse) rsp;
        PassportLog.debug("LoginPresenter", "login onResponse response 1111");
        // The loading dialog closes before the code is examined, whatever the code.
        if (presenter.view2 != null) {
            presenter.view2.dismissLoadingDialog();
        }
        if (responeBean != null) {
            ExtendedAccountInfo extendedAccountInfo = (ExtendedAccountInfo) responeBean.data;
            int stat = responeBean.getCode();
            String msg = responeBean.getMsg();
            PassportLog.debug("LoginPresenter", "login stat = " + stat + ", msg = " + msg);
            switch (stat) {
                case 0:
                    // Code 0 without account data shows nothing, not even the message.
                    if (presenter.view2 != null && extendedAccountInfo != null) {
                        presenter.view2.accountInfo = extendedAccountInfo;
                        presenter.view2.turnLoginSuccess3();
                        presenter.view2.showToast(responeBean.getMsg());
                    }

                    break;
                // For 10111 the account data goes to the view's showSimplePwdDialog2, again only
                // when both view and data exist.
                case 10111:
                    if (presenter.view2 != null && extendedAccountInfo != null) {
                        presenter.view2.showSimplePwdDialog2(extendedAccountInfo);
                    }
                    break;


                default:
                    if (presenter.view2 != null) {
                        presenter.view2.showToast(msg);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onError(UnsupportedOperationException e) {
        // A failed request closes the loading dialog and shows the network error dialog instead of
        // a toast.
        PassportLog.debugWithException("LoginPresenter", "login onFailure : ", e);
        if (presenter.view2 != null) {
            presenter.view2.dismissLoadingDialog();
            presenter.view2.showNetworkErrorDialog();
        }
    }
}
