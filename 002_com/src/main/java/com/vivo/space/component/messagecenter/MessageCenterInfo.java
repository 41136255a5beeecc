/*
 * Holds one message-center entry as a serializable value object, either a single pushed or
 * community message or a per-category summary row. Each constructor fills a different subset of
 * fields and sets the class type, the category name and the shown, read and deleted flags, using
 * the 0/1 constants declared at the top. The other fields are then adjusted through plain setters.
 * Equality and hashing depend only on mPushId, while natural ordering sorts by mLastReceiveMsgTime
 * with the newest first.
 */
package com.vivo.space.component.messagecenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;

import messagecenter.MessageCenterManager;
import messagecenter.MessageConstants;

import java.io.Serializable;

import account2.UserInfoManager;

/**
 * Inherits its constants from MessageConstants and adds its own message codes. The numeric codes
 * are not unique across groups: MEMBER_CANCELLATION and BROKEN_SCREEN_INSURANCE are both 2, so a
 * code only identifies a message kind together with its category name.
 */
public class MessageCenterInfo extends MessageConstants implements Serializable, Comparable<MessageCenterInfo> {
    /**
     * 表示消息不显示
     */
    public static final int MSG_UNSHOWN = 0;
    /**
     * 表示消息显示
     */
    public static final int MSG_SHOWN = 1;

    /**
     * 表示消息未读
     */
    public static final int MSG_UNREAD = 0;
    /**
     * 表示消息已读
     */
    public static final int MSG_READ = 1;

    /**
     * 表示消息未删除
     */
    public static final int MSG_UNDELETED = 0;
    /**
     * 表示消息已删除
     */
    public static final int MSG_DELETED = 1;


    /**
     * The official push constructor below sets mMsgClassType to 3, not to this value, so this
     * constant is not what marks instances built there.
     */
    public static final int OFFICIAL_PUSH_MSG = -1;                 // 官方信息消息
    public static final String OFFICIAL_NAME = "official";          // 官方信息

    public static final int MANUAL_CUSTOMER_SERVICE = 1;            // 人工客服消息
    public static final int MEMBER_CANCELLATION = 2;                // 会员过期通知
    public static final int MEMBER_BUY_SUCESS = 3;                  // 购买会员成功提醒
    public static final int BROKEN_SCREEN_INSURANCE = 2;            // 碎屏险
    public static final int EXTENDED_INSURANCE = 3;                 // 延长保修
    public static final int CUSTOMER_SERVICE_VISIT = 4;             // 客服回访
    public static final int ARTIFICIAL_SERVICE_VISIT = 5;           // 人工回访
    public static final int FREE_FILM_NOTIFICATION = 6;             // 免费碎屏险修补通知
    public static final int EW_SERVICE_GET = 7;                     // 碎屏险领取通知
    public static final int EW_SERVICE_FREE_GET = 8;                // 碎屏险代领取通知
    public static final String SERVICE_NAME = "service";            // 服务与支持
    public static final int FORUM_NEW_COMMENT_MESSAGE = 7;          // 有新的评论回复
    public static final int FORUM_AT_MINE_MESSAGE = 12;             // 有人@我
    public static final int FORUM_QUESTION_PROGRESS_MESSAGE = 13;   // 问题反馈进度提醒
    public static final int FORUM_FOLLOWED_MESSAGE = 14;            // 有人关注我
    /**
     * Shares the value 15 with FORUM_MESSAGE_DEAL_MAX_TYPE, so it is the highest forum code within
     * that bound.
     */
    public static final int FORUM_CHECK_MESSAGE = 15;
    public static final int FORUM_COMMENT_MESSAGE = 4;            // 论坛评论
    public static final int FORUM_REPLY_MESSAGE = 5;            // 回复
    public static final int FORUM_POST_TOP_MESSAGE = 6; // 帖子置頂
    public static final int FORUM_NEW_REPLY_MESSAGE = 8;
    public static final int FORUM_NEW_POST_PUSH_MESSAGE = 9;
    public static final int FORUM_NEW_POST_TOP_MESSAGE = 10;
    public static final int FORUM_NEW_WINNING_MESSAGE = 11;
    //用来做论坛消息入库通知处理的最大值
    public static final int FORUM_MESSAGE_DEAL_MAX_TYPE = 15;

