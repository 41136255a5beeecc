/*
 * Builds a bottom-docked control bar for a SpaceContentVideoView and keeps it in step with
 * playback through a PlayerBridge. Callers call setCompactMode and setPlayer, then attachToParent,
 * which inflates the layout and wires the views in bindViews. show adds the bar to the parent
 * after a short post and starts a self-rescheduling progress message on ControllerHandler. A
 * delayed hide message removes the bar again. Play/pause, fullscreen, share, key, touch and
 * seek-bar events all go through the same player and re-arm the auto-hide timeout, and most of
 * them refresh the button and overlay state.
 */
package com.vivo.space.ui.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.media.SpaceContentVideoView.PlayerBridge;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import app.device.NavigationUtils;
import app.device.NotchUtil;
import app.device.SystemInfoUtils;

/**
 * Playback controls (play/pause, fullscreen, share, seek bar and times) shown over a
 * {@link SpaceContentVideoView}.
 */
public class VideoController extends FrameLayout {

    /**
     * Every use casts this to PlayerBridge. Most paths check it for null first, but bindViews does
     * not, so setPlayer must run before attachToParent.
     */
    private PlayerControl player;
    private Context context;
    private ViewGroup parentView;
    private View rootView;
    /**
     * This is set by show once the bar has been queued for adding to the parent, and cleared by
     * hide. The progress loop keeps running only while it is true.
     */
    private boolean showing;
    /**
     * This is true while the user drags the seek bar. It stops updateProgress and the progress
     * loop from overwriting the thumb position.
     */
    private boolean dragging;
    private SeekBar seekBar;
    private TextView durationText;
    private TextView currentTimeText;
    private TextView pauseButton;
    private ImageView fullscreenButton;
    private ImageView shareButton;
    /**
     * formatTime clears and reuses this buffer, and formatter writes into it. Both are created in
     * bindViews, so formatTime cannot run before the views are bound.
     */
    StringBuilder formatBuilder;
    Formatter formatter;
    /**
     * Message 2 refreshes progress and message 1 hides the bar. See ControllerHandler.
     */
    private Handler handler = new ControllerHandler(this);
    /**
     * bindViews reads this, so it only affects layouts bound after setCompactMode is called.
     */
    private boolean compactMode = false;
    /**
     * When true, show uses the navigation bar space minus 20dp as the bottom margin in portrait.
     * When false, it uses the bar height minus a small dimension.
     */
    private boolean mUseNewNavHeight = false;

    public interface PlayerControl {
    }

