/*
 * Plays media through a local proxy cache when ProxyCacheSwitch enables it for the given params,
 * and otherwise behaves like the plain UnitedPlayer. openPlay builds a proxy URL and a third-party
 * URL, opens the cache item, caps downloading while preloading and puts the proxy URL into the
 * params before the superclass opens them. Buffering callbacks from the player and read callbacks
 * from the proxy server share the buffering flag and drive a delayed replay on mHandler. reset,
 * release and each new openPlay tear the proxy session down through resetProxyInfo.
 */
package com.vivo.playersdk.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.concurrent.futures.TextConcatenator;

import com.vivo.mediabase.trace.TraceManager;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.common.PlaySDKConfig;
import com.vivo.playersdk.common.ProxyCacheSwitch;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.impl.MediaPlayerWrapper;
import com.vivo.playersdk.player.base.ILocalProxyListener;
import com.vivo.playersdk.report.MediaLoadingInfo;
import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.cache.Files;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.export.proxycache.CacheItem;
import com.vivo.popcorn.proxy.ProxyCacheServer;

import popcorn.PopCornManager;

import app.download.KeepAliveSwitch;

import java.util.HashMap;
import java.util.Map;

public class ProxyPlayer extends UnitedPlayer {
    private static final String TAG = "ProxyPlayer";

    /**
     * Built from the disk id, "_" and this instance's hashCode, so two players on the same cache
     * key get separate proxy sessions, traces and keep-alive switches.
     */
    private String mUniqueKey = "";
    private String mCacheKey = "";
    private String mProxyUrl = "";
    private String mThirdPartyUrl = "";
    private boolean mUseProxyCache;
    /**
     * Written by the player listener and read by the replay runnable and the proxy read callback,
     * all of which must see the current buffering state.
     */
    private boolean mIsBuffering = false;
    private boolean mRetryWhenPreloadTimeOut = true;
    private String mOriginalPlayUrl = "";
    private String mAppId = "com.vivo.popcorn";

    private Handler mHandler;

    /**
     * Buffering start arms the delayed replay, and buffering end, completion or error cancels it,
     * so a replay can only follow a stall that lasted.
     */
    private ILocalProxyListener mLocalProxyListener = new ILocalProxyListener() {
        @Override
        public void onStateChanged(Constants.PlayerState state) {
            if (state == Constants.PlayerState.BUFFERING_START) {
                mIsBuffering = true;
                mayReplay();
            } else if (state == Constants.PlayerState.BUFFERING_END || state == Constants.PlayerState.PLAYBACK_COMPLETED || state == Constants.PlayerState.ERROR) {
                mIsBuffering = false;
                removeReplayRunnable();
            }
        }
    };

    private Runnable mReplayRunnable = new Runnable() {
        @Override
        public void run() {
            // Conditions are checked again when the runnable fires, because proxying may have been
            // reset or buffering may have ended during the delay.
            if (mUseProxyCache && !TextUtils.isEmpty(mProxyUrl) && ProxyCacheServer.getInstance().isCached(mUniqueKey) && mIsBuffering) {
                ProxyCacheServer.getInstance().updateState(mUniqueKey, -1L, -1L, null);
                replay();

                TraceManager.getInstance().addPlaybackPathTrace(mUniqueKey, "r_pl");
            }
        }
    };

    public ProxyPlayer(Context context) {
        this(context, Constants.PlayerType.EXO_PLAYER);
    }

    public ProxyPlayer(Context context, Constants.PlayerType type) {
        this(context, type, null);
    }

    public ProxyPlayer(Context context, PlayerParams params) {
        this(context, Constants.PlayerType.EXO_PLAYER, params);
    }

    public ProxyPlayer(Context context, Constants.PlayerType type, PlayerParams params) {
        this(context, type, params, null);
    }

    /**
     * The replay runnable is posted on this handler, which falls back to the context's main looper
     * when none is given.
     */
    public ProxyPlayer(Context context, Constants.PlayerType type, PlayerParams params, Handler handler) {
        super(context, type, params, handler);
        if (handler != null) {
            mHandler = handler;
        } else {
            mHandler = new Handler(context.getMainLooper());
        }
    }

