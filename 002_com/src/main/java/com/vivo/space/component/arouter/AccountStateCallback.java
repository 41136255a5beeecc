/*
 * Login listener created by UserInfoServiceImpl.requestLogin. On any verification result, whatever
 * the state or flag, it hands LoginHelper the unregister handle its owner stored and removes that
 * registration.
 */
package com.vivo.space.component.arouter;

import account2.LoginHelper;
import account2.TokenVerifyListener;

final class AccountStateCallback implements TokenVerifyListener {
    final UserInfoServiceImpl owner;

    AccountStateCallback(UserInfoServiceImpl userInfoServiceImpl) {
        this.owner = userInfoServiceImpl;
    }

    @Override // account2.TokenVerifyListener
    public final void onTokenVerified(int state, boolean verified) {
        LoginHelper.getInstance().removeListener(UserInfoServiceImpl.getUnRegisterable(this.owner));
    }
}
