/*
 * Mutable holder for one account's open id, token, uuid, sk and nickname, written through setters
 * and read through getters. Each field stays null until its setter runs. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.vivo.live.baselibrary.account;

import androidx.annotation.Keep;

@Keep
public class AccountInfo {
    private String mOpenId;
    private String mToken;
    private String mUuid;
    private String mSk;
    private String mNickName;

    /**
     * Leaves every field null.
     */
    public AccountInfo() {
    }

    public String getNickName() {
        return mNickName;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getSk() {
        return mSk;
    }

    public String getToken() {
        return mToken;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public void setSk(String sk) {
        this.mSk = sk;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    @Override
    public String toString() {
        // The text covers open id, token, uuid and sk, but leaves out the nickname.
        return "AccountInfo{" +
                "mOpenId='" + mOpenId + '\'' +
                ", mToken='" + mToken + '\'' +
                ", mUuid='" + mUuid + '\'' +
                ", mSk='" + mSk + '\'' +
                '}';
    }
}
