/*
 * Gson-mapped model of a list response. The top level holds code, msg and data. Data holds a
 * page-info block, a list of official activity items and a pre-activity block with its own
 * activity list and a province-with-cities block. The two item types extend BaseItem and implement
 * IOfflineActivityExposureData, and each builds a fresh map with its id under "offlineact_id".
 * That map has type "2" for official items and "1" for activity-info items. Fields with
 * initializers keep their defaults when the JSON lacks their keys, because the classes have
 * implicit no-argument constructors that Gson can use.
 */
package com.vivo.space.forum.offline.data;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.forum.entity.IOfflineActivityExposureData;

import java.util.HashMap;
import java.util.List;

public final class OfflineActivityListBean {
    /**
     * The response code is kept as a String, so any comparison must use string values.
     */
    @SerializedName("code")
    private String mCode;
    @SerializedName("data")
    private DataBean mData;
    @SerializedName("msg")
    private String mMsg;

    public final String getCode() {
        return this.mCode;
    }

    public final DataBean getData() {
        return this.mData;
    }

    /**
     * Each block is null when its key is missing from the JSON.
     */
    public static final class DataBean {
        @SerializedName("officialActivity")
        private List<OfficialActivityBean> mOfficialActivity;
        @SerializedName("page")
        private PageInfoBean mPage;
        @SerializedName("preActivity")
        private PreActivityBean mPreActivity;

        public final List<OfficialActivityBean> getOfficialActivity() {
            return this.mOfficialActivity;
        }

        public final PageInfoBean getPage() {
            return this.mPage;
        }

        public final PreActivityBean getPreActivity() {
            return this.mPreActivity;
        }

        /**
         * hasNext is a boolean, while pageNum and pageSize arrive as strings.
         */
        public static final class PageInfoBean {
            @SerializedName("hasNext")
            private boolean mHasNext;
            @SerializedName("pageNum")
            private String mPageNum;
            @SerializedName("pageSize")
            private String mPageSize;

            public final String getPageNum() {
                return this.mPageNum;
            }

            /**
             * Returns false when the key is missing, because that is the boolean default.
             */
            public final boolean isHasNext() {
                return this.mHasNext;
            }
        }

        /**
         * Extends BaseItem so that these items can sit in the same list as other item types.
         */
        public static class OfficialActivityBean extends BaseItem implements IOfflineActivityExposureData {
            @SerializedName("covers")
            private List<CoverBean> mCovers;
            @SerializedName("fid")
            private String mFid;
            @SerializedName("forumName")
            private String mForumName;
            @SerializedName("linkUrl")
            private String mLinkUrl;
            private boolean mIsInnerLast = false;
            /**
             * Parsed as an int, so a missing key leaves it at 0.
             */
            @SerializedName("openMode")
            private int mOpenMode;
            /**
             * Reply and view counts are kept as the strings the JSON supplies.
             */
            @SerializedName("replies")
            private String mReplies;
            @SerializedName("subject")
            private String mSubject;
            @SerializedName("summary")
            private String mSummary;
            @SerializedName("tid")
            private String mTid;
            @SerializedName("views")
            private String mViews;

            /**
             * Builds a new map on each call. If tid was absent, the "offlineact_id" value is null,
             * which HashMap accepts.
             */
            @Override
            public HashMap<String, String> getOfflineActivityExpMap() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("offlineact_id", this.mTid);
                hashMap.put("type", "2");
                return hashMap;
            }

            public List<OfficialActivityBean.CoverBean> getCovers() {
                return this.mCovers;
            }

            public String getFid() {
                return this.mFid;
            }

            public String getForumName() {
                return this.mForumName;
            }

            public String getLinkUrl() {
                return this.mLinkUrl;
            }

            public int getOpenMode() {
                return this.mOpenMode;
            }

            public String getReplies() {
                return this.mReplies;
            }

            public String getSubject() {
                return this.mSubject;
            }

