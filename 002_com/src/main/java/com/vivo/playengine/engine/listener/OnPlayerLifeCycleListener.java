package com.vivo.playengine.engine.listener;

import com.vivo.playengine.model.IPlayModel;

/** Told each step of a player's life, and asked the play rules of the host. */
public interface OnPlayerLifeCycleListener {
    void onIdle();

    void onPreparing();

    void onPrepared();

    void onStarting(boolean fromUser);

    void onStarted();

    void onPaused();

    void onStopped();

    void onCompleted();

    void onReleased();

    /** Whether playback is held back to save data. */
    boolean isFlowControl();

    /** Whether the model is a live stream played at reduced quality. */
    boolean isDowncastLive(IPlayModel model);
}
