/*
 * Gson target for the forum main-page thread list response. It is a code, msg and toast envelope
 * whose data object holds navigation rows, the page of content items, mind cards, cross-list
 * banners, topic cards and feedback tags. Each nested bean mirrors one JSON object through its
 * SerializedName keys and mostly exposes plain getters. Two transient fields are not read from
 * JSON; the caller records the requested page number and marks a reply that came from the network,
 * so code handling the bean can tell how it was obtained.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.Content;
import com.vivo.space.common.bean.LinkTypeDto;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 论坛首页帖子列表返回类
 **/
public class ForumMainPageThreadListServerBean {
    /**
     * Status code of the reply; getCode returns it as is, and nothing in this class checks it.
     */
    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("toast")
    private String mToast;
    /**
     * Stays null when the reply has no data key, so callers of getData must check it before
     * reading any list.
     */
    @SerializedName("data")
    private DataBean mData;

    // 是否从网络刷新
    private transient boolean mRefreshFromNet;

    // 请求中的页码
    private transient int mRequestPageNum;

    public final int getCode() {
        return mCode;
    }

    public final DataBean getData() {
        return mData;
    }

    public final int getRequestPageNum() {
        return mRequestPageNum;
    }

    public final boolean isRefreshFromNet() {
        return mRefreshFromNet;
    }

    /**
     * One-way switch: the class offers no way to clear it, so a bean marked here stays marked.
     * Being transient, it is neither written nor read by Gson.
     */
    public final void markRefreshFromNet() {
        mRefreshFromNet = true;
    }

    /**
     * Being transient, it has no JSON key and holds only the page number the caller passes in, for
     * example 1 for a first-page load.
     */
    public final void setRequestPageNum(int pageNum) {
        this.mRequestPageNum = pageNum;
    }

    /**
     * Any list field whose key is missing from the reply stays null, whether or not its getter is
     * marked Nullable. Getters return the field itself, not a copy, so changes made through them
     * alter this bean.
     */
    public static class DataBean {
        @SerializedName("navigations")
        private List<NavigationsBean> mNavigations;
        /**
         * Second row of navigation entries, with the same NavigationsBean shape as the first row.
         */
        @SerializedName("secondNavigations")
        private @Nullable List<NavigationsBean> mSecondNavigations;
        @SerializedName("traceDto")
        private TraceDto mTraceDto;
        /**
         * The JSON key is unitContents; it holds the page of content items together with the
         * hasNext flag.
         */
        @SerializedName("unitContents")
        private ThreadsBean mThreads;
        @SerializedName("mindCardDtos")
        private List<MindCardDtoBean> mMindCardDtoBeans;
        @SerializedName("crossListDtos")
        private List<CrossListDtosBean> mCrossListDtos;
        @SerializedName("topicCardDtos")
        private List<TopicsCardBean> mTopicsCardDtos;
        @SerializedName("negativeFeedbacks")
        private List<NegativeFeedbackBean> mNegativeFeedbacks;
        /**
         * The key positiveFeedback maps to one object that wraps a tag list, unlike
         * negativeFeedbacks, which is a list.
         */
        @SerializedName("positiveFeedback")
        private AdminPositiveFeedbackBean mAdminPositiveFeedbackVo;

        public final @Nullable AdminPositiveFeedbackBean getAdminPositiveFeedback() {
            return mAdminPositiveFeedbackVo;
        }

        public final List<CrossListDtosBean> getCrossListDtos() {
            return mCrossListDtos;
        }

        public final @Nullable List<MindCardDtoBean> getMindCardDtos() {
            return mMindCardDtoBeans;
        }

        public final List<NavigationsBean> getNavigations() {
            return mNavigations;
        }

        public final @Nullable List<NegativeFeedbackBean> getNegativeFeedbacks() {
            return mNegativeFeedbacks;
        }

        public final @Nullable List<NavigationsBean> getSecondNavigations() {
            return mSecondNavigations;
        }

        public final @Nullable ThreadsBean getThreads() {
            return mThreads;
        }

        public final List<TopicsCardBean> getTopicsCardDtos() {
            return mTopicsCardDtos;
        }

        public static class AdminPositiveFeedbackBean {
            @SerializedName("tags")
            private List<TagsBean> mTags;

            public final @Nullable List<TagsBean> getTags() {
                return mTags;
            }

            /**
             * One selectable feedback tag: id and name come from the reply, while the selection
             * state is kept in mIsSelect.
             */
            public static class TagsBean {
                @SerializedName("id")
                private long mId;
                @SerializedName("name")
                private String mName;
                /**
                 * Has no SerializedName key and is changed through setSelect; as a primitive it is
                 * false until set.
                 */
                private boolean mIsSelect;

                public final long getId() {
                    return mId;
                }

                public final String getName() {
                    return mName;
                }

                public final boolean isSelect() {
                    return mIsSelect;
                }

                public final void setSelect(boolean select) {
                    this.mIsSelect = select;
                }
            }
        }

