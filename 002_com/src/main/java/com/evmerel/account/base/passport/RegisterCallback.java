/*
 * Handles the response to a request made for the SetPwdMsgRegisterActivity held in
 * PresenterHolder.activity, which may be null by the time the response arrives. It hides the
 * loading dialog first. On code 0 it unregisters the page as a login listener, hands the account
 * to AccountManager2.handleLoginSuccess with the page's fromContext, finishes the page and toasts
 * the message. Other codes only toast, and transport errors show the network-error dialog.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.SetPwdMsgRegisterActivity;

/**
 * 注册回调类
 * 
 * <p>请求成功时通知登录成功并关闭页面，失败时提示错误信息或网络异常
 */
public final class RegisterCallback extends ResultCallback {
    public final PresenterHolder viewHolder;

    public RegisterCallback(PresenterHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(String requestTag, Object result) {
        DataResponse<ExtendedAccountInfo> resp = (DataResponse<ExtendedAccountInfo>) result;
        if (viewHolder.activity != null) {
            viewHolder.activity.dismissLoadingDialog();
        }
        // A null response only hides the loading dialog.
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
            if (viewHolder.activity != null && respCode != 0) {
                String.valueOf(respCode);
            }
        }
    }

    @Override
    public void onError(UnsupportedOperationException e) {
        if (viewHolder.activity != null) {
            viewHolder.activity.dismissLoadingDialog();
            viewHolder.activity.showNetworkErrorDialog();
            String.valueOf(1);
        }
    }
}