    /**
     * These reminder codes reuse 13 and 14, the same values as FORUM_QUESTION_PROGRESS_MESSAGE and
     * FORUM_FOLLOWED_MESSAGE, so they must be read together with the service category.
     */
    public static final int EW_FIRST_DAY_REMIND = 13;               // 碎屏险第一天提醒
    public static final int EW_THIRD_DAR_REMIND = 14;               // 碎屏险第三天提醒
    public static final String COMMUNITY_NAME = "community";       // 社区

    /**
     * INTEGRAL_SING and MEMBER_GIF_BAG_SIGN_IN are both 13, so a check against one of them also
     * matches the other.
     */
    public static final int INTEGRAL_SING = 13;                     // 积分签到提醒
    public static final int MEMBER_GIF_BAG_SIGN_IN = 13;            // 会员礼包签到提醒
    public static final int MEMBER_GIF_BUY_SIGN_IN = 14;            // 会员商品签到
    public static final int COUPON_CODE_LIVE_MESSAGE = 24;          // 优惠券推送


    public static final String COUPON_NAME = "coupon";             // 优惠券

    public static final int MAX_ORDER = 6;
    public static final String ORDER_NAME = "order";

    public static final int V_APPLY_FAILED = 15;
    public static final int V_APPLY_SUCCESS = 16;
    public static final int V_PAY_SUCCESS = 17;

    /**
     * These sub-type codes 1 to 3 overlap MANUAL_CUSTOMER_SERVICE and the member codes, so they
     * only make sense inside the community category.
     */
    public static final int COMMUNITY_NOTE = 1;                     // 社区帖子
    public static final int COMMUNITY_PUBLIC = 2;                   // 社区好友公开信
    public static final int COMMUNITY_PRIVATE = 3;                  // 社区好友私信
    public static final String MEMBER_NAME = "member";              // 会员
    /**
     * Kept fixed so that serialized instances remain readable after compatible field changes;
     * changing it makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -4723973724757380338L;

    /**
     * Set only by the full-record constructor and by setId, so it stays 0 for instances built any
     * other way.
     */
    private long mId;
    /**
     * The only field that equals and hashCode look at; two instances with the same push id are
     * equal even if every other field differs.
     */
    private long mPushId;
    /**
     * Assigned only through setDeletePushId; no constructor sets it.
     */
    private long mDeletePushId;
    private int mMsgClassType;          // 消息分类ID
    private long mMsgReceiveTime;       // 消息接收时间戳
    private String mMsgTitle;           // 消息标题
    private String mMsgDescription;     // 消息描述
    private String mMsgContent;         // 消息内容
    private String mMsgImgUrl;          // 消息图片
    private int mMsgSkipType;           // 消息跳转类型
    private String mMsgSkipTarget;      // 消息跳转目标
    /**
     * Starts false for every constructor and changes only through setOutShowRed.
     */
    private boolean mOutShowRed = false;   // 外层类别是否展示红点
    /**
     * Expected to hold MSG_UNREAD or MSG_READ; the message constructors set MSG_UNREAD.
     */
    private int mIsRead;                // 是否已读
    /**
     * Expected to hold MSG_UNSHOWN or MSG_SHOWN; the summary and full-record constructors leave it
     * at 0, which reads as unshown.
     */
    private int mIsShown;
    /**
     * Holds MSG_UNDELETED or MSG_DELETED as described on setIsDelete.
     */
    private int mIsDelete;
    private String mJumpUrl;
    private int mLinkType;
    /**
     * Never set by a constructor; it starts at 0 until setMsgClassUnreadNum is called.
     */
    private int mMsgClassUnreadNum;
    private String mLastReceiveMsgTitle;
    /**
     * The sort key used by compareTo; only the summary constructor and its setter fill it, so
     * message instances built otherwise sort with 0.
     */
    private long mLastReceiveMsgTime;
    private boolean mIsDefaultShow;
    private boolean mIsRedDotShow;

