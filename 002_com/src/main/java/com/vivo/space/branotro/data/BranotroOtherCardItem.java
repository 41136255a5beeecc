/*
 * Holds the state for one card: whether the user qualifies, whether they hold extended warranty or
 * screen protection, the expiry time of each, and day counts. The caller fixes the card kind at
 * construction, and every other value is filled in through setters. No method here derives one
 * field from another, so each field stays consistent only if the caller keeps it so.
 */
package com.vivo.space.branotro.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class BranotroOtherCardItem extends BaseItem {
    /**
     * A fixed serial version id keeps the stored form of this class the same across builds if the
     * item is serialized.
     */
    private static final long serialVersionUID = -4966190249849018255L;
    /**
     * 剩余天数
     */
    private int mDateLeft;
    /**
     * 延保过期时间
     */
    private String mExtWarExpireTime;
    /**
     * 是否有延保
     */
    private boolean mHaveExtWar;
    /**
     * 是否有碎屏保
     */
    private boolean mHaveProtection;
    /**
     * 是否有资格
     */
    private boolean mHaveQualify;
    /**
     * 碎屏保过期时间
     */
    private String mProtectionExpireTime;
    /**
     * 有效天数
     */
    private int mValidDay;
    /**
     * 当前卡片类型
     */
    private int mType;

    /**
     * Only the card type is set here. The day counts start at 0, the flags at false and the expiry
     * strings at null until the matching setters run, so a half-filled card reads as "no warranty,
     * no protection, not qualified".
     */
    public BranotroOtherCardItem(int type) {
        mType = type;
    }

    public int getDateLeft() {
        return mDateLeft;
    }

    public String getExtWarExpireTime() {
        return mExtWarExpireTime;
    }

    public String getProtectionExpireTime() {
        return mProtectionExpireTime;
    }

    public int getType() {
        return mType;
    }

    public int getValidDay() {
        return mValidDay;
    }

    public boolean isHaveExtWar() {
        return mHaveExtWar;
    }

    public boolean isHaveProtection() {
        return mHaveProtection;
    }

    public boolean isHaveQualify() {
        return mHaveQualify;
    }

    public void setDateLeft(int dateLeft) {
        mDateLeft = dateLeft;
    }

    public void setExtWarExpireTime(String extWarExpireTime) {
        mExtWarExpireTime = extWarExpireTime;
    }

    public void setHaveExtWar(boolean haveExtWar) {
        mHaveExtWar = haveExtWar;
    }

    public void setHaveProtection(boolean haveProtection) {
        mHaveProtection = haveProtection;
    }

    public void setHaveQualify(boolean haveQualify) {
        mHaveQualify = haveQualify;
    }

    public void setProtectionExpireTime(String protectionExpireTime) {
        mProtectionExpireTime = protectionExpireTime;
    }

    /**
     * The type can change after construction, so code that picks a layout by getType() should read
     * it again rather than cache it.
     */
    public void setType(int type) {
        this.mType = type;
    }

    public void setValidDay(int validDay) {
        this.mValidDay = validDay;
    }
}
