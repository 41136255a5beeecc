/*
 * Finds out whether the signed-in account has a bound email and reports the answer as a JSON
 * string of stat and msg. retrieveAccountInfo may answer from the cached retrievedinfo flag, and
 * fails with 35 when no uuid is stored. Otherwise it sends the uuid and token through
 * AccountHttpClient with itself as callback. onSuccess leads to handleResponse, and a parse error
 * or onFailure gives 13. A 200 response updates the cached flag and email, and every outcome goes
 * through callBackStat, which posts to the main handler.
 */
package com.evmerel.account.base;

import android.text.TextUtils;

import com.evmerel.account.base.listener.UnRegisterble;
import com.evmerel.account.base.utils.AccountUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description : 找回信息获取presenter
 */

public class RetrievedInfoPresenter implements HttpCallback, UnRegisterble {

    private final String TAG = "RetrievedInfoPresenter";

    /**
     * Replaced on each retrieveAccountInfo call and cleared by unregisterListener.
     */
    public OnRetrievedInfoListener listener;

    /**
     * 获取找回信息标识
     */
    private final String KEY_RETRIEVED = "retrievedinfo";

    /**
     * 密码找回方式服务端接口名
     */
    private final String PASSWORD_RETRIEVE_SERVER_URL = "https://usrsys.example/v2/main/user/show";

    /**
     * 开始获取找回信息
     * @param listener
     */
    public void retrieveAccountInfo(OnRetrievedInfoListener listener) {
        AccountLog.info(TAG, "start retrieved account info");
        this.listener = listener;

        // The cached answer is used only when the flag is true and an email is stored, and then
        // only when the token or openid is empty or AIDL is unsupported; otherwise the request
        // still goes out.
        if ("true".equals(AccountInfo2.getInstance().getAccountInfo(KEY_RETRIEVED)) && AccountUtils.isNotEmpty(AccountInfo2.getInstance().getEmail(false))) {

            if (TextUtils.isEmpty(AccountInfo2.getInstance().getvivoTokenNew()) || !AccountUtils.isAccountAppSupportAIDL() || TextUtils.isEmpty(AccountInfo2.getInstance().getOpenid())) {
                AccountLog.info(TAG, "account info is complete");
                callBackStat(34, "true");
                return;
            }
        }

        if (TextUtils.isEmpty(AccountInfo2.getInstance().getUuid())) {
            AccountLog.warning(TAG, "retrieved account: no uuid error");
            String msg = "uuid does not exist";
            AccountLog.info(TAG, "retrieved account request failed, state:35, msg:" + msg);
            callBackStat(35, msg);
        } else {
            AccountLog.info(TAG, "start retrieved account request");
            Map<String, String> params = new HashMap<String, String>();
            params.put("uuid", AccountInfo2.getInstance().getUuid());
            params.put("vivotoken", AccountInfo2.getInstance().getvivoToken());
            AccountHttpClient httpClient = AccountHttpClient.getInstance();
            httpClient.request(PASSWORD_RETRIEVE_SERVER_URL, params, this);
        }
    }

    @Override
    public final void onSuccess(int state, String response)  {
        try {
            JSONObject responseJson = new JSONObject(response);
            handleResponse(responseJson);

        } catch (Exception e) {
            AccountLog.error(TAG, "", e);
            String msg = "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef";
            AccountLog.info(TAG, "retrieved account request failed, state:13, msg:" + msg);
            callBackStat(13, msg);
        }
    }

    @Override
    public final void onFailure(int state, Exception exp) {
        String msg = "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef";
        AccountLog.info(TAG, "retrieved account request failed, state:13, msg:" + msg);
        callBackStat(13, msg);
    }

    /**
     * 解析response结果
     * @param stateJson
     */
    public final void handleResponse(JSONObject stateJson){
        // optInt yields 0 for a missing or non-numeric stat, which falls to the default branch and
        // reports 35.
        int state = stateJson.optInt("stat");
        AccountLog.info(TAG, "retrieved account request success, state:" + state);
        switch (state){
            case 200:
                String email = stateJson.optString("email");
                String upemail = stateJson.optString("upemail");
                // For example, upemail of 0 or an empty email stores false and reports 34 with msg
                // false; any other 200 response stores the email and true and reports 34 with msg
                // true.
                if("0".equals(upemail) || TextUtils.isEmpty(email)){
                    //未绑定邮箱
                    AccountLog.info(TAG, "email was not bound");
                    AccountInfo2.getInstance().accountInfoInterface.updateAccountInfo(KEY_RETRIEVED, "false");
                    callBackStat(34, "false");
                }else{
                    //已绑定邮箱
                    AccountLog.info(TAG, "email is already bound");
                    AccountInfo2.getInstance().accountInfoInterface.updateAccountInfo("email", email);
                    AccountInfo2.getInstance().accountInfoInterface.updateAccountInfo(KEY_RETRIEVED, "true");
                    callBackStat(34, "true");
                }
                break;
            case 400:
            case 441:
            case 20002:
                // account invalid info
                String responseData = stateJson.toString();
                // These states pass the whole response, as text, under stat 23.
                callBackStat(23, responseData);
                break;
            default:
                responseData = stateJson.optString("msg");
                callBackStat(35, responseData);
                break;
        }
    }

    public final void callBackStat(int stat, String msg) {
        AccountLog.info(TAG, "callBackStat , state:" + stat + ", msg:" + msg);
        try {
            JSONObject stateJson = new JSONObject();
            // For example, stat 34 and msg true give {"stat":34,"msg":"true"}; if building the
            // JSON fails, only a log remains and nothing is posted.
            stateJson.put("stat", stat);
            stateJson.put("msg", msg);

            final String retrievedJson = stateJson.toString();
            MainHandler.getHandler().post(new SaveClickListener(this, retrievedJson));
        } catch (Exception e) {
            AccountLog.error(TAG, "", e);
        }
    }

    @Override
    public void unregisterListener() {
        //取消注册监听器
        AccountLog.info(TAG, "unregister retrieved account info listener");
        this.listener = null;
    }
}
