/*
 * Lets a host hear about player stops, progress ticks and controls-visibility changes from the
 * video controller.
 */
package forum.video.confirm;

public interface ControllerCallback {
    void onPlayerStopped();

    void onProgressUpdate(long remaining, long currentPos, long duration);

    void onControlsVisibilityChanged(boolean visible);
}
