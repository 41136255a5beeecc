package com.vivo.playengine.engine;

/**
 * Base of the player engines. mPlayerWrapper is the player that the engine's listeners are told
 * about: the engine itself unless a wrapping player sets itself in its place.
 */
public abstract class RealPlayer implements IRealPlayer {
    protected IRealPlayer mPlayerWrapper = this;

    public void setPlayerWrapper(IRealPlayer wrapper) {
        mPlayerWrapper = wrapper == null ? this : wrapper;
    }
}
