/*
 * Fetches the logged-in account's details from the account server and hands the outcome to a
 * listener as a JSON string on the main thread. getAccountInfoForResult checks login and stores
 * the dialog flag, activity, validation flag and listener in fields. It then posts one of two
 * token requests with this object as the callback, and onResponse or onFailure later reads those
 * fields. A success writes changed email, phone, name, sk and openid back into the stored account
 * before reporting. State lives in fields, so a second call before the first answers redirects
 * both answers to the newer listener.
 */
package com.evmerel.account.base.presenter;

import com.evmerel.account.base.AccountBase;
import android.app.Activity;

import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.MainHandler;
import com.evmerel.account.base.OnAccountInfoResultListener;
import com.evmerel.account.base.abspresenter.AbsAccountInfoResultPresenter;
import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.net.Method;
import com.evmerel.account.base.net.RequestCallBack;
import com.evmerel.account.base.net.RequestConnectManager;
import com.evmerel.account.base.AccountManagerProxy;
import com.evmerel.account.base.utils.AccountUtils;
import com.evmerel.account.base.utils.VALog;
import com.vivo.space.component.share.ExceptionLogger;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountInfoResultPresenter extends AbsAccountInfoResultPresenter implements RequestCallBack {
    public static final String TAG = "AccountInfoResultPresenter";

    public Activity mActivity;
    /**
     * Set only by the three-argument getAccountInfoForResult. It is both the openid sent by
     * requestByVivoToken and the openid reported when the server's value is not new.
     */
    public String mOpenid;
    public OnAccountInfoResultListener mOnAccountInfoResultListener;
    /**
     * Picks the validateToken endpoint, which also sends the region code. The three-argument
     * overload always sets it true.
     */
    public boolean mShouldValidateToken;
    public boolean mShowDialog;

    /**
     * The listener is read when the runnable runs, not when it is posted. An unregisterListener
     * call in between therefore silently drops the result.
     */
    private void callBack(final String response) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mOnAccountInfoResultListener != null) {
                    VALog.d(TAG, "callBackResult callback");
                    mOnAccountInfoResultListener.onAccountInfoResult(response);
                }
            }
        });
    }

    private void callBackFailed() {
        VALog.d(TAG, "callBackFailed failed");
        // Parse errors and transport failures both reach the listener as stat 13, in the same
        // stat/msg shape as server errors.
        callBackStat(13, "网络连接错误");
    }

    /**
     * Produces {"stat":..., "msg":...}. If building it throws, the exception is only logged and
     * the listener gets no call.
     */
    private void callBackStat(int stat, String failed) {
        VALog.d(TAG, "callBackStat stat:" + stat + ",failed: " + failed);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stat", stat);
            jsonObject.put("msg", failed);
            callBack(jsonObject.toString());
        } catch (Exception e) {
            VALog.e(TAG, "", e);
        }
    }

    private void callBackSuccess(JSONObject jsonObject) {
        VALog.d(TAG, "callBackSuccess");
        // The reported user name is the last non-empty of email, phone number and name
        String accountName = "";
        // 如果邮箱不为空，将邮箱更新到系统里面
        String email = "";
        email = jsonObject.optString("email");
        if (AccountUtils.isNotEmpty(email)) {
            // The account is written back only when the server value differs from the stored one.
            // optString gives "" for a missing field, so a missing or empty field never clears a
            // stored value.
            if (!email.equals(AccountBase.getInstance().getAccountInfo("email"))) {
                AccountBase.getInstance().updateAccountInfo("email", email);
            }
            accountName = email;
        }

        String phoneNum = "";
        phoneNum = jsonObject.optString("phonenum");
        if (AccountUtils.isNotEmpty(phoneNum)) {
            if (!phoneNum.equals(AccountBase.getInstance().getAccountInfo("phonenum"))) {
                AccountBase.getInstance().updateAccountInfo("phonenum", phoneNum);
            }
            accountName = phoneNum;
        }

        String userName = "";
        userName = jsonObject.optString("name");
        if (AccountUtils.isNotEmpty(userName)) {
            if (!userName.equals(AccountBase.getInstance().getAccountInfo("name"))) {
                AccountBase.getInstance().updateAccountInfo("name", userName);
            }
            // Example: with email and phone number present but name empty, the reported username
            // is the phone number.
            accountName = userName;
        }

        String sk = "";
        sk = jsonObject.optString("sk");
        if (AccountUtils.isNotEmpty(sk)) {
            if (!sk.equals(AccountBase.getInstance().getAccountInfo("sk"))) {
                AccountBase.getInstance().updateAccountInfo("sk", sk);
            }
        }

        String openid = jsonObject.optString("openid");

        // A non-empty openid that differs from the stored one is saved and reported. Otherwise
        // mOpenid is reported, which stays null if only the four-argument overload has run.
        if (AccountUtils.isNotEmpty(openid)
                && !openid.equals(AccountBase.getInstance().getAccountInfo("openid"))) {
            AccountBase.getInstance().updateAccountInfo("openid", openid);
        } else {
            openid = mOpenid;
        }

        HashMap map = ExceptionLogger.createMap("username", accountName, "openid", openid);
        // These are the raw response values, empty when the response lacks them. The token below
        // is read back from AccountBase after the updates above.
        map.put("phonenum", phoneNum);
        map.put("email",email);
        map.put("sk", sk);
        map.put("vivotoken", AccountBase.getInstance().getvivoToken());
        callBack(AccountUtils.jsonEnclose(map).toString());
    }

    private void callbackForVivoTokenInvalid(String response) {
        VALog.d(TAG, "callbackForVivoTokenInvalid");
        // The password-verification prompt opens only when a dialog was asked for and the activity
        // is not finishing. The raw server response is passed on either way.
        if (mShowDialog) {
            if (mActivity != null && !mActivity.isFinishing()) {
                BBKAccountManager.getInstance(AccountBaseLib.getContext()).verifyPasswordInfo(1,
                        AccountBaseLib.getContext().getPackageName(), mActivity, null);
            }
        }
        callBack(response);
    }

    private void requestByAuthToken() {
        String url;
        HashMap<String, String> map = new HashMap<>();
        // The full validateToken endpoint is used when validation was requested or the host
        // package is "com.evmerel.cloud". Other callers use the SDK endpoint, and both send the
        // current token as access_token.
        if (mShouldValidateToken || "com.evmerel.cloud".equals(AccountBaseLib.getContext().getPackageName())) {
            VALog.d(TAG, "AccountInfoOldTokenRequest mShouldValidateToken true");
            map.put("regionCode", AccountBase.getInstance().getAccountRegionCode());
            url = "https://account.example/auth/user/validateToken";
        } else {
            VALog.d(TAG, "AccountInfoOldTokenRequest mShouldValidateToken false");
            url = "https://account.example/login/user/validateSDKToken";
        }
        map.put("access_token", AccountManagerProxy.getInstance().getvivoToken());
        RequestConnectManager.getInstance().request(Method.POST, url, map, true, this);
    }

    private void requestByVivoToken() {
        String url = "https://account.example/login/validateVivoToken";
        HashMap<String, String> map = new HashMap<>();
        // This path sends the token stored under "vivotoken", the saved openid and the region
        // code. mShouldValidateToken plays no part here.
        map.put("vivotoken", AccountManagerProxy.getInstance().getAccountInfo("vivotoken"));
        map.put("openid", mOpenid);
        map.put("regionCode", AccountManagerProxy.getInstance().getAccountRegionCode());
        RequestConnectManager.getInstance().request(Method.POST, url, map, true, AccountInfoResultPresenter.this);
    }

    @Override
    public void getAccountInfoForResult(boolean showDialog, Activity context, OnAccountInfoResultListener listener) {
        mOpenid = AccountBase.getInstance().getOpenid();
        getAccountInfoForResult(showDialog, context, true, listener);
    }

    @Override
    public void getAccountInfoForResult(boolean showDialog, Activity context, boolean shouldValidateToken,
            OnAccountInfoResultListener listener) {
        VALog.i(TAG, "getAccountInfoForResult showDialog : " + showDialog
                + ", shouldValidateToken : " + shouldValidateToken);
        // When not logged in, the method returns without calling the listener and without touching
        // the fields, so the caller receives nothing.
        if (!AccountBase.getInstance().isLogin()) {
            // 账户未登录，需要登录后再获取account信息
            VALog.e(TAG, "SysAppOpenTokenPresenter, account not login return");
            return;
        }
        VALog.d(TAG, "SysAppOpenTokenPresenter, account is login");

        this.mShowDialog = showDialog;
        this.mActivity = context;
        this.mShouldValidateToken = shouldValidateToken;
        this.mOnAccountInfoResultListener = listener;
        // The endpoint family depends only on whether the account app supports the AIDL interface
        // with the new token.
        if (AccountUtils.isAccountAppSupportAIDLAndUseNewToken()) {
            requestByVivoToken();
        } else {
            requestByAuthToken();
        }
    }

    @Override
    public void unregisterListener() {
        VALog.d(TAG, "unregisterListener");
        // Responses still pending after this arrive but are dropped, because callBack checks the
        // listener when its runnable runs.
        mOnAccountInfoResultListener = null;
    }

    @Override
    public void onResponse(int status, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 when "stat" is absent, so such a response falls to the default branch
            // with the server's msg. A body that is not JSON throws and is reported as stat 13.
            int stat = jsonObject.optInt("stat");
            switch (stat) {
                case 200:
                    callBackSuccess(jsonObject);
                    break;
                case 441:
                case 20002:
                    callbackForVivoTokenInvalid(response);
                    break;
                default:
                    callBackStat(stat, jsonObject.optString("msg"));
                    break;
            }
        } catch (Exception e) {
            VALog.e(TAG, "", e);
            callBackFailed();
        }
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
        // errorCode and the exception are not passed on, so every transport failure looks the same
        // to the listener.
        callBackFailed();
    }
}
