package com.vivo.playengine.model;

import android.util.Pair;
import com.vivo.playengine.engine.VivoVideoEngineAsync;
import popcorn.PopCornManager;

/**
 * The play rules of a play context that its engines ask as they play: the buffer range and water
 * levels of a player (milliseconds; the engine's own init values, 5000 to 10000), whether the proxy
 * is off, and whether a player may be prepared ahead for a model.
 */
public class PlayRuntimeConfig {
    private static final int MIN_BUFFER_MS = 5000;
    private static final int MAX_BUFFER_MS = 10000;

    private final PlayContext mContext;

    public PlayRuntimeConfig(PlayContext context) {
        mContext = context;
    }

    /** The proxy is off when the module's proxy cache is not enabled. */
    public boolean disableProxy() {
        return !PopCornManager.getInstance(mContext.getModule()).isProxyEnabled();
    }

    public Pair<Integer, Integer> getWaterBufferRange(IPlayModel model, VivoVideoEngineAsync player) {
        return new Pair<>(MIN_BUFFER_MS, MAX_BUFFER_MS);
    }

    public Pair<Integer, Integer> getWaterBufferLevel(IPlayModel model, VivoVideoEngineAsync player) {
        return new Pair<>(MIN_BUFFER_MS, MAX_BUFFER_MS);
    }

    /** A player is prepared ahead only for a cacheable video (no live stream, no image). */
    public boolean canPreloadPlayer(IPlayModel model, VivoVideoEngineAsync player) {
        return model != null && player != null && model.canCache() && !model.isLive() && !model.isImage();
    }
}
