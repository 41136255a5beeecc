/*
 * Asks for an open token for an app id and turns the Bundle reply into a JSON string for an
 * OnAccountInfoRemouteResultListener. fillBundle sends only appId, under the command type
 * "getOpenTokenOversea". onResult reads the "stat" code and builds a map: on 200 it holds
 * partnerOpenid and openToken, otherwise stat and msg. For stat 20002 or 441 it may also start
 * password verification on the held activity. unregisterListener cancels the command and drops the
 * listener, after which onResult does nothing.
 */
package com.evmerel.account.base;

import android.app.Activity;
import android.os.Bundle;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.utils.AccountUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class OpenTokenOverseaRequest extends BaseCommand {
    public final String appId;
    public boolean shouldVerifyPassword;
    public WeakReference<Activity> activityRef;
    public OnAccountInfoRemouteResultListener listener;

    /**
     * shouldVerifyPassword is stored only with a non-null activity, so with a null activity it
     * stays false and no verification can start.
     */
    public OpenTokenOverseaRequest(boolean shouldVerifyPassword, String appId, Activity activity, OnAccountInfoRemouteResultListener listener) {
        if (activity != null) {
            this.shouldVerifyPassword = shouldVerifyPassword;
            // Weak reference, so the pending command does not keep the activity from being
            // collected.
            activityRef = new WeakReference<>(activity);
        }
        this.appId = appId;
        this.listener = listener;
    }

    @Override
    public final String getCommandType() {
        return "getOpenTokenOversea";
    }

    @Override
    public final void fillBundle(Bundle bundle) {
        bundle.putString("appId", appId);
    }

    @Override
    public final void unregisterListener() {
        cancel();
        listener = null;
    }

    @Override
    public final void onResult(String commandId, Bundle bundle) {
        if (listener == null) {
            return;
        }
        // A missing stat reads as 0, which falls into the generic error branch.
        final int stat = bundle.getInt("stat", 0);
        AccountLog.debug(tag, "callBack commandID:" + commandId + ", stat : " + stat);
        Map<String, String> dataMap = new HashMap<>();
        if (stat == 200) {
            dataMap.put("partnerOpenid", bundle.getString("partnerOpenid"));
            dataMap.put("openToken", bundle.getString("openToken"));
        } else if (stat == 20002 || stat == 441) {
            // Verification needs an activity that is still referenced and not finishing. Otherwise
            // only the error JSON is delivered.
            if (shouldVerifyPassword && activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                BBKAccountManager.getInstance(AccountBaseLib.getContext()).verifyPasswordInfo(1,
                        AccountBaseLib.getContext().getPackageName(), activityRef.get(), null);
            }
            dataMap.put("stat", String.valueOf(stat));
            dataMap.put("msg", bundle.getString("msg"));
        } else {
            dataMap.put("stat", String.valueOf(stat));
            dataMap.put("msg", bundle.getString("msg"));
        }
        // If jsonEnclose returns null, the listener gets a fixed JSON with stat "-8" and a
        // data-format-error message, so a registered listener is called once per result either
        // way.
        Object openTokenJson = AccountUtils.jsonEnclose(dataMap);
        if (openTokenJson != null) {
            listener.onAccountInfoResult(openTokenJson.toString());
        } else {
            listener.onAccountInfoResult("{" +
                    "\"stat\": \"-8\"," +
                    "\"msg\": \"数据格式错误\"" +
                    "}");
        }
    }
}
