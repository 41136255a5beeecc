package com.vivo.playengine.engine;

import android.media.TimedText;
import android.text.TextUtils;
import android.util.Pair;
import com.google.android.exoplayer2.drm.t_2;
import com.vivo.playengine.engine.listener.OnPlayerLifeCycleListener;
import com.vivo.playengine.engine.listener.OnPlayerTimedTextListener;
import com.vivo.playengine.engine.listener.OnPlayerVideoSizeChangedListener;
import com.vivo.playengine.engine.listener.ReportEventCacheListener;
import com.vivo.playengine.engine.listener.ReportEventListener;
import com.vivo.playengine.engine.listener.SearchAdapterListener;
import com.vivo.playengine.engine.util.SoundtrackUtils;
import com.vivo.playengine.engine.util.VivoVideoEngineUtils;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.model.AsyncMsg;
import com.vivo.playengine.model.FirstFrameInfo;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.model.ReportEvent;
import com.vivo.playengine.model.ReportFirstFrameInfo;
import com.vivo.playengine.model.report.LivePlayerFullBean;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playengine.preload.CacheSlidingWindow;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi, ErrorCode {

    private static final String TAG = "VivoVideoEngineAsync";

    private static final String STATE_INIT = "INIT";
    private static final String STATE_RELEASE = "RELEASE";

    private PlayContext mPlayContext;

    protected IPlayModel mCurBean;

    protected OnPlayerLifeCycleListener mLifeCycleListener;

    private long mCacheSizeWhenOpen;

    private String mPrivateTraceId;

    // 上报的初次创建时间
    private long mFirstStartPlayTime;

    // 上报的首帧渲染时间
    private long mFirstRenderTime;

    public UnitedPlayer mPlayerImpl;

    private boolean mUsePlayerSwap = false;
    private boolean mUseProxy = true;
    private static int sCount;

    private VivoEngineReportBean mReportBean = new VivoEngineReportBean();
    private SinglePlayerFullBean mPlayerSdkReportBean = new SinglePlayerFullBean();
    private LivePlayerFullBean mLivePlayerFullBean = new LivePlayerFullBean();

    /**
     * Volatile because release, seek and first-frame state are read from callback threads.
     */
    private volatile boolean mIsRelease = false;
    private volatile boolean isSeeking;
    @Deprecated
    private SearchAdapterListener mSearchAdapterListener;
    private volatile FirstFrameInfo mDrawFirstFrame = null;
    private boolean mRenderStarted = false;
    private boolean mCanNotifyStarted = false;
    private ReportEventListener mReportEventListener = new ReportEventCacheListener();

    private Constants.BufferLevelState mBufferLevelState;

    private boolean mRecycle = false;

    public static void dispatchReport(ReportEventListener eventListener, ReportEvent event) {
        notifyReport(eventListener, event);
    }

    public static void dispatchHardwareCapability(VivoVideoEngineAsync engineAsync,
            HardwareCapability hardwareCapability, ReportEventListener eventListener) {
        engineAsync.notifyHardwareCapability(hardwareCapability, eventListener);
    }

    /**
     * Null, empty or non-numeric input gives 0.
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
     * The old bean must be filled and isExit set before the new bean is built from it with the
     * same timestamp t.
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

        // Hardware info is sent only when the current bean has a context.
        if (mCurBean != null && mCurBean.ctx() != null) {
            HardwareCapability info = new HardwareCapability().fillHardwareInfo(
                    mCurBean.ctx().getModule());
            if (info != null && mReportEventListener != null) {
                executeOnUIThread(new DispatchRunnable2(this, 0, info, mReportEventListener));
            }
        }

        // Debuggable contexts fail fast when the report misses a parameter, so gaps show up during
        // development.
        if (mPlayContext != null && mPlayContext.isDebuggable()) {
            if (!checkReportBean(mReportBean)) {
                throw new RuntimeException("REPORT_EVENT_NEW_FULL_PLAY_INFO missing report param");
            }
        }
    }

    /**
     * Under flow control only the first frame is kept. A later frame re-runs callPrepared only
     * while a first frame exists and the search adapter shares the player.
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
            // Without flow control every first frame overwrites the stored one and goes straight
            // to the listener.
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
     * The buffer range is reset in both modes, but the listener hears of prepare here only without
     * flow control.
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
     * Under flow control, started is announced only once mCanNotifyStarted is set.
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

    private void handleRenderStarted() {
        mPlayerSdkReportBean.isPlay = 1;
        // The first-frame report is sent only once per engine. Later render starts still refresh
        // the timestamps below and call callPrepared again.
        if (mFirstRenderTime == 0) {
            mPlayerSdkReportBean.netSpeedBean.firstFrameSpeed = VivoVideoEngineUtils.getBitrateEstimate(mPlayContext);
            mFirstRenderTime = System.currentTimeMillis();
            getReportPlayerBean().firstRenderTime = mFirstRenderTime;
            // Wall-clock gap from the first start to the first render, e.g. started at 1000 and
            // rendered at 1450 gives 450 ms. The stage gap is the same value here.
            long diffCreateTime = mFirstRenderTime - mFirstStartPlayTime;
            long diffStageTime = diffCreateTime;

            // Images skip the format fields and the first-frame report; only the timestamps below
            // are updated for them.
            if (mCurBean != null && !mCurBean.isImage()) {
                final String formatStr = mPlayerImpl.getVideoFormat();
                // Integer division drops the remainder, e.g. 2,500,500 becomes 2500.
                final long bitrate = mPlayerImpl.getBitrate() / 1000;
                final String bitrateStr = String.valueOf(bitrate);
                final String resolution = String.valueOf(mPlayerImpl.getVideoWidth() + "x" + mPlayerImpl.getVideoHeight());

                getReportPlayerBean().cBitrate = bitrate;
                getReportPlayerBean().cVideoFormat = mPlayerImpl.getVideoFormat();
                getReportPlayerBean().cAudioFormat = mPlayerImpl.getAudioFormat();
                getReportPlayerBean().cHeight = mPlayerImpl.getVideoHeight();
                getReportPlayerBean().cWidth = mPlayerImpl.getVideoWidth();
                getReportPlayerBean().cFps = (int) mPlayerImpl.getVideoFrameRate();

                // Copy the listener to a local so the posted lambda reports to the listener set
                // now, even if the field is replaced before the UI thread runs it.
                ReportEventListener eventListener = mReportEventListener;
                String mediaInfo = mPlayerImpl.getMediaInfo();
                // Stay -1 when the media info is empty, lacks either key or fails to parse.
                long moovSize = -1;
                long moovPos = -1;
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

        // For live streams the prepared and render times are both this render time, and the
        // first-frame info is set here rather than from a first-frame callback.
        if (mCurBean != null && mCurBean.isLive()) {
            mLivePlayerFullBean.mLivePreparedTime = ts;
            mLivePlayerFullBean.mRenderStartedTime = ts;
            mDrawFirstFrame = new FirstFrameInfo(System.currentTimeMillis(), true);
        }

        callPrepared();
    }

    private boolean isCurrentRealPlay() {
        // An engine that is not recycled keeps its player to itself, so it always counts as
        // current.
        if (!mRecycle) {
            return true;
        }
        if (mIsRelease) {
            return false;
        }
        // A UnitedDataPlayer can be handed between engines; once another IRealPlayer owns it, this
        // engine must not read its state.
        if (mPlayerImpl instanceof UnitedDataPlayer) {
            IRealPlayer realPlayer = ((UnitedDataPlayer) mPlayerImpl).getRealPlayer();
            // && binds tighter than ||, and mIsRelease is already false here, so this is true when
            // the shared player has no owner or is owned by this engine.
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
     * Null or empty commands count as neither paused nor playing.
     */
    private static boolean isPauseState(String cmd) {
        return !TextUtils.isEmpty(cmd) &&
                (cmd.equals("PAUSED") || cmd.equals("BUFFERING_START") || cmd.equals("ERROR") || cmd.equals("CALL_RESET"));
    }

    private static boolean isPlayingState(String cmd) {
        return !TextUtils.isEmpty(cmd) && (cmd.equals("STARTED") || cmd.equals("RENDER_STARTED"));
    }

    public static void dispatchTimedText(VivoVideoEngineAsync player, OnPlayerTimedTextListener listener,
                                         IRealPlayer realPlayer, TimedText text) {
        player.onTimedText(listener, realPlayer, text);
    }

    public static void dispatchVideoSizeChanged(VivoVideoEngineAsync player,
                                                OnPlayerVideoSizeChangedListener listener,
                                                IRealPlayer realPlayer, int width, int height) {
        player.onVideoSizeChanged(listener, realPlayer, width, height);
    }

    /**
     * The listener must be non-null; these helpers do not check it.
     */
    private static void notifyCollectedReport(final ReportEventListener listener, final ReportEvent event) {
        listener.onReport(event);
    }

    private static void notifyCollectedInfo(final ReportEventListener listener, final ReportEvent event) {
        listener.onReport(event);
    }

    private boolean onWaterBufferLevelChanged(IMediaPlayer mp, Constants.BufferLevelState levelState) {
        // water buffer level callback
        BBKLog.d(TAG, "water buffer level changed:" + levelState + ",player:" + mp);
        // Levels other than HIGH and LOW are ignored and leave mBufferLevelState as it was.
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
                        // Only the player behind the last opened engine notifies the cache
                        // control. Callbacks from other players update mBufferLevelState only.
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
     * Seek completion is ignored once this engine no longer owns the player. The position info is
     * reset once per seek.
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
     * Stamps the wall-clock time of each network stage into the live report, and each code is
     * named by its log line. Unknown codes are only logged. Always returns true.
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

    /**
     * By default a new message removes the pending ones.
     */
    private AsyncMsg createAsyncMsg(CancelableRunnable cancelableRunnable, String tag) {
        return new AsyncMsg(mPrivateTraceId, cancelableRunnable, true, tag);
    }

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
     * When this engine is not current, the query logs a warning and returns "". Exceptions are
     * swallowed and give the same result.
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
     * Returns 0 when the player is missing or not current.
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

    /**
     * Unlike the queries above, this one does not check isCurrentRealPlay.
     */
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

    /**
     * No ownership check. Returns 0 when there is no player.
     */
    private Integer queryMediaTrackCount(int type) {
        if (mPlayerImpl != null) {
            return mPlayerImpl.getMediaTrackCount(type);
        }
        return 0;
    }

    /**
     * A null or empty track map gives an empty HashMap, never null.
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

    /**
     * Sent only when a listener is given.
     */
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

    private Pair queryPositionInfo() {
        boolean currentRealPlay = isCurrentRealPlay();

        if (!currentRealPlay) {
            BBKLog.w(TAG, "getPositionInfo Failed");
        }

        if (mPlayerImpl != null && currentRealPlay) {
            long position = mPlayerImpl.getCurrentPosition();
            // Position and buffered position are clamped the same way, e.g. -5 gives 0.
            position = position > 0 ? (int) position : 0;
            int currentPosition = (int) position;

            long bufferedTime = mPlayerImpl.getBufferedPosition();
            bufferedTime = bufferedTime > 0 ? (int) bufferedTime : 0;
            int bufferedPosition = (int) bufferedTime;

            Pair positionInfo = new Pair(currentPosition, bufferedPosition);
            return positionInfo;
        }

        return new Pair(0, 0);
    }

    /**
     * Returns 0 when there is no player or the call throws. No ownership check.
     */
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

    /**
     * Returns false when there is no player or this engine is not current.
     */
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

    /**
     * Returns false when there is no player or this engine is not current.
     */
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

}
