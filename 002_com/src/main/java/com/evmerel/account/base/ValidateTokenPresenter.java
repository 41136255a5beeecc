/*
 * Sends a token check to the account server and turns the answer into one dispatch through
 * CallbackDispatcher. validate stores the listener and posts the form through
 * RequestConnectManager. The answer arrives on a pool thread, and CallbackDispatcher moves it to
 * the main thread. unregisterListener clears the shared listener field, so a late answer is only
 * logged.
 */
package com.evmerel.account.base;

import android.app.Activity;
import android.os.Bundle;

import com.evmerel.account.base.listener.UnRegisterble;
import com.evmerel.account.base.net.Method;
import com.evmerel.account.base.net.RequestCallBack;
import com.evmerel.account.base.net.RequestConnectManager;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Asks the account server whether a token is valid; the listener hears the server's stat and msg,
 * with the answer's fields on success (stat 200). Network and parse failures give stat 13.
 */
public final class ValidateTokenPresenter implements UnRegisterble, RequestCallBack {
    private static final String TAG = "ValidateTokenPresenter";
    private static final String VALIDATE_TOKEN_URL = "https://account.example/auth/user/validateToken";

    public OnUserInfoReceiveListener listener;

    public final void validate(String pkgName, String appId, String token, Activity activity, OnUserInfoReceiveListener listener) {
        AccountLog.debug(TAG, "validate token, pkgName : " + pkgName + ", appId : " + appId);
        // The listener sits in a field that is read only when the answer arrives, so a second
        // validate before the first answers sends both answers to the newer listener.
        this.listener = listener;
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", token);
        map.put("appId", appId);
        map.put("pkgName", pkgName);
        map.put("regionCode", AccountBase.getInstance().getAccountRegionCode());
        // The true flag adds the SDK's common parameters; this object's callbacks then run on the
        // pool thread, not the main thread.
        RequestConnectManager.getInstance().request(Method.POST, VALIDATE_TOKEN_URL, map, true, this);
    }

    @Override
    public final void onResponse(int status, String response) {
        try {
            // A body that is not a JSON object throws here and ends in the catch with stat 13.
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-numeric stat reads as 0 and is dispatched as it is.
            int stat = jsonObject.optInt("stat");
            String msg = jsonObject.optString("msg");
            Bundle bundle = null;
            // Only stat 200 copies fields, all as strings: {"stat":200,"msg":"ok","openid":"x"}
            // gives stat "200", msg "ok" and openid "x"; any other stat dispatches a null bundle.
            if (stat == 200) {
                bundle = new Bundle();
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    bundle.putString(key, jsonObject.optString(key));
                }
            }
            CallbackDispatcher.dispatch(stat, msg, listener, bundle);
        } catch (Exception e) {
            AccountLog.error(TAG, "", e);
            CallbackDispatcher.dispatch(13, "网络连接错误", listener, null);
        }
    }

    @Override
    public final void onFailure(int errorCode, Exception e) {
        AccountLog.error(TAG, "validate token failed : " + errorCode);
        // A non-200 HTTP status and a transport failure give the same stat 13 and message;
        // errorCode reaches only the log.
        CallbackDispatcher.dispatch(13, "网络连接错误", listener, null);
    }

    @Override
    public final void unregisterListener() {
        AccountLog.debug(TAG, "unregisterListener");
        listener = null;
    }
}
