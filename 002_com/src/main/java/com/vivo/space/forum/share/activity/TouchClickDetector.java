/*
 * Touch listener that turns a press and release at the same point into a performClick call. It
 * compares the coordinates at release with those stored at press.
 */
package com.vivo.space.forum.share.activity;

import android.view.MotionEvent;
import android.view.View;

public final class TouchClickDetector implements View.OnTouchListener {

    private int downX;
    private int downY;
    @Override
    public final boolean onTouch(View p1, MotionEvent p2) {
        int x = (int) p2.getX();
        int y = (int) p2.getY();
        switch (p2.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Coordinates are truncated to int. A press at (10.2, 20) and a release at (10.9,
                // 20) still count as a click; a release at (11, 20) does not.
                if (x == downX && y == downY) {
                    p1.performClick();
                }
                break;
            default:
                break;
        }
        // Returning false leaves every event to the view's own touch handling.
        return false;

    }
}
