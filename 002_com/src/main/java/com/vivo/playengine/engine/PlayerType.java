package com.vivo.playengine.engine;

/** Which kind of engine an IRealPlayer is. */
public enum PlayerType {
    UNITED_PLAYER
}
