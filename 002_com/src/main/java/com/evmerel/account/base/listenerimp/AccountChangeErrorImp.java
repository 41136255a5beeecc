/*
 * Implements the account-change interface with methods that do nothing but pass their own name,
 * under this class's tag, to b_2.e.
 */
package com.evmerel.account.base.listenerimp;

import ai.b_2;

import android.app.Activity;

import com.evmerel.account.base.OnAccountsChangeListener;
import com.evmerel.account.base.absinterface.AccountChangeInterface;

public class AccountChangeErrorImp implements AccountChangeInterface {

    private static final String TAG = "AccountChangeErrorImp";



	/**
	 * The listener is neither stored nor called, so registering here never produces change
	 * notifications, and unregistering has nothing to remove.
	 */
	public void registerOnAccountsChangeListeners(OnAccountsChangeListener accountChangelistener) {
		b_2.e(TAG, "registerOnAccountsChangeListeners()");
	}
	
	public void unRegisterOnAccountsChangeListeners(OnAccountsChangeListener accountChangelistener) {
		b_2.e(TAG, "unRegisterOnAccountsChangeListeners()");
	}
	
	public void accountLoginForExternalApp(String callPkgName, String fromDetail, String loginJumpPage, Activity fromActivity) {
		b_2.e(TAG, "accountLoginForExternalApp()");
	}
}
