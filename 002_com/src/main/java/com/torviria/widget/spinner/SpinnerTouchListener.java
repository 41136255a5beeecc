/*
 * Keeps a view's vertical scrollbar hidden until a drag moves more than 50 pixels from the
 * touch-down point; every branch returns false, so events are never consumed.
 */
package com.torviria.widget.spinner;

import android.view.MotionEvent;
import android.view.View;

final class SpinnerTouchListener implements View.OnTouchListener {
    int moveY;

    public SpinnerTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN (0) records the start Y and hides the scrollbar; after that only ACTION_MOVE
        // (2) is checked against the threshold.
        if (motionEvent.getAction() == 0) {
            this.moveY = (int) motionEvent.getY();
            view.setVerticalScrollBarEnabled(false);
            return false;
        }
        if (motionEvent.getAction() != 2) {
            return false;
        }
        if (Math.abs(((int) motionEvent.getY()) - this.moveY) <= 50) {
            return false;
        }
        view.setVerticalScrollBarEnabled(true);
        return false;
    }
}
