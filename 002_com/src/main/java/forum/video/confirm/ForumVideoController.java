/*
 * Control overlay for a forum video player. It reacts to player state codes, play-mode codes and
 * network-type codes by toggling the cover, spinner, start button, error layouts and full-screen
 * controls, and it reports progress and visibility through ControllerCallback. Progress is a 0–100
 * percentage of duration, pushed to the seek bar by updateProgress2 while the timer from
 * startUpdateProgressTimer2 runs. In full screen the controls auto-hide through HideTimer, which
 * each interaction restarts. SeekListener and the click listeners reach back in through the static
 * helpers and accessors, and controlsShown must be kept in step with the views that
 * setControlsShown changes.
 */
package forum.video.confirm;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.ui.FastClickUtils;
import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import app.anim.BackIconResolver;
import video.ui.TimeFormatUtil;
import player.PlayerContainer;
import app.dimen.ResourceUtils;

import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.fragment.VideoDetailActionClickListener;
import com.vivo.space.forum.activity.fragment.VideoDetailClickListener2;
import com.vivo.space.forum.activity.fragment.VideoDetailExitReporter;
import com.vivo.space.forum.activity.fragment.VideoLikeController;
import com.vivo.space.forum.activity.fragment.ViewClickDispatcher;
import com.vivo.space.forum.databinding.SpaceForumVideoDetailControllerLayoutBinding;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.lib.videoplayer.VideoPlayerController;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

public final class ForumVideoController extends VideoPlayerController {
    /**
     * Inflated with this view as parent in the constructor; each child view is reached through it.
     */
    private final SpaceForumVideoDetailControllerLayoutBinding binding;

    /**
     * Optional; each use is null-checked, and onBufferingChanged resumes playback only when it is
     * set.
     */
    private ControllerCallback callback;

    /**
     * Receives onVideoRendered from state code 2.
     */
    private VideoDetailExitReporter completeListener;
    /**
     * Becomes true only right after completeListener is called, and nothing shown clears it.
     */
    private boolean completeReported;
    /**
     * Starts true; onTapped flips it and HideTimer clears it, while setControlsShown itself never
     * touches it.
     */
    private boolean controlsShown;

    private HideTimer hideTimer;
    /**
     * Highest percentage reached so far; updateProgress2 only ever raises it.
     */
    private int maxProgress;

    /**
     * Receives bar visibility and double-tap like events; may be null.
     */
    private VideoLikeController playerListener;
    /**
     * True from the start of a seek drag until two seconds after release; SeekListener reads it to
     * style the thumb.
     */
    private boolean seeking;

    public ForumVideoController(Context context) {
        super(context);
        this.binding = SpaceForumVideoDetailControllerLayoutBinding.inflate(LayoutInflater.from(context), this);
        // Created once; the same instance is cancelled and restarted rather than replaced.
        this.hideTimer = new HideTimer(this);
        this.controlsShown = true;
        this.binding.playInNetErr.setOnClickListener(new ContextRetryClickListener(context, this));
        this.binding.playInLoadFailed.setOnClickListener(new FullScreenClickListener(this));
        this.binding.startIv.setOnClickListener(new ViewClickDispatcher(this, 2));
        int backIconRes = BackIconResolver.getWhiteBackIcon();
        this.binding.backButton.setImageResource(backIconRes);
        this.binding.backButton.setOnClickListener(new VideoDetailActionClickListener(this, 1));
        this.binding.fullScreenBtn.resetState();
        this.binding.fullScreenBtn.setOnClickListener(new VideoDetailClickListener2(this, 1));
        this.binding.progressStart.setOnClickListener(new BackClickListener(this));
        SeekBar seekBar = this.binding.seekInFullScreen;
        seekBar.setOnSeekBarChangeListener(new SeekListener(context, this));
        LibExtendHelper.setViewNightMode(0, seekBar);
        LibExtendHelper.setViewNightMode(0, this.binding.playInNetErr);
        LibExtendHelper.setViewNightMode(0, this.binding.playInLoadFailed);
        // Puts the views into their starting state; player may still be null at this point, which
        // onPrepareView checks for.
        onPrepareView();
    }

    /**
     * Static accessors let SeekListener and the other listeners reach the player and views.
     */
    public static final PlayerContainer getPlayer(ForumVideoController forumVideoController) {
        return forumVideoController.player;
    }

