/*
 * Tracks which of eleven user-profile items have changed, with one boolean each, all starting
 * false and turned true only by their own setter. Only five have getters: getCouponCount,
 * getEncourageCount, getFavCount, getNickname and getUserAvatar. The other six show only through
 * toString or through direct access from the same package, since the fields are package-private.
 * No method clears a flag.
 */
package model;

import androidx.appcompat.widget.i2_2;

public final class UserInfoEventModel {
    /**
     * Package-private fields, so same-package code may read them or set them back to false, which
     * the setters here never do.
     */
    boolean mAge;
    boolean mConstellation;
    boolean mCouponCount;
    boolean mEncourageCount;
    boolean mFavCount;
    boolean feeling;
    boolean mGender;
    boolean mLocation;
    boolean mNickname;
    boolean mNicknameChanged;
    boolean userAvatar;

    /**
     * Explicit false for every flag, matching the default for boolean fields.
     */
    public UserInfoEventModel() {
        this.userAvatar = false;
        this.mGender = false;
        this.mAge = false;
        this.mLocation = false;
        this.feeling = false;
        this.mConstellation = false;
        this.mNicknameChanged = false;
        this.mCouponCount = false;
        this.mNickname = false;
        this.mEncourageCount = false;
        this.mFavCount = false;
    }

    public final boolean getCouponCount() {
        return this.mCouponCount;
    }

    public final boolean getEncourageCount() {
        return this.mEncourageCount;
    }

    public final boolean getFavCount() {
        return this.mFavCount;
    }

    public final boolean getNickname() {
        return this.mNickname;
    }

    public final boolean getUserAvatar() {
        return this.userAvatar;
    }

    public final void setAge() {
        this.mAge = true;
    }

    public final void setConstellation() {
        this.mConstellation = true;
    }

    public final void setCouponCount() {
        this.mCouponCount = true;
    }

    public final void setEncourageCount() {
        this.mEncourageCount = true;
    }

    public final void setFavCount() {
        this.mFavCount = true;
    }

    public final void setFeeling() {
        this.feeling = true;
    }

    public final void setGender() {
        this.mGender = true;
    }

    public final void setLocation() {
        this.mLocation = true;
    }

    public final void setNickname() {
        this.mNickname = true;
    }

    public final void setNicknameChanged() {
        this.mNicknameChanged = true;
    }

    public final void setUserAvatar() {
        this.userAvatar = true;
    }

    /**
     * The printed labels do not all match the field names: the prefix is UserInfoMMKVEventModel,
     * userAvatar prints as mUseravatar and feeling as mFeeling, which matters when searching logs
     * for these entries.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserInfoMMKVEventModel{mUseravatar=");
        sb.append(this.userAvatar);
        sb.append(", mGender=");
        sb.append(this.mGender);
        sb.append(", mAge=");
        sb.append(this.mAge);
        sb.append(", mLocation=");
        sb.append(this.mLocation);
        sb.append(", mFeeling=");
        sb.append(this.feeling);
        sb.append(", mConstellation=");
        sb.append(this.mConstellation);
        sb.append(", mNicknameChanged=");
        sb.append(this.mNicknameChanged);
        sb.append(", mCouponCount=");
        sb.append(this.mCouponCount);
        sb.append(", mNickname=");
        sb.append(this.mNickname);
        sb.append(", mEncourageCount=");
        sb.append(this.mEncourageCount);
        sb.append(", mFavCount=");
        return i2_2.a(sb, this.mFavCount, '}');
    }
}