    private String mPushIconUrl;        // 推送消息图标
    private String mPushTitle;          // 推送消息标题
    private String mPushContent;        // 推送消息内容
    private String mMsgId;              // 推送消息ID
    private String mMsgClassName;       // 消息分类标题
    private String mFriendAuthor;       // 好友作者
    private String mFriendAuthorId;     // 好友作者id
    private String mOpenId;             // 账号 openId
    private String mNoteFormType;       // 跳转帖子详情类型
    private String mNoteFormId;         // 跳转帖子详情id
    private boolean mIsServiceEval;

    public MessageCenterInfo() {
    }

    //官方推送消息
    public MessageCenterInfo(long pPushId, String pMsgTitle, String pMsgDescription, String pMsgContent,
                             String pMsgImgUrl) {
        // Builds an official push with class type 3 and category OFFICIAL_NAME, visible, unread
        // and not deleted; mId stays 0 until setId is called.
        this.mPushId = pPushId;
        this.mMsgTitle = pMsgTitle;
        this.mMsgDescription = pMsgDescription;
        this.mMsgContent = pMsgContent;
        this.mMsgImgUrl = pMsgImgUrl;
        this.mMsgClassType = 3;
        this.mMsgClassName = OFFICIAL_NAME;
        this.mIsShown = MSG_SHOWN;
        this.mIsRead = MSG_UNREAD;
        this.mIsDelete = MSG_UNDELETED;
        // The receive time is the device clock at construction, not a time carried by the push
        // itself.
        this.mMsgReceiveTime = System.currentTimeMillis();
    }

    public MessageCenterInfo(String pOpenId, String pContent, String pMessage_id,
                             String pSender, String pSenderId, String pNoteFormId, String pNoteFormType) {
        // 社区
        this.mOpenId = pOpenId;
        // mMsgTitle and mPushContent both take the same content string, so a community message has
        // no separate title.
        this.mPushContent = pContent;
        this.mMsgId = pMessage_id;
        this.mMsgTitle = pContent;

        this.mFriendAuthor = pSender;
        this.mFriendAuthorId = pSenderId;

        this.mNoteFormId = pNoteFormId;
        this.mNoteFormType = pNoteFormType;

        // Skip type 1 with class type 5 distinguishes this note-linked form from the otherwise
        // similar five-argument constructor, which uses skip type 3.
        this.mMsgSkipType = 1;
        this.mMsgClassType = 5;
        this.mMsgClassName = COMMUNITY_NAME;

        MessageCenterManager.getInstance();
        // TextUtils.isEmpty also guards null, so a null or empty form type takes the else branch
        // and is shown. For example, "at" or "rate" hides the message, while any other value such
        // as "reply" leaves it visible; the comparison is case-sensitive.
        if (!TextUtils.isEmpty(pNoteFormType) && (pNoteFormType.equals("post") ||
                pNoteFormType.equals("pcomment") || pNoteFormType.equals("rate") ||
                pNoteFormType.equals("moderate_DIG") || pNoteFormType.equals("moderate_EDI")
                || pNoteFormType.equals("quote") || pNoteFormType.equals("at"))) {
            // 0 is the MSG_UNSHOWN value.
            this.mIsShown = 0;
        } else {
            this.mIsShown = MSG_SHOWN;
        }

        this.mIsRead = MSG_UNREAD;
        this.mIsDelete = MSG_UNDELETED;
        this.mMsgReceiveTime = System.currentTimeMillis();
    }

    //社区消息2
    public MessageCenterInfo(String pOpenId, String pContent, String pMessage_id,
                             String pSender, String pSenderId) {
        // 社区
        this.mOpenId = pOpenId;
        // Same field mapping as the note-linked constructor but without note form fields; it uses
        // skip type 3 and is always created visible.
        this.mPushContent = pContent;
        this.mMsgId = pMessage_id;
        this.mMsgTitle = pContent;

        this.mFriendAuthor = pSender;
        this.mFriendAuthorId = pSenderId;
        this.mMsgSkipType = 3;
        this.mMsgClassType = 5;
        this.mMsgClassName = COMMUNITY_NAME;

        this.mIsShown = MSG_SHOWN;
        this.mIsRead = MSG_UNREAD;
        this.mIsDelete = MSG_UNDELETED;
        this.mMsgReceiveTime = System.currentTimeMillis();
    }