    public static final SpaceForumVideoDetailControllerLayoutBinding getBinding(ForumVideoController forumVideoController) {
        return forumVideoController.binding;
    }

    public final ControllerCallback getCallback() {
        return this.callback;
    }

    public final HideTimer getHideTimer() {
        return this.hideTimer;
    }

    public final int getMaxProgress() {
        return this.maxProgress;
    }

    public final boolean getSeeking() {
        return this.seeking;
    }

    public final void setCallback(ControllerCallback controllerCallback) {
        this.callback = controllerCallback;
    }

    public final ImageView getCoverView() {
        return this.binding.coverImage;
    }

    public final SpaceLinearLayout getBottomBar() {
        return this.binding.fullScreenBtn;
    }

    /**
     * True when either the net-error or the load-failed layout is visible; callers use it so the
     * spinner and start button do not cover an error state.
     */
    private boolean isBottomBarVisible() {
        return this.binding.netErrorLayout.getVisibility() == 0 || this.binding.loadFailedLayout.getVisibility() == 0;
    }

    public final void setSeeking(boolean z) {
        this.seeking = z;
    }

    public final void hideControlsState() {
        this.controlsShown = false;
    }

    public final void setPlayerListener(VideoLikeController videoLikeController) {
        this.playerListener = videoLikeController;
    }

    public final void setCompleteListener(VideoDetailExitReporter videoDetailExitReporter) {
        this.completeListener = videoDetailExitReporter;
    }

    /**
     * Shows or hides the top background and the full-screen controller together, and showing also
     * restarts the hide countdown. Callers update controlsShown themselves.
     */
    public final void setControlsShown(boolean z) {
        if (z) {
            this.binding.topBg.setVisibility(0);
            this.binding.fullScreenController.setVisibility(0);
            restartHideTimer();
        } else {
            this.binding.topBg.setVisibility(8);
            this.binding.fullScreenController.setVisibility(8);
        }
    }

    /**
     * Cancelling first stops a running countdown from also finishing, so the controls hide three
     * seconds after the latest call.
     */
    public final void restartHideTimer() {
        this.hideTimer.cancel();
        this.hideTimer.start();
    }

    /**
     * Error state: hides the start button and spinner, shows the net-error layout when
     * getNetworkType() returns -1 or the load-failed layout otherwise, sets the start icon and
     * pauses the player.
     */
    private void resetToStartState() {
        this.binding.startIv.setVisibility(8);
        this.binding.loading.setVisibility(8);
        if (getNetworkType() != -1) {
            this.binding.loadFailedLayout.setVisibility(0);
            this.binding.netErrorLayout.setVisibility(8);
        } else {
            this.binding.loadFailedLayout.setVisibility(8);
            this.binding.netErrorLayout.setVisibility(0);
        }
        this.binding.progressStart.setImageResource(R.drawable.space_forum_video_detail_start_icon);
        this.player.pause3();
    }

    @Override
    protected void updateProgress2() {
        long duration = this.player.getDuration();
        long currentPosition = this.player.getCurrentPosition2();
        // Skips ticks that have no duration yet or a position past the end.
        if (duration == 0 || currentPosition > duration) {
            return;
        }
        // Within 100 ms of the end the position snaps to the duration, so the bar reaches 100 and
        // both times show the full length.
        if (duration - currentPosition < 100) {
            currentPosition = duration;
        }
        // Example: 45000 ms of 60000 ms gives (int)(45000 * 100.0f / 60000) = 75.
        int progress = (int) (currentPosition * 100.0f / duration);
        if (progress >= this.maxProgress) {
            this.maxProgress = progress;
        }
        this.binding.seekInFullScreen.setProgress(progress);
        this.binding.position.setText(TimeFormatUtil.formatDuration(currentPosition));
        this.binding.duration.setText(TimeFormatUtil.formatDuration(duration));
        ControllerCallback controllerCallback = this.callback;
        if (controllerCallback != null) {
            // Reports remaining, current and total ms; for the example above that is 15000, 45000
            // and 60000.
            controllerCallback.onProgressUpdate(duration - currentPosition, currentPosition, duration);
        }
    }

    /**
     * Gesture-end hooks are left empty, so brightness and volume gestures end with no extra UI
     * here.
     */
    @Override
    protected void onBrightnessGestureEnd() {
    }

