package com.evmerel.account.base.common.absinterface;

/** The newer SDK's name for the account-change registration. */
public interface AccountChangeInterface extends com.evmerel.account.base.absinterface.AccountChangeInterface {
}
