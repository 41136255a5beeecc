/*
 * Gson target for the public group chat list. It holds whether the user may create a group, and a
 * GroupsBean page with totals, paging, hasNext, a directTrans string and ListBean rows. Each row
 * describes one group, its owner and the user's membership state. Two flags set by the client, not
 * parsed, mark the row that is the first public group and the row that is the first non-public
 * group. The setters for joined, apply status and public let callers change rows in place after
 * parsing.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumPublicGroupChatListDataBean {

    @SerializedName("canCreateGroup")
    private boolean mCanCreateGroup;
    /**
     * Null when the response has no "groups" key, so callers of getGroups must check for it.
     */
    @SerializedName("groups")
    private GroupsBean mGroups;

    public GroupsBean getGroups() {
        return mGroups;
    }

    public boolean isCanCreateGroup() {
        return mCanCreateGroup;
    }

    /**
     * Total, pageCount, pageNum and pageSize are parsed but have no getters. Only directTrans,
     * list and hasNext are exposed.
     */
    public static class GroupsBean {

        @SerializedName("total")
        private int mTotal;
        @SerializedName("pageCount")
        private int mPageCount;
        @SerializedName("pageNum")
        private int mPageNum;
        @SerializedName("pageSize")
        private int mPageSize;
        @SerializedName("hasNext")
        private boolean mHasNext;
        /**
         * Kept as the raw string from the response and returned unchanged by getDirectTrans.
         */
        @SerializedName("directTrans")
        private String mDirectTrans;
        @SerializedName("list")
        private List<ListBean> mList;

        public String getDirectTrans() {
            return mDirectTrans;
        }

        public List<ListBean> getList() {
            return mList;
        }

        public boolean isHasNext() {
            return mHasNext;
        }

        /**
         * One group row. The boolean fields default to false when their keys are missing, because
         * Gson does not touch fields that are absent from the JSON.
         */
        public static class ListBean {

            @SerializedName("groupId")
            private String mGroupId;
            @SerializedName("publicGroup")
            private boolean mPublicGroup;
            @SerializedName("name")
            private String mName;
            @SerializedName("icon")
            private String mIcon;
            @SerializedName("desc")
            private String mDesc;
            @SerializedName("memberNum")
            private int mMemberNum;
            @SerializedName("joined")
            private boolean mJoined;
            @SerializedName("joinCheck")
            private boolean mJoinCheck;
            /**
             * Parsed as a boolean. setApplyStatus lets callers flip it after parsing.
             */
            @SerializedName("applyStatus")
            private boolean mApplyStatus;

            /**
             * Parsed into GroupOwnerBean. ListBean has no getter for it.
             */
            @SerializedName("groupOwner")
            private GroupOwnerBean mGroupOwner;


            /**
             * Not in the JSON. Both first-item flags start false and only change through their
             * setters, so a row is marked only when a caller marks it.
             */
            private boolean mIsFirstPublicGroupChatItem = false;
            private boolean mIsFirstNoPublicGroupChatItem = false;

            public String getDesc() {
                return mDesc;
            }

            public String getGroupId() {
                return mGroupId;
            }

            public String getIcon() {
                return mIcon;
            }

            public int getMemberNum() {
                return mMemberNum;
            }

            public String getName() {
                return mName;
            }

            public boolean isApplyStatus() {
                return mApplyStatus;
            }

            public boolean isFirstNoPublicGroupChatItem() {
                return mIsFirstNoPublicGroupChatItem;
            }

            public boolean isFirstPublicGroupChatItem() {
                return mIsFirstPublicGroupChatItem;
            }

            public boolean isJoinCheck() {
                return mJoinCheck;
            }

            public boolean isJoined() {
                return mJoined;
            }

            public boolean isPublicGroup() {
                return mPublicGroup;
            }

            /**
             * Changes the parsed row in place. Any adapter that shows it must refresh separately.
             */
            public void setApplyStatus(boolean applyStatus) {
                mApplyStatus = applyStatus;
            }

            public void setFirstNoPublicGroupChatItem(boolean firstNoPublicGroupChatItem) {
                mIsFirstNoPublicGroupChatItem = firstNoPublicGroupChatItem;
            }

            public void setFirstPublicGroupChatItem(boolean firstPublicGroupChatItem) {
                mIsFirstPublicGroupChatItem = firstPublicGroupChatItem;
            }

            public void setJoined(boolean joined) {
                mJoined = joined;
            }

            public void setPublicGroup(boolean publicGroup) {
                mPublicGroup = publicGroup;
            }

            /**
             * Owner details of a group. All fields are private with no accessors in this class.
             * designationTypeIcon and age are ints, so missing keys give 0.
             */
            public static class GroupOwnerBean {

                @SerializedName("openId")
                private String mOpenId;
                @SerializedName("name")
                private String mName;
                @SerializedName("designationName")
                private String mDesignationName;
                /**
                 * This is an int here, while ForumQueryUserInfoServerBean uses Integer for the
                 * same key, so absence reads as 0 here and as null there.
                 */
                @SerializedName("designationTypeIcon")
                private int mDesignationTypeIcon;
                @SerializedName("gender")
                private String mGender;
                @SerializedName("age")
                private int mAge;
                @SerializedName("avatar")
                private String mAvatar;

            }
        }
    }
}
