/*
 * A Runnable whose mode picks the call made on its target: 0 invokes a ViewActionFunction, 1 calls
 * refreshVisibleItems on a LiveCommentController2, and any other value passes a ServiceFragment to
 * scrollToFloorPosition. A target of the wrong type throws ClassCastException when run.
 */
package app.ui;

import com.vivo.space.live.controller.LiveCommentController2;
import com.vivo.space.service.ServiceFragment;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public TaskRunnable(Object obj, int type) {
        mode = type;
        target = obj;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((ViewActionFunction) target).invoke();
                return;
            case 1:
                ((LiveCommentController2) target).refreshVisibleItems();
                return;
            default:
                ServiceFragment.scrollToFloorPosition((ServiceFragment) target);
                return;
        }
    }
}
