/*
 * Holds a VFastNestedScrollView and a velocity so NestedScrollHost can post a fling that runs
 * later from the view's queue.
 */
package com.torviria.widget.scrollbar;

class NestedFlingTask implements Runnable {

    final int velocity;
    final VFastNestedScrollView nestedScrollView;

    NestedFlingTask(VFastNestedScrollView nestedScrollView, int velocity) {
        this.nestedScrollView = nestedScrollView;
        this.velocity = velocity;
    }

    @Override
    public void run() {
        nestedScrollView.fling(velocity);
    }
}
