/*
 * Holds a JSON reply decoded with Gson: a success flag and a list of ValueBean entries. Each entry
 * carries a window name and URL, recommendation id and label strings, numeric flags and audit
 * fields. Each @SerializedName string names the JSON key a field is read from and written to, so a
 * Java field can be renamed freely, but changing an annotation changes which key is matched.
 * Fields are public and also wrapped by getters and setters, which read and write the same
 * storage.
 */
package com.vivo.space.jsonparser.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RelatedPageBean implements Serializable {
    /**
     * Gson leaves this false when the key is missing, so a missing flag reads the same as a
     * reported failure.
     */
    @SerializedName("result")
    public boolean mResult;
    /**
     * Null when the key is absent or JSON null, and empty for []; callers must check for null
     * before iterating.
     */
    @SerializedName("value")
    public List<ValueBean> mValue;

    public static class ValueBean implements Serializable {
        /**
         * Typed Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
         * any number, a Boolean, a List, a Map or null. Cast only after an instanceof check.
         */
        @SerializedName("createBy")
        public Object mCreateBy;
        @SerializedName("createTime")
        public Object mCreateTime;
        /**
         * An absent key leaves 0, which cannot be told apart from a real 0.
         */
        @SerializedName("id")
        public int mId;
        @SerializedName("orderNum")
        public Object mOrderNum;
        @SerializedName("publishFlag")
        public int mPublishFlag;
        /**
         * Kept as one string exactly as received; nothing here splits it.
         */
        @SerializedName("recommendIds")
        public String mRecommendIds;
        @SerializedName("recommendLabels")
        public String mRecommendLabels;
        @SerializedName("showUser")
        public int mShowUser;
        @SerializedName("updateBy")
        public Object mUpdateBy;
        @SerializedName("updateTime")
        public Object mUpdateTime;
        @SerializedName("userNumber")
        public int mUserNumber;
        @SerializedName("windowName")
        public String mWindowName;
        @SerializedName("windowUrl")
        public String mWindowUrl;

        public Object getCreateBy() {
            return mCreateBy;
        }

        public Object getCreateTime() {
            return mCreateTime;
        }

        public int getId() {
            return mId;
        }

        public Object getOrderNum() {
            return mOrderNum;
        }

        public int getPublishFlag() {
            return mPublishFlag;
        }

        public String getRecommendIds() {
            return mRecommendIds;
        }

        public String getRecommendLabels() {
            return mRecommendLabels;
        }

        public int getShowUser() {
            return mShowUser;
        }

        public Object getUpdateBy() {
            return mUpdateBy;
        }

        public Object getUpdateTime() {
            return mUpdateTime;
        }

        public int getUserNumber() {
            return mUserNumber;
        }

        public String getWindowName() {
            return mWindowName;
        }

        public String getWindowUrl() {
            return mWindowUrl;
        }

        public void setCreateBy(Object createBy) {
            this.mCreateBy = createBy;
        }

        public void setCreateTime(Object createTime) {
            this.mCreateTime = createTime;
        }

        public void setId(int id) {
            this.mId = id;
        }

        public void setOrderNum(Object orderNum) {
            this.mOrderNum = orderNum;
        }

        public void setPublishFlag(int publishFlag) {
            this.mPublishFlag = publishFlag;
        }

        public void setRecommendIds(String recommendIds) {
            this.mRecommendIds = recommendIds;
        }

        public void setRecommendLabels(String recommendLabels) {
            this.mRecommendLabels = recommendLabels;
        }

        public void setShowUser(int showUser) {
            this.mShowUser = showUser;
        }

        public void setUpdateBy(Object updateBy) {
            this.mUpdateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.mUpdateTime = updateTime;
        }

        public void setUserNumber(int userNumber) {
            this.mUserNumber = userNumber;
        }

        public void setWindowName(String windowName) {
            this.mWindowName = windowName;
        }

        public void setWindowUrl(String windowUrl) {
            this.mWindowUrl = windowUrl;
        }
    }
}