    //社区消息1
    public MessageCenterInfo(String pPushContent, String pMsgTitle, int pLinkType, int pMsgClassType, String pSkipTarget, int pSkipType) {
        // 社区
        this.mPushContent = pPushContent;
        // mPushTitle mirrors the message title, and at the end mMsgDescription copies the push
        // content, so one text fills both the push and list views.
        this.mMsgTitle = pMsgTitle;
        this.mPushTitle = this.mMsgTitle;
        // The open id is read from the account that is current at construction, not passed in, so
        // the instance records whoever is logged in at that moment.
        this.mOpenId = UserInfoManager.getInstance().getOpenId();
        this.mLinkType = pLinkType;
        this.mMsgSkipTarget = pSkipTarget;
        this.mMsgSkipType = pSkipType;
        this.mMsgClassType = pMsgClassType;
        // The category name is fixed to COMMUNITY_NAME even though the caller chooses the class
        // type.
        this.mMsgClassName = COMMUNITY_NAME;

        // Created hidden, unlike the two other community constructors.
        this.mIsShown = 0;
        this.mIsRead = MSG_UNREAD;
        this.mIsDelete = MSG_UNDELETED;
        this.mMsgDescription = pPushContent;
        this.mMsgReceiveTime = System.currentTimeMillis();
    }


    public MessageCenterInfo(String pPushIconUrl, String pPushTitle, String pPushContent,
                             String pMessage_id, int pMessageClassType, String pMessageImgUrl,
                             String pMessageTitle, String pMessageDescription, int pMessageSkipType,
                             String pMessageSkipTarget) {
        // The open id comes from the current account; mMsgClassName is not assigned here and stays
        // null unless setMsgClassName is called.
        mOpenId = UserInfoManager.getInstance().getOpenId();

        this.mPushIconUrl = pPushIconUrl;
        this.mPushTitle = pPushTitle;
        this.mPushContent = pPushContent;
        this.mMsgId = pMessage_id;
        this.mMsgClassType = pMessageClassType;
        this.mMsgImgUrl = pMessageImgUrl;
        this.mMsgTitle = pMessageTitle;
        this.mMsgDescription = pMessageDescription;
        this.mMsgSkipType = pMessageSkipType;
        this.mMsgSkipTarget = pMessageSkipTarget;

        // Push messages from this path start unshown, unread and not deleted.
        this.mIsShown = MSG_UNSHOWN;
        this.mIsRead = MSG_UNREAD;
        this.mIsDelete = MSG_UNDELETED;
        this.mMsgReceiveTime = System.currentTimeMillis();
    }

    //服务与支持推送消息
    public MessageCenterInfo(String pContent) {
        // 服务与支持
        mPushTitle = BaseApplication.getInstance().getString(R.string.space_lib_message_center_service_push_title);
        // Both titles are read from the application's string resources, so BaseApplication must
        // already be initialized when this runs; the message goes into class type 6 under
        // SERVICE_NAME.
        mPushContent = pContent;
        mMsgClassType = 6;
        mMsgClassName = SERVICE_NAME;
        mMsgTitle = BaseApplication.getInstance().getString(R.string.space_lib_message_center_service_message_title);
        mMsgSkipType = 1;
        mIsShown = MSG_UNSHOWN;
        mIsRead = MSG_UNREAD;
        mIsDelete = MSG_UNDELETED;
        mMsgReceiveTime = System.currentTimeMillis();
    }

    /**
     * Builds a per-category summary row carrying the latest title and time instead of a single
     * message. mPushId stays 0, so under equals any two summaries built this way compare equal.
     * The shown, read and deleted flags all stay 0.
     */
    public MessageCenterInfo(int pMsgClassType, String pMsgClassName, String pLastReceiveMsgTitle,
                             String pMsgDescription, long pLastReceiveMsgTime, String pMsgImgUrl,
                             boolean pIsDefaultShow, boolean pIsRedDotShow) {
        this.mMsgClassType = pMsgClassType;
        this.mMsgClassName = pMsgClassName;
        this.mLastReceiveMsgTitle = pLastReceiveMsgTitle;
        this.mLastReceiveMsgTime = pLastReceiveMsgTime;
        this.mMsgImgUrl = pMsgImgUrl;
        this.mMsgDescription = pMsgDescription;
        this.mIsDefaultShow = pIsDefaultShow;
        this.mIsRedDotShow = pIsRedDotShow;
    }

