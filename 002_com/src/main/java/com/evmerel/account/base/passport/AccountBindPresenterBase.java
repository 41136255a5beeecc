/*
 * Empty abstract base that places the bind presenter under DialogDismisser.
 */
package com.evmerel.account.base.passport;

public abstract class AccountBindPresenterBase extends DialogDismisser {

}
