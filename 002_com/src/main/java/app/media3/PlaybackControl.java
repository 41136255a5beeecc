/*
 * Declares a playback-control contract with no implementation: boolean state queries, getters for
 * duration, title and an extras map, and commands that start, stop, reset, release or configure
 * playback.
 */
package app.media3;

import java.util.Map;

public interface PlaybackControl extends Cloneable {
    boolean isMuted();

    long getDuration();

    Map<String, Object> getExtras();

    String getTitle();

    boolean isBuffering();

    boolean isCompleted();

    boolean isError();

    boolean isPaused();

    boolean isPlaying();

    boolean isPrepared();

    void release();

    void reset();

    void setAutoPlay(boolean enabled);

    void setLooping(boolean enabled);

    void setMuted(boolean muted);

    void setPosition(long position);

    void start();

    void stop();
}
