/*
 * Drives the overlay of a video player screen by reacting to the player's play-state, buffering,
 * tap and screen-mode callbacks, showing or hiding the buffering, replay, end and pause panels and
 * swapping the play button icon. The constructor inflates the layout, wires the buttons and both
 * seek bars to listener objects, and starts a battery receiver and a clock Timer; pauseUpdates
 * stops both. A single CountDownTimer, restarted by cancel then start, hides the top and bottom
 * controls 3 seconds later, but only while the player is full screen and playing. Static helpers
 * take the controller as an argument so the listeners and tasks in this package can reach its
 * private views and seeking flags. In the buffering callback, a video whose URL is in
 * BrandVideoState.completedVideos keeps playing instead of stopping at the end panel.
 */
package brand.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.componentutil.ComponentCommonUtil;
import app.branotro.ClickDispatcher;
import app.obveto.NetConnectUtil;
import app.viewactions.ServiceClickListener;

import com.vivo.space.R;
import com.vivo.space.branotro.activity.ForumLayoutClickListener;
import com.vivo.space.ewarranty.activity.SwitchClickListener;
import com.vivo.space.forum.activity.ForumClickDispatchListener;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPauseView;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.lib.videoplayer.VideoPlayerController;
import com.vivo.space.ui.brand.BrandDynamicVideoActivity;

