/*
 * Fetches fresh account details from the passport server for a logged-in account and reports them
 * to one listener as a JSON string. getAccountInfoForResult stores the caller's settings and
 * listener in fields, then posts the current token, openid and optional region code. The anonymous
 * callback then reads that stored listener. A success response updates the shared
 * VivoAccountInfoProvider store and is repackaged. An invalid-token response is forwarded
 * unchanged. Every other outcome becomes a small stat/msg object.
 */
package com.evmerel.account.base.passport;

import ai.b_2;

import android.app.Activity;
import android.text.TextUtils;

import com.evmerel.account.base.OnAccountInfoResultListener;
import com.evmerel.account.base.abspresenter.AbsAccountInfoResultPresenter;
import com.evmerel.account.base.passport.constant.RequestUrlConstants;
import com.evmerel.account.base.passport.net.Method;
import com.evmerel.account.base.passport.net.RequestCallBack;
import com.evmerel.account.base.passport.net.RequestConnectManager;
import com.evmerel.account.base.passport.PassportUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 账号信息获取接口
 *
 */
public class AccountInfoResultPassportPresenter extends AbsAccountInfoResultPresenter {

    private final static String TAG = "AccountInfoResultPassportPresenter";

    /**
     * These four fields are overwritten on every call, so a second request before the first
     * answers redirects both responses to the newest listener.
     */
    private boolean mShowDialog;
    private boolean mShouldValidateToken;
    private OnAccountInfoResultListener mOnAccountInfoResultListener;
    private Activity mActivity;




    /**
     * This overload always asks for token validation by passing needVerify as true.
     */
    @Override
    public void getAccountInfoForResult(boolean showDialog, Activity activity,
                                        OnAccountInfoResultListener listener) {
        getAccountInfoForResult(showDialog, activity, true, listener);
    }

    @Override
    public void getAccountInfoForResult(boolean showDialog, Activity activity, boolean needVerify,
                                        final OnAccountInfoResultListener listener) {
        b_2.e(TAG, "getAccountInfoForResult showDialog : "
                + showDialog + ", shouldValidateToken : " + needVerify);
        // When no account is logged in, the method returns before storing the listener, so that
        // listener is never called at all, not even with an error.
        if (!VivoAccountInfoProvider.getInstance().isLogin()) {
            b_2.c(TAG, "SysAppOpenTokenPresenter, account not login return");
            return;
        }
        b_2.a(TAG, "SysAppOpenTokenPresenter, account is login");

        this.mShowDialog = showDialog;
        this.mActivity = activity;
        this.mShouldValidateToken = needVerify;
        this.mOnAccountInfoResultListener = listener;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vivotoken", VivoAccountInfoProvider.getInstance().getvivoToken());
        params.put("openid", VivoAccountInfoProvider.getInstance().getOpenid());
        // The region code is optional. If reading it throws, the exception is swallowed and the
        // request goes out without regionCode.
        try {
            if (!TextUtils.isEmpty(VivoAccountInfoProvider.getInstance().getAccountRegionCode())) {
                params.put("regionCode", VivoAccountInfoProvider.getInstance().getAccountRegionCode());
            }
        } catch (Exception e) {
        }

        RequestConnectManager.getInstance().request(Method.POST,
                RequestUrlConstants.ACCOUNT_GETTOKEN_URL, params, false, new RequestCallBack<String>() {
                    @Override
                    public void onResponse(String result, String wup) {
                        try {
                            JSONObject retJson = new JSONObject(result);
                            // optInt gives 0 when stat is missing or not a number. That case falls
                            // through to callBackStat with stat 0 and the msg text, which is empty
                            // if msg is also missing.
                            int stat = retJson.optInt("stat");
                            // Worked cases: stat 200 goes to callBackSuccess; stat 441 or 20002
                            // hands the raw server text to the listener; stat 500 with msg "x" is
                            // rewritten as {"stat":500,"msg":"x"}.
                            if (stat == 200) {
                                callBackSuccess(retJson);
                            } else if (stat == 441 || stat == 20002) {
                                callbackForVivoTokenInvalid(result);
                            } else {
                                String failed = retJson.optString("msg");
                                callBackStat(stat, failed);
                            }
                        } catch (Exception e) {
                            // A body that is not valid JSON, or an exception thrown from a
                            // callback path, is reported to the listener as the same stat 13
                            // network error used by onFailure.
                            b_2.d(TAG, "", e);
                            callBackFailed();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error) {
                        callBackFailed();
                    }
                });
    }

    /**
     * Returns the same URL that getAccountInfoForResult posts to.
     */
    protected String getAccountInfoNewTokenRequestUrl() {
        return RequestUrlConstants.ACCOUNT_GETTOKEN_URL;
    }

    @Override
    public void unregisterListener() {
        // After this call, responses still in flight reach callBack and are dropped silently.
        mOnAccountInfoResultListener = null;
    }

    /**
     * Every outcome path ends here. The listener is called only if it is still set.
     */
    private void callBack(String result) {
        if (mOnAccountInfoResultListener != null) {
            b_2.a(TAG, "callBackResult callback");
            mOnAccountInfoResultListener.onAccountInfoResult(result);
        }
    }

    /**
     * The server's own JSON is passed through unchanged, so the listener can read the 441 or 20002
     * stat itself.
     */
    private void callbackForVivoTokenInvalid(String result) {
        b_2.a(TAG, "callbackForVivoTokenInvalid");
        callBack(result);
    }

    private void callBackFailed() {
        b_2.a(TAG, "callBackFailed failed");
        // Stat 13 with a fixed Chinese message meaning network connection error covers both
        // transport failures and unparseable responses.
        callBackStat(13, "网络连接错误");
    }

    private void callBackStat(int stat, String msg) {
        b_2.a(TAG, "callBackStat stat:" + stat + ",failed: " + msg);
        // If building the JSON throws, the error is only logged and the listener gets no callback.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("stat", stat);
            jsonObject.put("msg", msg);
            callBack(jsonObject.toString());
        } catch (Exception e) {
            b_2.d(TAG, "", e);
        }
    }

