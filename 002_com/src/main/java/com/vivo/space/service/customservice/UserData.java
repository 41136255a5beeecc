/*
 * A plain holder for a user's profile fields, mapped to JSON keys by Gson @SerializedName and made
 * Serializable for Java serialization. Gson leaves keys absent from the JSON at their field
 * defaults: null for strings, 0 for ints and false for lineup.
 */
package com.vivo.space.service.customservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields changes it, and older serialized copies then cannot be read back.
 */
public class UserData implements Serializable {
    /**
     * Renaming a field leaves the JSON key unchanged, since the key comes from the annotation
     * string.
     */
    @SerializedName("address")
    private String mAddress;
    @SerializedName("gameVip")
    private int mGameVip;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("imei")
    private String mImei;
    /**
     * Kept as the int received; this class gives it no flag meaning.
     */
    @SerializedName("isHighEndModel")
    private int mIsHighEndModel;
    @SerializedName("level")
    private int mLevel;
    @SerializedName("levelName")
    private String mLevelName;
    /**
     * Its getter is isLineup, following bean naming for booleans.
     */
    @SerializedName("lineup")
    private boolean mLineup;
    @SerializedName("member")
    private String mMember;
    @SerializedName("openid")
    private String mOpenid;
    @SerializedName("skill")
    private String mSkill;
    @SerializedName("telNum")
    private String mTelNum;
    @SerializedName("vaid")
    private String mVaid;

    public String getAddress() {
        return this.mAddress;
    }

    public int getGameVip() {
        return this.mGameVip;
    }

    public String getGender() {
        return this.mGender;
    }

    public String getImei() {
        return this.mImei;
    }

    /**
     * Returns the raw int, with no conversion to boolean.
     */
    public int getIsHighEndModel() {
        return this.mIsHighEndModel;
    }

    public int getLevel() {
        return this.mLevel;
    }

    public String getLevelName() {
        return this.mLevelName;
    }

    public String getMember() {
        return this.mMember;
    }

    public String getOpenid() {
        return this.mOpenid;
    }

    public String getSkill() {
        return this.mSkill;
    }

    public String getTelNum() {
        return this.mTelNum;
    }

    public String getVaid() {
        return this.mVaid;
    }

    public boolean isLineup() {
        return this.mLineup;
    }

    /**
     * Setters store values as given, with no validation, so null and any int are accepted.
     */
    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setGameVip(int gameVip) {
        this.mGameVip = gameVip;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setImei(String imei) {
        this.mImei = imei;
    }

    public void setIsHighEndModel(int isHighEndModel) {
        this.mIsHighEndModel = isHighEndModel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public void setLevelName(String levelName) {
        this.mLevelName = levelName;
    }

    public void setLineup(boolean lineup) {
        this.mLineup = lineup;
    }

    public void setMember(String member) {
        this.mMember = member;
    }

    public void setOpenid(String openid) {
        this.mOpenid = openid;
    }

    public void setSkill(String skill) {
        this.mSkill = skill;
    }

    public void setTelNum(String telNum) {
        this.mTelNum = telNum;
    }

    public void setVaid(String vaid) {
        this.mVaid = vaid;
    }
}
