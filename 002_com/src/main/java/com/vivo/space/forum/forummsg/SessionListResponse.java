package com.vivo.space.forum.forummsg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Group chat sessions of the message centre, as the IM session endpoints return them.
 */
public class SessionListResponse {

    @SerializedName("sessions")
    private SessionPage mSessions;

    public SessionPage getSessions() {
        return mSessions;
    }

    /**
     * One page of group chat sessions, paged like the group lists: hasNext says whether a further
     * page exists and directTrans is the cursor of the next one.
     */
    public static class SessionPage {
        @SerializedName("hasNext")
        private boolean mHasNext;
        @SerializedName("directTrans")
        private String mDirectTrans;
        @SerializedName("list")
        private List<SessionItem> mList;

        public boolean isHasNext() {
            return mHasNext;
        }

        public String getDirectTrans() {
            return mDirectTrans;
        }

        public List<SessionItem> getList() {
            return mList;
        }

        /**
         * One group chat in the session list: its group, the last message and the unread state.
         */
        public static class SessionItem {
            @SerializedName("groupId")
            private long mGroupId;
            @SerializedName("groupName")
            private String mGroupName;
            @SerializedName("groupIcon")
            private String mGroupIcon;
            @SerializedName("groupMemberNum")
            private int mGroupMemberNum;
            @SerializedName("msgContent")
            private String mMsgContent;
            @SerializedName("msgContentOpenId")
            private String mMsgContentOpenId;
            @SerializedName("msgTime")
            private long mMsgTime;
            @SerializedName("topTime")
            private long mTopTime;
            @SerializedName("unReadNum")
            private int mUnReadNum;
            @SerializedName("groupApplyVo")
            private GroupApplyVo mGroupApplyVo;
            @SerializedName("notice")
            private boolean mNotice;
            @SerializedName("atAll")
            private boolean mAtAll;
            @SerializedName("atMe")
            private boolean mAtMe;
            @SerializedName("notifyMsgFlag")
            private boolean mNotifyMsgFlag;

            /**
             * The group chat page, with its query started: callers append the group and its @
             * flags. It is the page the forum's group links open.
             */
            public String getJumpUrl() {
                return "https://bbs.forum.example/all/chat/detail/?commonImmersive=1";
            }

            public long getGroupId() {
                return mGroupId;
            }

            public String getGroupName() {
                return mGroupName;
            }

            public String getGroupIcon() {
                return mGroupIcon;
            }

            public int getGroupMemberNum() {
                return mGroupMemberNum;
            }

            public String getMsgContent() {
                return mMsgContent;
            }

            public String getMsgContentOpenId() {
                return mMsgContentOpenId;
            }

            public long getMsgTime() {
                return mMsgTime;
            }

            /**
             * 0 when the session is not pinned, else the time it was pinned.
             */
            public long getTopTime() {
                return mTopTime;
            }

            public int getUnReadNum() {
                return mUnReadNum;
            }

            public void setUnReadNum(int unReadNum) {
                mUnReadNum = unReadNum;
            }

            public void setTopTime(long topTime) {
                mTopTime = topTime;
            }

            public void setAtAll(boolean atAll) {
                mAtAll = atAll;
            }

            public void setAtMe(boolean atMe) {
                mAtMe = atMe;
            }

            public GroupApplyVo getGroupApplyVo() {
                return mGroupApplyVo;
            }

            public boolean getNotice() {
                return mNotice;
            }

            public boolean getAtAll() {
                return mAtAll;
            }

            public boolean getAtMe() {
                return mAtMe;
            }

            /**
             * True when the group's messages are muted, so no badge is shown.
             */
            public boolean getNotifyMsgFlag() {
                return mNotifyMsgFlag;
            }
        }

        /**
         * A pending request to join the group.
         */
        public static class GroupApplyVo {
            @SerializedName("content")
            private String mContent;

            public String getContent() {
                return mContent;
            }
        }
    }
}
