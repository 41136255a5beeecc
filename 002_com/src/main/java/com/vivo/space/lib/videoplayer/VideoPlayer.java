/*
 * Hosts a video inside a FrameLayout: a root layout holds a texture view (optionally wrapped in a
 * container) under a VideoPlayerController overlay, and drives a UnitedPlayer through an integer
 * state machine whose codes the controller receives through onScreenModeChanged. Playback starts
 * with initMediaPlayer2, which builds the player and adds the texture view; when that view's
 * SurfaceTexture becomes available, onSurfaceTextureAvailable calls openMediaPlayer2 to set the
 * source and prepare, and doPrepared2 then starts or parks the player. Player callbacks move the
 * state for buffering, first frame, completion and errors, while pause3, continuePlaying and
 * continueWithCache move it by hand. release frees the player, surface and views and returns to
 * idle, and the broadcast receivers follow the controller and window attachment.
 */
package com.vivo.space.lib.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.stats.VivoDataReportUtils;

import logging.LogHelper;

import player.ActivityUtils;
import player.AudioFocusListener;
import player.PlayerContainer;
import player.PreparedHandler;
import player.ReceiverRegistrar;
import player.VideoTextureView;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.playersdk.player.base.IPlayerViewListener;
import com.vivo.space.forum.utils.VideoPreLoadManager;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements SurfaceTextureListener itself so the texture view it creates reports surface
 * availability back here, which is what triggers opening the player.
 */
