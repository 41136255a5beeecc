/*
 * Two signals from CallPhoneListener: the phone became free, or a call began.
 */
package com.vivo.space.fenlalin.manualcheck;

public interface CallStateCallback {
    void onCallIdle();

    void onCallOffhook();
}
