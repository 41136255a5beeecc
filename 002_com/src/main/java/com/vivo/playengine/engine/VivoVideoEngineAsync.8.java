package com.vivo.playengine.engine;

import android.net.Uri;
import android.text.TextUtils;
import com.vivo.playengine.engine.listener.OnPlayerBufferingUpdateListener;
import com.vivo.playengine.engine.listener.OnPlayerErrorListener;
import com.vivo.playengine.engine.listener.OnPlayerInfoListener;
import com.vivo.playengine.engine.listener.OnPlayerLifeCycleListener;
import com.vivo.playengine.engine.util.BufferControl;
import com.vivo.playengine.engine.util.VideoUtils;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.engine.util.base.ThreadUtils;
import com.vivo.playengine.engine.util.rs.Publishable;
import com.vivo.playengine.engine.util.rs.SimpleSubscribe;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.model.report.LivePlayerFullBean;
import com.vivo.playengine.model.report.PlayerStateBean;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.common.VideoSizeInfo;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.ui.VivoPlayerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi, ErrorCode {
    private volatile boolean isSeeking;
    private String mPrepareVidoeId;

    protected OnPlayerLifeCycleListener mLifeCycleListener;
    protected OnPlayerErrorListener mErrorListener;
    protected OnPlayerBufferingUpdateListener mBufferUpdateListener;
    private OnPlayerInfoListener mInfoListener;

    public UnitedPlayer mPlayerImpl;
    private volatile boolean mIsPrepareAsync = false;

    protected IPlayModel mCurBean;
    // 为true时，release会删除当前视频的缓存
    private boolean mInvalidCache = false;

    private WeakReference<VivoPlayerView> mVivoPlayerView;

    private SinglePlayerFullBean mPlayerSdkReportBean = new SinglePlayerFullBean();
    private LivePlayerFullBean mLivePlayerFullBean = new LivePlayerFullBean();

    private volatile boolean mIsRelease = false;
    private boolean isReleasing = false;
    private boolean mCanStartPlay = true;
    private BufferControl mBufferControl = new BufferControl();

    private long mBufferedPosition;
    private int mDuration;
    private int mErrorCode;
    private long mFirstRenderTime;
    private long mFirstStartPlayTime;
    private Constants.PlayerState mPlayerState;
    private long mPosition;
    private float mSpeed = 1.0F;

    @Override
    public void prepare() {
        throw new RuntimeException("Stub");
    }

    @Override
    public void prepareAsync() {
        executeAsync(() -> prepareAsyncInternal(), "PREPAREASYNC");
    }

    @Override
    public Publishable<Map<Integer, String>> getMediaTrackMap(int type) {
        // With no player, a default value is returned at once and nothing is queued. Otherwise the
        // query runs on the async handler and the result is delivered on the main handler.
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
            return queryMediaFormatByIndex(type, index);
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
        executeAsync(() -> setBufferLeveInternal(lowthreshold, highthreshold), "SET_BUFFERLEVE");
    }

    @Override
    public void setBufferDurationRange(int min, int max) {
        executeAsync(() -> setBufferDurationRangeInternal(min, max), "SET_BUFFERDURATIONRANGE");
    }

    @Override
    public void onPlayerBusy() {
        printDLog("player busy");
        // A busy player stops position polling; nothing else changes here.
        stopGetCurPosition();
    }

    @Override
    public void init() {
        executeAsyncStart(() -> initInternal());
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public void setDataSource(String mediaUrl) {
        executeAsync(() -> setDataSourceInternal(mediaUrl), "SET_DATASOURCE");
    }

    private PlayContext mPlayContext;
    private String mPrivateTraceId;

    @Override
    public int getAudioSessionId() {
        if (mPlayerImpl != null) {
           return  mPlayerImpl.getAudioSessionId();
        }
        // -1 means there is no player to ask.
        return -1;
    }

    @Override
    public int getBufferedPosition() {
        boolean currentRealPlay = isCurrentRealPlay();
        if (!currentRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "getBufferedPosition Failed");
        }

        if (mPlayerImpl != null && currentRealPlay) {
            // Buffered position is clamped to 0 when negative, and 0 is also returned when this is
            // not the current real play.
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

    @Override
    public int getCurrentPosition() {
        if (mPlayerImpl == null) return 0;

        boolean currentRealPlay = isCurrentRealPlay();
        if (!currentRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "getCurrentPosition Failed");
        }

        if (mPlayerImpl != null && currentRealPlay) {
            // While a seek is pending this returns -1, and it also returns -1 when the cached
            // position is -1. Any other negative position is clamped to 0, so callers must treat
            // -1 as "position unknown" rather than as a time.
            return isSeeking ? -1
                    : mPosition != -1 ? mPosition > 0 ? (int) mPosition : 0 : -1;
        }
        return 0;
    }

    @Override
    public int getDuration() {
        boolean currentRealPlay = isCurrentRealPlay();
        if (!currentRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "getDuration Failed");
        }

        if (mPlayerImpl != null && currentRealPlay) {
            // A duration of 0 means not yet known. This call still returns 0 and only starts an
            // async fetch whose result updates the cache for later calls, and every call made
            // while the duration is 0 starts another fetch.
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

    @Override
    public void setOnBufferingUpdateListener(OnPlayerBufferingUpdateListener listener) {
        printDLog("setOnBufferingUpdateListener");

        // The stored listener wraps the caller's one, so each callback goes through
        // setBufferingUpdateListenerInternal. A later call replaces the earlier wrapper.
        mBufferUpdateListener = (p1, p2) -> {
            setBufferingUpdateListenerInternal(listener, p1, p2);
        };
    }

    protected void onBufferingPositionUpdate(long position, int leftByteSize) {
        if (mBufferUpdateListener != null) {
            // Only the position is passed on; leftByteSize does not reach the listener.
            mBufferUpdateListener.onBufferingUpdate(mPlayerWrapper, position);
        }
    }
    @Override
    public void setOnErrorListener(OnPlayerErrorListener listener) {
        printDLog("setOnErrorListener");
        // Errors reach the caller's listener through setErrorListenerInternal, and handleError
        // calls this stored wrapper.
        mErrorListener = (p1, p2) -> {
            setErrorListenerInternal(listener, p1, p2);
        };
    }

    public OnPlayerErrorListener getErrorListener() {
        return mErrorListener;
    }

    @Override
    public void setOnInfoListener(OnPlayerInfoListener listener) {
        printDLog("setOnInfoListener");

        // Info callbacks go through setInfoListenerInternal before reaching the caller's listener.
        mInfoListener = (p1, p2, p3) -> {
            setInfoListenerInternal(listener, p1, p2, p3);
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

    @Override
    public void seekTo(int msec) {
        // The seeking flag is raised and the cached position cleared before the seek is queued, so
        // a getCurrentPosition call made right after seekTo returns -1 rather than the old
        // position.
        isSeeking = true;
        resetPositionInfo();
        executeAsync(() -> seekToInternal(msec), "SEEKTO");
    }

    @Override
    public Publishable<Boolean> isPlaying() {
        // Unlike the other queries, this one has no player-null check and is always queued on the
        // async handler.
        return Publishable.fromCallable(() -> {
            return queryPlaying();
        }).subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("ISPLAYING"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    @Override
    public boolean isRelease() {
        return mIsRelease;
    }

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

    @Override
    public String getPrepareAsyncContentId() {
        // Never returns null. It gives an empty string while releasing, after release, when not
        // prepared asynchronously, or when no video id was recorded.
        return (isReleasing || isRelease() || !mIsPrepareAsync) ? "" : (TextUtils.isEmpty(mPrepareVidoeId) ? "" : mPrepareVidoeId);
    }

    @Override
    public Constants.PlayerState getCurrentPlayState() {
        return mPlayerState;
    }

    @Override
    public void onActivityPause() {
        // The interface default runs first, on the calling thread, and the engine-specific pause
        // work is then queued.
        IRealPlayer.super.onActivityPause();
        executeAsync(() -> onActivityPauseInternal(), "onActivityPause");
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

    protected void handleError(int what, String message, Map<String, Object> params) {
        mErrorCode = what;
        // After an error, play may be started again.
        mCanStartPlay = true;
        // A non-empty "error_stack" entry in params replaces the message, so listeners and the
        // error record see the stack instead of the short message.
        if (params != null && params.containsKey("error_stack")) {
            String stack = (String) params.get("error_stack");
            if (!TextUtils.isEmpty(stack)) {
                message = stack;
            }
        }
        printDLog("onError,code:" + what + ",message:" + message);
        if (mErrorListener != null) {
            // The listener gets the error code as a string, with -1 in the second field.
            mErrorListener.onError(mPlayerWrapper,
                    new com.vivo.playengine.engine.listener.ErrorInfo(String.valueOf(what), -1, message));
        }

        // The error is recorded only when the current model has an address that resolves to a
        // non-empty real play URL; otherwise only the listener is told.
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

    public void replaceParams(IPlayModel model) {
        BBKLog.d("VivoVideoEngineAsync", "call replace params");

        // The replace call is logged in the report bean before the player is touched. The player
        // must already exist here, as mPlayerImpl is used without a null check.
        mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("CALL_REPLACE_PARAMS"));
        // The new params carry the model's address, its video id as content id and its unique play
        // id as cache key.
        PlayerParams params = new PlayerParams(model.address());
        params.setContentId(model.videoId());
        params.setCacheKey(model.playVideoUniqId());
        mPlayerImpl.replacePlayerParams(params);
    }

    @Override
    public void pause(String reason) {
        executeAsync(() -> pauseInternal(reason), "PAUSE");
    }

    @Override
    public void release() {
        // A second release after the first has finished is a no-op.
        if (mIsRelease) return;

        // The cache is deleted only when invalidation was requested, and the flag is cleared
        // straight after, so one request deletes the cache at most once.
        if (mInvalidCache) {

            if (mPlayContext != null && mPlayContext.getVideoProxyCacheManager() != null && mCurBean != null && !TextUtils.isEmpty(mCurBean.cacheKey())) {
                mPlayContext.getVideoProxyCacheManager().deleteCache(mCurBean.cacheKey());
            }
        }
        mInvalidCache = false;
        mBufferControl.stopListen();

        stopGetCurPosition();
        // clearCurrentPlayInfo runs only on the first release call; a repeat call while the
        // release is still pending skips it because isReleasing is already set.
        if (!isReleasing) {
            clearCurrentPlayInfo();
        }
        isReleasing = true;

        // The actual release runs later through the async queue, so mIsRelease can still be false
        // right after this returns.
        executeAsyncEnd(() -> releaseInternal());
    }

}