    @Override
    protected void onVolumeGestureEnd() {
    }

    /**
     * Codes 1 and 3 go straight to resume, 2 and 4 first send onPlayerStopped and then resume, and
     * any other code except -1 returns untouched; -1 takes the branch below.
     */
    @Override
    public void onBufferingChanged(int net) {
        if (net != -1) {
            if (net != 1 && net != 3) {
                if (net != 2 && net != 4) {
                    return;
                }
                ControllerCallback controllerCallback = this.callback;
                if (controllerCallback != null) {
                    controllerCallback.onPlayerStopped();
                }
            }
            // Playback resumes only when a callback is attached, but both error layouts are hidden
            // either way.
            if (this.callback != null) {
                this.player.continuePlaying();
            }
            this.binding.netErrorLayout.setVisibility(8);
            this.binding.loadFailedLayout.setVisibility(8);
            return;
        }
        // No network: keep playing what is buffered, otherwise show the error state
        if (this.player.isPlaying()) {
            ForumExtend.showToast(null, ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_un_connect));
        } else {
            resetToStartState();
        }
    }

    @Override
    public void onPlayStateChanged2(int playMode) {
        // Margins are rebound on every mode change, as they are on configuration change, before
        // any per-mode work.
        bindMarginAdjust(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp15, getContext()), this.binding.backButton);
        addLeftMarginListener(this.binding.progressStart, this.binding.fullScreenController, 0);
        switch (playMode) {
            case 10:
                // Mode 10: the countdown is stopped and the controls hidden, the bar shown, system
                // UI flags cleared and status bar immersion turned off.
                this.hideTimer.cancel();
                setControlsShown(false);
                VideoLikeController videoLikeController = this.playerListener;
                if (videoLikeController != null) {
                    videoLikeController.setBarVisible(true);
                }
                ControllerCallback controllerCallback = this.callback;
                if (controllerCallback != null) {
                    controllerCallback.onControlsVisibilityChanged(true);
                }
                // The controller must be built with an Activity context or this cast throws; the
                // null check only covers a null context.
                Activity activity = (Activity) getContext();
                if (activity != null) {
                    Window window = activity.getWindow();
                    View decorView;
                    if (window == null) {
                        decorView = null;
                    } else {
                        decorView = window.getDecorView();
                    }
                    if (decorView != null) {
                        // 0 clears all system UI visibility flags on the decor view.
                        decorView.setSystemUiVisibility(0);
                    }
                }
                int defaultInt = ForumExtend.DEFAULT_INT;
                StatusBarUtils.setImmersionStatusBar2(activity, false);
                // Progress keeps ticking only while the player is playing or buffering.
                if (this.player.isPlaying() || this.player.isBuffering()) {
                    startUpdateProgressTimer2();
                }
                // An error layout on screen leaves the start button as it is.
                if (isBottomBarVisible()) {
                    return;
                }
                // The start button shows only when the player is not playing, not buffering, and
                // not preparing with the spinner up.
                if (this.player.isPlaying() || this.player.isBuffering() || (this.player.isPreparing() && this.binding.loading.getVisibility() == 0)) {
                    this.binding.startIv.setVisibility(8);
                    return;
                } else {
                    this.binding.startIv.setVisibility(0);
                    return;
                }
            case 11:
                // Mode 11: controls shown with a fresh countdown, start button and bar hidden, and
                // the system UI set full screen.
                setControlsShown(true);
                this.binding.startIv.setVisibility(8);
                VideoLikeController videoLikeController2 = this.playerListener;
                if (videoLikeController2 != null) {
                    videoLikeController2.setBarVisible(false);
                }
                ControllerCallback controllerCallback2 = this.callback;
                if (controllerCallback2 != null) {
                    controllerCallback2.onControlsVisibilityChanged(false);
                }
                NavigationUtils.setSystemUiFullScreen((Activity) getContext(), true);
                // The bottom button shows the pause icon while the player is active and the start
                // icon otherwise.
                if (this.player.isPlaying() || this.player.isBuffering()) {
                    startUpdateProgressTimer2();
                    this.binding.progressStart.setImageResource(R.drawable.space_forum_video_web_pause_bg);
                    return;
                }
                this.binding.progressStart.setImageResource(R.drawable.space_forum_video_detail_start_icon);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onScreenModeChanged(int playState) {
        LogUtils.verbose("ForumVideoListController", "onPlayStateChanged playState:" + playState + " controller hashCode:" + hashCode());
        // -1 resets to the error state and stops progress; 1 shows the spinner unless an error
        // layout is up; 2 hides the spinner and may send the render report; 3 starts playback UI;
        // 4 shows the start icon; 5 and 6 behave like 1 after a network check; 7 stops progress; 0
        // and others do nothing.
        switch (playState) {
            case -1:
                resetToStartState();
                cancelUpdateProgressTimer2();
                break;
            case 0:
            default:
                return;
            case 1:
                this.binding.startIv.setVisibility(8);
                if (isBottomBarVisible()) {
                    return;
                }
                this.binding.loading.setVisibility(0);
                return;
            // The rendered report is sent at most once per controller. The flag is set only when a
            // listener exists, so a listener attached later still gets the report.
            case 2:
                this.binding.loading.setVisibility(8);
                if (!this.completeReported) {
                    VideoDetailExitReporter videoDetailExitReporter = this.completeListener;
                    if (videoDetailExitReporter != null) {
                        videoDetailExitReporter.onVideoRendered();
                        this.completeReported = true;
                    }
                }
                break;
            case 3:
                // Code 3 unmutes, hides the start button, cover, error layouts and spinner, sets
                // the pause icon and starts progress ticks.
                this.player.unmute();
                this.binding.startIv.setVisibility(8);
                // 4 is INVISIBLE, so the cover keeps its layout space while hidden.
                this.binding.coverImage.setVisibility(4);
                this.binding.loadFailedLayout.setVisibility(8);
                this.binding.netErrorLayout.setVisibility(8);
                this.binding.loading.setVisibility(8);
                this.binding.progressStart.setImageResource(R.drawable.space_forum_video_web_pause_bg);
                startUpdateProgressTimer2();
                break;
            case 4:
                // With network type -1, codes 4, 5 and 6 fall back to the error state instead of
                // their own handling.
                if (getNetworkType() == -1) {
                    resetToStartState();
                    return;
                }
                this.binding.loading.setVisibility(8);
                this.binding.progressStart.setImageResource(R.drawable.space_forum_video_detail_start_icon);
                isBottomBarVisible();
                return;
            case 5:
                if (getNetworkType() == -1) {
                    resetToStartState();
                    return;
                }
                this.binding.startIv.setVisibility(8);
                if (isBottomBarVisible()) {
                    return;
                }
                this.binding.loading.setVisibility(0);
                return;
            case 6:
                if (getNetworkType() == -1) {
                    resetToStartState();
                    return;
                }
                this.binding.startIv.setVisibility(8);
                if (isBottomBarVisible()) {
                    return;
                }
                this.binding.loading.setVisibility(0);
                return;
            case 7:
                cancelUpdateProgressTimer2();
                break;
        }
    }

    /**
     * In full screen a tap toggles the controls; in normal mode it pauses when the state code is 3
     * and otherwise resumes and re-applies the network handling. Taps in any other mode do
     * nothing.
     */
    @Override
    protected void onTapped() {
        if (this.player.isFullScreen()) {
            // The views are set from the negated flag before the flag flips, so both end up in the
            // same state.
            setControlsShown(!this.controlsShown);
            this.controlsShown = !this.controlsShown;
        } else if (this.player.isNormalMode()) {
            if (this.player.getCurrentState() == 3) {
                this.player.pause3();
                this.binding.startIv.setVisibility(0);
            } else {
                this.player.continuePlaying();
                onBufferingChanged(getNetworkType());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 24 and 25 are KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN; the key still goes on to the
        // base class afterwards.
        if (keyCode == 24 || keyCode == 25) {
            this.player.unmute();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A quick second tap in normal mode is passed on with its position
        if (event != null && event.getAction() == 1 && this.player.isNormalMode()) {
            // When the check fails the touch goes on to the base handler; when it passes the touch
            // is consumed here and its x and y are forwarded.
            if (!FastClickUtils.isFastClickByKey(600L, "doubleClick")) {
                return super.onTouch(view, event);
            }
            VideoLikeController videoLikeController = this.playerListener;
            if (videoLikeController != null) {
                videoLikeController.dispatchLikeEvent(event.getX(), event.getY());
            }
            return true;
        }
        return super.onTouch(view, event);
    }

    /**
     * Resets the overlay for a new or restarted video: a full-screen player gets controls shown
     * and the bar hidden, any other gets controls hidden and the bar shown; then the cover shows,
     * error and loading views hide and progress ticks stop.
     */
    @Override
    protected void onPrepareView() {
        VideoPlayer videoPlayer = this.player;
        // player can be null during construction, which sends this call to the non-full-screen
        // branch.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            setControlsShown(true);
            this.binding.startIv.setVisibility(8);
            VideoLikeController videoLikeController = this.playerListener;
            if (videoLikeController != null) {
                videoLikeController.setBarVisible(false);
            }
            ControllerCallback controllerCallback = this.callback;
            if (controllerCallback != null) {
                controllerCallback.onControlsVisibilityChanged(false);
            }
        } else {
            this.hideTimer.cancel();
            setControlsShown(false);
            VideoLikeController videoLikeController2 = this.playerListener;
            if (videoLikeController2 != null) {
                videoLikeController2.setBarVisible(true);
            }
            ControllerCallback controllerCallback2 = this.callback;
            if (controllerCallback2 != null) {
                controllerCallback2.onControlsVisibilityChanged(true);
            }
        }
        this.binding.coverImage.setVisibility(0);
        this.binding.netErrorLayout.setVisibility(8);
        this.binding.loadFailedLayout.setVisibility(8);
        this.binding.loading.setVisibility(8);
        cancelUpdateProgressTimer2();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bindMarginAdjust(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp15, getContext()), this.binding.backButton);
        addLeftMarginListener(this.binding.progressStart, this.binding.fullScreenController, 0);
        // Any screen type other than S_SCREEN leaves full screen.
        if (ForumScreenHelper.getCurrentScreenType(newConfig, getContext()) != ForumScreenHelper.ScreenType.S_SCREEN) {
            this.player.exitFullScreen();
        }
    }

    /**
     * Start-button path: the spinner shows before the network check, then either the error state
     * (which hides it again) or resume.
     */
    public static final void handlePlayClick(ForumVideoController forumVideoController) {
        forumVideoController.binding.startIv.setVisibility(8);
        forumVideoController.binding.loading.setVisibility(0);
        if (forumVideoController.getNetworkType() == -1) {
            forumVideoController.resetToStartState();
        } else {
            forumVideoController.player.continuePlaying();
        }
    }

    /**
     * Only leaves full screen; playback state is not touched here.
     */
    public static final void pausePlayer(ForumVideoController forumVideoController) {
        forumVideoController.player.exitFullScreen();
    }

    public static final void resumePlayer(ForumVideoController forumVideoController) {
        forumVideoController.player.enterFullScreen();
    }

    /**
     * After player.restart(), onPrepareView brings back the cover and stops the progress timer.
     */
    public static final void restartPlayer(ForumVideoController forumVideoController) {
        forumVideoController.player.restart();
        forumVideoController.onPrepareView();
    }

    /**
     * Each call restarts the hide countdown. With network -1 it resets to the error state;
     * playing, buffering or preparing pauses; idle, paused, buffering-paused, completed or error
     * resumes and re-applies network handling; any other state does nothing.
     */
    public static final void onCenterTapped(ForumVideoController forumVideoController) {
        forumVideoController.restartHideTimer();
        int netWorkState = forumVideoController.getNetworkType();
        if (netWorkState == -1) {
            forumVideoController.resetToStartState();
            return;
        }
        if (forumVideoController.player.isPlaying() || forumVideoController.player.isBuffering() || forumVideoController.player.isPreparing()) {
            forumVideoController.player.pause3();
            return;
        }
        if (forumVideoController.player.isIdle() || forumVideoController.player.isPaused() || forumVideoController.player.isBufferingPaused() || forumVideoController.player.isCompleted() || forumVideoController.player.isError()) {
            forumVideoController.player.continuePlaying();
            forumVideoController.onBufferingChanged(netWorkState);
        }
    }

    /**
     * Used by SeekListener so timer ticks stop moving the bar during a drag.
     */
    public static final void refreshState(ForumVideoController forumVideoController) {
        forumVideoController.cancelUpdateProgressTimer2();
    }

    /**
     * Used by SeekListener to restart timer ticks once the seek has been issued.
     */
    public static final void refreshOnSeek(ForumVideoController forumVideoController) {
        forumVideoController.startUpdateProgressTimer2();
    }
}
