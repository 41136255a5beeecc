/*
 * Wraps a MediaPlayerWrapper that every constructor creates, whatever player type is asked for,
 * and forwards most calls to it through mPlayerImpl. On top it keeps state of its own: volume and
 * silence combined before they reach the player, a video-track switch that withholds the surface,
 * preload that pauses a prepared player unless play-when-ready is set, and buffer-level events
 * worked out on each buffering update. Its own listener on the wrapper stamps a MediaLoadingInfo
 * at opening, preparing, first render and buffering, and passes every state change on to
 * local-proxy listeners. Info, error and buffering callbacks reach the app through inner listeners
 * that read app listener fields, so app listeners set later need no re-registering. Track queries
 * count tracks by their index within one type.
 */
package com.vivo.playersdk.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.common.LogEx;
import com.vivo.playersdk.common.VideoSizeInfo;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.base.BasePlayerImpl;
import com.vivo.playersdk.player.base.ILocalProxyListener;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.playersdk.player.base.IPlayerViewListener;
import com.vivo.playersdk.player.impl.MediaPlayerWrapper;
import com.vivo.playersdk.report.MediaLoadingInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player the app uses. It plays through an implementation chosen for the requested kind
 * (every kind plays on the platform's MediaPlayer here) and adds what the app needs on top:
 * play-when-ready, preload, volume and silence, buffer level events, track selection, media
 * facts and the loading record of each play.
 */
public class UnitedPlayer implements IMediaPlayer {
    private static final String TAG = "UnitedPlayer";

    protected final Context mContext;
    protected final Constants.PlayerType mPlayerType;
    /**
     * The constructor sets this to mWrapper, so both fields reach the same player. Methods call
     * mWrapper directly where they need wrapper calls such as track info or play-when-ready.
     */
    protected BasePlayerImpl mPlayerImpl;
    private final MediaPlayerWrapper mWrapper;
    private PlayerParams mPlayerParams;
    /**
     * One record per player. Every opening method calls onOpen with SystemClock.elapsedRealtime,
     * and the state listener adds the later timestamps.
     */
    private final MediaLoadingInfo mLoadingInfo = new MediaLoadingInfo();
    /**
     * Copy-on-write, so listeners can be added or removed while a state change is being delivered.
     * Adding a listener twice has no effect.
     */
    private final CopyOnWriteArraySet<ILocalProxyListener> mLocalProxyListeners = new CopyOnWriteArraySet<>();

    /**
     * The volume that reaches the player is (mSilence ? 0 : mVolume) times each channel's value.
     * For example, 0.5 with left 1 and right 0.4 gives 0.5 and 0.2.
     */
    private float mVolume = 1f;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    private boolean mSilence;
    /**
     * Cleared by start, reset and setPlayWhenReady(true), so a later PREPARED no longer pauses the
     * player.
     */
    private boolean mPreload;
    /**
     * Only stored and returned; nothing here passes it to the player.
     */
    private boolean mSuspendBuffering;
    /**
     * Starts true, separately from PlayerParams's retry flag, which starts false.
     */
    private boolean mRetryWhenPreloadTimeOut = true;
    /**
     * Only stored; nothing here reads it back.
     */
    private boolean mSkipNonReferenceFrame;
    private boolean mVideoTrackEnabled = true;
    /**
     * The surface last given to setSurface, kept so re-enabling the video track can restore it.
     */
    private Surface mSurface;
    /**
     * Created here from a TextureView's SurfaceTexture and owned by this player. It is released
     * when replaced and in release.
     */
    private Surface mTextureSurface;

    /**
     * Reported only in getLoadingInfo; the player is not told of this range.
     */
    private int mMinBufferMs = 2500;
    private int mMaxBufferMs = 50000;
    /**
     * A value of -1 leaves buffer-level events off. checkBufferLevel returns at once while the low
     * level is negative.
     */
    private int mLowBufferLevelMs = -1;
    private int mHighBufferLevelMs = -1;
    /**
     * The level last reported. Open and reset set it to null, so the first level found after that
     * is reported again.
     */
    private Constants.BufferLevelState mBufferLevelState;
    private OnBufferChangedListener mBufferChangedListener;
    private OnNetworkEventListener mNetworkEventListener;
    private OnExtendInfoListener mExtendInfoListener;
    private OnInfoListener mInfoListener;
    private OnErrorListener mErrorListener;
    private OnBufferingUpdateListener mBufferingUpdateListener;

    private final IPlayerListener mStateListener = new IPlayerListener() {
        @Override
        public void onStateChanged(Constants.PlayerState state) {
            // One timestamp per event, so the record and the state agree on when it happened.
            long now = SystemClock.elapsedRealtime();
            switch (state) {
                case PREPARED:
                    mLoadingInfo.onPrepared(now);
                    // While preloading, a player that isn't set to play when ready is paused as
                    // soon as it is prepared, so it waits for start.
                    if (mPreload && !mWrapper.getPlayWhenReady()) {
                        mWrapper.pause();
                    }
                    break;
                case RENDER_STARTED:
                    mLoadingInfo.onFirstRender(now);
                    break;
                case BUFFERING_START:
                    mLoadingInfo.onBufferingStart(now);
                    break;
                case BUFFERING_END:
                    mLoadingInfo.onBufferingEnd(now);
                    break;
                default:
                    break;
            }
            // Every state is forwarded, including those the switch above ignores.
            for (ILocalProxyListener listener : mLocalProxyListeners) {
                listener.onStateChanged(state);
            }
        }

        @Override
        public void onBufferingUpdate(int percent) {
            // The buffer level is checked on each update; the percent itself isn't used.
            checkBufferLevel();
        }
    };

    public UnitedPlayer(Context context) {
        // EXO_PLAYER only labels the player; playback goes through MediaPlayerWrapper in every
        // case.
        this(context, Constants.PlayerType.EXO_PLAYER);
    }

    public UnitedPlayer(Context context, Constants.PlayerType type) {
        this(context, type, null);
    }

    public UnitedPlayer(Context context, PlayerParams params) {
        this(context, Constants.PlayerType.EXO_PLAYER, params);
    }

    public UnitedPlayer(Context context, Constants.PlayerType type, PlayerParams params) {
        this(context, type, params, null);
    }

    /**
     * The handler argument is accepted but not stored.
     */
    public UnitedPlayer(Context context, Constants.PlayerType type, PlayerParams params, Handler handler) {
        mContext = context;
        // A null type falls back to EXO_PLAYER.
        mPlayerType = type == null ? Constants.PlayerType.EXO_PLAYER : type;
        mPlayerParams = params;
        mWrapper = new MediaPlayerWrapper(context);
        mPlayerImpl = mWrapper;
        mWrapper.addPlayListener(mStateListener);
        // Field initializers run before this constructor body, so the inner listeners below are
        // already set although they are declared later.
        mWrapper.setOnInfoListener(mInnerInfoListener);
        mWrapper.setOnErrorListener(mInnerErrorListener);
        mWrapper.setOnBufferingUpdateListener(mInnerBufferingListener);
    }

    // The implementation holds its listeners weakly: these fields keep them.
    private final OnInfoListener mInnerInfoListener = new OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer player, int what, int extra) {
            // Each app listener is read into a local once, so a concurrent set to null between the
            // check and the call can't fail.
            OnExtendInfoListener extendInfoListener = mExtendInfoListener;
            if (extendInfoListener != null) {
                extendInfoListener.onExtendInfo(player, 0, what, extra);
            }
            OnInfoListener listener = mInfoListener;
            // With no app listener this returns false.
            return listener != null && listener.onInfo(player, what, extra);
        }
    };

    private final OnErrorListener mInnerErrorListener = new OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer player, int what, int extra, Map<String, Object> extras) {
            OnNetworkEventListener networkListener = mNetworkEventListener;
            // Only extras in the source band of PlayerErrorCode count as network events. For
            // example, 200002 sends an event with the reported url and what, and the error still
            // goes on to the app listener.
            if (networkListener != null && extra >= 200000 && extra < 300000) {
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("url", getPlayUrl());
                event.put("what", what);
                networkListener.onNetworkEvent(extra, event);
            }
            OnErrorListener listener = mErrorListener;
            return listener != null && listener.onError(player, what, extra, extras);
        }
    };

    private final OnBufferingUpdateListener mInnerBufferingListener = new OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer player, int percent) {
            OnBufferingUpdateListener listener = mBufferingUpdateListener;
            if (listener != null) {
                listener.onBufferingUpdate(player, percent);
            }
        }
    };

    /* ---- opening ---- */

    @Override
    public void openPlay(PlayerParams params) {
        // A null argument keeps the previous parameters. If none were ever set, the player logs
        // and doesn't open.
        if (params != null) {
            mPlayerParams = params;
        }
        if (mPlayerParams == null) {
            LogEx.w(TAG, "openPlay without params");
            return;
        }
        mLoadingInfo.onOpen(SystemClock.elapsedRealtime());
        // Cleared so the first buffer level of the new play is reported even if it equals the last
        // one.
        mBufferLevelState = null;
        mPlayerImpl.openPlay(mPlayerParams);
    }

    /**
     * Accepts null, unlike replacePlayerParams. After that, openPlay(null) returns without
     * opening.
     */
    public void setPlayerParams(PlayerParams params) {
        mPlayerParams = params;
    }

    /**
     * The app the play belongs to, from its parameters; empty without them.
     */
    public String appId() {
        return mPlayerParams == null || mPlayerParams.appId() == null ? "" : mPlayerParams.appId();
    }

    public PlayerParams getPlayerParams() {
        return mPlayerParams;
    }

    /**
     * Takes new parameters for the content being played; this player reads them at the next
     * opening.
     */
    public void replacePlayerParams(PlayerParams params) {
        // Null is ignored, so the current parameters stay in place.
        if (params != null) {
            mPlayerParams = params;
        }
    }

    @Override
    public void setDataSource(String path) {
        // Marks the open time but leaves the parameters alone, so the reported address is still
        // the one in the parameters.
        mLoadingInfo.onOpen(SystemClock.elapsedRealtime());
        mPlayerImpl.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        mLoadingInfo.onOpen(SystemClock.elapsedRealtime());
        mPlayerImpl.setDataSource(context, uri);
    }

    /**
     * Opens uri with the given request headers (none when null).
     */
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        mLoadingInfo.onOpen(SystemClock.elapsedRealtime());
        mWrapper.setDataSource(context, uri, headers);
    }

    /**
     * A source opened by the caller's own extractor; the platform player reads it itself.
     */
    public void setExtractorDataSource(Context context, Uri uri) {
        // Goes through the two-argument setDataSource, so the open time is marked once.
        setDataSource(context, uri);
    }

    @Override
    public void prepareAsync() {
        mPlayerImpl.prepareAsync();
    }

    /**
     * Plays url in place of what plays now, going on playing if it played.
     */
    public void switchTo(String url) {
        // An empty address is ignored and the current play goes on.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mPlayerParams != null) {
            // Writes into the caller's parameter object. The proxy address is cleared so
            // getPlayUrl reports the new address, not the old proxy.
            mPlayerParams.setPlayUrl(url);
            mPlayerParams.setProxyUrl(null);
        }
        mLoadingInfo.onOpen(SystemClock.elapsedRealtime());
        // The new address starts from position 0 rather than from where the old one was.
        mWrapper.setResumePosition(0);
        mWrapper.reopen(url);
    }

    /**
     * The proxy address wins when it is non-empty. With parameters but neither address set, this
     * returns null rather than "".
     */
    private String getPlayUrl() {
        if (mPlayerParams == null) {
            return "";
        }
        return TextUtils.isEmpty(mPlayerParams.getProxyUrl()) ? mPlayerParams.getPlayUrl() : mPlayerParams.getProxyUrl();
    }

    /**
     * The address the local proxy serves; empty without the proxy.
     */
    public String getProxyUrl() {
        return mPlayerParams == null || mPlayerParams.getProxyUrl() == null ? "" : mPlayerParams.getProxyUrl();
    }

    /**
     * The proxy address other players may share; only the proxy player has one.
     */
    public String getSharedThirdPartyUrl() {
        // Always "" for this player.
        return "";
    }

    /* ---- control ---- */

    @Override
    public void start() {
        // Clears preload before starting, so a PREPARED that arrives later doesn't pause the
        // player.
        mPreload = false;
        mPlayerImpl.start();
    }

    @Override
    public void pause() {
        mPlayerImpl.pause();
    }

    @Override
    public void stop() {
        mPlayerImpl.stop();
    }

    @Override
    public void reset() {
        // Clears preload and the last buffer level, so the next play starts fresh.
        mPreload = false;
        mBufferLevelState = null;
        mPlayerImpl.reset();
    }

    @Override
    public void release() {
        // Proxy listeners and the state listener are detached before the player is released, so
        // callbacks made during release don't reach them.
        mLocalProxyListeners.clear();
        mPlayerImpl.removePlayListener(mStateListener);
        mPlayerImpl.release();
        // Released only after the player is done with it.
        if (mTextureSurface != null) {
            mTextureSurface.release();
            mTextureSurface = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Only true clears preload; setting false leaves a preloading player to pause when it is
        // prepared.
        if (playWhenReady) {
            mPreload = false;
        }
        mWrapper.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return mWrapper.getPlayWhenReady();
    }

    /**
     * A preloading player prepares without playing until it is started.
     */
    public void setIsPreload(boolean preload) {
        mPreload = preload;
    }

    public boolean isPreload() {
        return mPreload;
    }

    public void setRetryWhenPreloadTimeOut(boolean retry) {
        mRetryWhenPreloadTimeOut = retry;
    }

    public boolean getRetryWhenPreloadTimeOut() {
        return mRetryWhenPreloadTimeOut;
    }

    /**
     * Asks the loading to hold while suspended; the platform player loads at its own pace, so this
     * only keeps the request for the source that feeds it.
     */
    public void setSuspendBuffering(boolean suspend) {
        mSuspendBuffering = suspend;
    }

    public boolean isSuspendBuffering() {
        return mSuspendBuffering;
    }

    @Override
    public boolean isPlaying() {
        return mPlayerImpl.isPlaying();
    }

    @Override
    public void seekTo(long positionMs) {
        mPlayerImpl.seekTo(positionMs);
    }

    public void seekTo(int positionMs) {
        // Widens to long and uses the main seekTo.
        seekTo((long) positionMs);
    }

    @Override
    public long getCurrentPosition() {
        return mPlayerImpl.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mPlayerImpl.getDuration();
    }

    @Override
    public long getBufferedPosition() {
        return mPlayerImpl.getBufferedPosition();
    }

    @Override
    public void setLooping(boolean looping) {
        mPlayerImpl.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mPlayerImpl.isLooping();
    }

    @Override
    public void setSpeed(float speed) {
        mPlayerImpl.setSpeed(speed);
    }

    public Constants.PlayerState getCurrentPlayState() {
        return mWrapper.getPlayState();
    }

    public Constants.PlayerType getPlayerType() {
        return mPlayerType;
    }

    public IMediaPlayer getPlayerImpl() {
        return mPlayerImpl;
    }

    /* ---- output ---- */

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        // The surface is remembered even while the video track is off, and the player gets null
        // until the track is turned back on.
        mPlayerImpl.setSurface(mVideoTrackEnabled ? surface : null);
    }

    public void setVideoTextureView(TextureView textureView) {
        // The previous texture surface is released first. A null view, or one whose SurfaceTexture
        // isn't ready, detaches output with setSurface(null).
        if (mTextureSurface != null) {
            mTextureSurface.release();
            mTextureSurface = null;
        }
        SurfaceTexture texture = textureView == null ? null : textureView.getSurfaceTexture();
        if (texture != null) {
            mTextureSurface = new Surface(texture);
        }
        setSurface(mTextureSurface);
    }

    /**
     * Without the video track nothing is drawn; the sound goes on.
     */
    public void setVideoTrackEnabled(boolean enabled) {
        mVideoTrackEnabled = enabled;
        // Turning the track back on restores the last surface given, which may be null.
        mPlayerImpl.setSurface(enabled ? mSurface : null);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mWrapper.setScreenOnWhilePlaying(screenOn);
    }

    public void setWakeMode(Context context, int mode) {
        mWrapper.setWakeMode(context, mode);
    }

    /**
     * Live streams ask to skip frames nothing refers to when decoding falls behind; the platform
     * decoder keeps every frame, so this is only remembered.
     */
    public void setSkipNonReferenceFrame(boolean skip) {
        // Only stored; nothing here reads it back.
        mSkipNonReferenceFrame = skip;
    }

    /* ---- volume ---- */

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Sets the channel values and keeps the overall volume as it is.
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        applyVolume();
    }

    public void setVolume(float volume) {
        // Resets both channels to 1, so an earlier channel balance is dropped.
        mVolume = volume;
        mLeftVolume = 1f;
        mRightVolume = 1f;
        applyVolume();
    }

    /**
     * A stream volume level: 0 silences the player, any other level lets it sound at full volume
     * within the system stream volume.
     */
    public void setVolume(int level) {
        // Any level above 0 gives 1f, and 0 or a negative level gives 0f. For example, level 7
        // gives 1f and level -1 gives 0f.
        setVolume(level > 0 ? 1f : 0f);
    }

    public void updateVolume(float leftVolume, float rightVolume) {
        setVolume(leftVolume, rightVolume);
    }

    public void setSilence(boolean silence) {
        // The stored volumes are kept, so unmuting restores them.
        mSilence = silence;
        applyVolume();
    }

    public void mute() {
        setSilence(true);
    }

    public void unmute() {
        setSilence(false);
    }

    private void applyVolume() {
        float volume = mSilence ? 0f : mVolume;
        mPlayerImpl.setVolume(volume * mLeftVolume, volume * mRightVolume);
    }

    public int getAudioSessionId() {
        return mWrapper.getAudioSessionId();
    }

    /* ---- buffer levels ---- */

    /**
     * The buffer the player aims to keep ahead of the position, in ms.
     */
    public void setBufferDurationRange(int minBufferMs, int maxBufferMs) {
        // Stored without a range check and reported only in getLoadingInfo.
        mMinBufferMs = minBufferMs;
        mMaxBufferMs = maxBufferMs;
    }

    /**
     * Below lowMs of buffer ahead the level is low, from highMs on it is high; each change is told
     * to the buffer listener.
     */
    public void setBufferLevel(int lowMs, int highMs) {
        // No check that low is at most high. A negative low turns the events off.
        mLowBufferLevelMs = lowMs;
        mHighBufferLevelMs = highMs;
    }

    public void setOnBufferChangedListener(OnBufferChangedListener listener) {
        mBufferChangedListener = listener;
    }

    private void checkBufferLevel() {
        OnBufferChangedListener listener = mBufferChangedListener;
        if (listener == null || mLowBufferLevelMs < 0) {
            return;
        }
        // Milliseconds buffered ahead of the position. For example, buffered 12000 and position
        // 10000 give 2000; with low 3000 and high 8000, that is LOW.
        long ahead = getBufferedPosition() - getCurrentPosition();
        // Once the buffer reaches the end, the level is HIGH however little lies ahead. An unknown
        // duration (0 or less) never counts as complete.
        boolean complete = getDuration() > 0 && getBufferedPosition() >= getDuration();
        Constants.BufferLevelState state = null;
        // Between low and high the state stays null and nothing is reported, so the last reported
        // level holds until a threshold is crossed.
        if (ahead >= mHighBufferLevelMs || complete) {
            state = Constants.BufferLevelState.BUFFER_LEVEL_HIGH;
        } else if (ahead < mLowBufferLevelMs) {
            state = Constants.BufferLevelState.BUFFER_LEVEL_LOW;
        }
        // Only a change is reported, and the listener gets mPlayerImpl rather than this wrapper.
        if (state != null && state != mBufferLevelState) {
            mBufferLevelState = state;
            listener.onBufferLevelChanged(mPlayerImpl, state);
        }
    }

    /* ---- listeners ---- */

    @Override
    public String getPlayingVideoTitle() {
        return mPlayerImpl.getPlayingVideoTitle();
    }

    @Override
    public long getRecentBufferingSpeed() {
        return mPlayerImpl.getRecentBufferingSpeed();
    }

    @Override
    public void addPlayListener(IPlayerListener listener) {
        mPlayerImpl.addPlayListener(listener);
    }

    /** Adds the listener of the engine named by tag (an engine registers under its own hash). */
    public void addPlayListener(IPlayerListener listener, String tag) {
        // The tag is ignored; this does the same as the one-argument form.
        addPlayListener(listener);
    }

    /**
     * Adds the listener for player events and makes it the one the kernel tells of video sizes.
     */
    public void addPlayerViewListener(IPlayerViewListener listener) {
        addPlayListener(listener);
        // The listener is added both as a play listener and as the view listener.
        mPlayerImpl.setPlayerViewListener(listener);
    }

    @Override
    public void removePlayListener(IPlayerListener listener) {
        mPlayerImpl.removePlayListener(listener);
    }

    public void addLocalProxyListener(ILocalProxyListener listener) {
        mLocalProxyListeners.add(listener);
    }

    public void removeLocalProxyListener(ILocalProxyListener listener) {
        mLocalProxyListeners.remove(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mPlayerImpl.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mPlayerImpl.setOnCompletionListener(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Stored only. The inner buffering listener registered in the constructor forwards to
        // whatever is set here at the time.
        mBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mPlayerImpl.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mPlayerImpl.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        // Stored for the inner error listener, which sends network events before forwarding the
        // error here.
        mErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        // Stored for the inner info listener, which calls the extend-info listener first.
        mInfoListener = listener;
    }

    public void setOnExtendInfoListener(OnExtendInfoListener listener) {
        mExtendInfoListener = listener;
    }

    public void setOnNetworkEventListener(OnNetworkEventListener listener) {
        mNetworkEventListener = listener;
    }

    /* ---- media facts ---- */

    @Override
    public int getVideoWidth() {
        return mPlayerImpl.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayerImpl.getVideoHeight();
    }

    public VideoSizeInfo getVideoSizeInfo() {
        int width = getVideoWidth();
        int height = getVideoHeight();
        // Returns null until the player knows a positive width and height.
        if (width <= 0 || height <= 0) {
            return null;
        }
        MediaFormat format = mWrapper.getTrackFormat(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO);
        // A missing rotation key gives 0. The pixel ratio is always 1f.
        int rotation = format != null && format.containsKey("rotation-degrees") ? format.getInteger("rotation-degrees") : 0;
        return new VideoSizeInfo(width, height, rotation, 1f);
    }

    private static String mime(MediaFormat format) {
        // Gives "" when there is no format or it has no MIME key.
        return format != null && format.containsKey(MediaFormat.KEY_MIME) ? format.getString(MediaFormat.KEY_MIME) : "";
    }

    public String getVideoFormat() {
        return mime(mWrapper.getTrackFormat(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO));
    }

    public String getAudioFormat() {
        return mime(mWrapper.getTrackFormat(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO));
    }

    /**
     * The container, from the address's file extension (mp4, m3u8, flv ...).
     */
    public String getContainerFormat() {
        String url = getPlayUrl();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getLastPathSegment();
        if (path == null || path.lastIndexOf('.') < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase();
    }

    /**
     * Bits a second of video and audio together, as far as the tracks tell; 0 when unknown.
     */
    public long getBitrate() {
        // Tracks whose format has no bitrate add nothing. For example, video at 2000000 and audio
        // at 128000 give 2128000.
        long bitrate = 0;
        for (MediaPlayer.TrackInfo info : mWrapper.getTrackInfo()) {
            MediaFormat format = info.getFormat();
            if (format != null && format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                bitrate += format.getInteger(MediaFormat.KEY_BIT_RATE);
            }
        }
        return bitrate;
    }

    public float getVideoFrameRate() {
        MediaFormat format = mWrapper.getTrackFormat(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO);
        if (format == null || !format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            return 0f;
        }
        // The frame rate may be stored as a float or an int, and getFloat throws
        // ClassCastException for an int, hence the second read.
        try {
            return format.getFloat(MediaFormat.KEY_FRAME_RATE);
        } catch (ClassCastException e) {
            return format.getInteger(MediaFormat.KEY_FRAME_RATE);
        }
    }

    /**
     * The facts of the opened media as JSON; empty before it is prepared.
     */
    public String getMediaInfo() {
        long duration = getDuration();
        // A duration of 0 or less means the media isn't prepared yet.
        if (duration <= 0) {
            return "";
        }
        JSONObject info = new JSONObject();
        try {
            info.put("duration", duration);
            info.put("width", getVideoWidth());
            info.put("height", getVideoHeight());
            info.put("video_format", getVideoFormat());
            info.put("audio_format", getAudioFormat());
            info.put("container", getContainerFormat());
            info.put("bitrate", getBitrate());
        } catch (JSONException e) {
            // The fields put before the failure are still returned.
            LogEx.w(TAG, "getMediaInfo", e);
        }
        return info.toString();
    }

    /**
     * The tracks of a type (MediaPlayer.TrackInfo types), by their index among that type, named by
     * language.
     */
    public Map<Integer, String> getMediaTrackMap(int type) {
        Map<Integer, String> tracks = new LinkedHashMap<>();
        int index = 0;
        // Indexes count only tracks of the given type. For example, tracks video, audio "en",
        // audio "fr" with the audio type give {0: "en", 1: "fr"}.
        for (MediaPlayer.TrackInfo info : mWrapper.getTrackInfo()) {
            if (info.getTrackType() == type) {
                tracks.put(index++, info.getLanguage());
            }
        }
        return tracks;
    }

    public int getMediaTrackCount(int type) {
        return getMediaTrackMap(type).size();
    }

    /**
     * The index among its type of the selected track, or -1.
     */
    public int getSelectedMediaTrack(int type) {
        // The wrapper returns an index across all tracks, which is turned into an index within the
        // type. In the example above, selected 2 gives 1.
        int selected = mWrapper.getSelectedTrack(type);
        if (selected < 0) {
            return -1;
        }
        MediaPlayer.TrackInfo[] infos = mWrapper.getTrackInfo();
        int index = 0;
        for (int i = 0; i < infos.length && i <= selected; i++) {
            if (infos[i].getTrackType() == type) {
                if (i == selected) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * Turns an index within the type into the index across all tracks. An index out of range is
     * logged and the selection stays as it was.
     */
    public void selectMediaTrack(int type, int index) {
        MediaPlayer.TrackInfo[] infos = mWrapper.getTrackInfo();
        int count = 0;
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getTrackType() == type) {
                if (count == index) {
                    mWrapper.selectTrack(i);
                    return;
                }
                count++;
            }
        }
        LogEx.w(TAG, "selectMediaTrack no track " + index + " of type " + type);
    }

    /**
     * The format of the position-th track of a type, or "".
     */
    public String getMediaFormat(int type, int position) {
        // Counts as getMediaTrackMap does, so a position there names the same track here.
        int count = 0;
        for (MediaPlayer.TrackInfo info : mWrapper.getTrackInfo()) {
            if (info.getTrackType() == type) {
                if (count == position) {
                    MediaFormat format = info.getFormat();
                    return format == null ? "" : format.toString();
                }
                count++;
            }
        }
        return "";
    }

    /**
     * The loading record of the current play, with the buffer range it aims at.
     */
    public MediaLoadingInfo getLoadingInfo() {
        // The buffer range is added on every call, just before the shared record is returned.
        mLoadingInfo.addExtraInfo("min_buffer_ms", mMinBufferMs);
        mLoadingInfo.addExtraInfo("max_buffer_ms", mMaxBufferMs);
        return mLoadingInfo;
    }

    @Override
    public String toString() {
        return "UnitedPlayer@" + Integer.toHexString(hashCode()) + " " + mPlayerType + " " + getCurrentPlayState() + " "
                + getPlayUrl();
    }
}
