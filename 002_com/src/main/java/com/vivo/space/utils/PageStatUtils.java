package com.vivo.space.utils;

import android.os.SystemClock;

/**
 * Which page of the older screens is showing and since when: a page records itself when it is
 * shown, pausing ends its visit, and refresh starts the visit of the current page again.
 */
public final class PageStatUtils {

    private static final PageStatUtils INSTANCE = new PageStatUtils();

    private String currentPage;
    private long pageStartTime;
    private long lastStayTime;

    private PageStatUtils() {
    }

    public static PageStatUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void recordPage(String page) {
        currentPage = page;
        pageStartTime = SystemClock.elapsedRealtime();
    }

    public synchronized String getCurrentPage() {
        return currentPage;
    }

    /** Ends the visit of the current page; its length is kept until the next visit ends. */
    public synchronized void onPagePause() {
        if (pageStartTime != 0) {
            lastStayTime = SystemClock.elapsedRealtime() - pageStartTime;
            pageStartTime = 0;
        }
    }

    /** Starts the current page's visit again. */
    public synchronized void refresh() {
        recordPage(currentPage);
    }

    /** The length in milliseconds of the last visit that ended. */
    public synchronized long getLastStayTime() {
        return lastStayTime;
    }
}
