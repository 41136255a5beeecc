/*
 * Plays gift videos for a live stream screen by forwarding calls to a LiveEffectListener, and
 * tracks whether a clip is playing. The constructor builds a TabAndTrailCallbackAdapter around
 * this presenter, and attachGiftView is the only place that adapter reaches the renderer, through
 * onEffectStart. playMp4Url starts a clip by recording its URL, setting step 3 and raising the
 * playing flag. onPlayResult takes a play outcome and always clears that flag. On failures other
 * than error type 200 it also asks the control view to refresh its fallback. The playing flag,
 * mp4Url and playStep are the state these methods share.
 */
package com.vivo.space.live.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.dynamiceffect.bean.DynamicConfig;
import com.vivo.dynamiceffect.widght.DefaultGiftView;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.forum.share.activity.TabAndTrailCallbackAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.view.CoverageRefreshHolder;
import live.effect.LiveEffectListener;
import live.net.DownloadTask;

import kotlin.text.StringsKt;

public final class VideoGiftPresenter {
    /**
     * Both activity and liveActivity are passed to onEffectStart, and activity is also the context
     * given to DownloadTask.
     */
    private final LiveStreamActivity activity;
    private final LiveEffectListener giftRenderer;
    private final LiveStreamActivity liveActivity;
    private final CoverageRefreshHolder controlView;
    private final TabAndTrailCallbackAdapter playCallback;
    private String mp4Url;
    // 3 为播放本地 mp4，4 为改播网络 mp4
    private int playStep;
    private boolean playing;

    public VideoGiftPresenter(LiveStreamActivity activity, LiveEffectListener giftRenderer, LiveStreamActivity liveActivity, CoverageRefreshHolder liveControlView) {
        this.activity = activity;
        this.giftRenderer = giftRenderer;
        this.liveActivity = liveActivity;
        this.controlView = liveControlView;
        this.mp4Url = "";
        // The adapter is created once, so every attachGiftView call passes the same callback
        // instance.
        this.playCallback = new TabAndTrailCallbackAdapter(this);
    }

    public final void attachGiftView() {
        TabAndTrailCallbackAdapter resultCallback = this.playCallback;
        // The effect view type is fixed to GL_TEXTURE_VIEW for every attach.
        DynamicConfig.DynamicEffectViewType textureViewType =
                DynamicConfig.DynamicEffectViewType.GL_TEXTURE_VIEW;
        CoverageRefreshHolder liveControlView = this.controlView;
        this.giftRenderer.onEffectStart(activity, liveActivity, liveControlView, resultCallback, textureViewType);
        LiveEffectListener giftView =
                this.giftRenderer;
        // Only a renderer that is a DefaultGiftView gets notifyPlayer; any other
        // LiveEffectListener stops after onEffectStart.
        DefaultGiftView valueOf = giftView instanceof DefaultGiftView ? (DefaultGiftView) giftView
                : null;
        if (valueOf != null) {
            valueOf.notifyPlayer();
        }
    }

    // 播放状态
    public final boolean isPlaying() {
        return this.playing;
    }

    public final void setPlaying(boolean playing) {
        // Every change of the flag is logged with its new value before it is stored.
        LogUtils.d("VideoGiftView", "播放时或播放完成后更新播放状态 ==》 " + playing);
        this.playing = playing;
    }

    /**
     * Static helper that takes the presenter explicitly and only forwards to the renderer's
     * onStart.
     */
    public static void releaseGiftView(VideoGiftPresenter videoGiftPresenter) {
        videoGiftPresenter.giftRenderer.onStart();
    }

    /**
     * Static, with the presenter passed as an explicit receiver. The playing flag is cleared first
     * on every outcome, so isPlaying reads false even when nothing else happens.
     */
    public static void onPlayResult(VideoGiftPresenter this_$receiver, boolean result,
                                    String playType,
                                    int errorType, int extra, String errorInfo) {
        LogUtils.info("VideoGiftView", "threadName: " + Thread.currentThread().getName());
        LogUtils.d("VideoGiftView", StringsKt.trimIndent("\n                     result: " + result + "\n                     playType: " + playType + "\n                     errorType: " + errorType + "\n                     extra: " + extra + "\n                     errorInfo: " + errorInfo + "\n            "));
        this_$receiver.setPlaying(false);
        // A successful result, or a failure with errorType 200, returns before the fallback
        // refresh.
        if (result) {
            return;
        } else if (errorType == 200) {
            return;
        }
        // Every other failure refreshes the control view's fallback before the extra code is
        // examined.
        this_$receiver.controlView.refreshFallback();
        // These two extra values are only logged; they do not change the flow that follows.
        if (extra == -1004) {
            LogUtils.d("VideoGiftView", "extra is -1004 ");
        } else if (extra == -2.1474796E09F) {
            LogUtils.d("VideoGiftView", "extra is -2147479551 and url is");
        }
        // The retry block only applies while playStep is 3, the step that playMp4Url sets.
        if (this_$receiver.playStep == 3) {
            TextUtils.isEmpty(this_$receiver.mp4Url);
            if (!TextUtils.isEmpty("")) {
                LogUtils.d("VideoGiftView", "play native file mp4 fail try to play NET mp4! errCode ==> " + extra);
                LiveEffectListener giftView = this_$receiver.giftRenderer;
                giftView.onEffectError("");
                this_$receiver.mp4Url = "";
                this_$receiver.playStep = 4;
                this_$receiver.setPlaying(true);
                String url = this_$receiver.mp4Url;
                new DownloadTask(this_$receiver.activity, url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Hands the URL to the renderer through onEffectError, stores it in mp4Url, sets playStep to 3
     * and marks playing true, so a later onPlayResult sees step 3.
     */
    public final void playMp4Url(String url) {
        this.giftRenderer.onEffectError(url);
        this.mp4Url = url;
        this.playStep = 3;
        setPlaying(true);
    }
}
