/*
 * Holds one forum post as shown in a list. Gson fills most fields from the JSON keys named in
 * @SerializedName, while a few fields (mTidRec, mIndex, mUniteContentId, mFilterFlag,
 * mContentSource) declare no key and have setters. Most getters and setters read or write one
 * field directly. The exceptions are getTrimSummary and getVisibleRangeStatus, which derive their
 * values, and setHide(boolean), which stores a flag as 1 or 0. writeToParcel and the Parcel
 * constructor copy every instance field in one fixed sequence, and CREATOR calls that constructor,
 * so the two sides must change together. The nested VideoDtosBean is a separate parcelable holder
 * of nine video fields.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.FeedBackBean;
import com.vivo.space.common.bean.ForumBean;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.common.bean.ThreadPreLoadDto;
import com.vivo.space.common.bean.TopicsBean;
import com.vivo.space.common.bean.TraceDto;
import com.vivo.space.common.bean.VoteDto;

import java.io.Serializable;
import java.util.List;

/**
 * Two copy paths exist. The Parcel path uses the hand-written order in writeToParcel and the
 * Parcel constructor. Java serialization does not call those methods; it walks the non-static,
 * non-transient fields by itself.
 */
public class ForumPostListBean implements Parcelable, Serializable {
    /**
     * 本地打开
     */
    public static final int OPEN_MODE_NATIVE = 1;

    /**
     * h5 打开
     */
    public static final int OPEN_MODE_H5 = 2;

    /**
     * Written to the Parcel, so a copy rebuilt from one keeps this value, as mEditDate does.
     */
    @SerializedName("editTime")
    private int mEditTime;

    /**
     * A fresh instance starts at 0, which is the same as the int default. The Parcel constructor
     * overwrites it with whatever value was parceled.
     */
    @SerializedName("top")
    private int mTop = 0;

    @SerializedName("contentFrom")
    private int mContentFrom = 0;

    /**
     * No JSON key is declared here, so the value normally arrives through setTidRec. It is the
     * first String written to and read from a Parcel.
     */
    private String mTidRec;
    /**
     * Set through setIndex and parceled as an int right after mTidRec.
     */
    private int mIndex;
    @SerializedName("tid")
    private String mTid;
    @SerializedName("title")
    private String mTitle;
    /**
     * Kept as received, line breaks included. getTrimSummary returns a copy with the line feeds
     * removed.
     */
    @SerializedName("summary")
    private String mSummary;
    @SerializedName("views")
    private int mViews;
    @SerializedName("digest")
    private int mDigest;

