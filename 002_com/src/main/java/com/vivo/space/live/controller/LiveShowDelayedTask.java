/*
 * Runnable that calls removeAtMeMsgOnScroll(true) on the controller it was built with.
 */
package com.vivo.space.live.controller;

public final class LiveShowDelayedTask implements Runnable {

    public final LiveCommentController2 controller;

    public LiveShowDelayedTask(LiveCommentController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.removeAtMeMsgOnScroll(true);
    }
}
