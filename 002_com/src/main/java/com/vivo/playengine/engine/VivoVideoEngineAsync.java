/*
 * Wraps one UnitedPlayer behind an asynchronous player API. Most public commands become
 * CancelableRunnables: they run at once when the caller is already on the PlayContext's async
 * handler thread, and otherwise go out as AsyncMsg messages chained through mLastMsg and posted to
 * that handler. Player callbacks come in through the IPlayerListener and info listener built in
 * doInit, and are relayed to app listeners on the main thread. Under flow control, callPrepared
 * holds back prepared, first-frame and started notifications until both the first frame and the
 * render start have arrived. State names, timestamps and errors build up in three report beans,
 * which are assembled and emitted as ReportEvents on release or activity pause. When the
 * UnitedPlayer is shared (recycle mode), isCurrentRealPlay drops queries and callbacks once
 * another engine has bound it.
 */
package com.vivo.playengine.engine;

import android.media.TimedText;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.TextureView;
import androidx.annotation.Nullable;
import com.vivo.playengine.engine.listener.OnPlayerBufferingUpdateListener;
import com.vivo.playengine.engine.listener.OnPlayerDownloadListener;
import com.vivo.playengine.engine.listener.OnPlayerErrorListener;
import com.vivo.playengine.engine.listener.OnPlayerInfoListener;
import com.vivo.playengine.engine.listener.OnPlayerLifeCycleListener;
import com.vivo.playengine.engine.listener.OnPlayerSeekCompleteListener;
import com.vivo.playengine.engine.listener.OnPlayerTimedTextListener;
import com.vivo.playengine.engine.listener.OnPlayerVideoSizeChangedListener;
import com.vivo.playengine.engine.listener.ReportEventCacheListener;
import com.vivo.playengine.engine.listener.ReportEventListener;
import com.vivo.playengine.engine.listener.SearchAdapterListener;
import com.vivo.playengine.engine.listener.SeekDelegate;
import com.vivo.playengine.engine.util.BufferControl;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.engine.util.base.JsonUtils;
import com.vivo.playengine.engine.util.rs.SimpleSubscribe;
import com.vivo.playengine.model.AsyncMsg;
import com.vivo.playengine.model.CatonFrameInfo;
import com.vivo.playengine.model.FirstFrameAfterCatonInfo;
import com.vivo.playengine.model.FirstFrameInfo;
import com.vivo.playengine.model.FrameInfo;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.model.ReportEvent;
import com.vivo.playengine.model.report.LivePlayerFullBean;
import com.vivo.playengine.model.report.LiveVivoPlayerBean;
import com.vivo.playengine.model.report.PlayerSdkProxyBean;
import com.vivo.playengine.model.report.PlayerStateBean;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.playersdk.ui.VivoPlayerView;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import android.net.Uri;
import android.os.Message;
import com.vivo.playengine.engine.listener.ErrorInfo;
import com.vivo.playengine.engine.util.VideoUtils;
import com.vivo.playengine.engine.util.base.StringUtils;
import com.vivo.playengine.engine.util.base.ThreadUtils;
import popcorn.PopCornManager;
import android.view.SurfaceView;
import com.vivo.playengine.engine.util.VivoVideoEngineUtils;
import com.vivo.playengine.engine.util.base.SystemUtils;
import com.vivo.playengine.engine.util.picture.ExceptionChecker;
import com.vivo.playengine.engine.util.rs.Publishable;
import com.vivo.playengine.model.report.BufferInfo;
import com.vivo.playengine.model.report.PlayerSdkAVBean;
import com.vivo.playengine.model.report.PreLoadErrorManager;
import com.vivo.playengine.preload.PreloadSizeRecorder;
import com.vivo.playersdk.common.VideoSizeInfo;
import com.vivo.playersdk.xyvodsdk.PCdnSdkManager;
import com.vivo.popcorn.export.PlayerService;
import network3.NetInfoHelper;
import net.rentarex.SharedInstance;
import java.util.Arrays;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.exoplayer2.drm.t_2;
import com.vivo.playengine.engine.util.SoundtrackUtils;
import com.vivo.playengine.model.ReportFirstFrameInfo;
import com.vivo.playengine.preload.CacheSlidingWindow;
import java.util.HashMap;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.vivo.playengine.engine.provider.IPlayViewProvider;
import com.vivo.playengine.engine.listener.OnDefinitionChangeCompleteListener;
import breakpoint.TraceUtils;
import com.vivo.playengine.model.ReportStartPlayInfo;
import com.vivo.playengine.model.ReportFullPlayInfo;
import com.vivo.playengine.model.ReportPlayStuckInfo;
import com.google.android.exoplayer2.analytics.e_2;

/**
 * Mutable fields are written both from the async handler thread, by the *Internal methods and
 * player callbacks, and from the main thread, by the public setters, getters and the position
 * poller; only the flags marked volatile give cross-thread visibility guarantees.
 */
