/*
 * Touch listener that calls the activity's refreshInputBar when a finger lifts on a view whose id
 * is not 0.
 */
package com.vivo.space.forum.session;

import android.view.MotionEvent;
import android.view.View;

public final class SessionTouchListener implements View.OnTouchListener {
    public final SessionDetailActivity activity;

    public SessionTouchListener(SessionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() != 0) {
                SessionDetailActivity activity = this.activity;
                activity.refreshInputBar();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
