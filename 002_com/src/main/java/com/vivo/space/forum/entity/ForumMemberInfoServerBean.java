/*
 * Gson maps the forum member profile response onto these nested holder classes, field by field,
 * through each @SerializedName key. The outer object wraps a DataBean, which carries the user
 * profile, a list of tabs and a paged thread aggregation. Callers reach everything through
 * getData() and then the DataBean getters. UserProfileBean is the only mutable part: it has
 * setters for its fields, and it also holds a transient SpannableString that callers fill in after
 * parsing. Missing JSON keys leave primitives at 0 or false, and leave object, boxed and list
 * fields null.
 */
package com.vivo.space.forum.entity;

import android.text.SpannableString;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.LinkTypeDto;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope. Gson fills code, msg, toast and serverTime from the JSON, but getData() is
 * the only accessor here, so callers read only the data part through this class.
 */
public class ForumMemberInfoServerBean {

    /**
     * Primitive int, so a response without a "code" key reads as 0 and can't be told apart from an
     * explicit 0.
     */
    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    @SerializedName("data")
    private DataBean mData;

    @SerializedName("toast")
    private String mToast;

    /**
     * Kept as a String here, while ForumPostCommentMiddleBean parses its "serverTime" key into a
     * long, so Gson expects a JSON value it can convert to each type.
     */
    @SerializedName("serverTime")
    private String mServerTime;

    public DataBean getData() {
        return mData;
    }

    /**
     * Payload of the member info response. Its getters are final and return the parsed references
     * as they are, so a list a caller changes is the same list held here.
     */
    public static class DataBean {

        private TabBean mTabBean;

        @SerializedName("userProfile")
        private UserProfileBean mUserProfile;

        /**
         * Null when the response has no "tabList" key, so callers of getTabList() must handle null
         * as well as an empty list.
         */
        @SerializedName("tabList")
        private List<TabBean> mTabBeanList;

        @SerializedName("threadAggregation")
        private ThreadAggregationBean mThreadAggregation;

        public final UserProfileBean getUserProfile() {
            return mUserProfile;
        }

        public final List<TabBean> getTabList() {
            return mTabBeanList;
        }

        @Nullable
        public final ThreadAggregationBean getThreadAggregation() {
            return mThreadAggregation;
        }

        /**
         * Implements Serializable so the profile can be passed as a serialized object. Writing it
         * that way also requires every non-transient field of an object type to be Serializable
         * when it is non-null; otherwise Java serialization throws NotSerializableException.
         */
        public static class UserProfileBean implements Serializable {
            @SerializedName("userType")
            private int mUserType;

            @SerializedName("unknown")
            private String mUnknown;

            @SerializedName("isCover")
            private boolean mIsCover;

            @SerializedName("avatar")
            private String mAvatar;

            @SerializedName("webpAvatar")
            private String mWebpAvatar;

            /**
             * The JSON key "virtualAnimationUrl" is bound to this field by the annotation.
             * Renaming the field or its getFollowGifAvatar accessors keeps the mapping, but
             * changing the annotation string breaks it.
             */
            @SerializedName("virtualAnimationUrl")
            private String mFollowGifAvatar;

            /**
             * Filled from the "pureGifAvatar" key. It is a separate field from mFollowGifAvatar,
             * so each key is stored independently.
             */
            @SerializedName("pureGifAvatar")
            private String mGifAvatar;

            @SerializedName("biggerAvatar")
            private String mBiggerAvatar;

            @SerializedName("nickName")
            private String mNickName;

            @SerializedName("sex")
            private int mSex;

            /**
             * Boxed Integer, so a missing "age" key gives null rather than 0. Unboxing getAge()
             * into an int without a null check throws NullPointerException.
             */
            @SerializedName("age")
            private Integer mAge;

            @SerializedName("signature")
            private String mSignature;

            @SerializedName("location")
            private String mLocation;

            @SerializedName("vivoNumber")
            private String mVivoNumber;

            @SerializedName("memberLevelName")
            private String mLevelName;

            @SerializedName("memberLevelIconUrl")
            private String mLevelIconUrl;

            /**
             * The default* fields come from their own JSON keys, next to signature, location, age,
             * constellation and share picture. Nothing in this class falls back from one to the
             * other; a caller picks which value to show.
             */
            @SerializedName("defaultSignature")
            private String mDefaultSignature;

            @SerializedName("defaultLocation")
            private String mDefaultLocation;

            @SerializedName("defaultAge")
            private Integer mDefaultAge;

            @SerializedName("defaultSharePic")
            private String mDefaultSharePic;

            /**
             * Kept as an int, not a boolean, and returned unchanged by isShowLike(); a missing key
             * gives 0.
             */
            @SerializedName("showLike")
            private int mShowLike;

            @SerializedName("showFavorite")
            private int mShowFavorite;

