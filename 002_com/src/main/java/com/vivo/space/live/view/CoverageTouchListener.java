/*
 * Routes touch events from whatever view it is attached to into the coverage view's static touch
 * handler. The touched view argument is ignored, and the handler's result decides whether the
 * event is consumed.
 */
package com.vivo.space.live.view;

import android.view.MotionEvent;
import android.view.View;

public final class CoverageTouchListener implements View.OnTouchListener {
    public final LivePageCoverageCustomView view;

    public CoverageTouchListener(LivePageCoverageCustomView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return LivePageCoverageCustomView.handleTouchEvent(this.view, motionEvent);
    }
}
