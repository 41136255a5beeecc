/*
 * Holds an optional start and end time in milliseconds and tests whether a time falls between
 * them, with -1 meaning that side is open.
 */
package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.utils.Logger;

public class TimelineItem {
    String TAG = "TimelineItem";
    protected int nStartTimeMs = -1, nEndTimeMs = -1;

    public TimelineItem(){

    }

    public int getEndTime() {
        return nEndTimeMs;
    }

    public int getStartTime() {
        return nStartTimeMs;
    }

    /**
     * Both bounds are inclusive: with 1000–3000, times 1000 and 3000 are visible and 3001 is not;
     * with the default -1/-1 every time is visible.
     */
    public boolean isVisible(int nTime) {
        if (nStartTimeMs != -1 && nTime < nStartTimeMs)
            return false;
        if (nEndTimeMs != -1 && nTime > nEndTimeMs)
            return false;
        return true;
    }

    public void setPlayTime(int nStartTime, int nEndTime){
        nStartTimeMs = nStartTime;
        nEndTimeMs = nEndTime;
        Logger.i(TAG, "setPlayTime " + nStartTime + " - " + nEndTime + " hashcode " + hashCode());
    }
}
