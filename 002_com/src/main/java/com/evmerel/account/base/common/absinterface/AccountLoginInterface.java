package com.evmerel.account.base.common.absinterface;

/** The newer SDK's name for the accounts-update registration. */
public interface AccountLoginInterface extends com.evmerel.account.base.absinterface.AccountLoginInterface {
}
