/*
 * Base for player implementations that sends player events to two kinds of observers. The first
 * kind is one listener per event type, held by weak reference and called by the notify methods on
 * the caller's thread. The second is a set of IPlayerListener objects, each reached by posting to
 * a main-thread Handler. openPlay can resolve a redirected URL first, then hands off to the
 * subclass's openPlayInternal and starts a once-a-second traffic poll. Completion, error and
 * release clear the polling flag, so the next tick stops rescheduling. onCmd(OPEN) stamps
 * loadStartTime, which the first STARTED state uses to report load time and emit BEGIN_PLAY.
 */
package com.vivo.playersdk.player.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.vivo.playersdk.common.Constants.PlayCMD;
import com.vivo.playersdk.common.Constants.PlayerState;
import com.vivo.playersdk.common.LogEx;
import com.vivo.playersdk.common.TrafficCounter;
import com.vivo.playersdk.common.UrlRedirectUtil;
import com.vivo.playersdk.common.stats.PlayReporter;
import com.vivo.playersdk.model.PlayerParams;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 播放器基类
 *
 */
public abstract class BasePlayerImpl implements IMediaPlayer {
    private static final String TAG = "BasePlayerImpl";

    // 标题和URL
    protected String title = "";
    /**
     * Used as the reporting URL in play-begin and play-error reports.
     */
    protected String url = "";
    /**
     * Public and settable directly; resetListeners sets it back to null.
     */
    public PlayerViewListener playerViewListener;
    /**
     * Weak references do not keep a listener alive. If the caller holds no strong reference, get()
     * returns null and the matching notify call silently does nothing.
     */
    private WeakReference<OnPreparedListener> preparedListenerRef;
    private WeakReference<OnCompletionListener> completionListenerRef;
    private WeakReference<OnBufferingUpdateListener> bufferingListenerRef;
    private WeakReference<OnSeekCompleteListener> seekListenerRef;
    private WeakReference<OnVideoSizeChangedListener> videoSizeListenerRef;
    private WeakReference<OnErrorListener> errorListenerRef;
    private WeakReference<OnInfoListener> infoListenerRef;
    /**
     * Copied from the params on every openPlay; while it is false, startSpeedMonitor does nothing.
     */
    private boolean trafficStatEnabled;
    /**
     * True while a speed-poll chain is scheduled. Clearing it does not remove the pending tick;
     * that tick runs once more and then does not repost.
     */
    private boolean polling;
    /**
     * Zero means no open is awaiting its first STARTED state; onCmd(OPEN) sets it and
     * onStateChanged resets it.
     */
    private long loadStartTime = 0;
    private long recentBufferingSpeed = 0; // 最近1秒的缓冲网速
    /**
     * Zero marks "no baseline yet", so the first tick after startSpeedMonitor records a byte count
     * without dispatching a speed.
     */
    private long lastBytes = 0;
    private final Runnable speedRunnable = new Runnable() {
        @Override
        public void run() {
            updateBufferingSpeed();
        }
    };
    // 外部回调注册
    private final CopyOnWriteArraySet<IPlayerListener> listeners =
            new CopyOnWriteArraySet<IPlayerListener>();
    private Handler mainHandler;
    private TrafficCounter trafficCounter;

    /**
     * 监听播放器内核给的信息
     *
     */
    public interface PlayerViewListener {

        void onVideoSizeChanged(int videoWidth, int videoHeight, int sar_num, float sar_den);
    }

    public BasePlayerImpl(Context context) {
        // Bound to the main looper, so every posted listener callback and every speed tick runs on
        // the main thread.
        mainHandler = new Handler(context.getMainLooper());
        trafficCounter = new TrafficCounter(context);
    }

    @Override
    public String getPlayingVideoTitle() {
        return title;
    }

