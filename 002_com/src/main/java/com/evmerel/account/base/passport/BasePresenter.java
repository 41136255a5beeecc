/*
 * Abstract presenter layer that passes its LoginView on to ModifyPwdPresenter.
 */
package com.evmerel.account.base.passport;

public abstract class BasePresenter extends ModifyPwdPresenter {

    public BasePresenter(LoginView view) {
        super(view);
    }
}
