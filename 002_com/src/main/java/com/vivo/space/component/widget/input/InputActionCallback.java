/*
 * A no-argument callback whose implementers react through onAction and return nothing.
 */
package com.vivo.space.component.widget.input;

public interface InputActionCallback {
    void onAction();
}