public class VideoPlayer extends FrameLayout implements PlayerContainer, TextureView.SurfaceTextureListener {
    /**
     * Optional wrapper around textureView, used only when wrapInContainer is set; created in
     * initMediaPlayer2 and cleared in release.
     */
    private FrameLayout textureContainer;
    private VideoTextureView textureView;
    protected VideoPlayerController controller;
    /**
     * Kept across layout moves and handed back to the texture view so the video keeps its surface;
     * nulled only by release, which lets the next available surface reopen the player.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Built lazily from surfaceTexture in openMediaPlayer2 and reused on later opens until release
     * frees it.
     */
    private Surface surface;
    private String url;
    private int bufferingProgress;
    /**
     * Seek target applied by doPrepared2 once the player is prepared; set by startAt, cleared by
     * resetSeekPosition, and 0 means start from the beginning.
     */
    private long startPosition;
    private AudioNoisyReceiver noisyReceiver;
    /**
     * Wall-clock time at which preparation was issued; doPrepared2 measures from it and then
     * resets it to 0.
     */
    private long prepareStartTime;
    /**
     * Non-null from the first initMediaPlayer2 until release; mute and unmute only change the
     * player volume while it is set, and pause3 and the continue methods use it to give up or
     * regain focus.
     */
    private AudioManager audioManager;
    /**
     * Set together with an externally supplied player by attachPlayer; when non-null and
     * preloading is enabled, openMediaPlayer2 treats that player as already prepared and calls
     * doPrepared2 directly.
     */
    @Nullable
    private androidx.appcompat.view.menu.a_2 preloadHolder;
    private UnitedPlayer mediaPlayer;
    /**
     * A color resource id, with -1 meaning none, in which case full-screen entry and exit leave
     * the navigation bar alone.
     */
    private int navigationBarColor = -1;
    /**
     * State codes, as the logs name them: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4
     * paused, 5 buffering while playing, 6 buffering while paused, 7 completed.
     */
    private int currentState = 0;
    /**
     * 10 is normal (rootLayout inside this view) and 11 full screen (rootLayout moved into the
     * activity content view); 12 is a further mode in which rootLayout also sits in the content
     * view, which reset undoes.
     */
    private int displayMode = 10;
    /**
     * True when attachPlayer supplied the player; openMediaPlayer2 then skips setting a data
     * source and skips prepareAsync unless that player reports ERROR.
     */
    private boolean playerAttached = false;
    /**
     * Makes openMediaPlayer2 use openPlay with caching PlayerParams instead of setDataSource.
     */
    private boolean cacheMedia = false;
    /**
     * Decides whether the texture view goes into rootLayout directly or through textureContainer;
     * initMediaPlayer2, release and updateBottomMargin all branch on it, so it must not change
     * between init and release or release removes the wrong view.
     */
    private boolean wrapInContainer = false;
    /**
     * Desired mute state; kept even while no player exists and reapplied by initMediaPlayer2.
     */
    private boolean muted = false;
    private boolean looping = false;
    /**
     * Guards against registering the three receivers twice and against unregistering receivers
     * that were never registered, which Context.unregisterReceiver rejects with an exception.
     */
    private boolean receiversRegistered = false;
    /**
     * Pause request: pause3 sets it, the init and continue methods clear it, and doPrepared2
     * consumes it so a prepare that finishes after a pause lands in state 4 instead of starting.
     */
    private boolean isPause = false;
    /**
     * Position captured when an error occurs; the continue methods use it to resume from the same
     * point after reopening.
     */
    private long savedPosition = 0L;
    // Set when prepared; cleared once the first STARTED state has been reported
    protected boolean waitingForStart = true;
    /**
     * Read by AudioNoisyReceiver; disableNoisyPause clears it so the AUDIO_BECOMING_NOISY
     * broadcast no longer pauses.
     */
    protected boolean pauseOnNoisy = true;
    /**
     * Applied as the bottom margin of the texture view or its container only when greater than 0.
     */
    protected int bottomMargin = 0;
    /**
     * Reported with each playback error, "-1" by default.
     */
    private String contentId = "-1";
    /**
     * Stored so a texture view created later in initMediaPlayer2 gets the same radius.
     */
    private int cornerRadius = 0;
    // When set, audio focus changes no longer mute or unmute the player
    private boolean ignoreAudioFocus = false;
    /**
     * Registered by openMediaPlayer2 when the player still has to prepare, as opposed to the
     * preload path.
     */
    private PreparedHandler preparedListener = new PreparedHandler(this);
    /**
     * While true, pause3 may suspend buffering on certain network types; disableBufferSuspend
     * turns this off.
     */
    private boolean bufferSuspendable = true;
    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, since AudioManager
     * matches an abandon to its request by listener.
     */
    private final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        // Reports every error with the url, a "what-extra" code and the content id; unless what is
        // Integer.MIN_VALUE it then saves the current position, moves to state -1 and tells the
        // controller. If the player is already gone only the report is sent, and false is returned
        // in every branch.
        @Override
        public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra, Map<String, Object> map) {
            HashMap<String, String> hashMap = new HashMap<>();
            VideoPlayer videoPlayer = VideoPlayer.this;
            hashMap.put("url", getUrlOf(videoPlayer));
            hashMap.put("errcode", what + "-" + extra);
            hashMap.put("content_id", getContentIdOf(videoPlayer));
            VivoDataReportUtils.reportImmediateEvent("00053|077", hashMap);
            if (what != Integer.MIN_VALUE) {
                if (getPlayerOf(videoPlayer) == null) {
                    return false;
                }
                setSavedPositionOf(videoPlayer, getPlayerOf(videoPlayer).getCurrentPosition());
                setStateOf(videoPlayer, -1);
                videoPlayer.controller.onScreenModeChanged(getStateOf(videoPlayer));
                LogHelper.logValues(what, extra, "onError ——> STATE_ERROR ———— what：", ", extra: ",
                        "VideoPlayer");
            }
            return false;
        }
    };
    private IPlayerViewListener playerViewListener = new IPlayerViewListener() {
        // Width is multiplied by the pixel aspect ratio before the view adapts, so a 720x480 frame
        // with ratio 1.5 is adapted as 1080x480.
        @Override
        public final void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
            int scaledWidth = (int) (width * pixelRatio);
            getTextureViewOf(VideoPlayer.this).adaptVideoSize(scaledWidth, height);
            LogUtils.debug("VideoPlayer", "onVideoSizeChanged ——> width：" + scaledWidth + "， height：" + height);
        }

        @Override
        public final void onBufferingSpeedUpdate(long speed) {
        }

        @Override
        public final void onBufferingUpdate(int percent) {
        }

        @Override
        public final void onCmd(Constants.PlayCMD playCMD) {
        }

        @Override
        public final void onError(int code, String message) {
        }

        @Override
        public final void onReleased() {
        }

        @Override
        public final void onStateChanged(Constants.PlayerState playerState) {
        }

        @Override
        public final void onTrackChanged(int track) {
        }
    };
    private IPlayerListener playerListener = new IPlayerListener() {
        // Keeps the last buffering percentage for getBufferingProgress.
        @Override
        public final void onBufferingUpdate(int percent) {
            setBufferingProgressOf(VideoPlayer.this, percent);
        }

        // Events are ignored once surfaceTexture is null, that is before a surface exists or after
        // release, so a released view is not moved out of idle.
        @Override
        public final void onStateChanged(Constants.PlayerState playerState) {
            LogUtils.debug("VideoPlayer", "onStateChanged ——> playerState:" + playerState);
            VideoPlayer videoPlayer = VideoPlayer.this;
            if (getSurfaceTextureOf(videoPlayer) == null) {
                return;
            }
            // Only the first STARTED after each prepare marks playing; later STARTED events, such
            // as after resuming, leave the state to the method that caused them.
            if (playerState == Constants.PlayerState.STARTED && videoPlayer.waitingForStart) {
                setStateOf(videoPlayer, 3);
                videoPlayer.waitingForStart = false;
                videoPlayer.controller.onScreenModeChanged(getStateOf(videoPlayer));
                LogUtils.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
            } else if (playerState == Constants.PlayerState.BUFFERING_START) {
                // Buffering after completion is ignored so the completed state stays.
                if (getStateOf(videoPlayer) == 7) {
                    return;
                }
                // Buffering keeps the paused or playing distinction: from 4 or 6 it becomes 6,
                // from any other state 5, so buffering right after prepare (2) becomes 5.
                if (getStateOf(videoPlayer) != 4 && getStateOf(videoPlayer) != 6) {
                    setStateOf(videoPlayer, 5);
                    LogUtils.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                } else {
                    setStateOf(videoPlayer, 6);
                    LogUtils.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                }
                videoPlayer.controller.onScreenModeChanged(getStateOf(videoPlayer));
            } else if (playerState == Constants.PlayerState.BUFFERING_END) {
                // Buffering ends by returning to the state it came from, 5 to playing and 6 to
                // paused; any other state is left alone.
                if (getStateOf(videoPlayer) == 5) {
                    setStateOf(videoPlayer, 3);
                    videoPlayer.controller.onScreenModeChanged(getStateOf(videoPlayer));
                    LogUtils.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                }
                if (getStateOf(videoPlayer) == 6) {
                    setStateOf(videoPlayer, 4);
                    videoPlayer.controller.onScreenModeChanged(getStateOf(videoPlayer));
                    LogUtils.debug("VideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                }
            } else if (playerState == Constants.PlayerState.PLAYBACK_COMPLETED) {
                // Completion also lets the screen turn off again, undoing the keep-screen-on set
                // in openMediaPlayer2.
                setStateOf(videoPlayer, 7);
                videoPlayer.controller.onScreenModeChanged(getStateOf(videoPlayer));
                LogUtils.debug("VideoPlayer", "onCompletion ——> STATE_COMPLETED");
                videoPlayer.rootLayout.setKeepScreenOn(false);
            }
        }

        @Override
        public final void onBufferingSpeedUpdate(long speed) {
        }

        @Override
        public final void onCmd(Constants.PlayCMD playCMD) {
        }

        @Override
        public final void onError(int code, String message, Map<String, Object> map) {
        }

        @Override
        public final void onReleased() {
        }

        @Override
        public final void onTrackChanged(int track) {
        }

        @Override
        public final void onVideoSizeChanged(int width, int height) {
        }
    };
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        // Reacts only to volume changes of stream type 3, AudioManager.STREAM_MUSIC, the stream
        // this player requests focus for.
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3) {
                ((AudioManager) context.getSystemService("audio")).getStreamVolume(3);
            }
        }
    };
    private final Context context;
    public FrameLayout rootLayout;

    /**
     * Created anew on each registerReceivers and registered for AUDIO_BECOMING_NOISY; it pauses
     * through pause3 unless pauseOnNoisy was cleared.
     */
    final class AudioNoisyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            VideoPlayer videoPlayer = VideoPlayer.this;
            if (videoPlayer.pauseOnNoisy) {
                videoPlayer.pause3();
            }
        }
    }

    /**
     * All content lives in rootLayout, which fills this view, so the whole player (texture and
     * controller) can be moved to the activity content view for full screen and back as one unit.
     */
    public VideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.rootLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        addView(this.rootLayout, layoutParams);
    }

    /**
     * Called on window detach and before a controller is replaced; the flag turns repeated calls
     * into no-ops.
     */
    private void unregisterReceivers() {
        LogUtils.debug("VideoPlayer", "method unregisterBroadcastReceiver; this=" + hashCode());
        if (this.receiversRegistered) {
            LogUtils.debug("VideoPlayer", "broadCast Receiver has unreceived; this=" + hashCode());
            getContext().unregisterReceiver(this.networkReceiver);
            getContext().unregisterReceiver(this.noisyReceiver);
            getContext().unregisterReceiver(this.volumeReceiver);
            this.receiversRegistered = false;
        }
    }

    /**
     * Needs surfaceTexture and controller already set: it is reached from
     * onSurfaceTextureAvailable or from the continue methods after a player reset.
     */
    private void openMediaPlayer2() {
        this.rootLayout.setKeepScreenOn(true);
        // With no url it goes straight to the error state and never touches the player.
        if (TextUtils.isEmpty(this.url)) {
            this.currentState = -1;
            this.controller.onScreenModeChanged(-1);
            LogUtils.error("VideoPlayer", "mMediaPlayer url is null");
            return;
        }
        if (this.controller != null && this.mediaPlayer != null) {
            LogUtils.verbose("VideoPlayer", "openMediaPlayer() videoPlayer hashcode:" + hashCode() + " _ mController hashCode: " + this.controller.hashCode() + "  mMediaPlayer getCurrentPlayState: " + this.mediaPlayer.getCurrentPlayState());
        }
        // A preloaded player is already prepared, so it is handled right away
        if (this.preloadHolder == null || !VideoPreLoadManager.isPreloadEnabled()) {
            LogUtils.verbose("VideoPlayer", "set mOnPreparedListener()");
            this.mediaPlayer.setOnPreparedListener(this.preparedListener);
        } else {
            LogUtils.verbose("VideoPlayer", "call doPrepared()");
            doPrepared2(this.mediaPlayer);
        }
        // Listeners are attached here rather than when the player is created, so an attached,
        // externally built player also reports into this view.
        this.mediaPlayer.setOnErrorListener(this.errorListener);
        this.mediaPlayer.addPlayListener(this.playerListener);
        this.mediaPlayer.addPlayerViewListener(this.playerViewListener);
        // Only a player that was not attached gets a source here; a failure is logged and
        // preparation still proceeds.
        try {
            if (!this.playerAttached) {
                if (this.cacheMedia) {
                    PlayerParams playerParams = new PlayerParams(this.url);
                    playerParams.setCacheMedia(true);
                    this.mediaPlayer.openPlay(playerParams);
                } else {
                    this.mediaPlayer.setDataSource(this.context.getApplicationContext(), Uri.parse(this.url), null);
                }
            }
        } catch (Exception e2) {
            LogUtils.errorWithThrowable("VideoPlayer", "mMediaPlayer.setDataSource exception: ", e2);
        }
        // The Surface wraps the stored SurfaceTexture and survives a reopen after completion or
        // error, since only release clears it.
        if (this.surface == null) {
            this.surface = new Surface(this.surfaceTexture);
        }
        this.mediaPlayer.setSurface(this.surface);
        Constants.PlayerState playerState = this.mediaPlayer.getCurrentPlayState();
        LogUtils.verbose("VideoPlayer", "openMediaPlayer() videoPlayer hashCode:" + hashCode() + " state:" + playerState + " mUrl:" + this.url);
        // An attached player that is not in ERROR is left to its own preparation, so prepareAsync
        // is skipped; a fresh or errored player is prepared asynchronously and reports back
        // through the prepared listener.
        if (this.playerAttached && playerState != Constants.PlayerState.ERROR) {
            LogUtils.verbose("VideoPlayer", "openMediaPlayer() videoPlayer hashCode:" + hashCode() + " do nothing");
        } else {
            LogUtils.verbose("VideoPlayer", "openMediaPlayer() videoPlayer hashCode:" + hashCode() + " do prepareAsync");
            this.mediaPlayer.prepareAsync();
        }
        this.prepareStartTime = System.currentTimeMillis();
        // Only a real prepare moves to state 1; otherwise the state set by doPrepared2 on the
        // preload path, or the previous one, is kept and reported again.
        if (!this.playerAttached || playerState == Constants.PlayerState.ERROR) {
            this.currentState = 1;
        }
        this.controller.onScreenModeChanged(this.currentState);
        LogUtils.debug("VideoPlayer", "STATE_PREPARING");
    }

    private void registerReceivers() {
        if (!this.receiversRegistered) {
            LogUtils.debug("VideoPlayer", "broadCast Receiver has received; this=" + hashCode());
            // From API 33 registration goes through ReceiverRegistrar, below it through the plain
            // Context call.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverRegistrar.register(getContext(), this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            } else {
                getContext().registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
            this.noisyReceiver = new AudioNoisyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverRegistrar.register(getContext(), this.noisyReceiver, intentFilter);
                ReceiverRegistrar.register(getContext(), this.volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
            } else {
                getContext().registerReceiver(this.noisyReceiver, intentFilter);
                getContext().registerReceiver(this.volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
            }
            this.receiversRegistered = true;
        }
    }

    // Mutes on any loss of audio focus and unmutes on gain, unless focus handling is ignored
    public static void handleAudioFocusChange(VideoPlayer videoPlayer, int focusChange) {
        // -3, -2 and -1 are AudioManager's focus loss codes (can duck, transient, permanent) and 1
        // is AUDIOFOCUS_GAIN; any other code does nothing.
        if (focusChange == -3 || focusChange == -2 || focusChange == -1) {
            if (videoPlayer.ignoreAudioFocus) {
                return;
            }
            videoPlayer.mute();
            return;
        }
        if (focusChange == 1 && !videoPlayer.ignoreAudioFocus) {
            videoPlayer.unmute();
        }
    }

    /**
     * Static bridge to the private doPrepared2 for callers outside this class.
     */
    public static void triggerPrepared(VideoPlayer videoPlayer, IMediaPlayer iMediaPlayer) {
        videoPlayer.doPrepared2(iMediaPlayer);
    }

    /**
     * These static accessors give the listener objects and helper classes access to private state.
     */
    static boolean isBufferSuspendable(VideoPlayer videoPlayer) {
        return videoPlayer.bufferSuspendable;
    }

    static String getContentIdOf(VideoPlayer videoPlayer) {
        return videoPlayer.contentId;
    }

    static int getStateOf(VideoPlayer videoPlayer) {
        return videoPlayer.currentState;
    }

    static UnitedPlayer getPlayerOf(VideoPlayer videoPlayer) {
        return videoPlayer.mediaPlayer;
    }

    static SurfaceTexture getSurfaceTextureOf(VideoPlayer videoPlayer) {
        return videoPlayer.surfaceTexture;
    }

    static VideoTextureView getTextureViewOf(VideoPlayer videoPlayer) {
        return videoPlayer.textureView;
    }

    static String getUrlOf(VideoPlayer videoPlayer) {
        return videoPlayer.url;
    }

    static void setBufferingProgressOf(VideoPlayer videoPlayer, int i2) {
        videoPlayer.bufferingProgress = i2;
    }

    static void setStateOf(VideoPlayer videoPlayer, int i2) {
        videoPlayer.currentState = i2;
    }

    static void setSavedPositionOf(VideoPlayer videoPlayer, long j2) {
        videoPlayer.savedPosition = j2;
    }

    /**
     * Runs after preparation, from the prepared callback or directly for a preloaded player. It
     * sets state 2 and rearms waitingForStart, then starts playback or, if pause3 ran meanwhile,
     * reports paused and clears the request; the seek to startPosition is issued in both cases.
     */
    private void doPrepared2(IMediaPlayer mediaPlayer) {
        LogUtils.verbose("VideoPlayer", "doPrepared videoPlayer hashCode:" + hashCode());
        // Elapsed prepare time is measured only while a start time is recorded, and clearing it
        // afterwards stops a second measurement.
        if (this.prepareStartTime != 0) {
            long currentTimeMillis = System.currentTimeMillis() - this.prepareStartTime;
            if (!TextUtils.isEmpty(null)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("videoPlayTakeTime", String.valueOf(currentTimeMillis));
                hashMap.put("videoModuleName", null);
                hashMap.put("videoPlayUrl", this.url);
                VivoDataReportUtils.reportDelayEvent("00029|077", hashMap);
            }
            this.prepareStartTime = 0L;
        }
        this.currentState = 2;
        this.waitingForStart = true;
        this.controller.onScreenModeChanged(this.currentState);
        LogUtils.debug("VideoPlayer", "onPrepared ——> STATE_PREPARED mIsPause:" + this.isPause + " hashCode:" + hashCode());
        if (!this.isPause) {
            mediaPlayer.start();
        } else {
            this.currentState = 4;
            this.controller.onScreenModeChanged(4);
            LogUtils.debug("VideoPlayer", "STATE_PAUSED");
            this.isPause = false;
        }
        // startPosition is not cleared here, so a later prepare of this view seeks there again
        // until resetSeekPosition is called.
        long j2 = this.startPosition;
        if (j2 != 0) {
            mediaPlayer.seekTo(j2);
        }
    }

    /**
     * Never null: an unset url reads as an empty string.
     */
    @NonNull
    public final String getUrl() {
        String str = this.url;
        return str == null ? "" : str;
    }

    public final VideoPlayerController getController() {
        return this.controller;
    }

    /**
     * Reads the music stream (type 3) volume; 0 while no audio manager is held, that is before
     * initMediaPlayer2 or after release.
     */
    public final int getVolume() {
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            return audioManager.getStreamVolume(3);
        }
        return 0;
    }

    public final boolean isBufferingPaused() {
        return this.currentState == 6;
    }

    public final boolean isBuffering() {
        return this.currentState == 5;
    }

    public final boolean isCompleted() {
        return this.currentState == 7;
    }

    public final boolean isError() {
        return this.currentState == -1;
    }

    public final boolean isFullScreen() {
        return this.displayMode == 11;
    }

    public final boolean isIdle() {
        return this.currentState == 0;
    }

    public final boolean isNormalMode() {
        return this.displayMode == 10;
    }

    public final boolean isPaused() {
        return this.currentState == 4;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final boolean isPlaying() {
        return this.currentState == 3;
    }

    public final boolean isPreparing() {
        return this.currentState == 1;
    }

    /** True once the media is prepared and not in error: it can play, pause and seek. */
    public final boolean isInPlaybackState() {
        // Covers states 2 through 7, so a completed video (7) counts.
        return !isIdle() && !isError() && !isPreparing();
    }

    /**
     * The pause request is recorded first, so even with no controller or player a prepare still
     * under way ends paused; audio focus is given up whenever it is held.
     */
    public final void pause3() {
        if (this.mediaPlayer != null) {
            LogUtils.verbose("VideoPlayer", "method pause() videoPlayer hashCode:" + hashCode() + "\nmUrl = " + this.url + " mCurrentState:" + this.currentState + " mMediaPlayer state:" + this.mediaPlayer.getCurrentPlayState());
        } else {
            LogUtils.verbose("VideoPlayer", "method pause() videoPlayer hashCode:" + hashCode() + "\nmUrl = " + this.url + " mCurrentState:" + this.currentState);
        }
        this.isPause = true;
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this.audioFocusListener);
        }
        VideoPlayerController videoPlayerController = this.controller;
        if (videoPlayerController == null) {
            return;
        }
        int networkType = videoPlayerController.getNetworkType();
        UnitedPlayer unitedPlayer = this.mediaPlayer;
        if (unitedPlayer == null) {
            return;
        }
        // Buffering is suspended only for network types 2 and 4 reported by the controller and
        // only while bufferSuspendable is true; resumeBuffering, initMediaPlayer2 and the continue
        // methods lift it.
        if ((networkType == 2 || networkType == 4) && this.bufferSuspendable) {
            unitedPlayer.setSuspendBuffering(true);
        }
        // Playing becomes paused and buffering-while-playing becomes buffering-while-paused; other
        // states, such as preparing, only keep the isPause request.
        if (this.currentState == 3) {
            this.mediaPlayer.pause();
            this.currentState = 4;
            this.controller.onScreenModeChanged(4);
            LogUtils.debug("VideoPlayer", "STATE_PAUSED");
        }
        if (this.currentState == 5) {
            this.mediaPlayer.pause();
            this.currentState = 6;
            this.controller.onScreenModeChanged(6);
            LogUtils.debug("VideoPlayer", "STATE_BUFFERING_PAUSED");
        }
    }

    /**
     * Reports progress before tearing down: the current position for states 3 to 6, 0 for a
     * completed video, nothing otherwise; then it leaves full screen or mode 12, releases, and
     * resets the controller view.
     */
    public final void reset() {
        if (isPlaying() || isBuffering() || isBufferingPaused() || isPaused()) {
            ActivityUtils.reportPlayProgress(getCurrentPosition2(), this.url);
        } else if (isCompleted()) {
            ActivityUtils.reportPlayProgress(0L, this.url);
        }
        if (isFullScreen()) {
            exitFullScreen();
        }
        // In mode 12 rootLayout lives in the activity content view and is moved back into this
        // view, as exitFullScreen does for mode 11.
        if (this.displayMode == 12) {
            ViewGroup viewGroup = (ViewGroup) ActivityUtils.getActivity(this.context).findViewById(android.R.id.content);
            if (viewGroup != null) {
                viewGroup.removeView(this.rootLayout);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                addView(this.rootLayout, layoutParams);
                this.displayMode = 10;
                this.controller.onPlayStateChanged2(10);
                LogUtils.debug("VideoPlayer", "MODE_NORMAL");
            }
        }
        // Forced back to normal even when the content view was missing in the branch above.
        this.displayMode = 10;
        release();
        VideoPlayerController videoPlayerController = this.controller;
        if (videoPlayerController != null) {
            videoPlayerController.pauseUpdates();
            this.controller.onPrepareView();
        }
    }

    /**
     * Frees everything tied to one playback and returns to idle (0). The texture view object is
     * kept for reuse by initMediaPlayer2, but surfaceTexture is nulled, so when the view is added
     * again its new surface reopens the player.
     */
    public final void release() {
        // Nulling audioManager turns later mute and unmute calls into flag changes only.
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
            this.audioManager = null;
        }
        UnitedPlayer unitedPlayer = this.mediaPlayer;
        if (unitedPlayer != null) {
            unitedPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.wrapInContainer) {
            this.rootLayout.removeView(this.textureContainer);
            FrameLayout frameLayout = this.textureContainer;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
                this.textureContainer = null;
            }
        } else {
            this.rootLayout.removeView(this.textureView);
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        this.currentState = 0;
    }

    public final void resetSeekPosition() {
        this.startPosition = 0L;
    }

    /**
     * initMediaPlayer2 works only from idle, so any other state is released first.
     */
    public final void restart() {
        android.support.v4.media.a_2.b(new StringBuilder("restart mCurrentState = "), this.currentState, "VideoPlayer");
        int i2 = this.currentState;
        if (i2 != 0) {
            release();
        }
        initMediaPlayer2();
    }

    /**
     * continueWithCache resumes the same player, including from completion, and the seek to 0 then
     * rewinds it.
     */
    public final void restartWithCache() {
        LogUtils.debug("VideoPlayer", "restartWithCache mCurrentState = " + this.currentState);
        continueWithCache();
        seekTo(0L);
    }

    public final void seekTo(long j2) {
        UnitedPlayer unitedPlayer = this.mediaPlayer;
        if (unitedPlayer != null) {
            unitedPlayer.seekTo(j2);
        }
    }

    public final void disableBufferSuspend() {
        this.bufferSuspendable = false;
    }

    public final void setTransparentBackground() {
        FrameLayout frameLayout = this.rootLayout;
        if (frameLayout != null) {
            frameLayout.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Replaces any previous controller: the old one is removed and receivers unregistered, then
     * the new one is reset, linked back through its player field, laid over rootLayout, and
     * receivers are registered again. Playback methods report to the controller, so one must be
     * set before initMediaPlayer2.
     */
    public final void setController2(VideoPlayerController videoPlayerController) {
        VideoPlayerController videoPlayerController2 = this.controller;
        if (videoPlayerController2 != null) {
            this.rootLayout.removeView(videoPlayerController2);
            unregisterReceivers();
            LogUtils.debug("VideoPlayer", "method unregister setController(); this=" + hashCode());
        }
        this.controller = videoPlayerController;
        videoPlayerController.onPrepareView();
        this.controller.player = this;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.rootLayout.addView(this.controller, layoutParams);
        registerReceivers();
        LogUtils.debug("VideoPlayer", "method nregister setController(); this=" + hashCode());
    }

    /**
     * Afterwards focus loss no longer mutes and focus gain no longer unmutes.
     */
    public final void lockAudioFocus() {
        this.ignoreAudioFocus = true;
    }

    /**
     * Only sets the flag; the volume changes when initMediaPlayer2 reapplies it.
     */
    public final void setMutedFlag() {
        this.muted = true;
    }

    /**
     * Must be called before initMediaPlayer2, which reuses a non-null player instead of creating
     * one.
     */
    public final void attachPlayer(UnitedPlayer unitedPlayer, androidx.appcompat.view.menu.a_2 preloadHolder) {
        this.playerAttached = true;
        this.preloadHolder = preloadHolder;
        this.mediaPlayer = unitedPlayer;
    }

    public final void disableNoisyPause() {
        this.pauseOnNoisy = false;
    }

    public final void enableLooping() {
        this.looping = true;
    }

    /**
     * Speed 1.0 is normal playback.
     */
    public final void resetSpeed() {
        UnitedPlayer unitedPlayer = this.mediaPlayer;
        if (unitedPlayer != null) {
            unitedPlayer.setSpeed(1.0f);
        }
    }

    public final void enableContainer() {
        this.wrapInContainer = true;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final void enableCacheMedia() {
        this.cacheMedia = true;
    }

    /**
     * Only stores the margin for the next initMediaPlayer2; updateBottomMargin applies it to the
     * view already laid out.
     */
    public final void setBottomMargin(int i2) {
        if (this.bottomMargin == i2) {
            return;
        }
        this.bottomMargin = i2;
    }

    public final void setCornerRadius(int i2) {
        this.cornerRadius = i2;
        VideoTextureView videoTextureView = this.textureView;
        if (videoTextureView != null) {
            videoTextureView.setCornerRadius(i2);
        }
    }

    /**
     * The flag is recorded even with no audio manager; the volume drops to 0 only while one is
     * held.
     */
    public final void mute() {
        this.muted = true;
        if (this.audioManager != null) {
            this.muted = true;
            this.mediaPlayer.setVolume(0.0f);
        }
    }

    public final void resumeBuffering() {
        UnitedPlayer unitedPlayer = this.mediaPlayer;
        if (unitedPlayer != null) {
            unitedPlayer.setSuspendBuffering(false);
        }
    }

    /**
     * Only from idle (0): gets transient music focus once, creates the player unless one was
     * attached, creates the texture view once, and inserts it or its container at index 0 so the
     * controller added by setController2 stays on top. Once laid out in a window, the texture view
     * reports its surface, which leads to openMediaPlayer2.
     */
    public final void initMediaPlayer2() {
        this.isPause = false;
        if (this.currentState == 0) {
            if (this.audioManager == null) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService("audio");
                this.audioManager = audioManager;
                // Stream 3 is STREAM_MUSIC and 2 is AUDIOFOCUS_GAIN_TRANSIENT.
                audioManager.requestAudioFocus(this.audioFocusListener, 3, 2);
            }
            UnitedPlayer unitedPlayer = this.mediaPlayer;
            Context context = this.context;
            if (unitedPlayer == null) {
                LogUtils.verbose("VideoPlayer", "initMediaPlayer() mMediaPlayer is null, videoPlayer hashCode:" + hashCode());
                this.mediaPlayer = new UnitedPlayer(context);
                this.mediaPlayer.setLooping(this.looping);
            } else {
                LogUtils.verbose("VideoPlayer", "initMediaPlayer() mMediaPlayer is not null, videoPlayer hashCode:" + hashCode());
                this.mediaPlayer.setLooping(this.looping);
            }
            if (this.textureView == null) {
                VideoTextureView videoTextureView = new VideoTextureView(context);
                this.textureView = videoTextureView;
                videoTextureView.setCornerRadius(this.cornerRadius);
                this.textureView.setSurfaceTextureListener(this);
            }
            if (this.wrapInContainer) {
                if (this.textureContainer == null) {
                    this.textureContainer = new FrameLayout(context);
                }
                // Views are removed from their old parent before being added, since Android throws
                // when a child that already has a parent is added again; gravity 17 is
                // Gravity.CENTER.
                this.textureContainer.removeAllViews();
                this.textureContainer.addView(this.textureView, new FrameLayout.LayoutParams(-1, -1, 17));
                this.rootLayout.removeView(this.textureContainer);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
                if (this.bottomMargin > 0) {
                    layoutParams.bottomMargin = this.bottomMargin;
                }
                this.rootLayout.addView(this.textureContainer, 0, layoutParams);
            } else {
                this.rootLayout.removeView(this.textureView);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1, 17);
                if (this.bottomMargin > 0) {
                    layoutParams2.bottomMargin = this.bottomMargin;
                }
                this.rootLayout.addView(this.textureView, 0, layoutParams2);
            }
            // Reapplies a mute requested before the player existed.
            if (this.muted) {
                mute();
            }
        } else {
            LogUtils.error("VideoPlayer", "VivoSpaceVideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
        }
        // Runs even when not idle, so a call in another state still lifts buffering suspension.
        UnitedPlayer unitedPlayer2 = this.mediaPlayer;
        if (unitedPlayer2 != null) {
            unitedPlayer2.setSuspendBuffering(false);
        }
    }

    public final void unmute() {
        this.muted = false;
        if (this.audioManager != null) {
            this.mediaPlayer.setVolume(1.0f);
        }
    }

    /**
     * The position is applied by doPrepared2 after preparation, not immediately.
     */
    public final void startAt(long j2) {
        this.startPosition = j2;
        initMediaPlayer2();
    }

    /**
     * Resumes by state: idle goes through initMediaPlayer2; 4 and 6 resume to 3 and 5; completed
     * (7) resets the player and opens it again from the beginning; error (-1) resets it and
     * returns to savedPosition. Any other state only logs.
     */
    public final void continuePlaying() {
        this.isPause = false;
        if (this.currentState == 0) {
            initMediaPlayer2();
            return;
        }
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            audioManager.requestAudioFocus(this.audioFocusListener, 3, 2);
        }
        UnitedPlayer unitedPlayer = this.mediaPlayer;
        if (unitedPlayer == null) {
            return;
        }
        int i2 = this.currentState;
        if (i2 == 4) {
            unitedPlayer.start();
            this.currentState = 3;
            this.controller.onScreenModeChanged(3);
            LogUtils.debug("VideoPlayer", "STATE_PLAYING");
        } else if (i2 == 6) {
            unitedPlayer.start();
            this.currentState = 5;
            this.controller.onScreenModeChanged(5);
            LogUtils.debug("VideoPlayer", "STATE_BUFFERING_PLAYING");
        } else if (i2 == 7) {
            unitedPlayer.reset();
            openMediaPlayer2();
        } else if (i2 == -1) {
            // With no surface yet, opening has to wait for onSurfaceTextureAvailable, so the saved
            // position goes to startAt; otherwise the player is reopened on the existing surface
            // and the seek is issued right away.
            unitedPlayer.reset();
            if (this.surfaceTexture == null) {
                startAt(this.savedPosition);
                return;
            } else {
                openMediaPlayer2();
                seekTo(this.savedPosition);
            }
        } else {
            // On a foldable in full-screen mode, a call while already playing re-sends state 3 to
            // the controller.
            if (SystemInfoUtils.isFoldableFullScreenMode(this.context) && this.currentState == 3) {
                this.controller.onScreenModeChanged(this.currentState);
            }
            LogUtils.error("VideoPlayer", "VivoSpaceVideoPlayer在mCurrentState == " + this.currentState + "时不能调用continuePlaying()方法.");
        }
        // Skipped by the early return above when the error path goes through startAt.
        this.mediaPlayer.setSuspendBuffering(false);
        this.mediaPlayer.setLooping(this.looping);
    }

    /**
     * Re-registers receivers when the view returns to a window, but only once a controller has
     * been set.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.controller != null) {
            registerReceivers();
        }
    }

    /**
     * Unregistering on detach pairs with registration on attach, so the Context stops delivering
     * broadcasts to a view no longer on screen.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.debug("VideoPlayer", "method onDetachedFromWindow(); this=" + hashCode());
        unregisterReceivers();
    }

    /**
     * The first surface opens the player. When one is already stored, the new texture is swapped
     * for the stored one, so the player keeps rendering into the same Surface after the view is
     * re-attached, for example when rootLayout moves for full screen.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i2, int i3) {
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            openMediaPlayer2();
        } else {
            this.textureView.setSurfaceTexture(this.surfaceTexture);
        }
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture when destroyed; release
     * frees it, which keeps it alive for reuse in onSurfaceTextureAvailable.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i2, int i3) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Like continuePlaying, but a completed video is restarted on the same player (state 3,
     * progress timer restarted) instead of being reset and reopened, and there is no foldable
     * special case.
     */
    public final void continueWithCache() {
        this.isPause = false;
        android.support.v4.media.a_2.b(new StringBuilder("continueWithCache mCurrentState = "), this.currentState, "VideoPlayer");
        if (this.currentState == 0) {
            initMediaPlayer2();
            return;
        }
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            audioManager.requestAudioFocus(this.audioFocusListener, 3, 2);
        }
        UnitedPlayer unitedPlayer = this.mediaPlayer;
        if (unitedPlayer == null) {
            return;
        }
        int i2 = this.currentState;
        if (i2 == 7) {
            unitedPlayer.start();
            this.currentState = 3;
            this.controller.onScreenModeChanged(3);
            this.controller.startUpdateProgressTimer2();
            LogUtils.debug("VideoPlayer", "STATE_PLAYING");
        } else if (i2 == 4) {
            unitedPlayer.start();
            this.currentState = 3;
            this.controller.onScreenModeChanged(3);
            LogUtils.debug("VideoPlayer", "STATE_PLAYING");
        } else if (i2 == 6) {
            unitedPlayer.start();
            this.currentState = 5;
            this.controller.onScreenModeChanged(5);
            LogUtils.debug("VideoPlayer", "STATE_BUFFERING_PLAYING");
        } else if (i2 == -1) {
            unitedPlayer.reset();
            if (this.surfaceTexture == null) {
                startAt(this.savedPosition);
                return;
            } else {
                openMediaPlayer2();
                seekTo(this.savedPosition);
            }
        } else {
            LogUtils.error("VideoPlayer", "VivoSpaceVideoPlayer在mCurrentState == " + this.currentState + "时不能调用continueWithCache()方法.");
        }
        this.mediaPlayer.setSuspendBuffering(false);
        this.mediaPlayer.setLooping(this.looping);
    }

    /**
     * Applies the margin at once to whichever view is in the layout; a value of 0 or less leaves
     * the margin at 0. With wrapInContainer set and no container yet, only the stored value
     * changes.
     */
    public final void updateBottomMargin(int i2) {
        this.bottomMargin = i2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
        if (this.bottomMargin > 0) {
            layoutParams.bottomMargin = this.bottomMargin;
        }
        if (this.wrapInContainer) {
            View view = this.textureContainer;
            if (view != null) {
                view.setLayoutParams(layoutParams);
                return;
            }
            return;
        }
        View view2 = this.textureView;
        if (view2 != null) {
            view2.setLayoutParams(layoutParams);
        }
    }

    /**
     * Moves rootLayout into the activity content view, filling it; orientation 0 is
     * SCREEN_ORIENTATION_LANDSCAPE and is skipped on a foldable's main screen. If the content view
     * is missing it returns with the orientation already requested.
     */
    public final void enterFullScreen() {
        if (this.displayMode == 11) {
            return;
        }
        Context context = this.context;
        ActivityUtils.prepareFullScreen(context);
        if (!SystemInfoUtils.isFoldableDevice() || !SystemInfoUtils.isFoldableMainScreen(context)) {
            ActivityUtils.getActivity(context).setRequestedOrientation(0);
        }
        ViewGroup viewGroup = (ViewGroup) ActivityUtils.getActivity(context).findViewById(android.R.id.content);
        if (viewGroup == null) {
            return;
        }
        // rootLayout must leave its current parent, this view or the content view in mode 12,
        // before it can be added.
        if (this.displayMode == 12) {
            viewGroup.removeView(this.rootLayout);
        } else {
            removeView(this.rootLayout);
        }
        viewGroup.addView(this.rootLayout, new FrameLayout.LayoutParams(-1, -1));
        this.displayMode = 11;
        this.controller.onPlayStateChanged2(11);
        LogUtils.debug("VideoPlayer", "MODE_FULL_SCREEN");
        // Navigation bar color 0, which is transparent, is set only when a color was recorded;
        // exitFullScreen restores that color.
        if (this.navigationBarColor != -1) {
            NavigationUtils.setNavigationBarColor2(0, context);
        }
    }

    /**
     * Returns true only when it actually left full screen; orientation 1 is
     * SCREEN_ORIENTATION_PORTRAIT. If the content view is missing, the orientation is already
     * restored but the mode stays 11 and false is returned.
     */
    public final boolean exitFullScreen() {
        if (this.displayMode != 11) {
            return false;
        }
        Context context = this.context;
        ActivityUtils.restoreOrientation(context);
        ActivityUtils.getActivity(context).setRequestedOrientation(1);
        ViewGroup viewGroup = (ViewGroup) ActivityUtils.getActivity(context).findViewById(android.R.id.content);
        if (viewGroup == null) {
            return false;
        }
        viewGroup.removeView(this.rootLayout);
        addView(this.rootLayout, new FrameLayout.LayoutParams(-1, -1));
        this.displayMode = 10;
        this.controller.onPlayStateChanged2(10);
        LogUtils.debug("VideoPlayer", "MODE_NORMAL");
        int i2 = this.navigationBarColor;
        if (i2 != -1) {
            NavigationUtils.setNavigationBarColor2(context.getResources().getColor(i2), context);
        }
        return true;
    }

    public final int getBottomMargin() {
        return this.bottomMargin;
    }

    public final int getBufferingProgress() {
        return this.bufferingProgress;
    }

    /**
     * 0 when there is no player, for example after release.
     */
    public final long getCurrentPosition2() {
        UnitedPlayer unitedPlayer = this.mediaPlayer;
        if (unitedPlayer != null) {
            return unitedPlayer.getCurrentPosition();
        }
        return 0L;
    }

    public final int getCurrentState() {
        android.support.v4.media.a_2.b(new StringBuilder("videoplayer getCurrentState=="), this.currentState, "VideoPlayer");
        return this.currentState;
    }

    /**
     * 0 when there is no player, for example after release.
     */
    public final long getDuration() {
        UnitedPlayer unitedPlayer = this.mediaPlayer;
        if (unitedPlayer != null) {
            return unitedPlayer.getDuration();
        }
        return 0L;
    }

    public final VideoTextureView getTextureView() {
        return this.textureView;
    }

    /**
     * Null unless wrapInContainer is set and initMediaPlayer2 has run, and null again after
     * release.
     */
    @Nullable
    public final FrameLayout getTextureContainer() {
        return this.textureContainer;
    }
}
