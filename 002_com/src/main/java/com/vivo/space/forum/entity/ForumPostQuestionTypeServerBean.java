/*
 * Gson target for the list of question types. It holds a code, a toast that can be any JSON value,
 * and a top-level "data" array of QuestionTypeData. Each entry pairs a type id and name with a log
 * type and log description, plus a checked flag that exists only on the client.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumPostQuestionTypeServerBean {

    @SerializedName("data")
    private List<QuestionTypeData> mDataList;
    @SerializedName("code")
    private int mCode;
    /**
     * Declared as Object so any JSON shape parses. Gson gives a map, list, string, number or
     * boolean, and there is no getter.
     */
    @SerializedName("toast")
    private Object mToast;

    public int getCode() {
        return mCode;
    }

    public List<QuestionTypeData> getDataList() {
        return mDataList;
    }

    public static class QuestionTypeData {

        @SerializedName("logType")
        private String mLogType;
        @SerializedName("logDescription")
        private String mLogDescription;
        @SerializedName("typeName")
        private String mTypeName;
        @SerializedName("typeId")
        private int mTypeId;
        /**
         * Has no SerializedName. Gson would only fill it from a key literally named "mIsChecked",
         * so it is normally false after parsing and changed through setChecked.
         */
        private boolean mIsChecked;

        public String getLogDescription() {
            return mLogDescription;
        }

        public String getLogType() {
            return mLogType;
        }

        public int getTypeId() {
            return mTypeId;
        }

        public String getTypeName() {
            return mTypeName;
        }

        public boolean isChecked() {
            return mIsChecked;
        }

        public void setChecked(boolean checked) {
            mIsChecked = checked;
        }
    }
}