    /**
     * optString returns an empty string for absent fields, so isNotEmpty skips them. A local value
     * is rewritten only when it differs from the stored one.
     */
    private void callBackSuccess(JSONObject json) {
        b_2.a(TAG, "callBackSuccess");
        String email = json.optString("email");
        String name = "";
        if (PassportUtils.isNotEmpty(email)) {
            if (!email.equals(VivoAccountInfoProvider.getInstance().getAccountInfo("email"))) {
                VivoAccountInfoProvider.getInstance().updateAccountInfo("email", email);
            }
            name = email;
        }
        String phoneNum = json.optString("phonenum");
        if (PassportUtils.isNotEmpty(phoneNum)) {
            if (!phoneNum.equals(VivoAccountInfoProvider.getInstance().getAccountInfo("phonenum"))) {
                VivoAccountInfoProvider.getInstance().updateAccountInfo("phonenum", phoneNum);
            }
            name = phoneNum;
        }
        String username = json.optString("name");
        if (PassportUtils.isNotEmpty(username)) {
            if (!username.equals(VivoAccountInfoProvider.getInstance().getAccountInfo("name"))) {
                VivoAccountInfoProvider.getInstance().updateAccountInfo("name", username);
            }
            name = username;
        }
        String sk = json.optString("sk");
        if (PassportUtils.isNotEmpty(sk)) {
            if (!sk.equals(VivoAccountInfoProvider.getInstance().getAccountInfo("sk"))) {
                VivoAccountInfoProvider.getInstance().updateAccountInfo("sk", sk);
            }
        }
        // openid and vivotoken come from the local store, not from the response, so they echo what
        // was sent in the request.
        String openid = VivoAccountInfoProvider.getInstance().getOpenid();
        HashMap<String, String> resultMap = new HashMap<String, String>();
        resultMap.put("username", name);
        resultMap.put("openid", openid);
        resultMap.put("phonenum", phoneNum);
        resultMap.put("email", email);
        resultMap.put("sk", sk);
        String vivotoken = VivoAccountInfoProvider.getInstance().getvivoToken();
        resultMap.put("vivotoken", vivotoken);
        JSONObject jsonObjectParam = PassportUtils.jsonEnclose(resultMap);
        callBack(jsonObjectParam.toString());
    }
}