    @Override
    public void openPlay(PlayerParams params) {
        // Closes any earlier session first, so reopening the same player never leaks a cache item
        // or proxy session.
        resetProxyInfo();
        mUseProxyCache = ProxyCacheSwitch.isEnabled(params);

        // Preload mode needs the proxy enabled, params asking not to start the proxy cache yet,
        // and the player not set to play when ready.
        boolean preload = mUseProxyCache && params != null && !params.shouldStartProxyCache() && !getPlayWhenReady();
        if (mUseProxyCache) {
            // Must come before the flow policy and session calls below, which read mAppId,
            // mUniqueKey and mOriginalPlayUrl.
            initProxyInfo(params);
            mRetryWhenPreloadTimeOut = params.getRetryWhenPreloadTimeOut();
            setRetryWhenPreloadTimeOut(mRetryWhenPreloadTimeOut);
            addLocalProxyListener(mLocalProxyListener);
            TraceManager.getInstance().createPlaybackTrace(mUniqueKey);

            Map<String, Object> transParams = new HashMap<>();
            putObjectToMap(transParams, "private_trace_id", params.getTraceId());
            putObjectToMap(transParams, "content_id", params.getContentId());
            putObjectToMap(transParams, "use_pcdn", params.isUsePcdn());

            // Records whether an earlier preload of this cache key completed, then stops that
            // preload so this playback owns the download.
            boolean preloadSuccess = PlayerService.get(mAppId).proxyCache().cache(mCacheKey, false).preload().isCompleted();

            PlayerService.get(mAppId).proxyCache().cache(mCacheKey, false).preload().stop();

            // while preloading, only a limited amount may be fetched until playback starts
            long flowPolicy = preload ? (preloadSuccess ? 819200L : 0L) : Long.MAX_VALUE;
            updateFlowPolicy(flowPolicy);
            ProxyCacheServer.getInstance().createSession(mUniqueKey);
            Map<String, String> headers = new HashMap<>();
            if (params.getRequestProperties() != null) {
                headers.putAll(params.getRequestProperties());
            }
            String userAgent;
            String packageName = PopCornManager.getInstance(mAppId).getAppId();
            // A User-Agent from the params wins and the SDK default for the app id is used only
            // when it is empty; it overwrites any User-Agent in the request properties.
            if (TextUtils.isEmpty(params.getUserAgent())) {
                userAgent = PlaySDKConfig.getInstance().getDefaultUserAgent(packageName);
            } else {
                userAgent = params.getUserAgent();
            }

            headers.put("User-Agent", userAgent);
            Files files = ((CacheItem) PlayerService.get(mAppId).proxyCache().innerCache(mCacheKey)).getFiles();
            if (files != null) {
                files.setCacheKey(params.getCacheKey());
            }

            // With a share URL set the cache item is not opened here; otherwise it gets the real
            // play URL and opens in mode 3 or 1 depending on useProxyDataSource.
            if (TextUtils.isEmpty(params.getShareUrl())) {
                CacheItem cacheItem = ((CacheItem) PlayerService.get(mAppId).proxyCache().innerCache(mCacheKey)).setUri(params.getPlayUrl());
                cacheItem.setUseRangeRequest(params.useRangeRequest());
                cacheItem.open(params.useProxyDataSource() ? 3 : 1, mUniqueKey, transParams, headers);
            }

            // Each proxy read resets the 2 second timer while buffering, so a replay fires only
            // after 2 seconds without proxy activity.
            ProxyCacheServer.getInstance().registerListener(mUniqueKey, (startPosition, readSize, error) -> {
                if (mIsBuffering) {
                    mayReplay();
                }
            });

            // The superclass then opens the proxy URL rather than the original one.
            params.setProxyUrl(mProxyUrl);
        }
        super.openPlay(params);

        // Set after super.openPlay so the preload flag applies to the freshly opened player.
        if (preload) {
            setIsPreload(true);
        }
    }

    @Override
    public void replacePlayerParams(PlayerParams params) {
        // Only swaps the source URL when the new cache key maps to the same disk id as the current
        // session; the superclass is not called.
        if (params != null && mUseProxyCache) {
            String cacheKey = Utils.makeDiskId(params.getCacheKey());
            if (!TextUtils.isEmpty(cacheKey) && cacheKey.equals(mCacheKey) && !TextUtils.isEmpty(params.getPlayUrl())) {
                PlayerService.get(mAppId).proxyCache().cache(mCacheKey).setUri(params.getPlayUrl());
            }
        }
    }

    private static String generateUniquekey(String cacheKey, String id) {
        return TextConcatenator.concat(cacheKey, "_", id);
    }

    @Override
    public String getSharedThirdPartyUrl() {
        return mUseProxyCache ? mThirdPartyUrl : "";
    }

    @Override
    public MediaLoadingInfo getLoadingInfo() {
        // Adds the playback path trace of the current unique key; returns null when the superclass
        // has no info.
        MediaLoadingInfo info = super.getLoadingInfo();
        if (info != null) {
            info.addExtraInfo("playback_trace", TraceManager.getInstance().getPlaybackPathTrace(mUniqueKey));
            return info;
        }
        return null;
    }

