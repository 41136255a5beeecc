package com.vivo.playengine.engine.util;

import android.os.Handler;
import android.os.Looper;

import com.vivo.playengine.engine.VivoVideoEngineAsync;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.preload.CacheSlidingWindow.CacheResource;
import com.vivo.playersdk.player.UnitedPlayer;

import java.lang.ref.WeakReference;

/**
 * The dynamic buffer of one play. A model with a known bitrate and duration, and no fixed cache
 * size, is buffered by time: while it plays, the player's buffer range is kept within what is
 * left to play, checked every second.
 */
public final class BufferControl {
    private static final String TAG = "BufferControl";
    private static final long INTERVAL_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<VivoVideoEngineAsync> mEngineRef;
    private IPlayModel mModel;
    private int mMinBufferMs;
    private int mMaxBufferMs;
    private String mVideoId;
    private boolean mListening;

    public void init(VivoVideoEngineAsync engine, IPlayModel model, int minBufferMs, int maxBufferMs, String videoId) {
        stopListen();
        mEngineRef = new WeakReference<>(engine);
        mModel = model;
        mMinBufferMs = minBufferMs;
        mMaxBufferMs = maxBufferMs;
        mVideoId = videoId;
    }

    public void startListen() {
        if (mListening || mModel == null || !isDynamicBuffer(mModel)) {
            return;
        }
        mListening = true;
        mHandler.postDelayed(new ActionRunnable(this, 0), INTERVAL_MS);
    }

    public void stopListen() {
        mListening = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public static void runBufferTask(BufferControl control) {
        control.adjust();
        if (control.mListening) {
            control.mHandler.postDelayed(new ActionRunnable(control, 0), INTERVAL_MS);
        }
    }

    private void adjust() {
        VivoVideoEngineAsync engine = mEngineRef == null ? null : mEngineRef.get();
        UnitedPlayer player = engine == null ? null : engine.getPlayer();
        if (player == null) {
            return;
        }
        long remaining = player.getDuration() - player.getCurrentPosition();
        if (remaining <= 0) {
            return;
        }
        int max = (int) Math.max(mMinBufferMs, Math.min(mMaxBufferMs, remaining));
        player.setBufferDurationRange(mMinBufferMs, max);
        BBKLog.d(TAG, "video " + mVideoId + " buffer range " + mMinBufferMs + "-" + max);
    }

    /**
     * Buffered by time: the model knows its bitrate, duration and preload duration, and caches
     * no fixed size.
     */
    public static boolean isDynamicBuffer(CacheResource model) {
        return model != null && !model.useFixedCacheSize() && model.getBitrateKbps() > 0
                && model.getVideoDurationSeconds() > 0 && model.getPreloadDurationSeconds() > 0;
    }

    /**
     * 1 for a resource buffered by time (only the first preload tier takes it), else 0.
     */
    public static int getSlideStates(CacheResource resource) {
        return isDynamicBuffer(resource) ? 1 : 0;
    }

    /**
     * The window's size, narrowed to what the resource asks for when it asks.
     */
    public static int calcCacheCount(int size, int cacheCount) {
        return cacheCount > 0 ? Math.min(size, cacheCount) : size;
    }
}
