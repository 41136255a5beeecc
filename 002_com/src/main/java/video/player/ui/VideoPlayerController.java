/*
 * Video player controller whose only active hook is onScreenModeChanged. It forwards screen mode 2
 * to onPlayRequested and mode 7 to onFullScreenToggled on the activity given to setActivity; every
 * other overridden callback does nothing.
 */
package video.player.ui;

import android.content.Context;

import com.vivo.space.ui.base.AppBaseActivity;

public final class VideoPlayerController extends com.vivo.space.lib.videoplayer.VideoPlayerController {
    private AppBaseActivity activity;

    public VideoPlayerController(Context context) {
        super(context);
    }

    @Override
    protected final void onBrightnessGestureEnd() {
    }

    @Override
    public final void onBufferingChanged(int bufferingPercentage) {
    }

    @Override
    public final void onPlayStateChanged2(int playerState) {
    }

    @Override
    protected final void onPrepareView() {
    }

    @Override
    protected final void onScreenModeChanged(int screenMode) {
        if (screenMode == 2) {
            AppBaseActivity activity = this.activity;
            // Without an earlier setActivity call the field is null and the mode change is
            // ignored.
            if (activity != null) {
                ((PlayerActivityCallback) activity).onPlayRequested();
            }
        } else if (screenMode == 7) {
            AppBaseActivity activity2 = this.activity;
            if (activity2 != null) {
                ((PlayerActivityCallback) activity2).onFullScreenToggled();
            }
        }
    }

    @Override
    protected final void onTapped() {
    }

    @Override
    protected final void onVolumeGestureEnd() {
    }

    @Override
    protected final void updateProgress2() {
    }

    public final void setActivity(PlayerActivityCallback activityCallback) {
        // The callback is stored as an AppBaseActivity, so it must be one, or this cast throws
        // ClassCastException.
        this.activity = (AppBaseActivity) activityCallback;
    }

    public interface PlayerActivityCallback {
        void onFullScreenToggled();

        void onPlayRequested();
    }
}
