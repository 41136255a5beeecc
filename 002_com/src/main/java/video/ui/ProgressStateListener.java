package video.ui;

/**
 * What the seek frame of the video progress view holds to reach the progress view it routes its
 * touches to; the holder adds no callbacks of its own.
 */
public interface ProgressStateListener {
}