            public String getSummary() {
                return this.mSummary;
            }

            public String getTid() {
                return this.mTid;
            }

            public String getViews() {
                return this.mViews;
            }

            public boolean isInnerLast() {
                return this.mIsInnerLast;
            }

            public void setCovers(List<OfficialActivityBean.CoverBean> list) {
                this.mCovers = list;
            }

            public void setFid(String str) {
                this.mFid = str;
            }

            public void setForumName(String str) {
                this.mForumName = str;
            }

            public void setIsInnerLast(boolean isInnerLast) {
                this.mIsInnerLast = isInnerLast;
            }

            public void setLinkUrl(String str) {
                this.mLinkUrl = str;
            }

            public void setOpenMode(int openMode) {
                this.mOpenMode = openMode;
            }

            public void setReplies(String str) {
                this.mReplies = str;
            }

            public void setSubject(String str) {
                this.mSubject = str;
            }

            public void setSummary(String str) {
                this.mSummary = str;
            }

            public void setTid(String str) {
                this.mTid = str;
            }

            public void setViews(String str) {
                this.mViews = str;
            }

            /**
             * Only resourceUrl has a getter. aid is an Object, so Gson fills it with whatever JSON
             * type arrives.
             */
            public static final class CoverBean {
                @SerializedName("aid")
                private Object mAid;
                @SerializedName("resourceUrl")
                private String mResourceUrl;
                @SerializedName("url")
                private String mUrl;

                public final String getResourceUrl() {
                    return this.mResourceUrl;
                }
            }
        }

        public static final class PreActivityBean {
            @SerializedName("activityInfo")
            private List<ActivityInfoBean> mActivityInfo;
            @SerializedName("provinceDistricts")
            private ProvinceDistrictsBean mProvinceDistricts;

            public final List<ActivityInfoBean> getActivityInfo() {
                return this.mActivityInfo;
            }

            public final ProvinceDistrictsBean getProvinceDistricts() {
                return this.mProvinceDistricts;
            }

            /**
             * activityStatus is meant to be compared with the constants below, numbered 1 to 5.
             */
            public static class ActivityInfoBean extends BaseItem implements IOfflineActivityExposureData {
                /**
                 * A missing activityStatus key parses as 0, which matches none of these constants.
                 */
                public static final int ACTIVITY_STATUS_END = 5;
                public static final int ACTIVITY_STATUS_PROCESSING = 4;
                public static final int ACTIVITY_STATUS_REGISTED = 2;
                public static final int ACTIVITY_STATUS_REGISTE_END = 3;
                public static final int ACTIVITY_STATUS_REGISTING = 1;
                @SerializedName("activityLink")
                private String mActivityLink;
                @SerializedName("activityStatus")
                private int mActivityStatus;
                @SerializedName("bannerPic")
                private String mBannerPic;
                @SerializedName("contentId")
                private String mContentId;
                @SerializedName("name")
                private String mName;
                private boolean mIsInnerFirst = false;
                /**
                 * The share fields are typed Object, so their runtime type depends on the JSON
                 * value received.
                 */
                @SerializedName("shareDesc")
                private Object mShareDesc;
                @SerializedName("sharePic")
                private Object mSharePic;
                @SerializedName("shareTitle")
                private Object mShareTitle;
                @SerializedName("signUpNum")
                private String mSignUpNum;
                @SerializedName("signUpStatus")
                private String mSignUpStatus;
                /**
                 * Parsed as a long and left at 0 when the key is missing.
                 */
                @SerializedName("timeLine")
                private long mTimeLine;

                /**
                 * Mirrors OfficialActivityBean's map but uses contentId as the id and "1" as the
                 * type.
                 */
                @Override
                public HashMap<String, String> getOfflineActivityExpMap() {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("offlineact_id", this.mContentId);
                    hashMap.put("type", "1");
                    return hashMap;
                }

                public String getActivityLink() {
                    return this.mActivityLink;
                }

