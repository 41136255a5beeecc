/*
 * One hot question as parsed by Gson: the SerializedName keys map the JSON fields questionTitle,
 * jumpType and jumpUrl onto the m-prefixed fields. There are no setters or constructors, so these
 * values come only from deserialization and are read afterwards.
 */
package app.fenlalin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 热点问题单个问题数据
 */
public final class HotQuestionData {
    @SerializedName("questionTitle")
    private String mQuestionTitle;
    @SerializedName("jumpType")
    private int mJumpType;
    @SerializedName("jumpUrl")
    private String mJumpUrl;

    public final int getJumpType() {
        return mJumpType;
    }

    public final String getJumpUrl() {
        return mJumpUrl;
    }

    public final String getQuestionTitle() {
        return mQuestionTitle;
    }

    @Override
    public final String toString() {
        return "HotQuestionData{" + "mQuestionTitle=" + mQuestionTitle + ", mJumpType=" + mJumpType + ", mJumpUrl="
                + mJumpUrl + '}';
    }
}