    /**
     * Rebuilds a message from a complete set of values including its id and read state. mIsShown,
     * mIsDelete and mMsgClassName keep their defaults of 0, 0 and null.
     */
    public MessageCenterInfo(long pId, long pPushId, int pMsgClassType, long pMsgReceiveTime, String pMsgTitle, String pMsgDescription, String pMsgContent,
                             String pMsgImgUrl, int pMsgSkipType, String pMsgSkipTarget, int pIsRead) {
        this.mId = pId;
        this.mPushId = pPushId;
        this.mMsgClassType = pMsgClassType;
        this.mMsgReceiveTime = pMsgReceiveTime;
        this.mMsgTitle = pMsgTitle;
        this.mMsgDescription = pMsgDescription;
        this.mMsgContent = pMsgContent;
        this.mMsgImgUrl = pMsgImgUrl;
        this.mMsgSkipType = pMsgSkipType;
        this.mMsgSkipTarget = pMsgSkipTarget;
        this.mIsRead = pIsRead;
    }

    public long getId() {
        return mId;
    }

    public long getPushId() {
        return mPushId;
    }

    public long getDeletePushId() {
        return mDeletePushId;
    }


    public String getPushIconUrl() {
        return mPushIconUrl;
    }

    public String getPushTitle() {
        return mPushTitle;
    }

    public String getPushContent() {
        return mPushContent;
    }

    public int getMsgClassType() {
        return mMsgClassType;
    }

    public String getMsgClassName() {
        return mMsgClassName;
    }

