/*
 * Holds one message-center record, either a single message or a per-category summary row, and
 * defines the numeric codes and flag values that callers store in it. Each constructor fills a
 * different subset of fields for one message source and, for single messages, sets the read,
 * deleted and shown flags and the receive time. The category-summary constructor sets no receive
 * time, and the row-restore constructor takes it as an argument. Equality and hashing depend only
 * on mPushId, while natural ordering sorts by mLastReceiveMsgTime, newest first. Two constructors
 * read the current open id from UserInfoManager and one reads strings through AppContextProvider,
 * so they depend on that shared state when called.
 */
package com.vivo.space.core.utils.msgcenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.material.AppContextProvider;

import account2.UserInfoManager;
import com.vivo.space.lib.R;

import java.io.Serializable;

import config.ConfigManager;
import message.MessageBase;

/**
 * Serializable with a pinned serialVersionUID, so serialized instances keep loading while the
 * field layout stays compatible.
 */
public class MessageCenterInfo extends MessageBase implements Serializable, Comparable<MessageCenterInfo> {

    private static final long serialVersionUID = -4723973724757380338L;
    /**
     * These type codes are plain ints grouped only by their comments, and many values repeat
     * across groups (13 alone is used by five constants), so a stored number does not by itself
     * tell which constant produced it.
     */
    public static final int OFFICIAL_PUSH_MSG = -1;
    public static final int MANUAL_CUSTOMER_SERVICE = 1;
    public static final int BROKEN_SCREEN_INSURANCE = 2;
    public static final int EXTENDED_INSURANCE = 3;
    public static final int MEMBER_CANCELLATION = 2;
    public static final int MEMBER_BUY_SUCESS = 3;
    public static final int CUSTOMER_SERVICE_VISIT = 4;
    public static final int ARTIFICIAL_SERVICE_VISIT = 5;
    public static final int FREE_FILM_NOTIFICATION = 6;
    public static final int INTEGRAL_SING = 13;
    public static final int COMMUNITY_NOTE = 1; //社区帖子
    public static final int COMMUNITY_PUBLIC = 2; //社区公告
    public static final int COMMUNITY_PRIVATE = 3; //社区私信
    public static final int FORUM_REPLY_MESSAGE = 5; // 回复消息
    public static final int FORUM_COMMENT_MESSAGE = 4; // 评论消息
    public static final int FORUM_NEW_COMMENT_MESSAGE = 7; // 新评论
    public static final int FORUM_NEW_REPLY_MESSAGE = 8; // 新回复
    /**
     * Equal to FORUM_QUESTION_PROGRESS_MESSAGE, the highest FORUM_ code defined here.
     */
    public static final int FORUM_MESSAGE_DEAL_MAX_TYPE = 13; //当前app处理的最大的社区消息
    public static final int FORUM_POST_TOP_MESSAGE = 6; //帖子置顶
    public static final int FORUM_NEW_POST_PUSH_MESSAGE = 9; //发帖推送
    public static final int FORUM_NEW_POST_TOP_MESSAGE = 10; //帖子置顶
    public static final int FORUM_NEW_WINNING_MESSAGE = 11; //得奖信息
    public static final int FORUM_AT_MINE_MESSAGE = 12; //有人@我的消息
    public static final int FORUM_QUESTION_PROGRESS_MESSAGE = 13; //问答进度消息
    public static final int MAX_ORDER = 6;
    /**
     * These are the category names stored in mMsgClassName. The constructors here assign only
     * OFFICIAL_NAME, COMMUNITY_NAME and SERVICE_NAME, while the summary constructor accepts any
     * name from its caller.
     */
    public static final String OFFICIAL_NAME = "official";
    public static final String COMMUNITY_NAME = "community";
    public static final String MEMBER_NAME = "member";
    public static final String ORDER_NAME = "order";
    public static final String COUPON_NAME = "coupon";
    public static final String SERVICE_NAME = "service";
    public static final int EW_SERVICE_GET = 7;
    public static final int EW_SERVICE_FREE_GET = 8;
    public static final int COUPON_CODE_LIVE_MESSAGE = 24; //直播优惠券

