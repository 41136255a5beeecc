/*
 * Implements the account-info interface with placeholder methods. Each one only passes its own
 * name to b_2.e and then returns the neutral value for its type. Actions such as login, removal
 * and updates change nothing. Every String getter returns null, and isLogin returns false.
 */
package com.evmerel.account.base.listenerimp;

import ai.b_2;

import android.app.Activity;

import com.evmerel.account.base.absinterface.AccountInfoInterface;

public class AccountInfoErrorImp implements AccountInfoInterface {

    private static final String TAG = "AccountInfoErrorImp";


	public void login(String pkgName, String notifyType, String loginJumpPage, Activity activity) {
		b_2.e(TAG, "login()...");
	}
	
	public void removeAccount() {
		b_2.e(TAG, "removeAccount()...");
	}
	
	public void updateAccountInfo(String infoKey, String infoValue) {
		b_2.e(TAG, "updateAccountInfo()...");
	}

	/**
	 * The infoKey is ignored, so every key reads as null here.
	 */
	public String getAccountInfo(String infoKey) {
		b_2.e(TAG, "getAccountInfo()...");
		return null;
	}
	public String getAccountNameType() {
		b_2.e(TAG, "getAccountNameType()...");
		return null;
	}

	public String getAccountRegionCode() {
		b_2.e(TAG, "getAccountRegionCode()...");
		return null;
	}

	public String getEmail() {
		b_2.e(TAG, "getEmail()...");
		return null;
	}
	public String getOpenid() {
		b_2.e(TAG, "getOpenid()...");
		return null;
	}

	public String getPhonenum() {
		b_2.e(TAG, "getPhonenum()...");
		return null;
	}
	
	public String getSignKey() {
		b_2.e(TAG, "getSignKey()...");
		return null;
	}
	
	public String getSk() {
		b_2.e(TAG, "getSk()...");
		return null;
	}

	public String getUserName() {
		b_2.e(TAG, "getUserName()...");
		return null;
	}
	
	public String getUuid() {
		b_2.e(TAG, "getUuid()...");
		return null;
	}

	public String getvivoToken() {
		b_2.e(TAG, "getvivoToken()...");
		return null;
	}
	
	/**
	 * Returning false makes callers that check login first, such as the passport presenters, stop
	 * before they build a request.
	 */
	public boolean isLogin() {
		b_2.e(TAG, "isLogin()...");
		return false;
	}

	/**
	 * The needEncrypt overloads log the same text as their no-argument versions, so the log cannot
	 * tell which overload ran.
	 */
	public String getEmail(boolean needEncrypt) {
		b_2.e(TAG, "getEmail()...");
		return null;
	}

	public String getPhonenum(boolean needEncrypt) {
		b_2.e(TAG, "getPhonenum()...");
		return null;
	}

	public String getUserName(boolean needEncrypt) {
		b_2.e(TAG, "getUserName()...");
		return null;
	}

}
