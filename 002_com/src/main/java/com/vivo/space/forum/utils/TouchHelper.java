/*
 * Tracks touches on a post-detail banner item. It times each press, and on release it either
 * refreshes the item directly, lets the delegate take the touch through matchesQuery, or passes
 * the event to a gesture detector. That detector's confirmed single tap also refreshes the item
 * for the stored tag.
 */
package com.vivo.space.forum.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import forum.delegate.PostDetailSubBannerDelegate;

public final class TouchHelper {

    private final PostDetailSubBannerDelegate presenter;
    private final Object tag;
    private final GestureDetector gestureDetector;
    private long lastDownTime;
    private long lastUpTime;
    private boolean isLongPress;

    public TouchHelper(PostDetailSubBannerDelegate presenter, Context context, Object tag) {
        this.presenter = presenter;
        this.tag = tag;
        gestureDetector = new GestureDetector(context, new GestureTapListener(this));
    }

    public static final PostDetailSubBannerDelegate getPresenter(TouchHelper touchHelper) {
        return touchHelper.presenter;
    }

    public final Object getTag() {
        return tag;
    }

    public final void handleTouch(MotionEvent event, String url) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                lastUpTime = System.currentTimeMillis();
                break;
            default:
                break;
        }

        // Recomputed on every event: e.g. a down at 1000 ms and an up at 1600 ms give 600 > 500, a
        // long press. During a new gesture the older up time makes the difference negative.
        isLongPress = (lastUpTime -lastDownTime) > 500;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean enabled = com.vivo.push.a0_2.a();
            if (!enabled) {
                presenter.refreshItem(tag);
                return;
            }
            // A short press that matchesQuery accepts is not fed to the detector, so no tap is
            // confirmed for it.
            if (!isLongPress && presenter.matchesQuery(event,url)) {
                return;
            }
        }

        gestureDetector.onTouchEvent(event);
    }

}
