/*
 * Holds the author header data for a forum post: identity, display texts, badge, link target, VIP
 * status and per-viewer state. Ten values arrive through the constructor and the rest through
 * setters. Several getters read a field whose name differs from the getter's, so the constructor's
 * parameter order, not the field names, decides what each getter returns.
 */
package com.vivo.space.forum.normalentity;

import androidx.annotation.Nullable;

import com.vivo.space.common.bean.LinkTypeDto;
import com.vivo.space.forum.utils.FollowStatus;

public final class PostAuthorEntity {

    /**
     * Backs getZoneName and setZoneName. The constructor never writes it, so it is null until set.
     */
    private String zoneName2;
    private String zoneName;
    /**
     * Starts as an empty string, so getPostTime returns null only after null is passed to
     * setPostTime.
     */
    private String postTime = "";
    private String authorName;
    private String authorTag;
    private String userId;
    private String nickname;
    private String authorLabel;
    private String badgeUrl;
    private LinkTypeDto linkType;
    private String authorId;
    private int authorType;
    private FollowStatus followStatus;
    private int unreadCount;
    private String userTag;
    private Integer vipStatus;
    /** 1 when the viewer has recommended the author's post; null until set. */
    private Integer myRecommend;

    /**
     * Maps arguments to fields by position. avatar goes to authorName, which getAvatar reads.
     * authorName goes to zoneName, read by getAuthorName. userTag goes to authorTag, read by
     * getUserTag. authorTag goes to authorLabel, read by getAuthorLabel. mPostTime goes to
     * userTag, read by getAuthorTag. userId, nickname, badgeUrl, linkTypeDto and vipStatus keep
     * their own names. For example, "x" as the second argument makes getAuthorName return "x".
     */
    public PostAuthorEntity(String avatar, String authorName, String mPostTime, String userTag, String userId, String nickname, String authorTag, LinkTypeDto linkTypeDto, String badgeUrl, Integer vipStatus) {
        this.authorName = avatar;
        this.zoneName = authorName;
        this.authorTag = userTag;
        this.userId = userId;
        this.nickname = nickname;
        this.authorLabel = authorTag;
        this.badgeUrl = badgeUrl;
        this.linkType = linkTypeDto;
        this.userTag = mPostTime;
        this.vipStatus = vipStatus;
    }

    public final String getAuthorName() {
        return zoneName;
    }

    @Nullable
    public final String getZoneName() {
        return zoneName2;
    }

    public final void setZoneName(String zoneName) {
        this.zoneName2 = zoneName;
    }

    public final String getPostTime() {
        return postTime;
    }

    public final void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public final String getAvatar() {
        return authorName;
    }

    public final LinkTypeDto getLinkType() {
        return linkType;
    }

    public final int getAuthorType() {
        return authorType;
    }

    public final void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public final FollowStatus getFollowStatus() {
        return followStatus;
    }

    public final void setFollowStatus(FollowStatus followStatus) {
        this.followStatus = followStatus;
    }

    @Nullable
    public final Integer getVipStatus() {
        return vipStatus;
    }

    public final String getUserTag() {
        return authorTag;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getAuthorLabel() {
        return authorLabel;
    }

    public final String getBadgeUrl() {
        return badgeUrl;
    }

    public final String getAuthorId() {
        return authorId;
    }

    public final void setAuthorId(String source) {
        this.authorId = source;
    }

    public final String getAuthorTag() {
        return userTag;
    }

    @Nullable
    public final Integer getMyRecommend() {
        return myRecommend;
    }

    public final void setMyRecommend(Integer myRecommend) {
        this.myRecommend = myRecommend;
    }

    public final int getUnreadCount() {
        return unreadCount;
    }

    public final void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Prints the avatar, author name and author id fields. The post time and zone name slots are
     * fixed text and do not follow setPostTime or setZoneName.
     */
    @Override
    public final String toString() {
        return "ForumPostAuthorEntity{mAvatar='" + authorName + "', mAuthorName='" + zoneName + "', mPostTime='null', mSource='" + authorId + "', mZoneName='null'}";
    }

}
