/*
 * Keeps IdentifyVerifyActivity and the randomNum from the last code request for the verify
 * callbacks. dismissDialog nulls the activity so later replies are ignored.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.IdentifyVerifyActivity;

public final class IdentifyVerifyPresenter extends IdentifyVerifyPresenterBase {

  public String randomNum;
  public IdentifyVerifyActivity activity;

  public IdentifyVerifyPresenter(IdentifyVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void dismissDialog(BaseActivityPresenter presenter) {
    super.dismissDialog(presenter);
    this.activity = null;
  }

}