            /**
             * Both background fields use PersonalTopBgBean, so that type must also be Serializable
             * for this profile to be written by Java serialization when either field is set.
             */
            @SerializedName("background")
            private PersonalTopBgBean mBackGround;

            @SerializedName("passBackground")
            private PersonalTopBgBean mPassBackground;

            @SerializedName("birthday")
            private String mBirthDay;

            @SerializedName("constellation")
            private String mConstellation;

            @SerializedName("defaultConstellation")
            private String mDefaultConstellation;

            /**
             * Primitive int, so a response without "shieldStatus" reads as 0.
             */
            @SerializedName("shieldStatus")
            private int mShieldStatus;

            @SerializedName("ipLocation")
            private String mIpLocation;

            @SerializedName("officialSign")
            private String mOfficialSign;

            /**
             * The JSON key "relatePart" feeds a ForumFollowAndFansUserDtoBean. The field name and
             * its accessors follow the type name, not the key.
             */
            @SerializedName("relatePart")
            private ForumFollowAndFansUserDtoBean mForumFollowAndFansUserDtoBean;

            @SerializedName("medalIconUrl")
            private String mMedalIconUrl;

            @SerializedName("medalName")
            private String mMedalName;

            /**
             * Gold bean and points counts are boxed Longs, so either is null when the server omits
             * it; unboxing without a check throws NullPointerException.
             */
            @SerializedName("goldBean")
            private Long mGoldBean;

            @SerializedName("points")
            private Long mPoints;

            @SerializedName("shareUrl")
            private String mShareUrl;

            @SerializedName("shareUrlProgram")
            private String mShareUrlProgram;

            @SerializedName("myMedalWallLinkUrl")
            private String mMyMedalWallLinkUrl;

            @SerializedName("memberLevelDeepLinkUrl")
            private String mMemberLevelDeepLinkUrl;

            @SerializedName("memberLevelH5Url")
            private String mMemberLevelH5Url;

            @SerializedName("memberChannelUrl")
            private String mMemberChannelUrl;

            @SerializedName("pointJumpUrl")
            private String mPointJumpUrl;
            /**
             * Boxed Boolean flags: an absent key leaves null, which is neither true nor false.
             * Using the getter directly in an if statement unboxes it and throws
             * NullPointerException on null.
             */
            @SerializedName("showGroupEntrance")
            private Boolean mShowGroupEntrance;

            @SerializedName("showMyCreateGroup")
            private Boolean mShowMyCreateGroup;

            /**
             * Integer, not int, so a missing "designationTypeIcon" is null rather than 0.
             */
            @SerializedName("designationTypeIcon")
            private Integer mDesignationTypeIcon;

            @SerializedName("designationName")
            private String mDesignationName;

            /**
             * The JSON key is "designationLink". The field and its getter and setter spell it with
             * a capital K, and callers must use those names as written.
             */
            @SerializedName("designationLink")
            private LinkTypeDto mDesignationLinK;

            @SerializedName("authModel")
            private String mAuthModel;

            /**
             * transient keeps this SpannableString out of Java serialization, and Gson skips
             * transient fields by default. It is null after parsing or deserializing until a
             * caller calls setSpanStringForInfo.
             */
            private transient SpannableString mSpanStringForInfo;

            public int getSex() {
                return mSex;
            }

            public void setSex(int sex) {
                this.mSex = sex;
            }

            public boolean isCover() {
                return mIsCover;
            }

            public void setCover(boolean isCover) {
                this.mIsCover = isCover;
            }

            public String getAvatar() {
                return mAvatar;
            }

            public void setAvatar(String avatar) {
                this.mAvatar = avatar;
            }

            public String getLocation() {
                return mLocation;
            }

            public void setLocation(String location) {
                this.mLocation = location;
            }

            public String getVivoNumber() {
                return mVivoNumber;
            }

            public void setVivoNumber(String vivoNumber) {
                this.mVivoNumber = vivoNumber;
            }

            public String getNickName() {
                return mNickName;
            }

            public void setNickName(String nickName) {
                this.mNickName = nickName;
            }

            public String getConstellation() {
                return mConstellation;
            }

            public void setConstellation(String constellation) {
                this.mConstellation = constellation;
            }

            public Integer getAge() {
                return mAge;
            }

            public void setAge(Integer mAge) {
                this.mAge = mAge;
            }

            public String getSignature() {
                return mSignature;
            }

            public void setSignature(String signature) {
                this.mSignature = signature;
            }

            public String getBirthDay() {
                return mBirthDay;
            }

            public void setBirthDay(String birthDay) {
                this.mBirthDay = birthDay;
            }

            @Nullable
            public String getFollowGifAvatar() {
                return mFollowGifAvatar;
            }

