/*
 * Touch listener that passes each touch event to the coverage view's static onTouchDown hook.
 */
package com.vivo.space.live.view;

import android.view.MotionEvent;
import android.view.View;

public final class CoverageTouchListener2 implements View.OnTouchListener {
    public final LivePageCoverageCustomView owner;

    public CoverageTouchListener2(LivePageCoverageCustomView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LivePageCoverageCustomView.onTouchDown(this.owner, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
