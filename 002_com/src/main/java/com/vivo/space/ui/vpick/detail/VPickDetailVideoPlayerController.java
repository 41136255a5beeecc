/*
 * Drives the overlay drawn over a VideoPlayer on the VPick detail page: it inflates a controller
 * layout, binds its bars, buttons and panels, and routes the clicks and seek-bar events it listens
 * to onto the player. The base controller reports numeric values through onOrientationChanged,
 * onPlayStateChanged2 and onNetworkChanged, and these callbacks rewrite view visibility and
 * timers, sometimes also pausing or restarting the player. Shared flags link them. mFullscreen
 * decides whether the lock button and system bars are touched, mAutoShowOrHide routes play actions
 * to the no-network panel, and mIsShowing records whether the controls are up so a tap can flip
 * them. Page callbacks go through mActionListener cast to VPickDetailActivity, so
 * setActionListener must receive that activity before playback starts.
 */
package com.vivo.space.ui.vpick.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.videoplayer.AbstractVideoPlayerController;
import com.vivo.space.component.videoplayer.IVideoPlayer;
import com.vivo.space.component.videoplayer.VideoPlayer;
import com.vivo.space.component.videoplayer.VideoPlayerUtils;
import com.vivo.space.core.utils.SettingsJumpUtils;
import com.vivo.space.core.utils.network.NetworkHelper;
import com.vivo.space.jump.JumpUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.config.ConfigManager;
import com.vivo.space.lib.config.UrlManager;
import com.vivo.space.lib.utils.LogUtil2;
import com.vivo.space.lib.utils.display.DisplayUtils;
import com.vivo.space.lib.widget.VToast;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放控制器
 */