    @Override
    public void openPlay(final PlayerParams params) {
        // Read before any redirect, so the flag holds even when the player is opened later from
        // the redirect callback.
        trafficStatEnabled = params.isOpenTrafficStat();
        // 是否需要进行URL重定向
        if (params.isSupportUrlRedirect()) {
            UrlRedirectUtil urlRedirectUtil = new UrlRedirectUtil(
                    new UrlRedirectUtil.UrlRedirectListener() {

                        @Override
                        public void onUrlRedirected(String url) {
                            // An empty redirected URL ends the open: the player is never opened,
                            // and the failure is sent to both the reporter and listener set via
                            // onError and to the weak-referenced error listener via notifyError.
                            if (!TextUtils.isEmpty(url)) {
                                params.setPlayUrl(url);
                                openPlayInternal(params);
                                startSpeedMonitor();
                            } else {
                                onError(10012,
                                        "UrlRedirect Fail");
                                notifyError(10012,
                                        10012);
                            }
                        }
                    });
            urlRedirectUtil.redirect(params.getPlayUrl());
        } else {
            openPlayInternal(params);
            startSpeedMonitor();
        }
    }

    protected abstract void openPlayInternal(PlayerParams params);

    @Override
    public long getRecentBufferingSpeed() {
        // Holds the delta from the latest tick, or 0 if no tick has run yet.
        return recentBufferingSpeed;
    }

    public abstract String getFormat();

