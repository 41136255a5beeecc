/*
 * Hides a view's vertical scrollbar at touch down and shows it after enough vertical movement. It
 * returns false so the view still handles every event.
 */
package com.torviria.widget.feedbackmenu;

import android.view.MotionEvent;
import android.view.View;

final class ScrollbarTouchListener implements View.OnTouchListener {
    int lastY;

    public ScrollbarTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = (int) event.getY();
            v.setVerticalScrollBarEnabled(false);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // lastY is set only on down, so the distance is measured from the down point. For
            // example, down at 100 followed by a move to 151 shows the scrollbar.
            int y = (int) event.getY();
            // Only show the scrollbar once the finger has moved far enough
            if (Math.abs(y - lastY) > 50) {
                v.setVerticalScrollBarEnabled(true);
            }
        }
        return false;
    }
}