        /**
         * Groups cross-list entries under one position value. The position here is an int, while
         * each entry's own position is a String.
         */
        public static class CrossListDtosBean {
            @SerializedName("position")
            private int mPosition;

            @SerializedName("crossList")
            private List<CrossListBean> mCrossList;

            public final @Nullable List<CrossListBean> getCrossList() {
                return mCrossList;
            }

            public final int getPosition() {
                return mPosition;
            }

            /**
             * Replaces the held list with the caller's list itself, not a copy.
             */
            public final void setCrossList(List<CrossListBean> crossList) {
                this.mCrossList = crossList;
            }

            /**
             * Each entry carries up to two banners, reusing CrossDtosBean.BannerInfoDtoBean.
             * Either banner is null when its key is missing, which is why both getters are
             * Nullable.
             */
            public static class CrossListBean {
                @SerializedName("id")
                private String mId;
                @SerializedName("crossId")
                private String mCrossId;
                @SerializedName("crossType")
                private String mCrossType;
                @SerializedName("position")
                private String mPosition;
                @SerializedName("bannerInfoDtoOne")
                private CrossDtosBean.BannerInfoDtoBean mBannerInfoDtoOne;

                @SerializedName("bannerInfoDtoTwo")
                private CrossDtosBean.BannerInfoDtoBean mBannerInfoDtoTwo;

                @Nullable
                public final CrossDtosBean.BannerInfoDtoBean getBannerInfoDtoOne() {
                    return mBannerInfoDtoOne;
                }

                @Nullable
                public final CrossDtosBean.BannerInfoDtoBean getBannerInfoDtoTwo() {
                    return mBannerInfoDtoTwo;
                }

                /**
                 * Position arrives as a String in this bean, so callers handle it as text or parse
                 * it, unlike the int position of CrossListDtosBean.
                 */
                public final String getPosition() {
                    return mPosition;
                }
            }

        }

        /**
         * Single-banner cross entry; its nested BannerInfoDtoBean is also the banner type used by
         * CrossListBean.
         */
        public static class CrossDtosBean {
            @SerializedName("id")
            private String mId;
            @SerializedName("crossId")
            private String mCrossId;
            @SerializedName("crossType")
            private int mCrossType;
            @SerializedName("position")
            private int mPosition;
            @SerializedName("bannerInfoDto")
            private BannerInfoDtoBean mBannerInfoDto;

            @Override
            public final String toString() {
                // Includes all five fields and nests the banner's own toString, so a null banner
                // prints as null.
                return "CrossDtosBean{" + "mId='" + mId + '\'' + ", mCrossId='"
                        + mCrossId + '\'' + ", mCrossType=" + mCrossType
                        + ", mPosition=" + mPosition + ", mBannerInfoDto="
                        + mBannerInfoDto + '}';
            }

            /**
             * The JSON keys differ from the field names: bannerId fills mId, name fills
             * mBannerName, picUrl fills mImageUrl and linkDest fills mLinkUrl.
             */
            public static class BannerInfoDtoBean {
                @SerializedName("bannerId")
                private String mId;
                @SerializedName("name")
                private String mBannerName;
                @SerializedName("picUrl")
                private String mImageUrl;

                @SerializedName("linkDest")
                private String mLinkUrl;

                /**
                 * linkType is an int, so a missing key reads as 0.
                 */
                @SerializedName("linkType")
                private int mLinkType;

                public final String getBannerName() {
                    return mBannerName;
                }

                public final String getId() {
                    return mId;
                }

                public final @Nullable String getImageUrl() {
                    return mImageUrl;
                }

                public final int getLinkType() {
                    return mLinkType;
                }

                public final String getLinkUrl() {
                    return mLinkUrl;
                }

                @Override
                public final String toString() {
                    return "BannerInfoDtoBean{" + "mId='" + mId + '\''
                            + ", mBannerName='" + mBannerName + '\''
                            + ", mImageUrl='" + mImageUrl + '\''
                            + ", mLinkType=" + mLinkType + ", mLinkUrl='"
                            + mLinkUrl + '\'' + '}';
                }
            }
        }

        /**
         * Uses the same JSON keys as BannerInfoDtoBean, but here the field names follow the keys
         * directly.
         */
        public static class BannersBean {

            @SerializedName("bannerId")
            private String mBannerId;
            @SerializedName("name")
            private String mName;
            @SerializedName("picUrl")
            private String mPicUrl;
            @SerializedName("linkType")
            private int mLinkType;
            @SerializedName("linkDest")
            private String mLinkDest;

            public final String getBannerId() {
                return mBannerId;
            }

            public final String getLinkDest() {
                return mLinkDest;
            }

            public final int getLinkType() {
                return mLinkType;
            }

            public final String getName() {
                return mName;
            }

            public final String getPicUrl() {
                return mPicUrl;
            }
        }

        /**
         * One negative-feedback option from the negativeFeedbacks list; only its name has a
         * getter.
         */
        public static class NegativeFeedbackBean {
            @SerializedName("id")
            private int mId;
            @SerializedName("name")
            private String mName;

