/*
 * Gson target for a post-list response. The envelope holds code, msg and data, and data carries an
 * AB id, a request id and a page of OrderPageBean items. OrderPageBean is the item type shared
 * with VPickShowPostRecListBean and VPickShowPostListBaseBean. Besides its getters it has a setter
 * for every field, so code can build or patch an item without JSON.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VPickShowPostListBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("data")
    private DataBean mData;
    @SerializedName("msg")
    private String mMsg;

    /**
     * Gson fills the list, AB id and request id, but this class declares no accessors for them.
     */
    public static class DataBean {
        @SerializedName("abId")
        private String mAbId;
        @SerializedName("orderPage")
        private List<OrderPageBean> mOrderPage;
        @SerializedName("requestId")
        private String mRequestId;
    }

    /**
     * One card in the list: author, text, cover image with its size and type, ids, read count, sku
     * name and type.
     */
    public static class OrderPageBean {

        @SerializedName("avatar")
        private String mAvatar;
        @SerializedName("content")
        private String mContent;
        @SerializedName("contentId")
        private String mContentId;
        /**
         * Cover size arrives as two ints that read 0 when a key is missing, so a caller that
         * divides by width or height must check for zero first.
         */
        @SerializedName("coverHeight")
        private int mCoverHeight;
        @SerializedName("coverType")
        private int mCoverType;
        @SerializedName("coverUrl")
        private String mCoverUrl;
        @SerializedName("coverWidth")
        private int mCoverWidth;
        @SerializedName("id")
        private String mId;
        /**
         * Like skuId and publishDate, it has a setter but no getter in this class.
         */
        @SerializedName("openId")
        private String mOpenId;
        /**
         * Kept as a String here, while the detail bean keeps publishDate as a long.
         */
        @SerializedName("publishDate")
        private String mPublishDate;
        @SerializedName("readNums")
        private int mReadNums;
        @SerializedName("skuId")
        private String mSkuId;
        @SerializedName("skuName")
        private String mSkuName;
        @SerializedName("type")
        private int mType;  // Type: 1是普通订单，2是首销订单. 目前2代表晒单，默认1不展示
        @SerializedName("userName")
        private String mUserName;

        public String getAvatar() {
            return mAvatar;
        }

        public String getContent() {
            return mContent;
        }

        public String getContentId() {
            return mContentId;
        }

        public int getCoverHeight() {
            return mCoverHeight;
        }

        public int getCoverType() {
            return mCoverType;
        }

        public String getCoverUrl() {
            return mCoverUrl;
        }

        public int getCoverWidth() {
            return mCoverWidth;
        }

        public String getId() {
            return mId;
        }

        public int getReadNums() {
            return mReadNums;
        }

        public String getSkuName() {
            return mSkuName;
        }

        public int getType() {
            return mType;
        }

        public String getUserName() {
            return mUserName;
        }

        /**
         * Each setter overwrites the field in place, so any code holding the same bean sees the
         * change.
         */
        public void setUserName(String userName) {
            this.mUserName = userName;
        }

        public void setAvatar(String avatar) {
            mAvatar = avatar;
        }

        public void setContent(String content) {
            mContent = content;
        }

        public void setContentId(String contentId) {
            mContentId = contentId;
        }

        public void setCoverHeight(int coverHeight) {
            mCoverHeight = coverHeight;
        }

        public void setCoverType(int coverType) {
            mCoverType = coverType;
        }

        public void setCoverUrl(String coverUrl) {
            mCoverUrl = coverUrl;
        }

        public void setCoverWidth(int coverWidth) {
            mCoverWidth = coverWidth;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setOpenId(String openId) {
            mOpenId = openId;
        }

        public void setPublishDate(String publishDate) {
            mPublishDate = publishDate;
        }

        public void setReadNums(int readNums) {
            mReadNums = readNums;
        }

        public void setSkuId(String skuId) {
            mSkuId = skuId;
        }

        public void setSkuName(String skuName) {
            mSkuName = skuName;
        }

        public void setType(int type) {
            mType = type;
        }
    }
}
