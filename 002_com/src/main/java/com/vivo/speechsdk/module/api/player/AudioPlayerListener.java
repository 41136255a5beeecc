/*
 * Callbacks from the audio player for stuck, start, resume, pause, completion and error events,
 * plus playProgress, which reports buffer and text ranges and a percent like the fields of
 * AudioFrame.
 */
package com.vivo.speechsdk.module.api.player;

public interface AudioPlayerListener {
    void onStuck();
    void onStart();
    void onResume();
    void onPause();
    void onComplete();
    void onError(int errorCode, String msg);
    void playProgress(int startBufferIndex, int endBufferIndex,
                      int startTextIndex, int endTextIndex,
                      int percent);
}
