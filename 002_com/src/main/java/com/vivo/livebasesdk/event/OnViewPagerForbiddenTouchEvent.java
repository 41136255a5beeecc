/*
 * Event holding one flag for whether vertical swiping is blocked; the flag is set in the
 * constructor and can be changed through its setter.
 */
package com.vivo.livebasesdk.event;

import androidx.annotation.Keep;

@Keep
public class OnViewPagerForbiddenTouchEvent {

    //是否禁止上下滑动
    private boolean isForbiddenTouch;

    public OnViewPagerForbiddenTouchEvent(boolean isForbiddenTouch) {
        this.isForbiddenTouch = isForbiddenTouch;
    }

    public boolean isForbiddenTouch() {
        return isForbiddenTouch;
    }

    public void setForbiddenTouch(boolean forbiddenTouch) {
        isForbiddenTouch = forbiddenTouch;
    }
}
