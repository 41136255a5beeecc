/*
 * Drives the overseas third-party login management screen, OauthManagerActivity, for Google
 * sign-in. refreshViewByLoginSwitch takes the login-switch reply, keeps its randomNum and its auth
 * app type 17 entry, and posts view updates to the main thread. startVerifyWebActivity opens the
 * identity web check with that randomNum, and doOAuthBind sends randomNum, idToken and authCode to
 * the bind URL and reacts to the result code. ThirdPartyLoginStateCallback reaches this presenter
 * through callbackToken, and each callback checks for a null activity before touching views.
 */
package com.evmerel.account.base.passport;

import thread.HandlerUtils;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.passport.activity.OauthManagerActivity;
import com.evmerel.account.base.passport.activity.OauthManagerVerifyWebActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class OauthManagerOverSeaPresenter extends PresenterBase {
    public String randomNum;
    public String sessionTag;
    /**
     * Set by refreshViewByLoginSwitch and never reset, so a later reply without a type 17 entry
     * leaves the earlier item in place.
     */
    public ThirdPartyLoginSwitchResponse.ThirdPartyLoginSwitchItem loginSwitchItem;
    public GoogleOAuthHelper googleOAuthHelper;
    public final CallbackToken callbackToken = new CallbackToken(this);
    public OauthManagerActivity activity;
    /** The pending Google sign-in after a passed verification; null before the first one. */
    public OauthVerifyTaskFactory.VerifyTask verifyTask;

    public OauthManagerOverSeaPresenter(OauthManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Handed to {@link ThirdPartyLoginStateCallback} so the result can be routed back to this presenter.
     */
    public static final class CallbackToken {
        public final OauthManagerOverSeaPresenter presenter;

        public CallbackToken(OauthManagerOverSeaPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Clears the screen first so pending callbacks drop their work, then signs out of Google if a
     * helper was set.
     */
    @Override
    public void dismissDialog(BaseActivityPresenter activity) {
        super.dismissDialog(activity);
        this.activity = null;
        if (googleOAuthHelper != null) {
            googleOAuthHelper.signOutGoogle();
        }
    }

    /**
     * The activity is used only for the spinner and extra parameters while it is still attached;
     * the request is sent even after dismissDialog.
     */
    public void doOAuthBind(String randomNum, String idToken, String authCode) {
        PassportLog.info("OauthManagerOverSeaFragmentPresenter", "doOAuthBindManager() enter");
        if (activity != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("randomNum", randomNum);
        params.put("idToken", idToken);
        params.put("authCode", authCode);
        if (activity != null) {
            // Lets the screen add its own entries to the request parameters.
            activity.putFromDetailToMap(params);
        }

        RequestHelper requestHelper = RequestHelper.getInstance();
        String url = UrlConstants.OAUTH_BIND;
        requestHelper.request(url,
                params,
                new ResultCallback() {
                    @Override
                    public void onSuccess(String requestUrl, Object response) {
                        String responseText = (String) response;
                        // Signs out of Google on every reply, before the checks below, so this
                        // happens even when the body is empty or the screen is gone.
                        if (googleOAuthHelper != null) {
                            googleOAuthHelper.signOutGoogle();
                        }
                        if (TextUtils.isEmpty(responseText) || activity == null) {
                            PassportLog.debug("OauthManagerOverSeaFragmentPresenter", "nextStep onResponse responseBean is null");
                            if (activity != null) {
                                activity.progressBar.setVisibility(View.GONE);
                            }
                            return;
                        }

                        activity.progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject json = new JSONObject(responseText);
                            int code = JsonUtils2.getCode(json);
                            String msg = JsonUtils2.getString(json, "msg");
                            // Code 0 reloads the login state and toasts, 14112 shows the message
                            // in an error dialog, and 20002 calls sessionInvalid(). Any other code
                            // toasts the message.
                            switch (code) {
                                case 0:
                                    activity.queryThirdPartyLoginState();
                                    activity.showToast(msg);
                                    break;
                                case 14112:
                                    activity.showErrorDialog(msg);
                                    break;
                                case 20002:
                                    activity.sessionInvalid();
                                    break;
                                default:
                                    activity.showToast(msg);
                                    break;
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged; the spinner is already hidden.
                            PassportLog.errorWithThrowable("OauthManagerOverSeaFragmentPresenter", "doOAuthBindManager()", e);
                        }
                    }

                    @Override
                    public void onError(UnsupportedOperationException ex) {
                        PassportLog.errorWithThrowable("OauthManagerOverSeaFragmentPresenter", "nextStep onFailure Exception :", ex);
                        if (activity != null) {
                            activity.progressBar.setVisibility(View.GONE);
                            activity.showNetworkErrorDialog();
                        }
                    }
                });
    }

    /**
     * Picks the verify page by which contact the account has: getPhonenum(true) first, then
     * getEmail(true), else the user name with the account URL. For example, no phone number but an
     * email selects VERIFY_EMAIL_URL with that email.
     */
    public void startVerifyWebActivity(String bizCode, int requestCode) {

        String phonenum = BBKAccountManager.getInstance().getPhonenum(true);
        String email = BBKAccountManager.getInstance().getEmail(true);
        String accountName = BBKAccountManager.getInstance().getUserName();
        String actionUrl = UrlConstants.DEFAULT_VERIFY_URL;
        String verifyAccount;
        if (!TextUtils.isEmpty(phonenum)) {
            actionUrl = UrlConstants.VERIFY_PHONE_URL;
            verifyAccount = phonenum;
        } else if (!TextUtils.isEmpty(email)) {
            actionUrl = UrlConstants.VERIFY_EMAIL_URL;
            verifyAccount = email;
        } else {
            actionUrl = UrlConstants.VERIFY_ACCOUNT_URL;
            verifyAccount = accountName;
        }

        // randomNum is the field set by the last refreshViewByLoginSwitch, or null before one has
        // run.
        if (activity != null) {
            OauthManagerVerifyWebActivity.startVerifyWebActivity(activity, actionUrl, verifyAccount, bizCode, randomNum, requestCode);
        }
    }

    /**
     * Returns early on a null reply, an empty switch list, no type 17 entry, or a detached screen.
     * randomNum is stored before the list checks, so it updates even when nothing else does.
     */
    public void refreshViewByLoginSwitch(ThirdPartyLoginSwitchResponse rspBean) {
        PassportLog.info("OauthManagerOverSeaFragmentPresenter", "refreshViewByLoginSwitchRspBean() enter ");
        if (rspBean == null)
            return;
        randomNum = rspBean.randomNum;
        List<ThirdPartyLoginSwitchResponse.ThirdPartyLoginSwitchItem> switchList = rspBean.getSwitchList();
        if (switchList == null || switchList.size() <= 0) {
            return;
        }
        for (ThirdPartyLoginSwitchResponse.ThirdPartyLoginSwitchItem switchItem : switchList) {
            if (switchItem != null && "17".equals(switchItem.getAuthAppType())) {
                loginSwitchItem = switchItem;
                break;
            }
        }
        if (loginSwitchItem == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Read into finals now so that the posted runnable uses this reply's values.
        final boolean subSwitchOn = "on".equals(loginSwitchItem.getSubSwitch());
        final boolean bindResultOn = "1".equals(loginSwitchItem.getBindResult());
        final String nickName = loginSwitchItem.nickName;
        // 不管从哪里提交的UI更新都运行在主线程
        Handler uiHandler = HandlerUtils.getMainHandler();
        // Posting to the main handler keeps view updates on the UI thread wherever the reply
        // arrived. The activity is checked again because dismissDialog may run before the runnable
        // does.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                PassportLog.debug("OauthManagerOverSeaFragmentPresenter", "--------updateViewByConfig--------");
                if (activity == null) {
                    return;
                }
                if (subSwitchOn) {
                    activity.rlOauthManager.setVisibility(View.VISIBLE);
                } else {
                    activity.rlOauthManager.setVisibility(View.GONE);
                }
                // set default style
                activity.bindResultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // A bindResult of 1 forces the row visible and shows the unbind label in the tips
                // color; any other value shows the authorize label in blue.
                if (bindResultOn) {
                    activity.rlOauthManager.setVisibility(View.VISIBLE);
                    activity.bindResultText.setText(activity.getString(R.string.accountsdk_oauth_unbind_label));
                    activity.bindResultText.setTextColor(activity.getResources().getColor(R.color.account_tips_text_color));
                } else {
                    activity.bindResultText.setText(activity.getString(R.string.accountsdk_authorize));
                    activity.bindResultText.setTextColor(activity.getResources().getColor(R.color.theme_text_blue_color));
                }
                if (!TextUtils.isEmpty(nickName)) {
                    activity.nickNameText.setVisibility(View.VISIBLE);
                    activity.nickNameText.setText(nickName);
                } else {
                    // An empty nick name clears the text but leaves the view's visibility as it
                    // was.
                    activity.nickNameText.setText("");
                }

            }
        });
    }

}
