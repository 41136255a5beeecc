package com.vivo.space.func.share;

/**
 * The screen behind a {@link SharePanel}: told when the panel is to be hidden (a target was picked
 * or the panel was cancelled).
 */
public interface ShareActions {
    void onPanelHide();
}