            public void setFollowGifAvatar(String followGifAvatar) {
                this.mFollowGifAvatar = followGifAvatar;
            }

            public String getLevelName() {
                return mLevelName;
            }

            public void setLevelName(String levelName) {
                this.mLevelName = levelName;
            }

            public String getLevelIconUrl() {
                return mLevelIconUrl;
            }

            public void setLevelIconUrl(String levelIconUrl) {
                this.mLevelIconUrl = levelIconUrl;
            }

            public String getDefaultSignature() {
                return mDefaultSignature;
            }

            public void setDefaultSignature(String defaultSignature) {
                this.mDefaultSignature = defaultSignature;
            }

            public String getDefaultLocation() {
                return mDefaultLocation;
            }

            public void setDefaultLocation(String defaultLocation) {
                this.mDefaultLocation = defaultLocation;
            }

            public Integer getDefaultAge() {
                return mDefaultAge;
            }

            public void setDefaultAge(Integer defaultAge) {
                this.mDefaultAge = defaultAge;
            }

            public String getDefaultConstellation() {
                return mDefaultConstellation;
            }

            public void setDefaultConstellation(String defaultConstellation) {
                this.mDefaultConstellation = defaultConstellation;
            }

            @Nullable
            public String getBiggerAvatar() {
                return mBiggerAvatar;
            }

            public void setBiggerAvatar(String biggerAvatar) {
                this.mBiggerAvatar = biggerAvatar;
            }

            @Nullable
            public String getWebpAvatar() {
                return mWebpAvatar;
            }

            public void setWebpAvatar(String webpAvatar) {
                this.mWebpAvatar = webpAvatar;
            }

            @Nullable
            public String getGifAvatar() {
                return mGifAvatar;
            }

            public void setGifAvatar(String gifAvatar) {
                this.mGifAvatar = gifAvatar;
            }

            @Nullable
            public String getDefaultSharePic() {
                return mDefaultSharePic;
            }

            public void setDefaultSharePic(String defaultSharePic) {
                this.mDefaultSharePic = defaultSharePic;
            }

            /**
             * Returns the raw int from "showLike" despite the is- prefix, so callers compare the
             * number themselves instead of receiving a boolean.
             */
            public int isShowLike() {
                return mShowLike;
            }

            public void setShowLike(int showLike) {
                this.mShowLike = showLike;
            }

            public int isShowFavorite() {
                return mShowFavorite;
            }

            public void setShowFavorite(int showFavorite) {
                this.mShowFavorite = showFavorite;
            }

            @Nullable
            public PersonalTopBgBean getBackGround() {
                return mBackGround;
            }

            public void setBackGround(PersonalTopBgBean backGround) {
                this.mBackGround = backGround;
            }

            public PersonalTopBgBean getPassBackground() {
                return mPassBackground;
            }

            public void setPassBackground(PersonalTopBgBean passBackground) {
                this.mPassBackground = passBackground;
            }

            public String getUnknown() {
                return mUnknown;
            }

            public void setUnknown(String unknown) {
                this.mUnknown = unknown;
            }

            public int getUserType() {
                return mUserType;
            }

            public void setUserType(int userType) {
                this.mUserType = userType;
            }

            public int getShieldStatus() {
                return mShieldStatus;
            }

            public void setShieldStatus(int shieldStatus) {
                this.mShieldStatus = shieldStatus;
            }

            public String getOfficialSign() {
                return mOfficialSign;
            }

            public void setOfficialSign(String officialSign) {
                this.mOfficialSign = officialSign;
            }

            public ForumFollowAndFansUserDtoBean getForumFollowAndFansUserDtoBean() {
                return mForumFollowAndFansUserDtoBean;
            }

            public void setForumFollowAndFansUserDtoBean(ForumFollowAndFansUserDtoBean forumFollowAndFansUserDtoBean) {
                this.mForumFollowAndFansUserDtoBean = forumFollowAndFansUserDtoBean;
            }

            @Nullable
            public String getMedalIconUrl() {
                return mMedalIconUrl;
            }

            public void setMedalIconUrl(String medalIconUrl) {
                this.mMedalIconUrl = medalIconUrl;
            }

            public String getMedalName() {
                return mMedalName;
            }

            public void setMedalName(String medalName) {
                this.mMedalName = medalName;
            }

            @Nullable
            public String getMyMedalWallLinkUrl() {
                return mMyMedalWallLinkUrl;
            }

            public void setMyMedalWallLinkUrl(String myMedalWallLinkUrl) {
                this.mMyMedalWallLinkUrl = myMedalWallLinkUrl;
            }

            public String getIpLocation() {
                return mIpLocation;
            }

            public void setIpLocation(String ipLocation) {
                this.mIpLocation = ipLocation;
            }

            public Long getGoldBean() {
                return mGoldBean;
            }

