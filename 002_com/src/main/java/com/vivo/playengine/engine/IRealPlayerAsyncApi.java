package com.vivo.playengine.engine;

import com.vivo.playengine.engine.util.rs.Publishable;

import java.util.Map;

/**
 * Player queries that are answered off the calling thread: each returns a Publishable that emits
 * the value once the player has read it.
 */
public interface IRealPlayerAsyncApi {
    Publishable<Map<Integer, String>> getMediaTrackMap(int type);

    Publishable<Integer> getMediaTrackCount(int type);

    Publishable<String> getMediaFormatByIndex(int type, int index);

    Publishable<Integer> getSelectedMediaTrack(int type);

    Publishable<String> getVideoFormat();

    Publishable<String> getAudioFormat();

    Publishable<String> getContainerFormat();

    Publishable<Boolean> isLooping();

    Publishable<Boolean> isPlaying();
}
