package com.vivo.videoeditorsdk.videoeditor;

import com.vivo.videoeditorsdk.stream.movie.FocusPoint;

import java.util.LinkedList;

/**
 * Events of a VideoFactory: preview playback, seeking, export progress and result, and state
 * changes, thumbnail caching and fast preview. Content, effect-update and camera-state events are
 * optional for a listener.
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

    /** A seek started (true) or ended (false). */
    void onSeekStateChanged(boolean processing);

    void onSetTimeFail(int seekTargetMs);

    /** A seek was dropped because a newer one replaced it. */
    void onSetTimeIgnored();

    /** The audio peak levels of the preview's left and right channel. */
    void onPreviewPeakMeter(int left, int right);

    void onFastPreviewStartDone(int pts, int outWidth, int outHeight);

    void onFastPreviewTimeDone(int pts);

    void onFastPreviewStopDone(int pts);

    /** Progress of caching the progress bar's thumbnails: caching of done. */
    void onProgressThumbnailCaching(int caching, int done);

    /** The clips' media information has been read. */
    void onClipInfoDone();

    default void onContentChanged() {
    }

    default void onUpdateEffectDone() {
    }

    default void onCameraStateChanged(int state) {
    }
}
