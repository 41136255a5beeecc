/*
 * Implements AccountInfoInterface on top of the shared PassportOperator store. The logged-in
 * account Bundle supplies openid and token, getTokenFor reads single values, and updateAccountInfo
 * inserts or updates per-openid key/value rows through the content resolver. login picks a login
 * activity by region and loginfromcode. removeAccount asks the server to remove the account when
 * openid and token exist, then clears the local accounts and notifies listeners. Several interface
 * methods return a fixed false or null, and one lazily created instance is shared through
 * getInstance.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.common.absinterface.AccountInfoInterface;
import com.evmerel.account.base.passport.activity.GoogleOauthLoginActivity;
import com.evmerel.account.base.passport.activity.LoginActivity;
import com.evmerel.account.base.passport.activity.LoginActivityOverSeas;
import com.evmerel.account.base.passport.activity.LoginMsgVerifyActivity;

import java.util.HashMap;
import java.util.UUID;

public final class VivoAccountInfoProvider implements AccountInfoInterface {
  public final PassportOperator accountStore = PassportOperator.getInstance();
  /**
   * Volatile so that the double-checked creation in getInstance publishes a fully built object to
   * other threads.
   */
  public static volatile VivoAccountInfoProvider instance;

  public static VivoAccountInfoProvider getInstance()
  {
    if(instance == null)
    {
      synchronized (VivoAccountInfoProvider.class) {
        // The second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if(instance == null) {
          instance = new VivoAccountInfoProvider();
        }
      }
    }
    return instance;
  }

  @Override
  public boolean popUpWinLogin(Activity act, String loginjumpPage, String logoutToken, int loginfromcode, Bundle openidtoken, Bundle extendinfo) {
    return false;
  }

  @Override
  public boolean popUpWinLogin(Context act, String loginjumpPage, String logoutToken, int loginfromcode, Bundle openidtoken, Bundle extendinfo) {
    return false;
  }

  /**
   *  判断应用是否已登录
   */
  @Override
  public boolean isLogin()
  {
    // Logged in means only that the store returns an account Bundle; its contents are not checked.
    if(accountStore.getAccounts() != null)
    {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   *  获取当前登录账户的openid
   */
  @Override
  public String getOpenid()
  {
    // Null when no account is stored.
    String openid = null;
    Bundle accounts = accountStore.getAccounts();
    if(accounts != null)
    {
      openid = accounts.getString("openid");
    }
    return openid;
  }

  /**
   * 获取当前登录账户的vivotoken
   */
  @Override
  public String getvivoToken()
  {
    String vivotoken = null;
    Bundle accounts = accountStore.getAccounts();
    if(accounts != null)
    {
      vivotoken = accounts.getString("vivotoken");
    }
    return vivotoken;
  }

  @Override
  public String getvivoTokenNew() {
    return null;
  }

  /**
   * 查询登录账号信息
   */
  @Override
  public String getAccountInfo(String infoKey){
    return accountStore.getTokenFor(infoKey);
  }
  /**
   * 更新账号信息
   */
  @Override
  public void updateAccountInfo(String infoKey, String infoValue){
    // An empty key or value is ignored.
    if(TextUtils.isEmpty(infoKey) || TextUtils.isEmpty(infoValue)) return;
    Bundle accounts = accountStore.getAccounts();
    // With no account Bundle, the store's accounts are removed and nothing is written.
    if (accounts == null) {
      accountStore.removeAccounts();
    } else {
      String openid = accounts.getString("openid");
      // Inserts when the store has no non-empty value for this openid and key, and otherwise
      // updates the row matched by account_key under the openid path. For example, the first email
      // write inserts a row and the second updates it.
      if (TextUtils.isEmpty(accountStore.queryValue(openid, infoKey))) {
        ContentValues values = new ContentValues();
        values.put("openid", openid);
        values.put("account_key", infoKey);
        values.put("account_value", infoValue);
        accountStore.resolver.insert(ProviderConfig.getInstance().valueUri, values);
      } else {
        ContentValues values = new ContentValues();
        values.put("account_value", infoValue);
        accountStore.resolver.update(
            ProviderConfig.getInstance().valueUri.buildUpon().appendPath(openid).build(), values,
            "account_key=?", new String[]{infoKey});
      }
    }
  }

  /**
   *  跳出登录界面
   */
  @Override
  public void login(String loginpkgName, String fromDetail, String loginfromcode,Activity act) {
    Bundle bundle=new Bundle();
    bundle.putString("loginpkgName", AccountBaseLib.getContext().getPackageName());
    bundle.putString("fromDetail", fromDetail);
    bundle.putString("fromcontext", act.toString());
    bundle.putString("loginJumpPage", loginfromcode);
    Intent intent = null;
    Class<?> mTarget = null;
    // Overseas builds open GoogleOauthLoginActivity for code 4 and LoginActivityOverSeas
    // otherwise. Elsewhere, code 3 opens LoginActivity and any other code opens
    // LoginMsgVerifyActivity, so "3" overseas still opens LoginActivityOverSeas.
    if(RegionConfig.isOverseas()){
      if("4".equals(loginfromcode)){
        mTarget = GoogleOauthLoginActivity.class;
      }else{
        mTarget = LoginActivityOverSeas.class;
      }
    }else if("3".equals(loginfromcode)){
      mTarget = LoginActivity.class;
    }else{
      mTarget = LoginMsgVerifyActivity.class;
    }
    intent = new Intent(act, mTarget);
    intent.putExtras(bundle);
    act.startActivity(intent);
  }

  @Override
  public void loginForRpk(String loginpkgName, String fromDetail,
      String loginfromcode, String applicationPkgName, Activity act) {
    // Opens the same screens as login.
    login(loginpkgName, fromDetail, loginfromcode,act);
  }

  /**
   *  退出登录
   */
  @Override
  public void removeAccount()
  {
    AccountManager2 accountManager = AccountManager2.getInstance();
    PassportLog.info("VivoAccountManager", "removeAccount start");
    String openid = getInstance().getOpenid();
    String vivoToken = getInstance().getvivoToken();
    // The server call is made only when both openid and token exist; the local removal and change
    // notice below happen in every case.
    if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(vivoToken)) {
      HashMap<String, String> params = new HashMap<>();
      UrlParamUtils.putIfNotEmpty(params, "openid", openid);
      UrlParamUtils.putIfNotEmpty(params, "vivotoken", vivoToken);
      // A random 32-character hex string: a UUID with its dashes removed.
      UrlParamUtils.putIfNotEmpty(params, "secretUUID", UUID.randomUUID().toString().replace("-", ""));
      RequestHelper requestHelper = RequestHelper.getInstance();
      requestHelper.request(UrlConstants.REMOVE_ACCOUNT, params, new RemoveAccountCallback());
    }
    accountManager.passportOperator.removeAccounts();
    AccountManager2.notifyAccountChanged("", 1);
  }

  //获取用户信息
  @Override
  public String getUserName() {
      return getUserName(false);
  }

  @Override
  public String getUserName(boolean encry){
    // Returns an empty string, not null, when accountNameType is missing or is none of phonenum,
    // email or name.
    String value = "";
    String userId=accountStore.getTokenFor("accountNameType");
    if(!TextUtils.isEmpty(userId))
    {
      // For phonenum and email, the encry flag is passed on and picks the encrypted stored value.
      if(userId.equals("phonenum"))
      {
        value =  getPhonenum(encry); //手机号码
      }
      else if(userId.equals("email"))
      {
        value =  getEmail(encry); //邮箱地址
      }
      else if(userId.equals("name"))
      {
        value = accountStore.getTokenFor("name");
      }
    }
    return value;
  }


  /**
   *   查询登录账号账号类型
   */
  @Override
  public String getAccountNameType()
  {
    return accountStore.getTokenFor("accountNameType");
  }

  //SK
  @Override
  public String getSk()
  {
    return accountStore.getTokenFor("sk");
  }

  //uuid
  @Override
  public String getUuid()
  {
    return accountStore.getTokenFor("uuid");
  }

  //邮箱
  @Override
  public String getEmail() {
      return getEmail(false);
  }

  //手机号
  @Override
  public String getPhonenum() {
      return getPhonenum(false);
  }

  //获取加密邮箱地址
  @Override
  public String getEmail(boolean encry){
    String email = accountStore.getTokenFor("email");
    // The plain value is always read first, and with encry the encryptEmail value replaces it.
    if(encry){
      email = accountStore.getTokenFor("encryptEmail");
    }

    return email;
  }
  //获取加密手机号码
  @Override
  public String getPhonenum(boolean encry){
    String phonenum = accountStore.getTokenFor("phonenum");
    // Same rule as getEmail: with encry, encryptPhone replaces the plain number.
    if(encry){
      phonenum = accountStore.getTokenFor("encryptPhone");
    }
    return phonenum;
  }

  //账号地区
  @Override
  public String getAccountRegionCode() {
    return accountStore.getTokenFor("regionCode");
  }

  @Override
  public String getAccountRole() {
    return null;
  }

  @Override
  public String getVivoId() {
    return null;
  }

  @Override
  public String getSignKey() {
    return null;
  }
}
