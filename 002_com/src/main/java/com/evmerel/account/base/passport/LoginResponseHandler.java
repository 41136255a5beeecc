/*
 * Handles the typed login response for LoginPresenter, mapping each response code to an action on
 * the LoginActivity2 view: finishing login, a toast, a dialog, or a follow-up screen. Follow-up
 * screens receive randomNum from the returned account data, and those started for a result report
 * back to the view's onActivityResult under request codes 1, 2 and 7. Nothing happens once the
 * presenter's view2 has been cleared.
 */
package com.evmerel.account.base.passport;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evmerel.account.base.passport.activity.AccountBindPhoneActivity;
import com.evmerel.account.base.passport.activity.IdentifyVerifyActivity;
import com.evmerel.account.base.passport.activity.VerifyPopupActivity;

import org.json.JSONObject;

public final class LoginResponseHandler extends ResultCallback<DataResponse<ExtendedAccountInfo>> {

    public final LoginPresenter presenter;

    public LoginResponseHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(String key, DataResponse<ExtendedAccountInfo> rsp) {
        DataResponse responeBean = (DataResponse) rsp;
        PassportLog.debug("LoginPresenter", "onResponse() ,responeBean=" + responeBean);
        // The whole response, not just the UI calls, is ignored when view2 is null, as after
        // dismissDialog.
        if(presenter.view2 != null) {
            presenter.view2.dismissLoadingDialog();
            ExtendedAccountInfo simAccountInfo = (ExtendedAccountInfo)responeBean.data;
            int stat = responeBean.getCode();
            String msg = responeBean.getMsg();
            PassportLog.debug("LoginPresenter", "stat=" + stat + " msg=" + msg);
            PassportLog.debug("LoginPresenter", "simAccountInfo=" + simAccountInfo);
            switch(stat) {
                // Code 0 stores the account data on the view before turnLoginSuccess3 runs, then
                // toasts the message.
                case 0:
                    presenter.view2.accountInfo = (ExtendedAccountInfo)responeBean.data;
                    presenter.view2.turnLoginSuccess3();
                    presenter.view2.showToast(responeBean.getMsg());
                    break;
                // For 10105 the picUrl field is parsed as JSON text holding sdkUrl and sdkParams,
                // which become the jsurl and paramString extras of VerifyPopupActivity.
                case 10105:
                    if(simAccountInfo != null) {
                        String sdkUrl = "";
                        String sdkParams = "";
                        String extraParams = simAccountInfo.picUrl;
                        String randomNum = simAccountInfo.getRandomNum();
                        if(!TextUtils.isEmpty(extraParams)) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(extraParams);
                                sdkUrl = JsonUtils2.getString(jsonObject, "sdkUrl");
                                jsonObject = new JSONObject(extraParams);
                                sdkParams = JsonUtils2.getString(jsonObject, "sdkParams");
                                LoginActivity2 view = presenter.view2;
                                PassportLog.info("LoginActivity", "showVerifyActivity(), sdkUrl=" + sdkUrl);
                                // A finishing activity skips the launch; randomNum is stored on
                                // the view only when the launch happens.
                                if (!view.isFinishing()) {
                                    view.randomNum = randomNum;
                                    Intent intent = new Intent(view, VerifyPopupActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.putExtra("jsurl", sdkUrl);
                                    intent.putExtra("paramString", sdkParams);
                                    view.startActivityForResult(intent, 1);
                                }
                            } catch (Exception e) {
                                // Text that fails to parse as JSON is logged, and no screen opens.
                                PassportLog.errorWithThrowable("LoginPresenter", "", e);
                            }
                        }
                    }
                    break;
                // Both codes lead to IdentifyVerifyActivity, passing the encrypted account,
                // randomNum, codeType and the view's phone login mode; an empty account or a
                // finishing activity skips it.
                case 10106:
                case 10107:
                    if(simAccountInfo != null) {
                        String accountName = simAccountInfo.getEncryptAccount();
                        String randomNum = simAccountInfo.getRandomNum();
                        String codeType = simAccountInfo.codeType;
                        LoginActivity2 view = presenter.view2;
                        PassportLog.info("LoginActivity", "------verifyAccount()------------ ");
                        if (!view.isFinishing() && !TextUtils.isEmpty(accountName)) {
                            boolean isPhoneLogin = view.phoneLoginMode;
                            Intent intent = new Intent(view, IdentifyVerifyActivity.class);
                            intent.putExtra("account", accountName);
                            intent.putExtra("randomNum", randomNum);
                            intent.putExtra("codeType", codeType);
                            intent.putExtra("isPhoneLogin", isPhoneLogin);
                            view.startActivityForResult(intent, 2);
                        }
                    }
                    break;
                case 10111:
                    if(simAccountInfo != null) {
                        presenter.view2.showSimplePwdDialog2(simAccountInfo);
                    }
                    break;
                // The braces scope the dialog locals to this case. The dialog shows the account
                // locked title and the server message, with OK and cancel buttons that each get a
                // DismissDialogListener.
                case 10212: {
                    Context context = presenter.view2;
                    CustomAlertDialog dialog = new CustomAlertDialog(context);
                    dialog.title = context.getString(R.string.accountsdk_account_locked_tip);
                    dialog.message = msg;
                    String okText = context.getString(R.string.accountsdk_ok_label);
                    customservice.ui.DismissDialogListener okListener = new customservice.ui.DismissDialogListener();
                    dialog.positiveText = okText;
                    dialog.positiveListener = okListener;
                    String cancelText = context.getString(R.string.accountsdk_cancel);
                    customservice.ui.DismissDialogListener cancelListener = new customservice.ui.DismissDialogListener();
                    dialog.negativeText = cancelText;
                    dialog.negativeListener = cancelListener;
                    dialog.show();
                    break;
                }
                // forcebind is always true here, and openid is added only when non-empty.
                case 10231:
                    if(simAccountInfo != null) {
                        String randomNum = simAccountInfo.getRandomNum();
                        String openId = simAccountInfo.getOpenId();
                        Intent intent = new Intent(presenter.view2, AccountBindPhoneActivity.class);
                        intent.putExtra("randomNum", randomNum);
                        intent.putExtra("forcebind", true);
                        if (!TextUtils.isEmpty(openId)) {
                            intent.putExtra("openid", openId);
                        }
                        presenter.view2.startActivityForResult(intent, 7);
                    }
                    break;
                // The account data is stored on the view before openBindPhoneEmail, and both steps
                // run only when data is present.
                case 10232:
                    if(simAccountInfo != null) {
                        LoginActivity2 view = presenter.view2;
                        PassportLog.info("LoginActivity", "loginSuccAndBindPhoneOrEmail() , code = " + stat
                                + " , msg = " + msg + ",simAccountInfo =" + simAccountInfo);
                        view.accountInfo = simAccountInfo;
                        view.openBindPhoneEmail();
                    }
                    break;
                default:
                    presenter.view2.showToast(msg);
                    break;
            }
        }
    }

    /**
     * Failure closes the loading dialog and shows the network error dialog without logging the
     * exception.
     */
    @Override
    public final void onError(UnsupportedOperationException e) {
        if(presenter.view2 != null) {
            presenter.view2.dismissLoadingDialog();
            presenter.view2.showNetworkErrorDialog();
        }
    }
}
