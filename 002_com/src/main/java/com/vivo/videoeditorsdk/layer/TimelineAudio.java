package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.videoeditor.MediaFrame;

/**
 * An item of the timeline that gives audio, mixed into the frames the player writes.
 */
public interface TimelineAudio {
    /**
     * Mixes the audio at pts into destFrame; -1 on failure.
     */
    int writeAudioFrame(int pts, MediaFrame destFrame);

    void prepareNextAudioFrame();

    void stopAudio();
}
