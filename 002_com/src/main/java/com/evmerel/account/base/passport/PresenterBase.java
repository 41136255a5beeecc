/*
 * Empty abstract base that gives presenters what DialogDismisser provides.
 */
package com.evmerel.account.base.passport;

public abstract class PresenterBase extends DialogDismisser {}
