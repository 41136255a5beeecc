/*
 * Holds one user entry from a search result as plain string fields plus an int type, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes five of the strings in a
 * fixed order, and CREATOR reads them back in that same order into a fresh instance. The two
 * sequences must be changed together, or values land in the wrong fields.
 */
package com.vivo.space.jsonparser.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.space.core.jsonparser.data.BaseItem;

public class SearchUserItem extends BaseItem implements Parcelable {

    private String mAvatar;
    private String mFollow;
    private String mGroupid;
    private String mIsFriend;
    private String mOpenId;
    private int mType;
    private String mUid;
    private String mUserName;

    public SearchUserItem() {
    }

    /**
     * Leaves mOpenId null and mType zero; the other six fields come straight from the arguments.
     */
    public SearchUserItem(String uid, String username, String isFriend, String avatar, String follow, String groupid) {
        mUid = uid;
        mUserName = username;
        mIsFriend = isFriend;
        mAvatar = avatar;
        mFollow = follow;
        mGroupid = groupid;
    }

    /**
     * Leaves mIsFriend, mFollow and mGroupid null and mType zero.
     */
    public SearchUserItem(String uid, String username, String avatar, String openId) {
        mUid = uid;
        mUserName = username;
        mOpenId = openId;
        mAvatar = avatar;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getFollow() {
        return mFollow;
    }

    public String getGroupid() {
        return mGroupid;
    }

    public String getIsFriend() {
        return mIsFriend;
    }

    public String getOpenId() {
        return mOpenId;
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

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setFollow(String follow) {
        this.mFollow = follow;
    }

    public void setGroupid(String groupid) {
        this.mGroupid = groupid;
    }

    public void setIsFriend(String isFriend) {
        this.mIsFriend = isFriend;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public void setUsername(String username) {
        this.mUserName = username;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content flag the Parcelable
     * contract defines.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uid, username, friend flag, avatar and follow in this order and never reads flags.
     * Parcel.writeString also accepts null values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUid);
        dest.writeString(this.mUserName);
        dest.writeString(this.mIsFriend);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mFollow);
    }

    public static final Parcelable.Creator<SearchUserItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel source) {
            // Starts from the no-argument constructor, then reads the strings in exactly the order
            // writeToParcel wrote them; swapping two reads would silently put each value in the
            // wrong field.
            SearchUserItem item = new SearchUserItem();
            item.mUid = source.readString();
            item.mUserName = source.readString();
            item.mIsFriend = source.readString();
            item.mAvatar = source.readString();
            item.mFollow = source.readString();
            return item;
        }

        // Returns a typed array of the requested size whose elements all start as null.
        public Object[] newArray(int mSize) {
            return new SearchUserItem[mSize];
        }
    };
}
