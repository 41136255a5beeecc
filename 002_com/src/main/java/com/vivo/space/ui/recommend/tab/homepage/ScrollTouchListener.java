/*
 * Turns vertical finger drags into onPageScrollUpOrDown calls on the fragment, with lastY as the
 * reference point and 0 meaning none. It always returns false, so the view keeps handling touches.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
    final HomePageFragment fragment;
    float lastY = 0.0f;

    ScrollTouchListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float previousY = this.lastY;
                    if (previousY != 0.0f) {
                        float y = event.getY();
                        int deltaY = (int) (y - previousY);
                        // Only moves over 30 are reported, and lastY advances only then. From 500,
                        // a move to 460 gives -40, calls onPageScrollUpOrDown(false, true) and
                        // sets lastY to 460; a following move to 480 gives 20 and does nothing.
                        if (Math.abs(deltaY) > 30) {
                            HomePageFragment homePageFragment = this.fragment;
                            if (deltaY < 0) {
                                homePageFragment.onPageScrollUpOrDown(false, true);
                            } else {
                                homePageFragment.onPageScrollUpOrDown(true, true);
                            }
                            this.lastY = y;
                        }
                    }
                    // A move with no start point, such as one after a down exactly at y 0, only
                    // seeds lastY. Up and cancel clear lastY.
                    if (this.lastY == 0.0f) {
                        this.lastY = event.getY();
                        return false;
                    }
                    return false;
                }
                if (action != 3) {
                    return false;
                }
            }
            this.lastY = 0.0f;
            return false;
        }
        this.lastY = event.getY();
        return false;
    }
}
