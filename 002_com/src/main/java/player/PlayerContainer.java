package player;

/**
 * The player a video controller drives: how long the video is, where to seek to and whether it
 * is playing.
 */
public interface PlayerContainer {
    long getDuration();

    void seekTo(long position);

    boolean isPlaying();
}
