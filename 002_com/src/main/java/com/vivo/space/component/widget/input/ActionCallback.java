/*
 * Callback with a single method, called when an action is confirmed.
 */
package com.vivo.space.component.widget.input;

public interface ActionCallback {
    void onConfirmed();
}
