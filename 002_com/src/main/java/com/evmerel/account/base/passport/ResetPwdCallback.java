/*
 * Handles the response to the set-password request made for the SetPwdMsgRegisterActivity in
 * PresenterHolder.activity, which may be null when the response arrives. The loading dialog is
 * hidden first. On code 0 the page stops listening for login state, the account goes to
 * AccountManager2.handleLoginSuccess with its fromContext, and the page finishes and toasts the
 * message. Other codes toast only, a null response does nothing more, and transport errors show
 * the network-error dialog.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.SetPwdMsgRegisterActivity;

/**
 * 设置密码请求的回调类
 * 
 * <p>请求成功时通知登录成功并关闭页面，失败时提示错误信息或网络异常
 */
public final class ResetPwdCallback extends ResultCallback {
    public final PresenterHolder viewHolder;

    public ResetPwdCallback(PresenterHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(String requestTag, Object result) {
        DataResponse<ExtendedAccountInfo> resp = (DataResponse<ExtendedAccountInfo>) result;
        if (viewHolder.activity != null) {
            viewHolder.activity.dismissLoadingDialog();
        }
        if (resp != null) {
            ExtendedAccountInfo accountInfo = resp.data;
            int respCode = resp.getCode();
            String msg = resp.getMsg();
            if (respCode != 0) {
                if (viewHolder.activity != null) {
                    viewHolder.activity.showToast(msg);
                }
            } else {
                SetPwdMsgRegisterActivity regActivity = viewHolder.activity;
                if (regActivity != null) {
                    AccountManager2.getInstance().removeUserLoginStateListener(regActivity);
                    AccountManager2.getInstance().handleLoginSuccess(accountInfo, regActivity.fromContext);
                    regActivity.finish();
                    viewHolder.activity.showToast(msg);
                }
            }
        }
    }

    @Override
    public void onError(UnsupportedOperationException e) {
        if (viewHolder.activity != null) {
            viewHolder.activity.dismissLoadingDialog();
            viewHolder.activity.showNetworkErrorDialog();
        }
    }
}
