package com.vivo.pointsdk.bean;

/** A button press a points pop-up page reports: 0 closes, other types open the url. */
public class PopWinActionBean {
    private int actionType;
    private int urlType;
    private String jumpUrl;

    public int getActionType() {
        return actionType;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