    @SerializedName("comments")
    private int mComments;
    @SerializedName("likes")
    private int mLikes;
    @SerializedName("source")
    private int mSource;
    /**
     * This is the only long among the fields, so it must stay paired as writeLong/readLong. An int
     * write or read here would misalign every value after it.
     */
    @SerializedName("publish")
    private long mPublish;
    @SerializedName("author")
    private Author mAuthor;
    @SerializedName("model")
    private String mModel;
    @SerializedName("editUser")
    private String mEditUser;
    @SerializedName("editDate")
    private int mEditDate;
    @SerializedName("threadType")
    private int mThreadType;
    @SerializedName("officialReplied")
    private int mOfficialReplied;
    /**
     * Raw number from the openMode key. OPEN_MODE_NATIVE (1) and OPEN_MODE_H5 (2) are the values
     * this class names for it.
     */
    @SerializedName("openMode")
    private int mOpenMode;
    @SerializedName("linkUrl")
    private String mLinkUrl;
    @SerializedName("topics")
    private List<TopicsBean> mTopics;
    @SerializedName("forum")
    private ForumBean mForum;
    /**
     * mImages, mImageOnes and mImageTwos are three independent lists. Each is parceled with
     * writeTypedList and rebuilt through ForumImagesBean.CREATOR.
     */
    @SerializedName("images")
    private List<ForumImagesBean> mImages;
    /**
     * Stored as sent rather than computed from mImages, so it can differ from that list's size.
     */
    @SerializedName("imageNum")
    private int mImageNum;
    @SerializedName("imagesOne")
    private List<ForumImagesBean> mImageOnes;
    @SerializedName("imagesTwo")
    private List<ForumImagesBean> mImageTwos;
    /**
     * Filled from the JSON key "status", not from a key named after the field.
     */
    @SerializedName("status")
    private int mCheckStatus;
    /**
     * Parceled as a single byte, 1 for true and 0 for false, and read back as byte != 0.
     */
    @SerializedName("myLike")
    private boolean mIsMyLike;
    @SerializedName("aiScore")
    private String mAiScore;
    /**
     * Starts as an empty string, but a Parcel that carried null restores null, so
     * getUniteContentId can return null.
     */
    private String mUniteContentId = "";
    // 是否过滤，true 过滤，false 不过滤
    private boolean mFilterFlag = true;
    @SerializedName("favorites")
    private int mFavorites;
    @SerializedName("myFavorite")
    private boolean mMyFavorite;
    @SerializedName("containsVideo")
    private boolean mContainsVideo;
    @SerializedName("videoDtos")
    private List<ForumVideoDtosBean> mVideoDtos;
    @SerializedName("authorRelate")
    private ForumFollowAndFansUserDtoBean.RelateDtoBean mAuthorRelate;
    /**
     * Nullable. The structured object and mTraceDtoJsonStr are parceled separately, and neither is
     * rebuilt from the other here.
     */
    @SerializedName("traceDto")
    @Nullable
    private TraceDto mTraceDto;
    @SerializedName("traceDtoJsonStr")
    @Nullable
    private String mTraceDtoJsonStr;
    @SerializedName("antispamDesc")
    private String mAntispamDesc;
    /**
     * The type is nested two levels inside ForumPostDetailServerBean. The Parcel constructor reads
     * it with that nested class's own class loader.
     */
    @SerializedName("appeal")
    private ForumPostDetailServerBean.DataBean.AppealDtoBean mAppealDtoBean;
    @SerializedName("feedbackInfo")
    private FeedBackBean mFeedBackBean;
    @SerializedName("secretPostFlag")
    private boolean mSecretPostFlag;
    // 本地字段，不参与 Gson 序列化
    @Expose(serialize = false, deserialize = false)
    private int mContentSource = 1;
    /**
     * Nullable list rebuilt through VoteDto.CREATOR. A null list stays null after a Parcel round
     * trip.
     */
    @SerializedName("voteDtos")
    private List<VoteDto> mVoteDtos;
    /**
     * 1 makes getVisibleRangeStatus return true; any other number, such as 0 or 2, makes it false.
     */
    @SerializedName("hide")
    private int mHide;
    @SerializedName("containsHeadImage")
    private boolean mContainsHeadImage;
    @SerializedName("threadPreLoadDto")
    private ThreadPreLoadDto mThreadPreLoadDto;
    /**
     * mCornerText, mCornerBackground and mCornerColor are plain strings passed through unchanged.
     * Nothing here parses the colour or background values.
     */
    @SerializedName("cornerText")
    private String mCornerText;
    @SerializedName("cornerBackground")
    private String mCornerBackground;
    @SerializedName("cornerColor")
    private String mCornerColor;
    @SerializedName("secretPostTime")
    private int mSecretPostTime;
    @SerializedName("stickyOnTop")
    private int mStickyOnTop;
    /**
     * An int flag rather than a boolean, so the parceled form is a full int and not a byte.
     */
    @SerializedName("containAiContent")
    private int mContainAiContent = 0;
    @SerializedName("allowDownload")
    private int mAllowDownload;
    /**
     * Defaults to 1 when the JSON has no allowComment key. This field is written to the
     * Parcel, so a copy rebuilt from one keeps the source value.
     */
    @SerializedName("allowComment")
    private int mAllowComment = 1;

    @Nullable
    public String getAiScore() {
        // Returned exactly as received, as a String. It is null when the JSON had no aiScore key
        // and no setter ran.
        return mAiScore;
    }

    public boolean isMyLike() {
        return mIsMyLike;
    }

