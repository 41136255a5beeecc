package com.vivo.space.web;

/**
 * State of the blank-screen checks of one page: the page URL, the white share of the last capture
 * (percent), how many checks ran, whether checking started, whether a check saw content (which
 * stops later rounds) and whether the blank page was already reported.
 */
public final class BlankDetectBean {
    private final String url;
    private float blankRate;
    private int times;
    private boolean hasStartDetect;
    private boolean interceptDetect;
    private boolean hasReport;

    public BlankDetectBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public float getBlankRate() {
        return blankRate;
    }

    public void setBlankRate(float blankRate) {
        this.blankRate = blankRate;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public boolean getHasStartDetect() {
        return hasStartDetect;
    }

    public void markStartDetect() {
        hasStartDetect = true;
    }

    public boolean getInterceptDetect() {
        return interceptDetect;
    }

    public void markInterceptDetect() {
        interceptDetect = true;
    }

    public boolean getHasReport() {
        return hasReport;
    }

    public void markReported() {
        hasReport = true;
    }

    @Override
    public String toString() {
        return "BlankDetectBean{url=" + url + ", blankRate=" + blankRate + ", times=" + times
                + ", hasStartDetect=" + hasStartDetect + ", interceptDetect=" + interceptDetect
                + ", hasReport=" + hasReport + '}';
    }
}
