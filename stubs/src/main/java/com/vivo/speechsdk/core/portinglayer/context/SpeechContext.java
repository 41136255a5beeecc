/*
 * Holds the speech settings as plain fields with no checks or defaults, so whatever is never set
 * reads back as null, or 0 for the connection timeout and pool keep time.
 */
package com.vivo.speechsdk.core.portinglayer.context;

import android.content.Context;

/**
 * Stand-in for the speech SDK's porting-layer context (no registry serves that SDK): the settings
 * that SpeechSdk.makeContext collects from the SDK params and hands to each engine module's
 * init(SpeechContext), which reads them back.
 */
public class SpeechContext {
    private Context context;
    private String appVer;
    private String androidVer;
    private String bizName;
    private String imei;
    private String model;
    private String pkg;
    private String userId;
    private String vadMode;
    private String product;
    private String sysVer;
    private long connTimeOut;
    private long connPoolKeepTime;
    private String baseFileDir;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public void setAndroidVer(String androidVer) {
        this.androidVer = androidVer;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVadMode() {
        return vadMode;
    }

    public void setVadMode(String vadMode) {
        this.vadMode = vadMode;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSysVer() {
        return sysVer;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public long getConnTimeOut() {
        return connTimeOut;
    }

    public void setConnTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
    }

    public long getConnPoolKeepTime() {
        return connPoolKeepTime;
    }

    public void setConnPoolKeepTime(long connPoolKeepTime) {
        this.connPoolKeepTime = connPoolKeepTime;
    }

    public String getBaseFileDir() {
        return baseFileDir;
    }

    public void setBaseFileDir(String baseFileDir) {
        this.baseFileDir = baseFileDir;
    }
}
