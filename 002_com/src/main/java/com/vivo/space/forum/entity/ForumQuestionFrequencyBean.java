/*
 * Gson maps the JSON keys name and tip to the first two fields; mIsChecked has no annotation, so
 * Gson uses its field name.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

public class ForumQuestionFrequencyBean {
    @SerializedName("name")
    private String mQuestionFrequencyName;
    @SerializedName("tip")
    private String mQuestionFrequencyTip;
    private boolean mIsChecked;

}
