/*
 * On any token-verification result, whatever the code or verified flag, removes the controller's
 * unregister listener from LoginHelper, so it is detached after the first callback.
 */
package com.vivo.space.shop.comment;

import account2.LoginHelper;
import account2.TokenVerifyListener;

final class CommentSwitchListener implements TokenVerifyListener {

    final CommentPageController controller;

    CommentSwitchListener(CommentPageController controller) {
        this.controller = controller;
    }

    @Override
    public final void onTokenVerified(int code, boolean verified) {
        LoginHelper.getInstance().removeListener(CommentPageController.getUnRegisterListener(this.controller));
    }
}
