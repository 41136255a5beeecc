/*
 * Holds one forum comment as read from JSON, together with the replies shown under it, and passes
 * it between Android components by Parcel or by Java serialization. Gson fills each field from the
 * key named in its @SerializedName, and callers then read and change the values through plain
 * getters and setters. In each Parcelable class, writeToParcel and the Parcel constructor form a
 * pair that must keep the same field order. The outer bean writes and rebuilds its reply list
 * through the nested reply class's own pair. Nullable boxed values get an extra marker byte so
 * that null survives the round trip.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Author;

import java.io.Serializable;
import java.util.List;

/**
 * Implements both Parcelable and Serializable. Parcel copies go through writeToParcel and CREATOR,
 * while Java serialization works on the fields directly and never calls those two.
 */
public class ForumCommentItemBean implements Parcelable, Serializable {

    /**
     * Gson matches each JSON key to the string in the annotation, not to the field name. The
     * m-prefixed names can be renamed freely, but editing a key string changes which JSON property
     * lands in the field.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("topicId")
    private String mTopicId;
    @SerializedName("openId")
    private String mOpenId;
    @SerializedName("userName")
    private String mUserName;
    @SerializedName("avatar")
    private String mAvatar;
    /**
     * Kept as a String, separate from the double rScore just below. The two come from different
     * JSON keys, and this class never derives one from the other.
     */
    @SerializedName("score")
    private String mScore;
    @SerializedName("rScore")
    private double mRScore;
    @SerializedName("isEssence")
    private boolean mIsEssence;
    @SerializedName("isTop")
    private boolean mIsTop;
    @SerializedName("replyNum")
    private int mReplyNum;
    @SerializedName("likeNum")
    private int mLikeNum;
    @SerializedName("text")
    private String mText;
    /**
     * A long here, while updateTime just below is a String. The Parcel code writes them with
     * writeLong and writeString, so changing either type means changing both the reader and the
     * writer.
     */
    @SerializedName("createTime")
    private long mCreateTime;
    @SerializedName("updateTime")
    private String mUpdateTime;
    @SerializedName("myLike")
    private boolean mMyLike;
    @SerializedName("antispamId")
    private String mAntispamId;
    @SerializedName("callback")
    private String mCallback;
    @SerializedName("isSink")
    private boolean mIsSink;
    @SerializedName("anonymous")
    private boolean mAnonymous;
    @SerializedName("model")
    private String mModel;
    /**
     * An int from officialReplied, beside the boolean canOfficialComment below. The Parcel code
     * writes the first with writeInt and the second as a one-byte flag.
     */
    @SerializedName("officialReplied")
    private int mOfficialReplied;
    @SerializedName("canOfficialComment")
    private boolean mCanOfficialComment;
    @SerializedName("canDel")
    private boolean mCanDel;
    /**
     * Replies shown with this comment, each a TopReplyDtosBean. The field stays null when the JSON
     * lacks the key, and a Parcel round trip keeps that null, because writeTypedList marks a null
     * list and createTypedArrayList returns null for it.
     */
    @SerializedName("topReplyDtos")
    private List<TopReplyDtosBean> mTopReplyDtos;
    /**
     * String ids from imageIds, held beside the parsed image objects in imageDtos. Both are
     * parceled, the ids through the string-list calls.
     */
    @SerializedName("imageIds")
    private List<String> mImageIds;
    @SerializedName("imageDtos")
    private List<ForumCommentImageDto> mImageDtos;
    @SerializedName("canAudit")
    private boolean mCanAudit;
    @SerializedName("canReport")
    private boolean mCanReport;
    @SerializedName("userType")
    private int mUserType;
    @SerializedName("designationName")
    private String mDesignationName;
    @SerializedName("ipLocation")
    private String mIpLocation;
    /**
     * A boxed Integer rather than an int, so a missing JSON value stays null instead of turning
     * into 0. The Parcel code adds a presence byte to keep that null.
     */
    @SerializedName("designationTypeIcon")
    private Integer mDesignationTypeIcon;
    /**
     * A boxed Boolean with three states: null, true and false. The Parcel code packs them into a
     * single byte as 0, 1 and 2.
     */
    @SerializedName("authorComment")
    private Boolean mAuthorComment;
    @SerializedName("atUsers")
    private List<Author> mAtUsers;
    @SerializedName("memberLevelName")
    private String mLevelName;
    @SerializedName("medalIconUrl")
    private String mMedalIconUrl;
    @SerializedName("myMedalWallLinkUrl")
    private String mMyMedalWallLinkUrl;
    @SerializedName("memberLevelIconUrl")
    private String mLevelIconUrl;
    @SerializedName("memberLevelH5Url")
    private String mMemberLevelH5Url;
    @SerializedName("memberLevelDeepLinkUrl")
    private String mMemberLevelDeepLinkUrl;
    @SerializedName("medalName")
    private String mMedalName;
    @SerializedName("acceptStatus")
    private int mAcceptStatus;
    /**
     * Gson builds this bean through the public no-arg constructor, so these false initializers
     * hold whenever the JSON omits the key. They equal the Java default for boolean anyway.
     */
    @SerializedName("canAccept")
    private boolean mCanAccept = false;
    @SerializedName("nowIsThreadAuthor")
    private boolean mNowIsThreadAuthor = false; //是否是发帖人
    @SerializedName("canDto")
    private ForumPostDetailServerBean.DataBean.CanDtoBean mCanDtoBean;
    /**
     * The Java name differs from the JSON key hotComment, and Gson looks it up by that key.
     */
    @SerializedName("hotComment")
    private boolean mIsHotCommentDto = false;
    @SerializedName("myComment")
    private boolean mMyComment = false; //true为自身评论，false为他人


