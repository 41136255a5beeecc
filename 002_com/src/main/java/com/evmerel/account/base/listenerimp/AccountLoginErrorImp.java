/*
 * Implements the login-listener interface with two methods that only log their names. The listener
 * and the update flag are ignored, so no account updates are delivered.
 */
package com.evmerel.account.base.listenerimp;

import ai.b_2;

import com.evmerel.account.base.OnBBKAccountsUpdateListener;
import com.evmerel.account.base.absinterface.AccountLoginInterface;

public class AccountLoginErrorImp implements AccountLoginInterface {

	public static final String TAG = "AccountLoginErrorImp";
	
	public void registBBKAccountsUpdateListener(OnBBKAccountsUpdateListener accountLoginlistener, boolean update) {
		b_2.e(TAG, "registBBKAccountsUpdateListener()");
	}
	
	public void unRegistBBKAccountsUpdateListener(
			OnBBKAccountsUpdateListener accountLoginlistener) {
		b_2.e(TAG, "unRegistBBKAccountsUpdateListener()");
	}
}