            public void setGoldBean(Long goldBean) {
                this.mGoldBean = goldBean;
            }

            @Nullable
            public Long getPoints() {
                return mPoints;
            }

            public void setPoints(Long points) {
                this.mPoints = points;
            }

            public String getPointJumpUrl() {
                return mPointJumpUrl;
            }

            public void setPointJumpUrl(String pointJumpUrl) {
                this.mPointJumpUrl = pointJumpUrl;
            }

            @Nullable
            public String getShareUrl() {
                return mShareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.mShareUrl = shareUrl;
            }

            @Nullable
            public String getShareUrlProgram() {
                return mShareUrlProgram;
            }

            public void setShareUrlProgram(String shareUrlProgram) {
                this.mShareUrlProgram = shareUrlProgram;
            }

            public String getMemberLevelDeepLinkUrl() {
                return mMemberLevelDeepLinkUrl;
            }

            public void setMemberLevelDeepLinkUrl(String memberLevelDeepLinkUrl) {
                this.mMemberLevelDeepLinkUrl = memberLevelDeepLinkUrl;
            }

            public String getMemberLevelH5Url() {
                return mMemberLevelH5Url;
            }

            public void setMemberLevelH5Url(String memberLevelH5Url) {
                this.mMemberLevelH5Url = memberLevelH5Url;
            }

            @Nullable
            public String getMemberChannelUrl() {
                return mMemberChannelUrl;
            }

            public void setMemberChannelUrl(String memberChannelUrl) {
                this.mMemberChannelUrl = memberChannelUrl;
            }


            public Boolean getShowGroupEntrance() {
                return mShowGroupEntrance;
            }

            public void setShowGroupEntrance(Boolean mShowGroupEntrance) {
                this.mShowGroupEntrance = mShowGroupEntrance;
            }

            public Boolean getShowMyCreateGroup() {
                return mShowMyCreateGroup;
            }

            public void setShowMyCreateGroup(Boolean mShowMyCreateGroup) {
                this.mShowMyCreateGroup = mShowMyCreateGroup;
            }

            /**
             * Returns only what a caller stored with the setter. A freshly parsed profile gives
             * null here.
             */
            public SpannableString getSpanStringForInfo() {
                return mSpanStringForInfo;
            }

            public void setSpanStringForInfo(SpannableString mSpanStringForInfo) {
                this.mSpanStringForInfo = mSpanStringForInfo;
            }

            public Integer getDesignationTypeIcon() {
                return mDesignationTypeIcon;
            }

            public void setDesignationTypeIcon(Integer designationTypeIcon) {
                this.mDesignationTypeIcon = designationTypeIcon;
            }

            public String getDesignationName() {
                return mDesignationName;
            }

            public void setDesignationName(String designationName) {
                this.mDesignationName = designationName;
            }

            public LinkTypeDto getDesignationLinK() {
                return mDesignationLinK;
            }

            public void setDesignationLinK(LinkTypeDto designationLinK) {
                this.mDesignationLinK = designationLinK;
            }


            public String getAuthModel() {
                return mAuthModel;
            }

            public void setAuthModel(String mAuthModel) {
                this.mAuthModel = mAuthModel;
            }
        }

        /**
         * One tab entry, read-only after parsing: there are no setters, and code is 0 when the
         * entry has no "code" key.
         */
        public static class TabBean {

            @SerializedName("code")
            private int mCode;

            @SerializedName("desc")
            private String mDesc;

            public final int getCode() {
                return mCode;
            }

            public final String getDesc() {
                return mDesc;
            }
        }

        /**
         * One page of aggregated threads. The getters expose only the continuation value, the
         * items and the hasNext flag; the total and page counters are parsed but have no
         * accessors.
         */
        public static class ThreadAggregationBean {

            @SerializedName("total")
            private int mTotal;

            @SerializedName("pageNum")
            private int mPageNum;

            @SerializedName("pageSize")
            private int mPageSize;

            @SerializedName("pageCount")
            private int mPageCount;

            /**
             * Opaque continuation string. ForumNewZoneListRequestBean sends a value under the same
             * "directTrans" key through setDirectTrans.
             */
            @SerializedName("directTrans")
            private String mDirectTrans;

            /**
             * Holds the thread items as ForumPostListBean objects. It is null when the "list" key
             * is absent.
             */
            @SerializedName("list")
            private List<ForumPostListBean> mList;

            /**
             * Defaults to false when the key is missing, so a response without "hasNext" reads as
             * the last page.
             */
            @SerializedName("hasNext")
            private boolean mHasNext;

            @Nullable
            public final String getDirectTrans() {
                return mDirectTrans;
            }

            public final List<ForumPostListBean> getList() {
                return mList;
            }

            public final boolean isHasNext() {
                return mHasNext;
            }
        }
    }

}
