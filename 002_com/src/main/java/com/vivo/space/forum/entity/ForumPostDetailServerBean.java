/*
 * Holds a forum post detail reply as beans that Gson fills by their @SerializedName keys. The
 * outer envelope carries a result code, message strings and one DataBean. DataBean holds the post
 * plus nested beans for permissions, appeal, feedback progress, sharing, product references,
 * topics, recommendations and an offline activity. Fields marked transient are skipped by Gson and
 * by Java serialization, so they hold only values the client sets after parsing. Several int
 * fields act as flags through paired ByStatus accessors, which read only 1 as true and write back
 * 1 or 0. The four Parcelable beans each write and read their fields in one fixed order.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.i2_2;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.Content;
import com.vivo.space.common.bean.ForumBean;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.common.bean.ForumSkuVo;
import com.vivo.space.common.bean.MoreRelateContentDto;
import com.vivo.space.common.bean.TraceDto;
import com.vivo.space.common.bean.VoteDto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Outer envelope of the reply. Only the code and the DataBean have getters here. getData returns
 * null when the reply has no data object or sends it as null, so callers test it before reading
 * the post.
 */
public class ForumPostDetailServerBean {

    /**
     * A primitive int, so a reply without a code key leaves 0 here, which cannot be told apart
     * from a code the server sent as 0. A JSON null also leaves 0, because Gson does not assign
     * null to a primitive field.
     */
    @SerializedName("code")
    private int mCode;

    @SerializedName("data")
    private DataBean mData;

    @SerializedName("msg")
    private String mMsg;

    @SerializedName("serverTime")
    private String mServerTime;

    @SerializedName("toast")
    private String mToast;

    public final int getCode() {
        return this.mCode;
    }

    public final DataBean getData() {
        return this.mData;
    }

    /**
     * One post as the detail reply describes it. Gson builds it through the implicit no-argument
     * constructor, so each field initializer below holds whenever its key is absent. It implements
     * Serializable, so the whole object graph can go through Java serialization, but that only
     * succeeds if every object it references at that moment is serializable too. Transient fields
     * come back with Java defaults (null, 0, false) after such a round trip, not with their
     * initializer values.
     */
    public static class DataBean implements Serializable {

        /**
         * Stored as sent. getAllowDownloadByStatus treats only the value 1 as allowed, so 0, -1 or
         * 2 all read as not allowed. setAllowDownloadByStatus writes back just 1 or 0, so any
         * other value the server sent is lost once it is called.
         */
        @SerializedName("allowDownload")
        private int mAllowDownload;

        @SerializedName("antispamDesc")
        private String mAntispamDesc;

        @SerializedName("antispamStatus")
        private int mAntispamStatus;

        /**
         * Mapped from the key appeal. The bean also implements Parcelable, so it can be passed on
         * by itself without serializing the whole DataBean.
         */
        @SerializedName("appeal")
        private AppealDtoBean mAppealDtoBean;

        /** The offline activity the post publishes, null for other posts. */
        @SerializedName("activityInfo")
        private ActivityInfoBean mActivityInfo;

        /**
         * Like every list in this bean, it stays null, not empty, when the reply omits the key.
         * Nothing here replaces a missing list with an empty one, so code that loops over the
         * result of getAtUsers or any other list getter needs a null check first.
         */
        @SerializedName("atUsers")
        private List<Author> mAtUsers;

        @SerializedName("author")
        private Author mAuthor;

        @SerializedName("authorRelate")
        private ForumFollowAndFansUserDtoBean.RelateDtoBean mAuthorRelate;

        @SerializedName("canDto")
        private CanDtoBean mCanDtoBean;

        /**
         * This post-level flag is separate from CanDtoBean.mCanEdit and
         * OperationAuthVoBean.mCanEdit. Each comes from its own JSON object, and nothing in this
         * class keeps the three in step, so setCanEdit changes only this one.
         */
        @SerializedName("canEdit")
        private boolean mCanEdit;

        /**
         * The key darkWords maps to a field whose getter and setter use the ConfigDarkenWords
         * spelling, so a search for either name finds only half of the path from JSON to caller.
         */
        @SerializedName("darkWords")
        private List<String> mConfigDarkenWords;

        /**
         * Public and without accessors, unlike the other fields, so callers read and write it
         * directly and no setter can check the value. It stays 0 when the reply has no
         * containAiContent key.
         */
        @SerializedName("containAiContent")
        public int mContainAiContent;

        /**
         * Kept apart from ForumShareDto.mIsHasVideo. No code here copies this value into the share
         * bean, so that flag holds only what setIsHasVideo puts there.
         */
        @SerializedName("containsVideo")
        private boolean mContainsVideo;

        @SerializedName("covers")
        private List<ForumImagesBean> mCovers;

        @SerializedName("detail")
        private String mDetail;

        @SerializedName("digest")
        private int mDigest;

        /**
         * Both edit fields are 32-bit ints. A reply value outside the int range makes Gson reject
         * the whole reply with a syntax error rather than truncate it, and a missing key leaves 0.
         */
        @SerializedName("editDate")
        private int mEditDate;

        @SerializedName("editTime")
        private int mEditTime;

        @SerializedName("editUser")
        private EditUserBean mEditUser;

        @SerializedName("favorites")
        private int mFavorites;

        @SerializedName("feedbackInfo")
        private FeedBackBean mFeedBackBean;

        @SerializedName("fid")
        private int mFid;

        @SerializedName("shareDto")
        private ForumShareDto mForumShareDto;

        /**
         * The key forum maps to mForumZoneBean, whose getter and setter use the ForumZoneBean name
         * rather than Forum.
         */
        @SerializedName("forum")
        private ForumBean mForumZoneBean;

        @SerializedName("headImageDtos")
        private List<ForumImagesBean> mHeadImageDto;

        @SerializedName("hide")
        private int mHide;

        /**
         * Stored exactly as sent. It is never recomputed from mImages, mImagesOne or mImagesTwo,
         * so after setImages the count can disagree with the list size unless setImageNum is also
         * called.
         */
        @SerializedName("imageNum")
        private int mImageNum;

        @SerializedName("images")
        private List<ForumImagesBean> mImages;

        /**
         * Each of images, imagesOne, imagesTwo, covers and headImageDtos is a separate list with
         * its own key. No method here merges them or derives one from another.
         */
        @SerializedName("imagesOne")
        private List<ForumImagesBean> mImagesOne;

        @SerializedName("imagesTwo")
        private List<ForumImagesBean> mImagesTwo;

        @SerializedName("ipLocation")
        private String mIpLocation;

        /**
         * Boxed, so a missing likes key gives null rather than 0. A caller that unboxes the result
         * of getLikes without a check throws NullPointerException. The same holds for
         * mOfficialReplied, mThreadType and mViews.
         */
        @SerializedName("likes")
        private Integer mLikes;

        @SerializedName("model")
        private String mModel;
        /**
         * Transient, so Gson never fills it from the reply and Java serialization drops it. It
         * holds only what setMoreRelateContentDto stores after parsing, and it is null again on
         * any copy rebuilt by Java serialization.
         */
        private transient MoreRelateContentDto mMoreRelateContentDto;

        @SerializedName("myFavorite")
        private boolean mMyFavorite;

        @SerializedName("myLike")
        private boolean mMyLike;

        @SerializedName("officialReplied")
        private Integer mOfficialReplied;

        @SerializedName("oldThread")
        private boolean mOldThread;

        @SerializedName("operationAuthVo")
        private OperationAuthVoBean mOperationAuthVo;

        @SerializedName("outCommentNum")
        private int mOutCommentNum;

        @SerializedName("proposal")
        private ProposalDtoBean mProposalDtoBean;

        /**
         * Boxed Long, so an absent publish key leaves null, and getPublish can return null even
         * for a parsed post.
         */
        @SerializedName("publish")
        private Long mPublish;

        /**
         * Carries its own list of ForumPostListBean entries, which is a different type from
         * DataBean. Recommended posts here do not share this bean's fields or its ByStatus
         * helpers.
         */
        @SerializedName("recommendVo")
        private RecommendBean mRecommendVo;

        @SerializedName("refs")
        private List<RefsBean> mRefs;
        /**
         * Transient like mMoreRelateContentDto. Gson skips it, so it starts null on every parsed
         * post and holds only the Content list the client stores through
         * setRelateContentByClientAdd.
         */
        private transient List<Content> mRelateContentByClientAdd;

