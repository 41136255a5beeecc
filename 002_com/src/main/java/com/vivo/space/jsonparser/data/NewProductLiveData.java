/*
 * Extends BaseNewProductData with a live URL and an int request-key delay, stored without checks;
 * the URL starts null and the delay starts at 0.
 */
package com.vivo.space.jsonparser.data;

public class NewProductLiveData extends BaseNewProductData {
    private String mLiveUrl;
    private int mRequestKeyDelayTime;

    public String getLiveUrl() {
        return mLiveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.mLiveUrl = liveUrl;
    }

    public int getRequestKeyDelayTime() {
        return mRequestKeyDelayTime;
    }

    public void setRequestKeyDelayTime(int requestKeyDelayTime) {
        this.mRequestKeyDelayTime = requestKeyDelayTime;
    }
}
