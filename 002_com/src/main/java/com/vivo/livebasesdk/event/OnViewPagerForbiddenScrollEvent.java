/*
 * Event saying whether vertical swiping is blocked, with an optional message and countdown for the
 * block. The one-argument constructor leaves the message null and the countdown 0, so a receiver
 * must handle both when only the flag was given.
 */
package com.vivo.livebasesdk.event;

import androidx.annotation.Keep;

@Keep
public class OnViewPagerForbiddenScrollEvent {

    /*是否禁止上下滑动*/
    private boolean mIsForbiddenTouch;
    /*禁止频繁滑动后的提示语*/
    private String mForbiddenMsg;
    /*禁止频繁滑动的倒计时*/
    private int mForbiddenTimes;

    public OnViewPagerForbiddenScrollEvent(boolean isForbiddenTouch) {
        mIsForbiddenTouch = isForbiddenTouch;
    }

    public boolean isForbiddenTouch() {
        return mIsForbiddenTouch;
    }

    public String getForbiddenMsg() {
        return mForbiddenMsg;
    }

    public int getForbiddenTimes() {
        return mForbiddenTimes;
    }

    public void setForbiddenMsg(String forbiddenMsg) {
        mForbiddenMsg = forbiddenMsg;
    }

    public void setForbiddenTimes(int forbiddenTimes) {
        mForbiddenTimes = forbiddenTimes;
    }

    public void setForbiddenTouch(boolean forbiddenTouch) {
        mIsForbiddenTouch = forbiddenTouch;
    }

    /**
     * Sets all three values at once; times is stored as given, so a zero or negative count is
     * kept.
     */
    public OnViewPagerForbiddenScrollEvent(boolean isForbiddenTouch, String forbiddenMsg, int times) {
        mIsForbiddenTouch = isForbiddenTouch;
        mForbiddenMsg = forbiddenMsg;
        mForbiddenTimes = times;
    }
}
