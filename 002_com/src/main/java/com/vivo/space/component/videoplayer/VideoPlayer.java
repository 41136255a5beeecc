/*
 * Hosts a media player inside a black inner frame and tracks one integer play state that it
 * reports to an attached controller. The caller attaches a controller with setController2, which
 * registers system receivers, then sets a URL and calls startPlayback or startAt. That requests
 * audio focus, takes a cached player or creates one, and adds a texture view; when its surface
 * texture becomes available, openPlayer sets the data source and prepares the player, or starts it
 * directly if it came from the cache. Player callbacks move playState forward, and pause, restart,
 * replay, stopPlayback and releasePlayer move it from the outside. Full screen moves the inner
 * frame between this view and the activity's content view, so the video and controller move
 * together.
 */
package com.vivo.space.component.videoplayer;

import videocore.ActivityUtils;
import videocore.AudioFocusListener;
import videocore.NetworkMonitor;
import videocore.PlayerCache;
import player.PlayerContainer;
import player.VideoTextureView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import device.DeviceUtils;
import com.vivo.space.utils.StatusBarUtils;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.playersdk.player.base.IPlayerViewListener;
import com.vivo.space.forum.widget.LivePlaybackHolder;
import com.vivo.space.live.LivePlaybackActivity;
import com.vivo.space.live.view.LiveWindowHolder;
import com.vivo.space.live.view.LiveWindowPlayer;

import java.util.HashMap;
import java.util.Map;

import app.stats.VivoDataReportUtils;

import logging.AppLogger;

/**
 * 视频播放器
 */
public class VideoPlayer extends FrameLayout implements PlayerContainer, TextureView.SurfaceTextureListener {

    /**
     * Context from the constructor, used to create players, find the hosting activity and read
     * colour resources.
     */
    private Context context;
    /**
     * Inner frame that holds the texture view and the controller; this frame, not this view, is
     * re-parented for full screen.
     */
    private FrameLayout container;
    /**
     * Must be set before playback starts, because openPlayer, the player listeners and the
     * full-screen methods call it without a null check.
     */
    protected VideoController controller;

    /**
     * Non-null only from startPlayback's focus request until releasePlayer; mute and unmute touch
     * the player volume only while it is set.
     */
    private AudioManager audioManager;
    private final AudioFocusListener audioFocusListener = new AudioFocusListener(this);

    /**
     * Created once in startPlayback and kept after releasePlayer, which only detaches it from the
     * container so the next start can re-add it.
     */
    private VideoTextureView textureView;
    /**
     * May be the instance taken from PlayerCache; set to null by releasePlayer.
     */
    UnitedPlayer player;

    // 播放状态：-1 错误, 0 空闲, 1 准备中, 2 已准备, 3 播放中, 4 暂停, 5 缓冲中(播放), 6 缓冲中(暂停), 7 播放完成
    private int playState = 0;
    // 屏幕模式：10 普通, 11 全屏
    private int screenMode = 10;
    /**
     * Remembered mute choice; startPlayback re-applies it so a mute set before a player exists
     * still takes effect.
     */
    private boolean muted = false;

    /**
     * -1 means the status bar colour is left alone on full-screen changes; otherwise it is the
     * colour resource restored on exit.
     */
    private int statusBarColorRes = -1;

    private String url;
    /**
     * Request headers for setDataSource; setVideoUrl resets them to null.
     */
    private Map<String, String> headers;

    /**
     * Start offset set by startAt and applied in onPrepared when non-zero; it stays set until
     * resetSeekPosition, so a later prepare seeks again.
     */
    private long seekPosition;

    /**
     * Wall-clock time at which openPlayer ran; onPrepared zeroes it so load time is measured once
     * per open.
     */
    private long prepareStartTime;

    private boolean looping = false;

    /**
     * Guards against registering the receivers twice or unregistering them when not registered,
     * which Android rejects with an IllegalArgumentException.
     */
    private boolean receiversRegistered = false;

