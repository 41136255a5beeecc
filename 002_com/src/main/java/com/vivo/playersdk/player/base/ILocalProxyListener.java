package com.vivo.playersdk.player.base;

import com.vivo.playersdk.common.Constants;

/** Told the player's state changes, for the local proxy cache that feeds the player. */
public interface ILocalProxyListener {
    void onStateChanged(Constants.PlayerState state);
}