    public static final int EW_FIRST_DAY_REMIND = 13;//延保(第一次快到期提醒)
    public static final int EW_THIRD_DAR_REMIND = 14;//延保(到期后续提醒)

    public static final int MEMBER_GIF_BAG_SIGN_IN = 13;//会员礼包签到
    public static final int MEMBER_GIF_BUY_SIGN_IN = 14;//购买会员签到

    public static final int V_APPLY_FAILED = 15; // V申请失败
    public static final int V_APPLY_SUCCESS = 16; // V申请成功
    public static final int V_PAY_SUCCESS = 17; // 支付成功

    /**
     * Values for the int flags mIsDelete, mIsRead and mIsShown. A flag that is never assigned
     * stays 0, which reads as undeleted, unread and unshown.
     */
    public static final int MSG_DELETED = 1;
    public static final int MSG_UNDELETED = 0;
    public static final int MSG_READ = 1;
    public static final int MSG_UNREAD = 0;
    public static final int MSG_SHOWN = 1;
    public static final int MSG_UNSHOWN = 0;

    /**
     * 推送消息的ID
     */
    private long mPushId;
    /**
     * 删除推送消息的ID
     */
    private long mDeletePushId;
    /**
     * 消息分类类型
     */
    private int mMsgClassType;

    /**
     * 消息接收时间
     */
    private long mMsgReceiveTime;
    /**
     * 推送消息的描述
     */
    private String mMsgDescription;

    /**
     * 展示UI的URL
     */
    private String mMsgImgUrl;

    /**
     * Main title of the message. The community constructors copy the content into it, and the
     * private-message constructor copies the push title.
     */
    private String mMsgTitle;

    /**
     * 跳转详情的URL
     */
    private String mMsgSkipTarget;

    /**
     * Meant to hold MSG_READ or MSG_UNREAD, but the setter and the row-restore constructor accept
     * any int.
     */
    private int mIsRead;
    private int mIsDelete;
    private boolean mIsServiceEval;
    /**
     * Local row id, separate from mPushId; equals and hashCode ignore it.
     */
    private long mId;
    private int mIsShown;
    /**
     * Set only by the summary constructor or its setter; it stays false otherwise.
     */
    private boolean mIsDefaultShow;

    private String mMsgContent;
    private String mFriendAuthor;
    private String mFriendAuthorId;
    private String mNoteFormId;
    private String mNoteFormType;
    /**
     * String message id supplied by the community and push constructors; it plays no part in
     * equality.
     */
    private String mMsgId;
    private int mLinkType;
    /**
     * Set only by the summary constructor or its setter.
     */
    private boolean mIsRedDotShow;
    private int mMsgSkipType;

    private String mPushTitle;
    private String mMsgClassName;

    private String mPushContent;
    private String mLastReceiveMsgTitle;
    /**
     * Together with mLastReceiveMsgTitle, this describes a category row's latest message; this
     * time is the sort key of compareTo.
     */
    private long mLastReceiveMsgTime;

    /**
     * Assigned only through its setter in this class.
     */
    private int mMsgClassUnreadNum;

    private String mPushIconUrl;

    /**
     * Account the message belongs to, either passed in or read from UserInfoManager; toString
     * leaves it out.
     */
    private String mOpenId;


    public MessageCenterInfo(long pushId, String title, String description, String content, String imgUrl) {
        super();
        mPushId = pushId;
        mMsgTitle = title;
        mMsgDescription = description;
        mMsgContent = content;
        mMsgImgUrl = imgUrl;
        // Class type 3 with OFFICIAL_NAME marks an official push. The item starts shown, unread
        // and undeleted, stamped with the device's current time.
        mMsgClassType = 3;
        mMsgClassName = OFFICIAL_NAME;
        mIsShown = MSG_SHOWN;
        mIsRead = MSG_UNREAD;
        mIsDelete = MSG_UNDELETED;
        mMsgReceiveTime = System.currentTimeMillis();
    }


