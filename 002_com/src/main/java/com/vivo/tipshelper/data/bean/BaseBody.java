package com.vivo.tipshelper.data.bean;

import java.io.Serializable;

/**
 * The envelope of a tips server answer that its data object carries: status, message and the base
 * url that the data's relative links are resolved against.
 */
public class BaseBody implements Serializable {
    private String stat;
    private String msg;
    private String baseUrl;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
