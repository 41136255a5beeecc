/*
 * Runs one of two deferred tasks, chosen by type. Type 0 passes the target, as a PlayController,
 * to its play-task step. Any other type scrolls the target recycler view smoothly by 50 pixels
 * horizontally and none vertically.
 */
package com.vivo.dynamiceffect.playcontroller;

import com.vivo.space.branotro.ui.widget.NoFlingSpaceRecyclerView;

// Shared runnable: type selects which task runs on target.
public final class PlayTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public PlayTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;

        switch (i) {
            case 0:
                PlayController.runPlayTask((PlayController) this.target);
                return;
            // The target must be a NoFlingSpaceRecyclerView here, or the cast throws.
            default:
                ((NoFlingSpaceRecyclerView) this.target).smoothScrollBy(50, 0);
                return;
        }
    }
}