        @SerializedName("secretPostFlag")
        private boolean mSecretPostFlag;

        @SerializedName("secretPostTime")
        private int mSecretPostTime;

        @SerializedName("shield")
        private int mShield;

        @SerializedName("showEditToast")
        private boolean mShowEditToast;

        @SerializedName("sink")
        private int mSink;

        @SerializedName("skuVos")
        private List<ForumSkuVo> mSkuVos;

        @SerializedName("source")
        private int mSource;

        /**
         * The key stickyOnTop is exposed under the PersonTop name. getPersonTop returns the raw
         * value, getPersonPostTopByStatus reads it as a flag, and setPersonTop and
         * setPersonPostTopByStatus both write this same field.
         */
        @SerializedName("stickyOnTop")
        private int mStickyOnTop;

        @SerializedName("summary")
        private String mSummary;

        /**
         * Holds nested DataBean entries, so the type refers to itself. Gson parses each element
         * with the same rules, field defaults included, and a Java serialization of the outer post
         * also writes every nested post.
         */
        @SerializedName("threadOfProposal")
        private List<DataBean> mThreadOfProposalBean;

        /**
         * Boxed here, while TopicsBean keeps its own threadType as a primitive int. A missing key
         * gives null in this bean but 0 in a topic.
         */
        @SerializedName("threadType")
        private Integer mThreadType;

        @SerializedName("title")
        private String mTitle;

        @SerializedName("top")
        private int mTop;

        @SerializedName("topCommentVos")
        private List<ForumCommentItemBean> mTopCommentVos;

        @SerializedName("topicTop")
        private int mTopicTop;

        @SerializedName("topics")
        private List<TopicsBean> mTopics;

        @SerializedName("traceDto")
        private TraceDto mTraceDto;

        @SerializedName("upgrade")
        private UpgradeBean mUpgradeBean;

        @SerializedName("videoDtos")
        private List<ForumVideoDtosBean> mVideoDtos;

        @SerializedName("views")
        private Integer mViews;

        @SerializedName("voteDtos")
        private List<VoteDto> mVoteDtos;

        @SerializedName("comments")
        private Integer mComments = 0;

        /**
         * Starts empty so a reply without tid gives "" rather than null. An explicit JSON null
         * still overwrites it with null, and setTid accepts null as well.
         */
        @SerializedName("tid")
        private String mTid = "";

        /**
         * -1 stays whenever the reply has no origin key or sends origin as null. A primitive field
         * keeps its initializer in both cases, so -1 separates "not sent" from a real 0.
         */
        @SerializedName("origin")
        private int mOrigin = -1;

        /**
         * Defaults to 1, so a reply that leaves out allowComment keeps comments open.
         */
        @SerializedName("allowComment")
        private int mAllowComment = 1;
        /**
         * Transient, so it is 0 on every parsed post and holds only what setGoodsPos stores. It
         * returns to 0, not to its initializer, on a copy rebuilt by Java serialization.
         */
        private transient int mGoodsPos = 0;
        /**
         * Client-side marker set through setIsRecommendData. Gson never reads it from the reply,
         * so it is false on every freshly parsed post.
         */
        private transient boolean mIsRecommendData = false;

        /**
         * Defaults to true, so the comment area stays switched on unless the reply sends
         * commentAreaSwitch as false.
         */
        @SerializedName("commentAreaSwitch")
        private boolean mCommentAreaSwitch = true;

        /**
         * Gson reads this bean from JSON, and Parcel carries it through the CREATOR and
         * writeToParcel. It has no no-argument constructor, so Gson with default settings
         * allocates it without running any constructor. A field initializer added here would
         * therefore not apply to instances Gson creates.
         */
        public static class AppealDtoBean implements Parcelable, Serializable {

            /**
             * Parcel finds this public static CREATOR by name when it unparcels the class.
             * createFromParcel hands the parcel to the protected constructor, and newArray sizes
             * arrays for typed lists.
             */
            public static final Creator<AppealDtoBean> CREATOR = new Creator() {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    return new AppealDtoBean(parcel);
                }

                @Override
                public final Object[] newArray(int i) {
                    return new AppealDtoBean[i];
                }
            };

            @SerializedName("canAppeal")
            private boolean mCanAppeal;

            @SerializedName("appealStatus")
            private int mAppealStatus;

            @SerializedName("linkType")
            private int mLinkType;

            @SerializedName("linkUrl")
            private String mLinkUrl;

            @SerializedName("wapLinkUrl")
            private String mWapLinkUrl;

            @SerializedName("appealTips")
            private String mAppealTips;

            /**
             * Reads the fields in exactly the order writeToParcel wrote them: one byte for the
             * flag, two ints, then three strings. Changing the order or count on only one side
             * shifts every later read to the wrong field.
             */
            protected AppealDtoBean(Parcel parcel) {
                // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
                this.mCanAppeal = parcel.readByte() != 0;
                this.mAppealStatus = parcel.readInt();
                this.mLinkType = parcel.readInt();
                this.mLinkUrl = parcel.readString();
                this.mWapLinkUrl = parcel.readString();
                this.mAppealTips = parcel.readString();
            }

            public int getAppealStatus() {
                return this.mAppealStatus;
            }

            @Nullable
            public String getAppealTips() {
                return this.mAppealTips;
            }

            public int getLinkType() {
                return this.mLinkType;
            }

            public String getLinkUrl() {
                return this.mLinkUrl;
            }

            public String getWapLinkUrl() {
                return this.mWapLinkUrl;
            }

            public boolean isCanAppeal() {
                return this.mCanAppeal;
            }

            public void setAppealStatus(int i) {
                this.mAppealStatus = i;
            }

            public void setAppealTips(String str) {
                this.mAppealTips = str;
            }

            public void setCanAppeal(boolean canAppeal) {
                this.mCanAppeal = canAppeal;
            }

            public void setLinkType(int i) {
                this.mLinkType = i;
            }

            public void setLinkUrl(String str) {
                this.mLinkUrl = str;
            }

            public void setWapLinkUrl(String str) {
                this.mWapLinkUrl = str;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Each boolean travels as a single byte, 1 or 0. A null string is written as null and
             * read back as null by the constructor, so unset links survive the round trip
             * unchanged.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeByte((byte) (this.mCanAppeal ? 1 : 0));
                parcel.writeInt(this.mAppealStatus);
                parcel.writeInt(this.mLinkType);
                parcel.writeString(this.mLinkUrl);
                parcel.writeString(this.mWapLinkUrl);
                parcel.writeString(this.mAppealTips);
            }
        }

        /**
         * Gson reads it from the key proposal. The ints default to 0 and the strings and mId to
         * null when their keys are missing. mCreateDate is kept as the server's string, with no
         * parsing here.
         */
        public static class ProposalDtoBean implements Serializable {

            @SerializedName("auditStatus")
            private int mAuditStatus;

            @SerializedName("bbsName")
            private String mBbsName;

            @SerializedName("beRelated")
            private int mBeRelated;

            @SerializedName("cmtReplyNum")
            private int mCmtReplyNum;

            @SerializedName("content")
            private String mContent;

            @SerializedName("createDate")
            private String mCreateDate;

            @SerializedName("forumName")
            private String mForumName;

            /**
             * Boxed Long, so getId returns null when the reply has no id.
             */
            @SerializedName("id")
            private Long mId;

            @SerializedName("likeNum")
            private int mLikeNum;

            @SerializedName("relatedNum")
            private int mRelatedNum;

            @SerializedName("views")
            private int mViews;

            public int getAuditStatus() {
                return this.mAuditStatus;
            }

            public String getBbsName() {
                return this.mBbsName;
            }

            public int getBeRelated() {
                return this.mBeRelated;
            }

            public int getCmtReplyNum() {
                return this.mCmtReplyNum;
            }

            public String getContent() {
                return this.mContent;
            }

            public String getCreateDate() {
                return this.mCreateDate;
            }

            public String getForumName() {
                return this.mForumName;
            }

            public Long getId() {
                return this.mId;
            }

            public int getLikeNum() {
                return this.mLikeNum;
            }

            public int getRelatedNum() {
                return this.mRelatedNum;
            }

            public int getViews() {
                return this.mViews;
            }

            public void setAuditStatus(int i) {
                this.mAuditStatus = i;
            }

            public void setBbsName(String str) {
                this.mBbsName = str;
            }

            public void setBeRelated(int i) {
                this.mBeRelated = i;
            }

            public void setCmtReplyNum(int i) {
                this.mCmtReplyNum = i;
            }

