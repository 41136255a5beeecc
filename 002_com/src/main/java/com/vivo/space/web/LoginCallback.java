/*
 * Bridge callback that starts an account login for the fragment when its current URL passes
 * WebSecUtils.isSecureDomain, the account package is new enough and no account is ready yet; the
 * passed value is not read.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;
import app.util.ApkUtils;
import com.vivo.space.lib.utils.LogUtils;
import security.WebSecUtils;
import account2.LoginHelper;

final class LoginCallback implements JsHandlerRegistry.ResultCallback {
    final WebFragment fragment;

    LoginCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object url) {
        WebFragment current = this.fragment;

        if (WebSecUtils.isSecureDomain(current.mCurrentUrl)) {
            // Below version code 24 of that package only a debug line is logged and no login is
            // tried.
            if (ApkUtils.getVersionCode("com.evmerel.account") < 24) {
                LogUtils.debug("WebFragment", "loginNoJump error because system account version is too low!");
            } else {
                try {
                    if (!LoginHelper.getInstance().isAccountReady()) {
                        LoginHelper.getInstance().runUntagged(current.getActivity(), current, "");
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("WebFragment", "loginNoJump error ", e);
                }
            }

        }
    }

}
