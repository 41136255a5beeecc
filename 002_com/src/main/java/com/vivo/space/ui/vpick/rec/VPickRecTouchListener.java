/*
 * Turns vertical finger movement over a VPick list into scroll-direction notifications for the
 * holder, but only when the host context is a VivoSpaceTabActivity. lastY holds the reference
 * height, with 0 meaning unset. DOWN sets the reference, and UP or CANCEL clears it.
 */
package com.vivo.space.ui.vpick.rec;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.ui.VivoSpaceTabActivity;

public final class VPickRecTouchListener implements View.OnTouchListener {
    final VPickRecViewHolder holder;
    private float lastY;

    VPickRecTouchListener(VPickRecViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (VPickRecViewHolder.getHostContext(holder) instanceof VivoSpaceTabActivity) {
                    if (lastY != 0) {
                        float y = event.getY();

                        int delta = (int) (y - lastY);
                        // Movement of 30 pixels or less is ignored and the old reference is kept.
                        // For example, lastY 500 and y 460 gives delta -40, which reports false
                        // and moves lastY to 460.
                        if (Math.abs(delta) > 30) {
                            // Upward finger motion (negative delta) reports false, and downward
                            // motion reports true.
                            if (delta < 0) {
                                VPickRecViewHolder.notifyScrollDirection(holder, false);
                            } else {
                                VPickRecViewHolder.notifyScrollDirection(holder, true);
                            }
                            lastY = y;
                        }
                    }
                }
                // Seeds the reference on a move when no DOWN set it or after it was cleared.
                if (lastY == 0) {
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles its own
        // scrolling.
        return false;
    }
}
