/*
 * Runnable that, as chosen by type, either runs a task posted to the video engine or starts the
 * looping animator of an actor layout.
 */
package com.vivo.playengine.engine;

import com.vivo.space.live.view.LiveTopLeftActorLayout;

public final class VideoEngineTaskRunnable implements Runnable {
    public final int type;

    public final Object target;

    public VideoEngineTaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // The type selects how the target is handled
        switch (this.type) {
            case 0:
                VivoVideoEngineAsync.runPostedTask((VivoVideoEngineAsync) this.target);
                return;
            // Any type other than 0 starts the loop animator with true.
            default:
                ((LiveTopLeftActorLayout) this.target).performLoopAnimator(true);
                return;
        }
    }
}
