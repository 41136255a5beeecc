package com.vivo.playengine.engine;

import android.content.Context;
import android.media.TimedText;
import android.net.Uri;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import com.vivo.playengine.engine.listener.ErrorInfo;
import com.vivo.playengine.engine.listener.OnPlayerBufferingUpdateListener;
import com.vivo.playengine.engine.listener.OnPlayerErrorListener;
import com.vivo.playengine.engine.listener.OnPlayerInfoListener;
import com.vivo.playengine.engine.listener.OnPlayerLifeCycleListener;
import com.vivo.playengine.engine.listener.OnPlayerSeekCompleteListener;
import com.vivo.playengine.engine.listener.OnPlayerTimedTextListener;
import com.vivo.playengine.engine.listener.OnPlayerVideoSizeChangedListener;
import com.vivo.playengine.engine.listener.ReportEventCacheListener;
import com.vivo.playengine.engine.listener.ReportEventListener;
import com.vivo.playengine.engine.listener.SeekDelegate;
import com.vivo.playengine.engine.provider.IPlayViewProvider;
import com.vivo.playengine.engine.util.VivoVideoEngineUtils;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.engine.util.base.StringUtils;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.model.ReportEvent;
import com.vivo.playengine.model.report.PlayerStateBean;
import com.vivo.playengine.model.report.PreLoadErrorManager;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.playersdk.ui.VivoPlayerView;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Engine wrapping a UnitedPlayer. Most operations do nothing once release has nulled mPlayerImpl,
 * and listener callbacks are delivered on the UI thread.
 */
