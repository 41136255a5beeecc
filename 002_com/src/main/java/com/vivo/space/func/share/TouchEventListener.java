package com.vivo.space.func.share;

import android.view.MotionEvent;

/**
 * Watches the touches that an {@link EatTouchEventView} swallows.
 */
public interface TouchEventListener {
    void onTouch(MotionEvent event);
}
