/*
 * A listener for a reset and for an enabled or disabled state change.
 */
package com.vivo.space.service.customservice;

public interface StateListener {
    void onReset();

    void onStateChanged(boolean enabled);
}
