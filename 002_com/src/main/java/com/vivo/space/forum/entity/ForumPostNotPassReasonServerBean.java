/*
 * Gson target for the list of reasons a post did not pass. The response wraps a DataBean whose
 * "antispamTypeDesc" array becomes ReasonData items. Each item also has two client-side flags, for
 * whether it is selected and whether its input section is shown. These flags have no
 * SerializedName key, so they start false and are changed through the setters after parsing.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumPostNotPassReasonServerBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("serverTime")
    private String mServerTime;
    @SerializedName("toast")
    private Object mToast;
    @SerializedName("data")
    private DataBean mData;

    public int getCode() {
        return mCode;
    }

    public DataBean getData() {
        return mData;
    }

    /**
     * Here the type and status are parsed as strings, while the request-side AntiSpam sends them
     * as ints. Only the reason list has a getter.
     */
    public static class DataBean {

        @SerializedName("antispamName")
        private String mName;
        @SerializedName("antispamType")
        private String mType;
        /**
         * The key "antispamTypeDesc" holds the array of reasons, not a single description string.
         */
        @SerializedName("antispamTypeDesc")
        private List<ReasonData> mReasonDataList;
        @SerializedName("antispamDesc")
        private String mDesc;
        @SerializedName("antispamStatus")
        private String mStatus;

        public List<ReasonData> getReasonDataList() {
            return mReasonDataList;
        }

        /**
         * Gson builds this class through its default constructor, so the field initializers run
         * and both flags start false after parsing.
         */
        public static class ReasonData {

            @SerializedName("description")
            private String mDescription;
            /**
             * Parsed as an int here, unlike the string mType one level up.
             */
            @SerializedName("antispamType")
            private int mAntispamType;
            // 是否选中
            private boolean mSelected = false;
            // 是否显示输入段落
            private boolean mShowInputReason = false;

            public int getAntispamType() {
                return mAntispamType;
            }

            public String getDescription() {
                return mDescription;
            }

            public boolean isSelected() {
                return mSelected;
            }

            public boolean isShowInputReason() {
                return mShowInputReason;
            }

            public void setSelected(boolean selected) {
                mSelected = selected;
            }

            public void setShowInputReason(boolean showInputReason) {
                mShowInputReason = showInputReason;
            }
        }
    }
}
