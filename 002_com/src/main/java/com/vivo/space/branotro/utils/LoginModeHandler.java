/*
 * Decides how a Branotro home screen proceeds with login and reports token-verification outcomes
 * back to its owner. handleExtremeMode either starts a tagged login, registers a verification
 * callback wrapped around this handler, or returns false so the caller handles login itself. The
 * static handleTokenVerifyResult takes the handler explicitly and uses its activity and
 * loginCallback to finish or to show an error toast.
 */
package com.vivo.space.branotro.utils;

import com.vivo.push.a0_2;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.ewarranty.utils.ShareActivityCallback;
import com.vivo.space.ewarranty.utils.UiUtil;

import account2.LoginHelper;
import ui.toast.ToastUtils;

public final class LoginModeHandler implements ExtremeModeCheck {
    private BranotroHomeActivity activity;
    private String fromPage;
    /**
     * Boxed flag: a null value counts as false in handleExtremeMode.
     */
    private Boolean needVerify;
    private LoginResultCallback loginCallback;


    public LoginModeHandler(BranotroHomeActivity activity, String fromPage,
                            LoginResultCallback loginCallback, Boolean needVerify) {
        this.activity = activity;
        this.fromPage = fromPage;
        this.needVerify = needVerify;
        this.loginCallback = loginCallback;
    }


    @Override
    public boolean handleExtremeMode() {
        BranotroHomeActivity target;
        // When a0_2.a() is false and an activity is set, login runs through LoginHelper tagged
        // "warranty_page".
        if (!a0_2.a() && (target = this.activity) != null) {
            UiUtil.logByLevel("LoginMode  mode deal", "LoginMode", "d");
            LoginHelper.getInstance().runWithTag(target, "warranty_page", target, fromPage);
            return true;
        } else if (needVerify != null && needVerify && activity != null) {
            UiUtil.logByLevel("login or LoginMode token verify", "LoginMode", "d");
            LoginHelper.getInstance().registerLoginCallback(activity, false, new ShareActivityCallback(this));
            return true;
        } else {
            // Returning false means nothing was started here, for example when needVerify is null
            // or false, or when activity is null.
            UiUtil.logByLevel("login or LoginMode not token verify", "LoginMode", "d");
            return false;
        }
    }


    /**
     * Code 200 syncs the system account and then finishes, 201 finishes without syncing, and any
     * other result shows the error toast and leaves the callback uncalled.
     */
    public static void handleTokenVerifyResult(LoginModeHandler handler, boolean isValid, int i) {
        UiUtil.logByLevel("login or LoginMode token verify  valid = " + isValid + "  code = " + i, "LoginMode", "d");
        // Both conditions must hold, so isValid false with code 200 still falls through to the
        // toast branch.
        if (isValid && i == 200) {
            LoginHelper.getInstance().syncSystemAccountInfo();
            handler.loginCallback.onLoginFinished();
        } else if (isValid && i == 201) {
            handler.loginCallback.onLoginFinished();
        } else {
            UiUtil.logByLevel("login or LoginMode token verify", "LoginMode", "d");
            ToastUtils.makeToastFromResource(handler.activity, R.string.space_branotro_login_error_toast, 0).show();
        }
    }
}
