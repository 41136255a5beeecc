/*
 * Receives the player that failed, plus an ErrorInfo with code, extra and message.
 */
package com.vivo.playengine.engine.listener;

import com.vivo.playengine.engine.IRealPlayer;

/** Told when playback fails. */
public interface OnPlayerErrorListener {
    void onError(IRealPlayer player, ErrorInfo errorInfo);
}
