/*
 * A mutable record of how often a snackbar was closed and how often it timed out, tied to an
 * openId, an update timestamp and a NotifyConfigBean.Business config. Counters start at zero and
 * grow only through the add methods, unless a setter overwrites them.
 */
package com.vivo.pointsdk.bean;

import point.sdk.CommUtils;

public class SnackbarMuteRecord {

    private int closeCounter;
    private int timeoutCounter;
    private String openId;
    private long updateTimestamp;
    /**
     * Package-private and null until setMuteConfig is called; toString prints it as is.
     */
    NotifyConfigBean.Business muteConfig;

    public SnackbarMuteRecord(long timestamp, String openId) {
        this.updateTimestamp = timestamp;
        // Null becomes an empty string here, but setOpenId stores whatever it is given.
        this.openId = openId == null ? "" : openId;
    }

    public void addCloseCounter() {
        this.closeCounter++;
    }

    public void addTimeoutCounter() {
        this.timeoutCounter++;
    }

    public int getCloseCounter() {
        return closeCounter;
    }

    public NotifyConfigBean.Business getMuteConfig() {
        return muteConfig;
    }

    public String getOpenId() {
        return openId;
    }

    public int getTimeoutCounter() {
        return timeoutCounter;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setCloseCounter(int closeCounter) {
        this.closeCounter = closeCounter;
    }

    public void setMuteConfig(NotifyConfigBean.Business muteConfig) {
        this.muteConfig = muteConfig;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setTimeoutCounter(int timeoutCounter) {
        this.timeoutCounter = timeoutCounter;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    @Override
    public String toString() {
        // The openId goes through CommUtils.maskString so log output does not carry it raw.
        return "SnackbarMuteRecord{" +
                "closeCounter=" + closeCounter +
                ", timeoutCounter=" + timeoutCounter +
                ", openId='" + CommUtils.maskString(openId) + '\'' +
                ", updateTimestamp=" + updateTimestamp +
                ", muteConfig=" + muteConfig +
                '}';
    }

}