    /**
     * Leaves every object field null, every number zero and every boolean false. Besides direct
     * use, this is the constructor Gson calls before it fills the fields.
     */
    public ForumCommentItemBean() {
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them. The Parcel
     * holds no field names, so a single read out of place shifts every later value into the wrong
     * field. In this class only CREATOR calls it.
     */
    protected ForumCommentItemBean(Parcel in) {
        mId = in.readString();
        mTopicId = in.readString();
        mOpenId = in.readString();
        mUserName = in.readString();
        mAvatar = in.readString();
        mScore = in.readString();
        mRScore = in.readDouble();
        // Each boolean travels as one byte, and any nonzero byte reads back as true. This matches
        // the 1 that writeToParcel stores for true.
        mIsEssence = in.readByte() != 0;
        mIsTop = in.readByte() != 0;
        mReplyNum = in.readInt();
        mLikeNum = in.readInt();
        mText = in.readString();
        mCreateTime = in.readLong();
        mUpdateTime = in.readString();
        mMyLike = in.readByte() != 0;
        mAntispamId = in.readString();
        mCallback = in.readString();
        mIsSink = in.readByte() != 0;
        mAnonymous = in.readByte() != 0;
        mModel = in.readString();
        mOfficialReplied = in.readInt();
        mCanOfficialComment = in.readByte() != 0;
        mCanDel = in.readByte() != 0;
        // Rebuilds each reply with the nested class's CREATOR. It gives null when the writer
        // stored a null list and an empty list for an empty one.
        mTopReplyDtos = in.createTypedArrayList(TopReplyDtosBean.CREATOR);
        // Reads the list that writeStringList stored, and gives null back for a null list.
        mImageIds = in.createStringArrayList();
        mImageDtos = in.createTypedArrayList(ForumCommentImageDto.CREATOR);
        mCanAudit = in.readByte() != 0;
        mCanReport = in.readByte() != 0;
        mUserType = in.readInt();
        mDesignationName = in.readString();
        mIpLocation = in.readString();
        // The presence byte comes first. A 0 means the writer had null and no int follows, so
        // nothing more is read for this field; any other value means the next int is the icon.
        // Example: an icon of 5 was written as byte 1 then int 5, and it reads back as 5.
        if (in.readByte() == 0) {
            mDesignationTypeIcon = null;
        } else {
            mDesignationTypeIcon = in.readInt();
        }

        // Tri-state byte: 0 gives null, 1 gives true, and any other value gives false. That
        // includes the 2 that writeToParcel stores for false.
        byte tmpAuthorReply = in.readByte();
        mAuthorComment = tmpAuthorReply == 0 ? null : tmpAuthorReply == 1;
        mLevelName = in.readString();
        mMedalIconUrl = in.readString();
        mMyMedalWallLinkUrl = in.readString();
        mLevelIconUrl = in.readString();
        mMemberLevelH5Url = in.readString();
        mMemberLevelDeepLinkUrl = in.readString();
        mMedalName = in.readString();
        // A plain int from acceptStatus; this class gives the number no further meaning.
        mAcceptStatus = in.readInt();
        mCanAccept = in.readByte() != 0;
        mNowIsThreadAuthor = in.readByte() != 0;
        mIsHotCommentDto = in.readByte() != 0;
        // The last value read. It must stay last for as long as writeToParcel writes mMyComment
        // last.
        mMyComment = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels the bean. Its
     * name and modifiers must stay as they are.
     */
    public static final Creator<ForumCommentItemBean> CREATOR = new Creator<ForumCommentItemBean>() {
        @Override
        public ForumCommentItemBean createFromParcel(Parcel in) {
            return new ForumCommentItemBean(in);
        }

        @Override
        public ForumCommentItemBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel code fills when it
            // reads arrays of this type.
            return new ForumCommentItemBean[size];
        }
    };

    public String getScore() {
        return mScore;
    }

    public void setScore(String score) {
        this.mScore = score;
    }

    public double getRScore() {
        return mRScore;
    }

    public void setRScore(double rScore) {
        this.mRScore = rScore;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }


    public int getOfficialReplied() {
        return mOfficialReplied;
    }

    public void setOfficialReplied(int officialReplied) {
        this.mOfficialReplied = officialReplied;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public void setTopicId(String topicId) {
        this.mTopicId = topicId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }


    /**
     * isEssence and isIsEssence further down read the same field, and setEssence and setIsEssence
     * both write it, so callers may use either pair.
     */
    public boolean isEssence() {
        return mIsEssence;
    }

    public void setEssence(boolean essence) {
        this.mIsEssence = essence;
    }

    /**
     * Reads the same field as isIsTop further down, and setTop and setIsTop both write it.
     */
    public boolean isTop() {
        return mIsTop;
    }

    public void setTop(boolean top) {
        this.mIsTop = top;
    }

    public int getReplyNum() {
        return mReplyNum;
    }

    public void setReplyNum(int replyNum) {
        this.mReplyNum = replyNum;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public void setLikeNum(int likeNum) {
        this.mLikeNum = likeNum;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.mUpdateTime = updateTime;
    }

    public boolean isMyLike() {
        return mMyLike;
    }

    public void setMyLike(boolean myLike) {
        this.mMyLike = myLike;
    }

    public String getAntispamId() {
        return mAntispamId;
    }

    public void setAntispamId(String antispamId) {
        this.mAntispamId = antispamId;
    }

    public String getCallback() {
        return mCallback;
    }

    public void setCallback(String callback) {
        this.mCallback = callback;
    }

    /**
     * Reads the same field as isSink below, and setIsSink and setSink both write it.
     */
    public boolean isIsSink() {
        return mIsSink;
    }

    public void setIsSink(boolean isSink) {
        this.mIsSink = isSink;
    }

    public boolean isAnonymous() {
        return mAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.mAnonymous = anonymous;
    }

    public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        this.mModel = model;
    }

    public boolean isCanOfficialComment() {
        return mCanOfficialComment;
    }

    public void setCanOfficialComment(boolean canOfficialComment) {
        this.mCanOfficialComment = canOfficialComment;
    }

    public boolean isCanDel() {
        return mCanDel;
    }

    public void setCanDel(boolean canDel) {
        this.mCanDel = canDel;
    }

    public List<TopReplyDtosBean> getTopReplyDtos() {
        return mTopReplyDtos;
    }

    public void setTopReplyDtos(List<TopReplyDtosBean> topReplyDtos) {
        this.mTopReplyDtos = topReplyDtos;
    }

    public List<String> getImageIds() {
        return mImageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.mImageIds = imageIds;
    }

    public List<ForumCommentImageDto> getImageDtos() {
        return mImageDtos;
    }

    public void setImageDtos(List<ForumCommentImageDto> imageDtos) {
        this.mImageDtos = imageDtos;
    }

    public boolean isCanAudit() {
        return mCanAudit;
    }

    public void setCanAudit(boolean canAudit) {
        this.mCanAudit = canAudit;
    }

    public boolean isCanReport() {
        return mCanReport;
    }

    public void setCanReport(boolean canReport) {
        this.mCanReport = canReport;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int userType) {
        this.mUserType = userType;
    }

    public String getDesignationName() {
        return mDesignationName;
    }

    public void setDesignationName(String designationName) {
        this.mDesignationName = designationName;
    }

    @Nullable
    public String getIpLocation() {
        return mIpLocation;
    }

    public void setIpLocation(String ipLocation) {
        this.mIpLocation = ipLocation;
    }

    public boolean isSink() {
        return mIsSink;
    }

    public void setSink(boolean sink) {
        this.mIsSink = sink;
    }

    public boolean isIsEssence() {
        return mIsEssence;
    }

    public void setIsEssence(boolean isEssence) {
        this.mIsEssence = isEssence;
    }

    public boolean isIsTop() {
        return mIsTop;
    }

    public void setIsTop(boolean isTop) {
        this.mIsTop = isTop;
    }

    public Integer getDesignationTypeIcon() {
        return mDesignationTypeIcon;
    }

    public void setDesignationTypeIcon(Integer designationTypeIcon) {
        this.mDesignationTypeIcon = designationTypeIcon;
    }

    /**
     * Returns null when the JSON had no authorComment value. Unboxing the result into a boolean
     * without a null check throws NullPointerException.
     */
    public Boolean getAuthorComment() {
        return mAuthorComment;
    }

    /**
     * The parameter is named authorReply, but the value goes into mAuthorComment. Null is accepted
     * and is kept through parceling.
     */
    public void setAuthorComment(Boolean authorReply) {
        mAuthorComment = authorReply;
    }

    public List<Author> getAtUsers() {
        return mAtUsers;
    }

    public void setAtUsers(List<Author> atUsers) {
        this.mAtUsers = atUsers;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public void setLevelName(String levelName) {
        this.mLevelName = levelName;
    }

    public String getMedalIconUrl() {
        return mMedalIconUrl;
    }

    public void setMedalIconUrl(String medalIconUrl) {
        this.mMedalIconUrl = medalIconUrl;
    }

    @Nullable
    public String getMyMedalWallLinkUrl() {
        return mMyMedalWallLinkUrl;
    }

    public void setMyMedalWallLinkUrl(String myMedalWallLinkUrl) {
        this.mMyMedalWallLinkUrl = myMedalWallLinkUrl;
    }

    public String getLevelIconUrl() {
        return mLevelIconUrl;
    }

    public void setLevelIconUrl(String levelIconUrl) {
        this.mLevelIconUrl = levelIconUrl;
    }

    public String getMemberLevelH5Url() {
        return mMemberLevelH5Url;
    }

    public void setMemberLevelH5Url(String memberLevelH5Url) {
        this.mMemberLevelH5Url = memberLevelH5Url;
    }

    public String getMemberLevelDeepLinkUrl() {
        return mMemberLevelDeepLinkUrl;
    }

    public void setMemberLevelDeepLinkUrl(String memberLevelDeepLinkUrl) {
        this.mMemberLevelDeepLinkUrl = memberLevelDeepLinkUrl;
    }

    public String getMedalName() {
        return mMedalName;
    }

    public void setMedalName(String medalName) {
        this.mMedalName = medalName;
    }

    public int getAcceptStatus() {
        return mAcceptStatus;
    }

    public void setAcceptStatus(int acceptStatus) {
        mAcceptStatus = acceptStatus;
    }

    public boolean isCanAccept() {
        return mCanAccept;
    }

    public void setCanAccept(boolean canAccept) {
        mCanAccept = canAccept;
    }

    public boolean isNowIsThreadAuthor() {
        return mNowIsThreadAuthor;
    }

    public void setNowIsThreadAuthor(boolean nowIsThreadAuthor) {
        mNowIsThreadAuthor = nowIsThreadAuthor;
    }

    /**
     * Returns the field directly, so callers must handle null when the JSON had no canDto.
     */
    @Nullable
    public ForumPostDetailServerBean.DataBean.CanDtoBean getCanDtoBean() {
        return mCanDtoBean;
    }

    public void setCanDtoBean(ForumPostDetailServerBean.DataBean.CanDtoBean canDtoBean) {
        mCanDtoBean = canDtoBean;
    }

    public boolean isHotCommentDto() {
        return mIsHotCommentDto;
    }

    public void setHotCommentDto(boolean hotCommentDto) {
        mIsHotCommentDto = hotCommentDto;
    }

    public boolean isMyComment() {
        return mMyComment;
    }

    public void setMyComment(boolean myComment) {
        mMyComment = myComment;
    }


    /**
     * Returns 0 because nothing that writeToParcel writes is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each value in a fixed order that the Parcel constructor reads back. A new field must
     * be written and read at the same position in both methods, or every later value shifts. The
     * flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns that null on the other side.
        dest.writeString(mId);
        dest.writeString(mTopicId);
        dest.writeString(mOpenId);
        dest.writeString(mUserName);
        dest.writeString(mAvatar);
        dest.writeString(mScore);
        dest.writeDouble(mRScore);
        // True becomes byte 1 and false byte 0, and the reader turns any nonzero byte into true.
        dest.writeByte((byte) (mIsEssence ? 1 : 0));
        dest.writeByte((byte) (mIsTop ? 1 : 0));
        dest.writeInt(mReplyNum);
        dest.writeInt(mLikeNum);
        dest.writeString(mText);
        dest.writeLong(mCreateTime);
        dest.writeString(mUpdateTime);
        dest.writeByte((byte) (mMyLike ? 1 : 0));
        dest.writeString(mAntispamId);
        dest.writeString(mCallback);
        dest.writeByte((byte) (mIsSink ? 1 : 0));
        dest.writeByte((byte) (mAnonymous ? 1 : 0));
        dest.writeString(mModel);
        dest.writeInt(mOfficialReplied);
        dest.writeByte((byte) (mCanOfficialComment ? 1 : 0));
        dest.writeByte((byte) (mCanDel ? 1 : 0));
        // writeTypedList stores a marker for a null list. Otherwise it stores a count followed by
        // each reply, written through that reply's own writeToParcel, so the reply order is kept.
        dest.writeTypedList(mTopReplyDtos);
        dest.writeStringList(mImageIds);
        dest.writeTypedList(mImageDtos);
        dest.writeByte((byte) (mCanAudit ? 1 : 0));
        dest.writeByte((byte) (mCanReport ? 1 : 0));
        dest.writeInt(mUserType);
        dest.writeString(mDesignationName);
        dest.writeString(mIpLocation);
        // Checks for null before unboxing, because passing a null Integer to writeInt throws
        // NullPointerException. A lone 0 byte marks null, and a 1 byte comes before the value.
        if (mDesignationTypeIcon == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mDesignationTypeIcon);
        }

        // Packs the Boolean into one byte: null as 0, true as 1, false as 2. Example:
        // Boolean.FALSE writes 2, and the constructor reads 2 as neither 0 nor 1, which gives
        // false.
        dest.writeByte((byte) (mAuthorComment == null ? 0 : mAuthorComment ? 1 : 2));
        dest.writeString(mLevelName);
        dest.writeString(mMedalIconUrl);
        dest.writeString(mMyMedalWallLinkUrl);
        dest.writeString(mLevelIconUrl);
        dest.writeString(mMemberLevelH5Url);
        dest.writeString(mMemberLevelDeepLinkUrl);
        dest.writeString(mMedalName);
        dest.writeInt(mAcceptStatus);
        dest.writeByte((byte) (mCanAccept ? 1 : 0));
        dest.writeByte((byte) (mNowIsThreadAuthor ? 1 : 0));
        dest.writeByte((byte) (mIsHotCommentDto ? 1 : 0));
        // The final write, which the constructor's last read must match.
        dest.writeByte((byte) (mMyComment ? 1 : 0));
    }

    public static class ImageDtosBeanX {
        @SerializedName("id")
        private int mId;
        @SerializedName("topicId")
        private String mTopicId;
        @SerializedName("originUrl")
        private String mOriginUrl;
        @SerializedName("originUrlWebp")
        private String mOriginUrlWebp;
        @SerializedName("width")
        private int mWidth;
        @SerializedName("height")
        private int mHeight;
        @SerializedName("size")
        private int mSize;
        @SerializedName("vedioId")
        private int mVedioId;
        @SerializedName("vedioUrl")
        private String mVedioUrl;
        @SerializedName("videoTime")
        private int mVideoTime;
        @SerializedName("vedioPreviewFlag")
        private boolean mVedioPreviewFlag;
    }


    /**
     * One reply under a comment. It uses the same JSON mapping and Parcel pairing as the outer
     * class, but with its own fields and write order, so the two classes' Parcel code cannot be
     * copied across line for line. A reply can hold further replies of this same type in
     * refReplyDtos.
     */
    public static class TopReplyDtosBean implements Parcelable, Serializable {

        @SerializedName("id")
        private String mId;
        @SerializedName("topicId")
        private String mTopicId;
        /**
         * Only this class carries commentId; the outer bean has no field for that key.
         */
        @SerializedName("commentId")
        private String mCommentId;
        @SerializedName("openId")
        private String mOpenId;
        @SerializedName("userName")
        private String mUserName;
        @SerializedName("avatar")
        private String mAvatar;
        @SerializedName("score")
        private String mScore;
        @SerializedName("rScore")
        private double mRScore;
        @SerializedName("likeNum")
        private int mLikeNum;
        @SerializedName("isTop")
        private boolean mIsTop;
        @SerializedName("text")
        private String mText;
        @SerializedName("createTime")
        private long mCreateTime;
        @SerializedName("updateTime")
        private String mUpdateTime;
        @SerializedName("myLike")
        private boolean mMyLike;
        @SerializedName("antispamId")
        private String mAntispamId;
        @SerializedName("callback")
        private String mCallback;
        @SerializedName("isSink")
        private boolean mIsSink;
        /**
         * officialFlag and canOfficialReply exist only here. The outer class instead has
         * officialReplied as an int and canOfficialComment.
         */
        @SerializedName("officialFlag")
        private boolean mOfficialFlag;
        @SerializedName("canOfficialReply")
        private boolean mCanOfficialReply;
        @SerializedName("anonymous")
        private boolean mAnonymous;
        @SerializedName("model")
        private String mModel;
        @SerializedName("canDel")
        private boolean mCanDel;
        @SerializedName("canAudit")
        private boolean mCanAudit;
        /**
         * Nested replies of the same type. The Parcel code writes them recursively through this
         * class's own writeToParcel and CREATOR, so each level of nesting adds one more nested
         * read.
         */
        @SerializedName("refReplyDtos")
        private List<TopReplyDtosBean> mRefReplyDtos;
        @SerializedName("imageIds")
        private List<String> mImageIds;
        @SerializedName("imageDtos")
        private List<ForumCommentImageDto> mImageDtos;
        @SerializedName("designationName")
        private String mDesignationName;
        @SerializedName("ipLocation")
        private String mIpLocation;
        @SerializedName("designationTypeIcon")
        private Integer mDesignationTypeIcon;
        /**
         * The same three-state Boolean as authorComment in the outer class, but read from the JSON
         * key authorReply.
         */
        @SerializedName("authorReply")
        private Boolean mAuthorReply;
        @SerializedName("userType")
        private int mUserType;
        @SerializedName("canReport")
        private boolean mCanReport;
        @SerializedName("atUsers")
        private List<Author> mAtUsers;
        @SerializedName("memberLevelName")
        private String mLevelName;
        @SerializedName("medalIconUrl")
        private String mMedalIconUrl;
        @SerializedName("myMedalWallLinkUrl")
        private String mMyMedalWallLinkUrl;
        @SerializedName("memberLevelIconUrl")
        private String mLevelIconUrl;
        @SerializedName("memberLevelH5Url")
        private String mMemberLevelH5Url;
        @SerializedName("memberLevelDeepLinkUrl")
        private String mMemberLevelDeepLinkUrl;
        @SerializedName("medalName")
        private String mMedalName;
        @SerializedName("acceptStatus")
        private int mAcceptStatus;
        @SerializedName("canAccept")
        private boolean mCanAccept;
        @SerializedName("nowIsThreadAuthor")
        private boolean mNowIsThreadAuthor; //是否是发帖人

        /**
         * Exists only in the reply class and is the last value in its Parcel layout.
         */
        @SerializedName("canSetCommentVisibleToSelf")
        private boolean mCanSetCommentVisibleToSelf;

        @SerializedName("canDto")
        private ForumPostDetailServerBean.DataBean.CanDtoBean mCanDtoBean;

        /**
         * Gson calls this no-arg constructor, and every field starts as null, zero or false.
         */
        public TopReplyDtosBean() {
        }

        /**
         * Reads back what this class's writeToParcel wrote, in the same order. That order is
         * independent of the outer class's order.
         */
        protected TopReplyDtosBean(Parcel in) {
            mId = in.readString();
            mTopicId = in.readString();
            mCommentId = in.readString();
            mOpenId = in.readString();
            mUserName = in.readString();
            mAvatar = in.readString();
            mScore = in.readString();
            mRScore = in.readDouble();
            mLikeNum = in.readInt();
            mIsTop = in.readByte() != 0;
            mText = in.readString();
            mCreateTime = in.readLong();
            mUpdateTime = in.readString();
            mMyLike = in.readByte() != 0;
            mAntispamId = in.readString();
            mCallback = in.readString();
            mIsSink = in.readByte() != 0;
            mOfficialFlag = in.readByte() != 0;
            mCanOfficialReply = in.readByte() != 0;
            mAnonymous = in.readByte() != 0;
            mModel = in.readString();
            mCanDel = in.readByte() != 0;
            mCanAudit = in.readByte() != 0;
            // CREATOR here is this class's own field, so nested replies are rebuilt by recursive
            // calls to this constructor. A null list stays null.
            mRefReplyDtos = in.createTypedArrayList(CREATOR);
            mImageIds = in.createStringArrayList();
            mImageDtos = in.createTypedArrayList(ForumCommentImageDto.CREATOR);
            mDesignationName = in.readString();
            mIpLocation = in.readString();
            // Presence byte: a 0 leaves the icon null with no int to read, and a 1 is followed by
            // the int value.
            if (in.readByte() == 0) {
                mDesignationTypeIcon = null;
            } else {
                mDesignationTypeIcon = in.readInt();
            }

            // Tri-state decode: 0 is null, 1 is true and anything else is false. This matches the
            // 0, 1 and 2 written for null, true and false.
            byte tmpAuthorReply = in.readByte();
            mAuthorReply = tmpAuthorReply == 0 ? null : tmpAuthorReply == 1;
            // Here userType and canReport come after the author flag, while the outer class reads
            // them before designationName. Each class must follow its own writer.
            mUserType = in.readInt();
            mCanReport = in.readByte() != 0;
            mLevelName = in.readString();
            mMedalIconUrl = in.readString();
            mMyMedalWallLinkUrl = in.readString();
            mLevelIconUrl = in.readString();
            mMemberLevelH5Url = in.readString();
            mMemberLevelDeepLinkUrl = in.readString();
            mMedalName = in.readString();
            mAcceptStatus = in.readInt();
            mCanAccept = in.readByte() != 0;
            mNowIsThreadAuthor = in.readByte() != 0;
            // The last read, paired with the last write in writeToParcel.
            mCanSetCommentVisibleToSelf = in.readByte() != 0;
        }

        /**
         * Android uses it to unparcel single replies, and both constructors in this file use it to
         * rebuild reply lists.
         */
        public static final Creator<TopReplyDtosBean> CREATOR = new Creator<TopReplyDtosBean>() {
            @Override
            public TopReplyDtosBean createFromParcel(Parcel in) {
                return new TopReplyDtosBean(in);
            }

            @Override
            public TopReplyDtosBean[] newArray(int size) {
                return new TopReplyDtosBean[size];
            }
        };

        public String getId() {
            return mId;
        }

        public void setId(String id) {
            this.mId = id;
        }

        public String getTopicId() {
            return mTopicId;
        }

        public void setTopicId(String topicId) {
            this.mTopicId = topicId;
        }

        public String getCommentId() {
            return mCommentId;
        }

        public void setCommentId(String commentId) {
            this.mCommentId = commentId;
        }

        public String getOpenId() {
            return mOpenId;
        }

        public void setOpenId(String openId) {
            this.mOpenId = openId;
        }

        public String getUserName() {
            return mUserName;
        }

        public void setUserName(String userName) {
            this.mUserName = userName;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public void setAvatar(String avatar) {
            this.mAvatar = avatar;
        }

        public String getScore() {
            return mScore;
        }

        public void setScore(String score) {
            this.mScore = score;
        }

        public double getRScore() {
            return mRScore;
        }

        public void setRScore(double rScore) {
            this.mRScore = rScore;
        }

        public int getLikeNum() {
            return mLikeNum;
        }

        public void setLikeNum(int likeNum) {
            this.mLikeNum = likeNum;
        }

        /**
         * For mIsTop this class offers only the isIsTop and setIsTop names, unlike the outer
         * class, which has two pairs.
         */
        public boolean isIsTop() {
            return mIsTop;
        }

        public void setIsTop(boolean isTop) {
            this.mIsTop = isTop;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            this.mText = text;
        }

        public long getCreateTime() {
            return mCreateTime;
        }

        public void setCreateTime(long createTime) {
            this.mCreateTime = createTime;
        }

        public String getUpdateTime() {
            return mUpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.mUpdateTime = updateTime;
        }

        public boolean isMyLike() {
            return mMyLike;
        }

        public void setMyLike(boolean myLike) {
            this.mMyLike = myLike;
        }

        public String getAntispamId() {
            return mAntispamId;
        }

        public void setAntispamId(String antispamId) {
            this.mAntispamId = antispamId;
        }

        public String getCallback() {
            return mCallback;
        }

        public void setCallback(String callback) {
            this.mCallback = callback;
        }

        public boolean isIsSink() {
            return mIsSink;
        }

        public void setIsSink(boolean isSink) {
            this.mIsSink = isSink;
        }

        public boolean isOfficialFlag() {
            return mOfficialFlag;
        }

        public void setOfficialFlag(boolean officialFlag) {
            this.mOfficialFlag = officialFlag;
        }

        public boolean isCanOfficialReply() {
            return mCanOfficialReply;
        }

        public void setCanOfficialReply(boolean canOfficialReply) {
            this.mCanOfficialReply = canOfficialReply;
        }

        public boolean isAnonymous() {
            return mAnonymous;
        }

        public void setAnonymous(boolean anonymous) {
            this.mAnonymous = anonymous;
        }

        public String getModel() {
            return mModel;
        }

        public void setModel(String model) {
            this.mModel = model;
        }

        public boolean isCanDel() {
            return mCanDel;
        }

        public void setCanDel(boolean canDel) {
            this.mCanDel = canDel;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in this bean.
         */
        public List<TopReplyDtosBean> getRefReplyDtos() {
            return mRefReplyDtos;
        }

        public void setRefReplyDtos(List<TopReplyDtosBean> refReplyDtos) {
            this.mRefReplyDtos = refReplyDtos;
        }

        public List<String> getImageIds() {
            return mImageIds;
        }

        public void setImageIds(List<String> imageIds) {
            this.mImageIds = imageIds;
        }

        public List<ForumCommentImageDto> getImageDtos() {
            return mImageDtos;
        }

        public void setImageDtos(List<ForumCommentImageDto> imageDtos) {
            this.mImageDtos = imageDtos;
        }

        public boolean isCanAudit() {
            return mCanAudit;
        }

        public void setCanAudit(boolean canAudit) {
            this.mCanAudit = canAudit;
        }

        public int getUserType() {
            return mUserType;
        }

        public void setUserType(int userType) {
            this.mUserType = userType;
        }

        public boolean isCanReport() {
            return mCanReport;
        }

        public void setCanReport(boolean canReport) {
            this.mCanReport = canReport;
        }

        public String getDesignationName() {
            return mDesignationName;
        }

        public void setDesignationName(String designationName) {
            this.mDesignationName = designationName;
        }

        @Nullable
        public String getIpLocation() {
            return mIpLocation;
        }

        public void setIpLocation(String ipLocation) {
            this.mIpLocation = ipLocation;
        }

        public Integer getDesignationTypeIcon() {
            return mDesignationTypeIcon;
        }

        public void setDesignationTypeIcon(Integer designationTypeIcon) {
            this.mDesignationTypeIcon = designationTypeIcon;
        }

        /**
         * May return null, and unboxing it without a check throws NullPointerException.
         */
        public Boolean getAuthorReply() {
            return mAuthorReply;
        }

        public void setAuthorReply(Boolean authorReply) {
            mAuthorReply = authorReply;
        }

        public List<Author> getAtUsers() {
            return mAtUsers;
        }

        public void setAtUsers(List<Author> atUsers) {
            this.mAtUsers = atUsers;
        }

        public String getLevelName() {
            return mLevelName;
        }

        public void setLevelName(String levelName) {
            this.mLevelName = levelName;
        }

        public String getMedalIconUrl() {
            return mMedalIconUrl;
        }

        public void setMedalIconUrl(String medalIconUrl) {
            this.mMedalIconUrl = medalIconUrl;
        }

        @Nullable
        public String getMyMedalWallLinkUrl() {
            return mMyMedalWallLinkUrl;
        }

        public void setMyMedalWallLinkUrl(String myMedalWallLinkUrl) {
            this.mMyMedalWallLinkUrl = myMedalWallLinkUrl;
        }

        public String getLevelIconUrl() {
            return mLevelIconUrl;
        }

        public void setLevelIconUrl(String levelIconUrl) {
            this.mLevelIconUrl = levelIconUrl;
        }

        public String getMemberLevelH5Url() {
            return mMemberLevelH5Url;
        }

        public void setMemberLevelH5Url(String memberLevelH5Url) {
            this.mMemberLevelH5Url = memberLevelH5Url;
        }

        public String getMemberLevelDeepLinkUrl() {
            return mMemberLevelDeepLinkUrl;
        }

        public void setMemberLevelDeepLinkUrl(String memberLevelDeepLinkUrl) {
            this.mMemberLevelDeepLinkUrl = memberLevelDeepLinkUrl;
        }

        public String getMedalName() {
            return mMedalName;
        }

        public void setMedalName(String medalName) {
            this.mMedalName = medalName;
        }

        public int getAcceptStatus() {
            return mAcceptStatus;
        }

        public void setAcceptStatus(int acceptStatus) {
            mAcceptStatus = acceptStatus;
        }

        public boolean isCanAccept() {
            return mCanAccept;
        }

        public void setCanAccept(boolean canAccept) {
            mCanAccept = canAccept;
        }

        public boolean isNowIsThreadAuthor() {
            return mNowIsThreadAuthor;
        }

        public void setNowIsThreadAuthor(boolean nowIsThreadAuthor) {
            mNowIsThreadAuthor = nowIsThreadAuthor;
        }

        public boolean isCanSetCommentVisibleToSelf() {
            return mCanSetCommentVisibleToSelf;
        }

        public void setCanSetCommentVisibleToSelf(boolean canSetCommentVisibleToSelf) {
            mCanSetCommentVisibleToSelf = canSetCommentVisibleToSelf;
        }

        @Nullable
        public ForumPostDetailServerBean.DataBean.CanDtoBean getCanDtoBean() {
            return mCanDtoBean;
        }

        public void setCanDtoBean(ForumPostDetailServerBean.DataBean.CanDtoBean canDtoBean) {
            mCanDtoBean = canDtoBean;
        }

        /**
         * Builds a debug string of the fields, putting String values in single quotes so null
         * prints as 'null'. Lists print through their own toString, so each nested reply in
         * refReplyDtos prints through this same method in turn.
         */
        @NonNull
        @Override
        public String toString() {
            return "TopReplyDtosBean{" +
                    "mId='" + mId + '\'' +
                    ", mTopicId='" + mTopicId + '\'' +
                    ", mCommentId='" + mCommentId + '\'' +
                    ", mOpenId='" + mOpenId + '\'' +
                    ", mUserName='" + mUserName + '\'' +
                    ", mAvatar='" + mAvatar + '\'' +
                    ", mScore='" + mScore + '\'' +
                    ", mRScore=" + mRScore +
                    ", mLikeNum=" + mLikeNum +
                    ", mIsTop=" + mIsTop +
                    ", mText='" + mText + '\'' +
                    ", mCreateTime=" + mCreateTime +
                    ", mUpdateTime='" + mUpdateTime + '\'' +
                    ", mMyLike=" + mMyLike +
                    ", mAntispamId='" + mAntispamId + '\'' +
                    ", mCallback='" + mCallback + '\'' +
                    ", mIsSink=" + mIsSink +
                    ", mOfficialFlag=" + mOfficialFlag +
                    ", mCanOfficialReply=" + mCanOfficialReply +
                    ", mAnonymous=" + mAnonymous +
                    ", mModel='" + mModel + '\'' +
                    ", mCanDel=" + mCanDel +
                    ", mCanAudit=" + mCanAudit +
                    ", mRefReplyDtos=" + mRefReplyDtos +
                    ", mImageIds=" + mImageIds +
                    ", mImageDtos=" + mImageDtos +
                    ", mDesignationName='" + mDesignationName + '\'' +
                    ", mDesignationTypeIcon=" + mDesignationTypeIcon +
                    ", mAuthorReply=" + mAuthorReply +
                    ", mUserType=" + mUserType +
                    ", mCanReport=" + mCanReport +
                    ", mIpLocation='" + mIpLocation + '\'' +
                    ", mAtUsers=" + mAtUsers +
                    ", mLevelName='" + mLevelName + '\'' +
                    ", mMedalIconUrl='" + mMedalIconUrl + '\'' +
                    ", mMyMedalWallLinkUrl='" + mMyMedalWallLinkUrl + '\'' +
                    ", mMedalName='" + mMedalName + '\'' +
                    ", mLevelIconUrl='" + mLevelIconUrl + '\'' +
                    ", mMemberLevelH5Url='" + mMemberLevelH5Url + '\'' +
                    ", mMemberLevelDeepLinkUrl='" + mMemberLevelDeepLinkUrl + '\'' +
                    ", mAcceptStatus=" + mAcceptStatus +
                    ", mCanAccept=" + mCanAccept +
                    ", mNowIsThreadAuthor=" + mNowIsThreadAuthor +
                    ", mCanDtoBean=" + mCanDtoBean +
                    '}';
        }

        /**
         * Returns 0, since no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the contract with the Parcel constructor above. Keep both in step
         * when adding or moving a field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mId);
            dest.writeString(mTopicId);
            dest.writeString(mCommentId);
            dest.writeString(mOpenId);
            dest.writeString(mUserName);
            dest.writeString(mAvatar);
            dest.writeString(mScore);
            dest.writeDouble(mRScore);
            dest.writeInt(mLikeNum);
            dest.writeByte((byte) (mIsTop ? 1 : 0));
            dest.writeString(mText);
            dest.writeLong(mCreateTime);
            dest.writeString(mUpdateTime);
            dest.writeByte((byte) (mMyLike ? 1 : 0));
            dest.writeString(mAntispamId);
            dest.writeString(mCallback);
            dest.writeByte((byte) (mIsSink ? 1 : 0));
            dest.writeByte((byte) (mOfficialFlag ? 1 : 0));
            dest.writeByte((byte) (mCanOfficialReply ? 1 : 0));
            dest.writeByte((byte) (mAnonymous ? 1 : 0));
            dest.writeString(mModel);
            dest.writeByte((byte) (mCanDel ? 1 : 0));
            dest.writeByte((byte) (mCanAudit ? 1 : 0));
            // Each nested reply is written by this same method, recursively, and a null list is
            // marked so that the reader returns null.
            dest.writeTypedList(mRefReplyDtos);
            dest.writeStringList(mImageIds);
            dest.writeTypedList(mImageDtos);
            dest.writeString(mDesignationName);
            dest.writeString(mIpLocation);
            // Checks for null before unboxing, because writeInt on a null Integer would throw. A
            // lone 0 byte marks null.
            if (mDesignationTypeIcon == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(mDesignationTypeIcon);
            }

            // Null, true and false become 0, 1 and 2. Example: null writes only the byte 0, which
            // the constructor turns back into null.
            dest.writeByte((byte) (mAuthorReply == null ? 0 : mAuthorReply ? 1 : 2));
            // Written here, after the author flag, to match this class's reader; the outer class
            // places userType earlier.
            dest.writeInt(mUserType);
            dest.writeByte((byte) (mCanReport ? 1 : 0));
            dest.writeString(mLevelName);
            dest.writeString(mMedalIconUrl);
            dest.writeString(mMyMedalWallLinkUrl);
            dest.writeString(mLevelIconUrl);
            dest.writeString(mMemberLevelH5Url);
            dest.writeString(mMemberLevelDeepLinkUrl);
            dest.writeString(mMedalName);
            dest.writeInt(mAcceptStatus);
            dest.writeByte((byte) (mCanAccept ? 1 : 0));
            dest.writeByte((byte) (mNowIsThreadAuthor ? 1 : 0));
            // The last write, paired with the constructor's final readByte.
            dest.writeByte((byte) (mCanSetCommentVisibleToSelf ? 1 : 0));
        }

        public static class ImageDtosBean {
            @SerializedName("id")
            private String mId;
            @SerializedName("topicId")
            private String mTopicId;
            @SerializedName("originUrl")
            private String mOriginUrl;
            @SerializedName("originUrlWebp")
            private String mOriginUrlWebp;
            @SerializedName("width")
            private int mWidth;
            @SerializedName("height")
            private int mHeight;
            @SerializedName("size")
            private int mSize;
            @SerializedName("vedioId")
            private int mVedioId;
            @SerializedName("vedioUrl")
            private String mVedioUrl;
            @SerializedName("videoTime")
            private int mVideoTime;
            @SerializedName("vedioPreviewFlag")
            private boolean mVedioPreviewFlag;
        }
    }
}
