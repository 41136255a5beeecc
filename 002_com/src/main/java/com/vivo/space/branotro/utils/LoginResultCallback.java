/*
 * Lets a caller be told when a login flow has finished.
 */
package com.vivo.space.branotro.utils;

public interface LoginResultCallback {
    void onLoginFinished();
}
