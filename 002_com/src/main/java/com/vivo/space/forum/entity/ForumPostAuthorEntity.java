/*
 * Carries the author details shown with a forum post. The constructor fixes avatar, name, user
 * type and post id. Source, open id, designation name and icon, and follow status come later
 * through setters. The designation name starts as an empty string, while the follow status and
 * open id start null.
 */
package com.vivo.space.forum.entity;

import com.vivo.space.forum.utils.FollowStatus;

public class ForumPostAuthorEntity {
    private String mAvatar;//头像
    private String mAuthorName;//作者名字
    private int mUserType;//用户类型
    private String mPostTime;//发帖时间
    private String mSource;//数据来源
    private String mZoneName;//专区名称
    private String mZoneId;//专区id
    private String mTid;//帖子id
    private String mAuthorOpenId;//发帖人的openId
    /**
     * Starts as an empty string, so getDesignationName returns "" rather than null until a setter
     * supplies another value.
     */
    private String mDesignationName = "";
    /**
     * Stays zero until setDesignationTypeIcon is called.
     */
    private int mDesignationTypeIcon;

    public final void setSource(String mSource) {
        this.mSource = mSource;
    }

    /**
     * Null until setFollowStatus runs, so callers of getFollowStatus must handle null.
     */
    private FollowStatus mFollowStatus;

    public ForumPostAuthorEntity(String avatar, String authorName,
                                 int userType, String tid) {
        this.mAvatar = avatar;
        this.mAuthorName = authorName;
        this.mUserType = userType;
        this.mTid = tid;
    }

    @Override
    public final String toString() {
        // Prints only avatar, name, post time, source and zone name. Ids, user type, designation
        // and follow status are left out.
        return "ForumPostAuthorEntity{" +
                "mAvatar='" + mAvatar + '\'' +
                ", mAuthorName='" + mAuthorName + '\'' +
                ", mPostTime='" + mPostTime + '\'' +
                ", mSource='" + mSource + '\'' +
                ", mZoneName='" + mZoneName + '\'' +
                '}';
    }

    public final String getAuthorName() {
        return mAuthorName;
    }

    public final String getAuthorOpenId() {
        return mAuthorOpenId;
    }

    public final String getAvatar() {
        return mAvatar;
    }

    public final String getDesignationName() {
        return mDesignationName;
    }

    public final int getDesignationTypeIcon() {
        return mDesignationTypeIcon;
    }

    public final FollowStatus getFollowStatus() {
        return mFollowStatus;
    }

    public final String getSource() {
        return mSource;
    }

    public final String getTid() {
        return mTid;
    }

    public final void setAuthorOpenId(String mAuthorOpenId) {
        this.mAuthorOpenId = mAuthorOpenId;
    }

    public final void setDesignationName(String mDesignationName) {
        this.mDesignationName = mDesignationName;
    }

    public final void setDesignationTypeIcon(int mDesignationTypeIcon) {
        this.mDesignationTypeIcon = mDesignationTypeIcon;
    }

    public final void setFollowStatus(FollowStatus mFollowStatus) {
        this.mFollowStatus = mFollowStatus;
    }
}