    /**
     * Set by pause() even before the player is ready; openPlayer and onPrepared read it to stop in
     * the paused state instead of playing, then clear it.
     */
    private boolean paused = false;

    /**
     * When true, startPlayback registers this view with NetworkMonitor.
     */
    private boolean monitorNetwork = true;

    /**
     * Only ever cast to LivePlaybackHolder, and used to forward video size changes.
     */
    private PlaybackHost playbackHost;
    /**
     * Only ever cast to LiveWindowHolder, and used to forward audio focus changes to its window
     * player.
     */
    private LiveWindowHost liveWindowHost;

    /**
     * Position captured when an error arrives, so restart and replay can seek back to it.
     */
    private long lastPosition = 0;

    private int bufferingPercent;

    /**
     * Makes the first STARTED event after each prepare switch the state to playing (3); later
     * STARTED events are ignored.
     */
    protected boolean waitingFirstFrame = true;

    /**
     * True when startPlayback took the cached player; openPlayer then skips setDataSource and
     * prepareAsync and calls start, and clears the flag at its end.
     */
    protected boolean reusePlayer = false;

    protected boolean pauseOnNoisy = true;

    /**
     * Extra bottom margin for the texture view, applied only when positive.
     */
    protected int bottomMargin = 0;

    /**
     * Content id sent in error reports; "-1" unless changed.
     */
    private String contentId = "-1";

    /**
     * Stored so a texture view created later gets the same display mode.
     */
    private int displayMode = 0;

