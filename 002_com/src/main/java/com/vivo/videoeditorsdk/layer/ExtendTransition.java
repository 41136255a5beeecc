/*
 * Transition that can be initialised, report its duration, and be released.
 */
package com.vivo.videoeditorsdk.layer;

public interface ExtendTransition extends Transition {
    int init();
    int getDurationMs();
    void release();
}
