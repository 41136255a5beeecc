package com.vivo.space.live.view;

public final class ActorLayoutToggleTask implements Runnable {
    public final LiveTopLeftActorLayout layout;
    public final boolean show;

    public ActorLayoutToggleTask(LiveTopLeftActorLayout layout, boolean show) {
        this.layout = layout;
        this.show = show;
    }

    @Override
    public final void run() {
        // Passes the negation of show, so show = true calls performLoopAnimator(false).
        layout.performLoopAnimator(!show);
    }
}