public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi, ErrorCode {

    private static final String TAG = "VivoVideoEngineAsync";

    /**
     * Process-wide count of engines created, incremented in the three-argument constructor and
     * never decremented; it becomes the report bean's position and appears in the start-play log
     * and the first-frame report.
     */
    private static int sCount = 0;

    private static final boolean DEBUG_HTTP2 = false;
    //预加载最大缓存
    public static final long PRELOAD_LIMIT_SIZE = 800 * 1024;

    /**
     * Bundle keys read by buildErrorInfo when a live stream error arrives; ERROR_KEY carries the
     * message text.
     */
    private static final String IS_VIVO_ERROR_CODE = "is_vivo_error_code";

    private static final String ERROR_KEY = "error_msg";

    /**
     * State names recorded in the playerSdkStateBeans timeline. Several methods write the same
     * strings as literals ("CALL_START", "CALL_PAUSE", "FIRST_FRAME" and so on), and getPlayTime
     * and fillNewReportBean search the encoded timeline for them, so a rename has to be made
     * everywhere at once.
     */
    private static final String PRIVATE_STATE_CALL_START = "CALL_START";

    public static final String PRIVATE_STATE_CALL_SET_PLAYER_VIEW = "CALL_SET_PLAYER_VIEW";

    private static final String KEY_FFMPEG = "ffmpeg";

    private static final String KEY_NAME = "name";

    private static final String PRIVATE_STATE_CALL_PAUSE = "CALL_PAUSE";
    private static final String PRIVATE_STATE_CALL_SEEK_TO = "CALL_SEEK_TO";
    private static final String PRIVATE_STATE_CALL_START_PLAY = "CALL_START_PLAY";
    private static final String PRIVATE_STATE_CALL_STOP = "CALL_STOP";
    private static final String PRIVATE_STATE_CALL_RELEASE = "CALL_RELEASE";
    private static final String PRIVATE_STATE_CALL_PREPARE_ASYNC = "CALL_PREPARE_ASYNC";
    private static final String PRIVATE_STATE_CALL_RESET = "CALL_RESET";
    private static final String PRIVATE_STATE_CALL_REPLACE_PARAMS = "CALL_REPLACE_PARAMS";

    private static final String PRIVATE_STATE_NOTIFY_FIRST_FRAME = "NOTIFY_FIRST_FRAME";
    private static final String PRIVATE_STATE_FIRST_FRAME = "FIRST_FRAME";
    private static final String PRIVATE_USE_MULTI_BITRATE = "USE_MULTI_BITRATE";
    private static final String PRIVATE_STATE_FIRST_FRAME_AFTER_CATON_DIED = "FIRST_FRAME_AFTER_CATON_DIED";
    private static final String PRIVATE_STATE_NOT_FOUND_FIRST_FRAME = "NOT_FOUND_FIRST_FRAME";
    private static final String PRIVATE_STATE_PLAYER_VIEW_STATE_WHEN_STARTED = "CALL_GET_PLAYER_VIEW_STATE_WHEN_STARTED";
    private static final String PRIVATE_STATE_NOTIFY_STARTED = "NOTIFY_STARTED";
    private static final String PRIVATE_STATE_CATON_DIED = "STATE_CATON_DIED";

    private static final String PRIVATE_STATE_NOTIFY_CODEC_INIT_SURFACE = "NOTIFY_CODEC_INIT_SURFACE";

    private static final String PRIVATE_STATE_CATON_DIED_BEFORE_PLAY = "STATE_CATON_DIED_BEFORE_PLAY";

    private static final String PRIVATE_STATE_CATON_DIED_WHEN_START = "STATE_CATON_DIED_WHEN_START";

    /**
     * 播放surface替换
     */
    public static final String PRIVATE_STATE_NOTIFY_PLAYER_SURFACE_CHANGE = "NOTIFY_PLAYER_SURFACE_CHANGE";

    /**
     * Default stall thresholds in milliseconds: 1000 for the general case and 8000 for the
     * KAIXINKAN case.
     */
    public static final long DEFAULT_VIDEO_CATON_TIME = 1000;   // 默认卡顿时间
    public static final long DEFAULT_KAIXINKAN_CATON_TIME = 8000;   // 默认卡顿时间

    public static final String PROXY_CACHE_DIR = ".proxy-cache";
    /**
     * Set on the caller's thread by seekTo before the seek is queued, and cleared by the
     * seek-complete callback. While it is true, getCurrentPosition returns -1 and the poller
     * throws away the positions it reads, so no value from before the seek leaks out.
     */
    private volatile boolean isSeeking;

    /**
     * 标记是否触发了异步prepare方法
     */
    private volatile boolean mIsPrepareAsync = false;

    @Deprecated
    private SearchAdapterListener mSearchAdapterListener;

    /**
     * When set, seekToInternal gives the seek to this delegate together with the UnitedPlayer
     * instead of calling seekTo on the player itself.
     */
    private SeekDelegate mSeekDelegate;      //状态码，用于再次startPlay
    /**
     * True when the current play reused a player that prepareAsync had already prepared; it
     * becomes the pre-render half of preloadType and goes into the start, first-frame and full
     * reports.
     */
    private boolean mUsePlayerSwap = false;
    /**
     * 应用是否走代理
     */
    private boolean mUseProxy = true;

    /**
     * Becomes null at the end of releaseInternal; every *Internal and query method checks it
     * before use, so calls that arrive after release do nothing.
     */
    public UnitedPlayer mPlayerImpl;
    /**
     * 当前播放的VideoBean
     */
    protected IPlayModel mCurBean;
    /**
     * Model last passed to prepareAsyncWithBean; resetBufferDurationRange falls back to it when no
     * play has set mCurBean yet.
     */
    protected IPlayModel mPreBean;
    // 为true时，release会删除当前视频的缓存
    private boolean mInvalidCache = false;
    /**
     * Stored on the caller's thread so getSpeed answers at once, before the queued
     * setSpeedInternal has reached the player.
     */
    private float mSpeed = 1.0f;

    /**
     * New-format report, filled from mPlayerSdkReportBean in fillNewReportBean; addErrorMsg
     * appends to its failList as errors arrive.
     */
    private VivoEngineReportBean mReportBean = new VivoEngineReportBean(); // 播放挂载view
    /**
     * Holds the playerSdkStateBeans timeline, the ordered list of state names with times that
     * buildPreRenderInfo, getPlayTime and the completed/seek checks in fillNewReportBean read
     * back.
     */
    private SinglePlayerFullBean mPlayerSdkReportBean = new SinglePlayerFullBean();
    /**
     * Live-stream timings, such as DNS, TCP, HTTP, prepare and render times, filled by
     * onNetworkEvent, the info listener and handleRenderStarted, and sent by notifyLiveReport.
     */
    private LivePlayerFullBean mLivePlayerFullBean = new LivePlayerFullBean();

    /**
     * notifyStarted passes true to onStarting only on the first start it delivers, then clears
     * this flag.
     */
    private boolean mFirstStart = true;

    // 上报的初次创建时间
    private long mFirstStartPlayTime;

    /**
     * Set as the last step of releaseInternal. release() returns at once when it is true, the
     * position poller stops rescheduling, and isCurrentRealPlay answers false for a recycled
     * engine.
     */
    private volatile boolean mIsRelease = false;
    /**
     * Set on the caller's thread inside release() before the release job runs, so
     * setCurrentPlayInfo and getPrepareAsyncContentId already treat the engine as gone while that
     * job is still queued.
     */
    private boolean isReleasing = false;
    /**
     * Turned on by info event 114 when the PlayContext enables FFmpeg soft decoding and the
     * reported codec name contains "ffmpeg". releaseInternal then re-adds the view, and the flag
     * is reported as "SoftDecoder".
     */
    private boolean mUseSoftDecoder;
    /**
     * Copied from the PlayContext in the constructor. When it is on, createParams passes the base,
     * mean and max loudness values to the player.
     */
    private boolean mEnableOptVolume = false;
    private float mBaseAudioVolume;
    /**
     * Params of the last successful open; startInternal stores them again after a resume.
     */
    private PlayerParams mCurrentPlayerParams;
    /**
     * Built in the constructor as the creation time in milliseconds, an underscore and the hex
     * hash code. It tags every AsyncMsg and every report from this engine.
     */
    private String mPrivateTraceId;
    /**
     * 如果第一帧完成，通知
     */
    private volatile FirstFrameInfo mDrawFirstFrame = null;
    /**
     * Filled by the first frame info and reset to null in resetInternal; callPrepared fires only
     * once both this and mRenderStarted are set.
     */
    private boolean mRenderStarted = false;

    // 上报的首帧渲染时间
    private long mFirstRenderTime;

    /**
     * Params opened by prepareAsyncWithBean. startPlayInternal compares their content id and URL
     * with the real play request, then adopts them as the current params.
     */
    private PlayerParams mPrepareAsyncParams;

    /**
     * 当前准备的视频ID
     */
    private String mPrepareVidoeId;
    private PlayContext mPlayContext;
    /**
     * Cleared after a successful open and set again by handleError. A startPlay that runs while it
     * is false still opens, but first records a "multi call start play!" entry in the error lists.
     */
    private boolean mCanStartPlay = true;
    /**
     * Set by each seekToInternal and cleared on BUFFERING_END, so a stall reported by the frame
     * listener in between is flagged as seekCaton.
     */
    private boolean maybeCatonFromSeek = false;
    /**
     * Generation counter for position polling: startGetCurPosition increments it, and a poll
     * result whose captured id no longer matches does not reschedule, so at most one poll chain
     * stays alive.
     */
    private AtomicInteger mInternalId = new AtomicInteger(0);

    /**
     * Allows the poller to reschedule; cleared by stopGetCurPosition on pause, busy and release.
     */
    private volatile boolean mCanGetPostion = false;

    private BufferControl mBufferControl = new BufferControl();

    /**
     * Last state accepted by the player listener; isPrepared, isPreparing, getCurrentPlayState and
     * the frame listener's stall check read it.
     */
    private Constants.PlayerState mPlayerState;

    /**
     * Counts how many times replaceSurface re-added the view; copied into the full play report.
     */
    private int mReplaceSurfaceCount;

    /**
     * Cached playback position in milliseconds, updated every 100 ms by the poller. The value -1
     * means unknown, after a seek request or a completed seek.
     */
    private long mPosition;


    /**
     * Cached duration in milliseconds; 0 means not fetched yet, and getDuration then starts an
     * async fetch.
     */
    private int mDuration;

    /**
     * Last error code passed to handleError. A non-zero value makes startInternal and
     * startPlayInternal re-run doInit before playing; it goes back to 0 after the next successful
     * open.
     */
    private int mErrorCode;

    /**
     * Last HIGH or LOW water level reported; startPlayWithModel passes it on to the cache control
     * for the new model.
     */
    private Constants.BufferLevelState mBufferLevelState;

    private long mBufferedPosition;

    /**
     * Taken from the view provider. When it is true, the frame listener's first frame also stands
     * in for RENDER_STARTED if that state never arrived; it is also passed on when the frame
     * listener is set or removed.
     */
    private boolean mNeedFakeFirstFrame;

    /**
     * Tail of the AsyncMsg chain: each new message is linked after it with setNextMsg.
     * executeAsyncEnd clears it after the release message, so nothing is chained onto a released
     * engine.
     */
    private AsyncMsg mLastMsg;

    /**
     * Built anew by each doInit and registered under this engine's hash code; removed before a
     * reset or release so stale states are not delivered.
     */
    private IPlayerListener mPlayerListener;

    protected OnPlayerBufferingUpdateListener mBufferUpdateListener;

    protected OnPlayerErrorListener mErrorListener;

    private OnPlayerInfoListener mInfoListener; //是否使用软解码
    protected OnPlayerLifeCycleListener mLifeCycleListener;

    private OnPlayerDownloadListener mOnPlayerDownloadListener;

    private OnPlayerVideoSizeChangedListener mSizeChangedListener;

    private OnPlayerTimedTextListener mTimedTextListener;

    private OnPlayerSeekCompleteListener mSeekCompleteListener;

    /**
     * Installed as the player's error listener by each doInit.
     */
    private IMediaPlayer.OnErrorListener mMediaErrorListener = new EngineCallbackAdapter(this);

    /**
     * Set by callPrepared. Under flow control, handleOnStarted only delivers onStarted once this
     * is true.
     */
    private boolean mCanNotifyStarted = false;

    /**
     * Set when the player reports STARTED, so a callPrepared that comes later can deliver the
     * onStarted that was held back.
     */
    private boolean mStarted = false;

    /**
     * Makes the view-state snapshot at STARTED happen only once per engine.
     */
    private boolean isFirstStarted = false;
    private long mCreateTime;

    /**
     * Second UnitedPlayer used only by changeResolution to buffer the new address before the main
     * player switches to it.
     */
    private UnitedPlayer mPreLoadPlayer;

    /**
     * Starts as a ReportEventCacheListener; setReportEventListener hands the app's listener to
     * that cache listener instead of replacing it. Set to null in releaseInternal, after which no
     * report events go out.
     */
    private ReportEventListener mReportEventListener = new ReportEventCacheListener();

    /**
     * Weak reference, so the engine does not keep the view alive; getVivoPlayerView returns null
     * once it is cleared or collected.
     */
    private WeakReference<VivoPlayerView> mVivoPlayerView;

    /**
     * Bytes already cached for the play id, measured once at the first start. A value of at least
     * 819200 counts the play as preloaded in the reports.
     */
    private long mCacheSizeWhenOpen;

    /**
     * True when the UnitedPlayer is shared between engines: release then resets it instead of
     * releasing it, and isCurrentRealPlay checks which engine it is bound to.
     */
    private boolean mRecycle = false;

    protected boolean mPlayCompleted = false;

    @Nullable
    Handler mHandler = new Handler(Looper.getMainLooper());

    Runnable mPauseRunnable = new VideoEngineTaskRunnable(this, 0);
    /**
     * Posted 15 seconds after changeResolution starts, as a timeout that releases the preload
     * player if the switch has not released it already.
     */
    Runnable mPreReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPreLoadPlayer != null) {
                mPreLoadPlayer.release();
            }
        }
    };

    /**
     * One position poll: it reads the current and buffered positions on the async thread, stores
     * them on the main thread, then schedules the next poll 100 ms later.
     */
    private Runnable mGetPostionRunnable = new Runnable() {

        @Override
        public void run() {
            // The generation is read before the async query, so the result can be matched against
            // a poll round that may have been restarted meanwhile.
            final int id = mInternalId.get();
            getPositionInfo().subscribe(new SimpleSubscribe<Pair<Integer, Integer>>() {
                @Override
                public void onNext(Pair<Integer, Integer> integerIntegerPair) {
                    // During a seek the value read may still be the old position, so it is dropped
                    // and mPosition stays at -1 until the seek completes.
                    if (!isSeeking) {
                        mPosition = integerIntegerPair.first;
                        mBufferedPosition = integerIntegerPair.second;
                    }

                    // keep polling only while the same playback session is active
                    final int current = mInternalId.get();
                    if (!mIsRelease && id == current && mCanGetPostion) {
                        sendGetPositionMsg();
                    }
                }
            });
        }
    };

    /**
     * buildErrorInfo records and sends a live error only once per engine; the first call clears
     * this.
     */
    private boolean mIsFirstReportError = true;

    public VivoVideoEngineAsync(UnitedPlayer unitedPlayer, PlayContext playContext) {
        // Delegates with recycle false, so release frees the player instead of resetting it.
        this(unitedPlayer, playContext, false);
    }

    public static void releasePlayerView(VivoPlayerView vivoPlayerView) {
        // Static bridge: re-adds the view at its index in its parent, as refreshPlayerView does.
        VivoVideoEngineAsync.refreshPlayerView(vivoPlayerView);
    }

    public static boolean handleMediaError(VivoVideoEngineAsync engine, IMediaPlayer mp, int what, int extra, Map bundle) {
        // Static bridges like this one let helper classes reach the private handlers; this one
        // fills live error info for live models and returns true.
        return engine.handleLiveError(mp, what, extra, bundle);
    }

    public static void dispatchBufferingUpdate(VivoVideoEngineAsync engine, OnPlayerBufferingUpdateListener listener,
                                               IRealPlayer player, long position) {
        // The bridge goes through the private dispatch, which drops the update when this engine is
        // no longer the current real player and otherwise posts it to the main thread.
        engine.dispatchBufferingUpdate(listener, player, position);
    }

    public static void handlePlayerError(VivoVideoEngineAsync engine, OnPlayerErrorListener listener,
                                         IRealPlayer player, ErrorInfo errorInfo) {
        engine.dispatchError(listener, player, errorInfo);
    }

    public static void dispatchPlayerInfo(VivoVideoEngineAsync engine, OnPlayerInfoListener listener,
                                          IRealPlayer player, int what, int extra) {
        engine.dispatchInfo(listener, player, what, extra);
    }

    public static boolean handleNetworkEvent(VivoVideoEngineAsync engine, int event, Map dataMap) {
        // Stamps the live timing field for the given network event code; returns true.
        return engine.onNetworkEvent(event, dataMap);
    }

    /**
     * The task of mPauseRunnable: pauses the preload player, the counterpart of mPreReleaseRunnable,
     * which releases it.
     */
    public static void runPostedTask(VivoVideoEngineAsync engine) {
        if (engine.mPreLoadPlayer != null) {
            engine.mPreLoadPlayer.pause();
        }
    }

    /** Logs whether the played bean came from a preload and how much of it was cached. */
    static void printPreloadInfo(VivoVideoEngineAsync engine, IPlayModel bean, VivoEngineReportBean report) {
        if (bean == null || report == null) {
            return;
        }
        engine.printDLog("preload info: videoId = " + bean.videoId() + ", contentId = " + report.contentId
                + ", downloadSize = " + report.downloadSize + ", fileSize = " + report.fileSize);
    }

    public static void dispatchTimedText(OnPlayerTimedTextListener onPlayerTimedTextListener, IRealPlayer player, TimedText timedText) {
        VivoVideoEngineAsync.emitTimedText(onPlayerTimedTextListener, player, timedText);
    }

    public static void dispatchSeekComplete(VivoVideoEngineAsync engine, OnPlayerSeekCompleteListener listener) {
        engine.dispatchSeekComplete(listener);
    }

    public static void dispatchReportEvent(ReportEventListener listener, ReportEvent event) {
        VivoVideoEngineAsync.emitLiveReport(listener, event);
    }

    public static void runScheduledAction(VivoVideoEngineAsync engine) {
        // Static bridge that calls pause().
        engine.pauseFromListener();
    }

    /**
     * Records one error in both report beans with the current time. A null message is not
     * recorded, and a message containing "Invalid NAL length" marks the cached file, so release()
     * deletes it.
     */
    private void addErrorMsg(String logTag, String errorMsg) {
        if (errorMsg != null) {
            mReportBean.failList.add(new com.vivo.playengine.model.ErrorInfo(logTag, errorMsg, System.currentTimeMillis()));
            mPlayerSdkReportBean.errorMsgs.add(errorMsg);
        }
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("Invalid NAL length")) {
            mInvalidCache = true;
        }
    }

    /**
     * Installs the frame listener that detects the first frame and stalls, but only on the
     * module's own player view whose hook surface is a TextureView that is not yet available. In
     * every other case, including a missing view, a synthetic first frame is reported at once.
     */
    private void addFrameListenerIfNeed(PlayContext playContext, boolean isWorkerThread) {
        if (mVivoPlayerView == null) {
            return;
        }
        VivoPlayerView vivoPlayerView = getVivoPlayerView();
        if (vivoPlayerView == null) {
            return;
        }
        if (vivoPlayerView instanceof UnitedPlayerView) {
            UnitedPlayerView playerView = (UnitedPlayerView) vivoPlayerView;
            // Listener and stall checks are attached only while the TextureView's surface is
            // unavailable; when it is already available, the method falls through to the synthetic
            // first frame below.
            if (playerView.getHookSurfaceView() instanceof TextureView
                    && !((TextureView) playerView.getHookSurfaceView()).isAvailable()) {
                playerView.addCartonCheckTask(playContext.getCatonTime(), playContext.isCatonCheckWhenStart());
                playerView.setFrameListener(new UnitedPlayerView.FrameListener() {

                    @Override
                    public boolean isCatonCheckEnable() {
                        Constants.PlayerState state = mPlayerState;
                        WeakReference<VivoPlayerView> weakReference = mVivoPlayerView;

                        // Fields are copied into locals first so the check reads one consistent
                        // snapshot. A stall counts only while playback is active, the engine is
                        // not released and the view is still attached to a window; paused, stopped
                        // or completed playback turns the check off.
                        return state != null && state != Constants.PlayerState.PAUSED
                                && state != Constants.PlayerState.STOPPED
                                && state != Constants.PlayerState.PLAYBACK_COMPLETED
                                && !isRelease() && weakReference != null && weakReference.get() != null && weakReference.get().isAttachedToWindow();
                    }

                    @Override
                    public void onKeyFrame(int code, FrameInfo frameInfo) {

                        // Code 0 is the first frame, 1 a stall and 2 recovery after a stall; a
                        // frame info of the wrong type, or any other code, is ignored.
                        switch (code) {
                            case 0: // first frame
                                if (!(frameInfo instanceof FirstFrameInfo)) {
                                    return;
                                }
                                onFirstFrame((FirstFrameInfo) frameInfo);

                                // With a fake first frame requested, this first frame also stands
                                // in for RENDER_STARTED, which otherwise completes the pair that
                                // callPrepared waits for.
                                if (mNeedFakeFirstFrame && !mRenderStarted) {
                                    handleRenderStarted();
                                }
                                break;
                            case 2: // first frame after caton
                                if (!(frameInfo instanceof FirstFrameAfterCatonInfo)) {
                                    return;
                                }
                                onFirstFrameAfterCaton(((FirstFrameAfterCatonInfo) frameInfo).recoverUseTime);
                                break;
                            case 1: // frame caton
                                if (!(frameInfo instanceof CatonFrameInfo)) {
                                    return;
                                }
                                onFrameCaton((CatonFrameInfo) frameInfo);
                                break;
                        }
                    }

                    public void onFirstFrame(FirstFrameInfo frameInfo) {
                        handleOnFirstFrame(frameInfo, getFlowControlState());
                    }

                    public void onFirstFrameAfterCaton(long recoverUseTime) {
                        BBKLog.d(TAG, "onFirstFrameAfterCaton, useTime:" + recoverUseTime);
                        mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean(PRIVATE_STATE_FIRST_FRAME_AFTER_CATON_DIED, String.valueOf(recoverUseTime)));
                    }

                    public void onFrameCaton(CatonFrameInfo catonFrameInfo) {
                        // A stall before any first frame is logged under its own state name, and
                        // both carry the view's surface state as JSON.
                        if (mDrawFirstFrame != null) {
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean(PRIVATE_STATE_CATON_DIED, getPlayerViewState()));
                        } else {
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean(PRIVATE_STATE_CATON_DIED_BEFORE_PLAY, getPlayerViewState()));
                        }
                        // Marks the stall as seek-related when a seek was issued and its
                        // BUFFERING_END has not arrived yet.
                        catonFrameInfo.seekCaton = maybeCatonFromSeek;
                        printDLog("is seek carton:" + catonFrameInfo.seekCaton);
                        OnPlayerLifeCycleListener listener = mLifeCycleListener;
                        if (listener != null) {
                            listener.onCarton(catonFrameInfo);
                        }
                    }
                }, isWorkerThread);
                return;
            }
        }

        // no frame listener can be attached, report the first frame right away
        handleOnFirstFrame(new FirstFrameInfo(System.currentTimeMillis(), true), getFlowControlState());
    }

    /**
     * Encodes what, extra, the message and the error-code flag from the bundle into the live bean
     * and sends one live report; later errors are only logged. A missing or null message becomes
     * an empty string.
     */
    private void buildErrorInfo(int what, int extra, Map<String, Object> bundle) {
        if (!mIsFirstReportError) {
            BBKLog.d(TAG, "live has report errorinfo");
            return;
        }
        LiveVivoPlayerBean liveVivoPlayerBean = new LiveVivoPlayerBean();
        liveVivoPlayerBean.mWhat = what;
        liveVivoPlayerBean.mExtra = extra;

        if (bundle != null && bundle.containsKey(ERROR_KEY) && bundle.get(ERROR_KEY) != null) {
            liveVivoPlayerBean.mErrorMsg = bundle.get(ERROR_KEY).toString();
        } else {
            liveVivoPlayerBean.mErrorMsg = "";
        }

        if (bundle != null && bundle.containsKey(IS_VIVO_ERROR_CODE)) {
            liveVivoPlayerBean.mIsVivoErrorCode = bundle.get(IS_VIVO_ERROR_CODE).toString();
        }

        // Stored as JSON, so the live report carries the first error even if later fields change.
        mLivePlayerFullBean.mErrorInfo = JsonUtils.encode(liveVivoPlayerBean);

        if (mReportEventListener != null) {
            notifyLiveReport();
        }
        mIsFirstReportError = false;
    }

    /**
     * Walks the state timeline in order to find when pre-rendering started and ended. Example:
     * CALL_PREPARE_ASYNC at 100, PREPARED at 400, then CALL_START_PLAY at 900 gives start 100 and
     * end 400. If CALL_START_PLAY comes before any PREPARED, the end is left unset.
     */
    private void buildPreRenderInfo(VivoEngineReportBean reportBean, SinglePlayerFullBean playerSdkFullBean) {
        if (reportBean == null || playerSdkFullBean == null || playerSdkFullBean.playerSdkStateBeans == null || playerSdkFullBean.playerSdkStateBeans.size() <= 0) {
            return;
        }
        for (PlayerStateBean playerStateBean : playerSdkFullBean.playerSdkStateBeans) {
            if (TextUtils.isEmpty(playerStateBean.state)) {
                continue;
            }
            // States from the real play are not part of pre-rendering, so the walk stops at the
            // first start-play call.
            if (PRIVATE_STATE_CALL_START_PLAY.equals(playerStateBean.state)) {
                break;
            }

            // A later prepare-async entry overwrites the start, so the last one before PREPARED
            // wins.
            if (PRIVATE_STATE_CALL_PREPARE_ASYNC.equals(playerStateBean.state)) {
                reportBean.preRenderStartTs = String.valueOf(playerStateBean.receiveStateTime);
                continue;
            }

            if ("PREPARED".equals(playerStateBean.state)) {
                reportBean.preRenderEndTs = String.valueOf(playerStateBean.receiveStateTime);
                break;
            }
        }
    }

    /**
     * Reports prepared, first frame and started once both the first frame (mDrawFirstFrame) and
     * the render start (mRenderStarted) are in, whichever arrives last. For the MEDIA_PLAYER type
     * the render start is set here, so only the first frame is awaited.
     */
    private void callPrepared() {
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer != null && unitedPlayer.getPlayerType() == Constants.PlayerType.MEDIA_PLAYER) {
            mRenderStarted = true;
        }
        BBKLog.d(TAG, "callPrepared : %s, %s, %s", mDrawFirstFrame, mRenderStarted, this);
        // prepared is only reported once both the first frame and the render start have arrived
        if (mDrawFirstFrame != null && mRenderStarted) {
            // Duration is fetched asynchronously; mDuration is updated later on the main thread,
            // after the callbacks below have already run.
            getDurationInternal().subscribe(new SimpleSubscribe<Integer>() {
                @Override
                public void onNext(Integer duration) {
                    mDuration = duration;
                }
            });
            // Under flow control, onPrepared was held back in handleOnPrepared and is delivered
            // here; without flow control it went out at PREPARED and is not repeated.
            if (getFlowControlState()) {
                onPrepared();
                OnPlayerLifeCycleListener listener = mLifeCycleListener;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
            PlayerBundleHelper.addPlayerState(PRIVATE_STATE_NOTIFY_FIRST_FRAME, mPlayerSdkReportBean.playerSdkStateBeans);
            OnPlayerLifeCycleListener listener = mLifeCycleListener;
            if (listener != null) {
                listener.onFirstFrame(mDrawFirstFrame);
            }
            // Opens the gate for onStarted. If the player already reported STARTED, the start held
            // back then is delivered now; otherwise handleOnStarted delivers it when STARTED
            // arrives.
            mCanNotifyStarted = true;
            if (mStarted) {
                notifyStarted();
            }
        }
    }

    /**
     * Required fields of the new report. handleNewReportBean throws when any of them is empty, but
     * only for a debuggable PlayContext.
     */
    private boolean checkReportBean(VivoEngineReportBean reportBean) {
        if (TextUtils.isEmpty(reportBean.pkgName)) {
            BBKLog.e(TAG, "missing param pkg_name");
            return false;
        }
        if (TextUtils.isEmpty(reportBean.upSource)) {
            BBKLog.e(TAG, "missing param content_source");
            return false;
        }
        if (TextUtils.isEmpty(reportBean.playScene)) {
            BBKLog.e(TAG, "missing param play_scence");
            return false;
        }
        return true;
    }

    /**
     * Clears the shared current-play URL, cache key and player only when the current shared player
     * is still bound to this engine, so releasing an older engine does not wipe a newer engine's
     * entries.
     */
    private void clearCurrentPlayInfo() {
        UnitedPlayer currentPlayer = VivoVideoEngineShareData.getCurrentPlayer();
        if (!(currentPlayer instanceof UnitedDataPlayer)) {
            return;
        }
        if (((UnitedDataPlayer) currentPlayer).getRealPlayer() == this) {
            printDLog("clear player info");
            VivoVideoEngineShareData.setCurrentPlayUrl(null);
            VivoVideoEngineShareData.setCurrentCacheKey(null);
            VivoVideoEngineShareData.setCurrentPlayer(null);
        }
    }

    /**
     * Copies the proxy task timings and error fields into the report; does nothing if either side
     * is null.
     */
    private void copyProxyInfo(VivoEngineReportBean reportBean, PlayerSdkProxyBean proxyBean) {
        if (reportBean != null && proxyBean != null) {
            reportBean.proxyAddTask = proxyBean.proxyAddTask;
            reportBean.proxyStartTask = proxyBean.proxyStartTask;
            reportBean.proxyReady = proxyBean.proxyReady;
            reportBean.proxyFinished = proxyBean.proxyFinished;
            reportBean.proxyError = proxyBean.proxyError;
            reportBean.proxyErrorMsg = proxyBean.proxyErrorMsg;
            reportBean.proxyForbidden = proxyBean.proxyForbidden;
            reportBean.proxyPlayError = proxyBean.proxyPlayError;
        }
    }


    /**
     * Builds the open params for a model and, as side effects, sets player.mUseProxy and
     * data.useProxy, initializes the buffer control and sets the water buffer level on
     * player.mPlayerImpl. Returns null for a null player or model, an empty address or an empty
     * resolved URL; only the last case notifies the error listener, with code "20000".
     */
    private static PlayerParams createParams(SinglePlayerFullBean data, IPlayModel playModel, VivoVideoEngineAsync player, boolean isPreload, String traceId) {
        if (player == null || playModel == null){
            return null;
        }
        String url = playModel.address();
        if(StringUtils.isNullOrEmpty(url)){
            return null;
        }
        // The model address is resolved to the URL actually opened; an empty result counts as
        // unplayable.
        String playUrl = VideoUtils.getRealPlayUrl(Uri.parse(url));
        if (!isPreload) {
            printDLog("startPlay url:" + playModel, player);
        } else {
            printDLog("prepare Play url:" + playModel, player);
        }
        if (StringUtils.isNullOrEmpty(playUrl)) {
            if(player.mErrorListener != null) {
                player.mErrorListener.onError(player.mPlayerWrapper, new ErrorInfo("20000", -1));
            }
            return null;
        }
        String cacheKey = playModel.playVideoUniqId();
        String originPlayerId = playModel.videoId();

        final PlayerParams params = new PlayerParams(playUrl);
        params.setContentId(playModel.videoId());
        String mShareUrl = playModel.getShareUrl();
        if (!TextUtils.isEmpty(mShareUrl)) {
            BBKLog.i(TAG, "localProxyUrl");
            params.setShareUrl(mShareUrl);
        }
        params.setIsPreload(isPreload);
        params.setOpenTrafficStat(true);
        params.setTraceId(traceId);
        // Proxy buffer sizes of 131072 and 524288 bytes, that is 128 KiB and 512 KiB.
        params.setProxyBufferSizeBytes(131072L, 524288L);
        params.setAppId(playModel.ctx().getModule());
        params.setUseRangeRequest(playModel.useRangeDownload());
        String userAgent = null;
        if (playModel.extras() != null) {
            userAgent = (String) playModel.extras().get("User-Agent");
        }
        if (!TextUtils.isEmpty(userAgent)){
            params.setUserAgent(userAgent);
        }

        // Loading is checked for continuation every 131072 bytes (128 KiB).
        int resumePos = 131072;
        params.setContinueLoadingCheckIntervalBytes(resumePos);
        params.setUsePcdn(playModel.isUsePcdn());
        int startPosition = playModel.getCurrentPosition();
        // A resume position is set only when positive, and is also recorded as the report's start
        // position; for images the image position then overrides any bookmark.
        if (startPosition > 0) {
            params.setBookmarkPoint(startPosition);
            player.getReportPlayerBean().startCurrentPosition = startPosition;
        }
        if (playModel.isImage()) {
            params.setBookmarkPoint(playModel.getImagePosition());
        }
        // The proxy cache is used only when the model allows caching and the module's
        // PopCornManager has the proxy enabled; otherwise the origin player loads directly.
        if (playModel.canCache() && PopCornManager.getInstance(player.mPlayContext.getModule()).isProxyEnabled()) {
            printDLog("use proxy cache", player);
            // With the player timeout enabled, reads time out after 10 s and no retry happens on a
            // preload timeout; otherwise the read timeout is Integer.MAX_VALUE ms.
            if (playModel.ctx().isEnablePlayerTimeout()) {
                params.setRetryWhenPreloadTimeOut(false);
                params.setReadTimeoutMillis(10 * 1000);
            } else {
                params.setReadTimeoutMillis(Integer.MAX_VALUE);
            }
            params.setConnectTimeoutMillis(3000);
            player.mUseProxy = true;
            params.setUseProxyCache(true);
            params.setUseProxyDataSource(player.mPlayContext.isUseProxyDataSource());
            data.useProxy = "1";
        } else {
            printDLog("use origin player", player);
            player.mUseProxy = false;
            boolean cache = false;
            // An address starting with "file" sets cache to true, which turns media caching off
            // below; any other address is cached by the player itself.
            if (!TextUtils.isEmpty(playModel.address()) && playModel.address().startsWith("file")) {
                cache = true;
            }
            // local files are not cached again
            params.setCacheMedia(!cache);
            data.useProxy = "0";
        }
        params.setDisableProxy(playModel.ctx().getPlayRuntimeConfig().disableProxy());
        params.setCacheKey(cacheKey);
        StringBuilder builder = new StringBuilder();
        builder.append("play by videoId, count:")
                .append(sCount).append(",")
                .append("originId:").append(originPlayerId)
                .append(",")
                .append("cachekey:").append(cacheKey);
        BBKLog.d(TAG, builder.toString());
        params.setUseCustomLoadControl(true);
        params.setUseMpdContent(playModel.useMpdContent());
        params.setMpdContent(playModel.getMpdContent());
        params.setDashManifest(playModel.getDashManifest());

        params.setFormatIndex(playModel.getFormatIndex());

        // The water buffer range comes from the runtime config for this model; first and second go
        // to the buffer control together with the video id.
        Pair<Integer, Integer> pair = playModel.ctx().getPlayRuntimeConfig().getWaterBufferRange(playModel, player);
        player.mBufferControl.init(player, playModel, pair.first, pair.second, playModel.videoId());

        // set water buffer level
        Pair<Integer, Integer> levels = playModel.ctx().getPlayRuntimeConfig().getWaterBufferLevel(playModel, player);
        // Water levels go straight to the player here, so a play with no later level call still
        // uses the model-specific values.
        player.mPlayerImpl.setBufferLevel(levels.first, levels.second);

        // Loudness strings such as "-14.5 dB" lose the " dB" suffix and are parsed as floats
        // (-14.5). A parse failure is caught and printed, and leaves the remaining values at their
        // defaults.
        if (player.mEnableOptVolume) {
            try {
                params.setBaseAudioVolume(player.mBaseAudioVolume);
                String meanVolume = playModel.meanVolume();
                if (!TextUtils.isEmpty(meanVolume)) {
                    meanVolume = meanVolume.replace(" dB", "");
                    params.setMeanAudioVolume(Float.parseFloat(meanVolume));
                }
                String maxVolume = playModel.maxVolume();
                if (!TextUtils.isEmpty(maxVolume)) {
                    maxVolume = maxVolume.replace(" dB", "");
                    params.setMaxAudioVolume(Float.parseFloat(maxVolume));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        printDLog("base volume:" + params.getBaseAudioVolume() + ",mean volume:"
                + params.getMeanAudioVolume() + ",max volume:" +
                params.getMaxAudioVolume(), player);

        return params;
    }


    /**
     * Static bridge for the water-level callback; the result is always true.
     */
    public static boolean dispatchBufferLevelState(VivoVideoEngineAsync async, IMediaPlayer mp, Constants.BufferLevelState state) {
        return async.onWaterBufferLevelChanged(mp, state);
    }


    /**
     * Lets executeAsyncInternal build the AsyncMsg lazily, only when the runnable has to be posted
     * rather than run inline.
     */
    private interface Callable<T> {
        T call();
    }

    /**
     * Creates the message for a Publishable query and links it after mLastMsg, in the same chain
     * that commands use, then makes it the new tail.
     */
    private AsyncMsg createSubScribeAsyncMsg(String name) {
        AsyncMsg asyncSubSubMsg = new AsyncMsg(mPrivateTraceId, name);
        if (mLastMsg != null) {
            mLastMsg.setNextMsg(asyncSubSubMsg);
        }
        mLastMsg = asyncSubSubMsg;
        return mLastMsg;
    }

    private void executeAsync(CancelableRunnable runnable, String name) {
        // Ordinary commands, built with removePendingMsg set to true.
        executeAsyncInternal(runnable, () -> createAsyncMsg(runnable, name));
    }

    private void executeAsyncStart(CancelableRunnable runnable) {
        // init() uses an INIT-tagged message instead of an ordinary one.
        executeAsyncInternal(runnable, () -> createInitAsyncMsg(runnable));
    }

    private void executeAsyncEnd(CancelableRunnable runnable) {
        // Releasing uses a RELEASE-tagged message; clearing the tail afterwards leaves nothing to
        // chain onto.
        executeAsyncInternal(runnable, () -> createReleaseAsyncMsg(runnable));
        mLastMsg = null;
    }

    // Runs directly when already on the async handler's thread, otherwise chains and posts a message.
    private void executeAsyncInternal(Runnable runnable, Callable<AsyncMsg> callable) {
        if (Looper.myLooper() == mPlayContext.getAsyncHandler().getLooper()) {
            runnable.run();
        } else {
            // The message is linked after the previous tail before it is sent, so mLastMsg always
            // points at the newest message of the chain.
            AsyncMsg asyncMsg = callable.call();
            if (mLastMsg != null) {
                mLastMsg.setNextMsg(asyncMsg);
            }
            mLastMsg = asyncMsg;
            Message msg = asyncMsg.createMessage(mPlayContext.getAsyncHandler());
            mPlayContext.getAsyncHandler().sendMessage(msg);
        }
    }

    private void executeOnUIThread(Runnable runnable) {
        // Listener callbacks go through here so app code runs on the main thread whatever thread
        // the player called back on.
        ThreadUtils.runOnUIThread(runnable);
    }// 本地缓存大小，缓存功能使用正确时才使用，打开播放时候的缓存大小

    /**
     * Makes a random value from 102400 to 203776 (100 to 199 times 1024) that is sent as the
     * buffering speed during PREPARING and BUFFERING_START; the player is not read.
     */
    private long getBufferSpeedByte() {
        Random random = new Random();
        long speed = (random.nextInt(100) + 100) * 1024;
        return speed;
    }

    /**
     * Fills the player-SDK bean ahead of the new report. leaveDuration counts from the first
     * start, so it equals the raw current time if no play ever started. An empty trace id is
     * written as the text "null".
     */
    private void fillOldReportBean(SinglePlayerFullBean mPlayerSdkReportBean2) {
        if (mCurBean != null) {
            mPlayerSdkReportBean2.contentId = mCurBean.videoId();
        }
        mPlayerSdkReportBean2.traceId = TextUtils.isEmpty(mPrivateTraceId) ? "null" : mPrivateTraceId;
        mPlayerSdkReportBean2.isExit = false;
        mPlayerSdkReportBean2.leaveDuration = System.currentTimeMillis() - mFirstStartPlayTime;
        if (mPlayerImpl != null && mPlayerImpl.getLoadingInfo() != null && mPlayerImpl.getLoadingInfo().getBufferInfo() != null) {
            // Stall totals come from the player's loading info, measured between the first render
            // and now; they are split into seek, non-seek and replay counts and times.
            BufferInfo bufferInfo = new BufferInfo(mPlayerImpl.getLoadingInfo().getBufferInfo(), mFirstRenderTime, System.currentTimeMillis());
            BufferInfo.ReportInfo reportInfo = bufferInfo.mReportInfo;
            mPlayerSdkReportBean2.catonTime = (int) reportInfo.mTotalCatonTime;
            mPlayerSdkReportBean2.catonCount = (int) reportInfo.mTotalCatonCount;
            mPlayerSdkReportBean2.catonTime1s = (int) reportInfo.mCatonTime;
            mPlayerSdkReportBean2.catonCount1s = (int) reportInfo.mCatonCount;
            mPlayerSdkReportBean2.catonCountSeek1s = (int) reportInfo.mSeekCatonCount;
            mPlayerSdkReportBean2.catonTimeSeek1s = (int) reportInfo.mSeekCatonTime;
            mPlayerSdkReportBean2.catonCountNoSeek1s = (int) reportInfo.mNoSeekCatonCount;
            mPlayerSdkReportBean2.catonTimeNoSeek1s = (int) reportInfo.mNoSeekCatonTime;
            mPlayerSdkReportBean2.catonCountReplay1s = (int) reportInfo.mReplayCatonCount;
            mPlayerSdkReportBean2.catonTimeReplay1s = (int) reportInfo.mReplayCatonTime;
        }
    }

    private static long getPlayTime(String playListString) {
        long playTime = 0;
        long playTimeStart = 0;
        boolean isPlaying = false;
        if (TextUtils.isEmpty(playListString)) {
            return 0;
        }
        try {
            JSONArray jsonArray = new JSONArray(playListString);
            if (jsonArray.length() > 0) {
                int length = jsonArray.length();
                boolean hasStartPlay = false;
                for (int i = 0; i < length; i++) {
                    JSONObject json = (JSONObject) jsonArray.get(i);
                    long time = json.getLong("state_t");
                    String type = json.getString("state");
                    // Entries before the last open an interval on a playing state and close it on
                    // a pause-like one. The last entry, of any type, closes an interval that is
                    // still open.
                    if (i < length - 1) {
                        if (isPlayingState(type) && !isPlaying) {
                            hasStartPlay = true;
                            isPlaying = true;
                            playTimeStart = time;
                        } else if (isPauseState(type)) {
                            if (playTimeStart > 0 && isPlaying) {
                                playTime += (time - playTimeStart);
                            }
                            isPlaying = false;
                            playTimeStart = 0;
                        }
                    } else if (i == length - 1 && isPlaying) {
                        playTime += (time - playTimeStart);
                    }
                }
                // A timeline with no playing state before its last entry counts as zero play time.
                if (!hasStartPlay) {
                    playTime = 0;
                }
            }
        } catch (Exception e) {
            // On a parse failure the sum built up so far is returned.
            BBKLog.w("VivoVideoEngineAsync", "to json error: " + e.getMessage());
        }
        BBKLog.i("VivoVideoEngineAsync", "playTime: " + playTime);
        return playTime;
    }

    /**
     * Uses the timestamp the player attached to the event; if there is none, the arrival time
     * stands in.
     */
    private String getStartPlayEventTimestamp(Map<String, String> params) {
        if (params != null && params.containsKey("timestamp")) {
            return params.get("timestamp");
        }
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A non-null answer from the lifecycle listener overrides the PlayContext setting; null falls
     * back to it.
     */
    private boolean getFlowControlState() {
        if (mLifeCycleListener != null && mLifeCycleListener.isFlowControl() != null) {
            return mLifeCycleListener.isFlowControl();
        }
        return mPlayContext.flowControlState();
    }

    /**
     * JSON with the TextureView's attach state and its surface texture (or "null"); for any other
     * view the result is "{}".
     */
    private String getPlayerViewState() {
        JSONObject jsonObject = new JSONObject();
        VivoPlayerView vivoPlayerView = getVivoPlayerView();
        if (vivoPlayerView instanceof UnitedPlayerView) {
            UnitedPlayerView unitedPlayerView = (UnitedPlayerView) vivoPlayerView;
            if (unitedPlayerView.getHookSurfaceView() instanceof TextureView) {
                TextureView textureView = (TextureView) unitedPlayerView.getHookSurfaceView();
                try {
                    jsonObject.put("textview_is_attached", textureView.isAttachedToWindow());
                    jsonObject.put("textview_surface", textureView.getSurfaceTexture() == null ? "null" : textureView.getSurfaceTexture());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * Turns the collected state into the new-format report at release time. releaseTs is the time
     * of filling, while endTs is the time the caller took before filling; preRender, media, proxy,
     * cache and network fields are added in turn.
     */
    private void fillNewReportBean(VivoEngineReportBean reportBeanSingleMode, SinglePlayerFullBean mPlayerSdkReportBean, long releaseTs) {
        reportBeanSingleMode.releaseTs = String.valueOf(System.currentTimeMillis());
        buildPreRenderInfo(reportBeanSingleMode, mPlayerSdkReportBean);
        reportBeanSingleMode.contentId = mPlayerSdkReportBean.contentId;
        // Counts as played once a first render time was recorded.
        reportBeanSingleMode.isPlay = mPlayerSdkReportBean.firstRenderTime > 0;
        reportBeanSingleMode.isExit = mPlayerSdkReportBean.isExit;
        reportBeanSingleMode.firstRenderCostTime = mPlayerSdkReportBean.firstRenderTime - mPlayerSdkReportBean.firstStartPlayTime;
        // Play duration is the rendered frame count divided by the fps, for example 900 frames at
        // 30 fps gives 30; it is skipped when the fps is 0 or the view is not the module's own
        // type.
        if (mVivoPlayerView != null && mVivoPlayerView.get() instanceof UnitedPlayerView && mPlayerSdkReportBean.cFps != 0) {
            reportBeanSingleMode.playDuration = ((UnitedPlayerView) mVivoPlayerView.get()).getFrameCount() / mPlayerSdkReportBean.cFps;
        }
        reportBeanSingleMode.videoFormat = mPlayerSdkReportBean.cVideoFormat;
        String resolution = "";
        int videoWidth = mPlayerSdkReportBean.cWidth;
        int videoHeight = mPlayerSdkReportBean.cHeight;
        // Buckets by the shorter side: 1920x1080 has a short side of 1080 and falls in [900, 1564)
        // as "1080p", 1280x720 gives "720p", and a zero width or height leaves the text empty.
        if (videoWidth != 0 && videoHeight != 0) {
            int targetLen = Math.min(videoWidth, videoHeight);
            if (targetLen < 360) { // 流畅
                resolution = "<360p";
            } else if (targetLen >= 360 && targetLen < 420) { // 标精
                resolution = "360p";
            } else if (targetLen >= 420 && targetLen < 600) { // 高清
                resolution = "480p";
            } else if (targetLen >= 600 && targetLen < 900) { // 超清
                resolution = "720p";
            } else if (targetLen >= 900 && targetLen < 1564) { //全高清
                resolution = "1080p";
            } else if (targetLen >= 1564 && targetLen < 3072) { // 2K
                resolution = "2K";
            } else if (targetLen >= 3072 && targetLen < 6144) { // 4k
                resolution = "4K";
            } else if (targetLen >= 6144 && targetLen < 8192) { // 8k
                resolution = "8K";
            } else if (targetLen >= 8192) { //>8k
                resolution = ">8K";
            }
        }
        reportBeanSingleMode.resolution = resolution;
        reportBeanSingleMode.bitrate = mPlayerSdkReportBean.cBitrate;
        reportBeanSingleMode.width = mPlayerSdkReportBean.cWidth;
        reportBeanSingleMode.height = mPlayerSdkReportBean.cHeight;
        reportBeanSingleMode.frame = mPlayerSdkReportBean.cFps;
        reportBeanSingleMode.startPosition = mPlayerSdkReportBean.startCurrentPosition;
        reportBeanSingleMode.useProxy = mUseProxy;
        if (mCurBean != null) {
            // 在列表位置
            reportBeanSingleMode.listPos = PreLoadErrorManager.getInstance().getValue("position", mCurBean.uuid());
            //*预渲埋点*/
            reportBeanSingleMode.prerenderAddError = PreLoadErrorManager.getInstance().getValue("prerender_error", mCurBean.uuid());
            /*代理添加任务埋点*/
            reportBeanSingleMode.proxyAddTaskError = PreLoadErrorManager.getInstance().getValue("proxy_error", mCurBean.uuid());
            reportBeanSingleMode.preRenderCallTs = PreLoadErrorManager.getInstance().getValue("prerender_timestamp", mCurBean.uuid());
        }
        // 总的缓存大小
        if (mPlayerImpl != null && !TextUtils.isEmpty(mPlayerImpl.appId())) {
            reportBeanSingleMode.totalCache = SystemUtils.getLocalProxyTotalSizeMB(PlayerService.get(mPlayerImpl.appId()).settings().getConfig().getCacheFile());
        }

        // Preloaded means at least 819200 bytes were cached when the play opened.
        boolean isUseCache = mCacheSizeWhenOpen >= 800 * 1024;
        //是否是预缓存(1=is,0=not)
        int isPreload = isUseCache ? 1 : 0;
        //是否是预渲
        int isPreRender = mUsePlayerSwap ? 1 : 0;

        // 3 means preloaded and pre-rendered, 1 preloaded only, 2 pre-rendered only and 0 neither.
        int preloadType =
                isPreload == 1 && isPreRender == 1
                        ? 3
                        : isPreload == 1
                        ? 1
                        : isPreRender == 1
                        ? 2
                        : 0;

        reportBeanSingleMode.preloadType = preloadType;
        //true：硬解 false：软解
        reportBeanSingleMode.isHard = true;
        //缓存大小
        reportBeanSingleMode.cacheSize = mCacheSizeWhenOpen;
        //内核类型 1 默认内核， 2 p2p内核(MEDIA_PLAYER)
        int playerType = 0;
        // Player kind codes: MEDIA_PLAYER_ORI is 1, MEDIA_PLAYER 2, EXO_PLAYER 3, IJK_PLAYER 4,
        // and any other type (or no player) 0.
        if (mPlayerImpl != null) {
            if (mPlayerImpl.getPlayerType() == Constants.PlayerType.MEDIA_PLAYER_ORI) {
                playerType = 1;
            } else if (mPlayerImpl.getPlayerType() == Constants.PlayerType.MEDIA_PLAYER) {
                playerType = 2;
            } else if (mPlayerImpl.getPlayerType() == Constants.PlayerType.EXO_PLAYER) {
                playerType = 3;
            } else if (mPlayerImpl.getPlayerType() == Constants.PlayerType.IJK_PLAYER) {
                playerType = 4;
            }
        }

        reportBeanSingleMode.playerType = playerType;

        reportBeanSingleMode.startPlayTime = mFirstStartPlayTime;
        reportBeanSingleMode.preparedTs = reportBeanSingleMode.firstRenderTs = mFirstRenderTime;
        reportBeanSingleMode.endTs = releaseTs;
        //卡顿信息
        reportBeanSingleMode.faileInfo = JsonUtils.encode(reportBeanSingleMode.failList);
        //状态
        reportBeanSingleMode.stateList = JsonUtils.encode(mPlayerSdkReportBean.playerSdkStateBeans);
        // When the timeline shows a render but the first start came after the first render (the
        // frame was already drawn by pre-rendering), the cost is set to 1 instead of a negative
        // value.
        if (!TextUtils.isEmpty(reportBeanSingleMode.stateList) && reportBeanSingleMode.stateList.contains("RENDER_STARTED") && mPlayerSdkReportBean.firstStartPlayTime > mPlayerSdkReportBean.firstRenderTime && mPlayerSdkReportBean.firstRenderTime > 0) {
            reportBeanSingleMode.firstRenderCostTime = 1;
        }

        //AV信息字段
        PlayerSdkAVBean avBean = this.mPlayerSdkReportBean.playerSdkAVBean;
        if (avBean != null) {
            // The user's start-play time is written into the AV bean before it is encoded.
            avBean.userCallStartPlay = String.valueOf(reportBeanSingleMode.startPlayTime);
        }

        reportBeanSingleMode.avInfo = JsonUtils.encode(avBean);
        // The prerender speed stored for this bean's uuid becomes the network bean's
        // prerenderSpeed before it is encoded.
        if (mCurBean != null) {
            String speed = PreLoadErrorManager.getInstance().getValue("prerender_speed", mCurBean.uuid());
            //speed速度首要指标：prerenderSpeed----缓存字节大小/缓存时长
            this.mPlayerSdkReportBean.netSpeedBean.prerenderSpeed = Float.parseFloat(speed);
        }
        //网络速度信息
        reportBeanSingleMode.netInfo = JsonUtils.encode(this.mPlayerSdkReportBean.netSpeedBean);
        SharedInstance.getInstance();
        JSONObject netData = NetInfoHelper.getNetInfo();
        // 网络运营商
        reportBeanSingleMode.location = netData.optString("clientIP");
        reportBeanSingleMode.operator = netData.optString("operatorName");
        if (mCurBean != null) {
            String url = mCurBean.address();
            if (!TextUtils.isEmpty(url)) {
                reportBeanSingleMode.playUrl = url;
            }
        }
        //ijk 卡顿信息上传，每1秒
        //非拖拽产生的卡顿时长
        reportBeanSingleMode.catonCountOfNoSeekPerSecond = mPlayerSdkReportBean.catonCountNoSeek1s;
        reportBeanSingleMode.catonTimeOfNoSeekPerSecond = mPlayerSdkReportBean.catonTimeNoSeek1s;
        //重播产生的卡顿时长
        reportBeanSingleMode.catonCountOfReplayPerSecond = mPlayerSdkReportBean.catonCountReplay1s;
        reportBeanSingleMode.catonTimeOfReplayPerSecond = mPlayerSdkReportBean.catonTimeReplay1s;
        //1s内seek产生的卡顿时长
        reportBeanSingleMode.catonCountOfSeekPerSecond = mPlayerSdkReportBean.catonCountSeek1s;
        reportBeanSingleMode.catonTimeOfSeekPerSecond = mPlayerSdkReportBean.catonTimeSeek1s;
        //总卡顿时长 seek + 没有seek + 回放
        //1s内的卡顿时长
        reportBeanSingleMode.catonTimePerSecond = mPlayerSdkReportBean.catonTime1s;
        //1s内的卡顿次数
        reportBeanSingleMode.catonCountPerSecond = mPlayerSdkReportBean.catonCount1s;

        reportBeanSingleMode.catonTime = mPlayerSdkReportBean.catonTime;
        reportBeanSingleMode.catonCount = mPlayerSdkReportBean.catonCount;

        //播放时长
        reportBeanSingleMode.playTime = getPlayTime(reportBeanSingleMode.stateList);
        //CPU信息
        reportBeanSingleMode.cpuInfo = SystemUtils.calcCpuUsage();

        if (mPlayContext != null && mCurBean != null) {
            reportBeanSingleMode.cacheControlType = mPlayContext.getCacheControlType();
            reportBeanSingleMode.memInfo = SystemUtils.getCurrentMemory(mPlayContext.enableMemInfoRange());
            reportBeanSingleMode.bufferRate = mCurBean.bufferRate();
            reportBeanSingleMode.cacheRate = mCurBean.cacheRate();
            reportBeanSingleMode.cacheCount = mCurBean.cacheCount();
            reportBeanSingleMode.dynamicBuffer = BufferControl.isDynamicBuffer(mCurBean);
        }
        if (mPlayerImpl != null) {
            VideoSizeInfo videoSizeInfo = mPlayerImpl.getVideoSizeInfo();
            if (videoSizeInfo != null) {
                //sar
                reportBeanSingleMode.sar = videoSizeInfo.pixelWidthHeightRatio;
                reportBeanSingleMode.degree = videoSizeInfo.unappliedRotationDegrees;
            }
            VivoPlayerView vivoPlayerView = getVivoPlayerView();
            //绘制组件
            if (vivoPlayerView != null && vivoPlayerView instanceof UnitedPlayerView) {
                UnitedPlayerView player = ((UnitedPlayerView) vivoPlayerView);
                if (player.getHookSurfaceView() != null) {
                    if (player.getHookSurfaceView() instanceof TextureView) {
                        reportBeanSingleMode.surfaceType = 2;
                    } else if (player.getHookSurfaceView() instanceof SurfaceView) {
                        reportBeanSingleMode.surfaceType = 1;
                    } else {
                        reportBeanSingleMode.surfaceType = 0;
                    }
                }
            }
            if (mCurBean != null) {
                //预加载策略
                int preloadPattern = !mCurBean.useFixedCacheSize()
                        && mCurBean.getVideoDurationSeconds() > 0
                        && mCurBean.getPreloadDurationSeconds() > 0
                        && mCurBean.getBitrateKbps() > 0 ? 2 : 1;
                reportBeanSingleMode.preloadPattern = preloadPattern;
                //预加载时长
                reportBeanSingleMode.preloadDuration = mCurBean.getPreloadDurationSeconds();
                //预加载大小
                reportBeanSingleMode.preloadSize = PreloadSizeRecorder.getInstance().get(mCurBean.address());
            }
            //缓冲到的位置
            reportBeanSingleMode.bufferPosition = mPlayerImpl.getBufferedPosition();
            //当前播放位置
            reportBeanSingleMode.endPosition = mPlayerImpl.getCurrentPosition();
            //视频总时长
            reportBeanSingleMode.videoTime = mPlayerImpl.getDuration();

            if (mCurBean != null && !TextUtils.isEmpty(mCurBean.playVideoUniqId())) {
                String url = mCurBean.playVideoUniqId();
                // Downloaded bytes come from the module's proxy cache for the play id; the
                // media-info estimate below is used only when this is not positive.
                reportBeanSingleMode.downloadSize = VivoVideoEngineUtils.getCacheSize(PlayContext.getCtxByModule(mPlayerImpl.appId()).getVideoProxyCacheManager(), url);
            }

            if (mCurBean != null && !TextUtils.isEmpty(mCurBean.playVideoUniqId())) {
                String url = mCurBean.playVideoUniqId();
                try {
                    reportBeanSingleMode.addExtra("pcdn_flow_info", Arrays.toString(PCdnSdkManager.getInstance().getFlowInfo(url)));
                    reportBeanSingleMode.addExtra("pcdn_mode", String.valueOf((PCdnSdkManager.getInstance().isUsePCdn(mPlayContext.getModule())) ? 2 : 0));
                    reportBeanSingleMode.addExtra("pcdn_provider", mPlayContext.getPcdnProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (false) {
                    throw (JSONException) null;
                }
                reportBeanSingleMode.addExtra("SoftDecoder", mUseSoftDecoder);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //获取视频文件信息
            String mediaInfo = mPlayerImpl.getMediaInfo();
            if (!TextUtils.isEmpty(mediaInfo)) {
                try {
                    BBKLog.i("VivoVideoEngineAsync", "getMediaInfo: " + mediaInfo);
                    JSONObject mediaInfoJson = new JSONObject(mediaInfo);
                    //moov 大小
                    reportBeanSingleMode.moovSize = mediaInfoJson.getLong("moov_size");
                    //moov 位置
                    reportBeanSingleMode.moovPosition = mediaInfoJson.getLong("moov_pos");
                    //文件大小-用于计算下载超过 playUrl
                    reportBeanSingleMode.fileSize = mediaInfoJson.getLong("file_size");
                    //视频容器，如m4a
                    reportBeanSingleMode.videoFormat = mediaInfoJson.getString("format");
                    //码率
                    reportBeanSingleMode.sBitrate = String.valueOf(mediaInfoJson.getInt("rate"));
                    if (mediaInfoJson.has("video_track")) {
                        // Only the first video track is read; its duration is divided by 1000 and
                        // the fps is stored both as frame and as the sFrame text.
                        JSONObject videoTrack = mediaInfoJson.getJSONArray("video_track").getJSONObject(0);
                        //时长 ms --用于计算下载超过 playUrl
                        reportBeanSingleMode.vidoeDuration = videoTrack.getLong("duration") / 1000L;
                        //帧率，如：30
                        reportBeanSingleMode.sFrame = String.valueOf(reportBeanSingleMode.frame = videoTrack.getInt("fps"));
                        //编码 ：h264，h265
                        reportBeanSingleMode.codec = videoTrack.getString("mime_type");
                        //宽高
                        reportBeanSingleMode.width = videoTrack.getInt("width");
                        reportBeanSingleMode.height = videoTrack.getInt("height");
                        //相对于文件的首偏移
                        reportBeanSingleMode.firstVideoOffset = videoTrack.getInt("first_offset");
                        //第一帧的时间戳
                        reportBeanSingleMode.firstVideoPts = String.valueOf(videoTrack.getInt("first_pts"));
                    }
                    if (mediaInfoJson.has("audio_track")) {
                        JSONArray auderTrack = mediaInfoJson.getJSONArray("audio_track");
                        JSONObject audioTrack = auderTrack.getJSONObject(0);
                        reportBeanSingleMode.audioMimeType = audioTrack.getString("mime_type");
                        //音频 时长 ms
                        reportBeanSingleMode.audioDuration = audioTrack.getLong("duration") / 1000L;
                        //相对于文件的首偏移
                        reportBeanSingleMode.firstAudioOffset = audioTrack.getLong("first_offset");
                        //第一帧的时间戳
                        reportBeanSingleMode.firstAudioPts = String.valueOf(audioTrack.getLong("first_pts"));
                        //采样率
                        reportBeanSingleMode.audioSampleRate = String.valueOf(audioTrack.getLong("sample_rate"));
                        reportBeanSingleMode.audioChannelCount = String.valueOf(audioTrack.getInt("channel_count"));
                    }
                    //播放数据分  moov 数据
                    if (reportBeanSingleMode.fileSize > 0 && reportBeanSingleMode.videoTime > 0 && reportBeanSingleMode.isPlay && reportBeanSingleMode.moovPosition == 1) {
                        reportBeanSingleMode.playedSize = (reportBeanSingleMode.moovSize + (int) (
                                (float) reportBeanSingleMode.endPosition / (float) reportBeanSingleMode.videoTime * (reportBeanSingleMode.fileSize - reportBeanSingleMode.moovSize)));
                    }

                    // The same estimate from the buffered position, used only when the cache gave
                    // nothing, and capped at the file size.
                    if (reportBeanSingleMode.downloadSize <= 0 && reportBeanSingleMode.videoTime > 0 && reportBeanSingleMode.moovPosition == 1) {
                        reportBeanSingleMode.downloadSize = (reportBeanSingleMode.moovSize + (int) (
                                (float) reportBeanSingleMode.bufferPosition / (float) reportBeanSingleMode.videoTime * (reportBeanSingleMode.fileSize - reportBeanSingleMode.moovSize))
                        );
                        if (reportBeanSingleMode.downloadSize > reportBeanSingleMode.fileSize) {
                            reportBeanSingleMode.downloadSize = reportBeanSingleMode.fileSize;
                        }
                    }
                    //自然播完且没有seek时都认为下载完了
                    if (!TextUtils.isEmpty(reportBeanSingleMode.stateList) && reportBeanSingleMode.stateList.contains("PLAYBACK_COMPLETED") && !reportBeanSingleMode.stateList.contains("CALL_SEEK_TO")) {
                        reportBeanSingleMode.playedSize = reportBeanSingleMode.fileSize;
                        reportBeanSingleMode.downloadSize = reportBeanSingleMode.fileSize;
                    }
                } catch (Exception e) {
                    BBKLog.i("VivoVideoEngineAsync", "getMediaInfo err: " + e.getMessage());
                }
            } else {
                BBKLog.i("VivoVideoEngineAsync", "getMediaInfo null");
            }
        }

        //代理存在的信息
        if (mPlayContext != null) {
            // Proxy timings are looked up by the report's content id.
            copyProxyInfo(reportBeanSingleMode, mPlayContext.getProxyInfo(reportBeanSingleMode.contentId));
        }
        if (mPlayerImpl != null) {
            mPlayerImpl.appId();
        }
        reportBeanSingleMode.surfaceError = ExceptionChecker.parseSurfaceError(reportBeanSingleMode);
        printPreloadInfo(this, mCurBean, reportBeanSingleMode);
    }

    /**
     * Reads the position pair on the async thread and delivers it on the main thread; with no
     * player it yields (0, 0) at once.
     */
    private Publishable<Pair<Integer, Integer>> getPositionInfo() {
        if (mPlayerImpl == null) {
            return Publishable.just(new Pair<>(0, 0));
        }

        return Publishable.fromCallable(this::queryPositionInfo)
                .subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("GET_POSITIONINFO"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    /**
     * Same pattern for the duration, yielding 0 at once when there is no player.
     */
    private Publishable<Integer> getDurationInternal() {
        if (mPlayerImpl == null) {
            return Publishable.just(0);
        }

        return Publishable.fromCallable(this::queryDuration)
                .subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("getDurationInternal"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    private static final String STATE_INIT = "INIT";
    private static final String STATE_RELEASE = "RELEASE";

    public static void dispatchReport(ReportEventListener eventListener, ReportEvent event) {
        notifyReport(eventListener, event);
    }

    public static void dispatchHardwareCapability(VivoVideoEngineAsync engineAsync,
            HardwareCapability hardwareCapability, ReportEventListener eventListener) {
        engineAsync.notifyHardwareCapability(hardwareCapability, eventListener);
    }

    /**
     * Parses a millisecond timestamp string; empty or unparsable text gives 0, which print treats
     * as missing.
     */
    private static long getTs(String pts) {
        long result = 0;
        try {
            if (!TextUtils.isEmpty(pts)) {
                result = Long.parseLong(pts);
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Builds and sends the full-play report: the old bean is filled first because the new bean
     * copies from it, and the time is taken before filling to serve as endTs. Event type 7 carries
     * the new bean; type 8 carries hardware capability.
     */
    private void handleNewReportBean(boolean isExit) {
        long t = System.currentTimeMillis();
        fillOldReportBean(mPlayerSdkReportBean);
        mPlayerSdkReportBean.isExit = isExit;
        fillNewReportBean(mReportBean, mPlayerSdkReportBean, t);
        ReportEvent event = ReportEvent.create(7, mCurBean, this,
                mReportBean);
        if (mReportEventListener != null) {
            executeOnUIThread(new t_2(1, mReportEventListener, event));
        }

        if (mCurBean != null && mCurBean.ctx() != null) {
            HardwareCapability info = new HardwareCapability().fillHardwareInfo(
                    mCurBean.ctx().getModule());
            ReportEventListener listener = mReportEventListener;
            if (info != null && listener != null) {
                executeOnUIThread(() -> dispatchHardwareCapability(this, info, listener));
            }
        }

        // For a debuggable context, missing required fields throw here.
        if (mPlayContext != null && mPlayContext.isDebuggable()) {
            if (!checkReportBean(mReportBean)) {
                throw new RuntimeException("REPORT_EVENT_NEW_FULL_PLAY_INFO missing report param");
            }
        }
    }

    /**
     * Under flow control the first frame is kept only once and then goes to callPrepared; a repeat
     * only re-runs callPrepared when the search adapter says the shared player contains this one.
     * Without flow control every call overwrites the frame and notifies the listener directly.
     */
    private void handleOnFirstFrame(FirstFrameInfo mediaInfo, boolean isFlowControl) {
        if (isFlowControl) {
            if (mDrawFirstFrame != null && mSearchAdapterListener != null && mSearchAdapterListener.shareContiansPlayer()) {
                printDLog("single player receive first frame for sharedPlayer");
                callPrepared();
            } else {
                if (mDrawFirstFrame == null) {
                    mDrawFirstFrame = mediaInfo;
                    printDLog("single player receive first frame");
                    PlayerBundleHelper.addPlayerState("FIRST_FRAME", mPlayerSdkReportBean.playerSdkStateBeans);
                    callPrepared();
                }
            }
        } else {
            mDrawFirstFrame = mediaInfo;
            printDLog("single player receive first frame when flow control == false");
            PlayerBundleHelper.addPlayerState("FIRST_FRAME", mPlayerSdkReportBean.playerSdkStateBeans);
            PlayerBundleHelper.addPlayerState("NOTIFY_FIRST_FRAME", mPlayerSdkReportBean.playerSdkStateBeans);
            if (mLifeCycleListener != null) {
                mLifeCycleListener.onFirstFrame(mDrawFirstFrame);
            }
        }
    }

    /**
     * The buffer range is re-fitted to the now-known duration first. Without flow control prepared
     * goes out here; with it, callPrepared sends it later.
     */
    private void handleOnPrepared(boolean isFlowControl) {
        resetBufferDurationRange();
        if (!isFlowControl) {
            onPrepared();
            if (mLifeCycleListener != null) {
                mLifeCycleListener.onPrepared();
            }
        }
    }

    /**
     * Under flow control, started is delivered only after callPrepared has opened the gate.
     */
    private void handleOnStarted(boolean isFlowControl) {
        if (!isFlowControl) {
            notifyStarted();
        } else {
            if (mCanNotifyStarted) {
                notifyStarted();
            }
        }
    }

    /**
     * Runs when rendering starts. The first call only records the render time, the delay since the
     * first start, the format, bitrate and size, and sends the first-frame report (event type 2);
     * every call refreshes the AV first-frame times and runs callPrepared.
     */
    private void handleRenderStarted() {
        mPlayerSdkReportBean.isPlay = 1;
        if (mFirstRenderTime == 0) {
            mPlayerSdkReportBean.netSpeedBean.firstFrameSpeed = VivoVideoEngineUtils.getBitrateEstimate(mPlayContext);
            mFirstRenderTime = System.currentTimeMillis();
            getReportPlayerBean().firstRenderTime = mFirstRenderTime;
            // Both delays are measured from the first start; for example a start at 1000 and a
            // render at 1600 give 600 for each.
            long diffCreateTime = mFirstRenderTime - mFirstStartPlayTime;
            long diffStageTime = diffCreateTime;

            if (mCurBean != null && !mCurBean.isImage()) {
                final String formatStr = mPlayerImpl.getVideoFormat();
                // The bitrate is divided by 1000 before reporting, and the resolution text is
                // "width x height" without spaces, for example "1280x720".
                final long bitrate = mPlayerImpl.getBitrate() / 1000;
                final String bitrateStr = String.valueOf(bitrate);
                final String resolution = String.valueOf(mPlayerImpl.getVideoWidth() + "x" + mPlayerImpl.getVideoHeight());

                getReportPlayerBean().cBitrate = bitrate;
                getReportPlayerBean().cVideoFormat = mPlayerImpl.getVideoFormat();
                getReportPlayerBean().cAudioFormat = mPlayerImpl.getAudioFormat();
                getReportPlayerBean().cHeight = mPlayerImpl.getVideoHeight();
                getReportPlayerBean().cWidth = mPlayerImpl.getVideoWidth();
                getReportPlayerBean().cFps = (int) mPlayerImpl.getVideoFrameRate();

                ReportEventListener eventListener = mReportEventListener;
                String mediaInfo = mPlayerImpl.getMediaInfo();
                long moovSize = -1;
                long moovPos = -1;
                // Moov size and position stay -1 when the media info is empty or lacks those keys.
                if (!TextUtils.isEmpty(mediaInfo)) {
                    try {
                        BBKLog.i(TAG, "getMediaInfo: " + mediaInfo);
                        JSONObject object = new JSONObject(mediaInfo);
                        moovSize = object.getLong("moov_size");
                        moovPos = object.getLong("moov_pos");
                    } catch (Exception e) {
                        BBKLog.i(TAG, "getMediaInfo err: " + e.getMessage());
                    }
                }

                if (mReportEventListener != null) {
                    ReportFirstFrameInfo contentInfo = new ReportFirstFrameInfo(mPrivateTraceId,
                            mUseProxy,
                            mUsePlayerSwap,
                            sCount,
                            mFirstRenderTime,
                            diffCreateTime,
                            diffStageTime,
                            mCacheSizeWhenOpen,
                            formatStr,
                            bitrateStr,
                            resolution, getReportPlayerBean(),
                            moovPos,
                            moovSize);

                    ReportEvent event = ReportEvent.create(2,
                            mCurBean,
                            this,
                            contentInfo);
                    executeOnUIThread(() -> notifyFirstFrameReport(eventListener, event));
                }
            }
            printDLog("singler_player first render diffCreateTime: " + diffCreateTime + ",diffStageTime:" + diffStageTime);
        }
        long ts = System.currentTimeMillis();
        mPlayerSdkReportBean.playerSdkAVBean.firstFrameTime = String.valueOf(ts);
        mPlayerSdkReportBean.playerSdkAVBean.userFirstFrameTime = String.valueOf(ts);
        mRenderStarted = true;

        // For live content the render start also supplies the first frame, so callPrepared can
        // proceed without the frame listener.
        if (mCurBean != null && mCurBean.isLive()) {
            mLivePlayerFullBean.mLivePreparedTime = ts;
            mLivePlayerFullBean.mRenderStartedTime = ts;
            mDrawFirstFrame = new FirstFrameInfo(System.currentTimeMillis(), true);
        }

        callPrepared();
    }

    /**
     * Decides whether this engine still owns the player. Example: a recycled engine whose shared
     * player is bound to another engine gets false, so its queries return defaults and its
     * callbacks are dropped; bound to this engine or to none, it gets true.
     */
    private boolean isCurrentRealPlay() {
        if (!mRecycle) {
            return true;
        }
        if (mIsRelease) {
            return false;
        }
        if (mPlayerImpl instanceof UnitedDataPlayer) {
            IRealPlayer realPlayer = ((UnitedDataPlayer) mPlayerImpl).getRealPlayer();
            // && binds tighter than ||; mIsRelease is already known to be false at this point.
            return realPlayer == null && !mIsRelease || realPlayer == this;
        }
        return true;
    }

    private boolean isDowncastLive() {
        if (null != mCurBean && mLifeCycleListener != null) {
            boolean downcast = mLifeCycleListener.isDowncastLive(mCurBean);
            return downcast;
        }
        return false;
    }

    /**
     * Pause-like states close a play interval in getPlayTime.
     */
    private static boolean isPauseState(String cmd) {
        return !TextUtils.isEmpty(cmd) &&
                (cmd.equals("PAUSED") || cmd.equals("BUFFERING_START") || cmd.equals("ERROR") || cmd.equals("CALL_RESET"));
    }

    /**
     * Playing states open a play interval in getPlayTime.
     */
    private static boolean isPlayingState(String cmd) {
        return !TextUtils.isEmpty(cmd) && (cmd.equals("STARTED") || cmd.equals("RENDER_STARTED"));
    }

    public static void dispatchTimedText(VivoVideoEngineAsync player, OnPlayerTimedTextListener listener,
                                         IRealPlayer realPlayer, TimedText text) {
        player.dispatchTimedTextInternal(listener, realPlayer, text);
    }

    public static void dispatchVideoSizeChanged(VivoVideoEngineAsync player,
                                                OnPlayerVideoSizeChangedListener listener,
                                                IRealPlayer realPlayer, int width, int height) {
        player.dispatchVideoSizeChanged(listener, realPlayer, width, height);
    }

    private static void notifyCollectedReport(final ReportEventListener listener, final ReportEvent event) {
        listener.onReport(event);
    }

    private static void notifyCollectedInfo(final ReportEventListener listener, final ReportEvent event) {
        listener.onReport(event);
    }

    /**
     * Records HIGH or LOW levels and passes them to the cache control for the last opened engine's
     * current resource, but only when the callback came from that engine's underlying player. A
     * local file counts as HIGH whatever was reported. Returns true.
     */
    private boolean onWaterBufferLevelChanged(IMediaPlayer mp, Constants.BufferLevelState levelState) {
        // water buffer level callback
        BBKLog.d(TAG, "water buffer level changed:" + levelState + ",player:" + mp);
        if (levelState == Constants.BufferLevelState.BUFFER_LEVEL_HIGH
                || levelState == Constants.BufferLevelState.BUFFER_LEVEL_LOW) {
            mBufferLevelState = levelState;
            IRealPlayer currentPlayer = VivoVideoEngineShareData.getLastOpenPlaySdk();
            if (null != currentPlayer) {
                UnitedPlayer unitedPlayer = currentPlayer.getPlayer();
                if (null != unitedPlayer) {
                    CacheSlidingWindow.CacheResource currentData = currentPlayer.getCurrentBean();
                    if (currentData != null && !TextUtils.isEmpty(currentPlayer.getCurrentBean().address())) {
                        // url is file or not
                        if (!TextUtils.isEmpty(currentData.address()) && currentData.address().startsWith("file")) {
                            levelState = Constants.BufferLevelState.BUFFER_LEVEL_HIGH;
                            mBufferLevelState = levelState;
                        }
                        if (unitedPlayer.getPlayerImpl() == mp) {
                            BBKLog.d(TAG, "water buffer level changed filter:" + levelState + ""
                                    + ",player:" + mp + ", uri:" + currentData.address());
                            // notify cache controller
                            mPlayContext.getCacheControl().notifyWaterLevel(
                                    currentData.uuid(), currentPlayer.getCurrentBean().address(),
                                    mBufferLevelState == Constants.BufferLevelState.BUFFER_LEVEL_HIGH);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Used when no seek-complete listener is set: it ends the seek and clears the cached positions
     * so the next poll fills them.
     */
    private void onSeekComplete(IMediaPlayer mp) {
        BBKLog.d(TAG, "onSeekComplete");
        if (!isCurrentRealPlay()) {
            return;
        }
        if (isSeeking) {
            isSeeking = false;
            resetPositionInfo();
        }
    }

    /**
     * Each recognized code stamps the time of one live network phase (the log text names the
     * phase); unknown codes are only logged. Returns true.
     */
    private boolean onNetworkEvent(int event, Map dataMap) {
        switch (event) {
            case 131074:
                mLivePlayerFullBean.mTcpFinishedTime = System.currentTimeMillis();
                BBKLog.d(TAG, "onNetworkEvent CTRL_DID_TCP_OPEN ");
                break;
            case 2:
                mLivePlayerFullBean.mHttpFinishedTime = System.currentTimeMillis();
                BBKLog.d(TAG, "onNetworkEvent EVENT_DID_HTTP_OPEN ");
                break;
            case 5:
                mLivePlayerFullBean.mDnsOpenTime = System.currentTimeMillis();
                BBKLog.d(TAG, "onNetworkEvent EVENT_WILL_DNS_OPEN ");
                break;
            case 6:
                mLivePlayerFullBean.mDnsFinishedTime = System.currentTimeMillis();
                BBKLog.d(TAG, "onNetworkEvent EVENT_DID_DNS_OPEN ");
                break;
            case 131073:
                mLivePlayerFullBean.mTcpOpenTime = System.currentTimeMillis();
                BBKLog.d(TAG, "onNetworkEvent CTRL_WILL_TCP_OPEN ");
                break;
            case 1:
                mLivePlayerFullBean.mHttpOpenTime = System.currentTimeMillis();
                BBKLog.d(TAG, "onNetworkEvent EVENT_WILL_HTTP_OPEN ");
                break;
            default:
                BBKLog.d(TAG, "onNetworkEvent default ");
                break;
        }
        return true;
    }

    private AsyncMsg createAsyncMsg(CancelableRunnable cancelableRunnable, String tag) {
        return new AsyncMsg(mPrivateTraceId, cancelableRunnable, true, tag);
    }

    /**
     * Variant that lets the caller choose the pending-message flag.
     */
    private AsyncMsg createAsyncMsg(CancelableRunnable cancelableRunnable, boolean removePendingMsg, String tag) {
        return new AsyncMsg(mPrivateTraceId, cancelableRunnable, removePendingMsg, tag);
    }

    private AsyncMsg createReleaseAsyncMsg(CancelableRunnable cancelableRunnable) {
        return new AsyncMsg(mPrivateTraceId, cancelableRunnable, false, true, false, STATE_RELEASE);
    }

    private AsyncMsg createInitAsyncMsg(CancelableRunnable cancelableRunnable) {
        return new AsyncMsg(mPrivateTraceId, cancelableRunnable, true, false, false, STATE_INIT);
    }

    /**
     * The query* methods run on the async thread through a Publishable. When this engine is not
     * the current real player they log a warning and return a default ("" or 0 or false);
     * exceptions are printed and give the default too.
     */
    private String queryAudioFormat() {
        try {
            boolean currentRealPlay = isCurrentRealPlay();
            if (!currentRealPlay) {
                BBKLog.w(TAG, "getAudioFormat Failed");
            }
            if (mPlayerImpl != null && currentRealPlay) {
                return mPlayerImpl.getAudioFormat();
            }
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }
        return "";
    }

    private String queryContainerFormat() {

        try {
            boolean currentRealPlay = isCurrentRealPlay();
            if (!currentRealPlay) {
                BBKLog.w(TAG, "getContainerFormat Failed");
            }
            if (mPlayerImpl != null && currentRealPlay) {
                return mPlayerImpl.getContainerFormat();
            }
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }

        return "";
    }

    /**
     * A duration of 0 or less becomes 0, and the long is narrowed to int.
     */
    private Integer queryDuration() {
        boolean currentRealPlay = isCurrentRealPlay();
        if (!currentRealPlay) {
            BBKLog.w(TAG, "getDuration Failed");
        }
        if (mPlayerImpl != null && currentRealPlay) {
            long duration = mPlayerImpl.getDuration();
            // 取回的是long类型,转成int
            duration = duration > 0 ? (int) duration : 0;
            int retDuration = (int) duration;
            return retDuration;
        }
        return 0;
    }

    private String queryMediaFormat(int type, int position) {
        try {
            if (mPlayerImpl != null) {
                return mPlayerImpl.getMediaFormat(type, position);
            }
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }
        return "";
    }

    private Integer queryMediaTrackCount(int type) {
        if (mPlayerImpl != null) {
            return mPlayerImpl.getMediaTrackCount(type);
        }
        return 0;
    }

    /**
     * Track names go through SoundtrackUtils only when the player has a non-empty map; otherwise
     * the result is an empty map.
     */
    private Map queryMediaTrackMap(int type) {
        Map trackMap = new HashMap();
        try {
            if (mPlayerImpl != null && mPlayerImpl.getMediaTrackMap(type) != null && mPlayerImpl.getMediaTrackMap(type).size() > 0) {
                trackMap = SoundtrackUtils.soundTrackName(mPlayerImpl.getMediaTrackMap(type));
            }
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }

        return trackMap;
    }

    private static void notifyReport(final ReportEventListener listener, final ReportEvent event) {
        listener.onReport(event);
    }

    private void notifyHardwareCapability(HardwareCapability capability, ReportEventListener listener) {
        // 硬编码能力信息上报
        ReportEvent eventCollectedInfo = ReportEvent.create(8, mCurBean, this, capability);
        if (listener != null) {
            listener.onReport(eventCollectedInfo);
        }
    }

    private static void notifyFirstFrameReport(final ReportEventListener listener, final ReportEvent event) {
        listener.onReport(event);
    }

    /**
     * Negative positions are clamped to 0; a non-current engine gets (0, 0).
     */
    private Pair<Integer, Integer> queryPositionInfo() {
        boolean currentRealPlay = isCurrentRealPlay();

        if (!currentRealPlay) {
            BBKLog.w(TAG, "getPositionInfo Failed");
        }

        if (mPlayerImpl != null && currentRealPlay) {
            long position = mPlayerImpl.getCurrentPosition();
            position = position > 0 ? (int) position : 0;
            int currentPosition = (int) position;

            long bufferedTime = mPlayerImpl.getBufferedPosition();
            bufferedTime = bufferedTime > 0 ? (int) bufferedTime : 0;
            int bufferedPosition = (int) bufferedTime;

            Pair<Integer, Integer> positionInfo = new Pair<>(currentPosition, bufferedPosition);
            return positionInfo;
        }

        return new Pair<>(0, 0);
    }

    private Integer querySelectedMediaTrack(int type) {
        try {
            if (mPlayerImpl != null) {
                return mPlayerImpl.getSelectedMediaTrack(type);
            }
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }
        return 0;
    }

    private String queryVideoFormat() {

        try {
            boolean currentRealPlay = isCurrentRealPlay();
            if (!currentRealPlay) {
                BBKLog.w(TAG, "getVideoFormat Failed");
            }
            if (mPlayerImpl != null && currentRealPlay) {
                return mPlayerImpl.getVideoFormat();
            }
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }

        return "";
    }

    private Boolean queryLooping() {
        boolean currentRealPlay = isCurrentRealPlay();
        if (!currentRealPlay) {
            BBKLog.w(TAG, "isLooping Failed");
        }
        if (mPlayerImpl != null && currentRealPlay) {
            return mPlayerImpl.isLooping();
        }
        return false;
    }

    private Boolean queryPlaying() {
        boolean currentRealPlay = isCurrentRealPlay();
        if (!currentRealPlay) {
            BBKLog.w(TAG, "isPlaying Failed");
        }
        if (mPlayerImpl != null && currentRealPlay) {
            return mPlayerImpl.isPlaying();
        }
        return false;
    }

    private void runInit() {
        printDLog("init");
        doInit();
    }

    /**
     * Only live models record the error; the result is always true.
     */
    private boolean handleLiveError(IMediaPlayer player, int what, int extra, Map<String, Object> extras) {
        IPlayModel model = mCurBean;
        if (model != null && model.isLive()) {
            buildErrorInfo(what, extra, extras);
        }
        return true;
    }

    private void pauseFromListener() {
        pause();
    }

    /**
     * Runs on the async thread: sends a full report marked as an exit, but only when the current
     * shared player is bound to this engine.
     */
    private void handleActivityPause() {
        UnitedPlayer player = VivoVideoEngineShareData.getCurrentPlayer();
        if (!(player instanceof UnitedDataPlayer)) {
            return;
        }
        if (((UnitedDataPlayer) player).getRealPlayer() == this) {
            handleNewReportBean(true);
        }
    }

    /**
     * Polling stops even when the engine is not current. The pause itself goes to the view, not
     * the player, and is recorded with the caller's reason.
     */
    private void pauseWithStack(String stack) {
        printDLog("pause");
        boolean isRealPlay = isCurrentRealPlay();
        if (!isRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "pause Failed");
        }
        stopGetCurPosition();
        VivoPlayerView view = getVivoPlayerView();
        if (view != null && isRealPlay) {
            SinglePlayerFullBean bean = mPlayerSdkReportBean;
            bean.playerSdkStateBeans.add(new PlayerStateBean("CALL_PAUSE", stack));
            printDLog("pause success,stack:" + stack);
            view.pause();
        }
    }

    private void prepareAsyncInternal() {
        printDLog("prepareAsync");
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        String prepareAsyncTag = "CALL_PREPARE_ASYNC";
        PlayerBundleHelper.addPlayerState(prepareAsyncTag, mPlayerSdkReportBean.playerSdkStateBeans);
        mPlayerImpl.prepareAsync();
    }

    /**
     * Prepares a model without playing it. A failure stores code 2 (no player), 3 (runtime config
     * refuses) or 4 (no params) under "prerender_error" for the bean's uuid, which
     * fillNewReportBean reads back as prerenderAddError.
     */
    private void prepareAsyncWithBean(IPlayModel bean, boolean fromSetDataSource) {
        printDLog("prepareAsyncWithBean");
        String preloadError = "prerender_error";
        if (bean == null) {
            return;
        }
        if (mPlayerImpl == null) {
            PreLoadErrorManager.getInstance().setValue(preloadError, bean.uuid(), 2);
            return;
        }
        if (!bean.ctx().getPlayRuntimeConfig().canPreloadPlayer(bean, this)) {
            PreLoadErrorManager.getInstance().setValue(preloadError, bean.uuid(), 3);
            return;
        }
        mPreBean = bean;
        String prepareAsyncTag = "CALL_PREPARE_ASYNC";
        PlayerBundleHelper.addPlayerState(prepareAsyncTag, mPlayerSdkReportBean.playerSdkStateBeans);
        mPlayerSdkReportBean.isPreload = true;
        PlayerParams params = createParams(mPlayerSdkReportBean, bean, this, true, mPrivateTraceId);
        if (params == null) {
            PreLoadErrorManager.getInstance().setValue(preloadError, bean.uuid(), 4);
            return;
        }
        SinglePlayerFullBean singlePlayerFullBean = getReportPlayerBean();
        singlePlayerFullBean.prepareAsyncTime = System.currentTimeMillis();
        // The flag passed in as isRePlay becomes the start-proxy-cache setting.
        params.setStartProxyCache(fromSetDataSource);
        mPlayerImpl.setPlayerParams(params);
        // Play-when-ready is off, so the player prepares and buffers but stays still until
        // startPlayInternal calls start().
        mPlayerImpl.setPlayWhenReady(false);
        mPlayerImpl.openPlay(params);
        mPrepareAsyncParams = params;
    }

    // Re-attaches the view at the same index of its parent so that its surface is recreated.
    private static void refreshPlayerView(VivoPlayerView view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            if (parent.indexOfChild(view) != -1) {
                int index = parent.indexOfChild(view);
                parent.removeView(view);
                parent.addView(view, index);
            }
        }
    }

    /**
     * Tears the engine down on the async thread. The report is collected while the listeners still
     * exist, the player listener is removed before a reset or release so their states are not
     * delivered, and the released flag is set last.
     */
    private void releaseInternal() {
        mPlayerSdkReportBean.netSpeedBean.releaseSpeed = VivoVideoEngineUtils.getBitrateEstimate(mPlayContext);
        String releaseTag = "CALL_RELEASE";
        PlayerBundleHelper.addPlayerState(releaseTag, mPlayerSdkReportBean.playerSdkStateBeans);
        printDLog("release");
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer != null) {
            IPlayModel bean = mCurBean;
            if (bean != null) {
                bean.setUseProxy(true);
                // Pending preloads for a non-live bean are cancelled before the report is
                // collected.
                if (!mCurBean.isLive()) {
                    mPlayContext.getCacheControl().cancelPreload(mCurBean);
                }
                collectReportInfo();
            }
            unitedPlayer.removePlayListener(mPlayerListener);
            // A shared player is reset and kept for the next engine; an unshared one is released.
            if (mRecycle) {
                resetWhenRelease();
            } else {
                unitedPlayer.release();
            }
        }
        VivoPlayerView view = getVivoPlayerView();
        PlayContext playContext = mPlayContext;
        // After FFmpeg soft decoding, the view is re-added on the main thread so its surface is
        // recreated.
        if (playContext != null && playContext.isFFmpegSoftDecode() && mUseSoftDecoder && view != null) {
            BBKLog.d("VivoVideoEngineAsync", "replace surface when release");
            executeOnUIThread(() -> refreshPlayerView(view));
        }
        if (view != null) {
            view.unbindPlayer();
            if (view instanceof UnitedPlayerView) {
                ((UnitedPlayerView) view).setFrameListener(null, mNeedFakeFirstFrame);
            }
            mVivoPlayerView = null;
        }
        // Listeners are dropped so late player callbacks reach nobody.
        mReportEventListener = null;
        mLifeCycleListener = null;
        mBufferUpdateListener = null;
        mSizeChangedListener = null;
        mErrorListener = null;
        mInfoListener = null;
        mTimedTextListener = null;
        mPlayerListener = null;
        mPlayerImpl = null;
        if (mPreLoadPlayer != null) {
            mPreLoadPlayer.release();
            mPreLoadPlayer = null;
        }
        mIsRelease = true;
    }

    private static void dispatchStartReport(ReportEventListener listener, ReportEvent event) {
        listener.onReport(event);
    }

    private static void emitLiveReport(ReportEventListener listener, ReportEvent event) {
        listener.onReportLiveStatus(event);
    }

    /**
     * Seeks only when this engine is current, through the delegate if one is set, and marks the
     * next stall as possibly seek-related.
     */
    private void seekToInternal(int position) {
        printDLog("seekTo, position:" + position);
        boolean isRealPlay = isCurrentRealPlay();
        if (!isRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "seekTo Failed");
        }
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer != null && isRealPlay) {
            if (mSeekDelegate != null) {
                mSeekDelegate.handleSeek(unitedPlayer, position);
            } else {
                unitedPlayer.seekTo(position);
            }
            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("CALL_SEEK_TO", String.valueOf(position)));
            maybeCatonFromSeek = true;
        }
    }

    private void selectMediaTrackInternal(int groupIndex, int trackIndex) {
        try {
            if (mPlayerImpl != null) {
                mPlayerImpl.selectMediaTrack(groupIndex, trackIndex);
            }
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }
    }

    private void setBufferDurationRangeInternal(int minBufferDuration, int maxBufferDuration) {
        if (mPlayerImpl != null) {
            mPlayerImpl.setBufferDurationRange(minBufferDuration, maxBufferDuration);
        }
    }

    private void setBufferLevelInternal(int level, int number) {
        if (mPlayerImpl != null) {
            mPlayerImpl.setBufferLevel(level, number);
        }
    }

    private void setDataSourceInternal(String address) {
        printDLog("setDataSource");
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        try {
            mPlayerImpl.setDataSource(address);
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }
    }

    private void setDataSourceInternal(Context context, Uri uri) {
        printDLog("setDataSource");
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        try {
            mPlayerImpl.setDataSource(context, uri);
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }
    }

    private void setLoopingInternal(boolean looping) {
        printDLog("setLooping");
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        mPlayerImpl.setLooping(looping);
    }

    private static void notifyBufferingUpdate(OnPlayerBufferingUpdateListener listener, IRealPlayer player,
            long position) {
        listener.onBufferingUpdate(player, position);
    }

    /**
     * Dispatchers like this one drop the event when the engine is not current, and otherwise post
     * it to the main thread.
     */
    private void dispatchBufferingUpdate(OnPlayerBufferingUpdateListener listener, IRealPlayer player, long position) {
        if (!isCurrentRealPlay()) {
            return;
        }
        executeOnUIThread(() -> notifyBufferingUpdate(listener, player, position));
    }

    private static void notifyError(OnPlayerErrorListener listener, IRealPlayer player, ErrorInfo errorInfo) {
        listener.onError(player, errorInfo);
    }

    private void dispatchError(OnPlayerErrorListener listener, IRealPlayer player,
                               ErrorInfo errorInfo) {
        if (!isCurrentRealPlay()) {
            return;
        }
        executeOnUIThread(() -> notifyError(listener, player, errorInfo));
    }

    private static void emitTimedText(OnPlayerTimedTextListener listener, IRealPlayer player, TimedText text) {
        listener.onTimedText(player, text);
    }

    private static void notifyInfo(OnPlayerInfoListener listener, IRealPlayer player, int what, int extra) {
        listener.onInfo(player, what, extra);
    }

    /**
     * Info code 200 marks playback complete; with looping on, it also sends PLAYBACK_COMPLETED
     * into the player listener.
     */
    private void dispatchInfo(OnPlayerInfoListener listener, IRealPlayer player, int what, int extra) {
        if (!isCurrentRealPlay()) {
            return;
        }
        if (what == 200) {
            if (mPlayerListener != null && mPlayerImpl != null && mPlayerImpl.isLooping()) {
                mPlayerListener.onStateChanged(Constants.PlayerState.PLAYBACK_COMPLETED);
            }
            SinglePlayerFullBean bean = getReportPlayerBean();
            mPlayCompleted = true;
            bean.isPlayCompleted = true;
        }
        executeOnUIThread(() -> notifyInfo(listener, player, what, extra));
    }

    private void dispatchSeekComplete(OnPlayerSeekCompleteListener listener) {
        listener.onSeekComplete(mPlayerWrapper);
    }

    /**
     * Ends the seek, clears the cached positions, then calls the app listener on the main thread.
     */
    private void onSeekCompleteInternal(OnPlayerSeekCompleteListener listener, IMediaPlayer mp) {
        BBKLog.d("VivoVideoEngineAsync", "onSeekComplete");
        if (!isCurrentRealPlay()) {
            return;
        }
        if (isSeeking) {
            isSeeking = false;
            resetPositionInfo();
        }
        executeOnUIThread(() -> dispatchSeekComplete(listener));
    }

    private void dispatchTimedTextInternal(OnPlayerTimedTextListener listener, IRealPlayer player, TimedText text) {
        if (!isCurrentRealPlay()) {
            return;
        }
        executeOnUIThread(() -> dispatchTimedText(listener, player, text));
    }

    private static void notifyVideoSizeChanged(OnPlayerVideoSizeChangedListener listener, IRealPlayer player,
            int width, int height) {
        listener.onVideoSizeChanged(player, width, height);
    }

    private void dispatchVideoSizeChanged(OnPlayerVideoSizeChangedListener listener, IRealPlayer player, int width, int height) {
        if (!isCurrentRealPlay()) {
            return;
        }
        executeOnUIThread(() -> notifyVideoSizeChanged(listener, player, width, height));
    }

    /**
     * The weak reference is stored before the view is checked; the fake-first-frame flag is taken
     * from the provider only for a non-null view.
     */
    private void setPlayerViewInternal(IPlayViewProvider provider) {
        printDLog("setplayerview,playerview:" + provider);
        if (mPlayerImpl == null) {
            return;
        }
        mVivoPlayerView = new WeakReference<>(provider.getPlayView());
        VivoPlayerView playerView = getVivoPlayerView();
        if (playerView != null) {
            mNeedFakeFirstFrame = provider.fakeFirstFrame();
            setPlayViewInternal(provider.getPlayView(), mPlayContext, mNeedFakeFirstFrame);
        }
    }

    private void setSpeedInternal(float speed) {
        printDLog("setSpeed:" + speed);
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        mPlayerImpl.setSpeed(speed);
    }

    private void setSuspendBufferingInternal(boolean supend) {
        printDLog("setSuspendBuffering");
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        mPlayerImpl.setSuspendBuffering(supend);
    }

    private void setVideoTextureViewInternal(TextureView textureView) {
        printDLog("setVideoTextureView null");
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        mPlayerImpl.setVideoTextureView(textureView);
    }

    private void setVideoTrackEnabledInternal(boolean enabled) {
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        mPlayerImpl.setVideoTrackEnabled(enabled);
    }

    private void setVolumeInternal(float volume) {
        printDLog("setVolume");
        if (mPlayerImpl == null) {
            return;
        }
        mPlayerImpl.setVolume(volume);
    }

    /**
     * A current engine with no pending error resumes the loaded player and restarts polling.
     * Otherwise it re-runs doInit and opens the bean again. A missing bean reports error "10001".
     */
    private void startInternal() {
        printDLog("start");
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        VivoVideoEngineShareData.setLastOpenPlaySdk(this);
        String startTag = "CALL_START";
        PlayerBundleHelper.addPlayerState(startTag, mPlayerSdkReportBean.playerSdkStateBeans);
        boolean isRealPlay = isCurrentRealPlay();
        if (isRealPlay && mErrorCode == 0) {
            if (mCurBean == null) {
                if (mErrorListener != null) {
                    ErrorInfo errorInfo = new ErrorInfo("10001", -1);
                    mErrorListener.onError(mPlayerWrapper, errorInfo);
                }
                return;
            }
            mPlayerImpl.start();
            startGetCurPosition();
            if (mCurrentPlayerParams != null) {
                setCurrentParams(mCurrentPlayerParams);
            }
        } else {
            if (mErrorCode != 0) {
                BBKLog.d("VivoVideoEngineAsync", "reset when error:" + mErrorCode);
            }
            doInit();
            if (mCurBean != null) {
                startPlayInternal(mCurBean);
            }
        }
    }

    /**
     * Re-adds the view at its index in its parent so a fresh surface is created, and counts the
     * replacement.
     */
    private void replaceSurface() {
        View vivoPlayerView = getVivoPlayerView();
        if (vivoPlayerView != null) {
            BBKLog.d("VivoVideoEngineAsync", "replace surface, code:" + mErrorCode);
            ViewGroup parent = (ViewGroup) vivoPlayerView.getParent();
            if (parent != null && parent.indexOfChild(vivoPlayerView) != -1) {
                int index = parent.indexOfChild(vivoPlayerView);
                parent.removeView(vivoPlayerView);
                parent.addView(vivoPlayerView, index);
                mReplaceSurfaceCount++;
            }
        }
    }

    /**
     * Records the bean, replays the last water level to the cache control, and for a non-cacheable
     * bean whose last error is 302200 or 401012 replaces the surface and re-inits before opening.
     */
    private void startPlayWithModel(IPlayModel mCurBean) {
        printDLog("startPlay");
        this.mCurBean = mCurBean;
        VivoVideoEngineShareData.setLastOpenPlaySdk(this);
        if (mBufferLevelState != null && !TextUtils.isEmpty(mCurBean.address())) {
            if (mPlayerImpl != null) {
                BBKLog.d("VivoVideoEngineAsync", "water buffer level changed filter1:" + mBufferLevelState + ",player:" + mPlayerImpl.getPlayerImpl());
                mPlayContext.getCacheControl().notifyWaterLevel(mCurBean.uuid(), mCurBean.address(),
                        mBufferLevelState == Constants.BufferLevelState.BUFFER_LEVEL_HIGH);
            }
        }
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        mReportBean.startBufferPos = mPlayerImpl.getBufferedPosition();
        if (!mCurBean.canCache()) {
            int errorCode = mErrorCode;
            if (errorCode == 302200 || errorCode == 401012) {
                executeOnUIThread(() -> replaceSurface());
                doInit();
            }
        }
        startPlayInternal(mCurBean);
    }

    /**
     * Sets an extractor data source from the address; an empty address or a missing player is only
     * logged.
     */
    private void setExtractorDataSourceInternal(String address) {
        try {
            if (mPlayerImpl == null) {
                BBKLog.e("VivoVideoEngineAsync", "setExtractorDataSource error.mPlayerImpl is null ");
                return;
            }
            if (!StringUtils.isNullOrEmpty(address)) {
                mPlayerImpl.setExtractorDataSource(PlayContext.getAppCtx(), Uri.parse(address));
            } else {
                BBKLog.e("VivoVideoEngineAsync", "setExtractorDataSource error.playUrl:" + address);
            }
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }
    }

    /**
     * Stops and records the call only when this engine is current.
     */
    private void stopInternal() {
        printDLog("stop");
        boolean isRealPlay = isCurrentRealPlay();
        if (!isRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "stop Failed");
        }
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer != null && isRealPlay) {
            mPlayerImpl.stop();
            String stopTag = "CALL_STOP";
            PlayerBundleHelper.addPlayerState(stopTag, mPlayerSdkReportBean.playerSdkStateBeans);
        }
    }

    private void updateVolumeInternal(float volumeLeft, float volumeRight) {
        if (mPlayerImpl != null) {
            mPlayerImpl.updateVolume(volumeLeft, volumeRight);
        }
    }

    // Static bridge to the info callback registered during init.
    public static boolean dispatchInitInfo(VivoVideoEngineAsync engine, int what, Map extras) {
        return engine.onNetworkEvent(what, extras);
    }

    /**
     * The frame listener goes on before setPlayer, and the fake-first-frame flag is passed through
     * as its second argument. The view is bound only when this engine is current.
     */
    private void setPlayViewInternal(VivoPlayerView playView, PlayContext context, boolean forcePlay) {
        printDLog("setPlayViewInternal,playerview:" + playView);
        if (playView == null) {
            return;
        }
        addFrameListenerIfNeed(context, forcePlay);
        if (isCurrentRealPlay()) {
            TraceUtils.beginSection("playerView.setPlayer");
            mPlayerSdkReportBean.playerSdkAVBean.userSetSurface = String.valueOf(System.currentTimeMillis());
            PlayerBundleHelper.addPlayerState("CALL_SET_PLAYER_VIEW", mPlayerSdkReportBean.playerSdkStateBeans);
            playView.setPlayer(mPlayerImpl);
            TraceUtils.endSection();
        }
    }

    private void printDLog(String desc) {
        BBKLog.d("VivoVideoEngineAsync", "%s,sdk :%s, player:%s", desc, this, mPlayerImpl);
    }

    /**
     * Nothing is delivered without a lifecycle listener, and in that case the first-start flag
     * stays set.
     */
    private void notifyStarted() {
        if (mLifeCycleListener != null) {
            if (mFirstStart) {
                mLifeCycleListener.onStarting(mFirstStart);
                onStarting(mFirstStart);
                mFirstStart = false;
            }
            mPlayerSdkReportBean.playerSdkStateBeans
                    .add(new PlayerStateBean("NOTIFY_STARTED"));
            mLifeCycleListener.onStarted();
        }
    }

    /**
     * Prepares the player for this engine. A shared player still bound to another engine that
     * needs a reset is reset, then bound to this one, and the first-frame state is cleared.
     * Nothing happens when the search adapter says the shared player is in use.
     */
    private void resetInternal() {
        printDLog("resetInternal");
        if (mSearchAdapterListener != null && mSearchAdapterListener.shareContiansPlayer()) {
            BBKLog.d("VivoVideoEngineAsync", "share_player resetInternal stop");
            return;
        }
        if (mPlayerImpl == null) {
            return;
        }
        TraceUtils.beginSection("mPlayerImpl.reset");
        // the shared player is still bound to another engine and has to be reset before rebinding
        if (mPlayerImpl instanceof UnitedDataPlayer && ((UnitedDataPlayer) mPlayerImpl).getRealPlayer() != null
                && ((UnitedDataPlayer) mPlayerImpl).getRealPlayer() != this
                && ((UnitedDataPlayer) mPlayerImpl).isNeedReset()) {
            printDLog("reset when init, bind:" + ((UnitedDataPlayer) mPlayerImpl).getRealPlayer());
            resetOrPause();
        }
        if (mPlayerImpl instanceof UnitedDataPlayer) {
            ((UnitedDataPlayer) mPlayerImpl).setRealPlayer(this);
        }
        TraceUtils.endSection();
        mDrawFirstFrame = null;
        mRenderStarted = false;
        VivoPlayerView vivoPlayerView = getVivoPlayerView();
        if (vivoPlayerView instanceof UnitedPlayerView) {
            ((UnitedPlayerView) vivoPlayerView).resetFirstFrameInternal();
        }
        PlayerBundleHelper.addPlayerState("CALL_RESET", mPlayerSdkReportBean.playerSdkStateBeans);
    }

    /**
     * The release path of a recycled engine: it resets the shared player and clears its need-reset
     * flag, but only while still bound.
     */
    private void resetWhenRelease() {
        if (isCurrentRealPlay()) {
            printDLog("reset when release, bind:" + ((UnitedDataPlayer) mPlayerImpl).getRealPlayer());
            resetOrPause();
            ((UnitedDataPlayer) mPlayerImpl).setNeedReset(false);
        }
    }

    private void resetOrPause() {
        mPlayerImpl.reset();
    }

    /**
     * Opens a model for playback. When prepareAsync already prepared this engine and no error
     * occurred, that player is started instead of opening again; otherwise fresh params are built
     * and opened, re-initializing first if the engine is not current or the prepare failed.
     */
    private void startPlayInternal(IPlayModel playInfo) {
        if (playInfo.useMultiBitrate()) {
            PlayerBundleHelper.addPlayerState("USE_MULTI_BITRATE", mPlayerSdkReportBean.playerSdkStateBeans);
        }

        PlayerBundleHelper.addPlayerState("CALL_START_PLAY", mPlayerSdkReportBean.playerSdkStateBeans);
        mPlayerSdkReportBean.netSpeedBean.startPlaySpeed = VivoVideoEngineUtils.getBitrateEstimate(mPlayContext);
        mPlayContext.getCacheControl().addPlayVideoId(playInfo);
        boolean needDoInit = false;
        if (mIsPrepareAsync) {
            if (mErrorCode == 0) {
                printDLog("startPlay url when prepareAsync :" + playInfo);
                mIsPrepareAsync = false;
                mUsePlayerSwap = true;
                reportStartPlay(playInfo);
                PlayerParams prepareAsyncParams = mPrepareAsyncParams;
                if (prepareAsyncParams != null) {
                    String contentId = prepareAsyncParams.getContentId();
                    String playUrl = mPrepareAsyncParams.getPlayUrl();
                    // The prepared params are swapped only when the content id matches but the URL
                    // changed; for example, the same video id with a new address replaces the URL
                    // in place without re-preparing.
                    if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(playInfo.videoId())
                            && playInfo.address() != null
                            && contentId.equals(playInfo.videoId()) && !playUrl.equals(playInfo.address())) {
                        replaceParams(playInfo);
                    }
                }
                // Runs inline on the async thread, so startInternal resumes the prepared player
                // before this method returns.
                start();
                if (mPrepareAsyncParams != null) {
                    setCurrentParams(mPrepareAsyncParams);
                }
                return;
            } else {
                mIsPrepareAsync = false;
                needDoInit = true;
            }
        }
        // A failed prepare, or a shared player owned by another engine, needs a fresh doInit
        // before opening.
        if (!isCurrentRealPlay() || needDoInit) {
            if (needDoInit) {
                BBKLog.d("VivoVideoEngineAsync", "reset when prepare error:" + mErrorCode);
            }
            doInit();
        }

        if (!mCanStartPlay) {
            addErrorMsg("-1", "multi call start play!");
        }
        PlayerParams playerParams = createParams(mPlayerSdkReportBean, playInfo, this, false, mPrivateTraceId);
        if (playerParams == null) {
            return;
        }
        mUsePlayerSwap = false;
        reportStartPlay(playInfo);
        startGetCurPosition();
        String playUrl = playerParams.getPlayUrl();
        // The shared-player entrance path opens without setting play-when-ready, leaving its
        // current value.
        if (mSearchAdapterListener != null && mSearchAdapterListener.shareIsOrignalPlayView(playInfo)) {
            BBKLog.d("VivoVideoEngineAsync", "share_player open entrance player");
            mPlayerImpl.openPlay(playerParams);
        } else {
            mPlayerImpl.setPlayWhenReady(true);
            TraceUtils.beginSection("mPlayerImpl.openPlay");
            mPlayerImpl.openPlay(playerParams);
            TraceUtils.endSection();
            BBKLog.d("VivoVideoEngineAsync", "share_player open common play");
        }

        setCurrentParams(playerParams);
        // After a successful open, further startPlay calls are logged as duplicates until an error
        // re-enables them, and the error code is cleared.
        mCanStartPlay = false;
        mErrorCode = 0;
        // The opened host is handed to pre-connection work on the task thread, off the async
        // thread.
        ThreadUtils.getTaskThread().execute(() -> handleOpenedPlayUrl(playUrl));
    }

    /**
     * Runs on the task thread once a URL is opened: its host joins the context's pre-connections,
     * as the preloads' hosts do.
     */
    private void handleOpenedPlayUrl(String playUrl) {
        if (TextUtils.isEmpty(playUrl) || mPlayContext == null) {
            return;
        }
        Uri uri = Uri.parse(playUrl);
        if (mPlayContext.getPreConnectionManger() != null) {
            mPlayContext.getPreConnectionManger().addHost(uri.getScheme(), uri.getHost());
        }
    }

    private void setCurrentParams(PlayerParams params) {
        mCurrentPlayerParams = params;
    }

    /**
     * Stopping first and bumping the generation ensures only one poll chain runs after a restart.
     */
    private void startGetCurPosition() {
        stopGetCurPosition();
        mCanGetPostion = true;
        mInternalId.addAndGet(1);
        sendGetPositionMsg();
    }

    private void stopGetCurPosition() {
        mCanGetPostion = false;
        mHandler.removeCallbacks(mGetPostionRunnable);
    }

    /**
     * The first call records the start time, the load time since creation and the cache size at
     * open, and sends the start report (event type 1); live, image or address-less models count as
     * uncached. Every call marks the id as fully cached once 819200 bytes are present, and resets
     * the CPU baseline.
     */
    private void reportStartPlay(IPlayModel playInfo) {
        if (mFirstStartPlayTime == 0) {
            mFirstStartPlayTime = System.currentTimeMillis();
            long playerLoadTime = mFirstStartPlayTime - mCreateTime;
            SinglePlayerFullBean playerFullBean = getReportPlayerBean();
            playerFullBean.firstStartPlayTime = mFirstStartPlayTime;
            if (playInfo != null) {
                if (playInfo.isLive() || playInfo.isImage() || playInfo.address() == null) {
                    mCacheSizeWhenOpen = 0;
                } else {
                    mCacheSizeWhenOpen = VivoVideoEngineUtils.getCacheSize(mPlayContext.getVideoProxyCacheManager(), playInfo.playVideoUniqId());
                }
                if (!playInfo.isImage()) {
                    mPlayerSdkReportBean.cacheSizeWhenOpen = mCacheSizeWhenOpen;
                    ReportEventListener listener = mReportEventListener;
                    if (listener != null) {
                        ReportStartPlayInfo info = new ReportStartPlayInfo(mPrivateTraceId, mUseProxy,
                                mUsePlayerSwap, mCacheSizeWhenOpen, playerLoadTime, getReportPlayerBean());
                        ReportEvent reportEvent = ReportEvent.create(1,
                                mCurBean, this, info);
                        executeOnUIThread(() -> dispatchStartReport(listener, reportEvent));
                    }
                }
            }
            printDLog("singler_player start time:" + playerLoadTime);
        }
        if (mPlayerSdkReportBean.cacheSizeWhenOpen >= 819200L) {
            mPlayContext.getCacheControl().addFinishCacheVideoId(playInfo);
        }
        SystemUtils.initCpuUsage();
    }

    /**
     * Switches to another address by buffering it in mPreLoadPlayer at the current position plus
     * 3500 ms while the main player keeps playing. Example: position 20000 gives bookmark 23500;
     * if buffering ends 1.2 s after the call, the swap waits another 2.3 s. The listener's
     * onChangeCompleted decides whether the main player reopens.
     */
    @Override
    public void changeResolution(IPlayModel playinfo, OnDefinitionChangeCompleteListener listener) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.removeCallbacks(mPauseRunnable);
        mHandler.removeCallbacks(mPreReleaseRunnable);
        if (playinfo == null)
            return;
        start();
        long downPos = 3500;
        long addTime = playinfo.getCurrentPosition() + downPos;
        //超时释放
        mHandler.postDelayed(mPreReleaseRunnable, 15000);
        long delayPlayTime = System.currentTimeMillis() + downPos;
        String finalTarget = playinfo.address();
        if (TextUtils.isEmpty(finalTarget))
            return;
        PlayerParams playerParams = new PlayerParams(finalTarget);
        playerParams.setCacheMedia(true);
        playerParams.setContentId(finalTarget);
        playerParams.setUseCustomLoadControl(true);
        playerParams.setBookmarkPoint((int) addTime);
        // A previous preload player is released before a new one is created.
        if (mPreLoadPlayer != null) {
            mPreLoadPlayer.release();
        }
        mPreLoadPlayer = new UnitedPlayer(PlayContext.getAppCtx(), playerParams);
        mPreLoadPlayer.addPlayListener(new IPlayerListener() {
            @Override
            public void onTrackChanged(int type) {

            }

            @Override
            public void onStateChanged(Constants.PlayerState state) {
                if (state == Constants.PlayerState.BUFFERING_END) {
                    long pos = System.currentTimeMillis();
                    // The wait is the time left until 3500 ms after the call, never negative.
                    long delayTime = delayPlayTime - pos;
                    if (delayTime <= 0) delayTime = 0;
                    printDLog("preload onStateChanged: BUFFERING_END, delayTime = " + delayTime);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.removeCallbacks(mPauseRunnable);
                            mHandler.removeCallbacks(mPreReleaseRunnable);
                            if (mPlayerImpl != null) {
                                // The main player is reopened at the same bookmark only if the
                                // listener accepts the change; the preload player is released
                                // either way.
                                if (listener != null && listener.onChangeCompleted()) {
                                    PlayerParams params = new PlayerParams(finalTarget);
                                    params.setCacheMedia(true);
                                    params.setContentId(finalTarget);
                                    params.setUseCustomLoadControl(true);
                                    params.setBookmarkPoint((int) addTime);
                                    mPlayerImpl.setPlayWhenReady(true);
                                    mPlayerImpl.openPlay(params);
                                }
                            }
                            if (mPreLoadPlayer != null) {
                                mPreLoadPlayer.release();
                            }
                        }
                    }, delayTime);
                }
            }

            @Override
            public void onReleased() {

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onBufferingSpeedUpdate(long speed) {

            }

            @Override
            public void onCmd(Constants.PlayCMD playCMD) {

            }

            @Override
            public void onError(int i, String msg, Map<String, Object> map) {

            }
        });
        mPreLoadPlayer.setPlayWhenReady(false);
        mPreLoadPlayer.openPlay(playerParams);
    }

    /**
     * Polls every 100 ms on the main looper.
     */
    private void sendGetPositionMsg() {
        mHandler.postDelayed(mGetPostionRunnable, 100);
    }

    /**
     * Live status report, event type 5, delivered on the main thread.
     */
    private void notifyLiveReport() {
        ReportEventListener listener = mReportEventListener;
        if (listener == null) {
            return;
        }
        ReportEvent reportEvent = ReportEvent.create(5,
                mCurBean, this, mLivePlayerFullBean);
        executeOnUIThread(() -> {
            listener.onReportLiveStatus(reportEvent);
        });
    }

    /**
     * Runs on the caller's thread before start or startPlay is queued, so the shared current-play
     * URL, key and player are updated at once; a released or releasing engine leaves them alone.
     */
    private void setCurrentPlayInfo(IPlayModel playInfo) {
        if (playInfo != null && !isRelease() && !isReleasing) {
            VivoVideoEngineShareData.setCurrentPlayUrl(playInfo.address());
            VivoVideoEngineShareData.setCurrentCacheKey(playInfo.cacheKey());
            VivoVideoEngineShareData.setCurrentPlayer(mPlayerImpl);
        }
    }

    /**
     * -1 marks the positions as unknown until the next poll after a seek.
     */
    private void resetPositionInfo() {
        mPosition = -1;
        mBufferedPosition = -1;
    }

    /**
     * When a proxied, cacheable video is shorter than the buffer maximum (and that maximum is over
     * 10 s), the range shrinks to the duration rounded down to whole seconds, at least 10 s, minus
     * 3 s for the minimum. Example: 12800 ms against 20000 gives (9000, 12000); 7400 ms gives
     * (7000, 10000).
     */
    private void resetBufferDurationRange() {
        IPlayModel playInfo = mCurBean != null ? mCurBean : mPreBean;
        if (mPlayerImpl != null && playInfo != null && mPlayContext.isUseProxyDataSource()
                && playInfo.canCache()) {
            Pair<Integer, Integer> drangePair = mPlayContext.getPlayRuntimeConfig().getWaterBufferRange(playInfo, this);
            long duration = mPlayerImpl.getDuration();
            //时长小于缓冲区，修改缓冲区长度，创造首包出来场景
            if (duration > 0 && (duration < drangePair.second) && drangePair.second > 10 * 1000) {
                int data = (int) (duration / 1000) * 1000;
                int maxBufferDuration = Math.max(data, 10 * 1000);

                mPlayerImpl.setBufferDurationRange(maxBufferDuration - 3000, maxBufferDuration);
            }
        }
    }

    /**
     * Logs a startup cost breakdown from the AV timestamps. Render cost counts from setSurface
     * when pre-rendering finished and from the later decode end otherwise. A proxy hit needs the
     * task started and at least 819200 bytes cached beyond the moov size, or the whole file
     * cached.
     */
    private static void print(VivoEngineReportBean reportBean) {
        final PlayerSdkAVBean avInfo = JsonUtils.decode(reportBean.avInfo, PlayerSdkAVBean.class);
        long start = getTs(avInfo.startPlayTime);
        if (start <= 0) {
            start = reportBean.startPlayTime;
        }
        long sniff = getTs(avInfo.sniffReadDataStartTime);
        long sniffEnd = getTs(avInfo.sniffReadDataEndTime);
        long formatUnpack = getTs(avInfo.formatUnpack);
        long aCodecInitStart = getTs(avInfo.audioCodecInitStart);
        long aCodecInitEnd = getTs(avInfo.audioCodecInitEnd);
        long vCodecInitStart = getTs(avInfo.videoCodecInitStart);
        long vCodecInitEnd = getTs(avInfo.videoCodecInitEnd);
        long adecodeStart = getTs(avInfo.decodeAudioStartTime);
        long adecodeEnd = getTs(avInfo.decodeAudioEndTime);
        long vdecodeStart = getTs(avInfo.decodeVideoStartTime);
        long vdecodeEnd = getTs(avInfo.decodeVideoEndTime);
        long setSurface = getTs(avInfo.setSurface);
        long firstRender = reportBean.firstRenderTs;

        long startSniff = sniff - start;
        long sniffCost = sniffEnd - sniff;
        long unpackCost = formatUnpack - sniffEnd;
        long unpack2CodecInit = Math.min(aCodecInitStart, vCodecInitStart) - formatUnpack;
        long initACodecCost = aCodecInitEnd - aCodecInitStart;
        long initVCodecCost = vCodecInitEnd - vCodecInitStart;
        long initCodec2Decode = vdecodeStart - vCodecInitEnd;
        long decodeVCost = vdecodeEnd - vdecodeStart;
        long decodeACost = adecodeEnd - adecodeStart;

        long renderCost;
        if (getTs(reportBean.preRenderEndTs) > 0) {
            renderCost = firstRender - setSurface;
        } else {
            long decodeEnd = Math.max(adecodeEnd, vdecodeEnd);
            renderCost = firstRender - decodeEnd;
        }

        long preRenderStart = getTs(reportBean.preRenderStartTs);
        long preRenderEnd = getTs(reportBean.preRenderEndTs);
        long proxyAddTask = getTs(reportBean.proxyAddTask);
        long proxyStartTask = getTs(reportBean.proxyStartTask);

        long cacheSize = reportBean.cacheSize;
        long moovSize = reportBean.moovSize;
        boolean preRenderOpen = preRenderStart > 0;
        boolean preRenderHit = preRenderEnd > preRenderStart && preRenderStart > 0;
        boolean proxyOpen = proxyAddTask > 0;
        boolean proxyHit = (proxyStartTask > 0 && cacheSize >= 800 * 1024 && cacheSize > moovSize)
                || (cacheSize >= reportBean.fileSize);

        StringBuilder builder = new StringBuilder("---cost: ").append(reportBean.firstRenderCostTime);
        builder.append("---\nstartToSniff: ").append(startSniff).append("\nsniffCost: ").append(sniffCost)
                .append("\nsniffToUnpack: ").append(unpackCost).append("\nunpackToCodecInit: ").append(unpack2CodecInit)
                .append("\ninitAudioCodecCost: ").append(initACodecCost).append("\ninitVideoCodecCost: ").append(initVCodecCost)
                .append("\ninitCodecToDecode: ").append(initCodec2Decode).append("\ndecodeVideoCost: ").append(decodeVCost)
                .append("\ndecodeAudioCost: ").append(decodeACost).append("\nrenderCost: ").append(renderCost);
        builder.append("\n---cost end ---");
        String costInfo = builder.toString();

        String strategyInfo = new StringBuilder("---strategy start ---\n")
                .append("proxy open: ").append(proxyOpen).append("\nproxy hit: ").append(proxyHit).append("\n")
                .append("preRender open: ").append(preRenderOpen).append("\npreRender hit: ").append(preRenderHit)
                .append("\n---strategy end ---").toString();

        BBKLog.i("VivoVideoEngineAsync-parseData", reportBean.avInfo);
        BBKLog.i("VivoVideoEngineAsync-parseData", strategyInfo);
        BBKLog.i("VivoVideoEngineAsync-parseData", costInfo);
    }

    /**
     * Sends the full play report (event type 3) and the stall report (event type 4), plus a live
     * report for live beans; nothing is sent without a listener and a current bean.
     */
    public void collectReportInfo() {
        ReportEventListener listener = mReportEventListener;
        if (listener != null && mCurBean != null) {
            handleNewReportBean(false);
            ReportFullPlayInfo reportFullPlayInfo = new ReportFullPlayInfo(mPrivateTraceId, mUseProxy, mUsePlayerSwap, mPlayerSdkReportBean, false);
            reportFullPlayInfo.getFullBean().replaceSurfaceCount = mReplaceSurfaceCount;
            ReportEvent event = ReportEvent.create(3, mCurBean, this, reportFullPlayInfo);
            executeOnUIThread(() -> listener.onReport(event));

            ReportPlayStuckInfo reportStuckInfo = new ReportPlayStuckInfo(
                    mPrivateTraceId, mUseProxy, mUsePlayerSwap, false, getReportPlayerBean());
            UnitedPlayer player = getPlayer();
            if (player != null) {
                reportStuckInfo.setMediaLoadingInfo(player.getLoadingInfo().clone());
                reportStuckInfo.setPlayerType(player.getPlayerType());
            }
            ReportEvent event1 = ReportEvent.create(4, mCurBean, this, reportStuckInfo);
            executeOnUIThread(() -> listener.onReport(event1));

            if (mCurBean.isLive()) {
                notifyLiveReport();
            }
        }
    }


    /**
     * Re-initializes the player for this engine: reset and bind, apply the defaults, install the
     * error, buffer, seek, network and info listeners, register a new player listener and rebind
     * the view. Without a player it does nothing.
     */
    protected void doInit() {
        //如果未取得解码器，不再继续进行
        if (mPlayerImpl == null) {
            return;
        }
        printDLog("doInit");

        resetInternal();

        mPlayerImpl.setPlayWhenReady(true);
        // The old listener is removed before the new one is added, so states are not delivered
        // twice.
        if (mPlayerListener != null) {
            mPlayerImpl.removePlayListener(mPlayerListener);

        }


        mPlayerImpl.setScreenOnWhilePlaying(true);
        mPlayerImpl.setWakeMode(PlayContext.getAppCtx(), 10);
        // Default buffer range and level of 5000 and 10000; createParams later overrides the level
        // for each model.
        mPlayerImpl.setBufferDurationRange(5000, 10000);
        mPlayerImpl.setBufferLevel(5000, 10000);
        mPlayerImpl.setOnErrorListener(mMediaErrorListener);
        mPlayerImpl.setOnBufferChangedListener(new VideoEngineAsyncBufferListener(this));
        // The seek listener set by setOnSeekCompleteListener is looked up at callback time, so
        // setting it after doInit still takes effect.
        mPlayerImpl.setOnSeekCompleteListener(player -> {
            OnPlayerSeekCompleteListener seekListener = mSeekCompleteListener;
            if (seekListener != null) {
                onSeekCompleteInternal(seekListener, player);
            } else {
                onSeekComplete(player);
            }
        });
        mPlayerImpl.setOnNetworkEventListener(new NetworkEventForwarder(this));
        mPlayerImpl.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return false;
            }

            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra, Map<String, String> map) {
                // Events for an engine that no longer owns the player are not recorded or
                // forwarded.
                if (!isCurrentRealPlay()) {
                    return false;
                }

                // Codes 10003 to 10007 stamp live decoding and stream-open times; the log text
                // names each one.
                if (what == 10005) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_OPEN_INPUT");
                    mLivePlayerFullBean.mOpenInputTime = System.currentTimeMillis();
                } else if (what == 10006) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_FIND_STREAM_INFO");
                    mLivePlayerFullBean.mFindStreamInfoTime = System.currentTimeMillis();
                } else if (what == 10007) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_COMPONENT_OPEN");
                    mLivePlayerFullBean.mCodecPreparedTime = System.currentTimeMillis();
                } else if (what == 10003) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_AUDIO_DECODED_START");
                    mLivePlayerFullBean.mAudioDecodedTime = System.currentTimeMillis();
                } else if (what == 10004) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_VIDEO_DECODED_START");
                    mLivePlayerFullBean.mVideoDecodedTime = System.currentTimeMillis();
                } else if (what == 110) {
                    mPlayerSdkReportBean.playerSdkAVBean.sniffVideoStartTime = getStartPlayEventTimestamp(map);
                } else if (what == 111) {
                    mPlayerSdkReportBean.playerSdkAVBean.sniffVideoEndTime = getStartPlayEventTimestamp(map);
                } else if (what == 100) {
                    mPlayerSdkReportBean.playerSdkAVBean.onPreparedTime = getStartPlayEventTimestamp(map);
                } else if (what == 103) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeVideoStartTime = getStartPlayEventTimestamp(map);
                } else if (what == 105) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeVideoEndTime = getStartPlayEventTimestamp(map);
                } else if (what == 104) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeAudioStartTime = getStartPlayEventTimestamp(map);
                } else if (what == 106) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeAudioEndTime = getStartPlayEventTimestamp(map);
                } else if (what == 109) {
                    mPlayerSdkReportBean.playerSdkAVBean.startPlayTime = getStartPlayEventTimestamp(map);
                    mPlayerSdkReportBean.playerSdkProxyBean.proxyStartPlay = mPlayerSdkReportBean.playerSdkAVBean.startPlayTime;
                } else if (what == 113) {
                    mPlayerSdkReportBean.playerSdkAVBean.formatUnpack = getStartPlayEventTimestamp(map);
                } else if (what == 114) {
                    // Only the first video codec init is recorded; later ones keep the initial
                    // time.
                    if ("-1".equals(mPlayerSdkReportBean.playerSdkAVBean.videoCodecInitStart)) {
                        mPlayerSdkReportBean.playerSdkAVBean.videoCodecInitStart = getStartPlayEventTimestamp(map);
                    }
                    if (mPlayContext != null && mPlayContext.isFFmpegSoftDecode()) {
                        String name;
                        if (map != null && map.containsKey("name")) {
                            name = map.get("name");
                            if (!TextUtils.isEmpty(name) && name.contains("ffmpeg")) {
                                mUseSoftDecoder = true;
                            }
                        }
                    }
                    if (map != null) {
                        String info = map.get("surface");
                        mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("NOTIFY_CODEC_INIT_SURFACE",
                                null == info ? "null" : info));
                    }
                } else if (what == 115) {
                    mPlayerSdkReportBean.playerSdkAVBean.videoCodecInitEnd = getStartPlayEventTimestamp(map);
                } else if (what == 116) {
                    mPlayerSdkReportBean.playerSdkAVBean.setSurface = getStartPlayEventTimestamp(map);
                    mPlayerSdkReportBean.playerSdkAVBean.codecSetSurface = getStartPlayEventTimestamp(map);
                    if (map != null) {
                        try {
                            String surface = (map.get("surface") == null) ? "null" : map.get("surface");
                            String surfaceValid = map.get("surfaceValid");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("surface", surface);
                            jsonObject.put("surfaceValid", surfaceValid);
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("NOTIFY_PLAYER_SURFACE_CHANGE",
                                    jsonObject.toString()));
                        } catch (Exception e) {
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("NOTIFY_PLAYER_SURFACE_CHANGE",
                                    "null"));
                        }
                    }
                } else if (what == 117) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeNothingRead = getStartPlayEventTimestamp(map);
                } else if (what == 118) {
                    mPlayerSdkReportBean.playerSdkAVBean.audioCodecInitStart = getStartPlayEventTimestamp(map);
                } else if (what == 119) {
                    mPlayerSdkReportBean.playerSdkAVBean.audioCodecInitEnd = getStartPlayEventTimestamp(map);
                } else if (what == 120) {
                    mPlayerSdkReportBean.playerSdkAVBean.sniffReadDataStartTime = getStartPlayEventTimestamp(map);
                } else if (what == 121) {
                    mPlayerSdkReportBean.playerSdkAVBean.sniffReadDataEndTime = getStartPlayEventTimestamp(map);
                } else if (what == 1002) {
                    mPlayerSdkReportBean.playerSdkAVBean.codecFirstFrameTime = getStartPlayEventTimestamp(map);
                } else if (what == 130) {
                    mPlayerSdkReportBean.playerSdkAVBean.openUrlStart = getStartPlayEventTimestamp(map);
                } else if (what == 131) {
                    mPlayerSdkReportBean.playerSdkAVBean.openUrlEnd = getStartPlayEventTimestamp(map);
                }

                // Every info event is forwarded after recording, and false is returned to the
                // player.
                if (mInfoListener != null) {
                    mInfoListener.onInfo(mPlayerWrapper, what, extra);
                }

                return false;
            }
        });
        mPlayerListener = new IPlayerListener() {
            @Override
            public void onStateChanged(Constants.PlayerState state) {
                // Records each accepted state in the timeline; a subclass hook returning false
                // suppresses handling, except that RENDER_STARTED is still processed so the
                // first-frame gate can complete.
                printDLog("onStateChanged: " + state.name());

                if (!isCurrentRealPlay()) {
                    return;
                }

                mPlayerState = state;
                printDLog("onStateChangedReceive: " + state.name());
                mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean(state.name()));
                // RENDER_STARTED is handled even when the engine does not accept the state change
                if (!VivoVideoEngineAsync.this.onStateChanged(state) && state != Constants.PlayerState.RENDER_STARTED) {
                    return;
                }
                switch (state) {
                    case IDLE:
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onIdle();
                        }
                        break;
                    case INITIALIZED:
                    case PREPARING:
                        if (mCurBean != null && mCurBean.isLive()) {
                            mLivePlayerFullBean.mLivePreparingTime = System.currentTimeMillis();
                        }
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onPreparing();
                        }

                        if (mBufferUpdateListener != null) {
                            mBufferUpdateListener.onBufferingUpdate(mPlayerWrapper, getBufferSpeedByte());
                        }
                        break;
                    // Buffering is reported to the app as preparing again, together with a
                    // buffering speed.
                    case BUFFERING_START:
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onPreparing();
                        }

                        BBKLog.i("VivoVideoEngineAsync", "onBufferingUpdate: speed byte: " + getBufferSpeedByte());
                        if (mBufferUpdateListener != null) {
                            mBufferUpdateListener.onBufferingUpdate(mPlayerWrapper, getBufferSpeedByte());
                        }
                        break;
                    case BUFFERING_END:
                        //seek完成后一般都会有缓冲结束，这里做个补偿
                        maybeCatonFromSeek = false;
                        break;
                    case RENDER_STARTED:
                        handleRenderStarted();
                        break;
                    case STARTED:
                        // The view's surface state is captured once, at the first STARTED.
                        if (!isFirstStarted) {
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("CALL_GET_PLAYER_VIEW_STATE_WHEN_STARTED",
                                    getPlayerViewState()));
                            isFirstStarted = true;

                        }

                        if (mCurBean != null && mCurBean.isLive()) {
                            mLivePlayerFullBean.mLiveStartPullTime = System.currentTimeMillis();
                        }

                        // STARTED is remembered so callPrepared can still send it later; buffer
                        // control begins listening.
                        mStarted = true;
                        handleOnStarted(getFlowControlState());
                        mBufferControl.startListen();
                        break;
                    case STOPPED:
                    case END:
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onStopped();
                        }
                        break;
                    case PAUSED:
                        onLifeCyclePaused();
                        mBufferControl.stopListen();
                        break;
                    case PLAYBACK_COMPLETED:
                        SinglePlayerFullBean fullBean = getReportPlayerBean();
                        mPlayCompleted = true;
                        fullBean.isPlayCompleted = true;
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onCompleted();
                        }

                        mBufferControl.stopListen();
                        break;
                    case PREPARED:
                        boolean flowControl = getFlowControlState();
                        handleOnPrepared(flowControl);
                        break;
                    // If playback begins under flow control with no first frame seen, a first
                    // frame is made up now and stall detection is switched off for the view.
                    case BEGIN_PLAY:
                        flowControl = getFlowControlState();
                        if (flowControl && null == mDrawFirstFrame) {
                            FirstFrameInfo frameInfo = new FirstFrameInfo(System.currentTimeMillis(), true);
                            handleOnFirstFrame(frameInfo, flowControl);
                            PlayerBundleHelper.addPlayerState("NOT_FOUND_FIRST_FRAME", mPlayerSdkReportBean.playerSdkStateBeans);
                            VivoPlayerView view = getVivoPlayerView();
                            if (view instanceof UnitedPlayerView) {
                                ((UnitedPlayerView) view).setForceIgnoreCaton(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBufferingSpeedUpdate(long speed) {
                if (!isCurrentRealPlay()) {
                    return;
                }
                if (mBufferUpdateListener != null) {
                    mBufferUpdateListener.onBufferingUpdate(mPlayerWrapper, speed);
                }
            }

            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onReleased() {
                if (!isCurrentRealPlay()) {
                    return;
                }
                if (mLifeCycleListener != null) {
                    mLifeCycleListener.onReleased();
                }
            }

            @Override
            public void onCmd(Constants.PlayCMD cmd) {

            }

            @Override
            public void onError(int code, String msg, Map<String, Object> extraMap) {
                if (!isCurrentRealPlay()) {
                    return;
                }

                handleError(code, msg, extraMap);
            }

            @Override
            public void onTrackChanged(int track) {

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                if (!isCurrentRealPlay()) {
                    return;
                }

                VivoVideoEngineAsync.this.onVideoSizeChanged(width, height);

                if (mSizeChangedListener != null) {
                    mSizeChangedListener.onVideoSizeChanged(mPlayerWrapper, width, height);
                }
            }
        };
        // Registered under this engine's hash code.
        mPlayerImpl.addPlayListener(mPlayerListener, String.valueOf(this.hashCode()));

        // The current view, if any, is bound again so it attaches to the reset player.
        VivoPlayerView view = getVivoPlayerView();
        if (view != null && mPlayContext != null) {
            if (view instanceof UnitedPlayerView) {
                ((UnitedPlayerView) view).resetFirstFrameInternal();
            }
            setPlayViewInternal(view, mPlayContext, mNeedFakeFirstFrame);
        }
    }

    @Override
    public void prepare() {
        throw new RuntimeException("Stub");
    }

    /**
     * Prepares whatever data source was set earlier; unlike the two-argument form, it does not
     * mark the engine as prepared for a later startPlay.
     */
    @Override
    public void prepareAsync() {
        executeAsync(() -> prepareAsyncInternal(), "PREPAREASYNC");
    }

    /**
     * Track queries follow one pattern: with no player they answer a default at once, otherwise
     * they query on the async thread in the command chain and deliver on the main thread.
     */
    @Override
    public Publishable<Map<Integer, String>> getMediaTrackMap(int type) {
        if (mPlayerImpl == null) {
            return Publishable.just(new HashMap<>());
        }

        return Publishable.<Map<Integer, String>>fromCallable(() -> {
            return queryMediaTrackMap(type);
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("GET_MEDIATRACKMAP"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public Publishable<Integer> getMediaTrackCount(int type) {
        if (mPlayerImpl == null) {
            return Publishable.just(0);
        }

        return Publishable.fromCallable(() -> {
            return queryMediaTrackCount(type);
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("GET_MEDIATRACKCOUNT"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public Publishable<String> getMediaFormatByIndex(int type, int index) {
        if (mPlayerImpl == null) {
            return Publishable.just("");
        }

        return Publishable.fromCallable(() -> {
            return queryMediaFormat(type, index);
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("GET_MEDIAFORMATBYINDEX"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public Publishable<Integer> getSelectedMediaTrack(int type) {
        if (mPlayerImpl == null) {
            return Publishable.just(0);
        }

        return Publishable.fromCallable(() -> {
            return querySelectedMediaTrack(type);
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("GET_SELECTEDMEDIATRACK"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public Publishable<String> getVideoFormat() {
        if (mPlayerImpl == null) {
            return Publishable.just("");
        }
        return Publishable.fromCallable(() -> {
            return queryVideoFormat();
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("GET_VIDEOFORMAT"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public Publishable<String> getAudioFormat() {
        if (mPlayerImpl == null) {
            return Publishable.just("");
        }
        return Publishable.fromCallable(() -> {
            return queryAudioFormat();
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("GET_AUDIOFORMAT"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public Publishable<String> getContainerFormat() {
        if (mPlayerImpl == null) {
            return Publishable.just("");
        }
        return Publishable.fromCallable(() -> {
            return queryContainerFormat();
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("GET_CONTAINERFORMAT"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public void selectMediaTrack(int type, int index) {
        executeAsync(() -> selectMediaTrackInternal(type, index), "SELECT_MEDIATRACK");
    }

    @Override
    public void setBufferLeve(int lowthreshold, int highthreshold) {
        executeAsync(() -> setBufferLevelInternal(lowthreshold, highthreshold), "SET_BUFFERLEVE");
    }

    @Override
    public void setBufferDurationRange(int min, int max) {
        executeAsync(() -> setBufferDurationRangeInternal(min, max), "SET_BUFFERDURATIONRANGE");
    }

    /**
     * Stops position polling when the player is reported busy.
     */
    @Override
    public void onPlayerBusy() {
        printDLog("player busy");
        stopGetCurPosition();
    }

    @Override
    public void init() {
        // Runs doInit on the async thread under an INIT-tagged message.
        executeAsyncStart(() -> runInit());
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public void setDataSource(String mediaUrl) {
        executeAsync(() -> setDataSourceInternal(mediaUrl), "SET_DATASOURCE");
    }

    @Override
    public int getAudioSessionId() {
        if (mPlayerImpl != null) {
           return  mPlayerImpl.getAudioSessionId();
        }
        return -1;
    }

    /**
     * Returns the cached buffered position from the poller, 0 when it is unknown, the engine is
     * not current or there is no player.
     */
    @Override
    public int getBufferedPosition() {
        boolean currentRealPlay = isCurrentRealPlay();
        if (!currentRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "getBufferedPosition Failed");
        }

        if (mPlayerImpl != null && currentRealPlay) {
            return mBufferedPosition > 0 ? (int) mBufferedPosition : 0;
        }
        return 0;
    }

    @Override
    public PlayerType getPlayType() {
        return PlayerType.UNITED_PLAYER;
    }

    @Override
    public VivoPlayerView getVivoPlayerView() {
        return mVivoPlayerView == null ? null : mVivoPlayerView.get();
    }

    @Override
    public String getProxyUrl() {
        return mPlayerImpl != null ? mPlayerImpl.getProxyUrl() : null;
    }

    @Override
    public VideoSizeInfo getVideoSizeInfo() {
        return mPlayerImpl == null ? null : mPlayerImpl.getVideoSizeInfo();
    }

    /**
     * Returns -1 while a seek is pending or before the first poll after one, the cached position
     * clamped at 0 otherwise, and 0 with no player or a non-current engine.
     */
    @Override
    public int getCurrentPosition() {
        if (mPlayerImpl == null) return 0;

        boolean currentRealPlay = isCurrentRealPlay();
        if (!currentRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "getCurrentPosition Failed");
        }

        if (mPlayerImpl != null && currentRealPlay) {
            return isSeeking ? -1
                    : mPosition != -1 ? mPosition > 0 ? (int) mPosition : 0 : -1;
        }
        return 0;
    }

    /**
     * Returns the cached duration; while it is 0 each call starts another async fetch, so the
     * first call usually returns 0.
     */
    @Override
    public int getDuration() {
        boolean currentRealPlay = isCurrentRealPlay();
        if (!currentRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "getDuration Failed");
        }

        if (mPlayerImpl != null && currentRealPlay) {
            if (mDuration == 0) {
                // 时长未知时异步获取，结果返回后更新缓存的时长
                getDurationInternal().subscribe(new SimpleSubscribe<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        mDuration = integer;
                    }
                });
            }
            return mDuration;
        }
        return 0;
    }

    @Override
    public SinglePlayerFullBean getReportPlayerBean() {
        return mPlayerSdkReportBean;
    }

    public LivePlayerFullBean getLivePlayerFullBean() {
        return mLivePlayerFullBean;
    }

    public long getFirstStartTime() {
        return mFirstStartPlayTime;
    }

    public long getFirstRenderTime() {
        return mFirstRenderTime;
    }

    @Override
    public void reset() {
        printDLog("reset");
    }

    /**
     * The app listener is wrapped so updates go through the current-player check and the main
     * thread.
     */
    @Override
    public void setOnBufferingUpdateListener(OnPlayerBufferingUpdateListener listener) {
        printDLog("setOnBufferingUpdateListener");

        mBufferUpdateListener = (p1, p2) -> {
            dispatchBufferingUpdate(listener, p1, p2);
        };
    }

    /**
     * Sends a buffered position through the wrapped buffering listener; the byte count is not
     * passed on.
     */
    protected void onBufferingPositionUpdate(long position, int leftByteSize) {
        if (mBufferUpdateListener != null) {
            mBufferUpdateListener.onBufferingUpdate(mPlayerWrapper, position);
        }
    }
    @Override
    public void setOnErrorListener(OnPlayerErrorListener listener) {
        printDLog("setOnErrorListener");
        mErrorListener = (p1, p2) -> {
            dispatchError(listener, p1, p2);
        };
    }

    public OnPlayerErrorListener getErrorListener() {
        return mErrorListener;
    }

    @Override
    public void setOnInfoListener(OnPlayerInfoListener listener) {
        printDLog("setOnInfoListener");

        mInfoListener = (p1, p2, p3) -> {
            dispatchInfo(listener, p1, p2, p3);
        };

    }


    @Override
    public Publishable<Boolean> isLooping() {
        printDLog("isLooping");
        if (mPlayerImpl == null) {
            return Publishable.just(false);
        }
        return Publishable.fromCallable(() -> {
            return queryLooping();
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("IS_LOOPING"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public void setLooping(boolean looping) {
        executeAsync(() -> setLoopingInternal(looping), "SET_LOOPING");
    }

    /**
     * The seek flag and cleared positions are set synchronously, so getCurrentPosition returns -1
     * before the queued seek even runs.
     */
    @Override
    public void seekTo(int msec) {
        isSeeking = true;
        resetPositionInfo();
        executeAsync(() -> seekToInternal(msec), "SEEKTO");
    }

    /**
     * No player check here; queryPlaying returns false for a missing player.
     */
    @Override
    public Publishable<Boolean> isPlaying() {
        return Publishable.fromCallable(() -> {
            return queryPlaying();
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("ISPLAYING"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public boolean isRelease() {
        return mIsRelease;
    }

    /**
     * Paused also counts as prepared, as do GOP_STARTED, STARTED and BEGIN_PLAY.
     */
    @Override
    public boolean isPrepared() { //暂停后，也会为true。
        return mPlayerState == Constants.PlayerState.PREPARED
                || mPlayerState == Constants.PlayerState.GOP_STARTED
                || mPlayerState == Constants.PlayerState.STARTED
                || mPlayerState == Constants.PlayerState.BEGIN_PLAY
                || mPlayerState == Constants.PlayerState.PAUSED;
    }

    @Override
    public boolean isPreparing() {
        return mPlayerState == Constants.PlayerState.PREPARING;
    }

    /**
     * Gives the id of the model being prepared, or "" when the engine is releasing, released or
     * not in a prepareAsync.
     */
    @Override
    public String getPrepareAsyncContentId() {
        return (isReleasing || isRelease() || !mIsPrepareAsync) ? "" : (TextUtils.isEmpty(mPrepareVidoeId) ? "" : mPrepareVidoeId);
    }

    @Override
    public Constants.PlayerState getCurrentPlayState() {
        return mPlayerState;
    }

    /**
     * Sends the exit report on the async thread after the base class handling.
     */
    @Override
    public void onActivityPause() {
        super.onActivityPause();
        executeAsync(() -> handleActivityPause(), "onActivityPause");
    }

    protected void onLifeCyclePaused() {
        if (mLifeCycleListener != null) {
            mLifeCycleListener.onPaused();
        }
    }

    @Override
    public IPlayModel getCurrentBean() {
        return this.mCurBean;
    }

    /**
     * Records the error code and allows startPlay again. A non-empty "error_stack" replaces the
     * message. The listener is called first, and the error is added to the report lists only when
     * the current bean's address resolves to a playable URL.
     */
    protected void handleError(int what, String message, Map<String, Object> params) {
        mErrorCode = what;
        mCanStartPlay = true;
        if (params != null && params.containsKey("error_stack")) {
            String stack = (String) params.get("error_stack");
            if (!TextUtils.isEmpty(stack)) {
                message = stack;
            }
        }
        printDLog("onError,code:" + what + ",message:" + message);
        if (mErrorListener != null) {
            mErrorListener.onError(mPlayerWrapper,
                    new com.vivo.playengine.engine.listener.ErrorInfo(String.valueOf(what), -1, message));
        }

        if (mCurBean != null && !TextUtils.isEmpty(mCurBean.address())) {
            String uriPath = VideoUtils.getRealPlayUrl(Uri.parse(mCurBean.address()));
            if (TextUtils.isEmpty(uriPath)) {
                return;
            }
            addErrorMsg(String.valueOf(what), message);
        }
    }

    @Override
    public String getTraceId() {
        return mPrivateTraceId;
    }

    @Override
    public UnitedPlayer getPlayer() {
        return mPlayerImpl;
    }

    /**
     * Replaces only the URL, content id and cache key on the prepared player; all other params
     * stay as prepared.
     */
    public void replaceParams(IPlayModel model) {
        BBKLog.d("VivoVideoEngineAsync", "call replace params");

        mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("CALL_REPLACE_PARAMS"));
        PlayerParams params = new PlayerParams(model.address());
        params.setContentId(model.videoId());
        params.setCacheKey(model.playVideoUniqId());
        mPlayerImpl.replacePlayerParams(params);
    }

    @Override
    public void pause(String reason) {
        executeAsync(() -> pauseWithStack(reason), "PAUSE");
    }

    /**
     * Runs on the caller's thread: deletes a corrupted cache, stops buffer listening and polling,
     * clears the shared play info once, marks the engine as releasing, then queues
     * releaseInternal; a second call after release finishes does nothing.
     */
    @Override
    public void release() {
        if (mIsRelease) return;

        if (mInvalidCache) {

            if (mPlayContext != null && mPlayContext.getVideoProxyCacheManager() != null && mCurBean != null && !TextUtils.isEmpty(mCurBean.cacheKey())) {
                mPlayContext.getVideoProxyCacheManager().deleteCache(mCurBean.cacheKey());
            }
        }
        mInvalidCache = false;
        mBufferControl.stopListen();

        stopGetCurPosition();
        if (!isReleasing) {
            clearCurrentPlayInfo();
        }
        isReleasing = true;

        executeAsyncEnd(() -> releaseInternal());
    }

    /**
     * Subclass hooks; returning false from onStateChanged suppresses state handling.
     */
    protected boolean onStateChanged(Constants.PlayerState newState) {
        return true;
    }

    protected void onStarting(final boolean newPlayBean) {

    }

    protected void onPrepared() {

    }

    protected void onVideoSizeChanged(int width, int height) {

    }

    /**
     * Wraps the app listener: each callback is dropped when this engine is not current and
     * otherwise posted to the main thread; isFlowControl and isDowncastLive are answered directly
     * on the calling thread.
     */
    @Override
    public void setOnLifeCycleListener(final OnPlayerLifeCycleListener listener) {
        printDLog("setOnLifeCycleListener");

        mLifeCycleListener = new OnPlayerLifeCycleListener() {

            @Override
            public Boolean isFlowControl() {
                return listener.isFlowControl();
            }

            @Override
            public boolean isDowncastLive(IPlayModel model) {
                return listener.isDowncastLive(model);
            }

            @Override
            public void onStarting(final boolean fromUser) {
                printDLog("onStarting");

                if (!isCurrentRealPlay()) {
                    printDLog("onStarting : not currentRealPlay");

                    return;
                }

                executeOnUIThread(() -> listener.onStarting(fromUser));
            }

            @Override
            public void onCarton(final CatonFrameInfo catonFrameInfo) {
                printDLog("onCarton");

                if (!isCurrentRealPlay()) {
                    printDLog("onCarton : not currentRealPlay");

                    return;
                }

                executeOnUIThread(() -> listener.onCarton(catonFrameInfo));
            }

            @Override
            public void onCompleted() {
                printDLog("onCompleted");

                if (!isCurrentRealPlay()) {
                    printDLog("onCompleted : not currentRealPlay");

                    return;
                }

                executeOnUIThread(listener::onCompleted);
            }

            @Override
            public void onPreparing() {
                printDLog("onPreparing");

                if (!isCurrentRealPlay()) {
                    printDLog("onPreparing : not currentRealPlay");

                    return;
                }

                executeOnUIThread(listener::onPreparing);
            }

            @Override
            public void onPrepared() {
                printDLog("onPrepared");

                if (!isCurrentRealPlay()) {
                    printDLog("onPrepared : not currentRealPlay");

                    return;
                }

                executeOnUIThread(listener::onPrepared);
            }

            @Override
            public void onStarted() {
                printDLog("onStarted");

                if (!isCurrentRealPlay()) {
                    printDLog("onStarted : not currentRealPlay");

                    return;
                }

                executeOnUIThread(listener::onStarted);
            }

            @Override
            public void onPaused() {
                printDLog("onPaused");

                if (!isCurrentRealPlay()) {
                    printDLog("onPaused : not currentRealPlay");

                    return;
                }

                executeOnUIThread(listener::onPaused);
            }

            @Override
            public void onStopped() {
                printDLog("onStopped");

                if (!isCurrentRealPlay()) {
                    printDLog("onStopped : not currentRealPlay");

                    return;
                }

                executeOnUIThread(listener::onStopped);
            }

            @Override
            public void onReleased() {
                printDLog("onReleased");

                if (!isCurrentRealPlay()) {
                    printDLog("onReleased : not currentRealPlay");

                    return;
                }

                executeOnUIThread(listener::onReleased);
            }

            @Override
            public void onFirstFrame(final FirstFrameInfo firstFrameInfo) {
                printDLog("onFirstFrame");

                if (!isCurrentRealPlay()) {
                    printDLog("onFirstFrame : not currentRealPlay");

                    return;
                }

                executeOnUIThread(() -> listener.onFirstFrame(firstFrameInfo));
            }

            @Override
            public void onIdle() {
                printDLog("onIdle");

                if (!isCurrentRealPlay()) {
                    printDLog("onIdle : not currentRealPlay");

                    return;
                }

                executeOnUIThread(listener::onIdle);
            }
        };
    }

    /**
     * Does nothing without a player; otherwise it replaces the seek listener on the player, and
     * doInit reads the stored listener again on its next run.
     */
    @Override
    public void setOnSeekCompleteListener(final OnPlayerSeekCompleteListener listener) {
        printDLog("setOnSeekCompleteListener");

        if (mPlayerImpl == null) {
            return;
        }

        mSeekCompleteListener = listener;
        mPlayerImpl.setOnSeekCompleteListener(iMediaPlayer -> onSeekCompleteInternal(listener, iMediaPlayer));
    }


    @Override
    public void setOnTimedTextListener(OnPlayerTimedTextListener listener) {
        printDLog("setOnTimedTextListener");


        mTimedTextListener = new e_2(this, listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnPlayerVideoSizeChangedListener listener) {
        printDLog("setOnVideoSizeChangedListener");

        // Size changes from the player listener reach the app through this adapter.
        mSizeChangedListener = new VideoSizeListenerAdapter(0, this, listener);
    }

    @Override
    public void setPlayerView(IPlayViewProvider provider) {

        executeAsync(() -> setPlayerViewInternal(provider), "SET_PLAYERVIEW");


    }

    /**
     * When the default cache listener is in place, the app listener is attached to it; otherwise
     * the field is replaced.
     */
    @Override
    public void setReportEventListener(ReportEventListener listener) {

        if (mReportEventListener instanceof ReportEventCacheListener) {
            ((ReportEventCacheListener) mReportEventListener).setReportListener(listener);

        } else {
            mReportEventListener = listener;
        }
    }

    @Override
    public void setSearchAdapterListener(SearchAdapterListener listener) {
        mSearchAdapterListener = listener;
    }

    @Override
    public void setSeekDelegate(SeekDelegate delegate) {
        mSeekDelegate = delegate;
    }

    @Override
    public void setSpeed(final float newSpeed) {
        // Stored on the caller's thread so getSpeed reflects it at once.
        mSpeed = newSpeed;

        executeAsync(() -> setSpeedInternal(newSpeed), "SET_SPEED");
    }

    @Override
    public void setSuspendBuffering(final boolean willSuspend) {

        executeAsync(() -> setSuspendBufferingInternal(willSuspend), "SET_SUSPENDBUFFERING");

    }

    @Override
    public void setVideoTextureView(final android.view.TextureView textureView) {

        executeAsync(() -> setVideoTextureViewInternal(textureView), "SET_VIDEOTEXTUREVIEW");
    }

    @Override
    public void setVideoTrackEnabled(final boolean isEnabled) {

        executeAsync(() -> setVideoTrackEnabledInternal(isEnabled), "SET_VIDEOTRACKENABLED");
    }

    @Override
    public void setVolume(final float volume) {

        executeAsync(() -> setVolumeInternal(volume), "SET_VOLUME");
    }

    @Override
    public void start() {
        // Shared play info for the current bean is updated before the start is queued.
        setCurrentPlayInfo(mCurBean);

        executeAsync(this::startInternal, "START");

    }

    @Override
    public void startPlay(final IPlayModel playBean) {
        setCurrentPlayInfo(playBean);

        executeAsync(() -> startPlayInternal(playBean), "STARTPLAY");

    }

    @Override
    public void stop() {


        executeAsync(this::stopInternal, "STOP");
    }

    @Override
    public void updateVolume(final float leftVolume, final float rightVolume) {

        executeAsync(() -> updateVolumeInternal(leftVolume, rightVolume), "UPDATE_VOLUME");
    }

    /**
     * Records the shared flag, context, creation time, trace id, player and loudness settings.
     * sCount is incremented before the null-context check, so a failed construction is still
     * counted.
     */
    public VivoVideoEngineAsync(final UnitedPlayer playerImpl, final PlayContext playContext, final boolean recycle) {
        printDLog("player sdk create");
        sCount++;

        mRecycle = recycle;

        if (playContext == null) {
            throw new IllegalArgumentException("player contxt is null");
        }

        this.mPlayContext = playContext;

        mCreateTime = System.currentTimeMillis();

        mPrivateTraceId = String.valueOf(mCreateTime) + "_" + Integer.toHexString(hashCode());

        mPlayerImpl = playerImpl;

        mEnableOptVolume = playContext.isEnableOptVolume();

        mBaseAudioVolume = playContext.getBaseAudioVolume();

        mPlayerSdkReportBean.position = sCount;


    }

    /**
     * Overload that passes checkCanceled through as the message's pending-message flag.
     */
    private void executeAsync(final CancelableRunnable runnable, final boolean checkCanceled, final String action) {
        executeAsyncInternal(runnable, () -> createAsyncMsg(runnable, checkCanceled, action));
    }

    private void printDLog(final String message, final Throwable throwable) {
        BBKLog.d("VivoVideoEngineAsync", message + ",sdk :" + this + ", player:" + mPlayerImpl, throwable);
    }

    /**
     * The content id and the prepare flag are set on the caller's thread, so
     * getPrepareAsyncContentId and a following startPlay see them before the prepare job runs.
     */
    @Override
    public void prepareAsync(final IPlayModel playBean, final boolean isRePlay) {
        if (playBean != null) {
            mPrepareVidoeId = playBean.videoId();
        }
        mIsPrepareAsync = true;

        executeAsync(() -> prepareAsyncWithBean(playBean, isRePlay), "PREPAREASYNC");
    }

    @Override
    public void setDataSource(final Context context, final Uri uri) {

        executeAsync(() -> setDataSourceInternal(context, uri), "SET_DATASOURCE");
    }

    /**
     * Logs with the given engine instance, which may be null.
     */
    private static void printDLog(final String message, final VivoVideoEngineAsync engine) {
        BBKLog.d("VivoVideoEngineAsync", "%s,sdk :%s, player:%s", message, engine, engine == null ? "null" : engine.mPlayerImpl);
    }

    @Override
    public void changeToDlnaMode(boolean ifFToDlna) {

    }

    @Override
    public float getDownloadSpeed() {
        // Always -1; no download speed is tracked here.
        return -1;
    }
}