    private void initProxyInfo(PlayerParams params) {
        mOriginalPlayUrl = params.getPlayUrl();
        mAppId = params.appId();
        String cacheKey = Utils.makeDiskId(TextUtils.isEmpty(params.getCacheKey()) ? mOriginalPlayUrl : params.getCacheKey());
        mCacheKey = cacheKey;
        // The unique key depends on this instance's hashCode, so reopening with the same cache key
        // gives the same key.
        if (!params.shouldStartProxyCache()) {
            getPlayWhenReady();
        }
        mUniqueKey = generateUniquekey(cacheKey, String.valueOf(hashCode()));

        Map<String, String> newHeader = new HashMap<>();
        Map<String, Object> proxyParams = new HashMap<>();
        putObjectToMap(proxyParams, "cache_key", mCacheKey);
        putObjectToMap(proxyParams, "unique_key", mUniqueKey);
        putObjectToMap(proxyParams, "share_url", params.getShareUrl());
        putObjectToMap(proxyParams, "use_range_request", params.useRangeRequest());

        Map<String, Object> transParams = new HashMap<>();
        putObjectToMap(transParams, "private_trace_id", params.getTraceId());
        putObjectToMap(transParams, "content_id", params.getContentId());
        putObjectToMap(transParams, "use_pcdn", params.isUsePcdn());
        putObjectToMap(proxyParams, "trans_params", transParams);

        // Both URLs share the same proxy params except for the third_party flag added afterwards,
        // which only the second URL carries.
        mProxyUrl = ProxyCacheServer.getInstance().createProxyUrl(mAppId, mOriginalPlayUrl, newHeader, proxyParams);
        putObjectToMap(proxyParams, "third_party", "1");
        mThirdPartyUrl = ProxyCacheServer.getInstance().createProxyUrl(mAppId, mOriginalPlayUrl, newHeader, proxyParams);
    }

    @Override
    public String getProxyUrl() {
        return mProxyUrl;
    }

    /**
     * Removing before posting keeps at most one pending replay and restarts the 2000 ms delay on
     * each call.
     */
    public void mayReplay() {
        mHandler.removeCallbacks(mReplayRunnable);
        mHandler.postDelayed(mReplayRunnable, 2000);
    }

    public void removeReplayRunnable() {
        mHandler.removeCallbacks(mReplayRunnable);
    }

    public void replay() {
        // Only a MediaPlayerWrapper implementation is replayed: it stores the current position and
        // reopens the proxy URL so playback resumes from there.
        if (mPlayerImpl instanceof MediaPlayerWrapper) {
            ((MediaPlayerWrapper) mPlayerImpl).setResumePosition(getCurrentPosition());
            ((MediaPlayerWrapper) mPlayerImpl).reopen(mProxyUrl);
        }
    }

    @Override
    public void start() {
        // Starting playback ends preloading, so the download cap must be lifted before the player
        // starts pulling data.
        unfreezePreloadLimit();
        super.start();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady) {
            unfreezePreloadLimit();
        }
        super.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void setSuspendBuffering(boolean suspend) {
        super.setSuspendBuffering(suspend);
    }

    @Override
    public void reset() {
        super.reset();
        resetProxyInfo();
    }

    @Override
    public void release() {
        super.release();
        resetProxyInfo();
    }

    private void resetProxyInfo() {
        // Guarded so a second call, or a call when proxying was never used, does nothing.
        if (mUseProxyCache && !TextUtils.isEmpty(mUniqueKey)) {
            ((CacheItem)PlayerService.get(mAppId).proxyCache().innerCache(mCacheKey)).close();
            ProxyCacheServer.getInstance().releaseSession(mUniqueKey);
            removeReplayRunnable();
            PlayerService.get(mAppId).proxyCache().setKeepAliveSwitch(mUniqueKey, null);
            TraceManager.getInstance().removePlaybackPathTrace(mUniqueKey);
            ProxyCacheServer.getInstance().removeState(mUniqueKey);
            mUniqueKey = "";
            // Clearing the flag makes getSharedThirdPartyUrl return an empty string until the next
            // proxied openPlay.
            mUseProxyCache = false;
            mCacheKey = "";
            mOriginalPlayUrl = "";
            mRetryWhenPreloadTimeOut = true;
        }
    }

    private static void putObjectToMap(Map<String, Object> paramsMap, String key, Object value) {
        if (paramsMap == null || TextUtils.isEmpty(key)) {
            return;
        }

        // A null value removes the key instead of storing null; for example, a null share URL
        // leaves no share_url entry at all.
        if (value == null) {
            paramsMap.remove(key);
            return;
        }
        paramsMap.put(key, value);
    }

    private void unfreezePreloadLimit() {
        // The preload flag is always cleared, but the flow limit is only touched when a proxy
        // session exists.
        setIsPreload(false);
        if (mUseProxyCache) {
            updateFlowPolicy(Long.MAX_VALUE);
        }
    }

    private void updateFlowPolicy(long limit) {
        // Creates one switch per unique key on first use, checked against the source info for the
        // URL's host, and later calls only refresh its limit.
        KeepAliveSwitch alive = PlayerService.get(mAppId).proxyCache().keepAliveSwitch(mUniqueKey);
        if (alive == null) {
            alive = new KeepAliveSwitch(mOriginalPlayUrl);
            String host = null;
            try {
                host = Uri.parse(mOriginalPlayUrl).getHost();
            } catch (Exception ex) {
                // host stays null for an unparsable url
            }
            alive.setChecker(PlayerService.get(mAppId).settings().getSourceInfo(host));
            alive.refresh(limit);
            PlayerService.get(mAppId).proxyCache().setKeepAliveSwitch(mUniqueKey, alive);
        } else {
            alive.refresh(limit);
        }
    }
}