            public void setContent(String str) {
                this.mContent = str;
            }

            public void setCreateDate(String str) {
                this.mCreateDate = str;
            }

            public void setForumName(String str) {
                this.mForumName = str;
            }

            public void setId(Long id) {
                this.mId = id;
            }

            public void setLikeNum(int i) {
                this.mLikeNum = i;
            }

            public void setRelatedNum(int i) {
                this.mRelatedNum = i;
            }

            public void setViews(int i) {
                this.mViews = i;
            }
        }

        /**
         * Pairs a flag with the prompt text to show. Both stay at their Java defaults, false and
         * null, when the reply has no upgrade object.
         */
        public static class UpgradeBean implements Serializable {

            @SerializedName("needUpgrade")
            private boolean mNeedUpgrade;

            @SerializedName("prompt")
            private String mPrompt;

            public String getPrompt() {
                return this.mPrompt;
            }

            public boolean isNeedUpgrade() {
                return this.mNeedUpgrade;
            }

            public void setNeedUpgrade(boolean needUpgrade) {
                this.mNeedUpgrade = needUpgrade;
            }

            public void setPrompt(String str) {
                this.mPrompt = str;
            }
        }

        public static class ForumShareDto implements Serializable {

            @SerializedName("defaultPic")
            private String mDefaultPic;
            private boolean mIsHasVideo;

            @SerializedName("shareContent")
            private String mShareContent;

            @SerializedName("sharePic")
            private String mSharePic;

            @SerializedName("shareTitle")
            private String mShareTitle;

            @SerializedName("shareUrl")
            private String mShareUrl;

            @SerializedName("shareUrlProgram")
            private String mShareUrlProgram;
            /**
             * Along with mUserAvatarType and mUserName, this field is filled through its setter
             * rather than from a keyed reply value, so a freshly parsed bean has null name and
             * avatar and avatar type 0.
             */
            private String mUserAvatar;
            private int mUserAvatarType;
            private String mUserName;

            @Nullable
            public String getDefaultPic() {
                return this.mDefaultPic;
            }

            @Nullable
            public boolean getIsHasVideo() {
                return this.mIsHasVideo;
            }

            public String getShareContent() {
                return this.mShareContent;
            }

            public String getSharePic() {
                return this.mSharePic;
            }

            public String getShareTitle() {
                return this.mShareTitle;
            }

            public String getShareUrl() {
                return this.mShareUrl;
            }

            @Nullable
            public String getShareUrlProgram() {
                return this.mShareUrlProgram;
            }

            @Nullable
            public String getUserAvatar() {
                return this.mUserAvatar;
            }

            @Nullable
            public int getUserAvatarType() {
                return this.mUserAvatarType;
            }

            @Nullable
            public String getUserName() {
                return this.mUserName;
            }

            public void setDefaultPic(String str) {
                this.mDefaultPic = str;
            }

            public void setIsHasVideo(boolean hasVideo) {
                this.mIsHasVideo = hasVideo;
            }

            public void setShareContent(String str) {
                this.mShareContent = str;
            }

            public void setSharePic(String str) {
                this.mSharePic = str;
            }

            public void setShareTitle(String str) {
                this.mShareTitle = str;
            }

            public void setShareUrl(String str) {
                this.mShareUrl = str;
            }

            public void setShareUrlProgram(String str) {
                this.mShareUrlProgram = str;
            }

            public void setUserAvatar(String str) {
                this.mUserAvatar = str;
            }

            public void setUserAvatarType(int i) {
                this.mUserAvatarType = i;
            }

            public void setUserName(String str) {
                this.mUserName = str;
            }
        }

        /**
         * The editor's identity, from the key editUser. mUid is a primitive int and defaults to 0
         * when the key is absent, while mOpenId is a string that stays null.
         */
        public static class EditUserBean implements Serializable {

            @SerializedName("avatar")
            private String mAvatar;

            @SerializedName("bbsName")
            private String mBbsName;

            @SerializedName("openId")
            private String mOpenId;

            @SerializedName("uid")
            private int mUid;

            public String getAvatar() {
                return this.mAvatar;
            }

            public String getBbsName() {
                return this.mBbsName;
            }

            public String getOpenId() {
                return this.mOpenId;
            }

            public int getUid() {
                return this.mUid;
            }

            public void setAvatar(String str) {
                this.mAvatar = str;
            }

            public void setBbsName(String str) {
                this.mBbsName = str;
            }

            public void setOpenId(String str) {
                this.mOpenId = str;
            }

            public void setUid(int i) {
                this.mUid = i;
            }
        }

        /**
         * mAbId and mRequestId are kept as the server sent them, next to the list. No method here
         * reads or combines them.
         */
        public static class RecommendBean implements Serializable {

            @SerializedName("abId")
            private String mAbId;

            @SerializedName("recommendThreadList")
            private List<ForumPostListBean> mRecommendThreadList;

            @SerializedName("requestId")
            private String mRequestId;

            public String getAbId() {
                return this.mAbId;
            }

            public List<ForumPostListBean> getRecommendThreadList() {
                return this.mRecommendThreadList;
            }

            public String getRequestId() {
                return this.mRequestId;
            }

            public void setAbId(String str) {
                this.mAbId = str;
            }

            public void setRecommendThreadList(List<ForumPostListBean> list) {
                this.mRecommendThreadList = list;
            }

            public void setRequestId(String str) {
                this.mRequestId = str;
            }
        }

        /**
         * Holds six flags under the same keys as the matching CanDtoBean flags, but Gson reads it
         * from the separate operationAuthVo object. The two beans are never merged, so a flag can
         * differ between them.
         */
        public static class OperationAuthVoBean implements Serializable {

            @SerializedName("canAudit")
            private boolean mCanAudit;

            @SerializedName("canAuditForbid")
            private boolean mCanAuditForbid;

            @SerializedName("canAuditForbidPic")
            private boolean mCanAuditForbidPic;

            @SerializedName("canAuditPic")
            private boolean mCanAuditPic;

            @SerializedName("canDelete")
            private boolean mCanDelete;

            @SerializedName("canEdit")
            private boolean mCanEdit;

            public boolean isCanAudit() {
                return this.mCanAudit;
            }

            public boolean isCanAuditForbid() {
                return this.mCanAuditForbid;
            }

            public boolean isCanAuditForbidPic() {
                return this.mCanAuditForbidPic;
            }

            public boolean isCanAuditPic() {
                return this.mCanAuditPic;
            }

            public boolean isCanDelete() {
                return this.mCanDelete;
            }

            public boolean isCanEdit() {
                return this.mCanEdit;
            }

            public void setCanAudit(boolean canAudit) {
                this.mCanAudit = canAudit;
            }

            public void setCanAuditForbid(boolean canAuditForbid) {
                this.mCanAuditForbid = canAuditForbid;
            }

            public void setCanAuditForbidPic(boolean canAuditForbidPic) {
                this.mCanAuditForbidPic = canAuditForbidPic;
            }

            public void setCanAuditPic(boolean canAuditPic) {
                this.mCanAuditPic = canAuditPic;
            }

            public void setCanDelete(boolean canDelete) {
                this.mCanDelete = canDelete;
            }

            public void setCanEdit(boolean canEdit) {
                this.mCanEdit = canEdit;
            }
        }

        /**
         * Implements both Serializable and Parcelable. Gson fills it from feedbackInfo, and Parcel
         * carries it field by field, including the nested ProgressBean, which is itself
         * Parcelable.
         */
        public static class FeedBackBean implements Serializable, Parcelable {

            public static final Creator<FeedBackBean> CREATOR = new Creator() {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    return new FeedBackBean(parcel);
                }

                @Override
                public final Object[] newArray(int i) {
                    return new FeedBackBean[i];
                }
            };

            @SerializedName("acceptFrameType")
            private int mAcceptFrameType;

            @SerializedName("acceptStatus")
            private int mAcceptStatus;

            @SerializedName("androidVersion")
            private String mAndroidVersion;

            @SerializedName("email")
            private String mEmail;

            @SerializedName("feedbackModel")
            private String mFeedBackModel;

            @SerializedName("feedbackType")
            private int mFeedBackType;

            @SerializedName("feedbackTypeImei")
            private String mFeedBackTypeImei;

            @SerializedName("feedbackTypeName")
            private String mFeedBackTypeName;

            @SerializedName("frequencyText")
            private String mFrequencyText;

            @SerializedName("logId")
            private String mLogId;

