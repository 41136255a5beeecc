/*
 * Describes the JSON list of collected-information entries that Gson fills in: the outer object
 * holds the "data" array, and each DataBean holds one entry's fields under their JSON keys.
 * DataBean is Serializable, so a single entry can be put into an Intent extra and passed to
 * another screen.
 */
package com.vivo.space.service.settings.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 信息收集列表数据model
 *
 */
public final class InformationCollectedDataBean {
    /**
     * Starts as an empty list because Gson runs the field initializer through the implicit no-arg
     * constructor. A response without a "data" key therefore still yields an empty list rather
     * than null.
     */
    @SerializedName("data")
    private ArrayList<DataBean> dataList = new ArrayList<>();

    /**
     * Returns the live list itself, so any caller that changes it changes this bean.
     */
    public ArrayList<DataBean> getDataList() {
        return dataList;
    }

    /**
     * 信息收集列表详细数据model
     *
     */
    public static class DataBean implements Serializable {

        /**
         * Integer keys missing from the JSON stay 0 and string keys stay null, so readers of these
         * fields must handle both.
         */
        @SerializedName("id")
        private int mId;

        @SerializedName("purpose")
        private String mPurpose;

        @SerializedName("scene")
        private String mScene;

        @SerializedName("info")
        private String mInfo;

        @SerializedName("style")
        private String mStyle;

        @SerializedName("state")
        private String mState;

        @SerializedName("stateId")
        private String mStateId;

        @SerializedName("page")
        private int mPage;

        @SerializedName("type")
        private int mType;

        @SerializedName("title")
        private String mTitle;

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            mId = id;
        }

        public String getPurpose() {
            return mPurpose;
        }

        public void setPurpose(String purpose) {
            mPurpose = purpose;
        }

        public String getScene() {
            return mScene;
        }

        public void setScene(String scene) {
            mScene = scene;
        }

        public String getInfo() {
            return mInfo;
        }

        public void setInfo(String info) {
            mInfo = info;
        }

        public String getStyle() {
            return mStyle;
        }

        public void setStyle(String style) {
            mStyle = style;
        }

        public String getState() {
            return mState;
        }

        public void setState(String state) {
            mState = state;
        }

        public String getStateId() {
            return mStateId;
        }

        public void setStateId(String stateId) {
            mStateId = stateId;
        }

        public int getPage() {
            return mPage;
        }

        public void setPage(int page) {
            mPage = page;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }
    }
}
