package com.vivo.playengine.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.HandlerThread;
import android.text.TextUtils;
import com.vivo.mediacache.VideoProxyCacheManager;
import com.vivo.playengine.engine.util.PreConnectionManger;
import com.vivo.playengine.model.report.PlayerSdkProxyBean;
import com.vivo.playengine.preload.CacheControl;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import popcorn.PopCornManager;

/**
 * The play setting of one module (the app id the players and the proxy cache run under): the
 * worker thread its engines queue their steps on, its preload control, runtime rules and
 * pre-connections, its proxy cache, and what the proxy cache reported of each video. One context
 * a module; getCtxByModule finds it. The optional features (soft decoding, volume levelling, stall
 * check, player timeout, flow control, memory ranges) are off unless the context turns them on.
 */
public class PlayContext {
    private static final Map<String, PlayContext> sContexts = new ConcurrentHashMap<>();

    private static volatile Context sAppCtx;

    private final String mModule;

    private final VideoProxyCacheManager mProxyCacheManager;

    private final Map<String, PlayerSdkProxyBean> mProxyInfos = new ConcurrentHashMap<>();

    private AsyncHandler mAsyncHandler;
    private CacheControl mCacheControl;
    private PlayRuntimeConfig mRuntimeConfig;
    private PreConnectionManger mPreConnectionManger;

    private boolean mFFmpegSoftDecode;
    private boolean mEnableOptVolume;
    private float mBaseAudioVolume;
    // a stall longer than this (ms) is reported; 0 turns the check off
    private int mCatonTime;
    private boolean mCatonCheckWhenStart;
    private boolean mEnablePlayerTimeout;
    private boolean mFlowControl;
    private boolean mMemInfoRange;
    private int mCacheControlType;
    private String mPcdnProvider = "";

    public PlayContext(Context context, String module) {
        sAppCtx = context.getApplicationContext();
        mModule = module;
        mProxyCacheManager = VideoProxyCacheManager.get(module);
        mProxyCacheManager.setGlobalProxyCacheListener(new PlayContextCallback(this));
        sContexts.put(module, this);
    }

    public static Context getAppCtx() {
        return sAppCtx;
    }

    /** The context of module, null when none was made for it. */
    public static PlayContext getCtxByModule(String module) {
        return module == null ? null : sContexts.get(module);
    }

    /**
     * The proxy cache's event of ctx: the video's proxy report (by cache key) takes its time, and
     * the preload control learns how its task went.
     */
    public static void notifyProxyCacheInfo(int event, PlayContext ctx, Map map) {
        if (ctx == null || map == null) {
            return;
        }
        String key = VideoProxyCacheManager.getCacheKey(map);
        if (!TextUtils.isEmpty(key)) {
            PlayerSdkProxyBean bean = ctx.mProxyInfos.get(key);
            if (bean == null) {
                bean = new PlayerSdkProxyBean();
                ctx.mProxyInfos.put(key, bean);
            }
            Object ts = map.get("ts");
            String time = String.valueOf(ts != null ? ts : System.currentTimeMillis());
            switch (event) {
                case 212:
                    bean.proxyStartTask = time;
                    break;
                case 6:
                    bean.proxyReady = time;
                    break;
                case 8:
                    bean.proxyFinished = time;
                    break;
                case 7:
                    bean.proxyError = time;
                    bean.proxyErrorMsg = String.valueOf(map.get("cache_err_msg"));
                    break;
                default:
                    break;
            }
        }
        ctx.getCacheControl().onProxyCacheInfo(event, map);
    }

    public synchronized AsyncHandler getAsyncHandler() {
        if (mAsyncHandler == null) {
            HandlerThread thread = new HandlerThread("play-engine-" + mModule);
            thread.start();
            mAsyncHandler = new AsyncHandler(thread.getLooper());
        }
        return mAsyncHandler;
    }

    public synchronized CacheControl getCacheControl() {
        if (mCacheControl == null) {
            mCacheControl = new CacheControl(this);
        }
        return mCacheControl;
    }

    public synchronized PlayRuntimeConfig getPlayRuntimeConfig() {
        if (mRuntimeConfig == null) {
            mRuntimeConfig = new PlayRuntimeConfig(this);
        }
        return mRuntimeConfig;
    }

    public synchronized PreConnectionManger getPreConnectionManger() {
        if (mPreConnectionManger == null) {
            mPreConnectionManger = new PreConnectionManger(this);
        }
        return mPreConnectionManger;
    }

    public VideoProxyCacheManager getVideoProxyCacheManager() {
        return mProxyCacheManager;
    }

    public String getModule() {
        return mModule;
    }

    /** What the proxy cache reported of the video with this cache key; a blank report when nothing. */
    public PlayerSdkProxyBean getProxyInfo(String cacheKey) {
        PlayerSdkProxyBean bean = cacheKey == null ? null : mProxyInfos.get(cacheKey);
        return bean != null ? bean : new PlayerSdkProxyBean();
    }

    /** Players read through the proxy when the module's proxy cache is on. */
    public boolean isUseProxyDataSource() {
        return PopCornManager.getInstance(mModule).isProxyEnabled();
    }

    public boolean isDebuggable() {
        Context context = sAppCtx;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isFFmpegSoftDecode() {
        return mFFmpegSoftDecode;
    }

    public boolean isEnableOptVolume() {
        return mEnableOptVolume;
    }

    public float getBaseAudioVolume() {
        return mBaseAudioVolume;
    }

    public int getCatonTime() {
        return mCatonTime;
    }

    public boolean isCatonCheckWhenStart() {
        return mCatonCheckWhenStart;
    }

    public boolean isEnablePlayerTimeout() {
        return mEnablePlayerTimeout;
    }

    public boolean flowControlState() {
        return mFlowControl;
    }

    public boolean enableMemInfoRange() {
        return mMemInfoRange;
    }

    public int getCacheControlType() {
        return mCacheControlType;
    }

    public String getPcdnProvider() {
        return mPcdnProvider;
    }
}
