/*
 * Callbacks that a host activity can implement. KeyBoardController checks for them and calls
 * onPanelRequested before it opens the panel.
 */
package com.vivo.space.component.widget.input;

public interface KeyBoardCallback {
    void onPanelDismissed();

    void onPanelRequested();

    void onTextSubmitted(String str);
}
