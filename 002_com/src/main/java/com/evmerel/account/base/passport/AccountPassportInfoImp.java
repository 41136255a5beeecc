/*
 * Implements the account-info interface on top of AccountPassportOperator. Getters read either the
 * whole stored account bundle or a single keyed value. login starts the passport login screen from
 * the caller's Activity. The needEncrypt getters prefer a stored masked value and otherwise derive
 * one from the plain value. getUserName chooses phone, email or name according to the stored
 * accountNameType.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.airbnb.lottie.b_2;
import com.evmerel.account.base.absinterface.AccountInfoInterface;
import com.evmerel.account.base.passport.data.AccountPassportOperator;
import com.evmerel.account.base.passport.manager.VivoAccountManager;
import com.evmerel.account.base.passport.PassportUtils;

public class AccountPassportInfoImp implements AccountInfoInterface {

    private static final String TAG = "AccountPassportInfoImp";
    /**
     * Created lazily under a class lock. The volatile keyword makes the finished instance visible
     * to other threads.
     */
    private static volatile AccountPassportInfoImp INSTANCE;
    private AccountPassportOperator mAccountPassportOperator;

    private AccountPassportInfoImp() {
        mAccountPassportOperator = AccountPassportOperator.getInstance();
    }

    public static AccountInfoInterface getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountPassportInfoImp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountPassportInfoImp();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void login(String packageName, String fromDetail, String loginJumpActivity, Activity fromActivity) {
        Bundle bundle = new Bundle();
        //接入方包名
        bundle.putString("loginpkgName", packageName);
        //统计key
        bundle.putString("fromDetail", fromDetail);
        //调用该方法的
        bundle.putString("fromcontext", fromActivity.toString());
        //登录跳转地址
        bundle.putString("loginJumpPage", loginJumpActivity);
        Intent intent = new Intent(fromActivity, PassportUtils.getLoginActivity());
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

    @Override
    public void removeAccount() {
        VivoAccountManager.getInstance().removeAccount();
    }

    @Override
    public String getvivoToken() {
        // A null bundle means no account is stored, so the token is null. isLogin relies on the
        // same condition.
        BaseBundle bundle = mAccountPassportOperator.getAccounts();
        String vivoTokenKey = "vivotoken";
        return bundle != null ? bundle.getString(vivoTokenKey) : null;
    }

    @Override
    public String getOpenid() {
        BaseBundle bundle = mAccountPassportOperator.getAccounts();
        String openidKey = "openid";
        return bundle != null ? bundle.getString(openidKey) : null;
    }

    @Override
    public String getSignKey() {
        // Always null in this implementation.
        return null;
    }

    @Override
    public String getSk() {
        return mAccountPassportOperator.getAccountInfo("sk");
    }

    @Override
    public String getAccountRegionCode() {
        return mAccountPassportOperator.getAccountInfo("regionCode");
    }

    @Override
    public String getUuid() {
        return mAccountPassportOperator.getAccountInfo("uuid");
    }

    @Override
    public String getAccountInfo(String infoKey) {
        return mAccountPassportOperator.getAccountInfo(infoKey);
    }

    @Override
    public String getAccountNameType() {
        return mAccountPassportOperator.getAccountInfo("accountNameType");
    }

    /**
     * The plain getters delegate with needEncrypt false, so they return unmasked values.
     */
    @Override
    public String getUserName() {
        return getUserName(false);
    }

    @Override
    public String getEmail() {
        return getEmail(false);
    }

    @Override
    public String getPhonenum() {
        return getPhonenum(false);
    }

    @Override
    public boolean isLogin() {
        BaseBundle bundle = mAccountPassportOperator.getAccounts();
        return bundle != null;
    }

    @Override
    public void updateAccountInfo(String key, String value) {
        // Empty or null keys and values are ignored, so a stored value cannot be cleared through
        // this method.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            mAccountPassportOperator.updateAccountInfo(key, value);
        }
    }

    @Override
    public String getEmail(boolean needEncrypt) {
        String email = mAccountPassportOperator.getAccountInfo("email");
        if (!needEncrypt) {
            return email;
        }
        // A stored encryptEmail wins. Only when it is empty is a value computed from the plain
        // email with b_2.c. The phone path follows the same rule with encryptPhone and b_2.d.
        String encryptEmail = mAccountPassportOperator.getAccountInfo("encryptEmail");
        if (TextUtils.isEmpty(encryptEmail)) {
            encryptEmail = b_2.c(email);
        }
        return encryptEmail;
    }

    @Override
    public String getPhonenum(boolean needEncrypt) {
        String phone = mAccountPassportOperator.getAccountInfo("phonenum");
        if (!needEncrypt) {
            return phone;
        }
        String encryptPhone = mAccountPassportOperator.getAccountInfo("encryptPhone");
        if (TextUtils.isEmpty(encryptPhone)) {
            encryptPhone = b_2.d(phone);
        }
        return encryptPhone;
    }

    @Override
    public String getUserName(boolean needEncrypt) {
        // An empty or unrecognised accountNameType yields "" rather than null. The name branch
        // ignores needEncrypt and always returns the stored name.
        String accountNameType = getAccountNameType();
        if (PassportUtils.isNotEmpty(accountNameType)) {
            if (accountNameType.equals("phonenum")) {
                return getPhonenum(needEncrypt);
            } else if (accountNameType.equals("email")) {
                return getEmail(needEncrypt);
            } else if (accountNameType.equals("name")) {
                return mAccountPassportOperator.getAccountInfo("name");
            }
        }
        return "";
    }
}
