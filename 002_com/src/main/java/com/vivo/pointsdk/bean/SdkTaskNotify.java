/*
 * Carries one task notification as parsed from a push message or from an action report answer.
 * Every field has a getter, and only actionId can be changed after reading.
 */
package com.vivo.pointsdk.bean;

/** A task notification the points server sends after an action: what to show and where it leads. */
public class SdkTaskNotify {
    private String actionId;
    private int notifyType;
    private String notifyContent;
    private String buttonContent;
    private String jumpUrl;
    private String popWinUrl;
    private long points;
    /**
     * PointSdk.onPushMsg passes this as the delay to NotifyManager.postPrepareNotify.
     */
    private long delay;
    private boolean ignoreMute;
    private int syncReceive;

    public String getActionId() {
        return actionId;
    }

    /**
     * The only setter, so a caller can fill in or replace the action id after parsing.
     */
    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPopWinUrl() {
        return popWinUrl;
    }

    public long getPoints() {
        return points;
    }

    public long getDelay() {
        return delay;
    }

    public boolean getIgnoreMute() {
        return ignoreMute;
    }

    public int getSyncReceive() {
        return syncReceive;
    }
}