public class VPickDetailVideoPlayerController extends AbstractVideoPlayerController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "VivoSpaceNormalVideoPlayerController";

    /**
     * Kept from the constructor and cast to Activity for system-UI changes, and also used to
     * register the battery receiver, so the controller must be built with an Activity context.
     */
    private Context mContext;

    private VideoActionListener mActionListener;

    private ImageView mCoverImage;

    /**
     * Records whether the control bars were last set shown; setControlsVisible and
     * setControlsShown write it and onSingleTap passes its inverse, so a tap flips the current
     * state.
     */
    private boolean mIsShowing = false;
    private TextView mPlayTextButton;
    private ImageView mPlayButton;
    private ImageView mBackButton;
    private TextView mPositionText;
    private TextView mDurationText;
    private SeekBar mSeekBar;
    private ImageView mRotateButton;
    private LinearLayout mLoadingLayout;
    private TextView mLoadingText;
    private LinearLayout mForwardLayout;
    private TextView mForwardTimeText;
    private ProgressBar mForwardProgress;
    private LinearLayout mBrightnessLayout;
    private ProgressBar mBrightnessProgress;
    private LinearLayout mVolumeLayout;
    private ProgressBar mVolumeProgress;
    private RelativeLayout mTopLayout;
    private LinearLayout mControlLayout;
    private LinearLayout mNetWorkLayout;

    /**
     * Set true only by onNetworkChanged(11) and false only by onNetworkChanged(10); while true,
     * showing or hiding the controls also toggles the lock button and the system bars.
     */
    private boolean mFullscreen = false;

    /**
     * One-shot 3-second countdown that hides the controls; created lazily in startHideTimer and
     * then reused.
     */
    private CountDownTimer mHideControlsTimer;
    /**
     * Repeating timer and task scheduled when onNetworkChanged gets 11 and discarded by
     * cancelProgressTimer.
     */
    private Timer mProgressTimer;
    private TimerTask mProgressTimerTask;

    /**
     * Pixel offsets read from dimension resources in the constructor and handed to
     * attachMarginListener on each configuration change.
     */
    private int mCoverImageOffset;
    private int mIconPadding;

    private ImageView mLockButton;
    private ImageView mExitButton;
    private View mMaskView;
    private RelativeLayout mMobileDataPanel;
    private TextView mOpenSettingsText;
    private RelativeLayout mNoNetWorkPanel;
    private ImageView mMobileIcon;
    private ImageView mNetStatusIcon;
    private RelativeLayout mPlayErrorPanel;
    private ImageView mPauseIcon;
    private ImageView mBackIcon;
    private ImageView mCloseIcon;
    private TextView mMobileContinueText;
    private TextView mPlayContinueText;
    private RelativeLayout mLockLayout;
    private TextView mShareText, mTitleText, mContinueText;
    private TextView mFullscreenText;
    private RelativeLayout mReplayPanel;
    /**
     * Written by setNeedAutoResume; when true, the next network state 2 or 4 restarts the player
     * instead of pausing behind a panel, and the flag is then cleared so it acts only once.
     */
    private boolean mIsNeedAuto = false;
    /**
     * Cleared only by network state -1 while the player is playing; set again by states 1 and 3,
     * and by 2 and 4 when no auto resume is pending. While false, the play button,
     * togglePlayPause, the replay text and states -1, 5 and 6 show the no-network panel instead of
     * acting.
     */
    private boolean mAutoShowOrHide = true;
    private LinearLayout mTopRightLayout;
    private ImageView mBatteryIcon;
    /**
     * Keeps batteryReceiver registered at most once and unregistered only when registered;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean mRegisteredBatteryReceiver = false;
    TextView mTimeText3;

    private ImageView mCloseButton;

    /**
     * Inflates the controller layout into this view, looks up the child views by id, and makes
     * this object the click and seek-bar change listener for the interactive ones.
     */
    public VPickDetailVideoPlayerController(Context context) {
        super(context);

        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.space_lib_ui_normal_vpick_questionnaire_video_controller, this, true);
        mCoverImage = (ImageView) findViewById(R.id.image);
        mCloseButton = (ImageView) findViewById(R.id.close_button);
        mCloseButton.setOnClickListener(this);
        mTopLayout = (RelativeLayout) findViewById(R.id.top);
        mBackButton = (ImageView) findViewById(R.id.back_button);
        mTopRightLayout = (LinearLayout) findViewById(R.id.top_right_layout);
        mBatteryIcon = (ImageView) findViewById(R.id.battery_icon);
        mTimeText3 = (TextView) findViewById(R.id.time);
        mControlLayout = (LinearLayout) findViewById(R.id.bottom);
        mPlayButton = (ImageView) findViewById(R.id.start_play);
        mPositionText = (TextView) findViewById(R.id.position);
        mDurationText = (TextView) findViewById(R.id.duration);
        mSeekBar = (SeekBar) findViewById(R.id.seek);
        mRotateButton = (ImageView) findViewById(R.id.rotate_button);
        mLoadingLayout = (LinearLayout) findViewById(R.id.loading);
        mLoadingText = (TextView) findViewById(R.id.loading_text);
        mForwardLayout = (LinearLayout) findViewById(R.id.forward);
        mForwardTimeText = (TextView) findViewById(R.id.forward_time);
        mForwardProgress = (ProgressBar) findViewById(R.id.forward_progress);
        mBrightnessLayout = (LinearLayout) findViewById(R.id.brightness);
        mBrightnessProgress = (ProgressBar) findViewById(R.id.brightness_progress);
        mVolumeLayout = (LinearLayout) findViewById(R.id.volume);
        mVolumeProgress = (ProgressBar) findViewById(R.id.volume_progress);
        mNetWorkLayout = (LinearLayout) findViewById(R.id.net_work_layout);
        mPlayTextButton = (TextView) findViewById(R.id.play_text_button);
        mLockButton = (ImageView) findViewById(R.id.lock_button);
        mLockLayout = (RelativeLayout) findViewById(R.id.lock_layout);
        mMaskView = findViewById(R.id.mask_view);
        mExitButton = (ImageView) findViewById(R.id.exit_button);
        mMobileDataPanel = (RelativeLayout) findViewById(R.id.mobile_data_panel);
        mMobileIcon = (ImageView) findViewById(R.id.mobile_icon);
        mNetStatusIcon = (ImageView) findViewById(R.id.net_status_icon);
        mOpenSettingsText = (TextView) findViewById(R.id.open_settings_text);
        mNoNetWorkPanel = (RelativeLayout) findViewById(R.id.no_net_work_panel);
        mPlayErrorPanel = (RelativeLayout) findViewById(R.id.play_error_panel);
        mPauseIcon = (ImageView) findViewById(R.id.pause_icon);
        mCloseIcon = (ImageView) findViewById(R.id.close_icon);
        mBackIcon = (ImageView) findViewById(R.id.back_icon);
        mMobileContinueText = (TextView) findViewById(R.id.mobile_continue_text);
        mPlayContinueText = (TextView) findViewById(R.id.play_continue_text);
        mShareText = (TextView) findViewById(R.id.share_text);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mReplayPanel = (RelativeLayout) findViewById(R.id.replay_panel);
        mContinueText = (TextView) findViewById(R.id.replay_text);
        mFullscreenText = (TextView) findViewById(R.id.replay_full_screen_text);

        mOpenSettingsText.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mRotateButton.setOnClickListener(this);
        mPlayTextButton.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mLockButton.setOnClickListener(this);
        mExitButton.setOnClickListener(this);
        mPauseIcon.setOnClickListener(this);
        mPlayContinueText.setOnClickListener(this);
        mMobileContinueText.setOnClickListener(this);
        mShareText.setOnClickListener(this);
        mFullscreenText.setOnClickListener(this);
        mContinueText.setOnClickListener(this);
        mBackIcon.setOnClickListener(this);
        mCloseIcon.setOnClickListener(this);
        mSeekBar.setOnTouchListener(new SeekBarTouchListener(this));

        mCoverImageOffset = getResources().getDimensionPixelOffset(R.dimen.dp34);
        mIconPadding = getResources().getDimensionPixelOffset(R.dimen.dp35);
    }

    /** 退出全屏或小窗，否则交给页面处理返回 */
    private void togglePlayback() {
        // Fullscreen is checked before tiny window, and the page is asked to handle back only when
        // neither applies; the listener is cast to VPickDetailActivity, so any other
        // implementation throws ClassCastException here.
        if (((VideoPlayer) player).isFullScreen()) {
            ((VideoPlayer) player).exitFullScreen();
        } else if (((VideoPlayer) player).isTinyWindow()) {
            ((VideoPlayer) player).exitTinyWindow();
        } else if (null != mActionListener) {
            ((VPickDetailActivity) mActionListener).onVideoBackClick();
        }
    }

    /**
     * Swaps the mobile-data prompt for the no-network panel and pauses; pausePlayer returns
     * without effect before a player is attached.
     */
    private void showNoNetworkPanel() {
        mMobileDataPanel.setVisibility(GONE);
        mMobileIcon.setVisibility(GONE);
        mNoNetWorkPanel.setVisibility(VISIBLE);
        pausePlayer();
    }

    /**
     * Hides the brightness overlay that onBrightnessChanged showed, once the base controller ends
     * the gesture.
     */
    @Override
    protected void endBrightnessAdjust() {
        mBrightnessLayout.setVisibility(GONE);
    }

    /**
     * Hides the seek overlay shown by onSeekProgressChanged once the base controller reports the
     * seek finished.
     */
    @Override
    protected void onSeekComplete() {
        mForwardLayout.setVisibility(GONE);
    }

    /**
     * Hides the volume overlay that onVolumeChanged showed, once the volume gesture ends.
     */
    @Override
    protected void endVolumeAdjust() {
        mVolumeLayout.setVisibility(GONE);
    }

    /**
     * Reacts to a network state value. 1 and 3 restart playback and clear every panel, differing
     * in whether the mobile icon shows and which status icon is set. 2 and 4 either restart once
     * when mIsNeedAuto is pending, or pause and show the mobile-data panel (2) or the play-error
     * panel (4). -1 shows the no-network panel if the player is not playing, otherwise keeps
     * playing, shows a toast and clears mAutoShowOrHide. Other values do nothing.
     */
    @Override
    public void onPlayStateChanged2(int netWorkState) {
        LogUtil2.d(TAG, "net status = " + netWorkState);
        LogUtil2.d(TAG, "mIsNeedAuto" + mIsNeedAuto);
        switch (netWorkState) {
            case 2:
                if (mIsNeedAuto) {
                    ((VideoPlayer) player).restart();
                    mIsNeedAuto = false;
                } else {
                    pausePlayer();
                    mPlayErrorPanel.setVisibility(GONE);
                    mMobileDataPanel.setVisibility(VISIBLE);
                    mMobileIcon.setVisibility(GONE);
                    mNetStatusIcon.setVisibility(VISIBLE);
                    mNoNetWorkPanel.setVisibility(GONE);
                    mNetStatusIcon.setImageResource(R.drawable.vivospace_ui_vpick_video_no_network);
                    mAutoShowOrHide = true;
                }
                break;
            case 1:
                ((VideoPlayer) player).restart();
                mPlayErrorPanel.setVisibility(GONE);
                mMobileDataPanel.setVisibility(GONE);
                mMobileIcon.setVisibility(GONE);
                mNetStatusIcon.setVisibility(VISIBLE);
                mNoNetWorkPanel.setVisibility(GONE);
                mNetStatusIcon.setImageResource(R.drawable.vivospace_ui_vpick_video_network_wifi);
                mAutoShowOrHide = true;
                break;
            case 3:
                ((VideoPlayer) player).restart();
                mPlayErrorPanel.setVisibility(GONE);
                mMobileDataPanel.setVisibility(GONE);
                mMobileIcon.setVisibility(VISIBLE);
                mNetStatusIcon.setVisibility(VISIBLE);
                mNoNetWorkPanel.setVisibility(GONE);
                mNetStatusIcon.setImageResource(R.drawable.vivospace_ui_vpick_video_no_network);
                mAutoShowOrHide = true;
                break;
            case -1:
                if (!((VideoPlayer) player).isPlaying()) {
                    showNoNetworkPanel();
                } else {
                    mPlayErrorPanel.setVisibility(GONE);
                    mNetStatusIcon.setVisibility(GONE);
                    // requireNonNull throws NullPointerException when the helper singleton is
                    // null, so the toast below is shown only when an instance exists.
                    Objects.requireNonNull(NetworkHelper.getInstance());
                    VToast.makeText(BaseApplication.getInstance(),
                            R.string.space_lib_network_disconnect, Toast.LENGTH_SHORT).show();
                    // Playback continues without a panel here; clearing the flag makes the next
                    // play click, toggle or buffering callback show the no-network panel instead.
                    mAutoShowOrHide = false;
                }
                break;
            case 4:
                if (mIsNeedAuto) {
                    ((VideoPlayer) player).restart();
                    mIsNeedAuto = false;
                } else {
                    pausePlayer();
                    mPlayErrorPanel.setVisibility(VISIBLE);
                    mMobileDataPanel.setVisibility(GONE);
                    mMobileIcon.setVisibility(GONE);
                    mNetStatusIcon.setVisibility(VISIBLE);
                    mNoNetWorkPanel.setVisibility(GONE);
                    mNetStatusIcon.setImageResource(R.drawable.vivospace_ui_vpick_video_no_network);
                    mAutoShowOrHide = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while the replay panel is up or no player is set. Playing or
     * buffering-while-playing pauses; paused, completed or buffering-while-paused restarts; either
     * way the full controls are shown, and setControlsVisible starts the hide timer only when the
     * player is not paused.
     */
    @Override
    protected void togglePlayPause() {
        if (null != player && mReplayPanel.getVisibility() != VISIBLE) {
            if (!mAutoShowOrHide) {
                showNoNetworkPanel();
                return;
            }
            if (((VideoPlayer) player).isPlaying() || ((VideoPlayer) player).isBufferingPlaying()) {
                ((VideoPlayer) player).pause();
                setControlsVisible(true);
            } else if (((VideoPlayer) player).isPaused() || ((VideoPlayer) player).isCompleted()
                    || ((VideoPlayer) player).isPausedBuffering()) {
                ((VideoPlayer) player).restart();
                setControlsVisible(true);
            }
        }
    }


    /**
     * Shows the full controls as soon as the base controller reports the player ready.
     */
    @Override
    protected void onPlayerReady() {
        setControlsVisible(true);
    }

    /**
     * Switches layout for a screen-mode value. 10 leaves fullscreen: the rotate icon offers
     * fullscreen, the mask, title, top-right layout and replay panel hide, the progress timer
     * stops, the battery receiver is unregistered, the lock hides and system UI is restored. 11
     * does the reverse, plus a fresh progress timer, the battery receiver, the replay panel for a
     * completed clip, and a reset to unlocked with gestures enabled. 12 only hides the lock button
     * and stops the progress timer.
     */
    @Override
    protected void onNetworkChanged(int screenMode) {
        switch (screenMode) {
            case 10:
                mFullscreen = false;
                mRotateButton.setImageResource(R.drawable.ic_player_open_fullscreen);
                mRotateButton.setVisibility(VISIBLE);
                mMaskView.setVisibility(GONE);
                mTitleText.setVisibility(GONE);
                mTopRightLayout.setVisibility(GONE);
                mReplayPanel.setVisibility(GONE);
                cancelProgressTimer();
                // While preparing, only the top and bottom bars are shown, because
                // setControlsShown leaves the play and close buttons alone.
                if (((VideoPlayer) player).isPreparing()) {
                    setControlsShown(true);
                } else {
                    setControlsVisible(true);
                }
                if (mRegisteredBatteryReceiver) {
                    mContext.unregisterReceiver(batteryReceiver);
                    mRegisteredBatteryReceiver = false;
                }
                mLockButton.setVisibility(View.INVISIBLE);
                mLockLayout.setVisibility(View.VISIBLE);
                DisplayUtils.restoreSystemUi((Activity) mContext);
                break;
            case 11:
                mFullscreen = true;
                mRotateButton.setImageResource(R.drawable.ic_player_shrink_fullscreen);
                mMaskView.setVisibility(VISIBLE);
                mTitleText.setVisibility(VISIBLE);
                mTopRightLayout.setVisibility(VISIBLE);
                cancelProgressTimer();
                // cancelProgressTimer just above nulled both fields, so these checks always build
                // a new Timer and task before scheduling.
                if (mProgressTimer == null) {
                    mProgressTimer = new Timer();
                }
                if (mProgressTimerTask == null) {
                    mProgressTimerTask = new TimeUpdateTask(this);
                }
                // Runs the task at once and then repeatedly with a 1 ms period until
                // cancelProgressTimer stops it.
                mProgressTimer.schedule(mProgressTimerTask, 0L, 1L);
                if (!mRegisteredBatteryReceiver) {
                    mContext.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                    mRegisteredBatteryReceiver = true;
                }
                // Entering fullscreen after playback finished shows the replay panel in place of
                // the controls.
                if (((VideoPlayer) player).isCompleted()) {
                    setControlsVisible(false);
                    mReplayPanel.setVisibility(VISIBLE);
                }
                mLockButton.setImageResource(R.drawable.vivospace_ui_vpick_video_unlock);
                mLockButton.setVisibility(VISIBLE);
                // Fullscreen always starts unlocked, so the lock icon, isLocked and the three
                // gesture flags are reset together to stay consistent.
                isLocked = false;
                setBrightnessGestureEnabled(true);
                setVolumeGestureEnabled(true);
                setProgressGestureEnabled(true);
                DisplayUtils.hideSystemUi((Activity) mContext, true);
                break;
            case 12:
                mLockButton.setVisibility(View.INVISIBLE);
                mLockLayout.setVisibility(View.VISIBLE);
                cancelProgressTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the battery icon from ACTION_BATTERY_CHANGED broadcasts: the charging icon when the
     * status extra says charging, otherwise the plain icon with the level extra (0 when absent)
     * applied as its drawable level. It receives only between onNetworkChanged(11) and
     * onNetworkChanged(10).
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                mBatteryIcon.setImageResource(R.drawable.ic_player_battery_charging);
            } else {
                int level = intent.getIntExtra("level", 0);
                mBatteryIcon.setImageResource(R.drawable.ic_player_battery);
                mBatteryIcon.getDrawable().setLevel(level);
            }
        }
    };

    /**
     * Maps a numeric value from the base controller to view changes. -1 stops progress updates,
     * hides the controls but keeps the top bar, then shows the network layout or the no-network
     * panel; 1 clears all panels and shows the loading text; 2 starts progress updates; 3 hides
     * cover and loading, shows the pause icon, notifies the page and shows the controls; 4 shows
     * the play icon and notifies pause; 5 and 6 handle loading and the hide timer; 7 ends playback
     * with the replay panel or the controls.
     */
    @Override
    protected void onOrientationChanged(int orientation) {
        switch (orientation) {
            case -1:
                cancelUpdateProgressTimer();
                setControlsVisible(false);
                mTopLayout.setVisibility(VISIBLE);
                if (!mAutoShowOrHide) {
                    showNoNetworkPanel();
                    break;
                }
                mNetWorkLayout.setVisibility(VISIBLE);
                break;
            case 1:
                mReplayPanel.setVisibility(GONE);
                mMobileDataPanel.setVisibility(GONE);
                mPlayErrorPanel.setVisibility(GONE);
                mNoNetWorkPanel.setVisibility(GONE);
                mLoadingLayout.setVisibility(VISIBLE);
                mLoadingText.setText(getContext().getString(R.string.submiting));
                mNetWorkLayout.setVisibility(GONE);
                mControlLayout.setVisibility(GONE);
                mPlayButton.setVisibility(View.INVISIBLE);
                // Matches setControlsVisible: the close button is kept hidden whenever the player
                // is not muted.
                if (!((VideoPlayer) player).isMuted()) {
                    mCloseButton.setVisibility(GONE);
                }
                break;
            case 2:
                startUpdateProgressTimer();
                break;
            case 3:
                ((VideoPlayer) player).notifyPlaying();
                mCoverImage.setVisibility(GONE);
                mLoadingLayout.setVisibility(GONE);
                mReplayPanel.setVisibility(GONE);
                mMobileDataPanel.setVisibility(GONE);
                mPlayErrorPanel.setVisibility(GONE);
                mNoNetWorkPanel.setVisibility(GONE);
                mPlayButton.setImageResource(R.drawable.ic_player_video_pause);
                ((VPickDetailActivity) mActionListener).onVideoPlaying();
                startHideTimer();
                setControlsVisible(true);
                break;
            case 4:
                mPlayButton.setVisibility(VISIBLE);
                mLoadingLayout.setVisibility(GONE);
                mPlayButton.setImageResource(R.drawable.ic_player_video_play);
                ((VPickDetailActivity) mActionListener).onVideoPaused();
                cancelHideTimer();
                break;
            case 5:
                // Without a usable network the loading state is replaced by the no-network panel
                // and the rest of this case is skipped.
                if (!mAutoShowOrHide) {
                    showNoNetworkPanel();
                    return;
                }
                mLoadingLayout.setVisibility(VISIBLE);
                mPlayButton.setImageResource(R.drawable.ic_player_video_pause);
                mLoadingText.setText(getContext().getString(R.string.submiting));
                startHideTimer();
                break;
            case 6:
                if (!mAutoShowOrHide) {
                    showNoNetworkPanel();
                    return;
                }
                cancelHideTimer();
                break;
            case 7:
                mLoadingLayout.setVisibility(GONE);
                mPlayButton.setImageResource(R.drawable.ic_player_video_play);
                ((VPickDetailActivity) mActionListener).onVideoPaused();
                setControlsVisible(true);
                cancelUpdateProgressTimer();
                // In fullscreen the replay panel takes over and the play and close buttons are
                // hidden; in the normal layout the controls stay up instead.
                if (((VideoPlayer) player).isFullScreen()) {
                    mReplayPanel.setVisibility(VISIBLE);
                    mCloseButton.setVisibility(GONE);
                    mPlayButton.setVisibility(GONE);
                } else {
                    mReplayPanel.setVisibility(GONE);
                    setControlsVisible(true);
                }
                // Shows the full duration as the position, so the finished clip reads its full
                // length even if the last progress tick fell short.
                mPositionText.setText(VideoPlayerUtils.formatTime(((VideoPlayer) player).getDuration()));
                break;
            default:
                break;
        }
    }

    /**
     * Flips the controls on tap according to the player state. Playing, paused or either buffering
     * state toggles the full controls; completed toggles only the bars in fullscreen, where the
     * replay panel is showing, and the full controls otherwise; preparing or prepared toggles only
     * the bars. Any other state, or a missing player, ignores the tap.
     */
    @Override
    protected void onSingleTap() {
        if (player == null) {
            return;
        }
        if (((VideoPlayer) player).isPlaying() || ((VideoPlayer) player).isPaused()
                || ((VideoPlayer) player).isBufferingPlaying() || ((VideoPlayer) player).isPausedBuffering()) {
            setControlsVisible(!mIsShowing);
        } else if (((VideoPlayer) player).isCompleted()) {
            if (((VideoPlayer) player).isFullScreen()) {
                setControlsShown(!mIsShowing);
            } else {
                setControlsVisible(!mIsShowing);
            }
        } else if (((VideoPlayer) player).isPreparing() || ((VideoPlayer) player).isPrepared()) {
            setControlsShown(!mIsShowing);
        }
    }

    /**
     * No extra work at gesture end; the brightness, volume and seek overlays are hidden by their
     * own end callbacks.
     */
    @Override
    protected void onGestureEnd() { }

    /**
     * Resets the overlay to its cover state: timers stop, the seek bar empties, the cover and play
     * icon show, and the bottom bar, close button, loading and network layouts hide. mIsShowing is
     * cleared directly rather than through setControlsVisible, so the top bar stays visible.
     */
    @Override
    protected void isAdPlaying() {
        mIsShowing = false;
        cancelUpdateProgressTimer();
        cancelHideTimer();
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mCoverImage.setVisibility(VISIBLE);
        mControlLayout.setVisibility(GONE);
        mRotateButton.setImageResource(R.drawable.ic_player_open_fullscreen);
        mTopLayout.setVisibility(VISIBLE);
        mPlayButton.setImageResource(R.drawable.ic_player_video_play);
        mPlayButton.setVisibility(VISIBLE);
        mCloseButton.setVisibility(GONE);
        mLoadingLayout.setVisibility(GONE);
        mNetWorkLayout.setVisibility(GONE);
    }

    @Override
    public void setVideoPlayer(IVideoPlayer player) {
        super.setVideoPlayer(player);
    }

    /**
     * Hides the controls while the brightness overlay shows the gesture's progress.
     */
    @Override
    protected void onBrightnessChanged(int progress) {
        setControlsVisible(false);
        mBrightnessLayout.setVisibility(VISIBLE);
        mBrightnessProgress.setProgress(progress);
    }

    /**
     * Previews a seek gesture without seeking: the new position is duration times percent over
     * 100, so 25 percent of a 120000 ms clip gives 30000 ms, written to both the overlay and the
     * position text while the seek bar moves to the same percent.
     */
    @Override
    protected void onSeekProgressChanged(long duration, int newPositionProgress) {
        setControlsVisible(false);
        mForwardLayout.setVisibility(VISIBLE);
        long newPosition = (long) (duration * newPositionProgress / 100f);
        mForwardTimeText.setText(VideoPlayerUtils.formatTime(newPosition));
        mForwardProgress.setProgress(newPositionProgress);
        mSeekBar.setProgress(newPositionProgress);
        mPositionText.setText(VideoPlayerUtils.formatTime(newPosition));
    }

    /**
     * Hides the controls, unmutes the player through releaseVideo and shows the volume overlay;
     * the same unmute happens for hardware volume keys in onKeyDown.
     */
    @Override
    protected void onVolumeChanged(int progress) {
        setControlsVisible(false);
        releaseVideo();
        mVolumeLayout.setVisibility(VISIBLE);
        mVolumeProgress.setProgress(progress);
    }

    /**
     * Reads position, duration and buffer percent from the player and writes them to the seek bar
     * as percentages and to the time labels. A zero duration would make the percent meaningless
     * and a position past the duration would overshoot 100, so both cases skip the update.
     */
    @Override
    protected void onProgressUpdate() {
        long position = ((VideoPlayer) player).getCurrentPosition();
        long duration = ((VideoPlayer) player).getDuration();
        if (duration == 0 || position > duration) {
            return;
        }

        //避免由于滚动条精度问题导致的结束时滚动条不能滚满的问题
        if (duration - position < 100) {
            // For example, at 59950 ms of a 60000 ms clip the gap is 50 ms, so the position
            // becomes 60000 and the bar reads 100 instead of (int) 99.9 = 99.
            position = duration;
        }

        int bufferPercentage = ((VideoPlayer) player).getBufferPercent();
        mSeekBar.setSecondaryProgress(bufferPercentage);
        int progress = (int) (100f * position / duration);
        mSeekBar.setProgress(progress);
        mPositionText.setText(VideoPlayerUtils.formatTime(position));
        mDurationText.setText(VideoPlayerUtils.formatTime(duration));
    }

    /**
     * Declares no methods; the controller casts the object it holds to VPickDetailActivity to
     * reach the page's video callbacks.
     */
    public interface VideoActionListener {

    }

    /**
     * Must be given a VPickDetailActivity, since every use of the listener in this class casts to
     * that type.
     */
    public void setActionListener(VideoActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }


    /**
     * Dispatches on the identity of the clicked view. The close button unmutes; the back button
     * and the pause, back and close icons run togglePlayback; the play button and replay text
     * first check mAutoShowOrHide, then start an idle player, pause a playing one or restart a
     * paused or completed one; the rotate button toggles fullscreen; the lock button flips
     * isLocked; the share text opens the configured jump URL; the exit button and fullscreen text
     * ask the page to exit.
     */
    @Override
    public void onClick(View v) {
        if (v == mCloseButton) {
            releaseVideo();
        } else if (v == mBackButton) {
            togglePlayback();
        } else if (v == mPlayButton) {
            if (!mAutoShowOrHide) {
                showNoNetworkPanel();
                return;
            }
            if (((VideoPlayer) player).isIdle()) {
                ((VideoPlayer) player).startPlayback();
            } else if (((VideoPlayer) player).isPlaying() || ((VideoPlayer) player).isBufferingPlaying()) {
                ((VideoPlayer) player).pause();
            } else if (((VideoPlayer) player).isPaused() || ((VideoPlayer) player).isPausedBuffering()
                    || ((VideoPlayer) player).isCompleted()) {
                ((VideoPlayer) player).restart();
            }
        } else if (v == mRotateButton) {
            // A tiny window is treated like the normal screen here, so the rotate button goes to
            // fullscreen from either.
            if (((VideoPlayer) player).isNormalScreen() || ((VideoPlayer) player).isTinyWindow()) {
                ((VideoPlayer) player).enterFullScreen();
            } else if (((VideoPlayer) player).isFullScreen()) {
                ((VideoPlayer) player).exitFullScreen();
            }
        } else if (v == mPlayTextButton) {
            ((VideoPlayer) player).restart();
        } else if (v == mLockButton) {
            // isLocked is inherited; locking disables brightness, volume and seek gestures
            // together and hides the lock layout, and unlocking reverses all four.
            isLocked = !isLocked;
            if (isLocked) {
                mLockButton.setImageResource(R.drawable.vivospace_ui_vpick_video_lock);
                setBrightnessGestureEnabled(false);
                setVolumeGestureEnabled(false);
                setProgressGestureEnabled(false);
                mLockLayout.setVisibility(View.GONE);
            } else {
                mLockButton.setImageResource(R.drawable.vivospace_ui_vpick_video_unlock);
                setBrightnessGestureEnabled(true);
                setVolumeGestureEnabled(true);
                setProgressGestureEnabled(true);
                mLockLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == mExitButton) {
            if (null != mActionListener) {
                ((VPickDetailActivity) mActionListener).onVideoExitClick();
            }
        } else if (v == mOpenSettingsText) {
            SettingsJumpUtils.openSettings(getContext());
        } else if (v == mPauseIcon || v == mBackIcon || v == mCloseIcon) {
            togglePlayback();
        } else if (v == mMobileContinueText) {
            mMobileDataPanel.setVisibility(GONE);
            // An idle player is started with startPlayback; any other state goes through restart.
            if (((VideoPlayer) player).isIdle()) {
                ((VideoPlayer) player).startPlayback();
            } else {
                ((VideoPlayer) player).restart();
            }
        } else if (v == mPlayContinueText) {
            mPlayErrorPanel.setVisibility(GONE);
            if (((VideoPlayer) player).isIdle()) {
                ((VideoPlayer) player).startPlayback();
            } else {
                ((VideoPlayer) player).restart();
            }
        } else if (v == mShareText) {
            VPickDetailActivity activity = (VPickDetailActivity) mActionListener;
            // Nothing opens when the configured jump URL is empty; otherwise it is passed through
            // buildUrl with the argument "2" and opened as a web page from the activity.
            String url = ConfigManager.getInstance().getJumpUrl();
            if (!TextUtils.isEmpty(url)) {
                JumpUtils.jumpToWeb(activity, UrlManager.getInstance().buildUrl(url, "2"), false);
            }
        } else if (v == mFullscreenText) {
            ((VPickDetailActivity) mActionListener).onVideoExitClick();
        } else if (v == mContinueText) {
            if (!mAutoShowOrHide) {
                showNoNetworkPanel();
                return;
            }
            mReplayPanel.setVisibility(GONE);
            if (((VideoPlayer) player).isIdle()) {
                ((VideoPlayer) player).startPlayback();
            } else {
                ((VideoPlayer) player).restart();
            }
        }
    }

    /**
     * On a device with a notch, the lock layout's right margin is set to the notch height in any
     * orientation other than portrait, and to 0 in portrait. The margin listeners are then
     * attached again on every configuration change for the lock button, back button, the three
     * overlay icons and the position text, using the constructor's offsets.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DisplayUtils.hasNotch(mContext)) {
            boolean isLandSapce = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLockLayout.getLayoutParams();
            if (isLandSapce) {
                params.rightMargin = DisplayUtils.getNotchHeight(mContext);
            } else {
                params.rightMargin = 0;
            }
            mLockLayout.setLayoutParams(params);
        }
        attachMarginListener(mLockButton, mCoverImageOffset);
        attachMarginListenerTo(mBackButton, mTopLayout, 0);
        attachMarginListener(mCloseIcon, mIconPadding);
        attachMarginListener(mBackIcon, mIconPadding);
        attachMarginListener(mPauseIcon, mIconPadding);
        attachMarginListenerTo(mPositionText, mControlLayout, 0);
    }

    /**
     * Volume up and down unmute the player first; the key still goes to the base class and its
     * result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            releaseVideo();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only updates the position text while the thumb moves, using duration times percent over 100;
     * the seek itself waits for onStopTrackingTouch. It also runs for the setProgress calls in
     * onProgressUpdate, as fromUser is not checked.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long duration = ((VideoPlayer) player).getDuration();
        long newPosition = (long) (duration * progress / 100f);
        mPositionText.setText(VideoPlayerUtils.formatTime(newPosition));
    }

    /**
     * Keeps the controls up for the whole drag by cancelling the hide countdown, and stops
     * progress updates so they do not move the thumb under the finger; onStopTrackingTouch
     * restarts both.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (((VideoPlayer) player).isPreparing()) {
            setControlsShown(true);
        } else {
            setControlsVisible(true);
        }
        cancelHideTimer();
        cancelUpdateProgressTimer();
    }

    /**
     * Converts the final percent to milliseconds and seeks, resuming a player that was buffering
     * while paused; 40 percent of a 90000 ms clip seeks to 36000 ms. A completed player is
     * replayed, sought again to the same position, and the replay panel is hidden.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = ((VideoPlayer) player).getDuration();
        long newPosition = (long) (duration * seekBar.getProgress() / 100f);
        ((VideoPlayer) player).seekTo(newPosition);
        if (((VideoPlayer) player).isPausedBuffering()) {
            ((VideoPlayer) player).restart();
        }
        if (((VideoPlayer) player).isCompleted()) {
            ((VideoPlayer) player).replay();
            ((VideoPlayer) player).seekTo(newPosition);
            mReplayPanel.setVisibility(GONE);
        }
        startHideTimer();
        startUpdateProgressTimer();
    }

    /**
     * Updates only the status icons for the same values as onPlayStateChanged2, leaving playback,
     * mAutoShowOrHide and the mobile-data and no-network panels alone; -1 still hides the
     * play-error panel and shows the disconnect toast.
     */
    public void setNetworkStatusIcon(int state) {
        switch (state) {
            case 2:
                mMobileIcon.setVisibility(GONE);
                mNetStatusIcon.setVisibility(VISIBLE);
                mNetStatusIcon.setImageResource(R.drawable.vivospace_ui_vpick_video_no_network);
                break;
            case 1:
                mMobileIcon.setVisibility(GONE);
                mNetStatusIcon.setVisibility(VISIBLE);
                mNetStatusIcon.setImageResource(R.drawable.vivospace_ui_vpick_video_network_wifi);
                break;
            case 3:
                mMobileIcon.setVisibility(VISIBLE);
                mNetStatusIcon.setVisibility(VISIBLE);
                mNetStatusIcon.setImageResource(R.drawable.vivospace_ui_vpick_video_no_network);
                break;
            case -1:
                mPlayErrorPanel.setVisibility(GONE);
                mNetStatusIcon.setVisibility(GONE);
                Objects.requireNonNull(NetworkHelper.getInstance());
                VToast.makeText(BaseApplication.getInstance(),
                        R.string.space_lib_network_disconnect, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                mMobileIcon.setVisibility(GONE);
                mNetStatusIcon.setVisibility(VISIBLE);
                mNetStatusIcon.setImageResource(R.drawable.vivospace_ui_vpick_video_no_network);
                break;
            default:
                break;
        }
    }

    /**
     * True when any of the mobile-data, no-network or play-error panels is visible.
     */
    public boolean hasVisiblePanel() {
        return mMobileDataPanel.getVisibility() == VISIBLE
                || mNoNetWorkPanel.getVisibility() == VISIBLE
                || mPlayErrorPanel.getVisibility() == VISIBLE;
    }

    /**
     * Shows only the top bar, without changing mIsShowing or the hide timer.
     */
    public void showTopLayout() {
        mTopLayout.setVisibility(VISIBLE);
    }

    /**
     * Shows or hides the top bar, bottom bar, play and close buttons together; in fullscreen it
     * also toggles the lock button and hides the system bars when the top bar is gone. The close
     * button is then forced hidden unless the player is muted. Showing starts the 3-second hide
     * timer unless the player is paused, so paused controls stay up; hiding cancels it. A player
     * must be attached, as isMuted is called without a null check.
     */
    public void setControlsVisible(boolean shown) {
        mTopLayout.setVisibility(shown ? VISIBLE : GONE);
        mControlLayout.setVisibility(shown ? VISIBLE : GONE);
        mPlayButton.setVisibility(shown ? VISIBLE : GONE);
        mCloseButton.setVisibility(shown ? VISIBLE : GONE);
        if (mFullscreen) {
            mLockButton.setVisibility(shown ? VISIBLE : View.INVISIBLE);
            if (mTopLayout.getVisibility() == View.GONE) {
                DisplayUtils.hideSystemUi((Activity) mContext, true);
            } else {
                DisplayUtils.showSystemUi((Activity) mContext, true);
            }
        }
        if (!((VideoPlayer) player).isMuted()) {
            mCloseButton.setVisibility(GONE);
        }
        mIsShowing = shown;
        if (mIsShowing) {
            if (!((VideoPlayer) player).isPaused() && !((VideoPlayer) player).isPausedBuffering()) {
                startHideTimer();
            }
        } else {
            cancelHideTimer();
        }
    }

    /**
     * Like setControlsVisible but leaves the play and close buttons as they are; used while
     * preparing and for a completed clip in fullscreen, where the replay panel stands in for them.
     */
    public void setControlsShown(boolean shown) {
        mTopLayout.setVisibility(shown ? VISIBLE : GONE);
        mControlLayout.setVisibility(shown ? VISIBLE : GONE);
        if (mFullscreen) {
            mLockButton.setVisibility(shown ? VISIBLE : View.INVISIBLE);
            if (mTopLayout.getVisibility() == View.GONE) {
                DisplayUtils.hideSystemUi((Activity) mContext, true);
            } else {
                DisplayUtils.showSystemUi((Activity) mContext, true);
            }
        }
        mIsShowing = shown;
        if (mIsShowing) {
            if (!((VideoPlayer) player).isPaused() && !((VideoPlayer) player).isPausedBuffering()) {
                startHideTimer();
            }
        } else {
            cancelHideTimer();
        }
    }

    /**
     * Arms one automatic restart for the next network state 2 or 4 in onPlayStateChanged2.
     */
    public void setNeedAutoResume(boolean autoResume) {
        mIsNeedAuto = autoResume;
    }

    /**
     * Returns without effect when no player is attached yet.
     */
    public void pausePlayer() {
        if (player == null) {
            return;
        }
        ((VideoPlayer) player).pause();
    }

    /**
     * Unmutes the player and hides the close button, which is shown only for a muted player; with
     * no player attached nothing changes.
     */
    public void releaseVideo() {
        if (null != player) {
            ((VideoPlayer) player).cancelMute();
            mCloseButton.setVisibility(GONE);
        }
    }

    /**
     * Returns the cover view, whose visibility isAdPlaying and state 3 of onOrientationChanged
     * switch.
     */
    public ImageView getCoverImage() {
        return mCoverImage;
    }

    /**
     * Restarts the countdown from a full 3000 ms by cancelling the single reused CountDownTimer
     * before starting it; onTick does no work and onFinish hides the controls through
     * setControlsVisible(false).
     */
    public void startHideTimer() {
        cancelHideTimer();
        if (mHideControlsTimer == null) {
            mHideControlsTimer = new CountDownTimer(3000, 3000) {
                @Override public void onTick(long millisUntilFinished) { }

                @Override public void onFinish() {
                    setControlsVisible(false);
                }
            };
        }
        mHideControlsTimer.start();
    }

    /**
     * Has no effect until startHideTimer has created the timer.
     */
    public void cancelHideTimer() {
        if (mHideControlsTimer != null) {
            mHideControlsTimer.cancel();
        }
    }

    /**
     * Cancels and discards both the timer and the task; a cancelled java.util.Timer rejects
     * further schedule calls, so the next fullscreen entry must build new ones.
     */
    protected void cancelProgressTimer() {
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
            mProgressTimerTask = null;
        }
    }
}
