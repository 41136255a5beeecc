/*
 * Declares one no-argument callback, onComplete, which implementers run when they are notified.
 */
package com.vivo.space.live.utils;

public interface LiveCallback {
    void onComplete();
}
