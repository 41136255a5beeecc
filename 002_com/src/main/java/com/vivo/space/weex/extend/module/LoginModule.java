/*
 * Weex module that gives script access to the account. It starts the login flow from a
 * BaseWeexActivity host, tagged with a source string, and returns synchronously the login flag and
 * the stored account checksum and open id.
 */
package com.vivo.space.weex.extend.module;

import com.vivo.space.lib.utils.LogUtils;

import account2.UserInfoManager;
import account.LoginLauncher;

import com.vivo.push.a0_2;
import com.vivo.space.weex.core.BaseWeexActivity;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class LoginModule extends WXModule {
    private static final String TAG = "LoginModule";

    public static final String GLOBAL_EVENT_NAME_LOGIN = "LoginStatus";
    public static final String NATIVE_TO_JS_MAP_KEY_FOR_LOGIN_STATUS = "loginStatusKey";

    @JSMethod(uiThread = true)
    public void goToLogin(String loginPathTag) {
        LogUtils.verbose(TAG, "method goToLogin source=" + loginPathTag);
        if (mWXSDKInstance != null &&
                mWXSDKInstance.getContext() != null &&
                mWXSDKInstance.getContext() instanceof BaseWeexActivity) {
            // Login starts only for a BaseWeexActivity host, and the tag from script is passed
            // through unchanged.
            LoginLauncher.getInstance().startLogin(mWXSDKInstance.getContext(), loginPathTag, mWXSDKInstance.getContext(), null);
        }
    }

    /**
     * This runs off the UI thread and returns its value directly, so script gets the answer
     * without a callback.
     */
    @JSMethod(uiThread = false)
    public boolean isLogin() {
        return a0_2.b();
    }

    @JSMethod(uiThread = false)
    public String getAccountCheckSum() {
        return UserInfoManager.getInstance().getCheckSum();
    }

    @JSMethod(uiThread = false)
    public String getAccountOpenId() {
        return UserInfoManager.getInstance().getOpenId();
    }
}
