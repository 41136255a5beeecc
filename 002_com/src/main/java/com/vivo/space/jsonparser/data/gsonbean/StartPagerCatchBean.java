/*
 * Cached start-page state: a last time stamp, a no-click count and a list of shown strings. A new
 * instance takes System.currentTimeMillis at construction as its last time, starts the count at
 * zero and starts with an empty list. The setters replace values without checks.
 */
package com.vivo.space.jsonparser.data.gsonbean;

import java.util.ArrayList;

/**
 * 功能描述:启屏缓存bean
 */
public class StartPagerCatchBean {
    private long mLastTime = System.currentTimeMillis();
    private int mNoClickNum = 0;
    private ArrayList<String> mShowList = new ArrayList<>();

    public final long getLastTime() {
        return this.mLastTime;
    }

    public final int getNoClickNum() {
        return this.mNoClickNum;
    }

    public final ArrayList<String> getShowList() {
        return this.mShowList;
    }

    public final void setLastTime(long lastTime) {
        this.mLastTime = lastTime;
    }

    public final void setNoClickNum(int noClickNum) {
        this.mNoClickNum = noClickNum;
    }

    public final void setShowList(ArrayList<String> showList) {
        this.mShowList = showList;
    }
}
