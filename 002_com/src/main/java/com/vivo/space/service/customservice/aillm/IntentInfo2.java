/*
 * Gson model of where an action jumps: the jump type and target app as ints, plus the intent
 * category, action, extra, page, permission, package and a picture URI as strings. The strings
 * start empty rather than null when their keys are absent.
 */
package com.vivo.space.service.customservice.aillm;

import com.google.gson.annotations.SerializedName;

public final class IntentInfo2 {

    @SerializedName("jumpType")
    private int jumpType; //跳转方式

    @SerializedName("jumpApp")
    private int jumpApp = 0; //跳转的目标APP

    @SerializedName("intentCategory")
    private String intentCategory = "";

    @SerializedName("intentAction")
    private String intentAction = "";

    @SerializedName("jumpPage")
    private String jumpPage = "";

    @SerializedName("intentExtra")
    private String intentExtra = "";

    @SerializedName("jumpPermission")
    private String jumpPermission = "";

    @SerializedName("jumpPackage")
    private String jumpPackage = "";

    @SerializedName("templatePicUri")
    private String templatePicUri = "";

}