    /**
     * Two messages are equal when they are of the same class and have the same mPushId; all other
     * fields are ignored. Objects whose constructor leaves mPushId at 0 are therefore all equal to
     * one another, so a set keeps only one of them.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        try {
            // Compares with getClass rather than instanceof, so a subclass instance never equals a
            // plain MessageCenterInfo.
            if (obj.getClass() != this.getClass()) {
                return false;
            }
            MessageCenterInfo other = (MessageCenterInfo) obj;
            if (this.mPushId == other.mPushId) {
                return true;
            }
            return false;
        } catch (Exception e) {
            // If anything in the comparison throws, the result falls back to the superclass
            // equals.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit mPushId into 32 bits by XOR-ing its high and low halves, which stays
        // consistent with equals. For example, pushId 0x100000002 gives 1 ^ 2 = 3. Changing
        // mPushId while the object sits in a hash-based collection moves it to another bucket.
        return (int) (mPushId ^ (mPushId >>> 32));
    }

    @NonNull
    @Override
    public String toString() {
        // Lists nearly every field for logging, but omits mOpenId.
        return new StringBuilder()
                .append("MessageCenterInfo{")
                .append("mId=")
                .append(mId)
                .append(", mPushId=")
                .append(mPushId)
                .append(", mDeletePushId=")
                .append(mDeletePushId)
                .append(", mPushIconUrl='")
                .append(mPushIconUrl)
                .append('\'')
                .append(", mPushTitle='")
                .append(mPushTitle)
                .append('\'')
                .append(", mPushContent='")
                .append(mPushContent)
                .append('\'')
                .append(", mMsgClassType=")
                .append(mMsgClassType)
                .append(", mMsgClassName='")
                .append(mMsgClassName)
                .append('\'')
                .append(", mMsgReceiveTime=")
                .append(mMsgReceiveTime)
                .append(", mMsgId='")
                .append(mMsgId)
                .append('\'')
                .append(", mMsgTitle='")
                .append(mMsgTitle)
                .append('\'')
                .append(", mMsgDescription='")
                .append(mMsgDescription)
                .append('\'')
                .append(", mMsgContent='")
                .append(mMsgContent)
                .append('\'')
                .append(", mMsgImgUrl='")
                .append(mMsgImgUrl)
                .append('\'')
                .append(", mMsgSkipType=")
                .append(mMsgSkipType)
                .append(", mMsgSkipTarget='")
                .append(mMsgSkipTarget)
                .append('\'')
                .append(", mIsShown=")
                .append(mIsShown)
                .append(", mIsRead=")
                .append(mIsRead)
                .append(", mIsDelete=")
                .append(mIsDelete)
                .append(", mLinkType=")
                .append(mLinkType)
                .append(", mMsgClassUnreadNum=")
                .append(mMsgClassUnreadNum)
                .append(", mLastReceiveMsgTitle='")
                .append(mLastReceiveMsgTitle)
                .append('\'')
                .append(", mLastReceiveMsgTime=")
                .append(mLastReceiveMsgTime)
                .append(", mIsDefaultShow=")
                .append(mIsDefaultShow)
                .append(", mIsRedDotShow=")
                .append(mIsRedDotShow)
                .append(", mFriendAuthor='")
                .append(mFriendAuthor)
                .append('\'')
                .append(", mFriendAuthorId='")
                .append(mFriendAuthorId)
                .append('\'')
                .append(", mNoteFormId='")
                .append(mNoteFormId)
                .append('\'')
                .append(", mNoteFormType='")
                .append(mNoteFormType)
                .append('\'')
                .append(", mIsServiceEval=")
                .append(mIsServiceEval)
                .append('}').toString();
    }

    /**
     * Orders by mLastReceiveMsgTime, descending. With this at 100 and o at 200 it returns 1, so
     * this sorts after o and the newest item comes first. It uses comparisons rather than
     * subtraction, so long values cannot overflow an int result. A null argument returns 0 instead
     * of throwing. Two items that are not equal by mPushId but have the same time compare as 0.
     */
    @Override
    public int compareTo(MessageCenterInfo o) {
        if (o == null) {
            return 0;
        }
        if (o.getLastReceiveMsgTime() > this.getLastReceiveMsgTime()) {
            return 1;
        } else if (o.getLastReceiveMsgTime() < this.getLastReceiveMsgTime()) {
            return -1;
        } else {
            return 0;
        }
    }

    public long getDeletePushId() {
        return mDeletePushId;
    }

