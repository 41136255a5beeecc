package com.vivo.playengine.engine.listener;

import com.vivo.playengine.engine.IRealPlayer;

/** Told the player's info events (what, extra). */
public interface OnPlayerInfoListener {
    void onInfo(IRealPlayer player, int what, int extra);
}
