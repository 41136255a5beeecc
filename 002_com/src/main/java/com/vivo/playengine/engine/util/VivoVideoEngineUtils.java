package com.vivo.playengine.engine.util;

import com.vivo.playengine.engine.IRealPlayer;
import com.vivo.playengine.engine.VivoVideoEngineShareData;
import com.vivo.mediacache.VideoProxyCacheManager;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;

/**
 * What the play engine is playing now, as the preload side needs to know it.
 */
public final class VivoVideoEngineUtils {
    private VivoVideoEngineUtils() {
    }

    /** The model the last opened player plays, or null when none was opened. */
    public static IPlayModel getCurrentPlayModel() {
        IRealPlayer player = VivoVideoEngineShareData.getLastOpenPlaySdk();
        return player == null ? null : player.getCurrentBean();
    }

    /** How many bytes of url the proxy cache holds; 0 without a manager or when the cache can't be read. */
    public static long getCacheSize(VideoProxyCacheManager manager, String url) {
        if (manager == null || url == null) {
            return 0;
        }
        try {
            return manager.getVideoCacheSize(url);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The bandwidth estimate (bits/s) of the context's proxy cache; 0 without a context. */
    public static long getBitrateEstimate(PlayContext ctx) {
        if (ctx == null || ctx.getVideoProxyCacheManager() == null) {
            return 0;
        }
        return ctx.getVideoProxyCacheManager().getBitrateEstimate();
    }
}
