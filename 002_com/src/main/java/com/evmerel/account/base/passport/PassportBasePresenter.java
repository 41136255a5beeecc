/*
 * Abstract presenter base that binds a PassportView through BasePresenter.
 */
package com.evmerel.account.base.passport;

public abstract class PassportBasePresenter extends BasePresenter {
    public PassportBasePresenter(PassportView view) {
        super(view);
    }
}
