package com.vivo.space.utils;

import android.text.TextUtils;

import account2.UserInfoManager;

import com.vivo.space.jsonparser.data.AccountInfo;

/**
 * The signed-in account as the older screens ask for it. The account data is account2's
 * UserInfoManager (the user is known by the account's open id); the forum status line ("feeling")
 * is kept in the main preference file.
 */
public final class AccountManager2 {

    private static final AccountManager2 INSTANCE = new AccountManager2();
    private static final String KEY_FEELING = "feeling";
    private static final String KEY_FORM_HASH = "account_formhash";
    /** The profile the personal centre shows, kept under the keys its screens listen to. */
    private static final String KEY_GENDER = "account_gender";
    private static final String KEY_AGE = "account_age";
    private static final String KEY_CONSTELLATION = "account_constellation";
    private static final String KEY_LOCATION = "account_location";
    private static final String KEY_POINTS = "account_points";

    private AccountManager2() {
    }

    public static AccountManager2 getInstance() {
        return INSTANCE;
    }

    private static UserInfoManager account() {
        return UserInfoManager.getInstance();
    }

    public boolean isLogin() {
        return account().isLogin();
    }

    public String getOpenId() {
        return account().getOpenId();
    }

    public String getUserId() {
        return getOpenId();
    }

    public String getUid() {
        return getOpenId();
    }

    public String getLoginUserId() {
        return getOpenId();
    }

    /**
     * True when the user is signed in and id is theirs.
     */
    public boolean isCurrentUser(String id) {
        return isLogin() && !TextUtils.isEmpty(id) && TextUtils.equals(id, getUserId());
    }

    public boolean isLoginUser(String id) {
        return isCurrentUser(id);
    }

    public String getUserName() {
        return account().getUsername();
    }

    public String getAccountName() {
        return account().getSysAccountUsername();
    }

    /**
     * The bound phone number, masked.
     */
    public String getBoundInfo() {
        return account().getMaskPhoneNum();
    }

    public void setPhoneNum(String phoneNum) {
        account().setPhoneNum(phoneNum);
    }

    public String getAvatarUrl() {
        return account().getUserAvatar();
    }

    public void saveAvatarUrl(String url) {
        account().setUserAvatar(url);
    }

    public String getToken() {
        return account().getToken();
    }

    public String getAuthToken() {
        return getToken();
    }

    public int getLevel() {
        return account().getRawLevel();
    }

    public String getLevelTitle() {
        return account().getLevelName();
    }

    public String getFeeling() {
        return PreferenceHelper2.getInstance().getString(KEY_FEELING, "");
    }

    public String getSavedFeeling() {
        return getFeeling();
    }

    public void saveFeeling(String feeling) {
        PreferenceHelper2.getInstance().putString(KEY_FEELING, feeling);
    }

    public void setFeeling(String feeling) {
        saveFeeling(feeling);
    }

    /**
     * The forum's form hash of the signed-in user (sent with the forum's write requests), as the
     * user's own profile last gave it.
     */
    public String getFormHash() {
        return PreferenceHelper2.getInstance().getString(KEY_FORM_HASH, "");
    }

    public void saveFormHash(String formHash) {
        PreferenceHelper2.getInstance().putString(KEY_FORM_HASH, formHash);
    }

    /**
     * The signed-in user's account as last loaded (level, points, nickname, phone and profile), or
     * null when no one is signed in.
     */
    public AccountInfo getAccountInfo() {
        if (!isLogin()) {
            return null;
        }
        PreferenceHelper2 prefs = PreferenceHelper2.getInstance();
        AccountInfo info = new AccountInfo();
        info.setLevel(getLevel());
        info.setPoints(prefs.getInt(KEY_POINTS, -1));
        info.setNickName(getUserName());
        info.setPhone(getBoundInfo());
        info.setGender(prefs.getInt(KEY_GENDER, 0));
        info.setAge(prefs.getInt(KEY_AGE, 0));
        info.setConstellation(prefs.getString(KEY_CONSTELLATION, ""));
        info.setLocation(prefs.getString(KEY_LOCATION, ""));
        return info;
    }

    /** Keeps the signed-in user's loaded points and profile (its listeners hear each change). */
    public void saveAccountInfo(AccountInfo info) {
        PreferenceHelper2 prefs = PreferenceHelper2.getInstance();
        prefs.putInt(KEY_POINTS, info.getPoints());
        prefs.putInt(KEY_GENDER, info.getGender());
        prefs.putInt(KEY_AGE, info.getAge());
        prefs.putString(KEY_CONSTELLATION, info.getConstellation() == null ? "" : info.getConstellation());
        prefs.putString(KEY_LOCATION, info.getLocation() == null ? "" : info.getLocation());
    }

    /**
     * Forgets the account data kept on the phone.
     */
    public void clearAccount() {
        account().clearUserInfo();
        PreferenceHelper2.getInstance().remove(KEY_FEELING);
        PreferenceHelper2.getInstance().remove(KEY_FORM_HASH);
    }

    /**
     * Signs the user out (source 0: the older screens) and forgets the account data.
     */
    public void logout() {
        account().logOut2(0);
        PreferenceHelper2.getInstance().remove(KEY_FEELING);
        PreferenceHelper2.getInstance().remove(KEY_FORM_HASH);
    }
}
