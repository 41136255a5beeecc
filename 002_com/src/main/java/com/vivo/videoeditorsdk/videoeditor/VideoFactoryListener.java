package com.vivo.videoeditorsdk.videoeditor;

import com.vivo.videoeditorsdk.stream.movie.FocusPoint;

import java.util.LinkedList;

/**
 * Events of a VideoFactory: preview playback, seeking, export progress and result, and state
 * changes. Content, effect-update and camera-state events are optional for a listener.
 */
public interface VideoFactoryListener {
    void onStateChange(int oldState, int newState);

    void onPlayStart();

    void onPlayEnd();

    void onPlayFail(int errorCode, int clipId);

    void onTimeChange(int currentTimeMs);

    void onSetTimeDone(int seekTargetMs);

    void onFirstFrameShown();

    void onEncodingProgress(int progress, int total);

    void onEncodingDone(boolean isErrorOrCancel, int result);

    void onCheckDirectExport(int value);

    void onMovieFocusPointChanged(int selectedCount, LinkedList<FocusPoint> focusPoints);

    default void onContentChanged() {
    }

    default void onUpdateEffectDone() {
    }

    default void onCameraStateChanged(int state) {
    }
}