                public int getActivityStatus() {
                    return this.mActivityStatus;
                }

                public String getBannerPic() {
                    return this.mBannerPic;
                }

                public String getContentId() {
                    return this.mContentId;
                }

                public String getName() {
                    return this.mName;
                }

                public Object getShareDesc() {
                    return this.mShareDesc;
                }

                public Object getSharePic() {
                    return this.mSharePic;
                }

                public Object getShareTitle() {
                    return this.mShareTitle;
                }

                public String getSignUpNum() {
                    return this.mSignUpNum;
                }

                public String getSignUpStatus() {
                    return this.mSignUpStatus;
                }

                public long getTimeLine() {
                    return this.mTimeLine;
                }

                public boolean isInnerFirst() {
                    return this.mIsInnerFirst;
                }

                public void setActivityLink(String str) {
                    this.mActivityLink = str;
                }

                public void setActivityStatus(int activityStatus) {
                    this.mActivityStatus = activityStatus;
                }

                public void setBannerPic(String str) {
                    this.mBannerPic = str;
                }

                public void setContentId(String str) {
                    this.mContentId = str;
                }

                public void setIsInnerFirst(boolean isInnerFirst) {
                    this.mIsInnerFirst = isInnerFirst;
                }

                public void setName(String str) {
                    this.mName = str;
                }

                public void setShareDesc(Object obj) {
                    this.mShareDesc = obj;
                }

                public void setSharePic(Object obj) {
                    this.mSharePic = obj;
                }

                public void setShareTitle(Object obj) {
                    this.mShareTitle = obj;
                }

                public void setSignUpNum(String str) {
                    this.mSignUpNum = str;
                }

                public void setSignUpStatus(String str) {
                    this.mSignUpStatus = str;
                }

                public void setTimeLine(long timeLine) {
                    this.mTimeLine = timeLine;
                }
            }

            /**
             * Without province keys in the JSON, the province code and name fall back to the same
             * values as DEFAULT_PROVINCE_CODE and DEFAULT_CITY_NAME.
             */
            public static class ProvinceDistrictsBean extends BaseItem {
                /**
                 * These literals are repeated in the field initializers below and in
                 * CityDistrictBean, so changing a default means changing every copy.
                 */
                private static final String DEFAULT_CITY_CODE = "110100";
                private static final String DEFAULT_CITY_NAME = "\u5317\u4eac\u5e02";
                private static final String DEFAULT_PROVINCE_CODE = "110000";
                @SerializedName("cityDistricts")
                private List<CityDistrictBean> mCityDistricts;
                @SerializedName("province_CN")
                private String mProvinceCN = "\u5317\u4eac\u5e02";
                @SerializedName("province_code")
                private String mProvinceCode = "110000";

                /**
                 * Null when cityDistricts is missing. The list's entries supply their own
                 * defaults.
                 */
                public List<CityDistrictBean> getCityDistricts() {
                    return this.mCityDistricts;
                }

                public String getProvinceCN() {
                    return this.mProvinceCN;
                }

                public String getProvinceCode() {
                    return this.mProvinceCode;
                }

                public void setCityDistricts(List<CityDistrictBean> list) {
                    this.mCityDistricts = list;
                }

                public void setProvinceCN(String str) {
                    this.mProvinceCN = str;
                }

                public void setProvinceCode(String str) {
                    this.mProvinceCode = str;
                }

                /**
                 * Each city entry defaults to city code "110100" and the same default name as the
                 * province, so an entry missing either key still has a value.
                 */
                public static final class CityDistrictBean {
                    @SerializedName("city_code")
                    private String mCityCode = "110100";
                    @SerializedName("city_CN")
                    private String mCityName = "\u5317\u4eac\u5e02";

                    public final String getCityName() {
                        return this.mCityName;
                    }

                    public final String getCityCode() {
                        return this.mCityCode;
                    }
                }
            }
        }
    }
}
