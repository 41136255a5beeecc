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
import com.vivo.playengine.model.ErrorInfo;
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

public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi, ErrorCode{

    private static final String TAG = "VivoVideoEngineAsync";

    private static int sCount;

    private static final boolean DEBUG_HTTP2 = false;
    //预加载最大缓存
    public static final long PRELOAD_LIMIT_SIZE = 800 * 1024;

    private static final String IS_VIVO_ERROR_CODE = "is_vivo_error_code";

    private static final String ERROR_KEY = "error_msg";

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

    public static final long DEFAULT_VIDEO_CATON_TIME = 1000;   // 默认卡顿时间
    public static final long DEFAULT_KAIXINKAN_CATON_TIME = 8000;   // 默认卡顿时间

    public static final String PROXY_CACHE_DIR = ".proxy-cache";

    private volatile boolean isSeeking;

    private volatile boolean mIsPrepareAsync = false;

    @Deprecated
    private SearchAdapterListener mSearchAdapterListener;

    private SeekDelegate mSeekDelegate;

    private boolean mUsePlayerSwap = false;

    private boolean mUseProxy = true;

    public UnitedPlayer mPlayerImpl;
    protected IPlayModel mCurBean;
    protected IPlayModel mPreBean;

    private boolean mInvalidCache = false;
    private float mSpeed = 1.0f;

    private VivoEngineReportBean mReportBean = new VivoEngineReportBean();
    private SinglePlayerFullBean mPlayerSdkReportBean = new SinglePlayerFullBean();
    private LivePlayerFullBean mLivePlayerFullBean = new LivePlayerFullBean();

    private boolean mFirstStart = true;
    private long mFirstStartPlayTime;

    private volatile boolean mIsRelease = false;
    private boolean isReleasing = false;
    private boolean mUseSoftDecoder;
    private boolean mEnableOptVolume = false;
    private float mBaseAudioVolume;
    private PlayerParams mCurrentPlayerParams;
    private String mPrivateTraceId;
    private volatile FirstFrameInfo mDrawFirstFrame = null;
    private boolean mRenderStarted = false;
    private long mFirstRenderTime;

    private PlayerParams mPrepareAsyncParams;
    private String mPrepareVidoeId;
    private PlayContext mPlayContext;
    private boolean mCanStartPlay = true;
    private boolean maybeCatonFromSeek = false;
    private AtomicInteger mInternalId = new AtomicInteger(0);

    private volatile boolean mCanGetPostion = false;

    private BufferControl mBufferControl = new BufferControl();

    private Constants.PlayerState mPlayerState;

    private int mReplaceSurfaceCount;

    private long mPosition;


    private int mDuration;

    private int mErrorCode;

    private Constants.BufferLevelState mBufferLevelState;

    private long mBufferedPosition;

    private boolean mNeedFakeFirstFrame;

    private AsyncMsg mLastMsg;

    private IPlayerListener mPlayerListener;

    protected OnPlayerBufferingUpdateListener mBufferUpdateListener;

    protected OnPlayerErrorListener mErrorListener;

    private OnPlayerInfoListener mInfoListener;

    protected OnPlayerLifeCycleListener mLifeCycleListener;

    private OnPlayerDownloadListener mOnPlayerDownloadListener;

    private OnPlayerVideoSizeChangedListener mSizeChangedListener;

    private OnPlayerTimedTextListener mTimedTextListener;

    private IMediaPlayer.OnErrorListener mMediaErrorListener = new EngineCallbackAdapter(this);

    private boolean mCanNotifyStarted = false;

    private boolean mStarted = false;

    private boolean isFirstStarted = false;
    private long mCreateTime;

    private UnitedPlayer mPreLoadPlayer;

    private ReportEventListener mReportEventListener = new ReportEventCacheListener();

    private WeakReference<VivoPlayerView> mVivoPlayerView;

    private long mCacheSizeWhenOpen;

    private boolean mRecycle = false;

    protected boolean mPlayCompleted = false;

    /**
     * Runnables posted through this handler run on the main thread.
     */
    @Nullable
    Handler mHandler = new Handler(Looper.getMainLooper());

    Runnable mPauseRunnable = new EngineActionRunnable(this, 0);
    /**
     * The preload player is released but the field keeps its reference.
     */
    Runnable mPreReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPreLoadPlayer != null) {
                mPreLoadPlayer.release();
            }
        }
    };

    private Runnable mGetPostionRunnable = new Runnable() {

        @Override
        public void run() {
            // The session id is captured before the asynchronous query, so if mInternalId changes
            // while the query is in flight, the reply no longer matches and the polling loop ends.
            final int id = mInternalId.get();
            getPositionInfo().subscribe(new SimpleSubscribe<Pair<Integer, Integer>>() {
                @Override
                public void onNext(Pair<Integer, Integer> integerIntegerPair) {
                    // Positions that arrive while a seek is in progress are dropped, so mPosition
                    // and mBufferedPosition keep their previous values until isSeeking clears.
                    if (!isSeeking) {
                        mPosition = integerIntegerPair.first;
                        mBufferedPosition = integerIntegerPair.second;
                    }

                    // keep polling only while the same playback session is active
                    final int current = mInternalId.get();
                    // Polling also stops once the engine is released or mCanGetPostion is cleared.
                    if (!mIsRelease && id == current && mCanGetPostion) {
                        sendGetPositionMsg();
                    }
                }
            });
        }
    };

    private boolean mIsFirstReportError = true;

    public VivoVideoEngineAsync(UnitedPlayer unitedPlayer, PlayContext playContext) {
        this(unitedPlayer, playContext, false);
    }

    public static void releasePlayerView(VivoPlayerView vivoPlayerView) {
        VivoVideoEngineAsync.releaseViewInternal(vivoPlayerView);
    }

    public static boolean handleMediaError(VivoVideoEngineAsync engine, IMediaPlayer mp, int what, int extra, Map bundle) {
        return engine.onMediaError(mp, what, extra, bundle);
    }

    public static void dispatchTimedText(OnPlayerTimedTextListener onPlayerTimedTextListener, IRealPlayer player, TimedText timedText) {
        VivoVideoEngineAsync.emitTimedText(onPlayerTimedTextListener, player, timedText);
    }

    public static void dispatchSeekComplete(VivoVideoEngineAsync engine, OnPlayerSeekCompleteListener listener) {
        engine.notifySeekComplete(listener);
    }

    public static void dispatchReportEvent(ReportEventListener listener, ReportEvent event) {
        VivoVideoEngineAsync.emitLiveReport(listener, event);
    }

    public static void runScheduledAction(VivoVideoEngineAsync engine) {
        engine.runScheduledWork();
    }

    private void addErrorMsg(String logTag, String errorMsg) {
        if (errorMsg != null) {
            mReportBean.failList.add(new ErrorInfo(logTag, errorMsg, System.currentTimeMillis()));
            mPlayerSdkReportBean.errorMsgs.add(errorMsg);
        }
        // An error message containing "Invalid NAL length" marks the cache invalid. A null message
        // adds nothing to either list and sets no flag.
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("Invalid NAL length")) {
            mInvalidCache = true;
        }
    }

    private void addFrameListenerIfNeed(PlayContext playContext, boolean isWorkerThread) {
        // With no view reference at all, the method returns early and no first frame is reported,
        // unlike the fall-through case below.
        if (mVivoPlayerView == null) {
            return;
        }
        VivoPlayerView vivoPlayerView = getVivoPlayerView();
        if (vivoPlayerView == null) {
            return;
        }
        if (vivoPlayerView instanceof UnitedPlayerView) {
            UnitedPlayerView playerView = (UnitedPlayerView) vivoPlayerView;
            // A frame listener is attached only when the hook surface is a TextureView that is not
            // yet available. In every other case control falls through to the immediate
            // first-frame report at the end of the method.
            if (playerView.getHookSurfaceView() instanceof TextureView
                    && !((TextureView) playerView.getHookSurfaceView()).isAvailable()) {
                playerView.addCartonCheckTask(playContext.getCatonTime(), playContext.isCatonCheckWhenStart());
                playerView.setFrameListener(new UnitedPlayerView.FrameListener() {

                    @Override
                    public boolean isCatonCheckEnable() {
                        Constants.PlayerState state = mPlayerState;
                        WeakReference<VivoPlayerView> weakReference = mVivoPlayerView;

                        // Caton checking runs only in a known, active state, before release, and
                        // while the view is still referenced and attached. PAUSED, STOPPED and
                        // PLAYBACK_COMPLETED all disable it.
                        return state != null && state != Constants.PlayerState.PAUSED
                                && state != Constants.PlayerState.STOPPED
                                && state != Constants.PlayerState.PLAYBACK_COMPLETED
                                && !isRelease() && weakReference != null && weakReference.get() != null && weakReference.get().isAttachedToWindow();
                    }

                    @Override
                    public void onKeyFrame(int code, FrameInfo frameInfo) {

                        // Codes other than 0, 1 and 2 are ignored. A code whose frame info has the
                        // wrong type is also dropped without any report.
                        switch (code) {
                            case 0: // first frame
                                if (!(frameInfo instanceof FirstFrameInfo)) {
                                    return;
                                }
                                onFirstFrame((FirstFrameInfo) frameInfo);

                                // With mNeedFakeFirstFrame, the first frame from the view also
                                // serves as render start, but only once, while mRenderStarted is
                                // still false.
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
                        // A caton before the first frame has been drawn is recorded under a
                        // separate state, so pre-play stalls stay apart from playback stalls.
                        if (mDrawFirstFrame != null) {
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean(PRIVATE_STATE_CATON_DIED, getPlayerViewState()));
                        } else {
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean(PRIVATE_STATE_CATON_DIED_BEFORE_PLAY, getPlayerViewState()));
                        }
                        // The seek flag is copied onto the info before the lifecycle listener sees
                        // it.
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

    private void buildErrorInfo(int what, int extra, Map<String, Object> bundle) {
        // Only the first error of this instance is built and reported. The flag is cleared even
        // when no report listener is set, so later errors are never reported.
        if (!mIsFirstReportError) {
            BBKLog.d(TAG, "live has report errorinfo");
            return;
        }
        LiveVivoPlayerBean liveVivoPlayerBean = new LiveVivoPlayerBean();
        liveVivoPlayerBean.mWhat = what;
        liveVivoPlayerBean.mExtra = extra;

        // A missing or null message is stored as an empty string, not null.
        if (bundle != null && bundle.containsKey(ERROR_KEY) && bundle.get(ERROR_KEY) != null) {
            liveVivoPlayerBean.mErrorMsg = bundle.get(ERROR_KEY).toString();
        } else {
            liveVivoPlayerBean.mErrorMsg = "";
        }

        if (bundle != null && bundle.containsKey(IS_VIVO_ERROR_CODE)) {
            liveVivoPlayerBean.mIsVivoErrorCode = bundle.get(IS_VIVO_ERROR_CODE).toString();
        }

        mLivePlayerFullBean.mErrorInfo = JsonUtils.encode(liveVivoPlayerBean);

        if (mReportEventListener != null) {
            notifyLiveReport();
        }
        mIsFirstReportError = false;
    }

    private void buildPreRenderInfo(VivoEngineReportBean reportBean, SinglePlayerFullBean playerSdkFullBean) {
        // A null or empty state list leaves the report bean untouched.
        if (reportBean == null || playerSdkFullBean == null || playerSdkFullBean.playerSdkStateBeans == null || playerSdkFullBean.playerSdkStateBeans.size() <= 0) {
            return;
        }
        // States are scanned in insertion order, and only those before CALL_START_PLAY count. The
        // last CALL_PREPARE_ASYNC sets the start, and the first PREPARED sets the end and stops
        // the scan. If start-play comes first, neither timestamp is set.
        for (PlayerStateBean playerStateBean : playerSdkFullBean.playerSdkStateBeans) {
            if (TextUtils.isEmpty(playerStateBean.state)) {
                continue;
            }
            if (PRIVATE_STATE_CALL_START_PLAY.equals(playerStateBean.state)) {
                break;
            }

            if (PRIVATE_STATE_CALL_PREPARE_ASYNC.equals(playerStateBean.state)) {
                reportBean.preRenderStartTs = playerStateBean.receiveStateTime;
                continue;
            }

            if ("PREPARED".equals(playerStateBean.state)) {
                reportBean.preRenderEndTs = playerStateBean.receiveStateTime;
                break;
            }
        }
    }

    private void callPrepared() {
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer != null && unitedPlayer.getPlayerType() == Constants.PlayerType.MEDIA_PLAYER) {
            // For the MEDIA_PLAYER type, render start counts as reached at prepare time, so only
            // the first frame still gates the block below.
            mRenderStarted = true;
        }
        BBKLog.d(TAG, "callPrepared : %s, %s, %s", mDrawFirstFrame, mRenderStarted, this);
        // prepared is only reported once both the first frame and the render start have arrived
        if (mDrawFirstFrame != null && mRenderStarted) {
            // The duration arrives through a subscription, so listeners notified below may still
            // see the previous mDuration if the result comes later.
            getDurationInternal().subscribe(new SimpleSubscribe<Integer>() {
                @Override
                public void onNext(Integer duration) {
                    mDuration = duration;
                }
            });
            // onPrepared is skipped when flow control is off, but the first-frame state and
            // listener call below still run.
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
            // Started is emitted only after the first frame. If mStarted is already set, the
            // started notice is sent here; otherwise the flag lets a later start send it.
            mCanNotifyStarted = true;
            if (mStarted) {
                notifyStarted();
            }
        }
    }

    private boolean checkReportBean(VivoEngineReportBean reportBean) {
        // All three fields are required. Only the first missing one is logged before returning
        // false.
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

    private void clearCurrentPlayInfo() {
        UnitedPlayer currentPlayer = VivoVideoEngineShareData.getCurrentPlayer();
        // Nothing is cleared when the shared player is absent or is not a UnitedDataPlayer.
        if (!(currentPlayer instanceof UnitedDataPlayer)) {
            return;
        }
        // Shared play info is cleared only when the current shared player wraps this engine, so
        // another engine's info is left intact.
        if (((UnitedDataPlayer) currentPlayer).getRealPlayer() == this) {
            printDLog("clear player info");
            VivoVideoEngineShareData.setCurrentPlayUrl(null);
            VivoVideoEngineShareData.setCurrentCacheKey(null);
            VivoVideoEngineShareData.setCurrentPlayer(null);
        }
    }

    private void copyProxyInfo(VivoEngineReportBean reportBean, PlayerSdkProxyBean proxyBean) {
        // Nothing is copied unless both beans are non-null. Fields are overwritten, not merged.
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
}