    @Override
    public void addPlayListener(IPlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removePlayListener(IPlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Each setter replaces the previous reference; passing null stores a reference whose get()
        // is null, which disables that callback.
        preparedListenerRef = new WeakReference<OnPreparedListener>(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListenerRef = new WeakReference<OnCompletionListener>(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListenerRef = new WeakReference<OnBufferingUpdateListener>(listener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekListenerRef = new WeakReference<OnSeekCompleteListener>(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeListenerRef = new WeakReference<OnVideoSizeChangedListener>(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListenerRef = new WeakReference<OnErrorListener>(listener);
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListenerRef = new WeakReference<OnInfoListener>(listener);
    }

    /**
     * 重置所有的回调监听器，释放引用
     */
    public void resetListeners() {
        // Clears only the references. Callbacks already posted to mainHandler still run, and the
        // speed poll is left untouched.
        LogEx.i(TAG, "resetListeners called");
        if (preparedListenerRef != null) {
            preparedListenerRef.clear();
        }
        if (completionListenerRef != null) {
            completionListenerRef.clear();
        }
        if (bufferingListenerRef != null) {
            bufferingListenerRef.clear();
        }
        if (seekListenerRef != null) {
            seekListenerRef.clear();
        }
        if (videoSizeListenerRef != null) {
            videoSizeListenerRef.clear();
        }
        if (errorListenerRef != null) {
            errorListenerRef.clear();
        }
        if (infoListenerRef != null) {
            infoListenerRef.clear();
        }
        // 重置PlayerViewListener
        this.playerViewListener = null;
        // 清空IPlayerListener集合
        listeners.clear();
    }

    /**
     * 通知准备完成
     */
    public final void notifyPrepared() {
        // Called synchronously on whatever thread the subclass uses, unlike the on* methods, which
        // post to the main thread.
        if (preparedListenerRef != null) {
            OnPreparedListener listener = preparedListenerRef.get();
            if (listener != null) {
                listener.onPrepared(this);
            }
        }
    }

    /**
     * 通知播放完成
     */
    public final void notifyCompletion() {
        // Set before the listener runs, so a restart from the listener can start a new chain.
        // The pending tick then stops the old speed chain.
        polling = false;
        if (completionListenerRef != null) {
            OnCompletionListener listener = completionListenerRef.get();
            if (listener != null) {
                listener.onCompletion(this);
            }
        }
    }

    /**
     * 通知缓冲进度
     * @param percent 缓冲百分比 0-100
     */
    public final void notifyBufferingUpdate(int percent) {
        if (bufferingListenerRef != null) {
            OnBufferingUpdateListener listener = bufferingListenerRef.get();
            if (listener != null) {
                listener.onBufferingUpdate(this, percent);
            }
        }
    }

    /**
     * 通知 Seek 完成
     */
    public final void notifySeekComplete() {
        if (seekListenerRef != null) {
            OnSeekCompleteListener listener = seekListenerRef.get();
            if (listener != null) {
                listener.onSeekComplete(this);
            }
        }
    }

    /**
     * 通知视频大小变化
     * @param width 视频宽度
     * @param height 视频高度
     */
    public final void notifyVideoSizeChanged(int width, int height) {
        if (videoSizeListenerRef != null) {
            OnVideoSizeChangedListener listener = videoSizeListenerRef.get();
            if (listener != null) {
                listener.onVideoSizeChanged(this, width, height);
            }
        }
    }

    /**
     * 通知错误
     * @param what 错误类型
     * @param extra 扩展信息
     * @return 是否处理了错误
     */
    public final boolean notifyError(int what, int extra) {
        // 错误时停止网速轮询
        polling = false;
        if (errorListenerRef != null) {
            OnErrorListener listener = errorListenerRef.get();
            if (listener != null) {
                // A live error listener returns here, after polling has been cleared.
                return listener.onError(this, what, extra);
            }
        }
        // Returns false both when no listener was set and when it has been garbage-collected.
        return false;
    }

    /**
     * 通知媒体信息变化
     * @param what 信息类型
     * @param extra 扩展信息
     * @return 是否处理了信息
     */
    public final boolean notifyInfo(int what, int extra) {
        if (infoListenerRef != null) {
            OnInfoListener listener = infoListenerRef.get();
            if (listener != null) {
                return listener.onInfo(this, what, extra);
            }
        }
        return false;
    }

    /**
     * 通知缓冲百分比出现变动
     */
    public void dispatchBufferingUpdate(final int percent) {
        LogEx.d(TAG, "onBufferingUpdate,percent:" + percent);
        // Posts one Runnable per listener. Each one captures its listener at loop time, so a
        // listener removed afterwards still gets that pending callback.
        for (final IPlayerListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBufferingUpdate(percent);
                }
            });
        }
    }

    /**
     * 播放器内核回调
     */
    public void onStateChanged(final PlayerState state) {
        // 播放器状态变化
        LogEx.d(TAG, "onStateChanged:" + state);
        // Only the first STARTED after an OPEN command takes this branch. For example, OPEN at t
        // and STARTED at t+1500 reports a load time of 1500 ms, while STARTED at t+31000 reports
        // nothing. Either way listeners get BEGIN_PLAY after 200 ms instead of STARTED.
        if (PlayerState.STARTED == state && loadStartTime != 0) {
            for (final IPlayerListener listener : listeners) {
                // 延迟 200ms 发送 BEGIN_PLAY 事件
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChanged(PlayerState.BEGIN_PLAY);
                    }
                }, 200);
            }

            long loadTime = System.currentTimeMillis() - loadStartTime;

            // 加载时长达到 30 秒及以上时不上报
            if (loadTime < 30000) {
                try {
                    // getDuration() divided by 1000 and truncated to int. Any exception from it,
                    // getFormat or the reporter is logged, so reporting never disrupts the state
                    // change.
                    int duration = (int) (getDuration() / 1000);
                    String format = getFormat();
                    LogEx.d(TAG, "load time：" + loadTime + ", duration：" + duration + ", format：" +
                            format);
                    PlayReporter.reportPlayBegin(duration, format, (int) loadTime, url);
                } catch (Exception e) {
                    LogEx.e(TAG, "report play begin wrong", e);
                }
            }

            // Cleared whether or not a report was sent, so later STARTED states (for example after
            // pause) go through the normal branch below.
            loadStartTime = 0;
            // The early return skips both the STARTED dispatch and startSpeedMonitor; the speed
            // monitor for this open was already started by openPlay.
            return;
        } else if (state == PlayerState.STARTED) {
            // Restarts polling after it was cleared; if the chain is still running, the polling
            // check inside returns at once.
            startSpeedMonitor();
        }
        for (final IPlayerListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(state);
                }
            });
        }
    }

    /**
     * 播放器内核返回错误回调
     */
    public void onError(final int errorCode, final String errorMsg) {
        // 播放器错误信息回调
        LogEx.d(TAG, "onError,errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        try {
            // Unlike notifyError, this does not clear polling, so the speed poll keeps running
            // unless notifyError or onReleased is also called.
            PlayReporter.reportPlayError((int) (getDuration() / 1000), getFormat(), url,
                    errorCode, errorMsg);
        } catch (Exception e) {
            LogEx.e(TAG, "report play error wrong", e);
        }
        for (final IPlayerListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * 播放器内存被回收之后的回调
     */
    protected void onReleased() {
        // 播放器内存资源释放后的回调
        LogEx.d(TAG, "onReleased");
        for (final IPlayerListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReleased();
                }
            });
        }
        // Set after the release callbacks are posted; the pending speed tick sees false and ends
        // the chain.
        polling = false;
    }

    /**
     * 播放器内核返回的播放视频的大小发生变化时的回调
     */
    public void onPlayingVideoSizeChanged(final int width, final int height) {
        LogEx.d(TAG, "onPlayingVideoSizeChanged,width:" + width + ",height:" + height);
        for (final IPlayerListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoSizeChanged(width, height);
                }
            });
        }
    }

    /**
     * 播放器内核返回的轨道发生变化时的回调
     */
    public void onTrackChanged(final int track) {
        LogEx.d(TAG, "onTrackChanged");
        for (final IPlayerListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTrackChanged(track);
                }
            });
        }
    }

    /**
     * 准备好 title
     */
    protected void prepareTitle(PlayerParams params) {
        if (params != null) {
            title = params.getTitle();
            // Falls back to the play URL when the title is null or empty; null params leave the
            // previous title in place.
            if (TextUtils.isEmpty(title)) {
                title = params.getPlayUrl();
            }
        }
    }

    protected void onCmd(final PlayCMD cmd) {
        if (PlayCMD.OPEN == cmd) {
            // Starts the load-time measurement that the first STARTED state in onStateChanged
            // completes.
            loadStartTime = System.currentTimeMillis();
        }
        for (final IPlayerListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCmd(cmd);
                }
            });
        }
    }

    public void setPlayerViewListener(PlayerViewListener playerViewListener) {
        this.playerViewListener = playerViewListener;
    }

    protected void startSpeedMonitor() {
        // Prevents two tick chains from running at once, and does nothing while traffic statistics
        // are off.
        if (polling || !trafficStatEnabled) {
            return;
        }
        // 开始流量监控
        mainHandler.removeCallbacks(speedRunnable);
        lastBytes = 0;
        mainHandler.post(speedRunnable);
        // Set after posting. The tick runs on the main looper later, so when this is called from
        // the main thread the flag is already true when the tick checks it.
        polling = true;
    }

    private void updateBufferingSpeed() {
        long currentBytes = trafficCounter.getTotalBytes();
        // The delta between ticks about one second apart is taken as bytes per second. For
        // example, 500000 then 620000 total bytes gives 120000 B/s. On the first tick lastBytes is
        // 0, so this holds the full counter total and is stored but not dispatched.
        recentBufferingSpeed = currentBytes - lastBytes;
        if (lastBytes > 0) {
            LogEx.i(TAG, "buffering speed: " + recentBufferingSpeed + "B/s");
            for (final IPlayerListener listener : listeners) {
                // Copied into a final local so each posted Runnable keeps this tick's value even
                // if a later tick changes the field.
                final long speed = recentBufferingSpeed;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBufferingSpeedUpdate(speed);
                    }
                });
            }
        }
        lastBytes = currentBytes;
        // Removes a duplicate tick that a concurrent startSpeedMonitor may have queued, so only
        // one repost follows.
        mainHandler.removeCallbacks(speedRunnable);
        if (polling) {
            mainHandler.postDelayed(speedRunnable, 1000);
        }
    }
}
