/*
 * Holds a signed-in user's session credentials (cookie, web cookies, open id, token) and profile
 * details (nickname, avatar, signature, age, constellation, location, level) in one Serializable
 * object. Each field has a plain getter and setter with no validation or defaults. Unset strings
 * therefore stay null, age stays 0 and the nickname-edit flag stays false. toString prints every
 * field.
 */
package com.vivo.space.component.login.data;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * With a fixed serialVersionUID, data serialized earlier can still be read back after
     * compatible field changes, but only while this value stays the same. Changing it makes old
     * serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -8895719321294754463L;
    private String mCookie;
    /**
     * The spelling of mWebCooikes carries into its accessors, so callers must use getWebCooikes
     * and setWebCooikes.
     */
    private String mWebCooikes;
    private String mOpenId;
    private String mToken;
    private String mAdminId;
    private String mNickName;
    private String mUserAvatar;

    // 签名
    private String mFeeling;
    // 是否可以修改昵称
    private boolean mSetNickEnabled;

    // 年龄
    private int mAge;

    // 星座
    private String mConstellation;

    // 所在地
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

    public void setAdminId(String adminId) {
        mAdminId = adminId;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public void setConstellation(String constellation) {
        mConstellation = constellation;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public void setFeeling(String feeling) {
        mFeeling = feeling;
    }

    public void setLevel(String level) {
        mLevel = level;
    }

    public void setLevelName(String levelName) {
        mLevelName = levelName;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setSetNickEnabled(boolean setNickEnabled) {
        mSetNickEnabled = setNickEnabled;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUserAvatar(String userAvatar) {
        mUserAvatar = userAvatar;
    }

    public void setWebCooikes(String webCooikes) {
        mWebCooikes = webCooikes;
    }

    @Override
    public String toString() {
        // The nickname field appears in this output under the label mUserName, not mNickName, so
        // searches of printed output must use that label.
        return "UserInfo{" + "mCookie='" + mCookie + '\'' + ", mWebCooikes='" + mWebCooikes + '\'' + ", " +
                "mOpenId='" + mOpenId + '\'' + ", mToken='" + mToken + '\'' + ", mAdminId='" + mAdminId + '\'' +
                ", mUserName='" + mNickName + '\'' + ", mUserAvatar='" + mUserAvatar + '\'' + ", mFeeling='"
                + mFeeling + '\'' + ", mSetNickEnabled=" + mSetNickEnabled + ", mAge=" + mAge + ", mConstellation='"
                + mConstellation + '\'' + ", mLocation='" + mLocation + '\'' + ", mLevel='" + mLevel + '\'' + ", " +
                "mLevelName='" + mLevelName + '\'' + '}';
    }
}
