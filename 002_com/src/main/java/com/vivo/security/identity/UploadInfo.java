/*
 * Holds one device's upload record: the time and count of its uploads, a daily-upload flag and a
 * token key. A record is built either from a map of string values or fresh from a device id with
 * everything zeroed. updateInfo stamps the current time and bumps the count, and reset zeroes both
 * again. isValid accepts a record only after at least one such update. Records order by count when
 * both were uploaded today, else by timestamp.
 */
package com.vivo.security.identity;

import android.text.TextUtils;

import com.vivo.security.util.LogUtil;
import android.text.format.DateUtils;

import java.io.Serializable;
import java.util.Map;

public class UploadInfo implements Serializable, Cloneable, Comparable{
    private static final long serialVersionUID = 1L;
    long uploadTimestamp;
    boolean isDayUpload;
    int uploadNum;
    String deviceId;
    String tokenKey;

    /**
     * Every value must be a String, and uploadTimestamp and uploadNum must parse as numbers, or a
     * ClassCastException or NumberFormatException is thrown; isDayUpload is false only for the
     * exact string "false".
     */
    public UploadInfo(Map extraMap) {
        this.deviceId = (String)extraMap.get("deviceId");
        this.uploadTimestamp = Long.parseLong((String)extraMap.get("uploadTimestamp"));
        this.uploadNum = Integer.parseInt((String)extraMap.get("uploadNum"));
        this.isDayUpload = true;
        if("false".equals(extraMap.get("isDayUpload"))) {
            this.isDayUpload = false;
        }

        this.tokenKey = (String)extraMap.get("tokenKey");
    }

    public UploadInfo(String deviceId) {
        this.deviceId = deviceId;
        this.uploadTimestamp = 0L;
        this.uploadNum = 0;
        this.isDayUpload = true;
        this.tokenKey = "";
    }

    /**
     * Both today with counts 3 and 5 gives -1; if either timestamp is not today, a record from
     * yesterday sorts before one from today.
     */
    public int compareTo(UploadInfo other) {
        boolean thisInSameDay = false;
        boolean otherInSameDay = false;
        long ret = 0;
        thisInSameDay = DateUtils.isToday(this.uploadTimestamp);
        otherInSameDay = DateUtils.isToday(other.uploadTimestamp);
        if (thisInSameDay && otherInSameDay) {
            ret = this.uploadNum- other.uploadNum;
            if (ret > 0) {
                return 1;
            } else if (ret < 0) {
                return -1;
            } else {
                return 0;
            }
        } else {
            ret = this.uploadTimestamp - other.uploadTimestamp;
            if (ret > 0) {
                return 1;
            } else if (ret < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Raw Comparable entry point; a non-UploadInfo argument throws ClassCastException.
     */
    public int compareTo(Object o) {
        return(compareTo((UploadInfo)o));
    }

    public boolean isValid() {
        if(TextUtils.isEmpty(this.deviceId)) {
            LogUtil.log("MobileAgentManager", "deviceId null");
            return false;
        } else {
            LogUtil.log("MobileAgentManager", "uploadNum is " + this.uploadNum + "," + this.uploadTimestamp);
            // A fresh record (count 0, timestamp 0) fails here until updateInfo has run once.
            return this.uploadNum > 0&& this.uploadTimestamp > 0L;
        }
    }

    public void updateInfo(boolean isDayUpload, String tokenKey) {
        this.uploadTimestamp = System.currentTimeMillis();
        ++this.uploadNum;
        this.isDayUpload = isDayUpload;
        // An empty or null token keeps the previous key.
        if(!TextUtils.isEmpty(tokenKey)) {
            this.tokenKey = tokenKey;
        }

    }

    public String toString() {
        return "deviceId="+this.deviceId+"&uploadTimestamp="+this.uploadTimestamp+"&uploadNum="+this.uploadNum+"&isDayUpload="+this.isDayUpload+"&tokenKey="+this.tokenKey;
    }

    /**
     * Keeps deviceId, tokenKey and isDayUpload.
     */
    public void reset() {
        this.uploadTimestamp = 0L;
        this.uploadNum = 0;
    }

    /**
     * Shallow copy; the fields are primitives or immutable Strings, so the copy shares nothing
     * mutable.
     */
    public UploadInfo clone() {
        UploadInfo uploadinfo = null;

        try {
            uploadinfo = (UploadInfo)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return uploadinfo;
    }
}
