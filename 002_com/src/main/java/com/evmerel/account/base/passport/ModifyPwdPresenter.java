/*
 * Sends the MODIFY_PWD_NEXT_TIME request through RequestHelper and reports the outcome to its
 * LoginView. The view is cast to BaseDialogActivity to read authRandomNum, add from and detail,
 * and show toasts, so it must be such an activity. dismissDialog clears view, after which a late
 * response causes no UI work.
 */
package com.evmerel.account.base.passport;

import android.text.TextUtils;

import java.util.HashMap;

public abstract class ModifyPwdPresenter extends DialogDismisser {
    public LoginView view;

    public ModifyPwdPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * params holds randomNum only when it is non-empty, authAppRandomNum only when the activity
     * has one, and then from and detail. The loading dialog is shown before the request and hidden
     * in either callback.
     */
    public final void requestModifyPwd(String randomStr) {
        HashMap<String, String> params = new HashMap<>();
        PassportUtils2.putIfNotEmpty(params, "randomNum", randomStr);
        if (view != null && !TextUtils.isEmpty(((BaseDialogActivity) view).authRandomNum)) {
            params.put("authAppRandomNum", ((BaseDialogActivity) view).authRandomNum);
        }
        if (view != null) {
            view.showDefaultLoading();
            ((BaseDialogActivity) view).putFromDetailToMap(params);
        }
        RequestHelper.getInstance().request(UrlConstants.MODIFY_PWD_NEXT_TIME,
                params, new ResultCallback() {
                    @Override
                    public void onSuccess(String url, Object result) {
                        DataResponse<ExtendedAccountInfo> responeBean = (DataResponse<ExtendedAccountInfo>) result;
                        PassportLog.debug("IPresenter", "-------modifyPwdNextTime() , responeBean=" + responeBean);
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // Code 0 toasts the server message and reports false. Code 10232
                            // reports true without a toast. Any other code toasts the message and
                            // passes the code to onError. A null response only hides the loading
                            // dialog.
                            if (responeBean != null && responeBean.getCode() == 0) {
                                ((BaseDialogActivity) view).showToast(responeBean.getMsg());
                                view.onVerifyResult(false, responeBean.data);
                            } else if (responeBean != null && responeBean.getCode() == 10232) {
                                view.onVerifyResult(true, responeBean.data);
                            } else if (responeBean != null) {
                                ((BaseDialogActivity) view).showToast(responeBean.getMsg());
                                view.onError(responeBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(UnsupportedOperationException ex) {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            // A transport failure is reported to the view as error code 3.
                            view.onError(3);
                        }
                    }
                });
    }

    @Override
    public void dismissDialog(BaseActivityPresenter presenter) {
        super.dismissDialog(presenter);
        // view is dropped after super runs, so callbacks that arrive later skip all UI work.
        view = null;
    }
}
