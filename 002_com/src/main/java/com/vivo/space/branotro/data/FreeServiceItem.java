package com.vivo.space.branotro.data;

import java.io.Serializable;

/**
 * One free service of the e-warranty: what it is, how often it may be used and until when, and
 * the state the user's claim of it is in.
 */
public class FreeServiceItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int serviceType;
    private String serviceName;
    private String title;
    private String description;
    private String tip;
    private int remainCount;
    private int times;
    private String timesUnit;
    private long receiveTime;
    private long expireTime;
    private long endTime;
    private int jumpType;
    private long activityId;
    private int donateNode;
    private int status;
    private long statusTime;

    public int getServiceType() {
        return serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTip() {
        return tip;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getTimes() {
        return times;
    }

    public String getTimesUnit() {
        return timesUnit;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getJumpType() {
        return jumpType;
    }

    public long getActivityId() {
        return activityId;
    }

    public int getDonateNode() {
        return donateNode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    /**
     * Forgets the claim state, before a new status and its time are set.
     */
    public void clearState() {
        status = 0;
        statusTime = 0L;
    }
}
