/*
 * Token verification listener tied to one OutGiftLayout that passes that layout, the success flag
 * and the return code on to OutGiftLayout$requestCoupons$1.c.
 */
package com.vivo.space.ui.floatingwindow;

import account2.TokenVerifyListener;

public final class CouponRequestCallback implements TokenVerifyListener {

    public final OutGiftLayout outGiftLayout;

    public CouponRequestCallback(OutGiftLayout outGiftLayout) {
        this.outGiftLayout = outGiftLayout;
    }

    @Override
    public final void onTokenVerified(int retCode, boolean success) {
        OutGiftLayout$requestCoupons$1.c(outGiftLayout, success, retCode);
    }
}
