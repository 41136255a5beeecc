/*
 * Captures the arguments of a VAppBarLayout.Behavior offset animation so that the call can be
 * deferred and run later as a Runnable.
 */
package com.torviria.widget.vcoordinatorlayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

final class FlingRunnable implements Runnable {
    final VAppBarLayout.Behavior behavior;
    final CoordinatorLayout coordinatorLayout;
    final VAppBarLayout appBarLayout;
    final int topOffset;
    final float velocity;
    final int flags;

    FlingRunnable(VAppBarLayout.Behavior behavior, CoordinatorLayout coordinatorLayout, VAppBarLayout child, int topBottomOffsetForScrollingSibling, float velocity, int flags) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = child;
        this.topOffset = topBottomOffsetForScrollingSibling;
        this.velocity = velocity;
        this.flags = flags;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Every argument is fixed at construction, so a run uses the offset and velocity captured
        // then, not the current state of the layout.
        this.behavior.startOffsetAnimation(this.coordinatorLayout, this.appBarLayout, this.topOffset, this.velocity, this.flags);
    }
}
