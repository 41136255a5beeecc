/*
 * Holds a user's session values (cookie, web cookies, open id, token) and profile fields such as
 * nickname, avatar, age, location and level as a mutable bean extending BaseItem. Every setter
 * stores its argument unchanged and every getter returns the stored value, with no validation or
 * copying.
 */
package com.vivo.space.core.utils.login.data;

import com.vivo.space.core.jsonparser.data.BaseItem;

public class UserInfo extends BaseItem {
    /**
     * Fixed so that serialized instances stay readable across builds as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -8895719321294754463L;
    private String mCookie;
    /**
     * Spelled mWebCooikes throughout, including its getter, setter and the toString label, so
     * renaming it means changing all of them together.
     */
    private String mWebCooikes;
    private String mOpenId;
    private String mToken;
    private String mAdminId;
    private String mNickName;
    private String mUserAvatar;
    private String mFeeling;
    /**
     * Defaults to false, and mAge to 0, until a setter runs; every String field starts as null.
     */
    private boolean mSetNickEnabled;
    private int mAge;
    private String mConstellation;
    private String mLocation;
    private String mLevel;
    private String mLevelName;

    public String getAdminId() {
        return mAdminId;
    }

    public int getAge() {
        return mAge;
    }

    public String getConstellation() {
        return mConstellation;
    }

    public String getCookie() {
        return mCookie;
    }

    public String getFeeling() {
        return mFeeling;
    }


    public String getLevel() {
        return mLevel;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getOpenId() {
        return mOpenId;
    }

    /**
     * This boolean getter uses the get prefix rather than is, matching setSetNickEnabled.
     */
    public boolean getSetNickEnabled() {
        return mSetNickEnabled;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public String getWebCooikes() {
        return mWebCooikes;
    }

    public void setAdminId(String data) {
        mAdminId = data;
    }

    public void setAge(int data) {
        mAge = data;
    }

    public void setConstellation(String information) {
        mConstellation = information;
    }

    public void setCookie(String data) {
        mCookie = data;
    }

    public void setFeeling(String data) {
        mFeeling = data;
    }


    public void setLevel(String level) {
        mLevel = level;
    }

    public void setLevelName(String levelName) {
        mLevelName = levelName;
    }

    public void setLocation(String information) {
        mLocation = information;
    }

    public void setNickName(String user) {
        mNickName = user;
    }

    public void setOpenId(String data) {
        mOpenId = data;
    }

    public void setSetNickEnabled(boolean enabled) {
        mSetNickEnabled = enabled;
    }

    public void setToken(String data) {
        mToken = data;
    }

    public void setUserAvatar(String avatar) {
        mUserAvatar = avatar;
    }

    public void setWebCooikes(String data) {
        mWebCooikes = data;
    }

    @Override
    public String toString() {
        // Prints every field, including mCookie and mToken, exactly as stored; null fields print
        // as null, and mNickName appears under the label mUserName rather than its own name.
        return new StringBuilder("UserInfo{mCookie='").append(mCookie).append("', mWebCooikes='")
                .append(mWebCooikes).append("', mOpenId='").append(mOpenId).append("', mToken='").append(mToken)
                .append("', mAdminId='").append(mAdminId).append("', mUserName='").append(mNickName)
                .append("', mUserAvatar='").append(mUserAvatar).append("', mFeeling='").append(mFeeling)
                .append("', mSetNickEnabled=").append(mSetNickEnabled).append(", mAge=").append(mAge)
                .append(", mConstellation='").append(mConstellation).append("', mLocation='").append(mLocation)
                .append("', mLevel='").append(mLevel).append("', mLevelName='").append(mLevelName)
                .append("'}").toString();
    }

}