public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi, ErrorCode {
    /**
     * Volatile because it is cleared from the seek completion callback, which may run on another
     * thread.
     */
    private volatile boolean isSeeking;
    private WeakReference<VivoPlayerView> mVivoPlayerView;
    protected OnPlayerBufferingUpdateListener mBufferUpdateListener;
    private Constants.BufferLevelState mBufferLevelState;
    protected OnPlayerLifeCycleListener mLifeCycleListener;
    private OnPlayerVideoSizeChangedListener mSizeChangedListener;
    protected OnPlayerErrorListener mErrorListener;
    private OnPlayerInfoListener mInfoListener;
    private OnPlayerTimedTextListener mTimedTextListener;
    private SeekDelegate mSeekDelegate;
    private VivoEngineReportBean mReportBean = new VivoEngineReportBean();
    private PlayerParams mCurrentPlayerParams;
    private SinglePlayerFullBean mPlayerSdkReportBean = new SinglePlayerFullBean();
    private IPlayerListener mPlayerListener;
    private int mErrorCode;
    private volatile boolean mIsRelease = false;
    private boolean mNeedFakeFirstFrame;
    private boolean maybeCatonFromSeek = false;
    private boolean mUseSoftDecoder;

    private ReportEventListener mReportEventListener = new ReportEventCacheListener();
    private boolean mRecycle = false;
    private long mFirstStartPlayTime;
    private PlayerParams mPrepareAsyncParams;
    private UnitedPlayer mPreLoadPlayer;
    protected boolean mPlayCompleted = false;
    private int mReplaceSurfaceCount;

    private String mPrivateTraceId;
    public UnitedPlayer mPlayerImpl;
    private PlayContext mPlayContext;
    protected IPlayModel mCurBean;
    protected IPlayModel mPreBean;

    /**
     * Error info is built only for live models. The method returns true in every case, so the
     * caller always treats the error as handled here.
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

    private static void dispatchReport(ReportEventListener listener, ReportEvent event) {
        listener.onReport(event);
    }

    private void handleActivityPause() {
        UnitedPlayer player = VivoVideoEngineShareData.getCurrentPlayer();
        if (!(player instanceof UnitedDataPlayer)) {
            return;
        }
        // This is an identity check: the report bean is rolled over only when the shared current
        // player wraps this exact engine.
        if (((UnitedDataPlayer) player).getRealPlayer() == this) {
            handleNewReportBean(true);
        }
    }

    private void pauseWithStack(String stack) {
        printDLog("pause");
        boolean isRealPlay = isCurrentRealPlay();
        if (!isRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "pause Failed");
        }
        // Position polling stops even when this engine is not the current real play. Only the view
        // pause and its report entry depend on that check.
        stopGetCurPosition();
        VivoPlayerView view = getVivoPlayerView();
        if (view != null && isRealPlay) {
            SinglePlayerFullBean bean = mPlayerSdkReportBean;
            bean.playerSdkStateBeans.add(new PlayerStateBean("CALL_PAUSE", stack));
            printDLog("pause success,stack:" + stack);
            view.pause();
        }
    }

    /**
     * Like the other setters, this does nothing once release has cleared mPlayerImpl.
     */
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
     * Preload path. Each early exit records a distinct code for the model's uuid in
     * PreLoadErrorManager: 2 means no player, 3 means the runtime config refuses the preload, and
     * 4 means no params could be built.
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
        // mPreBean is assigned before params are built, so it stays set even when the preload then
        // fails with code 4.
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
        // The proxy cache is started only when the preload comes from a setDataSource call.
        params.setStartProxyCache(fromSetDataSource);
        mPlayerImpl.setPlayerParams(params);
        // Play-when-ready is cleared before openPlay, so a preloaded player buffers but does not
        // start playing on its own.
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
     * Teardown order matters. The bitrate snapshot and the release tag are recorded while
     * mPlayContext and the report bean are still in use. The play listener is removed before reset
     * or release, so the player sends no more callbacks into this instance. All references are
     * cleared only after that.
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
                if (!mCurBean.isLive()) {
                    mPlayContext.getCacheControl().cancelPreload(mCurBean);
                }
                collectReportInfo();
            }
            unitedPlayer.removePlayListener(mPlayerListener);
            // When mRecycle is set, the player is reset for reuse instead of released, so it must
            // not be touched as if it were dead afterwards.
            if (mRecycle) {
                resetWhenRelease();
            } else {
                unitedPlayer.release();
            }
        }
        VivoPlayerView view = getVivoPlayerView();
        PlayContext playContext = mPlayContext;
        if (playContext != null && playContext.isFFmpegSoftDecode() && mUseSoftDecoder && view != null) {
            BBKLog.d("VivoVideoEngineAsync", "replace surface when release");
            // The view is captured in a local, so the posted refresh still reaches it after
            // mVivoPlayerView is cleared below.
            executeOnUIThread(() -> refreshPlayerView(view));
        }
        if (view != null) {
            view.unbindPlayer();
            if (view instanceof UnitedPlayerView) {
                ((UnitedPlayerView) view).setFrameListener(null, mNeedFakeFirstFrame);
            }
            mVivoPlayerView = null;
        }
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
        // Set last, so a reader of this volatile flag sees a fully torn-down engine.
        mIsRelease = true;
    }

    private static void dispatchStartReport(ReportEventListener listener, ReportEvent event) {
        listener.onReport(event);
    }

    private void seekToInternal(int position) {
        printDLog("seekTo, position:" + position);
        boolean isRealPlay = isCurrentRealPlay();
        if (!isRealPlay) {
            BBKLog.w("VivoVideoEngineAsync", "seekTo Failed");
        }
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer != null && isRealPlay) {
            // A seek delegate, when set, fully replaces the direct seekTo call.
            if (mSeekDelegate != null) {
                mSeekDelegate.handleSeek(unitedPlayer, position);
            } else {
                unitedPlayer.seekTo(position);
            }
            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("CALL_SEEK_TO", String.valueOf(position)));
            // This is set only after a seek was actually issued, so later stalls can be attributed
            // to it.
            maybeCatonFromSeek = true;
        }
    }

    private void selectMediaTrackInternal(int groupIndex, int trackIndex) {
        // Track selection failures are only logged, so callers get no signal that selection did
        // not happen.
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
     * Events for an engine that is no longer the current real play are dropped. The check runs on
     * the callback thread before posting, and the listener is captured at dispatch time.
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

    private static void notifyInfo(OnPlayerInfoListener listener, IRealPlayer player, int what, int extra) {
        listener.onInfo(player, what, extra);
    }

    private void dispatchInfo(OnPlayerInfoListener listener, IRealPlayer player, int what, int extra) {
        if (!isCurrentRealPlay()) {
            return;
        }
        // What 200 marks playback as completed in both the engine and the report bean.
        // PLAYBACK_COMPLETED is passed to the play listener only when the player is looping.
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

    private void onSeekCompleteInternal(OnPlayerSeekCompleteListener listener, IMediaPlayer mp) {
        BBKLog.d("VivoVideoEngineAsync", "onSeekComplete");
        if (!isCurrentRealPlay()) {
            return;
        }
        // The seek flag is cleared and position info reset once per seek, even if several
        // completions arrive.
        if (isSeeking) {
            isSeeking = false;
            resetPositionInfo();
        }
        executeOnUIThread(() -> dispatchSeekComplete(listener));
    }

    private static void dispatchTimedText(OnPlayerTimedTextListener listener, IRealPlayer player, TimedText text) {
        listener.onTimedText(player, text);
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

    private void setPlayerViewInternal(IPlayViewProvider provider) {
        printDLog("setplayerview,playerview:" + provider);
        if (mPlayerImpl == null) {
            return;
        }
        // The view is held weakly and can be collected. Every later use goes through
        // getVivoPlayerView() and must handle null.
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
     * There are two paths. If this engine is the current real play and has no pending error, the
     * existing player is resumed. Otherwise the engine is re-initialised and the current model is
     * started again from scratch.
     */
    private void startInternal() {
        printDLog("start");
        UnitedPlayer unitedPlayer = mPlayerImpl;
        if (unitedPlayer == null) {
            return;
        }
        VivoVideoEngineShareData.setLastOpenPlaySdk(this);
        if (mFirstStartPlayTime != 0L) {
            mFirstStartPlayTime = System.currentTimeMillis();
        }
        String startTag = "CALL_START";
        PlayerBundleHelper.addPlayerState(startTag, mPlayerSdkReportBean.playerSdkStateBeans);
        boolean isRealPlay = isCurrentRealPlay();
        if (isRealPlay && mErrorCode == 0) {
            // With no model there is nothing to resume, so error "10001" is reported synchronously
            // on the calling thread and the player is not started.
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
     * This re-attaches the view at its original index, like refreshPlayerView, and also counts
     * each successful re-attach in mReplaceSurfaceCount.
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
     * mCurBean is stored and the shared last-open engine is set before the player null check. The
     * model is therefore kept even when there is no player to start it.
     */
    private void startPlayWithModel(IPlayModel mCurBean) {
        printDLog("startPlay");
        this.mCurBean = mCurBean;
        VivoVideoEngineShareData.setLastOpenPlaySdk(this);
        if (mBufferLevelState != null && !TextUtils.isEmpty(mCurBean.address())) {
            // The water-level hint is sent only when a level state is known, the model has a
            // non-empty address and a player exists. HIGH maps to true and any other level maps to
            // false.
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
        // The buffered position is captured before any re-init, so it reflects the player state
        // before this start.
        mReportBean.startBufferPos = mPlayerImpl.getBufferedPosition();
        // Only a model that cannot be cached, and whose last error is 302200 or 401012, gets its
        // surface re-attached and the engine re-initialised before playback starts.
        if (!mCurBean.canCache()) {
            int errorCode = mErrorCode;
            if (errorCode == 302200 || errorCode == 401012) {
                executeOnUIThread(() -> replaceSurface());
                doInit();
            }
        }
        startPlayInternal(mCurBean);
    }

    private void setExtractorDataSourceInternal(String address) {
        try {
            if (mPlayerImpl == null) {
                BBKLog.e("VivoVideoEngineAsync", "setExtractorDataSource error.mPlayerImpl is null ");
                return;
            }
            // A null or empty address is logged and never parsed. Any exception from the player is
            // swallowed.
            if (!StringUtils.isNullOrEmpty(address)) {
                mPlayerImpl.setExtractorDataSource(PlayContext.getAppCtx(), Uri.parse(address));
            } else {
                BBKLog.e("VivoVideoEngineAsync", "setExtractorDataSource error.playUrl:" + address);
            }
        } catch (Exception e) {
            BBKLog.printStackTrace(e);
        }
    }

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
        return engine.handleInitInfo(what, extras);
    }
}
