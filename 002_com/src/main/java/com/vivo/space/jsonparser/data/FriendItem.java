/*
 * Stores a friend's uid, name and optional group id, with a selection flag that starts false;
 * every field can be changed later through its setter.
 */
package com.vivo.space.jsonparser.data;

public class FriendItem extends Item {

	private static final long serialVersionUID = -7662114873718198236L;
	public static final String FRIEND_ACCOUNT_CLOSE = "5";
	private String mName;
	private String mUid;
	private String mGroupid;
	private boolean mIsSelected;

	/**
	 * Leaves the group id null; use the three-argument constructor or setGroupid when a group is
	 * known.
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
		mGroupid = groupid;
	}
	public void setIsSelected(boolean isSelected) {
		mIsSelected = isSelected;
	}
	public void setName(String name) {
		mName = name;
	}
	public void setUid(String uid) {
		mUid = uid;
	}
	
	
}
