/*
 * Holds one friend entry: a user id, a display name, an optional group id and a selection flag
 * that callers toggle. It has only plain getters and setters and derives nothing.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class FriendItem extends BaseItem {
    /**
     * Status code meaning the account is closed (注销); no method in this class reads it.
     */
    public static final String FRIEND_ACCOUNT_CLOSE = "5";//注销
    private static final long serialVersionUID = -7662114873718198236L;

    private String mUid;
    private String mName;
    private String mGroupid;
    /**
     * Starts false with both constructors; only setIsSelected changes it.
     */
    private boolean mIsSelected;

    /**
     * Leaves the group id null; the three-argument constructor or setGroupid sets it.
     */
    public FriendItem(String uid, String name) {
        mUid = uid;
        mName = name;
    }

    public FriendItem(String uid, String name, String groupId) {
        mUid = uid;
        mName = name;
        mGroupid = groupId;
    }

    public String getGroupid() {
        return mGroupid;
    }

    public String getName() {
        return mName;
    }

    public String getUid() {
        return mUid;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setGroupid(String groupid) {
        this.mGroupid = groupid;
    }

    public void setIsSelected(boolean isSelect) {
        mIsSelected = isSelect;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

}
