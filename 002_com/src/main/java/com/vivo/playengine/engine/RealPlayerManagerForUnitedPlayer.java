package com.vivo.playengine.engine;

import com.vivo.playersdk.player.UnitedPlayer;

/**
 * The steps the play engine posts for a UnitedPlayer it no longer plays on: reset (back to the
 * idle state, ready for a new source) and release (its resources freed).
 */
public final class RealPlayerManagerForUnitedPlayer {
    private RealPlayerManagerForUnitedPlayer() {
    }

    public static void resetPlayer(UnitedPlayer player) {
        if (player != null) {
            player.reset();
        }
    }

    public static void releasePlayer(UnitedPlayer player) {
        if (player != null) {
            player.release();
        }
    }
}
