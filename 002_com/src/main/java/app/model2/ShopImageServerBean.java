/*
 * Maps the comment-list response to Java objects through the Gson field names. The data object
 * holds a page of comments, the total comment count and a lastId. Each page holds its paging
 * fields and a list of comments. Each comment holds user, product and rating fields and a list of
 * pictures or videos. Keys missing from the JSON leave fields at null, 0 or false, and only some
 * fields have getters, while the rest appear only in toString.
 */
package app.model2;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>服务端接口-评论
 */
public final class ShopImageServerBean extends BaseServerBean {

    /**
     * Read from the JSON key data; it stays null if the response has no data object.
     */
    @SerializedName("data")
    private DataBean2 mData;

    public DataBean2 getData() {
        return mData;
    }

    @Override
    public String toString() {
        // Delegates to the toString of mData, which prints the fields of every nested level.
        return "ShopImageServerBean{" +
            "mData=" + mData +
            "}";
    }

    public static final class DataBean2 {

        @SerializedName("commentDetailsPage")
        private CommentDetailsPageBean mCommentDetailsPage;
        /**
         * commentsAmount has no getter and shows up only through toString.
         */
        @SerializedName("commentsAmount")
        private int mCommentsAmount;
        @SerializedName("lastId")
        private String mLastId;

        /**
         * Null when the data object has no commentDetailsPage key.
         */
        public CommentDetailsPageBean getCommentDetailsPage() {
            return mCommentDetailsPage;
        }

        public String getLastId() {
            return mLastId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                "mCommentDetailsPage=" + mCommentDetailsPage +
                ", mCommentsAmount=" + mCommentsAmount +
                ", mLastId='" + mLastId + '\'' +
                '}';
        }

        /**
         * One page of comments: pageSize, pageNum, hasNext and total are visible only through
         * toString, and callers get the comments from getList.
         */
        public static final class CommentDetailsPageBean {

            @SerializedName("pageSize")
            private int mPageSize;
            @SerializedName("pageNum")
            private int mPageNum;

            @SerializedName("hasNext")
            private boolean mHasNext;
            @SerializedName("total")
            private int mTotal;
            @SerializedName("list")
            private List<ListBean> mList;

            /**
             * Returns the list object that Gson created, not a copy, so changes to it show in this
             * bean; it is null when the JSON has no list.
             */
            public List<ListBean> getList() {
                return mList;
            }

            @Override
            public String toString() {
                return "CommentDetailsPageBean{" +
                    "mPageSize=" + mPageSize +
                    ", mPageNum=" + mPageNum +
                    ", mHasNext=" + mHasNext +
                    ", mTotal=" + mTotal +
                    ", mList=" + mList +
                    '}';
            }

            /**
             * One comment, of which only content, nickName, specItem and the picture list have
             * getters.
             */
            public static final class ListBean {

                @SerializedName("commentId")
                private String mCommentId;
                @SerializedName("skuId")
                private int mSkuId;
                @SerializedName("skuName")
                private String mSkuName;
                @SerializedName("nickName")
                private String mNickName;
                @SerializedName("content")
                private String mContent;
                /**
                 * score is read as a double, so a JSON value such as 4.5 keeps its fraction.
                 */
                @SerializedName("score")
                private double mScore;
                @SerializedName("memberLevel")
                private int mMemberLevel;
                @SerializedName("memberLevelName")
                private String mMemberLevelName;
                @SerializedName("memberAvatar")
                private String mMemberAvatar;
                @SerializedName("likeNum")
                private long mLikeNum;
                @SerializedName("myLike")
                private boolean mMyLike;
                @SerializedName("specItem")
                private String mSpecItem;
                /**
                 * The pictures of this comment; this is null when the key is absent, so callers
                 * need a null check before iterating.
                 */
                @SerializedName("commentListPics")
                private List<CommentListPicsBean> mCommentListPics;

                public List<CommentListPicsBean> getCommentListPics() {
                    return mCommentListPics;
                }

                public String getContent() {
                    return mContent;
                }

                public String getNickName() {
                    return mNickName;
                }

                public String getSpecItem() {
                    return mSpecItem;
                }

                /**
                 * String fields are printed in quotes, so a null nickName appears as 'null'.
                 */
                @Override
                public String toString() {
                    return "ListBean{" +
                        "mCommentId='" + mCommentId + '\'' +
                        ", mSkuId=" + mSkuId +
                        ", mSkuName='" + mSkuName + '\'' +
                        ", mNickName='" + mNickName + '\'' +
                        ", mContent='" + mContent + '\'' +
                        ", mScore=" + mScore +
                        ", mMemberLevel=" + mMemberLevel +
                        ", mMemberLevelName='" + mMemberLevelName + '\'' +
                        ", mMemberAvatar='" + mMemberAvatar + '\'' +
                        ", mLikeNum=" + mLikeNum +
                        ", mMyLike=" + mMyLike +
                        ", mSpecItem='" + mSpecItem + '\'' +
                        ", mCommentListPics=" + mCommentListPics +
                        '}';
                }

                /**
                 * One picture entry: bigPic and videoUrl have getters, while smallPic appears only
                 * in toString.
                 */
                public static final class CommentListPicsBean {

                    @SerializedName("bigPic")
                    private String mBigPic;
                    @SerializedName("smallPic")
                    private String mSmallPic;
                    @SerializedName("videoUrl")
                    private String mVideoUrl;

                    public String getBigPic() {
                        return mBigPic;
                    }

                    public String getVideoUrl() {
                        return mVideoUrl;
                    }

                    @Override
                    public String toString() {
                        return "CommentListPicsBean{" +
                            "mBigPic='" + mBigPic + '\'' +
                            ", mSmallPic='" + mSmallPic + '\'' +
                            ", mVideoUrl='" + mVideoUrl + '\'' +
                            '}';
                    }
                }
            }
        }
    }
}
