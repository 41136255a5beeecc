/*
 * Represents one row of the message session list, built from one of three sources: a Session (type
 * 0), a MessageCenterInfo category (type 1) or a group SessionItem (type 2). fromObjects converts
 * a mixed list in order, filling the time, display text, unread count and tag for each source.
 * Rows sort newest first by time. Equality and hashing use msgId, sessionType and isTop together,
 * so the same group pinned and unpinned counts as two different rows.
 */
package com.vivo.space.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.space.component.messagecenter.MessageCenterInfo;
import com.vivo.space.forum.db.Session;
import com.vivo.space.forum.forummsg.SessionListResponse;

import account2.UserInfoManager;
import app.dimen.ResourceUtils;
import messagecenter.MessageConstants;
import messagecenter.UnreadMsgNumManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MessageSessionModel extends MessageConstants implements Comparable {

    private MessageCenterInfo messageCenterInfo;

    private Session session;

    private String sessionText = "";

    private String tagText = "";
    /**
     * Sort key for compareTo, taken from the source's update time, last receive time or message
     * time.
     */
    private long time;
    /**
     * 0 for a Session, 1 for a MessageCenterInfo, 2 for a group item; set by the matching setter
     * or by fromObjects.
     */
    private int sessionType = 0;

    private String pushIconUrl;

    private String pushTitle;

    private String pushContent;
    private int linkType = 0;

    private String msgId;
    private int msgType;
    private int subMsgType;
    private boolean isTop = false;

    private Long pushTime;

    private SessionListResponse.SessionPage.SessionItem forumMessage = null;
    private int unreadCount = 0;
    /**
     * Visible by default; cleared only for tagged notice or mention rows whose notify flag is set.
     */
    private boolean badgeVisible = true;
    private boolean hasAtInfo = false;

    private String extraKey = "0";

    /**
     * Elements of an unknown type still yield a model with default values (type 0, no session), so
     * the output always has one entry per input element, in the same order.
     */
    public static ArrayList<MessageSessionModel> fromObjects(List<Object> list) {
        ArrayList<MessageSessionModel> arrayList = new ArrayList<>();
        for (Object obj : list) {
            MessageSessionModel messageSessionModel = new MessageSessionModel();
            if (obj instanceof Session) {
                messageSessionModel.setSession((Session) obj);
                messageSessionModel.time = ((Session) obj).getUpdateTime();
                messageSessionModel.sessionType = 0;
            } else if (obj instanceof MessageCenterInfo) {
                messageSessionModel.setMessageCenterInfo((MessageCenterInfo) obj);
                messageSessionModel.sessionType = 1;
            } else if (obj instanceof SessionListResponse.SessionPage.SessionItem) {
                SessionListResponse.SessionPage.SessionItem sessionItem = (SessionListResponse.SessionPage.SessionItem) obj;
                messageSessionModel.forumMessage = sessionItem;
                messageSessionModel.sessionType = 2;
                // A group counts as pinned when its top time is positive, and that top time is
                // also kept in pushTime.
                messageSessionModel.isTop = sessionItem.getTopTime() > 0;
                messageSessionModel.linkType = 1;
                messageSessionModel.time = messageSessionModel.forumMessage.getMsgTime();
                messageSessionModel.pushTime = Long.valueOf(messageSessionModel.forumMessage.getTopTime());
                messageSessionModel.msgId = String.valueOf(messageSessionModel.forumMessage.getGroupId());
                messageSessionModel.pushTitle = messageSessionModel.forumMessage.getGroupName().trim();
                // The session text is a formatted resource string filled in with the group's
                // member count.
                messageSessionModel.sessionText = String.format(ResourceUtils.getString2(2131823091), Integer.valueOf(messageSessionModel.forumMessage.getGroupMemberNum()));
                if (messageSessionModel.forumMessage.getMsgContent() != null && !messageSessionModel.forumMessage.getMsgContent().isEmpty()) {
                    String msgContent = messageSessionModel.forumMessage.getMsgContent();
                    // Rewrites tokens of the form [face:a:b]. When a exceeds 99, the token is
                    // rewritten with the other tag prefix, keeping both numbers; otherwise it is
                    // copied unchanged. For example, [face:120:3] gets the other prefix while
                    // [face:12:3] stays as it is.
                    Matcher matcher = Pattern.compile("\\[face:(\\d+):(\\d+)]").matcher(msgContent);
                    StringBuffer stringBuffer = new StringBuffer();
                    while (matcher.find()) {
                        String group = matcher.group(1);
                        String group2 = matcher.group(2);
                        try {
                            // The pattern allows only digits, so parsing fails only when a number
                            // is too large for an int; such a token is then kept as it is.
                            if (Integer.parseInt(group) > 99) {
                                matcher.appendReplacement(stringBuffer, "[vivo:" + group + ":" + group2 + "]");
                            } else {
                                // appendReplacement treats $ and backslash specially, but a kept
                                // token holds only brackets, letters, digits and colons, so it is
                                // copied literally.
                                matcher.appendReplacement(stringBuffer, matcher.group(0));
                            }
                        } catch (NumberFormatException unused) {
                            matcher.appendReplacement(stringBuffer, matcher.group(0));
                        }
                    }
                    // Copies the text after the last token; without this step any trailing text
                    // would be lost.
                    matcher.appendTail(stringBuffer);
                    messageSessionModel.pushContent = stringBuffer.toString();
                }
                messageSessionModel.pushIconUrl = messageSessionModel.forumMessage.getGroupIcon();
                messageSessionModel.unreadCount = messageSessionModel.forumMessage.getUnReadNum();
                // A pending group application sets the tag and hasAtInfo. Its text replaces the
                // preview only when the group has no message content.
                if (messageSessionModel.forumMessage.getGroupApplyVo() != null && !TextUtils.isEmpty(messageSessionModel.forumMessage.getGroupApplyVo().getContent())) {
                    messageSessionModel.tagText = ResourceUtils.getString2(2131823090);
                    if (TextUtils.isEmpty(messageSessionModel.forumMessage.getMsgContent())) {
                        messageSessionModel.pushContent = messageSessionModel.forumMessage.getGroupApplyVo().getContent();
                    }
                    messageSessionModel.hasAtInfo = true;
                }
                // A notice or at-all message gets a tag only while it is unread and was not sent
                // by the current user; the badge is then shown only when the notify flag is unset.
                if ((messageSessionModel.forumMessage.getNotice() || messageSessionModel.forumMessage.getAtAll()) && !UserInfoManager.getInstance().getOpenId().equals(messageSessionModel.forumMessage.getMsgContentOpenId()) && messageSessionModel.forumMessage.getUnReadNum() > 0) {
                    messageSessionModel.tagText = ResourceUtils.getString2(2131823087);
                    messageSessionModel.badgeVisible = !messageSessionModel.forumMessage.getNotifyMsgFlag();
                }
                // Checked last, so an at-me tag overrides the notice and application tags when
                // more than one applies.
                if (messageSessionModel.forumMessage.getAtMe() && messageSessionModel.forumMessage.getUnReadNum() > 0) {
                    messageSessionModel.tagText = ResourceUtils.getString2(2131823088);
                    messageSessionModel.badgeVisible = !messageSessionModel.forumMessage.getNotifyMsgFlag();
                }
            }
            arrayList.add(messageSessionModel);
        }
        return arrayList;
    }

    public final void setSubMsgType(int i10) {
        this.subMsgType = i10;
    }

    public final void setTop(boolean z10) {
        this.isTop = z10;
    }

    public final void setPushTime(Long l10) {
        this.pushTime = l10;
    }

    public final SessionListResponse.SessionPage.SessionItem getForumMessage() {
        return this.forumMessage;
    }

    public final MessageCenterInfo getMessageCenterInfo() {
        return this.messageCenterInfo;
    }

    public final int getSessionType() {
        return this.sessionType;
    }

    /**
     * Orders rows by time, newest first, by comparing the other row's time with this one's: a row
     * at time 200 sorts before a row at time 100. A null argument compares as equal.
     */
    @Override
    public final int compareTo(Object obj) {
        MessageSessionModel messageSessionModel = (MessageSessionModel) obj;
        if (messageSessionModel == null) {
            return 0;
        }
        return Long.compare(messageSessionModel.time, this.time);
    }

    public final String getSessionText() {
        return this.sessionText;
    }

    public final int getMsgType() {
        return this.msgType;
    }

    /**
     * Two rows are equal when msgId, sessionType and isTop all match, regardless of time or
     * content. hashCode uses the same three fields, so hashed collections agree with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MessageSessionModel messageSessionModel = (MessageSessionModel) obj;
        return Objects.equals(this.msgId, messageSessionModel.msgId) && this.sessionType == messageSessionModel.sessionType && this.isTop == messageSessionModel.isTop;
    }

    public final String getTagText() {
        return this.tagText;
    }

    public final Session getSession() {
        return this.session;
    }

    public final int getLinkType() {
        return this.linkType;
    }

    public final String getMsgId() {
        return this.msgId;
    }

    public final String getPushContent() {
        return this.pushContent;
    }

    public final String getPushIconUrl() {
        return this.pushIconUrl;
    }

    public final String getPushTitle() {
        return this.pushTitle;
    }

    /**
     * Type 0 returns the stored session's id, and type 1 maps the category's class type through
     * mapLegacyMsgType; a group row, or a row missing its source object, returns -1.
     */
    public final long getSessionId() {
        if (this.sessionType == 0 && this.session != null) {
            return this.session.getSessionId();
        }
        if (this.sessionType == 1 && this.messageCenterInfo != null) {
            return MessageSessionListHelper.mapLegacyMsgType(this.messageCenterInfo.getMsgClassType());
        }
        return -1L;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.msgId, Integer.valueOf(this.sessionType), Boolean.valueOf(this.isTop));
    }

    public final int getViewType() {
        return this.sessionType;
    }

    public final int getSubMsgType() {
        return this.subMsgType;
    }

    public final long getTime() {
        return this.time;
    }

    public final Long getPushTime() {
        return this.pushTime;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    public final boolean hasAtInfo() {
        return this.hasAtInfo;
    }

    public final boolean isBadgeVisible() {
        return this.badgeVisible;
    }

    public final String getExtraKey() {
        return this.extraKey;
    }

    public final boolean isTop() {
        return this.isTop;
    }

    /**
     * Forces type 1 and derives msgId from the mapped class type, so two rows for the same
     * category compare equal.
     */
    public final void setMessageCenterInfo(MessageCenterInfo messageCenterInfo) {
        this.messageCenterInfo = messageCenterInfo;
        this.sessionType = 1;
        // Class types 5 and 11 get 100 added to their time while extra unread messages exist. A
        // receive time of 1000 then becomes 1100, which sorts above a row received at 1050.
        if (messageCenterInfo.getMsgClassType() != 5 && messageCenterInfo.getMsgClassType() != 11) {
            this.time = messageCenterInfo.getLastReceiveMsgTime();
        } else if (UnreadMsgNumManager.getInstance().getExtraUnreadNum() != 0) {
            this.time = messageCenterInfo.getLastReceiveMsgTime() + 100;
        } else {
            this.time = messageCenterInfo.getLastReceiveMsgTime();
        }
        this.msgId = String.valueOf(MessageSessionListHelper.mapLegacyMsgType(this.messageCenterInfo.getMsgClassType()));
    }

    public final void setSessionType(int i10) {
        this.sessionType = i10;
    }

    public final void setLinkType(int i10) {
        this.linkType = i10;
    }

    public final void setMsgId(String str) {
        this.msgId = str;
    }

    public final void setPushContent(String str) {
        this.pushContent = str;
    }

    public final void setPushIconUrl(String str) {
        this.pushIconUrl = str;
    }

    public final void setPushTitle(String str) {
        this.pushTitle = str;
    }

    public final void setSessionText(String str) {
        this.sessionText = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("\nMessageSessionModel{mMessageCenterInfo=");
        sb2.append(this.messageCenterInfo);
        sb2.append(", mSession=");
        sb2.append(this.session);
        sb2.append(", mTime=");
        sb2.append(this.time);
        sb2.append(", mMessageSessionType=");
        sb2.append(this.sessionType);
        sb2.append(", mPushIconUrl='");
        sb2.append(this.pushIconUrl);
        sb2.append("', mPushTitle='");
        sb2.append(this.pushTitle);
        sb2.append("', mPushContent='");
        sb2.append(this.pushContent);
        sb2.append("', mLinkType=");
        sb2.append(this.linkType);
        sb2.append(", mMsgId='");
        sb2.append(this.msgId);
        sb2.append("', mMsgType=");
        sb2.append(this.msgType);
        sb2.append(", mSubMsgType=");
        sb2.append(this.subMsgType);
        sb2.append(", mIsTop=");
        return androidx.appcompat.app.d_2.c("}", sb2, this.isTop);
    }

    public final void setMsgType(int i10) {
        this.msgType = i10;
    }

    public final void setExtraKey(String str) {
        this.extraKey = str;
    }

    /**
     * Forces type 0 and uses the session id as msgId, which equality and hashing rely on;
     * fromObjects then also takes time from the session's update time.
     */
    public final void setSession(@NonNull Session session) {
        this.session = session;
        this.sessionType = 0;
        this.msgId = String.valueOf(session.getSessionId());
    }
}
