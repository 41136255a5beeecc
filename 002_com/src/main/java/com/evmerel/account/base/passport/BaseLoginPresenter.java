/*
 * Abstract presenter base for login pages, bound to a SimPwdLoginView.
 */
package com.evmerel.account.base.passport;

public abstract class BaseLoginPresenter extends BasePresenter {

    public BaseLoginPresenter(SimPwdLoginView view) {
        super(view);
    }

}