            @SerializedName("feedbackLogType")
            private String mLogType;

            @SerializedName("phoneNum")
            private String mPhoneNum;

            @SerializedName("currentProgress")
            private ProgressBean mProgressBean;

            /**
             * -1 lets callers tell a reply without status from a status of 0. After a Parcel round
             * trip the written value comes back instead, since the constructor reads it first.
             */
            @SerializedName("status")
            private int mStatus = -1;

            /**
             * The public no-argument constructor is what Gson calls, so the -1 initializer for
             * mStatus applies to every parsed instance.
             */
            public FeedBackBean() {
            }

            /**
             * Reads the fields in the same order writeToParcel writes them, which is neither
             * declaration nor alphabetical order: status first, then the strings, the progress
             * bean, and the two accept ints last. A new field must go at the same spot on both
             * sides.
             */
            protected FeedBackBean(Parcel parcel) {
                this.mStatus = parcel.readInt();
                this.mFeedBackModel = parcel.readString();
                this.mFrequencyText = parcel.readString();
                this.mFeedBackType = parcel.readInt();
                this.mFeedBackTypeName = parcel.readString();
                this.mPhoneNum = parcel.readString();
                this.mEmail = parcel.readString();
                this.mLogId = parcel.readString();
                this.mLogType = parcel.readString();
                this.mFeedBackTypeImei = parcel.readString();
                this.mAndroidVersion = parcel.readString();
                // The class loader lets readParcelable look up ProgressBean's CREATOR from the
                // class name stored in the parcel. A null progress written by writeParcelable
                // comes back as null.
                this.mProgressBean = parcel.readParcelable(ProgressBean.class.getClassLoader());
                this.mAcceptStatus = parcel.readInt();
                this.mAcceptFrameType = parcel.readInt();
            }

            public int getAcceptFrameType() {
                return this.mAcceptFrameType;
            }

            public int getAcceptStatus() {
                return this.mAcceptStatus;
            }

            public String getAndroidVersion() {
                return this.mAndroidVersion;
            }

            public String getEmail() {
                return this.mEmail;
            }

            public String getFeedBackModel() {
                return this.mFeedBackModel;
            }

            public int getFeedBackType() {
                return this.mFeedBackType;
            }

            public String getFeedBackTypeImei() {
                return this.mFeedBackTypeImei;
            }

            public String getFeedBackTypeName() {
                return this.mFeedBackTypeName;
            }

            public String getFrequencyText() {
                return this.mFrequencyText;
            }

            public String getLogId() {
                return this.mLogId;
            }

            @Nullable
            public String getLogType() {
                return this.mLogType;
            }

            public String getPhoneNum() {
                return this.mPhoneNum;
            }

            public ProgressBean getProgressBean() {
                return this.mProgressBean;
            }

            public int getStatus() {
                return this.mStatus;
            }

            public void setAcceptFrameType(int i) {
                this.mAcceptFrameType = i;
            }

            public void setAcceptStatus(int i) {
                this.mAcceptStatus = i;
            }

            public void setAndroidVersion(String str) {
                this.mAndroidVersion = str;
            }

            public void setEmail(String str) {
                this.mEmail = str;
            }

            public void setFeedBackModel(String str) {
                this.mFeedBackModel = str;
            }

            public void setFeedBackType(int i) {
                this.mFeedBackType = i;
            }

            public void setFeedBackTypeImei(String str) {
                this.mFeedBackTypeImei = str;
            }

            public void setFeedBackTypeName(String str) {
                this.mFeedBackTypeName = str;
            }

            public void setFrequencyText(String str) {
                this.mFrequencyText = str;
            }

            public void setLogId(String str) {
                this.mLogId = str;
            }

            public void setLogType(String str) {
                this.mLogType = str;
            }

            public void setPhoneNum(String str) {
                this.mPhoneNum = str;
            }

            public void setProgressBean(ProgressBean progressBean) {
                this.mProgressBean = progressBean;
            }

