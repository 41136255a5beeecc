/*
 * Abstract holder that keeps one GoogleOAuthHelper.Config2 listener for subclasses to reach.
 */
package com.evmerel.account.base.passport;

public abstract class CallbackHolder {

  public final GoogleOAuthHelper.Config2 listener;

  public CallbackHolder(GoogleOAuthHelper.Config2 listener) {
    this.listener = listener;
  }

}
