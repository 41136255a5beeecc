/*
 * Touch listener that routes events either straight to a tap listener or through a gesture
 * detector, depending on the result of a0_2.a().
 */
package com.vivo.space.forum.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TapTouchListener implements View.OnTouchListener {
    public final GestureDetector.SimpleOnGestureListener tapListener;

    public final GestureDetector detector;

    public TapTouchListener(GestureDetector.SimpleOnGestureListener tapListener, GestureDetector detector) {
        this.tapListener = tapListener;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean enabled = com.vivo.push.a0_2.a();
        // When a0_2.a() is false, each ACTION_UP counts at once as a confirmed single tap, without
        // the detector's timing; all other events go to the detector.
        if (!enabled && event.getAction() == MotionEvent.ACTION_UP) {
            tapListener.onSingleTapConfirmed(event);
        } else {
            detector.onTouchEvent(event);
        }
        // Every event is consumed.
        return true;
    }
}
