/*
 * Keeps the bind screen and the randomNum from the last code request for the bind callbacks.
 * dismissDialog clears the screen so that late replies stop touching it.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.AccountBindPhoneActivity;

public final class AccountBindPresenter extends AccountBindPresenterBase {

  public String randomNum;
  public AccountBindPhoneActivity activity;

  public AccountBindPresenter(AccountBindPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void dismissDialog(BaseActivityPresenter presenter) {
    super.dismissDialog(presenter);
    this.activity = null;
  }


}
