/*
 * Gson target for the list of report reasons. It holds a code, msg and toast, and a top-level
 * "data" array of DataBean items. Each item pairs an int antispam type with a description and adds
 * client-side selection state.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumReportReasonBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private List<DataBean> mData;
    @SerializedName("toast")
    private String mToast;

    public int getCode() {
        return mCode;
    }

    public List<DataBean> getData() {
        return mData;
    }

    /**
     * Built through the default constructor, so both client-side flags start false after parsing.
     */
    public static class DataBean {

        @SerializedName("antispamType")
        private int mAntispamType;
        @SerializedName("description")
        private String mDescription;
        // 是否选中
        private boolean mSelected = false;
        /**
         * Has no SerializedName and no accessor in this class, so it keeps its initial false.
         */
        private boolean mIsLast = false;

        public int getAntispamType() {
            return mAntispamType;
        }

        public String getDescription() {
            return mDescription;
        }

        public boolean isSelected() {
            return mSelected;
        }

        /**
         * Called from the UI to mark this reason as chosen. Nothing here clears the other items.
         */
        public void setSelected(boolean selected) {
            mSelected = selected;
        }
    }
}
