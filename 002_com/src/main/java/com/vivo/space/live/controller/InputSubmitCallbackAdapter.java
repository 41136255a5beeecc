/*
 * Wraps a SwitchFunction0 as an InputActionCallback, so each onAction call becomes
 * callback.invoke(). LiveInputPanelManager installs one instance as the back-press listener of
 * both input fields.
 */
package com.vivo.space.live.controller;

import com.vivo.space.component.widget.input.InputActionCallback;
import com.vivo.space.forum.utils.SwitchFunction0;

public final class InputSubmitCallbackAdapter implements InputActionCallback {
    final SwitchFunction0 callback;

    InputSubmitCallbackAdapter(SwitchFunction0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAction() {
        callback.invoke();
    }
}
