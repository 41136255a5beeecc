package com.vivo.videoeditorsdk.videoeditor;

/**
 * The clock playback is synchronised to, in ms of media time.
 */
public interface TimeSource {
    /** Media time pts starts now. */
    void rebase(int pts);

    int pause();

    int resume();

    int getCurrentTimeMs();
}