    public void setDeletePushId(long deletePushId) {
        mDeletePushId = deletePushId;
    }

    public String getFriendAuthor() {
        return mFriendAuthor;
    }

    public void setFriendAuthor(String friendAuthor) {
        mFriendAuthor = friendAuthor;
    }

    public String getFriendAuthorId() {
        return mFriendAuthorId;
    }

    public void setFriendAuthorId(String friendAuthorId) {
        mFriendAuthorId = friendAuthorId;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public int getIsDelete() {
        return mIsDelete;
    }

    /**
     * Expected values are MSG_DELETED or MSG_UNDELETED; no check is made.
     */
    public void setIsDelete(int isDelete) {
        mIsDelete = isDelete;
    }

    public int getIsRead() {
        return mIsRead;
    }

    public void setIsRead(int isRead) {
        mIsRead = isRead;
    }

    public int getIsShown() {
        return mIsShown;
    }

    /**
     * Expected values are MSG_SHOWN or MSG_UNSHOWN; no check is made.
     */
    public void setIsShown(int isShown) {
        mIsShown = isShown;
    }

    /**
     * Sort key for compareTo. It is 0 unless set by the summary constructor or the setter.
     */
    public long getLastReceiveMsgTime() {
        return mLastReceiveMsgTime;
    }

    public void setLastReceiveMsgTime(long lastReceiveMsgTime) {
        mLastReceiveMsgTime = lastReceiveMsgTime;
    }

    public String getLastReceiveMsgTitle() {
        return mLastReceiveMsgTitle;
    }

    public void setLastReceiveMsgTitle(String lastReceiveMsgTitle) {
        mLastReceiveMsgTitle = lastReceiveMsgTitle;
    }

    public int getLinkType() {
        return mLinkType;
    }

    public void setLinkType(int linkType) {
        mLinkType = linkType;
    }

    public String getMsgClassName() {
        return mMsgClassName;
    }

    public void setMsgClassName(String msgClassName) {
        mMsgClassName = msgClassName;
    }

    public int getMsgClassType() {
        return mMsgClassType;
    }

    public void setMsgClassType(int msgClassType) {
        mMsgClassType = msgClassType;
    }

    public int getMsgClassUnreadNum() {
        return mMsgClassUnreadNum;
    }

    public void setMsgClassUnreadNum(int msgClassUnreadNum) {
        mMsgClassUnreadNum = msgClassUnreadNum;
    }

    public String getMsgContent() {
        return mMsgContent;
    }

    public void setMsgContent(String msgContent) {
        mMsgContent = msgContent;
    }

    public String getMsgDescription() {
        return mMsgDescription;
    }

    public void setMsgDescription(String msgDescription) {
        mMsgDescription = msgDescription;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    public String getMsgImgUrl() {
        return mMsgImgUrl;
    }

    public void setMsgImgUrl(String msgImgUrl) {
        mMsgImgUrl = msgImgUrl;
    }

    public long getMsgReceiveTime() {
        return mMsgReceiveTime;
    }

    public void setMsgReceiveTime(long msgReceiveTime) {
        mMsgReceiveTime = msgReceiveTime;
    }

    public String getMsgSkipTarget() {
        return mMsgSkipTarget;
    }

    public void setMsgSkipTarget(String msgSkipTarget) {
        mMsgSkipTarget = msgSkipTarget;
    }

    public int getMsgSkipType() {
        return mMsgSkipType;
    }

    public void setMsgSkipType(int msgSkipType) {
        mMsgSkipType = msgSkipType;
    }

    public String getMsgTitle() {
        return mMsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        mMsgTitle = msgTitle;
    }

    public String getNoteFormId() {
        return mNoteFormId;
    }

    public void setNoteFormId(String noteFormId) {
        mNoteFormId = noteFormId;
    }

    public String getNoteFormType() {
        return mNoteFormType;
    }

    public void setNoteFormType(String noteFormType) {
        mNoteFormType = noteFormType;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getPushContent() {
        return mPushContent;
    }

    public void setPushContent(String pushContent) {
        mPushContent = pushContent;
    }

    public String getPushIconUrl() {
        return mPushIconUrl;
    }

    public void setPushIconUrl(String pushIconUrl) {
        mPushIconUrl = pushIconUrl;
    }

    public long getPushId() {
        return mPushId;
    }

    /**
     * Changing the push id changes the results of equals and hashCode.
     */
    public void setPushId(long pushId) {
        mPushId = pushId;
    }

    public String getPushTitle() {
        return mPushTitle;
    }

    public void setPushTitle(String pushTitle) {
        mPushTitle = pushTitle;
    }

    public boolean isDefaultShow() {
        return mIsDefaultShow;
    }

    public void setIsDefaultShow(boolean isDefaultShow) {
        mIsDefaultShow = isDefaultShow;
    }

    public boolean isIsServiceEval() {
        return mIsServiceEval;
    }

    public void setIsServiceEval(boolean isServiceEval) {
        mIsServiceEval = isServiceEval;
    }

    public boolean isRedDotShow() {
        return mIsRedDotShow;
    }

    public void setIsRedDotShow(boolean isRedDotShow) {
        mIsRedDotShow = isRedDotShow;
    }

    /**
     * 该构造方法用于添加社区内容消息，部分类型的消息默认不展示
     */
    public MessageCenterInfo(String openId, String content, String msgId, String friendAuthor,
                             String friendAuthorId, String noteFormId, String noteFormType) {
        super();
        mOpenId = openId;
        mPushContent = content;
        mMsgId = msgId;
        // The title repeats the content, because this constructor takes no separate title.
        mMsgTitle = content;
        mFriendAuthor = friendAuthor;
        mFriendAuthorId = friendAuthorId;
        mNoteFormId = noteFormId;
        mNoteFormType = noteFormType;
        // Uses skip type 1, where the constructor without note-form fields uses 3, with class type
        // 5 and COMMUNITY_NAME.
        mMsgSkipType = 1;
        mMsgClassType = 5;
        mMsgClassName = COMMUNITY_NAME;
        ConfigManager.getInstance();
        // The seven types post, pcomment, rate, moderate_DIG, moderate_EDI, quote and at make the
        // message start unshown. A null or empty noteFormType, or any other value, makes it shown.
        // The match is exact and case-sensitive, so "Post" is shown.
        if (!TextUtils.isEmpty(noteFormType) && (noteFormType.equals("post") || noteFormType.equals("pcomment")
                || noteFormType.equals("rate") || noteFormType.equals("moderate_DIG")
                || noteFormType.equals("moderate_EDI") || noteFormType.equals("quote")
                || noteFormType.equals("at"))) {
            mIsShown = MSG_UNSHOWN;
        } else {
            mIsShown = MSG_SHOWN;
        }
        mIsRead = MSG_UNREAD;
        mIsDelete = MSG_UNDELETED;
        // The receive time is taken from the device clock at construction.
        mMsgReceiveTime = System.currentTimeMillis();
    }

    /**
     * 该构造方法用于添加社区消息
     */
    public MessageCenterInfo(String openId, String content, String msgId, String friendAuthor,
                             String friendAuthorId) {
        super();
        mOpenId = openId;
        mPushContent = content;
        mMsgId = msgId;
        mMsgTitle = content;
        mFriendAuthor = friendAuthor;
        mFriendAuthorId = friendAuthorId;
        // Same community class as the note-form constructor, but with skip type 3, and the message
        // is always shown because there is no note-form type to filter on.
        mMsgSkipType = 3;
        mMsgClassType = 5;
        mMsgClassName = COMMUNITY_NAME;
        mIsShown = MSG_SHOWN;
        mIsRead = MSG_UNREAD;
        mIsDelete = MSG_UNDELETED;
        mMsgReceiveTime = System.currentTimeMillis();
    }

    /**
     * 该构造方法用于添加当前登录用户的私信消息
     */
    public MessageCenterInfo(String pushContent,
                             String pushTitle, int linkType, int classType, String skipTarget,
                             int skipType) {
        super();
        mPushContent = pushContent;
        mMsgTitle = pushTitle;
        mPushTitle = pushTitle;
        // The open id is read from UserInfoManager at construction, so it follows whichever
        // account is current at that moment.
        mOpenId = UserInfoManager.getInstance().getOpenId();
        mLinkType = linkType;
        mMsgSkipTarget = skipTarget;
        mMsgSkipType = skipType;
        mMsgClassType = classType;
        // The class name is fixed to COMMUNITY_NAME whatever classType is passed.
        mMsgClassName = COMMUNITY_NAME;
        mIsShown = MSG_UNSHOWN;
        mIsRead = MSG_UNREAD;
        mIsDelete = MSG_UNDELETED;
        // The description repeats the push content, and the title is stored in both mMsgTitle and
        // mPushTitle.
        mMsgDescription = pushContent;
        mMsgReceiveTime = System.currentTimeMillis();
    }

    /**
     * 该构造方法用于添加当前登录用户的推送消息
     */
    public MessageCenterInfo(String iconUrl,
                             String pushTitle, String pushContent, String msgId, int infoType, String coverUrl,
                             String title, String desc, int skipType, String skipTarget) {
        super();
        // The open id again comes from UserInfoManager. mMsgClassName is not set here and stays
        // null, unlike most constructors.
        mOpenId = UserInfoManager.getInstance().getOpenId();
        mPushIconUrl = iconUrl;
        mPushTitle = pushTitle;
        mPushContent = pushContent;
        mMsgId = msgId;
        mMsgClassType = infoType;
        mMsgImgUrl = coverUrl;
        mMsgTitle = title;
        mMsgDescription = desc;
        mMsgSkipType = skipType;
        mMsgSkipTarget = skipTarget;
        // The message starts unshown, unread and undeleted.
        mIsShown = MSG_UNSHOWN;
        mIsRead = MSG_UNREAD;
        mIsDelete = MSG_UNDELETED;
        mMsgReceiveTime = System.currentTimeMillis();
    }

    /**
     * 该构造方法用于添加客服服务类消息
     */
    public MessageCenterInfo(String pushContent) {
        super();
        // Both titles are read from app string resources through AppContextProvider, so a context
        // must be available when this runs.
        mPushTitle = AppContextProvider.getContext().getString(R.string.space_lib_message_center_service_push_title);
        mPushContent = pushContent;
        // Class type 6 with SERVICE_NAME and skip type 1.
        mMsgClassType = 6;
        mMsgClassName = SERVICE_NAME;
        mMsgTitle = AppContextProvider.getContext().getString(R.string.space_lib_message_center_service_message_title);
        mMsgSkipType = 1;
        mIsShown = MSG_UNSHOWN;
        mIsRead = MSG_UNREAD;
        mIsDelete = MSG_UNDELETED;
        mMsgReceiveTime = System.currentTimeMillis();
    }

    public MessageCenterInfo(int type, String className, String lastMsgTitle, String classUrl,
                             long lastTime, String coverImg, boolean isDefaultShow, boolean isRedDotShow) {
        // Builds the summary row for one category: classUrl is kept in mMsgDescription and
        // coverImg in mMsgImgUrl. The flags and mMsgReceiveTime are not set, so the row is unread,
        // undeleted and unshown, with a receive time of 0; lastTime is what compareTo sorts on.
        mMsgClassType = type;
        mMsgClassName = className;
        mLastReceiveMsgTitle = lastMsgTitle;
        mLastReceiveMsgTime = lastTime;
        mMsgImgUrl = coverImg;
        mMsgDescription = classUrl;
        mIsDefaultShow = isDefaultShow;
        mIsRedDotShow = isRedDotShow;
    }

    public MessageCenterInfo(long id, long pushId, int type, long time, String title, String description,
                             String content, String imgUrl, int skipType, String skipTarget, int isRead) {
        super();
        // Rebuilds a message from stored values, including its local id and read state. mIsShown
        // and mIsDelete stay 0, and mMsgClassName stays null.
        mId = id;
        mPushId = pushId;
        mMsgClassType = type;
        mMsgReceiveTime = time;
        mMsgTitle = title;
        mMsgDescription = description;
        mMsgContent = content;
        mMsgImgUrl = imgUrl;
        mMsgSkipType = skipType;
        mMsgSkipTarget = skipTarget;
        mIsRead = isRead;
    }

    /**
     * All fields keep their Java defaults: numbers 0, strings null, booleans false.
     */
    public MessageCenterInfo() {
    }

}
