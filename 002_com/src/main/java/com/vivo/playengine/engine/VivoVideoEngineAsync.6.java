package com.vivo.playengine.engine;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import com.vivo.playengine.engine.listener.OnDefinitionChangeCompleteListener;
import com.vivo.playengine.engine.listener.OnPlayerLifeCycleListener;
import com.vivo.playengine.engine.listener.ReportEventCacheListener;
import com.vivo.playengine.engine.listener.ReportEventListener;
import com.vivo.playengine.engine.listener.SearchAdapterListener;
import com.vivo.playengine.engine.util.TraceUtil;
import com.vivo.playengine.engine.util.VivoVideoEngineUtils;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.engine.util.base.JsonUtils;
import com.vivo.playengine.engine.util.base.SystemUtils;
import com.vivo.playengine.engine.util.base.ThreadUtils;
import com.vivo.playengine.model.FirstFrameInfo;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.model.ReportEvent;
import com.vivo.playengine.model.ReportStartPlayInfo;
import com.vivo.playengine.model.report.LivePlayerFullBean;
import com.vivo.playengine.model.report.PlayerSdkAVBean;
import com.vivo.playengine.model.report.PlayerStateBean;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.playersdk.ui.VivoPlayerView;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Engine that drives one UnitedPlayer for a play model. A player prepared ahead of time is reused
 * on the next startPlay if its preparation reported no error. Resolution changes buffer on a
 * separate preload player before the main player is reopened.
 */
