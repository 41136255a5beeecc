/*
 * Callback with no arguments and no return value, signalling an event.
 */
package com.vivo.branotro;

public interface ResultCallback {
    void onResult();
}
