/*
 * Represents one user hit in search results: ids, name and avatar, friend and follow values stored
 * as strings, group, designation and signature data, plus position, page and tab fields. It
 * implements Parcelable so it can be written to and rebuilt from an Android Parcel. writeToParcel
 * writes eight string fields in a fixed order, and CREATOR reads them back in the same order
 * through the static init helpers. Fields outside those eight are not parcelled, so a rebuilt copy
 * has them at their defaults.
 */
package com.vivo.space.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.space.component.jsonparser.BaseItem;

public class SearchUserItem extends BaseItem implements Parcelable {
    private String mUid;
    private String mUserName;

    /**
     * Starts true, and is true again on any item rebuilt from a parcel, because this flag is not
     * written.
     */
    private boolean mShowDividerLine = true;

    private String mVivoNum;


    /**
     * mType, mInnerPosition, mOpenId, mPageId, mTabName, mGroupid and mVivoNum are not parcelled;
     * after a round trip the ints are 0 and those strings are null.
     */
    private int mType;
    private int mInnerPosition;
    private String mOpenId;
    private int mPageId;
    private String mTabName;
    private String mIsFriend;
    private String mAvatar;
    private String mFollow;
    private String mGroupid;
    private String mDesignationName;
    private String mDesignationTypeIcon;
    private String mSignature;

    public SearchUserItem() {

    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getDesignationName() {
        return mDesignationName;
    }

    public String getDesignationTypeIcon() {
        return mDesignationTypeIcon;
    }

    public String getFollow() {
        return mFollow;
    }

    public String getGroupid() {
        return mGroupid;
    }

    public int getInnerPosition() {
        return mInnerPosition;
    }

    public String getIsFriend() {
        return mIsFriend;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public int getPageId() {
        return mPageId;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getTabName() {
        return mTabName;
    }

    public int getType() {
        return mType;
    }

    public String getUid() {
        return mUid;
    }

    public String getUsername() {
        return mUserName;
    }

    public String getVivoNum() {
        return mVivoNum;
    }

    public boolean isShowDividerLine() {
        return mShowDividerLine;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setDesignationName(String designationName) {
        this.mDesignationName = designationName;
    }

    public void setDesignationTypeIcon(String designationTypeIcon) {
        this.mDesignationTypeIcon = designationTypeIcon;
    }

    public void setFollow(String follow) {
        this.mFollow = follow;
    }

    public void setGroupid(String mGroupid) {
        this.mGroupid = mGroupid;
    }

    public void setInnerPosition(int innerPosition) {
        this.mInnerPosition = innerPosition;
    }

    public void setIsFriend(String isFriend) {
        this.mIsFriend = isFriend;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public void setPageId(int pageId) {
        this.mPageId = pageId;
    }

    public void setShowDividerLine(boolean showDividerLine) {
        this.mShowDividerLine = showDividerLine;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public void setTabName(String tabName) {
        this.mTabName = tabName;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public void setUsername(String username) {
        this.mUserName = username;
    }

    public void setVivoNum(String vivoNum) {
        this.mVivoNum = vivoNum;
    }

    /**
     * Sets the friend and follow values and the group id; the parameter avater fills mAvatar.
     */
    public SearchUserItem(String uid, String username, String isFriend, String avater, String follow, String groupid) {
        mUid = uid;
        mUserName = username;
        mIsFriend = isFriend;
        mAvatar = avater;
        mFollow = follow;
        mGroupid = groupid;

    }

    /**
     * Sets the open id instead of friend, follow and group, which stay null.
     */
    public SearchUserItem(String uid, String username, String avater, String openId) {
        mUid = uid;
        mUserName = username;
        mOpenId = openId;
        mAvatar = avater;
    }

    /**
     * Package-level helpers that each assign one field directly; CREATOR uses them to fill a fresh
     * item while reading the parcel.
     */
    static void initIsFriend(SearchUserItem user, String item) {
        user.mIsFriend = item;
    }
    static void initSignature(SearchUserItem user, String item) {
        user.mSignature = item;
    }
    static void initUid(SearchUserItem user, String item) {
        user.mUid = item;
    }
    static void initUserName(SearchUserItem user, String item) {
        user.mUserName = item;
    }
    static void initAvatar(SearchUserItem user, String item) {
        user.mAvatar = item;
    }
    static void initDesignationName(SearchUserItem user, String item) {
        user.mDesignationName = item;
    }
    static void initDesignationTypeIcon(SearchUserItem user, String item) {
        user.mDesignationTypeIcon = item;
    }
    static void initFollow(SearchUserItem user, String item) {
        user.mFollow = item;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with createFromParcel: uid, name, friend value, avatar,
        // follow, signature, designation name, designation icon. Adding or reordering a field here
        // needs the same change there, or every later string is read into the wrong field.
        dest.writeString(mUid);
        dest.writeString(mUserName);
        dest.writeString(mIsFriend);
        dest.writeString(mAvatar);
        dest.writeString(mFollow);
        dest.writeString(mSignature);
        dest.writeString(mDesignationName);
        dest.writeString(mDesignationTypeIcon);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild items from a Parcel.
     */
    public static final Creator<SearchUserItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            SearchUserItem item = new SearchUserItem();
            // Each readString consumes the next string in write order, so these eight calls must
            // mirror writeToParcel one for one; a null written there reads back as null.
            initUid(item, in.readString());
            initUserName(item, in.readString());
            initIsFriend(item, in.readString());
            initAvatar(item, in.readString());
            initFollow(item, in.readString());
            initSignature(item, in.readString());
            initDesignationName(item, in.readString());
            initDesignationTypeIcon(item, in.readString());
            return item;
        }

        @Override
        public Object[] newArray(int size) {
            // Returns a typed SearchUserItem array of the requested size so Parcel can fill arrays
            // of this type.
            return new SearchUserItem[size];
        }
    };


}
