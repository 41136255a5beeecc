/*
 * Runnable that starts the frame processor's finish animation with a FinishCallback. That callback
 * reads this task's owner and frame when the animation ends.
 */
package app.velnedex;

import app.drarezo.FrameEvent;

final class DelayedFinishTask implements Runnable {

    final FaceCheckFragment owner;
    final FrameEvent frame;

    DelayedFinishTask(FaceCheckFragment owner, FrameEvent frame) {
        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public final void run() {
        owner.frameProcessor.getFinishAnimation().start(new FinishCallback(this));
    }
}
