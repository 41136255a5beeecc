/*
 * Holds one PlayController reference in a final field that is set once at construction.
 */
package com.vivo.dynamiceffect.playcontroller;

public final class PlayControllerHolder {
    public final PlayController playController;

    public PlayControllerHolder(PlayController playController) {
        this.playController = playController;
    }
}