    public String getTidRec() {
        return mTidRec;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Returns the summary without line feeds, leaving mSummary itself untouched.
     */
    public String getTrimSummary() {
        if (TextUtils.isEmpty(mSummary)) {
            // Both null and "" come back unchanged, so the caller can still receive null.
            return mSummary;
        }
        // replaceAll takes a regex, and "\n" matches only line feeds. For example,
        // "line1\nline2\n" becomes "line1line2", while "a\r\nb" becomes "a\rb".
        return mSummary.replaceAll("\n", "");
    }

    public int getTop() {
        return mTop;
    }

    public int getEditTime() {
        return mEditTime;
    }

    public List<ForumVideoDtosBean> getVideoDtos() {
        return mVideoDtos;
    }

    public int getImageNum() {
        return mImageNum;
    }

    /**
     * Derived from mHide: only the value 1 gives true. setHide(true) then getVisibleRangeStatus()
     * returns true.
     */
    public boolean getVisibleRangeStatus() {
        return mHide == 1;
    }

    public boolean isContainsHeadImage() {
        return mContainsHeadImage;
    }

    @Nullable
    public ThreadPreLoadDto getThreadPreLoadDto() {
        return mThreadPreLoadDto;
    }

    public int getContentFrom() {
        return mContentFrom;
    }

    public int getContainAiContent() {
        return mContainAiContent;
    }

    public int getAllowComment() {
        return mAllowComment;
    }

    /**
     * Returns 1 unless setContentSource changed it or a Parcel restored another value.
     */
    public int getContentSource() {
        return mContentSource;
    }

    @Nullable
    public List<VoteDto> getVoteDtos() {
        return mVoteDtos;
    }

    /**
     * Returns true on a new instance. setFilterFlag or a Parcel round trip can change it.
     */
    public boolean isFilterFlag() {
        return mFilterFlag;
    }

    public void setTidRec(String tidRec) {
        this.mTidRec = tidRec;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public String getTid() {
        return mTid;
    }

    public void setTid(String tid) {
        this.mTid = tid;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        this.mSummary = summary;
    }

    public int getViews() {
        return mViews;
    }

    public void setViews(int views) {
        this.mViews = views;
    }

    public int getDigest() {
        return mDigest;
    }

    public void setDigest(int digest) {
        this.mDigest = digest;
    }

    public void setTop(int top) {
        this.mTop = top;
    }

    public void setContentFrom(int contentFrom) {
        this.mContentFrom = contentFrom;
    }

    public int getComments() {
        return mComments;
    }

    public void setComments(int comments) {
        this.mComments = comments;
    }

    public int getLikes() {
        return mLikes;
    }

    public void setLikes(int likes) {
        this.mLikes = likes;
    }

    public int getSource() {
        return mSource;
    }

    public void setSource(int source) {
        this.mSource = source;
    }

    public long getPublish() {
        return mPublish;
    }

    public void setPublish(long publish) {
        this.mPublish = publish;
    }

    public Author getAuthor() {
        return mAuthor;
    }

    public void setAuthor(Author author) {
        this.mAuthor = author;
    }

    public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        this.mModel = model;
    }

    public String getEditUser() {
        return mEditUser;
    }

    public void setEditUser(String editUser) {
        this.mEditUser = editUser;
    }

    public int getEditDate() {
        return mEditDate;
    }

    public void setEditDate(int editDate) {
        this.mEditDate = editDate;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field.
     */
    public void setEditTime(int mEditTime) {
        this.mEditTime = mEditTime;
    }

    public int getThreadType() {
        return mThreadType;
    }

    public void setThreadType(int threadType) {
        this.mThreadType = threadType;
    }

    public int getOfficialReplied() {
        return mOfficialReplied;
    }

    public void setOfficialReplied(int officialReplied) {
        this.mOfficialReplied = officialReplied;
    }

    public int getOpenMode() {
        return mOpenMode;
    }

    public void setOpenMode(int openMode) {
        this.mOpenMode = openMode;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.mLinkUrl = linkUrl;
    }

    public List<TopicsBean> getTopics() {
        return mTopics;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.mTopics = topics;
    }

    public ForumBean getForum() {
        return mForum;
    }

    public void setForum(ForumBean forum) {
        this.mForum = forum;
    }

    public List<ForumImagesBean> getImages() {
        return mImages;
    }

    public void setImages(List<ForumImagesBean> images) {
        this.mImages = images;
    }

    public List<ForumImagesBean> getImageOnes() {
        return mImageOnes;
    }

    public void setImageOnes(List<ForumImagesBean> imageOnes) {
        this.mImageOnes = imageOnes;
    }

    public List<ForumImagesBean> getImageTwos() {
        return mImageTwos;
    }

    public void setImageTwos(List<ForumImagesBean> imageTwos) {
        this.mImageTwos = imageTwos;
    }

    public int getCheckStatus() {
        return mCheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.mCheckStatus = checkStatus;
    }

    public void setImageNum(int imageNum) {
        this.mImageNum = imageNum;
    }

    public void setMyLike(boolean isMyLike) {
        this.mIsMyLike = isMyLike;
    }

    public void setVideoDtos(List<ForumVideoDtosBean> videoDtos) {
        this.mVideoDtos = videoDtos;
    }

    public void setAiScore(String aiScore) {
        this.mAiScore = aiScore;
    }

    public void setUniteContentId(String uniteContentId) {
        this.mUniteContentId = uniteContentId;
    }

    /**
     * Overrides the initial true. The value is parceled as one byte, so a rebuilt copy keeps it.
     */
    public void setFilterFlag(boolean filterFlag) {
        this.mFilterFlag = filterFlag;
    }

    public int getFavorites() {
        return mFavorites;
    }

    public void setFavorites(int favorites) {
        this.mFavorites = favorites;
    }

    public boolean isMyFavorite() {
        return mMyFavorite;
    }

    public void setMyFavorite(boolean myFavorite) {
        this.mMyFavorite = myFavorite;
    }

    public boolean isContainsVideo() {
        return mContainsVideo;
    }

    public void setContainsVideo(boolean containsVideo) {
        this.mContainsVideo = containsVideo;
    }

    public void setAuthorRelate(ForumFollowAndFansUserDtoBean.RelateDtoBean authorRelate) {
        this.mAuthorRelate = authorRelate;
    }

    @Nullable
    public String getUniteContentId() {
        return mUniteContentId;
    }

    public ForumFollowAndFansUserDtoBean.RelateDtoBean getAuthorRelate() {
        return mAuthorRelate;
    }

    @Nullable
    public TraceDto getTraceDto() {
        return mTraceDto;
    }

    public void setTraceDto(TraceDto traceDto) {
        mTraceDto = traceDto;
    }

    @Nullable
    public String getTraceDtoJsonStr() {
        return mTraceDtoJsonStr;
    }

    public void setTraceDtoJsonStr(@Nullable String traceDtoJsonStr) {
        mTraceDtoJsonStr = traceDtoJsonStr;
    }

    public String getAntispamDesc() {
        return mAntispamDesc;
    }

    public void setAntispamDesc(String mAntispamDesc) {
        this.mAntispamDesc = mAntispamDesc;
    }

    public ForumPostDetailServerBean.DataBean.AppealDtoBean getAppealDtoBean() {
        return mAppealDtoBean;
    }

    public void setAppealDtoBean(ForumPostDetailServerBean.DataBean.AppealDtoBean appealDtoBean) {
        this.mAppealDtoBean = appealDtoBean;
    }

    public FeedBackBean getFeedBackBean() {
        return mFeedBackBean;
    }

    public void setFeedBackBean(FeedBackBean feedBackBean) {
        this.mFeedBackBean = feedBackBean;
    }

    public boolean isSecretPostFlag() {
        return mSecretPostFlag;
    }

    public void setSecretPostFlag(boolean secretPostFlag) {
        this.mSecretPostFlag = secretPostFlag;
    }

    public void setContentSource(int contentSource) {
        this.mContentSource = contentSource;
    }

    public void setVoteDtos(@Nullable List<VoteDto> voteDtos) {
        this.mVoteDtos = voteDtos;
    }

    public int getHide() {
        return mHide;
    }

    /**
     * Stores the number as given, with no range check. A value such as 2 is kept, but
     * getVisibleRangeStatus still reports false for it.
     */
    public void setHide(int mHide) {
        this.mHide = mHide;
    }

    /**
     * Limits mHide to 0 or 1, making it the inverse of getVisibleRangeStatus: true stores 1 and
     * false stores 0.
     */
    public void setHide(boolean visibleRangeStatus) {
        if (visibleRangeStatus) {
            this.mHide = 1;
        } else {
            this.mHide = 0;
        }
    }

    public void setContainsHeadImage(boolean containsHeadImage) {
        this.mContainsHeadImage = containsHeadImage;
    }

    public void setThreadPreLoadDto(ThreadPreLoadDto threadPreLoadDto) {
        this.mThreadPreLoadDto = threadPreLoadDto;
    }

    public String getCornerText() {
        return mCornerText;
    }

    public void setCornerText(String cornerText) {
        this.mCornerText = cornerText;
    }

    public String getCornerBackground() {
        return mCornerBackground;
    }

    public void setCornerBackground(String cornerBackground) {
        this.mCornerBackground = cornerBackground;
    }

    public String getCornerColor() {
        return mCornerColor;
    }

    public void setCornerColor(String cornerColor) {
        this.mCornerColor = cornerColor;
    }

    public int getSecretPostTime() {
        return mSecretPostTime;
    }

    public void setSecretPostTime(int secretPostTime) {
        this.mSecretPostTime = secretPostTime;
    }

    public int getStickyOnTop() {
        return mStickyOnTop;
    }

    public void setStickyOnTop(int stickyOnTop) {
        this.mStickyOnTop = stickyOnTop;
    }

    public void setContainAiContent(int containAiContent) {
        this.mContainAiContent = containAiContent;
    }

    /**
     * Replaces the initial 1 with the given value, with no range check.
     */
    public void setAllowComment(int allowComment) {
        this.mAllowComment = allowComment;
    }

    public int getAllowDownload() {
        return mAllowDownload;
    }

    public void setAllowDownload(int allowDownload) {
        this.mAllowDownload = allowDownload;
    }

    /**
     * Returns 0 because none of the parceled contents is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first value written; it matches the first readString in the Parcel constructor.
        dest.writeString(this.mTidRec);
        dest.writeInt(this.mIndex);
        dest.writeString(this.mTid);
        dest.writeString(this.mTitle);
        dest.writeString(this.mSummary);
        dest.writeInt(this.mViews);
        dest.writeInt(this.mDigest);
        dest.writeInt(this.mTop);
        dest.writeInt(this.mContentFrom);
        dest.writeInt(this.mComments);
        dest.writeInt(this.mLikes);
        dest.writeInt(this.mSource);
        dest.writeLong(this.mPublish);
        // writeParcelable records the object's class name before its data. A null object is
        // recorded as null, and readParcelable turns that back into null.
        dest.writeParcelable(this.mAuthor, flags);
        dest.writeString(this.mModel);
        dest.writeString(this.mEditUser);
        dest.writeInt(this.mEditDate);
        dest.writeInt(this.mThreadType);
        dest.writeInt(this.mOfficialReplied);
        dest.writeInt(this.mOpenMode);
        dest.writeString(this.mLinkUrl);
        // writeTypedList writes the size and then each element. A null list is written as -1,
        // which createTypedArrayList reads back as null.
        dest.writeTypedList(this.mTopics);
        dest.writeParcelable(this.mForum, flags);
        dest.writeTypedList(this.mImages);
        dest.writeInt(this.mImageNum);
        dest.writeTypedList(this.mImageOnes);
        dest.writeTypedList(this.mImageTwos);
        dest.writeInt(this.mCheckStatus);
        // Booleans travel as bytes here and as byte != 0 on the reading side. Any byte other than
        // 0 reads back as true.
        dest.writeByte((byte) (this.mIsMyLike ? 1 : 0));
        dest.writeString(this.mAiScore);
        dest.writeString(this.mUniteContentId);
        dest.writeByte((byte) (this.mFilterFlag ? 1 : 0));
        dest.writeInt(this.mFavorites);
        dest.writeByte((byte) (this.mMyFavorite ? 1 : 0));
        dest.writeByte((byte) (this.mContainsVideo ? 1 : 0));
        dest.writeTypedList(this.mVideoDtos);
        dest.writeParcelable(this.mAuthorRelate, flags);
        dest.writeParcelable(this.mTraceDto, flags);
        dest.writeString(this.mTraceDtoJsonStr);
        dest.writeString(this.mAntispamDesc);
        dest.writeParcelable(this.mAppealDtoBean, flags);
        dest.writeParcelable(this.mFeedBackBean, flags);
        dest.writeByte((byte) (this.mSecretPostFlag ? 1 : 0));
        // Parceled even though @Expose marks it for Gson exclusion, so a value set by
        // setContentSource survives a Parcel round trip.
        dest.writeInt(this.mContentSource);
        dest.writeTypedList(this.mVoteDtos);
        dest.writeInt(this.mHide);
        dest.writeByte((byte) (this.mContainsHeadImage ? 1 : 0));
        dest.writeParcelable(this.mThreadPreLoadDto, flags);
        dest.writeString(this.mCornerText);
        dest.writeString(this.mCornerBackground);
        dest.writeString(this.mCornerColor);
        dest.writeInt(this.mSecretPostTime);
        dest.writeInt(this.mStickyOnTop);
        dest.writeInt(this.mContainAiContent);
        // These are the last values written, matching the last reads in the Parcel constructor. A
        // new field goes after them, at the same position on each side.
        dest.writeInt(this.mAllowDownload);
        dest.writeInt(this.mEditTime);
        dest.writeInt(this.mAllowComment);
    }

    /**
     * Field initializers run on this path, giving mAllowComment 1, mUniteContentId "", mFilterFlag
     * true and mContentSource 1. Gson also uses a no-argument constructor when one exists, so
     * these defaults remain for keys missing from the JSON.
     */
    public ForumPostListBean() {
    }

    /**
     * The field initializers run first and are then overwritten by the reads below, so defaults
     * such as mAllowComment = 1 play no part when rebuilding from a Parcel. Each read must match
     * the type and position of its write.
     */
    protected ForumPostListBean(Parcel in) {
        this.mTidRec = in.readString();
        this.mIndex = in.readInt();
        this.mTid = in.readString();
        this.mTitle = in.readString();
        this.mSummary = in.readString();
        this.mViews = in.readInt();
        this.mDigest = in.readInt();
        this.mTop = in.readInt();
        this.mContentFrom = in.readInt();
        this.mComments = in.readInt();
        this.mLikes = in.readInt();
        this.mSource = in.readInt();
        this.mPublish = in.readLong();
        // readParcelable needs a class loader that can find the stored class name. Each call
        // passes the loader of the expected type.
        this.mAuthor = in.readParcelable(Author.class.getClassLoader());
        this.mModel = in.readString();
        this.mEditUser = in.readString();
        this.mEditDate = in.readInt();
        this.mThreadType = in.readInt();
        this.mOfficialReplied = in.readInt();
        this.mOpenMode = in.readInt();
        this.mLinkUrl = in.readString();
        // createTypedArrayList returns a new ArrayList built through TopicsBean.CREATOR, or null
        // when the list was written as null.
        this.mTopics = in.createTypedArrayList(TopicsBean.CREATOR);
        this.mForum = in.readParcelable(ForumBean.class.getClassLoader());
        this.mImages = in.createTypedArrayList(ForumImagesBean.CREATOR);
        this.mImageNum = in.readInt();
        this.mImageOnes = in.createTypedArrayList(ForumImagesBean.CREATOR);
        this.mImageTwos = in.createTypedArrayList(ForumImagesBean.CREATOR);
        this.mCheckStatus = in.readInt();
        // Any nonzero byte reads back as true, matching the 1/0 written by writeToParcel.
        this.mIsMyLike = in.readByte() != 0;
        this.mAiScore = in.readString();
        this.mUniteContentId = in.readString();
        this.mFilterFlag = in.readByte() != 0;
        this.mFavorites = in.readInt();
        this.mMyFavorite = in.readByte() != 0;
        this.mContainsVideo = in.readByte() != 0;
        this.mVideoDtos = in.createTypedArrayList(ForumVideoDtosBean.CREATOR);
        this.mAuthorRelate = in.readParcelable(ForumFollowAndFansUserDtoBean.RelateDtoBean.class.getClassLoader());
        this.mTraceDto = in.readParcelable(TraceDto.class.getClassLoader());
        this.mTraceDtoJsonStr = in.readString();
        this.mAntispamDesc = in.readString();
        this.mAppealDtoBean = in.readParcelable(ForumPostDetailServerBean.DataBean.AppealDtoBean.class.getClassLoader());
        this.mFeedBackBean = in.readParcelable(ForumPostDetailServerBean.DataBean.FeedBackBean.class.getClassLoader());
        this.mSecretPostFlag = in.readByte() != 0;
        this.mContentSource = in.readInt();
        this.mVoteDtos = in.createTypedArrayList(VoteDto.CREATOR);
        this.mHide = in.readInt();
        this.mContainsHeadImage = in.readByte() != 0;
        this.mThreadPreLoadDto = in.readParcelable(ThreadPreLoadDto.class.getClassLoader());
        this.mCornerText = in.readString();
        this.mCornerBackground = in.readString();
        this.mCornerColor = in.readString();
        this.mSecretPostTime = in.readInt();
        this.mStickyOnTop = in.readInt();
        this.mContainAiContent = in.readInt();
        // The final three reads mirror the final three writes in writeToParcel. A field added on
        // one side goes at the same position on the other.
        this.mAllowDownload = in.readInt();
        this.mEditTime = in.readInt();
        this.mAllowComment = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances.
     * createFromParcel only delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ForumPostListBean> CREATOR =
            new Parcelable.Creator<ForumPostListBean>() {
                @Override
                public ForumPostListBean createFromParcel(Parcel source) {
                    return new ForumPostListBean(source);
                }

                @Override
                public ForumPostListBean[] newArray(int size) {
                    return new ForumPostListBean[size];
                }
            };

    /**
     * Its fields have no getters or setters in this class. They are filled only by Gson from the
     * keys below or by the Parcel constructor.
     */
    public static class VideoDtosBean implements Parcelable {

        @SerializedName("id")
        private String mId;
        @SerializedName("coverUrl")
        private String mCoverUrl;
        @SerializedName("m3u8Url")
        private String mM3u8Url;
        @SerializedName("h264Url")
        private String mH264Url;
        @SerializedName("antispamId")
        private String mAntispamId;
        @SerializedName("antispamStatus")
        private int mAntispamStatus;
        @SerializedName("width")
        private int mWidth;
        @SerializedName("height")
        private int mHeight;
        /**
         * Parceled as an int, the last of the nine values.
         */
        @SerializedName("size")
        private int mSize;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mId);
            dest.writeString(this.mCoverUrl);
            dest.writeString(this.mM3u8Url);
            dest.writeString(this.mH264Url);
            dest.writeString(this.mAntispamId);
            dest.writeInt(this.mAntispamStatus);
            dest.writeInt(this.mWidth);
            dest.writeInt(this.mHeight);
            dest.writeInt(this.mSize);
        }

        public VideoDtosBean() {
        }

        /**
         * Reads the nine values in the order writeToParcel wrote them. A mismatch would put, for
         * example, a width into mAntispamStatus.
         */
        protected VideoDtosBean(Parcel in) {
            this.mId = in.readString();
            this.mCoverUrl = in.readString();
            this.mM3u8Url = in.readString();
            this.mH264Url = in.readString();
            this.mAntispamId = in.readString();
            this.mAntispamStatus = in.readInt();
            this.mWidth = in.readInt();
            this.mHeight = in.readInt();
            this.mSize = in.readInt();
        }

        /**
         * Android looks up this field by name for instances parceled on their own or inside typed
         * lists. createFromParcel delegates to the Parcel constructor above.
         */
        public static final Parcelable.Creator<VideoDtosBean> CREATOR =
                new Parcelable.Creator<VideoDtosBean>() {
                    @Override
                    public VideoDtosBean createFromParcel(Parcel source) {
                        return new VideoDtosBean(source);
                    }

                    @Override
                    public VideoDtosBean[] newArray(int size) {
                        return new VideoDtosBean[size];
                    }
                };
    }
}
