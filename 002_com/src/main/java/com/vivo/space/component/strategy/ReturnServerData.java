/*
 * Gson model of the data payload inside ReturnServerBean. All four values, isNoLimit included, are
 * kept as strings just as they arrive, and an absent key leaves its getter returning null.
 */
package com.vivo.space.component.strategy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnServerData implements Serializable {
    @SerializedName("isNoLimit")
    private String  mIsNoLimit;
    @SerializedName("modelPageName")
    private String  mModelPageName;
    @SerializedName("jumpUrl")
    private String  mJumpUrl;
    @SerializedName("testId")
    private String  mTestId;

    public String getIsNoLimit() {
        return mIsNoLimit;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getModelPageName() {
        return mModelPageName;
    }

    public String getTestId() {
        return mTestId;
    }
}
