package com.vivo.playengine.engine.listener;

import com.vivo.playersdk.player.UnitedPlayer;

/** Takes over seeking from the engine. */
public interface SeekDelegate {
    void handleSeek(UnitedPlayer player, long position);
}
