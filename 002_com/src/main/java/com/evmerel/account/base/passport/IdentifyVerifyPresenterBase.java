/*
 * Empty abstract base that places the identity verify presenter under DialogDismisser.
 */
package com.evmerel.account.base.passport;

public abstract class IdentifyVerifyPresenterBase extends DialogDismisser {

}
