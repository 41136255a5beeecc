/*
 * Routes two kinds of callback to one target. A real-name verify result reruns the share intent on
 * an AbsShareActivity, and a token check passes its validity and request code to LoginModeHandler.
 */
package com.vivo.space.ewarranty.utils;

import com.vivo.space.branotro.utils.LoginModeHandler;

import com.vivo.space.forum.share.activity.AbsShareActivity;

import account2.TokenVerifyListener;
import app.realname.RealNameVerifier;

public final class ShareActivityCallback implements TokenVerifyListener, RealNameVerifier.VerifyResultCallback {

    /**
     * Must be of the type the fired callback casts it to, or a ClassCastException results.
     */
    public final Object target;

    public ShareActivityCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onVerifyResult(int result) {
        AbsShareActivity.handleShareIntent((AbsShareActivity) target);
    }

    @Override
    public void onTokenVerified(int what, boolean isValid) {
        LoginModeHandler.handleTokenVerifyResult((LoginModeHandler) target, isValid, what);
    }
}