public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi, ErrorCode {

    private volatile boolean mIsPrepareAsync = false;
    private int mErrorCode;      //状态码，用于再次startPlay
    private boolean mUsePlayerSwap = false;
    private boolean mUseProxy = true;

    @Deprecated
    private SearchAdapterListener mSearchAdapterListener;
    private long mCacheSizeWhenOpen;
    protected OnPlayerLifeCycleListener mLifeCycleListener;

    private SinglePlayerFullBean mPlayerSdkReportBean = new SinglePlayerFullBean();
    private LivePlayerFullBean mLivePlayerFullBean = new LivePlayerFullBean();
    private long mCreateTime;
    private long mFirstStartPlayTime;
    private boolean mFirstStart = true;
    protected IPlayModel mCurBean;
    protected IPlayModel mPreBean;

    private boolean isReleasing = false;
    public UnitedPlayer mPlayerImpl;
    private volatile FirstFrameInfo mDrawFirstFrame = null;
    private boolean mRenderStarted = false;

    private boolean mCanStartPlay = true;
    private AtomicInteger mInternalId = new AtomicInteger(0);
    private volatile boolean mCanGetPostion = false;
    private long mPosition;
    private long mBufferedPosition;

    private ReportEventListener mReportEventListener = new ReportEventCacheListener();
    @Nullable
    Handler mHandler = new Handler(Looper.getMainLooper());
    Runnable mPauseRunnable = () -> performDelayedPause(this);
    Runnable mPreReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPreLoadPlayer != null) {
                mPreLoadPlayer.release();
            }
        }
    };
    private UnitedPlayer mPreLoadPlayer;
    private PlayerParams mCurrentPlayerParams;
    private PlayContext mPlayContext;
    private PlayerParams mPrepareAsyncParams;
    private String mPrivateTraceId;

    private void setPlayViewInternal(VivoPlayerView playView, PlayContext context, boolean forcePlay) {
        printDLog("setPlayViewInternal,playerview:" + playView);
        // A null view returns before any frame listener is added.
        if (playView == null) {
            return;
        }
        addFrameListenerIfNeed(context, forcePlay);
        // The view is bound only when this engine is the current real play.
        if (isCurrentRealPlay()) {
            TraceUtil.beginSection("playerView.setPlayer");
            mPlayerSdkReportBean.playerSdkAVBean.userSetSurface = String.valueOf(System.currentTimeMillis());
            PlayerBundleHelper.addPlayerState("CALL_SET_PLAYER_VIEW", mPlayerSdkReportBean.playerSdkStateBeans);
            playView.setPlayer(mPlayerImpl);
            TraceUtil.endSection();
        }
    }

    private void printDLog(String desc) {
        BBKLog.d("VivoVideoEngineAsync", "%s,sdk :%s, player:%s", desc, this, mPlayerImpl);
    }

    private void notifyStarted() {
        if (mLifeCycleListener != null) {
            // onStarting(true) fires once per engine. With no lifecycle listener nothing is
            // notified and mFirstStart stays true.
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

    private void resetInternal() {
        printDLog("resetInternal");
        // A shared player still owned by its entrance view is left untouched.
        if (mSearchAdapterListener != null && mSearchAdapterListener.shareContiansPlayer()) {
            BBKLog.d("VivoVideoEngineAsync", "share_player resetInternal stop");
            return;
        }
        if (mPlayerImpl == null) {
            return;
        }
        TraceUtil.beginSection("mPlayerImpl.reset");
        // the shared player is still bound to another engine and has to be reset before rebinding
        if (mPlayerImpl instanceof UnitedDataPlayer && ((UnitedDataPlayer) mPlayerImpl).getRealPlayer() != null
                && ((UnitedDataPlayer) mPlayerImpl).getRealPlayer() != this
                && ((UnitedDataPlayer) mPlayerImpl).isNeedReset()) {
            printDLog("reset when init, bind:" + ((UnitedDataPlayer) mPlayerImpl).getRealPlayer());
            resetOrPause();
        }
        // The player is always rebound to this engine, even when no reset was needed.
        if (mPlayerImpl instanceof UnitedDataPlayer) {
            ((UnitedDataPlayer) mPlayerImpl).setRealPlayer(this);
        }
        TraceUtil.endSection();
        // Clearing these lets the next first frame be detected again after the reset.
        mDrawFirstFrame = null;
        mRenderStarted = false;
        VivoPlayerView vivoPlayerView = getVivoPlayerView();
        if (vivoPlayerView instanceof UnitedPlayerView) {
            ((UnitedPlayerView) vivoPlayerView).resetFirstFrameInternal();
        }
        PlayerBundleHelper.addPlayerState("CALL_RESET", mPlayerSdkReportBean.playerSdkStateBeans);
    }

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

    private void startPlayInternal(IPlayModel playInfo) {
        if (playInfo.useMultiBitrate()) {
            PlayerBundleHelper.addPlayerState("USE_MULTI_BITRATE", mPlayerSdkReportBean.playerSdkStateBeans);
        }

        PlayerBundleHelper.addPlayerState("CALL_START_PLAY", mPlayerSdkReportBean.playerSdkStateBeans);
        mPlayerSdkReportBean.netSpeedBean.startPlaySpeed = VivoVideoEngineUtils.getBitrateEstimate(mPlayContext);
        mPlayContext.getCacheControl().addPlayVideoId(playInfo);
        boolean needDoInit = false;
        // A prepared player with mErrorCode 0 is only started, not reopened. Any nonzero code
        // drops the prepared state and forces doInit before a fresh open.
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
                    // Same content id but a different address means the prepared params are stale,
                    // so they are replaced before start.
                    if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(playInfo.videoId())
                            && playInfo.address() != null
                            && contentId.equals(playInfo.videoId()) && !playUrl.equals(playInfo.address())) {
                        replaceParams(playInfo);
                    }
                }
                start();
                // Recorded after start so the current params reflect any replacement above.
                if (mPrepareAsyncParams != null) {
                    setCurrentParams(mPrepareAsyncParams);
                }
                return;
            } else {
                mIsPrepareAsync = false;
                needDoInit = true;
            }
        }
        if (!isCurrentRealPlay() || needDoInit) {
            if (needDoInit) {
                BBKLog.d("VivoVideoEngineAsync", "reset when prepare error:" + mErrorCode);
            }
            doInit();
        }

        // A repeated startPlay is only logged as an error and still proceeds to open.
        if (!mCanStartPlay) {
            addErrorMsg("-1", "multi call start play!");
        }
        PlayerParams playerParams = createParams(mPlayerSdkReportBean, playInfo, this, false, mPrivateTraceId);
        // A null result returns before mCanStartPlay and mErrorCode are updated, so the next call
        // is not flagged as a repeat.
        if (playerParams == null) {
            return;
        }
        mUsePlayerSwap = false;
        reportStartPlay(playInfo);
        startGetCurPosition();
        String playUrl = playerParams.getPlayUrl();
        if (mSearchAdapterListener != null && mSearchAdapterListener.shareIsOrignalPlayView(playInfo)) {
            BBKLog.d("VivoVideoEngineAsync", "share_player open entrance player");
            mPlayerImpl.openPlay(playerParams);
        } else {
            mPlayerImpl.setPlayWhenReady(true);
            TraceUtil.beginSection("mPlayerImpl.openPlay");
            mPlayerImpl.openPlay(playerParams);
            TraceUtil.endSection();
            BBKLog.d("VivoVideoEngineAsync", "share_player open common play");
        }

        setCurrentParams(playerParams);
        mCanStartPlay = false;
        mErrorCode = 0;
        // The URL is read from the params first so the task thread never touches them.
        ThreadUtils.getTaskThread().execute(() -> handleOpenedPlayUrl(playUrl));
    }

    private void setCurrentParams(PlayerParams params) {
        mCurrentPlayerParams = params;
    }

    private void startGetCurPosition() {
        // Stopping first removes any pending poll, so at most one position callback is queued at a
        // time.
        stopGetCurPosition();
        mCanGetPostion = true;
        mInternalId.addAndGet(1);
        sendGetPositionMsg();
    }

    private void stopGetCurPosition() {
        mCanGetPostion = false;
        mHandler.removeCallbacks(mGetPostionRunnable);
    }

    private void reportStartPlay(IPlayModel playInfo) {
        // Only the first start of this engine records the load time, e.g. created at 1000 and
        // first started at 1250 gives 250 ms.
        if (mFirstStartPlayTime == 0) {
            mFirstStartPlayTime = System.currentTimeMillis();
            long playerLoadTime = mFirstStartPlayTime - mCreateTime;
            SinglePlayerFullBean playerFullBean = getReportPlayerBean();
            playerFullBean.firstStartPlayTime = mFirstStartPlayTime;
            if (playInfo != null) {
                // Live, image or address-less items have no proxy cache to measure.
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
                        executeOnUIThread(() -> dispatchStartPlayEvent(listener, reportEvent));
                    }
                }
            }
            printDLog("singler_player start time:" + playerLoadTime);
        }
        // 819200 bytes is 800 * 1024. This check runs on every start, not only the first.
        if (mPlayerSdkReportBean.cacheSizeWhenOpen >= 819200L) {
            mPlayContext.getCacheControl().addFinishCacheVideoId(playInfo);
        }
        SystemUtils.initCpuUsage();
    }

    @Override
    public void changeResolution(IPlayModel playinfo, OnDefinitionChangeCompleteListener listener) {
        // The handler field is nullable, so it is recreated before posting.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Pending pause and pre-release work would otherwise act on the player during the switch.
        mHandler.removeCallbacks(mPauseRunnable);
        mHandler.removeCallbacks(mPreReleaseRunnable);
        if (playinfo == null)
            return;
        start();
        // The preload starts 3.5 s ahead of the current position, e.g. 10000 becomes a bookmark of
        // 13500. The swap is held back until 3.5 s have passed so the main player has reached
        // about that point.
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
        mPreLoadPlayer = new UnitedPlayer(PlayContext.getAppCtx(), playerParams);
        mPreLoadPlayer.addPlayListener(new IPlayerListener() {
            @Override
            public void onTrackChanged(int type) {

            }

            @Override
            public void onStateChanged(Constants.PlayerState state) {
                // Only the time left in the 3.5 s window is waited. For example, buffering done
                // after 1200 ms gives a 2300 ms delay, and a late finish gives 0.
                if (state == Constants.PlayerState.BUFFERING_END) {
                    long pos = System.currentTimeMillis();
                    long delayTime = delayPlayTime - pos;
                    if (delayTime <= 0) delayTime = 0;
                    printDLog("preload onStateChanged: BUFFERING_END, delayTime = " + delayTime);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.removeCallbacks(mPauseRunnable);
                            mHandler.removeCallbacks(mPreReleaseRunnable);
                            if (mPlayerImpl != null) {
                                // The main player jumps to the new address only if the listener
                                // accepts the change. The preload player is released in either
                                // case.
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
        // The preload player only buffers; it never plays.
        mPreLoadPlayer.setPlayWhenReady(false);
        mPreLoadPlayer.openPlay(playerParams);
    }

    private void sendGetPositionMsg() {
        mHandler.postDelayed(mGetPostionRunnable, 100);
    }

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

    private void setCurrentPlayInfo(IPlayModel playInfo) {
        // Shared current-play data is not overwritten while this engine is released or releasing.
        if (playInfo != null && !isRelease() && !isReleasing) {
            VivoVideoEngineShareData.setCurrentPlayUrl(playInfo.address());
            VivoVideoEngineShareData.setCurrentCacheKey(playInfo.cacheKey());
            VivoVideoEngineShareData.setCurrentPlayer(mPlayerImpl);
        }
    }

    private void resetPositionInfo() {
        // -1 marks the position as not yet known.
        mPosition = -1;
        mBufferedPosition = -1;
    }

    private void resetBufferDurationRange() {
        IPlayModel playInfo = mCurBean != null ? mCurBean : mPreBean;
        if (mPlayerImpl != null && playInfo != null && mPlayContext.isUseProxyDataSource()
                && playInfo.canCache()) {
            Pair<Integer, Integer> drangePair = mPlayContext.getPlayRuntimeConfig().getWaterBufferRange(playInfo, this);
            long duration = mPlayerImpl.getDuration();
            //时长小于缓冲区，修改缓冲区长度，创造首包出来场景
            if (duration > 0 && (duration < drangePair.second) && drangePair.second > 10 * 1000) {
                // The duration is rounded down to whole seconds with a 10 s floor, and the range
                // ends 3 s below that. For example, 12700 ms gives 9000..12000, and 6500 ms gives
                // 7000..10000.
                int data = (int) (duration / 1000) * 1000;
                int maxBufferDuration = Math.max(data, 10 * 1000);

                mPlayerImpl.setBufferDurationRange(maxBufferDuration - 3000, maxBufferDuration);
            }
        }
    }

    /**
     * Logs per-stage first-frame costs as differences between recorded timestamps. When the AV
     * start time is missing, the bean's own start time is used instead.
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
        // When pre-render finished, rendering is measured from the surface being set. Otherwise it
        // is measured from the later of the audio and video decode ends.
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
        // A proxy hit needs at least 800 KiB cached, more than the moov size and a started proxy
        // task, or else the whole file in cache.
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
}
