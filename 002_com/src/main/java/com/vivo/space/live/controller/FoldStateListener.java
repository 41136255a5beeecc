/*
 * Declares two callbacks, one for entering fold mode and one for leaving it, implemented by
 * LiveInputPanelManager and PortraitFoldController.
 */
package com.vivo.space.live.controller;

public interface FoldStateListener {
    void onFoldEntered();
    void onFoldExited();
}