    public long getMsgReceiveTime() {
        return mMsgReceiveTime;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public String getMsgTitle() {
        return mMsgTitle;
    }

    public String getMsgDescription() {
        return mMsgDescription;
    }

    public String getMsgContent() {
        return mMsgContent;
    }

    public String getMsgImgUrl() {
        return mMsgImgUrl;
    }

    public int getMsgSkipType() {
        return mMsgSkipType;
    }

    public String getMsgSkipTarget() {
        return mMsgSkipTarget;
    }

    public int getIsShown() {
        return mIsShown;
    }

    public int getIsRead() {
        return mIsRead;
    }

    /**
     * Expects MSG_UNREAD or MSG_READ; no range check is made.
     */
    public void setIsRead(int pIsRead) {
        this.mIsRead = pIsRead;
    }

    public int getLinkType() {
        return mLinkType;
    }

    public void setJumpUrl(String pJumpUrl) {
        this.mJumpUrl = pJumpUrl;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public void setLinkType(int pLinkType) {
        this.mLinkType = pLinkType;
    }

    public int getMsgClassUnreadNum() {
        return mMsgClassUnreadNum;
    }

    /**
     * The unread count is supplied by the caller; this class never computes it.
     */
    public void setMsgClassUnreadNum(int mMsgClassUnreadNum) {
        this.mMsgClassUnreadNum = mMsgClassUnreadNum;
    }

    public String getLastReceiveMsgTitle() {
        return mLastReceiveMsgTitle;
    }

    public void setLastReceiveMsgTitle(String pTitle) {
        this.mLastReceiveMsgTitle = pTitle;
    }

    public long getLastReceiveMsgTime() {
        return mLastReceiveMsgTime;
    }

    public void setLastReceiveMsgTime(long pTime) {
        this.mLastReceiveMsgTime = pTime;
    }

    public String getFriendAuthor() {
        return mFriendAuthor;
    }

    public boolean isDefaultShow() {
        return mIsDefaultShow;
    }

    public void setIsDefaultShow(boolean mIsDefaultShow) {
        this.mIsDefaultShow = mIsDefaultShow;
    }

    public int getIsDelete() {
        return mIsDelete;
    }

    /**
     * 设置消息删除状态
     *
     * @param pIsDelete <p>
     *                  0：未删除  1：删除 </p>
     */
    public void setIsDelete(int pIsDelete) {
        this.mIsDelete = pIsDelete;
    }

    /**
     * Changing the push id changes both equals and hashCode, so it must not be changed while the
     * instance sits in a hash-based set or serves as a map key.
     */
    public void setPushId(long pPushId) {
        this.mPushId = pPushId;
    }

    /**
     * The only way mDeletePushId gets a value.
     */
    public void setDeletePushId(long pDeletePushId) {
        this.mDeletePushId = pDeletePushId;
    }

    public void setPushIconUrl(String pPushIconUrl) {
        this.mPushIconUrl = pPushIconUrl;
    }

    public void setPushTitle(String pPushTitle) {
        this.mPushTitle = pPushTitle;
    }

    public void setPushContent(String pushContent) {
        this.mPushContent = pushContent;
    }

    public void setMsgClassType(int msgClassType) {
        this.mMsgClassType = msgClassType;
    }

    public void setMsgClassName(String msgClassName) {
        this.mMsgClassName = msgClassName;
    }

    public void setMsgReceiveTime(long msgReceiveTime) {
        this.mMsgReceiveTime = msgReceiveTime;
    }

    public void setMsgId(String msgId) {
        this.mMsgId = msgId;
    }

    public void setMsgTitle(String msgTitle) {
        this.mMsgTitle = msgTitle;
    }

    public void setMsgDescription(String msgDescription) {
        this.mMsgDescription = msgDescription;
    }

    public void setMsgContent(String msgContent) {
        this.mMsgContent = msgContent;
    }

    public void setMsgImgUrl(String msgImgUrl) {
        this.mMsgImgUrl = msgImgUrl;
    }

    public void setMsgSkipType(int msgSkipType) {
        this.mMsgSkipType = msgSkipType;
    }

    public void setMsgSkipTarget(String msgSkipTarget) {
        this.mMsgSkipTarget = msgSkipTarget;
    }

    /**
     * Expects MSG_UNSHOWN or MSG_SHOWN; no range check is made.
     */
    public void setIsShown(int isShown) {
        this.mIsShown = isShown;
    }

    public boolean isRedDotShow() {
        return mIsRedDotShow;
    }

    public void setIsRedDotShow(boolean isRedDotShow) {
        this.mIsRedDotShow = isRedDotShow;
    }

    public void setFriendAuthor(String friendAuthor) {
        this.mFriendAuthor = friendAuthor;
    }

    public String getFriendAuthorId() {
        return mFriendAuthorId;
    }

    public void setFriendAuthorId(String friendAuthorId) {
        this.mFriendAuthorId = friendAuthorId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public String getNoteFormType() {
        return mNoteFormType;
    }

    public void setNoteFormType(String noteFormType) {
        this.mNoteFormType = noteFormType;
    }

    public String getNoteFormId() {
        return mNoteFormId;
    }

    public void setNoteFormId(String noteFormId) {
        this.mNoteFormId = noteFormId;
    }

    public boolean isIsServiceEval() {
        return mIsServiceEval;
    }

    public void setIsServiceEval(boolean mIsServiceEval) {
        this.mIsServiceEval = mIsServiceEval;
    }

    public boolean isOutShowRed() {
        return mOutShowRed;
    }

    public void setOutShowRed(boolean mOutShowRed) {
        this.mOutShowRed = mOutShowRed;
    }

    /**
     * The only way to give mId a value on instances not built by the full-record constructor.
     */
    public void setId(long mId) {
        this.mId = mId;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists nearly every field for logging; mJumpUrl and mOpenId are not included, and null
        // strings are appended as the text "null".
        final StringBuilder pStringBuilder = new StringBuilder();
        pStringBuilder.append("MessageCenterInfo{");
        pStringBuilder.append("mId=").append(mId);
        pStringBuilder.append(", mPushId=").append(mPushId);
        pStringBuilder.append(", mDeletePushId=").append(mDeletePushId);
        pStringBuilder.append(", mPushIconUrl='").append(mPushIconUrl).append('\'');
        pStringBuilder.append(", mPushTitle='").append(mPushTitle).append('\'');
        pStringBuilder.append(", mPushContent='").append(mPushContent).append('\'');
        pStringBuilder.append(", mMsgClassType=").append(mMsgClassType);
        pStringBuilder.append(", mMsgClassName='").append(mMsgClassName).append('\'');
        pStringBuilder.append(", mMsgReceiveTime=").append(mMsgReceiveTime);
        pStringBuilder.append(", mMsgId='").append(mMsgId).append('\'');
        pStringBuilder.append(", mMsgTitle='").append(mMsgTitle).append('\'');
        pStringBuilder.append(", mMsgDescription='").append(mMsgDescription).append('\'');
        pStringBuilder.append(", mMsgContent='").append(mMsgContent).append('\'');
        pStringBuilder.append(", mMsgImgUrl='").append(mMsgImgUrl).append('\'');
        pStringBuilder.append(", mMsgSkipType=").append(mMsgSkipType);
        pStringBuilder.append(", mMsgSkipTarget='").append(mMsgSkipTarget).append('\'');
        pStringBuilder.append(", mIsShown=").append(mIsShown);
        pStringBuilder.append(", mIsRead=").append(mIsRead);
        pStringBuilder.append(", mIsDelete=").append(mIsDelete);
        pStringBuilder.append(", mLinkType=").append(mLinkType);
        pStringBuilder.append(", mMsgClassUnreadNum=").append(mMsgClassUnreadNum);
        pStringBuilder.append(", mLastReceiveMsgTitle='").append(mLastReceiveMsgTitle).append('\'');
        pStringBuilder.append(", mLastReceiveMsgTime=").append(mLastReceiveMsgTime);
        pStringBuilder.append(", mIsDefaultShow=").append(mIsDefaultShow);
        pStringBuilder.append(", mIsRedDotShow=").append(mIsRedDotShow);
        pStringBuilder.append(", mFriendAuthor='").append(mFriendAuthor).append('\'');
        pStringBuilder.append(", mFriendAuthorId='").append(mFriendAuthorId).append('\'');
        pStringBuilder.append(", mNoteFormId='").append(mNoteFormId).append('\'');
        pStringBuilder.append(", mNoteFormType='").append(mNoteFormType).append('\'');
        pStringBuilder.append(", mIsServiceEval=").append(mIsServiceEval);
        pStringBuilder.append("', mOutShowRed=").append(mOutShowRed);
        pStringBuilder.append('}');
        return pStringBuilder.toString();
    }

    @Override
    public boolean equals(@Nullable Object pO) {
        // A null argument is rejected before the identity check, so equals(null) returns false as
        // the Object contract requires.
        if (pO == null) {
            return false;
        }
        if (this == pO) {
            return true;
        }
        try {
            // Requires the exact runtime class, so an instance of a subclass never equals a plain
            // MessageCenterInfo even with the same push id.
            if (pO.getClass() != this.getClass()) {
                return false;
            }
            MessageCenterInfo pMessageCenterInfo = (MessageCenterInfo) pO;
            // Only the push id is compared. For example, two instances with push id 42 but
            // different titles are equal.
            return mPushId == pMessageCenterInfo.mPushId;
        } catch (Exception ex) {
            // If the class check or the cast throws, the method falls back to Object identity.
            return super.equals(pO);
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit push id into 32 bits by XOR-ing the high half into the low half,
        // matching equals. For example, 0x1_0000_0001 gives 1 ^ 1 = 0, and any id below 2^32
        // hashes to its own low bits.
        return (int) (mPushId ^ (mPushId >>> 32));
    }

    @Override
    public int compareTo(MessageCenterInfo pMessageCenterInfo) {
        // A null argument is treated as a tie rather than throwing.
        if (pMessageCenterInfo == null) {
            return 0;
        }

        // The order is descending. If the other item is later, for example other=200 and this=100,
        // the method returns 1, so sorting puts newer items first. It ignores mPushId, so it can
        // return 0 for items that equals treats as different, and a sorted set or map would keep
        // only one of them.
        if (pMessageCenterInfo.getLastReceiveMsgTime() > this.getLastReceiveMsgTime()) {
            return 1;
        } else if (pMessageCenterInfo.getLastReceiveMsgTime() < this.getLastReceiveMsgTime()) {
            return -1;
        } else {
            return 0;
        }
    }
}
