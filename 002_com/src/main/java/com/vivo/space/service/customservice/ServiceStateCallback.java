package com.vivo.space.service.customservice;

import account2.LoginHelper;
import account2.TokenVerifyListener;

/**
 * Removes the state listener from the login helper once the token check reports back.
 */
final class ServiceStateCallback implements TokenVerifyListener {
    private final CouponTipController.ServiceCallback.StateCallback outer;

    ServiceStateCallback(CouponTipController.ServiceCallback.StateCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onTokenVerified(int code, boolean success) {
        var cb = outer.callback;
        var ctrl = cb.controller;
        var listener = CouponTipController.getStateListener(ctrl);
        LoginHelper.getInstance().removeListener(listener);
    }
}
