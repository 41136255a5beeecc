/*
 * Click listener that forwards every click to its KeyBoardController's onInputClick; bindInputBar
 * puts it on the face button.
 */
package com.vivo.space.component.widget.input;

import android.view.View;

public final class ControllerClickListener implements View.OnClickListener {
    public final KeyBoardController controller;

    public ControllerClickListener(KeyBoardController keyboardController) {
        this.controller = keyboardController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onInputClick();
    }
}