            public void setStatus(int i) {
                this.mStatus = i;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mirrors the Parcel constructor field for field. writeParcelable first stores the
             * ProgressBean class name and then its contents, or a null marker when mProgressBean
             * is null.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(this.mStatus);
                parcel.writeString(this.mFeedBackModel);
                parcel.writeString(this.mFrequencyText);
                parcel.writeInt(this.mFeedBackType);
                parcel.writeString(this.mFeedBackTypeName);
                parcel.writeString(this.mPhoneNum);
                parcel.writeString(this.mEmail);
                parcel.writeString(this.mLogId);
                parcel.writeString(this.mLogType);
                parcel.writeString(this.mFeedBackTypeImei);
                parcel.writeString(this.mAndroidVersion);
                parcel.writeParcelable(this.mProgressBean, i);
                parcel.writeInt(this.mAcceptStatus);
                parcel.writeInt(this.mAcceptFrameType);
            }
        }

        /**
         * An offline activity as the post detail returns it: the fields its publish request sends
         * (OfflineActivityRequestBean), the banner's resource id and url, the contact user and the
         * audit status (1 passed, 2 rejected). Dates are in seconds.
         */
        public static class ActivityInfoBean implements Serializable {
            @SerializedName("theme")
            private String mTheme;
            @SerializedName("province")
            private String mProvince;
            @SerializedName("city")
            private String mCity;
            @SerializedName("activityDate")
            private long mActivityDate;
            @SerializedName("signUpDeadline")
            private long mSignUpDeadline;
            @SerializedName("bannerImageId")
            private String mBannerImageId;
            @SerializedName("bannerResId")
            private String mBannerResId;
            @SerializedName("bannerUrl")
            private String mBannerUrl;
            @SerializedName("text")
            private String mText;
            @SerializedName("contactUser")
            private Author mContactUser;
            @SerializedName("activityAuditStatus")
            private Integer mActivityAuditStatus;

            public String getTheme() {
                return mTheme;
            }

            public String getProvince() {
                return mProvince;
            }

            public String getCity() {
                return mCity;
            }

            public long getActivityDate() {
                return mActivityDate;
            }

            public long getSignUpDeadline() {
                return mSignUpDeadline;
            }

            public String getBannerImageId() {
                return mBannerImageId;
            }

            public String getBannerResId() {
                return mBannerResId;
            }

            public String getBannerUrl() {
                return mBannerUrl;
            }

            public String getText() {
                return mText;
            }

            public Author getContactUser() {
                return mContactUser;
            }

            public Integer getActivityAuditStatus() {
                return mActivityAuditStatus;
            }
        }

        /**
         * Permission flags from the key canDto. Every flag is false when its key is missing,
         * except mHasSecretPostRight. DataBean.getCanDtoBean returns null when the whole object is
         * absent, so each check goes through a null test first.
         */
        public static class CanDtoBean implements Serializable {

            @SerializedName("canAudit")
            private boolean mCanAudit;

            @SerializedName("canAuditForbid")
            private boolean mCanAuditForbid;

            @SerializedName("canAuditForbidPic")
            private boolean mCanAuditForbidPic;

            @SerializedName("canAuditPic")
            private boolean mCanAuditPic;

            @SerializedName("canCommentTop")
            private boolean mCanCommentTop;

            @SerializedName("canCustomerServiceTag")
            private boolean mCanCustomerServiceTag;

            @SerializedName("canDelete")
            private boolean mCanDelete;

            @SerializedName("canDigest")
            private boolean mCanDigest;

            @SerializedName("canEdit")
            private boolean mCanEdit;

            @SerializedName("canEditFeedbackStatus")
            private boolean mCanEditFeedbackStatus;

            /**
             * The explicit false is the same as the Java default, so it changes nothing;
             * mCanManageComment below behaves the same way.
             */
            @SerializedName("canHotComment")
            private boolean mCanHotComment = false;

            @SerializedName("canInnerTestComment")
            private boolean mCanInnerTestComment;

            @SerializedName("canManageComment")
            private boolean mCanManageComment = false;

            @SerializedName("canMove")
            private boolean mCanMove;

            @SerializedName("canOperationTag")
            private boolean mCanOperationTag;

            @SerializedName("canPublishVideo")
            private boolean mCanPublishVideo;

            @SerializedName("canPush")
            private boolean mCanPush;

            @SerializedName("canReport")
            private boolean mCanReport;

            @SerializedName("canSecretPost")
            private boolean mCanSecretPost;

            @SerializedName("canSetCommentVisibleToSelf")
            private boolean mCanSetCommentVisibleToSelf;

            @SerializedName("canShield")
            private boolean mCanShield;

            @SerializedName("canSink")
            private boolean mCanSink;

            @SerializedName("canTop")
            private boolean mCanTop;

            @SerializedName("canVideo")
            private boolean mCanVideo;

            /**
             * True by default, unlike the other flags. A reply without hasSecretPostRight, or with
             * it set to null, leaves the right granted, and only an explicit false removes it.
             * Gson keeps this initializer because the class has the implicit no-argument
             * constructor.
             */
            @SerializedName("hasSecretPostRight")
            private boolean mHasSecretPostRight = true;

            /** Whether the user may publish an offline activity with the post. */
            @SerializedName("hasPublishActivityRight")
            private boolean mHasPublishActivityRight;

            public boolean isCanAudit() {
                return this.mCanAudit;
            }

            public boolean isCanAuditForbid() {
                return this.mCanAuditForbid;
            }

            public boolean isCanAuditForbidPic() {
                return this.mCanAuditForbidPic;
            }

            public boolean isCanAuditPic() {
                return this.mCanAuditPic;
            }

            public boolean isCanCommentTop() {
                return this.mCanCommentTop;
            }

            public boolean isCanCustomerServiceTag() {
                return this.mCanCustomerServiceTag;
            }

            public boolean isCanDelete() {
                return this.mCanDelete;
            }

            public boolean isCanDigest() {
                return this.mCanDigest;
            }

            public boolean isCanEdit() {
                return this.mCanEdit;
            }

            public boolean isCanEditFeedbackStatus() {
                return this.mCanEditFeedbackStatus;
            }

            public boolean isCanHotComment() {
                return this.mCanHotComment;
            }

            public boolean isCanInnerTestComment() {
                return this.mCanInnerTestComment;
            }

            public boolean isCanManageComment() {
                return this.mCanManageComment;
            }

            public boolean isCanMove() {
                return this.mCanMove;
            }

            public boolean isCanOperationTag() {
                return this.mCanOperationTag;
            }

            public boolean isCanPublishVideo() {
                return this.mCanPublishVideo;
            }

            public boolean isCanPush() {
                return this.mCanPush;
            }

            public boolean isCanReport() {
                return this.mCanReport;
            }

            public boolean isCanSecretPost() {
                return this.mCanSecretPost;
            }

            public boolean isCanSetCommentVisibleToSelf() {
                return this.mCanSetCommentVisibleToSelf;
            }

            public boolean isCanShield() {
                return this.mCanShield;
            }

            public boolean isCanSink() {
                return this.mCanSink;
            }

            public boolean isCanTop() {
                return this.mCanTop;
            }

            public boolean isCanVideo() {
                return this.mCanVideo;
            }

            public boolean isHasSecretPostRight() {
                return this.mHasSecretPostRight;
            }

            public boolean isHasPublishActivityRight() {
                return this.mHasPublishActivityRight;
            }

            public void setCanAudit(boolean canAudit) {
                this.mCanAudit = canAudit;
            }

            public void setCanAuditForbid(boolean canAuditForbid) {
                this.mCanAuditForbid = canAuditForbid;
            }

            public void setCanAuditForbidPic(boolean canAuditForbidPic) {
                this.mCanAuditForbidPic = canAuditForbidPic;
            }

            public void setCanAuditPic(boolean canAuditPic) {
                this.mCanAuditPic = canAuditPic;
            }

            public void setCanCommentTop(boolean canCommentTop) {
                this.mCanCommentTop = canCommentTop;
            }

            public void setCanCustomerServiceTag(boolean canCustomerServiceTag) {
                this.mCanCustomerServiceTag = canCustomerServiceTag;
            }

            public void setCanDelete(boolean canDelete) {
                this.mCanDelete = canDelete;
            }

            public void setCanDigest(boolean canDigest) {
                this.mCanDigest = canDigest;
            }

            public void setCanEdit(boolean canEdit) {
                this.mCanEdit = canEdit;
            }

            public void setCanEditFeedbackStatus(boolean canEditFeedbackStatus) {
                this.mCanEditFeedbackStatus = canEditFeedbackStatus;
            }

            public void setCanHotComment(boolean canHotComment) {
                this.mCanHotComment = canHotComment;
            }

            public void setCanInnerTestComment(boolean canInnerTestComment) {
                this.mCanInnerTestComment = canInnerTestComment;
            }

            public void setCanManageComment(boolean canManageComment) {
                this.mCanManageComment = canManageComment;
            }

            public void setCanMove(boolean canMove) {
                this.mCanMove = canMove;
            }

            public void setCanOperationTag(boolean canOperationTag) {
                this.mCanOperationTag = canOperationTag;
            }

            public void setCanPublishVideo(boolean canPublishVideo) {
                this.mCanPublishVideo = canPublishVideo;
            }

            public void setCanPush(boolean canPush) {
                this.mCanPush = canPush;
            }

            public void setCanReport(boolean canReport) {
                this.mCanReport = canReport;
            }

            public void setCanSecretPost(boolean canSecretPost) {
                this.mCanSecretPost = canSecretPost;
            }

            public void setCanSetCommentVisibleToSelf(boolean canSetCommentVisibleToSelf) {
                this.mCanSetCommentVisibleToSelf = canSetCommentVisibleToSelf;
            }

            public void setCanShield(boolean canShield) {
                this.mCanShield = canShield;
            }

            public void setCanSink(boolean canSink) {
                this.mCanSink = canSink;
            }

            public void setCanTop(boolean canTop) {
                this.mCanTop = canTop;
            }

            public void setCanVideo(boolean canVideo) {
                this.mCanVideo = canVideo;
            }

            public void setHasSecretPostRight(boolean hasSecretPostRight) {
                this.mHasSecretPostRight = hasSecretPostRight;
            }

            /**
             * Builds a debug string of 23 of the 26 flags, in an order of its own. mCanHotComment,
             * mCanManageComment and mHasPublishActivityRight are not printed, so a logged string
             * says nothing about them.
             */
            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("CanDtoBean{mCanDelete=");
                builder.append(this.mCanDelete);
                builder.append(", mCanAuditPic=");
                builder.append(this.mCanAuditPic);
                builder.append(", mCanAuditForbidPic=");
                builder.append(this.mCanAuditForbidPic);
                builder.append(", mCanPush=");
                builder.append(this.mCanPush);
                builder.append(", mCanAudit=");
                builder.append(this.mCanAudit);
                builder.append(", mCanAuditForbid=");
                builder.append(this.mCanAuditForbid);
                builder.append(", mCanVideo=");
                builder.append(this.mCanVideo);
                builder.append(", mCanTop=");
                builder.append(this.mCanTop);
                builder.append(", mCanSink=");
                builder.append(this.mCanSink);
                builder.append(", mCanShield=");
                builder.append(this.mCanShield);
                builder.append(", mCanMove=");
                builder.append(this.mCanMove);
                builder.append(", mCanDigest=");
                builder.append(this.mCanDigest);
                builder.append(", mCanOperationTag=");
                builder.append(this.mCanOperationTag);
                builder.append(", mCanCustomerServiceTag=");
                builder.append(this.mCanCustomerServiceTag);
                builder.append(", mCanEditFeedbackStatus=");
                builder.append(this.mCanEditFeedbackStatus);
                builder.append(", mCanCommentTop=");
                builder.append(this.mCanCommentTop);
                builder.append(", mCanSecretPost=");
                builder.append(this.mCanSecretPost);
                builder.append(", mCanEdit=");
                builder.append(this.mCanEdit);
                builder.append(", mCanPublishVideo=");
                builder.append(this.mCanPublishVideo);
                builder.append(", mCanInnerTestComment=");
                builder.append(this.mCanInnerTestComment);
                builder.append(", mCanReport=");
                builder.append(this.mCanReport);
                builder.append(", mCanSetCommentVisibleToSelf=");
                builder.append(this.mCanSetCommentVisibleToSelf);
                builder.append(", mHasSecretPostRight=");
                return i2_2.a(builder, this.mHasSecretPostRight, '}');
            }
        }

        /**
         * One step of feedback progress. It shares the JSON key name currentProgress with the
         * FeedBackBean field that holds it, but inside this bean that key maps to a boolean. It
         * has no no-argument constructor, so field initializers added here would not run for
         * instances Gson creates.
         */
        public static class ProgressBean implements Serializable, Parcelable {

            public static final Creator<ProgressBean> CREATOR = new Creator() {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    return new ProgressBean(parcel);
                }

                @Override
                public final Object[] newArray(int i) {
                    return new ProgressBean[i];
                }
            };

            @SerializedName("createDate")
            private String mCreateDate;

            @SerializedName("firstTitle")
            private String mFirstTitle;

            @SerializedName("secondTitle")
            private String mSecondTitle;

            @SerializedName("signs")
            private List<SignBean> mSigns;

            @SerializedName("status")
            private int mStatus;

            @SerializedName("statusDesc")
            private String mStatusDesc;

            @SerializedName("currentProgress")
            private boolean mCurrentProgress;

            /**
             * A label attached to a progress step, carried as an int type and its display text.
             * Like ProgressBean, it has only the Parcel constructor.
             */
            public static class SignBean implements Serializable, Parcelable {

                public static final Creator<SignBean> CREATOR = new Creator() {
                    @Override
                    public final Object createFromParcel(Parcel parcel) {
                        return new SignBean(parcel);
                    }

                    @Override
                    public final Object[] newArray(int i) {
                        return new SignBean[i];
                    }
                };

                @SerializedName("type")
                private int mType;

                @SerializedName("typeText")
                private String mTypeText;

                /**
                 * Reads the int and then the string, in the order writeToParcel writes them.
                 */
                protected SignBean(Parcel parcel) {
                    this.mType = parcel.readInt();
                    this.mTypeText = parcel.readString();
                }

                public int getType() {
                    return this.mType;
                }

                public String getTypeText() {
                    return this.mTypeText;
                }

                public void setType(int i) {
                    this.mType = i;
                }

                public void setTypeText(String str) {
                    this.mTypeText = str;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeInt(this.mType);
                    parcel.writeString(this.mTypeText);
                }
            }

            /**
             * Reads status, the four strings, the flag byte and the sign list, in the order
             * writeToParcel writes them.
             */
            protected ProgressBean(Parcel parcel) {
                this.mStatus = parcel.readInt();
                this.mStatusDesc = parcel.readString();
                this.mFirstTitle = parcel.readString();
                this.mSecondTitle = parcel.readString();
                this.mCreateDate = parcel.readString();
                this.mCurrentProgress = parcel.readByte() != 0;
                // Rebuilds the list through SignBean.CREATOR, one element at a time. A list
                // written as null comes back as null, and an empty list comes back as an empty
                // ArrayList.
                this.mSigns = parcel.createTypedArrayList(SignBean.CREATOR);
            }

            public String getCreateDate() {
                return this.mCreateDate;
            }

            public String getFirstTitle() {
                return this.mFirstTitle;
            }

            public String getSecondTitle() {
                return this.mSecondTitle;
            }

            @Nullable
            public List<SignBean> getSigns() {
                return this.mSigns;
            }

            public int getStatus() {
                return this.mStatus;
            }

            public String getStatusDesc() {
                return this.mStatusDesc;
            }

            public boolean isCurrentProgress() {
                return this.mCurrentProgress;
            }

            public void setCreateDate(String str) {
                this.mCreateDate = str;
            }

            public void setCurrentProgress(boolean currentProgress) {
                this.mCurrentProgress = currentProgress;
            }

            public void setFirstTitle(String str) {
                this.mFirstTitle = str;
            }

            public void setSecondTitle(String str) {
                this.mSecondTitle = str;
            }

            public void setSigns(List<SignBean> list) {
                this.mSigns = list;
            }

            public void setStatus(int i) {
                this.mStatus = i;
            }

            public void setStatusDesc(String str) {
                this.mStatusDesc = str;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(this.mStatus);
                parcel.writeString(this.mStatusDesc);
                parcel.writeString(this.mFirstTitle);
                parcel.writeString(this.mSecondTitle);
                parcel.writeString(this.mCreateDate);
                parcel.writeByte((byte) (this.mCurrentProgress ? 1 : 0));
                // Writes the element count followed by each SignBean's own writeToParcel output. A
                // null mSigns is written as a null marker instead, which getSigns, marked
                // @Nullable, then returns.
                parcel.writeTypedList(this.mSigns);
            }
        }

        /**
         * A reference embedded in the post: a product (mGood) or a link with its type and target.
         * Three of its fields are boxed Integers that Gson leaves null when their keys are
         * missing.
         */
        public static class RefsBean implements Serializable {

            @SerializedName("good")
            private GoodBean mGood;

            @SerializedName("levitate")
            private Integer mLevitate;

            @SerializedName("linkType")
            private Integer mLinkType;

            @SerializedName("linkUrl")
            private String mLinkUrl;

            @SerializedName("refId")
            private String mRefId;

            @SerializedName("refType")
            private Integer mRefType;

            public GoodBean getGood() {
                return this.mGood;
            }

            /**
             * Unboxes the stored Integer, so it throws NullPointerException if the reply had no
             * levitate key. getLinkType and getRefType behave the same way for their fields.
             */
            public int getLevitate() {
                return this.mLevitate.intValue();
            }

            public int getLinkType() {
                return this.mLinkType.intValue();
            }

            public String getLinkUrl() {
                return this.mLinkUrl;
            }

            public String getRefId() {
                return this.mRefId;
            }

            public int getRefType() {
                return this.mRefType.intValue();
            }

            public void setGood(GoodBean goodBean) {
                this.mGood = goodBean;
            }

            /**
             * Boxes the int through Integer.valueOf. After any of these three setters the matching
             * getter can no longer throw for that field.
             */
            public void setLevitate(int i) {
                this.mLevitate = Integer.valueOf(i);
            }

            public void setLinkType(int i) {
                this.mLinkType = Integer.valueOf(i);
            }

            public void setLinkUrl(String str) {
                this.mLinkUrl = str;
            }

            public void setRefId(String str) {
                this.mRefId = str;
            }

            public void setRefType(int i) {
                this.mRefType = Integer.valueOf(i);
            }

            /**
             * A product referenced by the post. mSpuId is a boxed Long and stays null when absent,
             * and the strings stay null as well.
             */
            public static class GoodBean implements Serializable {

                @SerializedName("brief")
                private String mBrief;

                /**
                 * BigDecimal keeps the reply's decimal digits exactly: 1999.90 is stored with
                 * scale 2 instead of being rounded through a binary double. Gson also accepts the
                 * price as a JSON string, and a missing key leaves null.
                 */
                @SerializedName("price")
                private BigDecimal mPrice;

                @SerializedName("spuId")
                private Long mSpuId;

                @SerializedName("spuName")
                private String mSpuName;

                @SerializedName("spuPic")
                private String mSpuPic;

                @SerializedName("url")
                private String mUrl;

                public String getBrief() {
                    return this.mBrief;
                }

                public BigDecimal getPrice() {
                    return this.mPrice;
                }

                public Long getSpuId() {
                    return this.mSpuId;
                }

                public String getSpuName() {
                    return this.mSpuName;
                }

                public String getSpuPic() {
                    return this.mSpuPic;
                }

                public String getUrl() {
                    return this.mUrl;
                }

                public void setBrief(String str) {
                    this.mBrief = str;
                }

                public void setPrice(BigDecimal bigDecimal) {
                    this.mPrice = bigDecimal;
                }

                public void setSpuId(Long spuId) {
                    this.mSpuId = spuId;
                }

                public void setSpuName(String str) {
                    this.mSpuName = str;
                }

                public void setSpuPic(String str) {
                    this.mSpuPic = str;
                }

                public void setUrl(String str) {
                    this.mUrl = str;
                }
            }
        }

        /**
         * A topic the post belongs to. The key id maps to mTopicId. mInterActions and mThreads are
         * boxed and can be null, while mThreadType is a primitive that defaults to 0.
         */
        public static class TopicsBean implements Serializable {

            @SerializedName("interactions")
            private Integer mInterActions;

            @SerializedName("threadType")
            private int mThreadType;

            @SerializedName("threads")
            private Integer mThreads;

            @SerializedName("id")
            private Long mTopicId;

            @SerializedName("topicName")
            private String mTopicName;

            public Integer getInterActions() {
                return this.mInterActions;
            }

            public int getThreadType() {
                return this.mThreadType;
            }

            public Integer getThreads() {
                return this.mThreads;
            }

            public Long getTopicId() {
                return this.mTopicId;
            }

            public String getTopicName() {
                return this.mTopicName;
            }

            public void setInterActions(Integer num) {
                this.mInterActions = num;
            }

            public void setThreadType(int i) {
                this.mThreadType = i;
            }

            public void setThreads(Integer num) {
                this.mThreads = num;
            }

            public void setTopicId(Long topicId) {
                this.mTopicId = topicId;
            }

            public void setTopicName(String str) {
                this.mTopicName = str;
            }
        }

        public AppealDtoBean getAppealDtoBean() {
            return this.mAppealDtoBean;
        }

        public List<Author> getAtUsers() {
            return this.mAtUsers;
        }

        public Author getAuthor() {
            return this.mAuthor;
        }

        public ForumFollowAndFansUserDtoBean.RelateDtoBean getAuthorRelate() {
            return this.mAuthorRelate;
        }

        /**
         * Null when the reply has no canDto object, so a permission check such as
         * getCanDtoBean().isCanDelete() throws unless it is guarded.
         */
        @Nullable
        public CanDtoBean getCanDtoBean() {
            return this.mCanDtoBean;
        }

        public boolean getCommentAreaSwitch() {
            return this.mCommentAreaSwitch;
        }

        /**
         * Returns 0 when the key was absent. It returns null only after an explicit JSON null or a
         * setComments(null) call.
         */
        @Nullable
        public Integer getComments() {
            return this.mComments;
        }

        @Nullable
        public List<String> getConfigDarkenWords() {
            return this.mConfigDarkenWords;
        }

        public List<ForumImagesBean> getCovers() {
            return this.mCovers;
        }

        public String getDetail() {
            return this.mDetail;
        }

        public int getDigest() {
            return this.mDigest;
        }

        public int getEditDate() {
            return this.mEditDate;
        }

        public int getEditTime() {
            return this.mEditTime;
        }

        public EditUserBean getEditUser() {
            return this.mEditUser;
        }

        public int getFavorites() {
            return this.mFavorites;
        }

        public FeedBackBean getFeedBackBean() {
            return this.mFeedBackBean;
        }

        public int getFid() {
            return this.mFid;
        }

        @Nullable
        public ForumShareDto getForumShareDto() {
            return this.mForumShareDto;
        }

        public ForumBean getForumZoneBean() {
            return this.mForumZoneBean;
        }

        /**
         * Always 0 on a parsed post until setGoodsPos stores a position, because the field is
         * transient.
         */
        public int getGoodsPos() {
            return this.mGoodsPos;
        }

        public List<ForumImagesBean> getHeadImageDto() {
            return this.mHeadImageDto;
        }

        public int getHide() {
            return this.mHide;
        }

        public int getImageNum() {
            return this.mImageNum;
        }

        @Nullable
        public List<ForumImagesBean> getImages() {
            return this.mImages;
        }

        public List<ForumImagesBean> getImagesOne() {
            return this.mImagesOne;
        }

        public List<ForumImagesBean> getImagesTwo() {
            return this.mImagesTwo;
        }

        public String getIpLocation() {
            return this.mIpLocation;
        }

        /**
         * False for every post Gson builds. Only setIsRecommendData makes it true, and Java
         * serialization resets it to false.
         */
        public boolean getIsRecommendData() {
            return this.mIsRecommendData;
        }

        @Nullable
        public Integer getLikes() {
            return this.mLikes;
        }

        public String getModel() {
            return this.mModel;
        }

        public MoreRelateContentDto getMoreRelateContentDto() {
            return this.mMoreRelateContentDto;
        }

        public boolean getMyFavorite() {
            return this.mMyFavorite;
        }

        public boolean getMyLike() {
            return this.mMyLike;
        }

        public Integer getOfficialReplied() {
            return this.mOfficialReplied;
        }

        public OperationAuthVoBean getOperationAuthVo() {
            return this.mOperationAuthVo;
        }

        public int getOrigin() {
            return this.mOrigin;
        }

        public int getOutCommentNum() {
            return this.mOutCommentNum;
        }

        /**
         * Returns the raw stickyOnTop value, which may be any int the server sent.
         * getPersonPostTopByStatus is the form that reduces it to a flag.
         */
        public int getPersonTop() {
            return this.mStickyOnTop;
        }

        public ProposalDtoBean getProposalDtoBean() {
            return this.mProposalDtoBean;
        }

        public Long getPublish() {
            return this.mPublish;
        }

        public RecommendBean getRecommendVo() {
            return this.mRecommendVo;
        }

        public List<RefsBean> getRefs() {
            return this.mRefs;
        }

        /**
         * Null until setRelateContentByClientAdd runs, since Gson never fills this transient
         * field.
         */
        @Nullable
        public List<Content> getRelateContentByClientAdd() {
            return this.mRelateContentByClientAdd;
        }

        public int getSecretPostTime() {
            return this.mSecretPostTime;
        }

        public int getShield() {
            return this.mShield;
        }

        public int getSink() {
            return this.mSink;
        }

        public List<ForumSkuVo> getSkuVos() {
            return this.mSkuVos;
        }

        public int getSource() {
            return this.mSource;
        }

        public String getSummary() {
            return this.mSummary;
        }

        public List<DataBean> getThreadOfProposalBean() {
            return this.mThreadOfProposalBean;
        }

        public Integer getThreadType() {
            return this.mThreadType;
        }

        /**
         * Returns "" for a reply without tid, but null if the reply sent tid as null or
         * setTid(null) was called.
         */
        public String getTid() {
            return this.mTid;
        }

        public String getTitle() {
            return this.mTitle;
        }

        public int getTop() {
            return this.mTop;
        }

        public List<ForumCommentItemBean> getTopCommentVos() {
            return this.mTopCommentVos;
        }

        public int getTopicTop() {
            return this.mTopicTop;
        }

        public ActivityInfoBean getActivityInfo() {
            return this.mActivityInfo;
        }

        public List<TopicsBean> getTopics() {
            return this.mTopics;
        }

        public TraceDto getTraceDto() {
            return this.mTraceDto;
        }

        public UpgradeBean getUpgradeBean() {
            return this.mUpgradeBean;
        }

        public List<ForumVideoDtosBean> getVideoDtos() {
            return this.mVideoDtos;
        }

        @Nullable
        public Integer getViews() {
            return this.mViews;
        }

        @Nullable
        public List<VoteDto> getVoteDtos() {
            return this.mVoteDtos;
        }

        public boolean isCanEdit() {
            return this.mCanEdit;
        }

        public boolean isContainsVideo() {
            return this.mContainsVideo;
        }

        public boolean isOldThread() {
            return this.mOldThread;
        }

        public boolean isSecretPostFlag() {
            return this.mSecretPostFlag;
        }

        public boolean isShowEditToast() {
            return this.mShowEditToast;
        }

        public int getAllowComment() {
            return this.mAllowComment;
        }

        public int getAllowDownload() {
            return this.mAllowDownload;
        }

        public String getAntispamDesc() {
            return this.mAntispamDesc;
        }

        public int getAntispamStatus() {
            return this.mAntispamStatus;
        }

        /**
         * True only for the exact value 1. For example, allowDownload 2 reads as false here even
         * though it is nonzero. The other ByStatus getters below apply the same rule to their own
         * fields.
         */
        public boolean getAllowDownloadByStatus() {
            return this.mAllowDownload == 1;
        }

        public boolean getDigestByStatus() {
            return this.mDigest == 1;
        }

        public boolean getHideByStatus() {
            return this.mHide == 1;
        }

        /**
         * Reads the stickyOnTop field shared with getPersonTop. Only 1 counts as true.
         */
        public boolean getPersonPostTopByStatus() {
            return this.mStickyOnTop == 1;
        }

        public boolean getShieldByStatus() {
            return this.mShield == 1;
        }

        public boolean getSinkByStatus() {
            return this.mSink == 1;
        }

        public boolean getTopByStatus() {
            return this.mTop == 1;
        }

        public boolean getTopicTopByStatus() {
            return this.mTopicTop == 1;
        }

        public void setAllowComment(int i) {
            this.mAllowComment = i;
        }

        public void setAllowDownload(int i) {
            this.mAllowDownload = i;
        }

        public void setAntispamDesc(String str) {
            this.mAntispamDesc = str;
        }

        public void setAntispamStatus(int i) {
            this.mAntispamStatus = i;
        }

        /**
         * Collapses the flag to 1 or 0. A value such as 2 that came from the server is replaced
         * and cannot be restored from this bean.
         */
        public void setAllowDownloadByStatus(boolean allowDownload) {
            if (allowDownload) {
                this.mAllowDownload = 1;
            } else {
                this.mAllowDownload = 0;
            }
        }

        public void setAppealDtoBean(AppealDtoBean appealDtoBean) {
            this.mAppealDtoBean = appealDtoBean;
        }

        public void setAtUsers(List<Author> list) {
            this.mAtUsers = list;
        }

        public void setAuthor(Author user) {
            this.mAuthor = user;
        }

        public void setAuthorRelate(ForumFollowAndFansUserDtoBean.RelateDtoBean relateDtoBean) {
            this.mAuthorRelate = relateDtoBean;
        }

        public void setCanDtoBean(CanDtoBean canDtoBean) {
            this.mCanDtoBean = canDtoBean;
        }

        public void setCanEdit(boolean canEdit) {
            this.mCanEdit = canEdit;
        }

        public void setCommentAreaSwitch(boolean commentAreaSwitch) {
            this.mCommentAreaSwitch = commentAreaSwitch;
        }

        /**
         * Accepts null. Callers of getComments then receive null instead of the 0 default.
         */
        public void setComments(Integer num) {
            this.mComments = num;
        }

        public void setConfigDarkenWords(List<String> list) {
            this.mConfigDarkenWords = list;
        }

        public void setContainsVideo(boolean containsVideo) {
            this.mContainsVideo = containsVideo;
        }

        public void setCovers(List<ForumImagesBean> list) {
            this.mCovers = list;
        }

        public void setDetail(String str) {
            this.mDetail = str;
        }

        public void setDigest(int i) {
            this.mDigest = i;
        }

        public void setEditDate(int i) {
            this.mEditDate = i;
        }

        public void setEditTime(int i) {
            this.mEditTime = i;
        }

        public void setEditUser(EditUserBean editUserBean) {
            this.mEditUser = editUserBean;
        }

        public void setFavorites(int i) {
            this.mFavorites = i;
        }

        public void setFeedBackBean(FeedBackBean feedBackBean) {
            this.mFeedBackBean = feedBackBean;
        }

        public void setFid(int i) {
            this.mFid = i;
        }

        public void setForumShareDto(ForumShareDto forumShareDto) {
            this.mForumShareDto = forumShareDto;
        }

        public void setForumZoneBean(ForumBean forumZoneBean) {
            this.mForumZoneBean = forumZoneBean;
        }

        /**
         * Stores a client-chosen position. The value is not sent anywhere and does not survive
         * Java serialization, because the field is transient.
         */
        public void setGoodsPos(int i) {
            this.mGoodsPos = i;
        }

        public void setHeadImageDto(List<ForumImagesBean> list) {
            this.mHeadImageDto = list;
        }

        public void setHide(int i) {
            this.mHide = i;
        }

        public void setImageNum(int i) {
            this.mImageNum = i;
        }

        public void setImages(List<ForumImagesBean> list) {
            this.mImages = list;
        }

        public void setImagesOne(List<ForumImagesBean> list) {
            this.mImagesOne = list;
        }

        public void setImagesTwo(List<ForumImagesBean> list) {
            this.mImagesTwo = list;
        }

        public void setIpLocation(String str) {
            this.mIpLocation = str;
        }

        public void setIsRecommendData(boolean isRecommendData) {
            this.mIsRecommendData = isRecommendData;
        }

        public void setLikes(Integer num) {
            this.mLikes = num;
        }

        public void setModel(String str) {
            this.mModel = str;
        }

        public void setMoreRelateContentDto(MoreRelateContentDto moreRelateContentDto) {
            this.mMoreRelateContentDto = moreRelateContentDto;
        }

        public void setMyFavorite(boolean myFavorite) {
            this.mMyFavorite = myFavorite;
        }

        public void setMyLike(boolean myLike) {
            this.mMyLike = myLike;
        }

        public void setOfficialReplied(Integer num) {
            this.mOfficialReplied = num;
        }

        public void setOldThread(boolean oldThread) {
            this.mOldThread = oldThread;
        }

        public void setOperationAuthVo(OperationAuthVoBean operationAuthVoBean) {
            this.mOperationAuthVo = operationAuthVoBean;
        }

        public void setOrigin(int i) {
            this.mOrigin = i;
        }

        public void setOutCommentNum(int i) {
            this.mOutCommentNum = i;
        }

        /**
         * Writes the same field as setPersonPostTopByStatus, so whichever of the two runs last
         * decides what getPersonTop returns.
         */
        public void setPersonTop(int i) {
            this.mStickyOnTop = i;
        }

        public void setProposalDtoBean(ProposalDtoBean proposalDtoBean) {
            this.mProposalDtoBean = proposalDtoBean;
        }

        public void setPublish(Long publish) {
            this.mPublish = publish;
        }

        public void setRecommendVo(RecommendBean recommendBean) {
            this.mRecommendVo = recommendBean;
        }

        public void setRefs(List<RefsBean> list) {
            this.mRefs = list;
        }

        public void setRelateContentByClientAdd(List<Content> list) {
            this.mRelateContentByClientAdd = list;
        }

        public void setSecretPostFlag(boolean secretPostFlag) {
            this.mSecretPostFlag = secretPostFlag;
        }

        public void setSecretPostTime(int i) {
            this.mSecretPostTime = i;
        }

        public void setShield(int i) {
            this.mShield = i;
        }

        public void setShowEditToast(boolean showEditToast) {
            this.mShowEditToast = showEditToast;
        }

        public void setSink(int i) {
            this.mSink = i;
        }

        public void setSkuVos(List<ForumSkuVo> list) {
            this.mSkuVos = list;
        }

        public void setSource(int i) {
            this.mSource = i;
        }

        public void setSummary(String str) {
            this.mSummary = str;
        }

        public void setThreadOfProposalBean(List<DataBean> list) {
            this.mThreadOfProposalBean = list;
        }

        public void setThreadType(Integer num) {
            this.mThreadType = num;
        }

        public void setTid(String str) {
            this.mTid = str;
        }

        public void setTitle(String str) {
            this.mTitle = str;
        }

        public void setTop(int i) {
            this.mTop = i;
        }

        public void setTopCommentVos(List<ForumCommentItemBean> list) {
            this.mTopCommentVos = list;
        }

        public void setTopicTop(int i) {
            this.mTopicTop = i;
        }

        public void setTopics(List<TopicsBean> list) {
            this.mTopics = list;
        }

        public void setTraceDto(TraceDto traceDto) {
            this.mTraceDto = traceDto;
        }

        public void setUpgradeBean(UpgradeBean upgradeBean) {
            this.mUpgradeBean = upgradeBean;
        }

        public void setVideoDtos(List<ForumVideoDtosBean> list) {
            this.mVideoDtos = list;
        }

        public void setViews(Integer num) {
            this.mViews = num;
        }

        public void setVoteDtos(@Nullable List<VoteDto> list) {
            this.mVoteDtos = list;
        }

        /**
         * Writes 1 for true and 0 for false. For example, a digest value of 3 from the server
         * becomes 0 after setDigestByStatus(false), and getDigestByStatus then keeps returning
         * false.
         */
        public void setDigestByStatus(boolean digest) {
            if (digest) {
                this.mDigest = 1;
            } else {
                this.mDigest = 0;
            }
        }

        public void setHideByStatus(boolean hide) {
            if (hide) {
                this.mHide = 1;
            } else {
                this.mHide = 0;
            }
        }

        /**
         * Targets mStickyOnTop, the field behind getPersonTop. No field named person-top exists in
         * this class.
         */
        public void setPersonPostTopByStatus(boolean personPostTop) {
            if (personPostTop) {
                this.mStickyOnTop = 1;
            } else {
                this.mStickyOnTop = 0;
            }
        }

        public void setShieldByStatus(boolean shield) {
            if (shield) {
                this.mShield = 1;
            } else {
                this.mShield = 0;
            }
        }

        public void setSinkByStatus(boolean sink) {
            if (sink) {
                this.mSink = 1;
            } else {
                this.mSink = 0;
            }
        }

        public void setTopByStatus(boolean top) {
            if (top) {
                this.mTop = 1;
            } else {
                this.mTop = 0;
            }
        }

        /**
         * Last of the flag setters. Like the others, it leaves only 1 or 0 in mTopicTop, so
         * getTopicTopByStatus reflects the boolean passed here until the next set.
         */
        public void setTopicTopByStatus(boolean topicTop) {
            if (topicTop) {
                this.mTopicTop = 1;
            } else {
                this.mTopicTop = 0;
            }
        }
    }
}
