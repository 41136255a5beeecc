/*
 * Runs per-frame spring animation. A FrameTicker calls onFrame with the elapsed milliseconds;
 * onFrame advances active springs, drops inactive ones and then notifies each registered
 * FrameListener. The idle flag ties the two together: addCallback starts the ticker only when
 * idle, and onFrame stops it once both the spring set and the listener set are empty. Listeners
 * stay registered across frames until clearCallbacks removes them.
 */
package talvolia;

import android.view.Choreographer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SpringScheduler {
    private final FrameTicker ticker;
    private final CopyOnWriteArraySet springs;
    private final CopyOnWriteArraySet callbacks;
    private boolean idle;

    private SpringScheduler(FrameTicker ticker) {
        new ConcurrentHashMap<>();
        this.springs = new CopyOnWriteArraySet<>();
        this.callbacks = new CopyOnWriteArraySet<>();
        this.idle = true;
        this.ticker = ticker;
        // Links the ticker back to this scheduler so that its frame callbacks reach onFrame.
        ticker.loop = this;
    }

    public static SpringScheduler create() {
        return new SpringScheduler(new ChoreographerTicker(Choreographer.getInstance()));
    }

    public final void addCallback(FrameListener listener) {
        this.callbacks.add(listener);
        if (this.idle) {
            this.idle = false;
            this.ticker.start();
        }

    }

    public final void onFrame(double deltaTime) {
        CopyOnWriteArraySet callbacks = this.callbacks;

        ArrayList finished = null;
        CopyOnWriteArraySet springs = this.springs;
        Iterator springIterator = springs.iterator();
        while(springIterator.hasNext()) {
            Spring spring = (Spring)springIterator.next();
            if (!spring.isActive()) {
                if (finished == null) {
                    finished = new ArrayList();
                }

                finished.add(spring);
            } else {
                // Springs take seconds, so a 16 ms frame advances them by 0.016.
                spring.advance(deltaTime / 1000.0D);
            }
        }

        // Inactive springs are collected during the pass and removed afterwards, so they have left
        // the set before idleness is checked.
        if (finished != null) {
            Iterator finishedIterator = finished.iterator();
            while(finishedIterator.hasNext()) {
                springs.remove((Spring)finishedIterator.next());
            }
        }

        if (springs.isEmpty() && callbacks.isEmpty()) {
            this.idle = true;
        }

        Iterator callbackIterator = callbacks.iterator();

        while(callbackIterator.hasNext()) {
            FrameListener listener = (FrameListener)callbackIterator.next();
            listener.onFrame();
        }

        // Once idle, the ticker stops, and only a later addCallback restarts it.
        if (this.idle) {
            this.ticker.stop();
        }

    }

    /**
     * With all listeners removed, a later frame goes idle as soon as no springs remain.
     */
    public final void clearCallbacks() {
        this.callbacks.clear();
    }
}
