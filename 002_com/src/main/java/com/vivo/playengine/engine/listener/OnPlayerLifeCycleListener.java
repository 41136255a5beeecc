package com.vivo.playengine.engine.listener;

import com.vivo.playengine.model.CatonFrameInfo;
import com.vivo.playengine.model.FirstFrameInfo;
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

    /** A stall (carton) of the played video. */
    void onCarton(CatonFrameInfo catonFrameInfo);

    /** The first frame is drawn. */
    void onFirstFrame(FirstFrameInfo firstFrameInfo);

    /** Whether playback is held back to save data; null when the host has no answer. */
    Boolean isFlowControl();

    /** Whether the model is a live stream played at reduced quality. */
    boolean isDowncastLive(IPlayModel model);
}
