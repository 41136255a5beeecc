/*
 * Posted by KeyBoardController2.onKeyboardOpened once the keyboard is up: makes the face panel
 * GONE, clears the panel-allowed flag and restores resize mode.
 */
package com.vivo.space.component.widget.input;

import android.view.View;
import android.view.Window;

public final class HidePanelRunnable implements Runnable {
    final View view;
    final KeyBoardController2 controller;

    @Override
    public final void run() {
        view.setVisibility(8);
        controller.setPanelAllowed(false);

        Window window = controller.getWindow();
        window.setSoftInputMode(16);
    }

    public HidePanelRunnable(View view, KeyBoardController2 controller) {
        this.view = view;
        this.controller = controller;
    }
}
