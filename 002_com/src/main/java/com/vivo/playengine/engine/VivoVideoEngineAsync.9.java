package com.vivo.playengine.engine;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;

import com.google.android.exoplayer2.analytics.e_2;
import com.vivo.playengine.engine.listener.OnPlayerLifeCycleListener;
import com.vivo.playengine.engine.listener.OnPlayerSeekCompleteListener;
import com.vivo.playengine.engine.listener.OnPlayerTimedTextListener;
import com.vivo.playengine.engine.listener.OnPlayerVideoSizeChangedListener;
import com.vivo.playengine.engine.listener.ReportEventCacheListener;
import com.vivo.playengine.engine.listener.ReportEventListener;
import com.vivo.playengine.engine.listener.SearchAdapterListener;
import com.vivo.playengine.engine.listener.SeekDelegate;
import com.vivo.playengine.engine.provider.IPlayViewProvider;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.model.CatonFrameInfo;
import com.vivo.playengine.model.FirstFrameInfo;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.UnitedPlayer;

public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi, ErrorCode {

    public UnitedPlayer mPlayerImpl;

    private PlayContext mPlayContext;

    protected IPlayModel mCurBean;

    protected OnPlayerLifeCycleListener mLifeCycleListener;

    /**
     * 当前准备的视频ID
     */
    private String mPrepareVidoeId;

    @Deprecated
    private SearchAdapterListener mSearchAdapterListener;

    private SeekDelegate mSeekDelegate;

    private OnPlayerVideoSizeChangedListener mSizeChangedListener;

    private OnPlayerTimedTextListener mTimedTextListener;

    /**
     * 标记是否触发了异步prepare方法
     */
    private volatile boolean mIsPrepareAsync = false;

    private float mSpeed = 1f;

    private long mCreateTime;

    private String mPrivateTraceId;

    private SinglePlayerFullBean mPlayerSdkReportBean = new SinglePlayerFullBean();

    private ReportEventListener mReportEventListener = new ReportEventCacheListener();

    private boolean mEnableOptVolume = false;

    private float mBaseAudioVolume;

    private static int sCount = 0;

    /**
     * This is a subclass hook. The default accepts every state change.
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

    @Override
    public void setOnLifeCycleListener(final OnPlayerLifeCycleListener listener) {
        printDLog("setOnLifeCycleListener");

        // Each callback except isFlowControl is dropped when this engine is no longer the current
        // real play. Otherwise it is posted to the UI thread, so the caller's listener never runs
        // on the player thread. isFlowControl is answered directly on the calling thread, without
        // that check.
        mLifeCycleListener = new OnPlayerLifeCycleListener() {

            @Override
            public Boolean isFlowControl() {
                return listener.isFlowControl();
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

    @Override
    public void setOnSeekCompleteListener(final OnPlayerSeekCompleteListener listener) {
        printDLog("setOnSeekCompleteListener");

        // Without a player the listener is dropped, not stored, so it must be set again once a
        // player exists.
        if (mPlayerImpl == null) {
            return;
        }

        mPlayerImpl.setOnSeekCompleteListener(iMediaPlayer -> dispatchSeekComplete(listener, iMediaPlayer));
    }


    @Override
    public void setOnTimedTextListener(OnPlayerTimedTextListener listener) {
        printDLog("setOnTimedTextListener");


        mTimedTextListener = new e_2(this, listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnPlayerVideoSizeChangedListener listener) {
        printDLog("setOnVideoSizeChangedListener");

        mSizeChangedListener = new VideoSizeListenerAdapter(0, this, listener);
    }

    @Override
    public void setPlayerView(IPlayViewProvider provider) {

        // Like the other setters below, this only queues the work under an action name and returns
        // before it has run.
        executeAsync(() -> doSetPlayerView(provider), "SET_PLAYERVIEW");


    }

    @Override
    public void setReportEventListener(ReportEventListener listener) {

        // The cache listener stays in place and only receives the new listener. Events already
        // routed to the cache object still go through it.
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
        // The speed is stored immediately so it can be read before the queued doSetSpeed has run.
        mSpeed = newSpeed;

        executeAsync(() -> doSetSpeed(newSpeed), "SET_SPEED");
    }

    @Override
    public void setSuspendBuffering(final boolean willSuspend) {

        executeAsync(() -> doSetSuspendBuffering(willSuspend), "SET_SUSPENDBUFFERING");

    }

    @Override
    public void setVideoTextureView(final android.view.TextureView textureView) {

        executeAsync(() -> doSetVideoTextureView(textureView), "SET_VIDEOTEXTUREVIEW");
    }

    @Override
    public void setVideoTrackEnabled(final boolean isEnabled) {

        executeAsync(() -> doSetVideoTrackEnabled(isEnabled), "SET_VIDEOTRACKENABLED");
    }

    @Override
    public void setVolume(final float volume) {

        executeAsync(() -> doSetVolume(volume), "SET_VOLUME");
    }

    @Override
    public void start() {
        // The current play info is set on the calling thread before the start task is queued, so
        // it is in place before doStart runs.
        setCurrentPlayInfo(mCurBean);

        executeAsync(this::doStart, "START");

    }

    @Override
    public void startPlay(final IPlayModel playBean) {
        // As in start, the bean is recorded synchronously before doStartPlay is queued.
        setCurrentPlayInfo(playBean);

        executeAsync(() -> doStartPlay(playBean), "STARTPLAY");

    }

    @Override
    public void stop() {


        executeAsync(this::doStop, "STOP");
    }

    @Override
    public void updateVolume(final float leftVolume, final float rightVolume) {

        executeAsync(() -> doUpdateVolume(leftVolume, rightVolume), "UPDATE_VOLUME");
    }

    private boolean mRecycle = false;

    public VivoVideoEngineAsync(final UnitedPlayer playerImpl, final PlayContext playContext, final boolean recycle) {
        printDLog("player sdk create");
        // This static counter is shared by all instances. The report bean position is the creation
        // ordinal, for example 3 for the third engine built in the process.
        sCount++;

        mRecycle = recycle;

        // A null context is rejected. The counter above has already been incremented by then.
        if (playContext == null) {
            throw new IllegalArgumentException("player contxt is null");
        }

        this.mPlayContext = playContext;

        mCreateTime = System.currentTimeMillis();

        // Creation millis plus this object's hash code in hex, for example 123456_1f, so two
        // engines created in the same millisecond still get different ids.
        mPrivateTraceId = String.valueOf(mCreateTime) + "_" + Integer.toHexString(hashCode());

        mPlayerImpl = playerImpl;

        mEnableOptVolume = playContext.isEnableOptVolume();

        mBaseAudioVolume = playContext.getBaseAudioVolume();

        mPlayerSdkReportBean.position = sCount;


    }

    /**
     * Queues the task via executeAsyncInternal. checkCanceled and action are passed on to
     * executeAsyncTask.
     */
    private void executeAsync(final CancelableRunnable runnable, final boolean checkCanceled, final String action) {
        executeAsyncInternal(runnable, () -> executeAsyncTask(runnable, checkCanceled, action));
    }

    private void printDLog(final String message, final Throwable throwable) {
        BBKLog.d("VivoVideoEngineAsync", message + ",sdk :" + this + ", player:" + mPlayerImpl, throwable);
    }

    @Override
    public void prepareAsync(final IPlayModel playBean, final boolean isRePlay) {
        // A null bean keeps the previous prepared video id. The flag is still set and the prepare
        // is still queued with the null bean.
        if (playBean != null) {
            mPrepareVidoeId = playBean.videoId();
        }
        // The flag is volatile and set before queueing, so the worker thread sees it by the time
        // doPrepareAsync runs.
        mIsPrepareAsync = true;

        executeAsync(() -> doPrepareAsync(playBean, isRePlay), "PREPAREASYNC");
    }

    @Override
    public void setDataSource(final Context context, final Uri uri) {

        executeAsync(() -> doSetDataSource(context, uri), "SET_DATASOURCE");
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
        // This class reports no download speed and always returns -1.
        return -1;
    }

    private interface Callable<T> {
        T call();
    }
}
