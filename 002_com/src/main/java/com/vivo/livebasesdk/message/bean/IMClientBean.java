/*
 * Holds three client version strings (app_ver, push_appid, ver) with getters and setters. The
 * fields are package-private, so code in this package can also read them directly, and each stays
 * null until set.
 */
package com.vivo.livebasesdk.message.bean;

import androidx.annotation.Keep;

@Keep
public class IMClientBean {
    String app_ver;
    String push_appid;
    String ver;

    public String getApp_ver() {
        return this.app_ver;
    }

    public String getPush_appid() {
        return this.push_appid;
    }

    public String getVer() {
        return this.ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public void setPush_appid(String push_appid) {
        this.push_appid = push_appid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