import app.device.NavigationUtils;
import app.anim.BackIconResolver;
import ui.toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public final class BrandDynamicVideoController extends VideoPlayerController {

    /**
     * Set once in the constructor; used to register and unregister the battery receiver, open
     * network settings, change system UI flags and read seek-bar dimensions.
     */
    private final BrandDynamicVideoActivity hostActivity;
    /**
     * Set only through setActivity; goBack does nothing while it is null.
     */
    private BrandDynamicVideoActivity activity;

    public BrandDynamicVideoController(BrandDynamicVideoActivity context) {
        super(context);
        hostActivity = context;
        LogUtils.d("BrandDynamicVideoController", "init");

        // With attachToRoot true, inflate returns this controller as the root, so the plain
        // findViewById calls used for pauseOverlay and touchMask search the same tree as
        // view.findViewById.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_brand_dynamic_videoplayer, this, true);
        topControls = view.findViewById(R.id.player_controls_top);
        backIcon = view.findViewById(R.id.video_back_icon);

        titleText = view.findViewById(com.vivo.ic.dm.R.id.video_title);
        bufferingPanel = view.findViewById(R.id.video_operation_panel);
        replayPanel = view.findViewById(R.id.video_replay_panel);

        TextView replayText = view.findViewById(R.id.replay_icon_new);
        ImageView replayBackIcon = view.findViewById(R.id.replay_back_icon);
        replayBackIcon.setImageResource(BackIconResolver.getWhiteBackIcon());

        endPanel = view.findViewById(R.id.video_end_panel);
        cacheSizeText = view.findViewById(R.id.video_cache_size);
        TextView loginButton = view.findViewById(R.id.video_end_login);

        replayText.setOnClickListener(new ServiceClickListener(this, 5));
        replayBackIcon.setOnClickListener(new ClickDispatcher(this, 5));
        loginButton.setOnClickListener(new ForumClickDispatchListener(this, 3));

        pauseOverlay = findViewById(R.id.video_pause_overlay);
        touchMask = findViewById(R.id.video_touch_blocker_view);
        smallScreenPanel = view.findViewById(R.id.video_small_screen_panel);

        mainSeekBar = view.findViewById(R.id.main_seek_bar);
        mainCurrentTime = view.findViewById(R.id.main_current_time);
        mainTotalTime = view.findViewById(R.id.main_total_time);
        mainTimeGroup = view.findViewById(R.id.main_time_group);

        pauseView = view.findViewById(R.id.video_pause_view);

        pauseView.setLinkedView(pauseOverlay);
        // Tapping the pause view resumes playback.
        pauseView.setOnClickListener(v -> resumePlayback(this));

        View deleteButton = view.findViewById(R.id.video_delete_button);

        deleteButton.setOnClickListener(new ForumLayoutClickListener(this, 1));

        mainSeekBar.setOnSeekBarChangeListener(new MainSeekBarListener(this));

        fullScreenPanel = view.findViewById(R.id.video_full_screen_panel);
        playButton = view.findViewById(R.id.full_play_button);
        fullCurrentTime = view.findViewById(R.id.full_current_time);
        fullTotalTime = view.findViewById(R.id.full_total_time);
        fullTimeGroup = view.findViewById(R.id.full_time_group);
        fullPreviewCurrent = view.findViewById(R.id.player_current_time_view);
        fullPreviewTotal = view.findViewById(R.id.player_total_time_view);
        fullSeekBar = view.findViewById(R.id.full_seek_bar);
        bottomBar = view.findViewById(R.id.video_bottom_bar);
        // The clock TextView that ClockUpdateRunnable rewrites on every clock tick.
        timeText = view.findViewById(androidx.media.R.id.time);
        statusIcon = view.findViewById(R.id.video_status_icon);
        // Its image and drawable level are set by batteryReceiver.
        batteryIcon = view.findViewById(R.id.battery_icon);
        playButton.setOnClickListener(new SwitchClickListener(this, 3));
        fullSeekBar.setOnSeekBarChangeListener(new FullSeekBarListener(this));

        // 状态栏
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= 33) {
                androidx.core.graphics.a_2.d(context, batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            } else {
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest
                // battery state straight away and the icon is filled without waiting for a change.
                context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
            // pauseUpdates checks this flag so it unregisters only a receiver that was registered
            // here.
            receiverRegistered = true;
        }
        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }

        if (clockTask != null) {
            clockTask.cancel();
            clockTask = null;
        }

        // 初始化时间
        if (clockTimer == null) {
            clockTimer = new Timer();
        }

        if (clockTask == null) {
            clockTask = new ClockTimerTask(this);
        }

        // Runs the task at once and then every 15 ms on the Timer's own thread; the task only
        // posts a runnable, so the TextView is written on the UI thread.
        clockTimer.schedule(clockTask, 0, 15);

    }

    /**
     * Called by the pause view's click handler; resumes the player and removes the pause view.
     */
    public static void resumePlayback(BrandDynamicVideoController controller) {
        controller.player.continuePlaying();
        controller.pauseView.setVisibility(View.GONE);
    }

    /**
     * Opens the system network settings from the host activity, then calls onPrepareView, which
     * stops the periodic progress updates and the hide timer.
     */
    public static void openNetworkSettings(BrandDynamicVideoController controller) {
        // 读取开关，结果未使用
        boolean logControlEnabled = ComponentCommonUtil.logControlEnabled;
        NetConnectUtil.openNetworkSettings(controller.hostActivity);
        controller.onPrepareView();
    }


    /**
     * Counts 3000 ms once per start(); callers cancel then start it to restart the countdown.
     * onFinish hides the controls only when a player exists, is full screen and is playing, so in
     * small-screen mode or while paused the controls stay up.
     */
    private final CountDownTimer hideTimer =
            new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (player == null) return;
                    boolean isFull = ((VideoPlayer) player).isFullScreen();

                    if (isFull && ((VideoPlayer) player).isPlaying()) {
                        setControlsVisibility(View.GONE);
                    }
                }
            };

    /**
     * From idle, paused, buffering-paused, completed or error it resumes and shows the pause icon;
     * from playing, buffering or preparing it pauses and shows the play icon; any other state
     * leaves the player alone.
     */
    public static void togglePlayPause(BrandDynamicVideoController controller) {
        if (controller.player.isIdle() ||
                controller.player.isPaused() ||
                controller.player.isBufferingPaused() ||
                controller.player.isCompleted() ||
                controller.player.isError()) {
            controller.player.continuePlaying();
            controller.playButton.setImageResource(R.drawable.vivospace_brand_video_pause_nex);
        } else if (controller.player.isPlaying() ||
                controller.player.isBuffering() || controller.player.isPreparing()) {

            controller.player.pause3();
            controller.playButton.setImageResource(R.drawable.vivospace_brand_video_play_nex);
        }
        // The hide timer is restarted after either branch, and also when no branch matched, so the
        // controls stay for 3 seconds after each press.
        CountDownTimer timer = controller.hideTimer;
        timer.cancel();
        timer.start();
    }

    /**
     * Resumes, adds the current URL to the shared watched set, shows the toast only once per
     * process because hasShownToast is static and never reset here, and hides the end panel.
     */
    public static void markVideoWatched(BrandDynamicVideoController controller) {
        controller.player.continuePlaying();
        // onBufferingChanged checks this set, so this URL resumes there instead of showing the end
        // panel again.
        BrandVideoState.completedVideos.add(controller.player.getUrl());
        if (!BrandVideoState.hasShownToast) {
            Toast.makeText(BaseApplication.getInstance(),
                    BaseApplication.getInstance().getString(R.string.mark_video_watched_toast_message), Toast.LENGTH_SHORT).show();

            BrandVideoState.hasShownToast = true;
        }
        controller.endPanel.setVisibility(View.GONE);
    }

    /**
     * The check keeps a repeated press from calling enterFullScreen while already full screen.
     */
    public static void enterFullScreenIfNeeded(BrandDynamicVideoController controller) {
        if (!controller.player.isFullScreen()) {
            controller.player.enterFullScreen();
        }
    }

    /**
     * Forwards to the activity's back handling; a no-op until setActivity has supplied an
     * activity.
     */
    public static void goBack(BrandDynamicVideoController controller) {
        BrandDynamicVideoActivity activity = controller.activity;
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * The replay text of the replay panel: hides the panel and resumes the player that
     * showReplayPanel paused.
     */
    public static void gotoPersonalPage(BrandDynamicVideoController controller) {
        controller.replayPanel.setVisibility(View.GONE);
        controller.player.continuePlaying();
    }

    /**
     * True from the start of a small-screen seek drag until 2 seconds after release;
     * MainSeekBarListener sets it and MainSeekResetRunnable clears it.
     */
    private boolean mainSeeking = false;

    private View pauseOverlay;
    private VideoPauseView pauseView;

    private ImageView backIcon;
    private TextView titleText;

    private ViewGroup topControls;
    private ViewGroup bufferingPanel;
    private ViewGroup replayPanel;
    private ViewGroup endPanel;
    private TextView cacheSizeText;

    /**
     * Shown by both seek listeners when a drag starts and hidden again on release.
     */
    private View touchMask;

    private ViewGroup smallScreenPanel;
    private SeekBar mainSeekBar;
    private TextView mainCurrentTime;
    private TextView mainTotalTime;
    private View mainTimeGroup;

    private ViewGroup fullScreenPanel;
    private ImageView playButton;
    private TextView fullCurrentTime;
    private TextView fullTotalTime;
    private View fullTimeGroup;
    private TextView fullPreviewCurrent;
    private TextView fullPreviewTotal;
    private SeekBar fullSeekBar;
    private ViewGroup bottomBar;
    private TextView timeText;
    private ImageView statusIcon;
    private ImageView batteryIcon;

    /**
     * True between registering batteryReceiver in the constructor and unregistering it in
     * pauseUpdates.
     */
    private boolean receiverRegistered;
    /**
     * Timer and task are created only in the constructor and cancelled and nulled in pauseUpdates,
     * so the clock stops for good after a pause.
     */
    private Timer clockTimer;
    private TimerTask clockTask;

    /**
     * While charging the icon shows the charging drawable; otherwise it shows the level drawable
     * and passes EXTRA_LEVEL, or 0 when the extra is missing, to setLevel, so a level of 57
     * becomes setLevel(57).
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                getBatteryIcon(BrandDynamicVideoController.this).setImageResource(R.drawable.video_battery_charging_icon);
            } else {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                getBatteryIcon(BrandDynamicVideoController.this).setImageResource(R.drawable.video_battery_level_icon);
                getBatteryIcon(BrandDynamicVideoController.this).getDrawable().setLevel(level);
            }
        }
    };

    /**
     * Besides the base class work, unregisters the battery receiver and cancels the clock timer
     * and task; the constructor is the only place that starts them.
     */
    @Override
    public void pauseUpdates() {
        super.pauseUpdates();
        if (receiverRegistered) {
            hostActivity.unregisterReceiver(batteryReceiver);
            receiverRegistered = false;
        }

        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }

        if (clockTask != null) {
            clockTask.cancel();
            clockTask = null;
        }
    }

    /**
     * The top controls take the requested visibility; the bottom bar follows it only in full
     * screen and is forced gone otherwise. Nothing changes while the player or either view is
     * missing.
     */
    public void setControlsVisibility(int visibility) {
        if (player == null) return;
        if (topControls == null || bottomBar == null) return;
        topControls.setVisibility(visibility);
        if (!player.isFullScreen()) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(visibility);
        }
    }

    @Override
    protected void onBrightnessGestureEnd() {

    }

    @Override
    protected void onVolumeGestureEnd() {

    }

    /**
     * In full screen with the top controls not visible, a tap shows them, restarts the 3-second
     * hide timer and returns. In every other case the tap toggles playback: states 3 or 5 pause
     * and show the pause view, states 4 or 6 resume and hide it, other states do nothing.
     */
    @Override
    protected void onTapped() {
        boolean isFull = player.isFullScreen();
        LogUtils.d("BrandDynamicVideoController", "onSingleClick fullScreen: " + isFull);
        if (isFull) {
            int visibility = topControls.getVisibility();
            LogUtils.d("BrandDynamicVideoController", "onSingleClick visibility: " + (visibility != View.VISIBLE));
            if (visibility != View.VISIBLE) {
                if (topControls != null && topControls.getVisibility() == VISIBLE) {
                    setControlsVisibility(View.GONE);
                } else {
                    setControlsVisibility(View.VISIBLE);
                    CountDownTimer timer = hideTimer;
                    timer.cancel();
                    timer.start();
                }
                return;
            }
        }
        // 处理播放暂停状态切换逻辑
        if (player.getCurrentState() == 3 || player.getCurrentState() == 5) {
            player.pause3();
            pauseView.setVisibility(View.VISIBLE);
        } else if (player.getCurrentState() == 4 || player.getCurrentState() == 6) {
            player.continuePlaying();
            pauseView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the end panel's View visibility constant.
     */
    public int getEndPanelVisibility() {
        return endPanel.getVisibility();
    }

    /**
     * Every call first shows the controls and stops the hide timer, so any buffering change keeps
     * them up. Value -1 shows the replay panel when not playing or an error toast when playing; 1
     * shows the buffer-start icon and resumes; 2 shows the buffer-end icon and then branches on
     * the watched set; other values stop after the first two steps.
     */
    @Override
    public void onBufferingChanged(int bufferingState) {
        // 确保控制条可见
        setControlsVisibility(View.VISIBLE);
        // 取消隐藏计时器
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (bufferingState == -1) {
            if (!player.isPlaying()) {
                showReplayPanel();
            } else {
                ToastUtils.makeToastFromResource(
                        BaseApplication.getInstance().getApplicationContext(),
                        R.string.play_video_error,
                        Toast.LENGTH_SHORT
                ).show();
            }
            statusIcon.setVisibility(GONE);
            endPanel.setVisibility(GONE);
        } else if (bufferingState == 1) {
            endPanel.setVisibility(GONE);
            replayPanel.setVisibility(GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.video_buffer_start);
            player.continuePlaying();
        } else if (bufferingState == 2) {
            replayPanel.setVisibility(GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.video_buffer_end);
            // A URL added by markVideoWatched resumes buffering and playback; any other URL shows
            // the end panel, hides the buffering panel and pauses.
            if (BrandVideoState.completedVideos.contains(player.getUrl())) {
                player.resumeBuffering();
                player.continuePlaying();
            }
            else {
                endPanel.setVisibility(View.VISIBLE);
                bufferingPanel.setVisibility(GONE);
                player.pause3();
            }
        }
    }

    /**
     * Mode 11 turns on full-screen system UI, hides the controls if playing, then forces the
     * bottom bar visible; mode 10 shows the controls and sets the decor view's system UI flags to
     * 0. In both modes a paused player gets the pause view back, and the panel set is chosen from
     * the player's own isFullScreen rather than from screenMode, for any mode value.
     */
    @Override
    protected void onScreenModeChanged(int screenMode) {
        Activity host = hostActivity;
        if (screenMode == 11) {
            if (player.isPlaying()) {
                setControlsVisibility(View.GONE);
            }
            bottomBar.setVisibility(View.VISIBLE);
            NavigationUtils.setSystemUiFullScreen(host, true);
            if (player.isPaused()) {
                pauseView.setVisibility(View.VISIBLE);
            }
        } else if (screenMode == 10) {
            setControlsVisibility(View.VISIBLE);
            // The reset is skipped if the host, its window or its decor view is null.
            if (host != null) {
                Window window = host.getWindow();
                View decor;
                if (window == null) {
                    decor = null;
                } else {
                    decor = window.getDecorView();
                }
                if (decor != null) {
                    decor.setSystemUiVisibility(0);
                }
            }
            if (player.isPaused()) {
                pauseView.setVisibility(View.VISIBLE);
            }
        }
        updateFullScreenPanels(player.isFullScreen());
    }

    /**
     * Maps the position to a 0 to 100 percent on both seek bars. A zero duration or a position
     * past the end skips the update, which also avoids dividing by zero.
     */
    @Override
    protected void updateProgress2() {
        long duration = player.getDuration();
        long position = player.getCurrentPosition2();
        if (duration == 0 || position > duration) return;
        // 最后100ms内直接按播放完成显示进度
        if (duration - position < 100) {
            position = duration;
        }
        // Multiplying before dividing keeps the percent exact in long arithmetic: 30000 of 60000
        // gives 50.
        int progress = (int) (position * 100 / duration);
        mainSeekBar.setProgress(progress);
        fullSeekBar.setProgress(progress);
    }

    /**
     * Two integer divisions by 1024 turn bytes into whole megabytes, truncating, before
     * default-locale formatting: 5,500,000 bytes becomes 5371 then 5.
     */
    public void showCacheSize(long cacheSize) {
        cacheSize /= 1024;
        cacheSize /= 1024;
        String cacheSizeStr = new DecimalFormat().format(cacheSize);
        cacheSizeText.setText(BaseApplication.getInstance()
                .getString(R.string.player_is_cache_video_size, cacheSizeStr));
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Stops the periodic progress updates and the hide timer; openNetworkSettings calls it after
     * opening settings.
     */
    @Override
    protected void onPrepareView() {
        cancelUpdateProgressTimer2();
        if (hideTimer != null) hideTimer.cancel();
    }

    /** The player's state (-1 error, 3 playing ...); 0, idle, before the controller has a player. */
    public final int getPlayState() {
        return player != null ? player.getCurrentState() : 0;
    }

    /** Shows the panels of the given play state, as a state change does. */
    public final void setPlayState(int playState) {
        onPlayStateChanged2(playState);
    }

    /**
     * Per state: -1 shows the replay panel and stops progress updates; 1 stops the hide timer and
     * shows the controls and buffering panel; 2 hides the buffering panel; 4 shows the play icon
     * and pause overlay; 5 or 6 behave like 1 unless getNetworkType returns -1; 7 stops progress
     * updates; other values change nothing.
     */
    @Override
    public void onPlayStateChanged2(int playState) {
        CountDownTimer timer = hideTimer;
        switch (playState) {
            case -1:
                showReplayPanel();
                cancelUpdateProgressTimer2();
                break;
            case 1:
                if (timer != null) {
                    timer.cancel();
                }
                setControlsVisibility(View.VISIBLE);
                bufferingPanel.setVisibility(View.VISIBLE);
                break;
            case 2:
                bufferingPanel.setVisibility(View.GONE);
                break;
            case 3: // 开始播放
                // Clears the back icon, pause view and every panel, resets the saved seek
                // position, restarts the hide timer only in full screen, then starts progress
                // updates.
                backIcon.setVisibility(View.GONE);
                pauseView.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.vivospace_brand_video_pause_nex);
                player.resetSeekPosition();
                bufferingPanel.setVisibility(View.GONE);
                replayPanel.setVisibility(View.GONE);
                endPanel.setVisibility(View.GONE);
                pauseOverlay.setVisibility(View.GONE);

                // 全屏状态下重新开始自动隐藏计时
                if (player.isFullScreen()) {
                    timer.cancel();
                    timer.start();
                }

                // 启动进度更新计时器
                startUpdateProgressTimer2();
                break;
            case 4:
                playButton.setImageResource(R.drawable.vivospace_brand_video_play_nex);
                bufferingPanel.setVisibility(View.GONE);
                pauseOverlay.setVisibility(View.VISIBLE);
                break;
            case 5:
            case 6:
                // With no network reported it shows the replay panel and returns before the
                // controls and buffering panel are shown.
                if (getNetworkType() == -1) {
                    showReplayPanel();
                    return;
                }
                if (timer != null) {
                    timer.cancel();
                }
                setControlsVisibility(View.VISIBLE);
                bufferingPanel.setVisibility(View.VISIBLE);
                break;
            case 7:
                cancelUpdateProgressTimer2();
                break;
        }
    }

    /**
     * Shows the controls and replay panel, hides the buffering panel and pauses; used for the
     * error state, for states 5 or 6 without network, and for buffering value -1 when not playing.
     */
    public void showReplayPanel() {
        setControlsVisibility(View.VISIBLE);
        bufferingPanel.setVisibility(View.GONE);
        replayPanel.setVisibility(View.VISIBLE);
        player.pause3();
    }

    /**
     * After each call exactly one of the small-screen and full-screen panels is visible.
     */
    public void updateFullScreenPanels(boolean isFullScreen) {
        if (isFullScreen) {
            smallScreenPanel.setVisibility(View.GONE);
            fullScreenPanel.setVisibility(View.VISIBLE);
        } else {
            smallScreenPanel.setVisibility(View.VISIBLE);
            fullScreenPanel.setVisibility(View.GONE);
        }
    }

    public void setActivity(BrandDynamicVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Package-level accessors let the listener and task classes reach private fields; getPlayer
     * casts the base player to VideoPlayer.
     */
    static VideoPlayer getPlayer(BrandDynamicVideoController controller) {
        return (VideoPlayer) controller.player;
    }

    static View getPauseOverlay(BrandDynamicVideoController controller) {
        return controller.pauseOverlay;
    }

    static ImageView getBatteryIcon(BrandDynamicVideoController controller) {
        return controller.batteryIcon;
    }

    static View getTouchMask(BrandDynamicVideoController controller) {
        return controller.touchMask;
    }

    static Context getHostContext(BrandDynamicVideoController controller) {
        return controller.hostActivity;
    }

    static CountDownTimer getHideTimer(BrandDynamicVideoController controller) {
        return controller.hideTimer;
    }

    static TextView getFullPreviewTotal(BrandDynamicVideoController controller) {
        return controller.fullPreviewTotal;
    }

    static View getFullTimeGroup(BrandDynamicVideoController controller) {
        return controller.fullTimeGroup;
    }

    static TextView getFullPreviewCurrent(BrandDynamicVideoController controller) {
        return controller.fullPreviewCurrent;
    }

    static SeekBar getFullSeekBar(BrandDynamicVideoController controller) {
        return controller.fullSeekBar;
    }

    static TextView getFullTotalTime(BrandDynamicVideoController controller) {
        return controller.fullTotalTime;
    }

    static TextView getFullCurrentTime(BrandDynamicVideoController controller) {
        return controller.fullCurrentTime;
    }

    static boolean isFullSeeking(BrandDynamicVideoController controller) {
        return controller.fullSeeking;
    }

    static boolean isMainSeeking(BrandDynamicVideoController controller) {
        return controller.mainSeeking;
    }

    /**
     * Counterpart of mainSeeking for the full-screen seek bar, set by FullSeekBarListener and
     * cleared by FullSeekResetRunnable 2 seconds after a release.
     */
    private boolean fullSeeking;

    static void setFullSeeking(BrandDynamicVideoController controller, boolean seeking) {
        controller.fullSeeking = seeking;
    }

    static void setMainSeeking(BrandDynamicVideoController controller, boolean seeking) {
        controller.mainSeeking = seeking;
    }

    static SeekBar getMainSeekBar(BrandDynamicVideoController controller) {
        return controller.mainSeekBar;
    }

    static TextView getTimeText(BrandDynamicVideoController controller) {
        return controller.timeText;
    }

    static TextView getMainTotalTime(BrandDynamicVideoController controller) {
        return controller.mainTotalTime;
    }

    static View getMainTimeGroup(BrandDynamicVideoController controller) {
        return controller.mainTimeGroup;
    }

    static TextView getMainCurrentTime(BrandDynamicVideoController controller) {
        return controller.mainCurrentTime;
    }
}
