/*
 * A serializable record for one entry in the message center, either a single message or a summary
 * row for a whole message class. Each constructor builds one shape and fills only the fields that
 * shape uses. Most constructors also set the class type, the class name, the shown, read and
 * deleted flags, and a receive time taken from the device clock. The summary rows are ordered
 * newest first by their last receive time through compareTo. The sub-type constants reuse the same
 * numbers across groups, so a value such as 1 only has a meaning together with the class name it
 * belongs to.
 */
package com.vivo.space.jsonparser.data;

import android.content.Context;

import com.vivo.space.R;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo;
import com.vivo.space.msgcenter.MessageStateManager;
import com.vivo.space.utils.AccountManager2;

import java.io.Serializable;

/**
 * The sub-type constant groups overlap: MANUAL_CUSTOMER_SERVICE, OFFICIAL_PUSH_MSG and
 * COMMUNITY_NOTE are all 1, so never tell sub-types apart by number alone.
 */
public class MessageCenterInfo extends BaseMessageInfo implements
		Serializable,Comparable<MessageCenterInfo> {
	/**
	 * Keep this value fixed, or instances serialized earlier will fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4723973724757380338L;

	// 具体的消息分类
	/** 人工客服回复 */
	public static final int MANUAL_CUSTOMER_SERVICE = 1;
	/** 碎屏险 */
	public static final int BROKEN_SCREEN_INSURANCE = 2;
	/** 延保险 */
	public static final int EXTENDED_INSURANCE = 3;
	/** 客服回访 */
	public static final int CUSTOMER_SERVICE_VISIT = 4;
	/** 人工客服回访 */
	public static final int ARTIFICIAL_SERVICE_VISIT = 5;
	
	/** 官方推送的消息 */
	public static final int OFFICIAL_PUSH_MSG = 1;
	 
	
	/*
	 * 会员取消 
	 */
	public static final int MEMBER_CANCELLATION = 2;
	/*
	 * 会员购买
	 */
	public static final int MEMBER_BUY_SUCESS = 3;
	
	/** 社区通知 */
	public static final int COMMUNITY_NOTE = 1;
	/** 社区好友动态(公开帖子) */
	public static final int COMMUNITY_PUBLIC = 2;
	/** 社区好友动态(私密帖子) */
	public static final int COMMUNITY_PRIVATE = 3;
	
	/** 免费膜推送的消息 */
	public static final int FREE_FILM_NOTIFICATION = 6;
	
	/** 拿EW服务成功 */
	public static final int EW_SERVICE_GET = 7;
	
	/** 免费拿EW服务 */
	public static final int EW_SERVICE_FREE_GET = 8;
	
	public static final int MAX_ORDER = 6;
	/** 客服团队各个消息分类 */
	public static final int SERVICE_SUB_MIN_CODE = 1;
	
	/**
	 * With SERVICE_SUB_MIN_CODE this spans 1 to 8, the values used by the service constants from
	 * MANUAL_CUSTOMER_SERVICE up to EW_SERVICE_FREE_GET.
	 */
	public static final int SERVICE_SUB_MAX_CODE = 8;
	/** 未显示 */
	public static final int MSG_UNSHOWN = 0;

	/** 已显示 */
	public static final int MSG_SHOWN = 1;

	/** 未阅读 */
	public static final int MSG_UNREAD = 0;

	/** 已阅读 */
	public static final int MSG_READ = 1;

	/** 未删除 */
	public static final int MSG_UNDELETED = 0;

	/** 已删除 */
	public static final int MSG_DELETED = 1;

	/** 账号openId */
	private String mOpenId;

	/** 推送帖子的消息id */
	private long mPushId;

	/** 推送帖子的图标地址 */
	private String mPushIconUrl;

	/** 推送帖子的消息主题 */
	private String mPushTitle;

	/** 推送帖子的消息内容 */
	private String mPushContent;

	/** 消息类型 */
	private int mMsgClassType;

	/** 消息类Name */
	private String mMsgClassName;

	/** 消息接收时间 */
	private long mMsgReceiveTime;

	/** 消息id */
	private String mMsgId;

	/** 图文消息标题 */
	private String mMsgTitle;

	/** 图文消息描述 */
	private String mMsgDescription;

	/** 图文消息正文 */
	private String mMsgContent;

	/** 图文消息图片 */
	private String mMsgImgUrl;

	/** 消息跳转类型 */
	private int mMsgSkipType;

	/** 消息跳转目标，根据跳转类型使用 */
	private String mMsgSkipTarget;

	/** 是否显示{ "0": "未显示" ,"1": "已显示" } */
	private int mIsShown;

	/** 是否阅读{"0": "未阅读" ,"1": "已阅读"} */
	private int mIsRead;

	/** 是否删除{"0": "未删除" ,"1": "已删除"} */
	private int mIsDelete;

	/** 各消息类未读消息数目 */
	private int mMsgClassUnreadNum;

	/** 某消息类中最后一条消息的消息主题 */
	private String mLastReceiveMsgTitle;

	/** 某消息类中最后一条消息的消息接收时间 */
	private long mLastReceiveMsgTime;

	/** 是否默认显示 */
	private boolean mIsDefaultShow;

	/** 是否显示小红点 */
	private boolean mIsRedDotShow;

	/** 被赞NoteFormId */
	private String mNoteFormId;

	/** 被赞NoteFormType */
	private String mNoteFormType;

	/** 私密帖子好友 */
	private String mFriendAuthor;
	
	/** 私密贴子好友id */
	private String mFriendAuthorId;
	
	/** 数据库id */
	private long mId;
	
	/** 社区 */
	public static final String COMMUNITY_NAME = "community";
	/** 会员 */
	public static final String MEMBER_NAME = "member";
	/** 服务团队 */
	public static final String SERVICE_NAME = "service";
	/** 官方团队 */
	public static final String OFFICIAL_NAME = "official";
	/** 订单版块 */
	public static final String ORDER_NAME = "order";
	/**优惠券版块**/
	public static final String COUPON_NAME = "coupon";
	
	/**
	 * Builds an official-class message for a pushed post: shown, unread and not deleted, with
	 * openId and msgId left null.
	 */
	public MessageCenterInfo(long pushId, String msgTitle, String msgDescription,
			String msgContent, String msgImgUrl) {
		mPushId = pushId;
		mMsgTitle = msgTitle;
		mMsgDescription = msgDescription;
		mMsgContent = msgContent;
		mMsgImgUrl = msgImgUrl;
		// The class type is hard-coded to 3 here and paired with OFFICIAL_NAME, so code that
		// groups by class must see both values together.
		mMsgClassType = 3;
		mMsgClassName = OFFICIAL_NAME;
		mIsShown = MSG_SHOWN;
		mIsRead = MSG_UNREAD;
		mIsDelete = MSG_UNDELETED;
		// This is the device time when the object is built, not a server time, so parsing the same
		// push twice gives two different receive times.
		mMsgReceiveTime = System.currentTimeMillis();
	}

	/**
	 * 社区通知（点赞消息）
	 */
	public MessageCenterInfo(String openId, String pushContent, String msgID, String friendAuthor, String friendAuthorId, String noteFormId, String noteFormType) {
		// Like notification: the title is copied from pushContent, and the skip type is 1 under
		// class type 5 in the community class.
		mOpenId = openId;
		mPushContent = pushContent;
		mMsgId = msgID;
		mMsgTitle = pushContent;		
		mFriendAuthor = friendAuthor;
		mFriendAuthorId = friendAuthorId;
		mNoteFormId = noteFormId;
		mNoteFormType = noteFormType;
		mMsgSkipType = 1;
		mMsgClassType = 5;
		mMsgClassName = COMMUNITY_NAME;
		// 被屏蔽的类型不显示
		if (MessageStateManager.getInstance().isMuted(noteFormType)) {
			 // A muted note type is still built, but it is stored as unshown (0). The check runs
			 // only at construction, so muting or unmuting later does not change instances that
			 // already exist.
			 mIsShown = 0;
 		} else {
 			 mIsShown = MSG_SHOWN;
 		}
		mIsRead = MSG_UNREAD;
		mIsDelete = MSG_UNDELETED;
		mMsgReceiveTime = System.currentTimeMillis();
	}
	
	
	/**
	 * Friend-post variant: it uses skip type 3, carries no note-form fields and skips the mute
	 * check, so it is always shown.
	 */
	public MessageCenterInfo(String openId, String pushContent, String msgID, String friendAuthor, String friendAuthorId) {
		mOpenId = openId;
		mPushContent = pushContent;
		mMsgId = msgID;
		mMsgTitle = pushContent;		
		mFriendAuthor = friendAuthor;
		mFriendAuthorId = friendAuthorId;
		mMsgSkipType = 3;
		mMsgClassType = 5;
		mMsgClassName = COMMUNITY_NAME;
		mIsShown = MSG_SHOWN;
		mIsRead = MSG_UNREAD;
		mIsDelete = MSG_UNDELETED;
		mMsgReceiveTime = System.currentTimeMillis();
	}

	/**
	 * （碎屏险消息、延保险消息、客服回访消息、人工回复消息）
	 */
	public MessageCenterInfo(String pushIconUrl, String pushTitle,
			String pushContent, String msgId, int msgClassType,
			String msgImgUrl, String msgTitle, String msgDescription,
			int msgSkipType, String msgSkipTarget) {
		// The openId comes from whichever account is current when this runs, not from the caller,
		// so the message is tied to that account.
		mOpenId = AccountManager2.getInstance().getOpenId();
		mPushIconUrl = pushIconUrl;
		mPushTitle = pushTitle;
		mPushContent = pushContent;
		mMsgId = msgId;
		mMsgClassType = msgClassType;
		mMsgImgUrl = msgImgUrl;
		mMsgTitle = msgTitle;
		mMsgDescription = msgDescription;
		mMsgSkipType = msgSkipType;
		mMsgSkipTarget = msgSkipTarget;
		// Unlike the official and community constructors, these service messages start unshown.
		mIsShown = MSG_UNSHOWN;
		mIsRead = MSG_UNREAD;
		mIsDelete = MSG_UNDELETED;
		mMsgReceiveTime = System.currentTimeMillis();
	}

	/**
	 * Service reply built from an agent's PeopleMsgInfo. Titles come from string resources, so a
	 * Context is required. openId and msgId stay null.
	 */
	public MessageCenterInfo(Context context,
			PeopleMsgInfo mServiceMessage) {
		// mServiceMessage must not be null, or this throws NullPointerException. The Context is
		// only read for two strings and is not kept.
		mPushTitle = context.getString(R.string.messagecenter_server_back_title);
		mPushContent = mServiceMessage.getMsgContent();
		// Agent replies and official auto replies both land in class 6 under SERVICE_NAME. Only
		// the skip type, 1 here and 6 there, tells them apart.
		mMsgClassType = 6;
		mMsgClassName = SERVICE_NAME;
		mMsgTitle = context.getString(R.string.messagecenter_server_back_content);
		mMsgSkipType = 1;
		mIsShown = MSG_UNSHOWN;
		mIsRead = MSG_UNREAD;
		mIsDelete = MSG_UNDELETED;
		mMsgReceiveTime = System.currentTimeMillis();
	}

    /**
     * 官方的自动回复
     */
	public MessageCenterInfo(Context context, String pushContent, String msgDescription) {
		// The same string resource fills both the push title and the message title.
		mPushTitle = context.getString(R.string.messagecenter_auto_official_send);
		mPushContent = pushContent;
    	mMsgClassType = 6;
    	mMsgClassName = SERVICE_NAME;
    	mMsgTitle = context.getString(R.string.messagecenter_auto_official_send);
    	mMsgDescription = msgDescription;
    	// Skip type 6 marks an official auto reply, as opposed to the agent reply built with skip
    	// type 1.
    	mMsgSkipType = 6;
    	mIsShown = MSG_UNSHOWN;
    	mIsRead = MSG_UNREAD;
    	mIsDelete = MSG_UNDELETED;
    	mMsgReceiveTime = System.currentTimeMillis();
    }

	/**
	 * Summary row for one message class. The shown, read and deleted flags keep their default of
	 * 0, which equals the UNSHOWN, UNREAD and UNDELETED values, and the receive time stays 0. This
	 * constructor is the only one that sets mLastReceiveMsgTime, which compareTo sorts on.
	 */
	public MessageCenterInfo(int msgClassType, String msgClassName,
			String lastReceiveMsgTitle, long lastReceiveMsgTime,
			boolean isDefaultShow, boolean isRedDotShow) {
		mMsgClassType = msgClassType;
		mMsgClassName = msgClassName;
		mLastReceiveMsgTitle = lastReceiveMsgTitle;
		mLastReceiveMsgTime = lastReceiveMsgTime;
		mIsDefaultShow = isDefaultShow;
		mIsRedDotShow = isRedDotShow;
	}

	/**
	 * Rebuilds a message from a stored row, including its database id. The openId, the class name
	 * and the shown and deleted flags are not restored and keep their defaults.
	 */
	public MessageCenterInfo(long id, long pushId, int msgClassType,
			long msgReceiveTime, String msgTitle, String msgDescription,
			String msgContent, String msgImgUrl, int msgSkipType,
			String msgSkipTarget, int isRead) {
		super();
		mId = id;
		mPushId = pushId;
		mMsgClassType = msgClassType;
		mMsgReceiveTime = msgReceiveTime;
		mMsgTitle = msgTitle;
		mMsgDescription = msgDescription;
		mMsgContent = msgContent;
		mMsgImgUrl = msgImgUrl;
		mMsgSkipType = msgSkipType;
		mMsgSkipTarget = msgSkipTarget;
		// The stored read value is taken as is and is not checked against MSG_READ or MSG_UNREAD.
		mIsRead = isRead;
	}

	/**
	 * Returns 0 unless the storage constructor or setId supplied a value.
	 */
	public long getId() {
		return mId;
	}
	
	public void setId(long mId) {
		this.mId = mId;
	}
	public long getPushId() {
		return mPushId;
	}

	public void setPushId(long mPushId) {
		this.mPushId = mPushId;
	}

	public String getOpenId() {
		return mOpenId;
	}

	public void setOpenId(String mOpenId) {
		this.mOpenId = mOpenId;
	}

	public String getPushIconUrl() {
		return mPushIconUrl;
	}

	public void setPushIconUrl(String mPushIconUrl) {
		this.mPushIconUrl = mPushIconUrl;
	}

	public String getPushTitle() {
		return mPushTitle;
	}

	public void setPushTitle(String mPushTitle) {
		this.mPushTitle = mPushTitle;
	}

	public String getPushContent() {
		return mPushContent;
	}

	public void setPushContent(String mPushContent) {
		this.mPushContent = mPushContent;
	}

	/**
	 * Read this together with getMsgClassName: the same number can appear under different class
	 * names.
	 */
	public int getMsgClassType() {
		return mMsgClassType;
	}

	public void setMsgClassType(int mMsgClassType) {
		this.mMsgClassType = mMsgClassType;
	}

	public String getMsgClassName() {
		return mMsgClassName;
	}

	public void setMsgClassName(String mMsgClassName) {
		this.mMsgClassName = mMsgClassName;
	}

	public long getMsgReceiveTime() {
		return mMsgReceiveTime;
	}

	public void setMsgReceiveTime(long mMsgReceiveTime) {
		this.mMsgReceiveTime = mMsgReceiveTime;
	}

	public String getMsgId() {
		return mMsgId;
	}

	public void setMsgId(String mMsgId) {
		this.mMsgId = mMsgId;
	}

	public String getMsgTitle() {
		return mMsgTitle;
	}

	public void setMsgTitle(String mMsgTitle) {
		this.mMsgTitle = mMsgTitle;
	}

	public String getMsgDescription() {
		return mMsgDescription;
	}

	public void setMsgDescription(String mMsgDescription) {
		this.mMsgDescription = mMsgDescription;
	}

	public String getMsgContent() {
		return mMsgContent;
	}

	public void setMsgContent(String mMsgContent) {
		this.mMsgContent = mMsgContent;
	}

	public String getMsgImgUrl() {
		return mMsgImgUrl;
	}

	public void setMsgImgUrl(String mMsgImgUrl) {
		this.mMsgImgUrl = mMsgImgUrl;
	}

	public int getMsgSkipType() {
		return mMsgSkipType;
	}

	public void setMsgSkipType(int mMsgSkipType) {
		this.mMsgSkipType = mMsgSkipType;
	}

	public String getMsgSkipTarget() {
		return mMsgSkipTarget;
	}

	public void setMsgSkipTarget(String mMsgSkipTarget) {
		this.mMsgSkipTarget = mMsgSkipTarget;
	}

	/**
	 * Returns the int flag MSG_SHOWN (1) or MSG_UNSHOWN (0), not a boolean.
	 */
	public int getIsShown() {
		return mIsShown;
	}

	public void setIsShown(int mIsShown) {
		this.mIsShown = mIsShown;
	}

	public int getIsRead() {
		return mIsRead;
	}

	public void setIsRead(int mIsRead) {
		this.mIsRead = mIsRead;
	}

	public int getIsDelete() {
		return mIsDelete;
	}

	public void setIsDelete(int mIsDelete) {
		this.mIsDelete = mIsDelete;
	}

	/**
	 * No constructor sets this, so it reads 0 until setMsgClassUnreadNum is called.
	 */
	public int getMsgClassUnreadNum() {
		return mMsgClassUnreadNum;
	}

	public void setMsgClassUnreadNum(int mMsgClassUnreadNum) {
		this.mMsgClassUnreadNum = mMsgClassUnreadNum;
	}

	public String getLastReceiveMsgTitle() {
		return mLastReceiveMsgTitle;
	}

	public void setLastReceiveMsgTitle(String mLastReceiveMsgTitle) {
		this.mLastReceiveMsgTitle = mLastReceiveMsgTitle;
	}

	public long getLastReceiveMsgTime() {
		return mLastReceiveMsgTime;
	}

	public void setLastReceiveMsgTime(long mLastReceiveMsgTime) {
		this.mLastReceiveMsgTime = mLastReceiveMsgTime;
	}

	/**
	 * Only the summary constructor or the setter set this; every other instance returns false.
	 */
	public boolean isDefaultShow() {
		return mIsDefaultShow;
	}

	public void setIsDefaultShow(boolean mIsDefaultShow) {
		this.mIsDefaultShow = mIsDefaultShow;
	}

	public boolean isRedDotShow() {
		return mIsRedDotShow;
	}

	public void setIsRedDotShow(boolean mIsRedDotShow) {
		this.mIsRedDotShow = mIsRedDotShow;
	}

	public String getFriendAuthor() {
		return mFriendAuthor;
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
	
	public String getNoteFormId() {
		return mNoteFormId;
	}

	public void setNoteFormId(String noteFormId) {
		this.mNoteFormId = noteFormId;
	}

	public String getNoteFormType() {
		return mNoteFormType;
	}

	public void setNoteFormType(String noteFormType) {
		this.mNoteFormType = noteFormType;
	}
	
	/**
	 * Sorts newest first. If this object has time 200 and another has 100, another is less than
	 * this, so the result is -1 and this object comes first. The values are compared directly
	 * rather than subtracted, so large long times cannot overflow an int result.
	 */
	@Override
	public int compareTo(MessageCenterInfo another) {
		// A null argument counts as equal instead of throwing.
		if(another == null) {
			return 0;
		} else {
			if(another.getLastReceiveMsgTime() > getLastReceiveMsgTime()) {
				return 1;
			} else if(another.getLastReceiveMsgTime() < getLastReceiveMsgTime()) {
				return -1;
			} else {
				return 0;
			}
		}		
	}
}
