/*
 * Describes the header of a check result: a status code drawn from the constants below, a display
 * string, a check name, a class to jump to, a source value and two counts. Every member is a plain
 * get/set pair with no checks, so any int can be stored as a status code.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;

public class ResultHeaderData implements Serializable {
    private static final long serialVersionUID = 5940996389675126557L;
    public static final int STATUS_CODE_OK = 0;
    public static final int STATUS_CODE_EXCEPTION = 1;
    public static final int STATUS_CODE_TEMPERATURE_OK = 2;
    public static final int STATUS_CODE_TEMPERATURE_HIGH = 3;
    /**
     * The two very-high codes differ only by charge state: 4 is used when not charging, 5 when
     * charging.
     */
    public static final int STATUS_CODE_TEMPERATURE_VERY_HIGH = 4; //非充电状态
    public static final int STATUS_CODE_TEMPERATURE_VERY_HIGH_CHARGING = 5; //充电状态
    public static final int STATUS_CODE_NO_CHECKING = 6;

    /**
     * Starts at -1, which matches none of the codes 0 to 6, so an unset status can be told apart
     * from STATUS_CODE_OK.
     */
    private int mStatusCode = -1;
    private int mFromSource;
    private String mStatusStr;
    /**
     * Raw Class of the screen to jump to; stays null until set.
     */
    private Class mJumpActivity;
    private String mCheckName;
    private int mNotShowServiceCount;
    private int mStatusCount;

    public String getCheckName() {
        return mCheckName;
    }

    public int getFromSource() {
        return mFromSource;
    }

    public Class getJumpActivity() {
        return mJumpActivity;
    }

    public int getNotShowServiceCount() {
        return mNotShowServiceCount;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public int getStatusCount() {
        return mStatusCount;
    }

    public String getStatusStr() {
        return mStatusStr;
    }

    public void setCheckName(String checkName) {
        this.mCheckName = checkName;
    }

    public void setFromSource(int fromSource) {
        mFromSource = fromSource;
    }

    public void setJumpActivity(Class jumpActivity) {
        mJumpActivity = jumpActivity;
    }

    public void setNotShowServiceCount(int notShowServiceCount) {
        mNotShowServiceCount = notShowServiceCount;
    }

    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    public void setStatusCount(int statusCount) {
        this.mStatusCount = statusCount;
    }

    public void setStatusStr(String statusStr) {
        this.mStatusStr = statusStr;
    }

    @Override
    public String toString() {
        // Only the status code, status string and jump class are shown; the check name, source and
        // counts are left out of the text.
        return "ResultHeaderData{" + "mStatusCode=" + mStatusCode + ", mStatusStr='" + mStatusStr + '\'' + ", mJumpActivity=" + mJumpActivity + '}';
    }
}