    /**
     * Instantiates the Videocontroller
     */
    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LogUtils.info("tclMediaController","tclMediaController");
    }

    /**
     * Instantiates the Videocontroller
     */
    public VideoController(Context context, boolean useNewNavHeight) {
        super(context);
        this.context = context;
        mUseNewNavHeight = useNewNavHeight;
        LogUtils.info("tclMediaController", "tclMediaController");
    }

    /**
     * The handler holds the controller only through a WeakReference, so queued messages do not
     * keep a discarded controller alive.
     */
    private static final class ControllerHandler extends Handler {
        private final WeakReference<VideoController> controllerRef;

        ControllerHandler(VideoController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public final void handleMessage(Message msg) {
            VideoController controller = controllerRef.get();
            // Messages are dropped once the controller has been collected or has no player.
            if (controller == null || controller.player == null) return;
            int position;
            switch (msg.what) {
                // Progress tick. It refreshes the UI, marks the controls visible, and reschedules
                // itself to land on the next whole second of playback. For example, a position of
                // 12345 ms gives a delay of 1000 - 345 = 655 ms.
                case 2:
                    position = controller.updateProgress();
                    if (controller.player != null) {
                        ((PlayerBridge)controller.player).setControllerVisible(true);
                    }
                    // The chain ends once the user starts dragging or the bar is hidden.
                    // onStopTrackingTouch and show start it again.
                    if (!controller.dragging && controller.showing) {
                        msg = obtainMessage(2);
                        sendMessageDelayed(msg, 1000 - (position % 1000));
                    }
                    break;
                // The delayed hide that show schedules with its timeout.
                case 1:
                    controller.hide();
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * The play/pause button toggles playback and restarts the 3-second auto-hide.
     */
    private View.OnClickListener I = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            VideoController.onPlayPauseClicked(VideoController.this);
            VideoController.this.show(3000, false);
        }
    };

    /**
     * The fullscreen button changes the requested screen orientation and restarts the 3-second
     * auto-hide.
     */
    private View.OnClickListener J = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            VideoController.toggleFullscreen(VideoController.this);
            VideoController.this.show(3000, false);
        }
    };

    /**
     * The share button asks the video view to share and leaves the hide timeout as it is.
     */
    private View.OnClickListener K = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            VideoController.shareVideo(VideoController.this);
        }
    };

    private SeekBar.OnSeekBarChangeListener L = new android.widget.SeekBar.OnSeekBarChangeListener() {
        @Override
        public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (VideoController.this.player != null) {
                if (fromUser) {
                    // The seek bar runs from 0 to 1000, so progress is a fraction of the duration
                    // in thousandths. For example, progress 250 of a 120000 ms video seeks to
                    // 30000 ms. The long math keeps large durations from overflowing int.
                    int position = (int)((long)progress * (long)((PlayerBridge)VideoController.this.player).getDurationValue() / 1000L);
                    ((PlayerBridge)VideoController.this.player).seekTo(position);
                    if (VideoController.this.currentTimeText != null) {
                        // During a drag only the current time is rewritten, with a trailing slash,
                        // because updateProgress returns early while dragging.
                        VideoController.this.currentTimeText.setText(VideoController.this.formatTime(position) + "/");
                    }

                }
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the bar up for the whole drag.
            VideoController.this.show(3600000, false);
            VideoController.this.dragging = true;
            // Pending ticks are cancelled so they cannot move the thumb under the user's finger.
            VideoController.this.handler.removeMessages(2);
        }

        @Override
        public final void onStopTrackingTouch(SeekBar bar) {
            // dragging must be cleared before updateProgress, which returns 0 and changes nothing
            // while it is set.
            VideoController.this.dragging = false;
            VideoController.this.updateProgress();
            // Passing true skips updatePlayButton here, so only the fullscreen state is refreshed.
            VideoController.this.show(3000, true);
            // Restarts the progress loop that onStartTrackingTouch stopped.
            VideoController.this.handler.sendEmptyMessage(2);
        }
    };

    private static void onPlayPauseClicked(VideoController controller) {
        controller.togglePlayback();
    }

    private static void shareVideo(VideoController controller) {
        if (controller.player != null) {
            LogUtils.info("tclMediaController","doShare");
            SpaceContentVideoView videoView = ((PlayerBridge) controller.player).getVideoView();
            videoView.share();
        }
    }

    private static void toggleFullscreen(VideoController controller) {
        if (controller.player != null) {
            LogUtils.info("tclMediaController","doToggleFullscreen");
            SpaceContentVideoView videoView = ((PlayerBridge) controller.player).getVideoView();
            try {
                if (videoView.getContext() instanceof Activity) {
                    Activity activity = (Activity) videoView.getContext();
                    // When the view reports fullscreen mode, landscape is requested. Otherwise
                    // portrait is requested. Any exception from this is logged and swallowed.
                    if (videoView.isFullscreenMode()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            } catch (Exception e) {
                LogUtils.error("SpaceContentVideoView", "ex", e);
            }
        }

    }

    private void togglePlayback() {
        if (player != null) {
            if (((PlayerBridge)player).getVideoView().isPlaying()) {
                ((PlayerBridge)player).pausePlayback();
            } else {
                ((PlayerBridge)player).startPlayback();
            }
            // The icon and overlay visibility are refreshed from the new isPlaying state.
            updatePlayButton();
        }
    }

    /**
     * Finds and wires the child views of the inflated layout. It dereferences player without a
     * null check, so a PlayerBridge must already be set.
     */
    private void bindViews(View v) {
        pauseButton = v.findViewById(R.id.playPauseView);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(I);
            // In fullscreen mode the play/pause button is removed from the layout.
            if (((PlayerBridge) player).getVideoView().isFullscreenMode()) {
                pauseButton.setVisibility(GONE);
            }
        }

        fullscreenButton = v.findViewById(R.id.fullscreen);
        shareButton = v.findViewById(R.id.share);

        seekBar = v.findViewById(R.id.mediacontroller_progress);
        LibExtendHelper.setViewNightMode(0, seekBar);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(L);
            // Before the first play the thumb gets the preview drawable, and IQOO model names get
            // the _bg variants.
            if (((PlayerBridge) player).getVideoView().isFirstPlay()) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.play_seek_preview_bg));
                } else {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.play_seek_preview));
                }
            }
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seek_bg_progress));
            } else {
                seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seek_progress));
            }
            // Gives the 0..1000 scale that onProgressChanged and updateProgress convert to and
            // from milliseconds.
            seekBar.setMax(1000);
        }

        durationText = v.findViewById(androidx.media.R.id.time);
        currentTimeText = v.findViewById(R.id.time_current);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        if (fullscreenButton != null) {
            // Before the first play the fullscreen button is shrunk to 1x1 with no padding and
            // gets no click listener. In compact mode the share button is shown at wrap size with
            // padding and a click handler instead.
            if (((PlayerBridge) player).getVideoView().isFirstPlay()) {
                RelativeLayout.LayoutParams lpVisibile = (RelativeLayout.LayoutParams) fullscreenButton.getLayoutParams();
                lpVisibile.width = 1;
                lpVisibile.height = 1;
                fullscreenButton.setPadding(0, 0, 0, 0);
                int paddingRight = 0;
                if (compactMode) {
                    if (shareButton != null && context != null) {
                        Resources resource = context.getResources();
                        RelativeLayout.LayoutParams lpVisibile1 = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                        lpVisibile1.width = LayoutParams.WRAP_CONTENT;
                        lpVisibile1.height = LayoutParams.WRAP_CONTENT;
                        int paddingLeft = resource.getDimensionPixelOffset(R.dimen.aritle_video_share_left);
                        paddingRight = resource.getDimensionPixelOffset(R.dimen.aritle_video_next_right);
                        shareButton.setPadding(paddingLeft, 0, paddingRight, 0);
                        shareButton.setOnClickListener(K);
                    }
                    // In compact mode the share button carries the right padding, so the duration
                    // text gets none.
                    paddingRight = 0;
                } else {
                    paddingRight = getResources().getDimensionPixelOffset(R.dimen.aritle_video_next_right);
                }
                durationText.setPadding(0, 0, paddingRight, 0);
            } else {
                // After the first play the fullscreen button is live and takes focus.
                fullscreenButton.requestFocus();
                fullscreenButton.setOnClickListener(J);
            }
        }

    }

    /**
     * Copies the player position, duration and buffer level to the seek bar and time labels, and
     * returns the position in ms for the tick scheduler. It returns 0 without touching the UI when
     * there is no player or a drag is in progress.
     */
    private int updateProgress() {
        if (player == null || dragging) {
            return 0;
        }
        int position = ((PlayerBridge) player).getCurrentPosition();
        int duration = ((PlayerBridge) player).getDurationValue();
        // snap to the end when less than a second remains
        if (duration - position < 1000) {
            position = duration;
        }

        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                // For example, 30000 ms of a 120000 ms video gives progress 250. A zero or
                // negative duration leaves the primary progress unchanged.
                seekBar.setProgress((int) pos);
            }

            int percent = ((PlayerBridge)player).getBufferPercent();
            // The buffer percent (0..100) is scaled by 10 to fit the 0..1000 range.
            seekBar.setSecondaryProgress(percent * 10);
        }

        if (durationText != null) {
            durationText.setText(formatTime(duration));
        }
        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(position));
        }

        return position;
    }

    /**
     * Formats milliseconds as m:ss with hours only when they are non-zero. For example, 125000
     * gives "02:05" and 3725000 gives "1:02:05". Sub-second remainders are truncated.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The Formatter appends to formatBuilder, so the buffer is cleared first. Otherwise each
        // result would contain all earlier ones.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
        } else {
            return formatter.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
        }
    }

    /**
     * Swaps the fullscreen icon. It nudges the current-time label right when it overlaps a display
     * cutout outside fullscreen, and removes that left margin in fullscreen. It does nothing until
     * the layout is bound and a player is set.
     */
    public final void updateFullscreenButton() {
        if (rootView != null && fullscreenButton != null && player != null) {
            if (!((PlayerBridge)player).getVideoView().isFullscreenMode()) {
                fullscreenButton.setImageResource(R.drawable.play_to_full_screen);
                if (context instanceof Activity) {
                    if (!((PlayerBridge) player).getVideoView().isFullscreenMode()
                            && NotchUtil.overlapsDisplayCutout((Activity) context, currentTimeText)) {
                        // Only the left margin changes, and the other margins are kept from the
                        // current params.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) currentTimeText.getLayoutParams();
                        layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.aritle_video_currenttime_margin_left), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                    }
                }

            } else {
                fullscreenButton.setImageResource(R.drawable.play_exit_full_screen);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) currentTimeText.getLayoutParams();
                layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }

    }

    /**
     * Besides the play/pause icon, this decides whether the video view's error panel and control
     * overlay are shown, and updates its lock icon. It does nothing before attachToParent has set
     * rootView.
     */
    public final void updatePlayButton() {
        if (rootView != null) {
            if (pauseButton != null && player != null) {
                if (((PlayerBridge)player).getVideoView().isPlaying()) {
                    pauseButton.setBackgroundResource(R.drawable.play_pause);
                } else {
                    pauseButton.setBackgroundResource(R.drawable.play_start);
                }

                PlayerBridge player = ((PlayerBridge)this.player);
                boolean isPlaying = player.getVideoView().isPlaying();
                boolean notPlaying = !isPlaying;
                SpaceContentVideoView videoView = ((PlayerBridge)this.player).getVideoView();
                boolean isBannerMode = videoView.isBannerMode();
                // The overlay is shown when playback is paused mid-video (position not 0), the
                // view is not in banner mode, and the resume view is not already visible.
                if (!isBannerMode && !isPlaying && videoView.getCurrentPosition() != 0 && videoView.getResumeView().getVisibility() != View.VISIBLE) {
                    SpaceContentVideoView.getErrorPanel(videoView).setVisibility(View.VISIBLE);
                    videoView.setControlVisibility(View.VISIBLE);
                } else if (SpaceContentVideoView.isTransparentNav(videoView)) {
                    SpaceContentVideoView.getErrorPanel(videoView).setVisibility(View.VISIBLE);
                    videoView.setControlVisibility(View.VISIBLE);
                    videoView.getBottomBar().setVisibility(View.VISIBLE);
                    boolean portrait = videoView.getResources().getConfiguration().orientation == 1;
                    videoView.setChromeVisible(portrait);
                    if (portrait) {
                        videoView.setViewsVisibility(View.VISIBLE);
                    }
                } else {

                    SpaceContentVideoView.getErrorPanel(videoView).setVisibility(View.GONE);
                    videoView.setControlVisibility(View.GONE);
                }

                // The lock icon is passed true whenever playback is not running.
                videoView.updateLockIcon(notPlaying);
            }
        }

    }

    /**
     * Handles hardware keys. Volume keys go to the framework, and media keys, space and the
     * headset hook drive playback. Back and menu hide the bar and are consumed. Any other key
     * re-arms the hide timeout and is dispatched normally. With no player every key is consumed.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (player == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN acts, so key repeats and key-up events do not toggle playback
        // again.
        boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // These keys are handled by the framework
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {

            if (uniqueDown) {
                togglePlayback();
                show(3000, false);
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !((PlayerBridge) player).getVideoView().isPlaying()) {
                ((PlayerBridge) player).startPlayback();
                updatePlayButton();
                show(3000, false);
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && ((PlayerBridge) player).getVideoView().isPlaying()) {
                ((PlayerBridge)player).pausePlayback();
                updatePlayButton();
                show(3000, false);
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
            return true;
        } else {
            // Unhandled keys still count as activity and restart the 3-second timeout before
            // normal dispatch.
            show(3000, false);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Hides the controller.
     */
    public final void hide() {
        // The bar is hidden at once, and removal from the parent follows 50 ms later, matching the
        // delay show uses to add it.
        setVisibility(View.GONE);
        // With no parent the method returns before clearing showing, so the progress loop keeps
        // its current state.
        if (parentView == null) {
            return;
        }

        try {
            parentView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    parentView.removeView(VideoController.this);
                }
            }, 50);

            // Stops the progress loop so it does not mark the controls visible again after hiding.
            handler.removeMessages(2);
            if (player != null) {
                ((PlayerBridge)player).setControllerVisible(false);
            }

        } catch (IllegalArgumentException e) {
            LogUtils.warn("MediaController", "already removed");
        }

        // Cleared after the removal is queued, so a later show queues a fresh addView.
        showing = false;
    }


    @SuppressLint("NewApi")
    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(VideoController.class.getName());
    }

    @SuppressLint("NewApi")
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(VideoController.class.getName());
    }

    /**
     * Binds views only if attachToParent has already inflated the root view. A plain XML inflation
     * without it binds nothing.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (rootView != null) {
            bindViews(rootView);
        }
    }

    /**
     * Consumes every touch so it does not reach views underneath, and keeps the bar up for another
     * 3 seconds.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        show(3000, false);
        return true;
    }

    /**
     * Trackball motion re-arms the timeout but returns false, so the event is not consumed here.
     */
    @Override
    public final boolean onTrackballEvent(MotionEvent event) {
        show(3000, false);
        return false;
    }

    /**
     * 判断控制面板是否显示
     */
    public final boolean isShowing() {
        return showing;
    }

    /**
     * Cancels a pending hide.
     */
    public final void cancelHide() {
        handler.removeMessages(1);
    }

    /**
     * Records the parent used by show and hide, and replaces any previous children with a freshly
     * inflated controller layout. It does not add the controller to the parent; show does that.
     */
    public final void attachToParent(ViewGroup v) {
        parentView = v;
        LayoutParams params =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        removeAllViews();
        View newView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.vivospace_pieces_video_controller, null);
        rootView = newView;
        bindViews(newView);
        addView(newView, params);
    }

    /**
     * The UI refreshes are no-ops until attachToParent has set rootView.
     */
    public final void setPlayer(PlayerControl player) {
        this.player = player;
        updatePlayButton();
        updateFullscreenButton();
    }

    /**
     * Only the play/pause button and seek bar follow the enabled state. The fullscreen and share
     * buttons keep theirs.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * Chooses the pressed or preview thumb drawable, with the _bg variants on IQOO model names, to
     * match the one bindViews sets.
     */
    public final void setThumbPressed(boolean pressed) {
        if (seekBar != null) {
            if (pressed) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.play_seek_pressed_bg));
                } else {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.play_seek_pressed));
                }
            } else {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.play_seek_preview_bg));
                } else {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.play_seek_preview));
                }
            }
        }
    }

    public final void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public final void showWithTimeout() {
        show(3000, false);
    }

    /**
     * Shows the bar and restarts the progress loop. A non-zero timeOutMs replaces any pending
     * hide, while 0 leaves an existing hide in place and schedules none. Passing true for
     * updatePlayButtons skips updatePlayButton.
     */
    public final void show(int timeOutMs, boolean updatePlayButtons) {
        final int contollerHeight = getResources().getDimensionPixelOffset(R.dimen.common_dimens_50dp);
        // The view is added only on the first show after a hide, and only when attachToParent has
        // supplied a parent. Repeated calls just refresh state and timers.
        if (!showing && parentView != null) {
            updateProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            if (parentView instanceof FrameLayout) {
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, contollerHeight );
                layoutParams.gravity = Gravity.BOTTOM;
                // The 50 ms post lines up with the delayed removal in hide.
                parentView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        parentView.addView(VideoController.this, layoutParams);
                    }
                }, 50);

            } else if (parentView instanceof RelativeLayout) {
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, contollerHeight);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // In portrait the bar is lifted above the navigation bar. Landscape keeps a zero
                // bottom margin.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    boolean useNewNavHeight = mUseNewNavHeight;
                    Context context = getContext();
                    int navHeight = useNewNavHeight ? NavigationUtils.getNavigationBarSpace(context) :
                            NavigationUtils.getNavigationBarHeight(context);
                    LogUtils.info("tclMediaController", "navHeight = " + navHeight + " mUseNewNavHeight = " + useNewNavHeight);
                    if (useNewNavHeight) {
                        int controllerHeight = getResources()
                                .getDimensionPixelOffset(R.dimen.common_dimens_20dp);
                        // With the new measurement the margin is the bar space minus 20dp, clamped
                        // at 0. For example, a navigation space of 100 px and 20dp of 60 px gives
                        // 40 px.
                        layoutParams.bottomMargin = Math.max(0, navHeight - controllerHeight);
                    } else {
                        layoutParams.bottomMargin = NavigationUtils.getNavigationBarHeight(getContext()) -
                                getResources().getDimensionPixelOffset(R.dimen.common_dimens_small);
                    }
                }
                parentView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        parentView.addView(VideoController.this, layoutParams);
                    }
                }, 50);

            }
            // This is set before the posted addView runs, so a second show within 50 ms does not
            // queue another add.
            showing = true;
            if (player != null) {
                ((PlayerBridge) player).setControllerVisible(true);
            }
        }

        if (!updatePlayButtons) {
            updatePlayButton();
        }
        updateFullscreenButton();

        // Sends a progress tick each call. The tick reschedules itself while the bar is showing
        // and no drag is active.
        handler.sendEmptyMessage(2);
        Message msg = handler.obtainMessage(1);
        if (timeOutMs != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeOutMs);
        }
        setVisibility(View.VISIBLE);
    }

    public final void requestPlayPause() {
        togglePlayback();
    }
}