    /**
     * Builds only the black container filling this view; the texture view and controller are added
     * later.
     */
    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(container, params);
    }

    /**
     * Runs when the surface texture first becomes available, or from restart and replay; it needs
     * player, surfaceTexture and controller to be set.
     */
    private void openPlayer() {
        // Keeps the screen awake during playback; completion clears it.
        container.setKeepScreenOn(true);
        // An empty URL ends in the error state (-1) before the player is touched.
        if (TextUtils.isEmpty(url)) {
            playState = -1;
            controller.setPlayState(playState);
            AppLogger.error("VideoPlayer", "mMediaPlayer url is null");
            return;
        }

        // A cached player for a different URL is discarded in favour of a fresh one, the cache is
        // cleared, and the code continues down the normal prepare path.
        if (reusePlayer && !url.equals(PlayerCache.cachedUrl)) {
            player = new UnitedPlayer(context);
            PlayerCache.CacheReleaser.clear();
            reusePlayer = false;
        }
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        player.addPlayListener(playerListener);
        player.addPlayerViewListener(playerViewListener);
        if (!reusePlayer) {
            // A setDataSource failure is only logged; the prepare below still runs.
            try {
                player.setDataSource(context.getApplicationContext(), Uri.parse(url), headers);
            } catch (Exception e) {
                AppLogger.exception("VideoPlayer", "mMediaPlayer.setDataSource exception: ", e);
            }
        }
        // The Surface wraps the stored texture; it is created once and reused until releasePlayer
        // releases it.
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
        player.setSurface(surface);
        // A fresh player prepares asynchronously and continues in onPrepared; a reused one is
        // already prepared, so it is started at once.
        if (!reusePlayer) {
            player.prepareAsync();
        } else {
            player.start();
        }
        prepareStartTime = System.currentTimeMillis();
        // Fresh player goes to preparing (1); a reused one goes to playing (3), or to paused (4)
        // if pause() was called meanwhile, and the paused flag is used up.
        if (!reusePlayer) {
            playState = 1;
        } else {
            if (!paused) {
                playState = 3;
                player.setSuspendBuffering(false);
            } else {
                player.pause();
                playState = 4;
                AppLogger.debug("VideoPlayer", "STATE_PAUSED");
                paused = false;
            }
        }
        controller.setPlayState(playState);
        // Cleared so later reopenings on this player go through the full prepare.
        reusePlayer = false;
        AppLogger.debug("VideoPlayer", "STATE_PREPARING");
    }

    /**
     * Registers connectivity, headphone-unplug (audio becoming noisy) and volume-change receivers
     * on the view's context; called from setController2 and onAttachedToWindow.
     */
    private void registerReceivers() {
        if (!receiversRegistered) {
            AppLogger.debug("VideoPlayer", "broadCast Receiver has received; this=" + this.hashCode());
            getContext().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // A new instance each time; the field keeps it so unregisterReceivers removes the same
            // object.
            audioNoisyReceiver = new AudioNoisyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            getContext().registerReceiver(audioNoisyReceiver, intentFilter);
            getContext().registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
            receiversRegistered = true;
        }
    }

    /**
     * @param state 音频焦点的变化
     */
    public static void handleAudioFocusChange(VideoPlayer player, int state) {
        if (player.liveWindowHost != null) {
            LiveWindowPlayer.handleAudioFocusChange(((LiveWindowHolder) player.liveWindowHost).windowPlayer, state);
        }
        switch (state) {
            case AudioManager.AUDIOFOCUS_GAIN:
                player.unmute();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                player.mute();
                break;
            default:
                break;
        }
    }

    /**
     * Records load time, marks the player prepared (2), then either starts it or, if a pause was
     * requested, leaves it unstarted in state 4 so restart calls start.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Non-zero only for the first prepare after openPlayer, so the load time is the delay
            // from openPlayer to this callback.
            if (prepareStartTime != 0) {
                long loadTime = System.currentTimeMillis() - prepareStartTime;
                reportPlayTime(VideoPlayer.this, loadTime);
                prepareStartTime = 0;
            }
            playState = 2;
            waitingFirstFrame = true;
            controller.setPlayState(playState);
            AppLogger.debug("VideoPlayer", "onPrepared ——> STATE_PREPARED");
            if (!paused) {
                mp.start();
            } else {
                playState = 4;
                controller.setPlayState(playState);
                AppLogger.debug("VideoPlayer", "STATE_PAUSED");
                paused = false;
            }
            // The saved offset is applied in both the playing and the paused branch.
            if (seekPosition != 0) {
                mp.seekTo(seekPosition);
            }
        }
    };

    static void reportPlayTime(VideoPlayer player, long time) {
        String moduleName = null;
        if (!TextUtils.isEmpty(moduleName)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("videoPlayTakeTime", String.valueOf(time));
            map.put("videoModuleName", moduleName);
            map.put("videoPlayUrl", player.url);
            VivoDataReportUtils.reportEvent("00029|077", map);
        }
    }

    /**
     * Reports every error with the URL, a "what-extra" code (what 1 and extra -1004 give
     * "1--1004") and the content id; a what of Integer.MIN_VALUE is reported but leaves the state
     * alone.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra, Map<String, Object> param) {
            HashMap<String, String> map = new HashMap<>();
            map.put("url", url);
            map.put("errcode", what + "-" + extra);
            map.put("content_id", contentId);
            VivoDataReportUtils.reportEvent("00053|077", map);
            if (what != Integer.MIN_VALUE) {
                if (player == null) {
                    return false;
                }
                // The position is saved before the error state is set, so restart and replay can
                // resume there.
                lastPosition = player.getCurrentPosition();
                playState = -1;
                controller.setPlayState(playState);
                AppLogger.debug("VideoPlayer", "onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
            }
            return false;
        }
    };

    /**
     * Only size changes are acted on; the other callbacks are empty.
     */
    private IPlayerViewListener playerViewListener = new IPlayerViewListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int rotationDegree, float pxRatio) {
            // Width is scaled by the pixel aspect ratio, for example 1440 at 0.75 becomes 1080,
            // before it reaches the texture view and the playback activity.
            width = (int) (width * pxRatio);
            textureView.setVideoSize(width, height);
            if (playbackHost != null) {
                LivePlaybackActivity.handleVideoSizeChanged(((LivePlaybackActivity) ((LivePlaybackHolder) playbackHost).activity), width, height);
            }
            AppLogger.debug("VideoPlayer", "onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }

        @Override
        public void onError(int code, String message) {

        }

        @Override
        public void onCmd(Constants.PlayCMD playCMD) {

        }

        @Override
        public void onStateChanged(Constants.PlayerState playerState) {

        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onTrackChanged(int index) {

        }

        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onBufferingSpeedUpdate(long kbps) {

        }
    };

    /**
     * Maps engine states onto playState; events are ignored once releasePlayer has dropped the
     * surface texture.
     */
    private IPlayerListener playerListener = new IPlayerListener() {
        @Override
        public void onStateChanged(Constants.PlayerState playerState) {
            if (surfaceTexture == null) {
                return;
            }
            if (playerState == Constants.PlayerState.STARTED && waitingFirstFrame) {
                playState = 3;
                waitingFirstFrame = false;
                controller.setPlayState(playState);
                AppLogger.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
            } else if (playerState == Constants.PlayerState.BUFFERING_START) {
                if (playState == 7) {
                    return;
                }
                if (playState == 4 || playState == 6) {
                    playState = 6;
                    AppLogger.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                } else {
                    playState = 5;
                    AppLogger.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                }
                controller.setPlayState(playState);
            } else if (playerState == Constants.PlayerState.BUFFERING_END) {
                // 5 returns to 3 and 6 to 4; since 5 becomes 3 first, the second check cannot also
                // fire. Other states are unchanged.
                if (playState == 5) {
                    playState = 3;
                    controller.setPlayState(playState);
                    AppLogger.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                }
                if (playState == 6) {
                    playState = 4;
                    controller.setPlayState(playState);
                    AppLogger.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                }
            } else if (playerState == Constants.PlayerState.PLAYBACK_COMPLETED) {
                playState = 7;
                controller.setPlayState(playState);
                AppLogger.debug("VideoPlayer", "onCompletion ——> STATE_COMPLETED");
                // Lets the screen sleep again once the video has finished.
                container.setKeepScreenOn(false);
            }
        }

        @Override
        public void onCmd(Constants.PlayCMD playCMD) {

        }

        @Override
        public void onError(int what, String msg, Map<String, Object> extra) {

        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onTrackChanged(int index) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onBufferingUpdate(int percent) {
            bufferingPercent = percent;
        }

        @Override
        public void onBufferingSpeedUpdate(long bytesPerSec) {

        }
    };

    /**
     * Connectivity receiver built with this view; registered and unregistered together with the
     * other two receivers.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * On headphone unplug, pauses if pauseOnNoisy is true and always tells the controller.
     */
    final class AudioNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (pauseOnNoisy) {
                pause();
            }
            if (controller != null) {
                controller.onAudioBecomingNoisy();
            }
        }
    }

    private AudioNoisyReceiver audioNoisyReceiver;

    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent0) {
            Intent intent = intent0;
            String action = intent.getAction();
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                // Stream type defaults to -1 when the extra is absent, which never equals
                // STREAM_MUSIC.
                int type = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);//获取系统的音量类型
                if (type == AudioManager.STREAM_MUSIC) {//判断音量是否为媒体音量
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取到当前媒体音量的值
                    if (controller != null) {
                        controller.getClass();
                    }
                }
            }
        }
    };

    public final int getCurrentState() {
        AppLogger.debug("VideoPlayer", "videoplayer getCurrentState==" + playState);
        return playState;
    }

    /**
     * Returns 0 before startPlayback and after releasePlayer, since audioManager is null then.
     */
    public final int getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * Records the pause request and gives up audio focus first, so a pause while preparing still
     * takes effect later; only playing (3 to 4) and buffering (5 to 6) change state here.
     */
    public final void pause() {
        paused = true;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        if (controller == null) {
            return;
        }
        int mode = controller.getPlayType();
        if (player == null) {
            return;
        }
        // For controller play types 2 and 4 the player also stops buffering while paused.
        if (mode == 2 || mode == 4) {
            player.setSuspendBuffering(true);
        }
        if (playState == 3) {
            player.pause();
            playState = 4;
            controller.setPlayState(playState);
            AppLogger.debug("VideoPlayer", "STATE_PAUSED");
        }
        if (playState == 5) {
            player.pause();
            playState = 6;
            controller.setPlayState(playState);
            AppLogger.debug("VideoPlayer", "STATE_BUFFERING_PAUSED");
        }
    }

    /**
     * Saves a resume position first: the current position in playing, buffering or paused states,
     * 0 after completion so the next play starts over, and nothing otherwise.
     */
    public final void stopPlayback() {
        if (isPlaying() || isBuffering() || isPausedBuffering() || isPaused()) {
            ActivityUtils.savePlayPosition(getCurrentPosition(), url);
        } else if (isCompleted()) {
            ActivityUtils.savePlayPosition(0, url);
        }
        if (isFullScreen()) {
            exitFullScreen();
        }
        // In this mode the container sits in the activity content view; it is moved back into this
        // view before release.
        if (screenMode == 12) {
            ((ViewGroup) ActivityUtils.getActivity(context).findViewById(Window.ID_ANDROID_CONTENT)).removeView(container);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(container, params);
            screenMode = 10;
            controller.setPlayMode(screenMode);
            AppLogger.debug("VideoPlayer", "MODE_NORMAL");
        }
        // Normal mode is forced on every path before the player and controller are released.
        screenMode = 10;
        releasePlayer();
        if (controller != null) {
            controller.release();
            controller.reset();
        }
    }

    /**
     * Drops audio focus and nulls the manager so the next startPlayback requests focus again,
     * releases player and surfaces, and returns to idle (0).
     */
    public final void releasePlayer() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
        if (player != null) {
            // The player is released unless PlayerCache still holds this same player. Either way
            // this view drops its reference.
            if (PlayerCache.cachedPlayer != player) {
                player.release();
            }
            player = null;
        }
        // Only detaching the texture view leads to a new surface texture when startPlayback
        // re-adds it, which triggers openPlayer again.
        container.removeView(textureView);

        // The Surface is released before the SurfaceTexture it wraps.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        playState = 0;
    }

    private Surface surface;
    /**
     * First texture handed over by the texture view; kept until releasePlayer and re-attached when
     * the view is re-added.
     */
    private SurfaceTexture surfaceTexture;

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface2, int width, int height) {
    }

    /**
     * Returning false tells TextureView not to release the texture itself; releasePlayer does
     * that, so the texture survives detach and reattach.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface2) {
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface2) {
    }

    /**
     * The first texture opens the player; later calls, for example after the view is re-parented,
     * put the kept texture back so playback carries on without reopening.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            openPlayer();
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    /**
     * Releases first unless idle, because startPlayback only acts from state 0.
     */
    public final void reinitialize() {
        if (playState != 0) {
            releasePlayer();
        }
        startPlayback();
    }

    public final void setBackgroundBlack() {
        if (container != null) {
            container.setBackgroundColor(Color.BLACK);
        }
    }

    public final void seekTo(long l) {
        if (player != null) {
            player.seekTo(l);
        }
    }

    public final void setBackgroundTransparent() {
        if (container != null) {
            container.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Swaps controllers: the old one is removed and receivers dropped, the new one is reset,
     * linked back to this player, laid over the texture view and receivers registered again.
     */
    public final void setController2(VideoController videoController) {
        if (controller != null) {
            container.removeView(controller);
            unregisterReceivers();
            AppLogger.debug("VideoPlayer", "method unregister setController(); this=" + this.hashCode());
        }
        controller = videoController;
        videoController.reset();
        controller.videoPlayer = this;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(controller, params);
        registerReceivers();
        AppLogger.debug("VideoPlayer", "method nregister setController(); this=" + this.hashCode());
    }

    public final void resetSpeed() {
        if (player != null) {
            player.setSpeed(1.0f);
        }
    }

    /**
     * Takes effect at the next openPlayer; headers are cleared each time.
     */
    public final void setVideoUrl(String url0) {
        url = url0;
        headers = null;
    }

    /**
     * Clips this view, video included, to a rounded outline.
     */
    public final void setCornerRadius(float cornerRadius) {
        ViewOutlineProvider roundedOutlineProvider = new RoundedOutlineProvider(cornerRadius);
        setOutlineProvider(roundedOutlineProvider);
        setClipToOutline(true);
    }

    public final void setDisplayMode(int mode) {
        displayMode = mode;
        if (textureView != null) {
            textureView.setDisplayMode(displayMode);
        }
    }

    /**
     * Always records the flag; the volume is changed only while audioManager is set, and otherwise
     * startPlayback applies it later.
     */
    public final void mute() {
        muted = true;
        if (audioManager != null) {
            muted = true;
            player.setVolume(0.0F);
        }
    }

    /**
     * Acts only from idle: registers network monitoring, requests transient focus, picks a player
     * and re-adds the texture view, after which onSurfaceTextureAvailable opens the player. Other
     * states only log.
     */
    public final void startPlayback() {
        paused = false;
        if (playState == 0) {
            if (monitorNetwork) {
                NetworkMonitor.getInstance().register(this);
            }
            if (audioManager == null) {
                audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.requestAudioFocus(
                        audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            if (player == null) {
                // A cached player is reused only if it is neither in error nor idle; the cache
                // slot is cleared so no other view takes the same instance.
                if (PlayerCache.cachedPlayer != null && PlayerCache.cachedPlayer.getCurrentPlayState() != Constants.PlayerState.ERROR && PlayerCache.cachedPlayer.getCurrentPlayState() != Constants.PlayerState.IDLE) {
                    player = PlayerCache.cachedPlayer;
                    reusePlayer = true;
                    PlayerCache.cachedPlayer = null;
                } else {
                    player = new UnitedPlayer(context);
                    player.setLooping(looping);
                }
            }
            if (textureView == null) {
                textureView = new VideoTextureView(context);
                textureView.setDisplayMode(displayMode);
                textureView.setSurfaceTextureListener(this);
            }
            // Removed before adding, because addView throws if the view already has a parent.
            container.removeView(textureView);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            if (bottomMargin > 0) {
                params.bottomMargin = bottomMargin;
            }
            // Index 0 keeps the video below the controller.
            container.addView(textureView, 0, params);

            if (muted) {
                mute();
            }
        } else {
            AppLogger.error("VideoPlayer", "VivoSpaceVideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
        }
        // Runs in every state, so calling this while not idle still resumes buffering.
        if (player != null) {
            player.setSuspendBuffering(false);
        }
    }

    /**
     * Receivers are re-registered only if a controller exists; otherwise setController2 will
     * register them.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (controller != null) {
            registerReceivers();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.debug("VideoPlayer", "method onDetachedFromWindow(); this=" + this.hashCode());
        unregisterReceivers();
    }

    /**
     * Stores the offset that onPrepared seeks to, then starts normally.
     */
    public final void startAt(long l) {
        seekPosition = l;
        startPlayback();
    }

    private void unregisterReceivers() {
        AppLogger.debug("VideoPlayer", "method unregisterBroadcastReceiver; this=" + this.hashCode());
        if (receiversRegistered) {
            AppLogger.debug("VideoPlayer", "broadCast Receiver has unreceived; this=" + this.hashCode());
            getContext().unregisterReceiver(connectivityReceiver);
            getContext().unregisterReceiver(audioNoisyReceiver);
            getContext().unregisterReceiver(volumeReceiver);
            receiversRegistered = false;
        }
    }

    public final void resumeBuffering() {
        if (player != null) {
            player.setSuspendBuffering(false);
        }
    }

    public final void unmute() {
        muted = false;
        if (audioManager != null) {
            player.setVolume(1.0F);
        }
    }

    /**
     * Resumes according to state: idle starts, paused (4) plays, paused-buffering (6) becomes 5,
     * completed (7) resets and reopens, error (-1) reopens and seeks to the error position; other
     * states only log.
     */
    public final void restart() {
        paused = false;
        if (playState == 0) {
            startPlayback();
            return;
        }
        if (audioManager != null) {
            audioManager.requestAudioFocus(
                    audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        if (player == null) {
            return;
        }
        if (playState == 4) {
            // When the cache holds a different URL, the paused player is replaced and reopened; it
            // is released only if it is not the cached instance.
            if (!TextUtils.isEmpty(PlayerCache.cachedUrl) && !url.equals(PlayerCache.cachedUrl)) {
                if (player != PlayerCache.cachedPlayer) {
                    player.release();
                }
                player = new UnitedPlayer(context);
                PlayerCache.CacheReleaser.clear();
                reusePlayer = false;
                openPlayer();
                return;
            }
            player.start();
            playState = 3;
            controller.setPlayState(playState);
            AppLogger.debug("VideoPlayer", "STATE_PLAYING");
        } else if (playState == 6) {
            player.start();
            playState = 5;
            controller.setPlayState(playState);
            AppLogger.debug("VideoPlayer", "STATE_BUFFERING_PLAYING");
        } else if (playState == 7) {
            player.reset();
            openPlayer();
        } else if (playState == -1) {
            player.reset();
            // Without a texture there is nothing to open on, so it goes through startAt with the
            // saved position.
            if (surfaceTexture == null) {
                startAt(lastPosition);
                return;
            }
            openPlayer();
            seekTo(lastPosition);
        } else {
            if (network.NetworkUtils.isNetworkConnected(context)) {
                if (playState == 3) {
                    controller.setPlayState(playState);
                }
            }
            AppLogger.error("VideoPlayer", "VivoSpaceVideoPlayer在mCurrentState == " + playState
                    + "时不能调用restart()方法.");
        }
        // Buffering is resumed and looping re-applied after every branch that did not return
        // early.
        player.setSuspendBuffering(false);
        player.setLooping(looping);
    }

    /**
     * Same as restart except that completion (7) starts the same player again and tells the
     * controller about the replay instead of resetting and reopening.
     */
    public final void replay() {
        paused = false;
        if (playState == 0) {
            startPlayback();
            return;
        }
        if (audioManager != null) {
            audioManager.requestAudioFocus(
                    audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        if (player == null) {
            return;
        }
        if (playState == 7) {
            player.start();
            playState = 3;
            controller.setPlayState(playState);
            controller.onReplay();
            AppLogger.debug("VideoPlayer", "STATE_PLAYING");
        } else if (playState == 4) {
            if (!TextUtils.isEmpty(PlayerCache.cachedUrl) && !url.equals(PlayerCache.cachedUrl)) {
                if (player != PlayerCache.cachedPlayer) {
                    player.release();
                }
                player = new UnitedPlayer(context);
                PlayerCache.CacheReleaser.clear();
                reusePlayer = false;
                openPlayer();
                return;
            }
            player.start();
            playState = 3;
            controller.setPlayState(playState);
            AppLogger.debug("VideoPlayer", "STATE_PLAYING");
        } else if (playState == 6) {
            player.start();
            playState = 5;
            controller.setPlayState(playState);
            AppLogger.debug("VideoPlayer", "STATE_BUFFERING_PLAYING");
        } else if (playState == -1) {
            player.reset();
            if (surfaceTexture == null) {
                startAt(lastPosition);
                return;
            }
            openPlayer();
            seekTo(lastPosition);
        } else {
            AppLogger.error("VideoPlayer", "VivoSpaceVideoPlayer在mCurrentState == " + playState
                    + "时不能调用restart()方法.");
        }
        player.setSuspendBuffering(false);
        player.setLooping(looping);
    }

    /**
     * Hides the system bars, turns landscape except on a foldable's inner screen, and moves the
     * container into the activity content view, from this view or from the content view in mode
     * 12.
     */
    public final void enterFullScreen() {
        if (screenMode == 11) {
            return;
        }
        ActivityUtils.hideSystemBars(context);
        if (!(DeviceUtils.isFoldable() && screen.ScreenUtils.isInnerScreen(context))) {
            ActivityUtils.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ViewGroup contentView = (ViewGroup) ActivityUtils.getActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
        if (screenMode == 12) {
            contentView.removeView(container);
        } else {
            this.removeView(container);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.addView(container, params);

        screenMode = 11;
        controller.setPlayMode(screenMode);
        AppLogger.debug("VideoPlayer", "MODE_FULL_SCREEN");
        if (statusBarColorRes != -1) {
            // Colour 0 is applied while full screen when a status bar colour resource is
            // configured.
            StatusBarUtils.setStatusBarColor(0, context);
        }
    }

    /**
     * Returns true only when it left full screen; portrait is requested whatever the orientation
     * was before.
     */
    public final boolean exitFullScreen() {
        if (screenMode == 11) {
            ActivityUtils.showSystemBars(context);
            ActivityUtils.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup contentView = (ViewGroup) ActivityUtils.getActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
            contentView.removeView(container);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(container, params);

            screenMode = 10;
            controller.setPlayMode(screenMode);
            AppLogger.debug("VideoPlayer", "MODE_NORMAL");
            if (statusBarColorRes != -1) {
                // Restores the configured colour resource on the way out.
                StatusBarUtils.setStatusBarColor(context.getResources().getColor(statusBarColorRes), context);
            }
            return true;
        }
        return false;
    }

    /**
     * 0 when no player exists.
     */
    public final long getDuration() {
        if (player != null) {
            return player.getDuration();
        } else {
            return 0;
        }
    }

    public final int getBufferPercent() {
        return bufferingPercent;
    }

    public final UnitedPlayer getPlayer() {
        return player;
    }

    /**
     * Never null; an unset URL reads as an empty string.
     */
    @NonNull
    public final String getUrl() {
        return url == null ? "" : url;
    }

    public final long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * These predicates compare playState with the codes listed in its comment.
     */
    public final boolean isPausedBuffering() {
        return playState == 6;
    }

    public final boolean isBuffering() {
        return playState == 5;
    }

    public final boolean isCompleted() {
        return playState == 7;
    }

    public final boolean isError() {
        return playState == -1;
    }

    /**
     * Screen-mode predicates compare screenMode with the codes listed in its comment.
     */
    public final boolean isFullScreen() {
        return screenMode == 11;
    }

    public final boolean isIdle() {
        return playState == 0;
    }

    public final boolean isNormalScreen() {
        return screenMode == 10;
    }

    public final boolean isPaused() {
        return playState == 4;
    }

    public final boolean isMuted() {
        return muted;
    }

    public final boolean isPlaying() {
        return playState == 3;
    }

    public final boolean isPreparing() {
        return playState == 1;
    }

    public final VideoController getController() {
        return controller;
    }

    /**
     * Clears the offset so later prepares start at the beginning.
     */
    public final void resetSeekPosition() {
        seekPosition = 0L;
    }

    public final void setLiveWindow(LiveWindowHolder liveWindowHost0) {
        liveWindowHost = liveWindowHost0;
    }

    public final void setPlaybackHost(LivePlaybackHolder playbackHost0) {
        playbackHost = playbackHost0;
    }

    /**
     * Only sets the flag; it is applied at the next startPlayback or mute call.
     */
    public final void setMuted() {
        muted = true;
    }

    /**
     * Must be called before startPlayback to skip NetworkMonitor registration.
     */
    public final void disableMonitor() {
        monitorNetwork = false;
    }

    /**
     * Headphone unplug then leaves playback running, but the controller is still notified.
     */
    public final void disableAudioNoisyPause() {
        pauseOnNoisy = false;
    }

    /**
     * Applied when a new player is created and after restart or replay, not to the current player
     * right away.
     */
    public final void setLooping2() {
        looping = true;
    }

    /**
     * Used the next time startPlayback adds the texture view.
     */
    public final void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /**
     * Marker interface with no methods; the stored host is cast to LiveWindowHolder where used.
     */
    public interface LiveWindowHost {
    }

    public interface PlaybackHost {
    }
}
