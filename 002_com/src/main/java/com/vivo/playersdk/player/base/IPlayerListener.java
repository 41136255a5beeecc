package com.vivo.playersdk.player.base;

import com.vivo.playersdk.common.Constants;

import java.util.Map;

/** Told a player's state changes and what goes on while it plays; a listener takes the events it needs. */
public interface IPlayerListener {
    void onStateChanged(Constants.PlayerState state);

    default void onCmd(Constants.PlayCMD cmd) {
    }

    default void onTrackChanged(int type) {
    }

    default void onReleased() {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onBufferingUpdate(int percent) {
    }

    default void onBufferingSpeedUpdate(long speed) {
    }

    default void onError(int errorCode, String errorMsg) {
    }

    /** An error with the kernel's extra details about it. */
    default void onError(int errorCode, String errorMsg, Map<String, Object> extra) {
    }
}