            public final String getName() {
                return mName;
            }
        }

        /**
         * The key relatedTopicId fills mTopicId and tagImage fills mPicUrl. A missing topic id
         * reads as 0, because the field is a primitive int.
         */
        public static class TopicsCardBean {
            @SerializedName("name")
            private String mName;
            @SerializedName("tagName")
            private String mTagName;
            @SerializedName("relatedTopicId")
            private int mTopicId;
            @SerializedName("tagImage")
            private String mPicUrl;

            public final @Nullable String getName() {
                return mName;
            }

            public final @Nullable String getPicUrl() {
                return mPicUrl;
            }

            public final @Nullable String getTagName() {
                return mTagName;
            }

            public final int getTopicId() {
                return mTopicId;
            }
        }

        /**
         * Shape shared by the navigations and secondNavigations lists, holding a light icon, a
         * dark icon and a link.
         */
        public static class NavigationsBean {
            @SerializedName("name")
            private String mName;

            @SerializedName("picUrl")
            private String mPicUrl;

            // 暗黑模式图标
            @SerializedName("darkPicUrl")
            private String mDarkPicUrl;

            @SerializedName("linkDest")
            private String mLinkDest;

            @SerializedName("linkType")
            private int mLinkType;

            @SerializedName("sourceId")
            private int mSourceId;

            /**
             * Returns null when the reply has no darkPicUrl key; in that case only getPicUrl may
             * carry an icon.
             */
            public final @Nullable String getDarkPicUrl() {
                return mDarkPicUrl;
            }

            public final String getLinkDest() {
                return mLinkDest;
            }

            public final int getLinkType() {
                return mLinkType;
            }

            public final String getName() {
                return mName;
            }

            public final @Nullable String getPicUrl() {
                return mPicUrl;
            }
        }

        /**
         * type and topicThreadType are boxed Integers, so a missing key stays null instead of
         * becoming 0, which lets callers tell an absent value from zero. The phone, pad and fold
         * images are separate fields.
         */
        public static class MindCardDtoBean {
            @SerializedName("contentId")
            private String mContentId;
            @SerializedName("foldImage")
            private String mFoldImage;
            @SerializedName("linkTypeDto")
            private LinkTypeDto mLinkTypeDto;
            @SerializedName("jumpUrl")
            private String mJumpUrl;
            @SerializedName("padImage")
            private String mPadImage;
            @SerializedName("phoneImage")
            private String mPhoneImage;
            @SerializedName("subTitle")
            private String mSubTitle;
            @SerializedName("subTitleColor")
            private String mSubTitleColor;
            @SerializedName("title")
            private String mTitle;
            @SerializedName("titleColor")
            private String mTitleColor;
            @SerializedName("type")
            private Integer mType;
            @SerializedName("topicThreadType")
            private Integer mTopicThreadType;

            public final @Nullable String getContentId() {
                return mContentId;
            }

            public final @Nullable String getFoldImage() {
                return mFoldImage;
            }

            public final @Nullable LinkTypeDto getLinkTypeDto() {
                return mLinkTypeDto;
            }

            public final @Nullable String getJumpUrl() {
                return mJumpUrl;
            }

            public final @Nullable String getPadImage() {
                return mPadImage;
            }

            public final @Nullable String getPhoneImage() {
                return mPhoneImage;
            }

            public final String getSubTitle() {
                return mSubTitle;
            }

            public final String getSubTitleColor() {
                return mSubTitleColor;
            }

            public final String getTitle() {
                return mTitle;
            }

            public final String getTitleColor() {
                return mTitleColor;
            }

            public final @Nullable Integer getTopicThreadType() {
                return mTopicThreadType;
            }

            public final @Nullable Integer getType() {
                return mType;
            }
        }

        /**
         * mContentList is read from the JSON key list. mList has no SerializedName and holds the
         * ForumPostListBean list passed to setList.
         */
        public static class ThreadsBean {
            @SerializedName("list")
            private List<Content> mContentList;
            /**
             * A reply without hasNext reads as false, meaning no further page.
             */
            @SerializedName("hasNext")
            private boolean mHasNext;
            /**
             * Uses the same directTrans key as ForumMainPageThreadListRequestBean.
             */
            @SerializedName("directTrans")
            private String mDirectTrans;
            private List<ForumPostListBean> mList;

            public final List<Content> getContentList() {
                return mContentList;
            }

            public final String getDirectTrans() {
                return mDirectTrans;
            }

            public final @Nullable List<ForumPostListBean> getList() {
                return mList;
            }

            public final boolean isHasNext() {
                return mHasNext;
            }

            /**
             * Holds the caller's list itself, not a copy, so later changes to that list show
             * through getList.
             */
            public final void setList(ArrayList list) {
                this.mList = list;
            }
        }

        public static class TraceDto {
            @SerializedName("dmpStrategyId")
            private String mDmpStrategyId;
            @SerializedName("abId")
            private String mAbId;
            @SerializedName("requestId")
            private String mRequestId;
        }
    }
}
