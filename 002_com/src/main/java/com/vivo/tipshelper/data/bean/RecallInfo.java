/*
 * Serializable holder for recall data: an integer flag, a third-party parameter and app id, and an
 * app package name. The flag starts at 0 and the strings start null. Plain setters and getters are
 * the only access, with no checks on the values.
 */
package com.vivo.tipshelper.data.bean;

import android.support.v4.media.d_2;

import java.io.Serializable;

public class RecallInfo implements Serializable {
    private String appPackage;
    private int recallFlag = 0;
    private String thirdAppId;
    private String thirdParam;

    @Override
    public String toString() {
        // Passes the builder, the app id and a closing quote-and-brace to a helper to finish the
        // text.
        return d_2.a(new StringBuilder("RecallInfo{recallFlag=").append(this.recallFlag).append(", thirdParam='")
                .append(this.thirdParam).append("', appPackage='").append(this.appPackage).append("', thirdAppId='"),
                this.thirdAppId, "'}");
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public int getRecallFlag() {
        return this.recallFlag;
    }

    public String getThirdAppId() {
        return this.thirdAppId;
    }

    public String getThirdParam() {
        return this.thirdParam;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setRecallFlag(int recallFlag) {
        this.recallFlag = recallFlag;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public void setThirdParam(String thirdParam) {
        this.thirdParam = thirdParam;
    }
}
