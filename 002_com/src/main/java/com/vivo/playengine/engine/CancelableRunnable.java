package com.vivo.playengine.engine;

/**
 * A step the engine queues on its async handler. Cancelling drops the queued message, so a step
 * holding nothing needs no more; one that holds resources frees them in cancel.
 */
public interface CancelableRunnable extends Runnable {
    default void cancel() {
    }
}
