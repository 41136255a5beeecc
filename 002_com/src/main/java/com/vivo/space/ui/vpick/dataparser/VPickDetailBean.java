/*
 * Gson model for one article's detail response. An envelope with a code and a message wraps a data
 * block describing the article: author name and picture, title, content, publish time and article
 * type. It also describes the share card (link, title, picture, description), the top media (a
 * video with its cover, or a list of pictures), the goods featured and a list of more recommended
 * articles. Gson fills each field from the key in its SerializedName. Lists stay null, not empty,
 * when their key is missing, and each getter returns the stored value or list itself.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VPickDetailBean {

    @SerializedName("data")
    private DataBean mData;
    /**
     * Kept as a String, so a numeric code such as 0 arrives as the text "0".
     */
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMsg;

    public DataBean getData() {
        return mData;
    }

    public static class DataBean {

        /**
         * id is an int, whereas articleId in MoreRecommendedListBean is a String. A JSON id that
         * is non-numeric or too large for an int makes Gson throw.
         */
        @SerializedName("id")
        private int mId;
        @SerializedName("accountHeadPicture")
        private String mAccountHeadPicture;
        @SerializedName("accountName")
        private String mAccountName;
        @SerializedName("title")
        private String mTitle;
        @SerializedName("shareLink")
        private String mShareLink;
        @SerializedName("shareTitle")
        private String mShareTitle;
        @SerializedName("sharePicture")
        private String mSharePicture;
        @SerializedName("shareDesc")
        private String mShareDesc;
        @SerializedName("topVideo")
        private String mTopVideo;
        @SerializedName("topVideoPic")
        private String mTopVideoPic;
        @SerializedName("articleType")
        private int mArticleType;
        @SerializedName("content")
        private String mContent;
        /**
         * A long taken as given from the JSON number. Gson applies no unit or time-zone
         * conversion.
         */
        @SerializedName("publishTime")
        private long mPublishTime;
        @SerializedName("goodsList")
        private List<GoodsListBean> mGoodsList;
        @SerializedName("topPictures")
        private List<String> mTopPictures;
        @SerializedName("moreRecommendedList")
        private List<MoreRecommendedListBean> mMoreRecommendedList;

        public String getAccountHeadPicture() {
            return mAccountHeadPicture;
        }

        public String getAccountName() {
            return mAccountName;
        }

        public int getId() {
            return mId;
        }

        public String getTitle() {
            return mTitle;
        }

        public List<GoodsListBean> getGoodsList() {
            return mGoodsList;
        }

        public String getShareLink() {
            return mShareLink;
        }

        public String getShareTitle() {
            return mShareTitle;
        }

        public String getSharePicture() {
            return mSharePicture;
        }

        public String getShareDesc() {
            return mShareDesc;
        }

        /**
         * Returns the stored list or null when topPictures is absent, so check for null before
         * reading its size.
         */
        public List<String> getTopPictures() {
            return mTopPictures;
        }

        public String getTopVideo() {
            return mTopVideo;
        }

        public String getTopVideoPic() {
            return mTopVideoPic;
        }

        public int getArticleType() {
            return mArticleType;
        }

        public String getContent() {
            return mContent;
        }

        public List<MoreRecommendedListBean> getMoreRecommendedList() {
            return mMoreRecommendedList;
        }

        /**
         * A product shown in the article. spuId is typed Object, so any JSON shape is kept, while
         * skuId must be a JSON number, or numeric string, that fits an int. price is kept as text,
         * so parsing does no rounding or number formatting.
         */
        public static class GoodsListBean {

            @SerializedName("spuId")
            private Object mSpuId;
            @SerializedName("skuId")
            private int mSkuId;
            @SerializedName("url")
            private String mUrl;
            @SerializedName("skuPic")
            private String mSkuPic;
            @SerializedName("skuName")
            private String mSkuName;
            @SerializedName("brief")
            private String mBrief;
            @SerializedName("price")
            private String mPrice;

            public String getBrief() {
                return mBrief;
            }

            public String getPrice() {
                return mPrice;
            }

            public int getSkuId() {
                return mSkuId;
            }

            public String getUrl() {
                return mUrl;
            }

            public String getSkuPic() {
                return mSkuPic;
            }

            public String getSkuName() {
                return mSkuName;
            }

        }

        /**
         * A recommended article card. Besides its display fields it carries traceId, reqId, ab_id
         * and recall_source as plain strings, exactly as they appear in the payload.
         */
        public static class MoreRecommendedListBean {

            /**
             * articleType is a String here, though DataBean reads the same key as an int. Gson
             * accepts a JSON number for a String field, so 2 arrives as "2" and must be compared
             * with string equality.
             */
            @SerializedName("articleType")
            private String mArticleType;
            @SerializedName("articleId")
            private String mArticleId;
            @SerializedName("summary")
            private String mSummary;
            @SerializedName("picture")
            private String mPicture;
            @SerializedName("contentTitle")
            private String mContentTitle;
            @SerializedName("traceId")
            private String mTraceId;
            @SerializedName("reqId")
            private String mReqId;
            /**
             * ab_id and recall_source use underscores, unlike the camel-case keys around them.
             * SerializedName is what maps them onto mAbId and mRecallSource.
             */
            @SerializedName("ab_id")
            private String mAbId;
            @SerializedName("recall_source")
            private String mRecallSource;
            @SerializedName("readNums")
            private int mReadNums;
            @SerializedName("articleLink")
            private String mArticleLink;

            public String getArticleType() {
                return mArticleType;
            }

            public String getArticleId() {
                return mArticleId;
            }

            public String getSummary() {
                return mSummary;
            }

            public String getPicture() {
                return mPicture;
            }

            public String getContentTitle() {
                return mContentTitle;
            }

            public String getTraceId() {
                return mTraceId;
            }

            public String getReqId() {
                return mReqId;
            }

            public String getAbId() {
                return mAbId;
            }

            public String getRecallSource() {
                return mRecallSource;
            }

            public int getReadNums() {
                return mReadNums;
            }

            public String getArticleLink() {
                return mArticleLink;
            }
        }
    }
}
