package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.OAuthSetPwdActivity;

/**
 * Answer of the OAuth set-password request: code 0 logs the account in and closes the page, any
 * other code toasts the server's message; a transport failure shows the network prompt.
 */
public final class SetPwdResponseCallback extends ResultCallback<DataResponse<ExtendedAccountInfo>> {
    public final LoginPresenter2 presenter;

    public SetPwdResponseCallback(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String rawResponse, DataResponse<ExtendedAccountInfo> resp) {
        OAuthSetPwdActivity activity = this.presenter.activity;
        if (activity == null) {
            return;
        }
        activity.dismissLoadingDialog();
        if (resp == null) {
            return;
        }
        if (resp.getCode() != 0) {
            activity.showToast(resp.getMsg());
            return;
        }
        AccountManager2.getInstance().removeUserLoginStateListener(activity);
        AccountManager2.getInstance().handleLoginSuccess(resp.data, activity.fromContext);
        activity.finish();
    }

    @Override
    public void onError(UnsupportedOperationException error) {
        OAuthSetPwdActivity activity = this.presenter.activity;
        if (activity != null) {
            activity.dismissLoadingDialog();
            activity.showNetworkErrorDialog();
        }
    }
}
