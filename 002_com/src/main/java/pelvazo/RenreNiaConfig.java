/*
 * Holds the one process-wide configuration object that the turbo module reads through public
 * fields and getters. A caller fills a Builder and passes it to init on the main thread. init
 * copies the builder's choices, clears the cached and derived fields, registers the activity
 * lifecycle tracker, and installs defaults for the user agent, cookie, view cache, token, event
 * and response providers when none were given. The resource directories and the memory cache size
 * are computed lazily on first use and cleared by init, so a second init rebuilds them from the
 * new application. isInitialized only tests that init has stored an application.
 */
package pelvazo;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import com.vivo.ic.webkit.WebResourceResponse;
import com.vivo.space.lib.base.BaseApplication;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.coroutines.ResponseHandler;
import app.resources.ResourceCacheRecord;
import app.turbo.config.RenreNiaConfigStore;
import app.util3.H5Logger;
import app.util3.MainThreadChecker;
import app.lifecycle4.ActivityLifecycleTracker;
import app.lifecycle4.AppLifecycleControl;
import turbo.data.DataHandler;
import turbo.match.ResourceMatcher;
import turbo.pool.ResourcePool;

/**
 * 单例，WebTurbo的配置
 */
public final class RenreNiaConfig {

    /**
     * Collects options for init without validating them. Providers left null here are either
     * replaced by defaults in init or, for enableChecker, resourceLoader and webViewHolder, stay
     * null. poolSize is public and defaults to 20.
     */
    public static final class Builder {

        private final BaseApplication app;
        public int poolSize = 20;
        private UserAgentProvider userAgentProvider = null;
        private CookieProvider cookieProvider = null;
        private ViewCacheProvider viewCacheProvider = null;
        private TokenProvider tokenProvider = null;
        private EventHandler eventHandler = null;

        private long timeout = 0L;
        private ResponseFactory responseFactory;
        private ResourceLoader resourceLoader;
        private boolean lazyLoad = true;
        private EnableChecker enableChecker;
        private WebViewFactory webViewHolder;

        public Builder(BaseApplication application) {
            this.app = application;
        }

        public final void setUserAgentProvider(UserAgentProvider userAgentProvider) {
            this.userAgentProvider = userAgentProvider;
        }

        public final void setCookieProvider(CookieProvider cookieProvider) {
            this.cookieProvider = cookieProvider;
        }

        public final void setEnableChecker(EnableChecker enableChecker) {
            this.enableChecker = enableChecker;
        }

        public final void setTokenProvider(TokenProvider tokenProvider) {
            this.tokenProvider = tokenProvider;
        }

        public final void setEventHandler(EventHandler eventHandler) {
            this.eventHandler = eventHandler;
        }


        /**
         * This is the only way to set a timeout: init copies 5000 to requestTimeout, and without
         * this call requestTimeout becomes 0.
         */
        public final void useDefaultTimeout() {
            this.timeout = 5000L;
        }

        public final void setResponseFactory(ResponseFactory responseFactory) {
            this.responseFactory = responseFactory;
        }

        public final void setResourceLoader(ResourceLoader resourceLoader) {
            this.resourceLoader = resourceLoader;
        }

        public final void setLazyLoad(boolean lazyLoad) {
            this.lazyLoad = lazyLoad;
        }

        public final void setWebViewHolder(WebViewFactory factory) {
            this.webViewHolder = factory;
        }

        public final void setViewCacheProvider(ViewCacheProvider viewCacheProvider) {
            this.viewCacheProvider = viewCacheProvider;
        }
    }

    public interface EnableChecker {
        boolean check();

        float getMinFontMultiple();

        float getMaxFontMultiple();
    }

    public interface UserAgentProvider {
        String getUserAgent();
    }

    public interface CookieProvider {
        CookieData getCookie(String url);
    }

    /**
     * Supplies the map that each TurboJsBridge reads once in its constructor to route
     * addJavascriptInterface calls by name.
     */
    public interface ViewCacheProvider {
        HashMap<String, ValueCallback2> getViewCache();
    }

    public interface ConfigMarker { // config的标记
    }

    public interface TokenProvider {
        String getToken();
    }

    public interface ResourceMarker { // res的标记
        /** The country code the common request parameters send as cyCode. */
        String getCycode();
    }

    /**
     * init falls back to DefaultResponseFactory, which builds a CachedResponse.
     */
    public interface ResponseFactory { // 响应工厂
        ResponseHandler createResponse(InputStream inputStream, String mimeType);
    }

    public interface ResourceLoader { // 资源加载器
        ResponseHandler load(String url) throws UnsupportedEncodingException;
    }

    /**
     * Both callbacks are empty, so subclasses override only the events they need;
     * DefaultEventHandler overrides neither.
     */
    public static abstract class EventHandler {

        public void onMessage(@NonNull String eventName, @NonNull String from, @NonNull JSONObject page) {
        } // 接收到的消息

        public void onEvent(@NonNull String kind, @NonNull ResourceCacheRecord record) {
        }
    }

    /**
     * Wraps one WebResourceResponse built in the constructor with the given MIME type and a fixed
     * UTF-8 encoding. getResponse always returns that same object, so attachHeaders and reset
     * change what every holder of it sees.
     */
    static final class CachedResponse extends ResponseHandler {

        private final WebResourceResponse response;

        public CachedResponse(InputStream inputStream, String mimeType) {
            super();
            this.response = new WebResourceResponse(mimeType, "UTF-8", inputStream);
        }

        @Override
        public final WebResourceResponse getResponse() {
            return this.response;
        }

        @Override
        @TargetApi(21)
        @SuppressWarnings("unchecked")
        public final void attachHeaders(Map headers) {
            // The raw Map is cast without a check, so callers must pass String keys and values.
            this.response.setResponseHeaders((Map<String, String>) headers);
        }

        @Override
        @TargetApi(21)
        public final void reset() {
            // reset leaves headers and body alone; it only sets the status line to 200 with the
            // reason "FROM CACHE".
            this.response.setStatusCodeAndReasonPhrase(200, "FROM CACHE");
        }
    }

    public long requestTimeout;
    public Application app; // baseApplication
    /**
     * init reassigns this from the builder, so the 20 here only applies before init.
     */
    public int poolSize = 20;
    public ResourcePool resourcePool = null;
    /**
     * 0 means not computed yet; getMemCacheSize fills it on the first call and init sets it back
     * to 0.
     */
    private int memCacheSize = 0;
    /**
     * All three directories stay null until a directory getter runs ensureDirs, and init clears
     * them so they follow the latest application.
     */
    private File cacheDir = null; // 缓存目录
    private File packDir = null; // 资源包目录
    private File rootDir = null; // 主目录

    public DataHandler dataHandler = null;
    public ResourceMatcher resourceMatcher = null;

    public UserAgentProvider userAgentProvider = null;
    public CookieProvider cookieProvider = null;
    public ViewCacheProvider viewCacheProvider = null;
    /**
     * init nulls configMarker and resourceMarker, and the builder has no setter for either, so
     * after init they are always DefaultConfigMarker and DefaultResourceMarker.
     */
    public ConfigMarker configMarker = null;
    public TokenProvider tokenProvider = null;

    public EventHandler eventHandler = null;
    public ResponseFactory responseFactory;
    public ResourceMarker resourceMarker;
    /**
     * resourceLoader and enableChecker get no default; they stay null unless the builder set them.
     */
    public ResourceLoader resourceLoader;
    public EnableChecker enableChecker;

    public WebViewFactory webViewHolder;

    // 自定义的配置
    public boolean debug = false; // 是否开启debug
    public boolean enabled = true; // 是否开启
    public boolean prepared = true;
    public boolean lazyLoad = true;

    /**
     * Both start empty and init resets them to empty; getChannel and getPushToken return whatever
     * was last assigned to these public fields.
     */
    public String channel = "";
    public String pushToken = "";
    public long maxStartDelay = 0;

    private RenreNiaConfig() { // 单例对象
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads InstanceHolder, and JVM
     * class initialization runs that creation once even if threads race on the first call.
     */
    private static final class InstanceHolder { // 单例持有者
        static final RenreNiaConfig instance = new RenreNiaConfig();
    }

    public static RenreNiaConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Builds the paths <files>/webturbores, then respack and rescache under it, from the
     * application set by init. init must have run first, because app is read here. Only File
     * objects are created; nothing is made on disk.
     */
    private void ensureDirs() {
        if (packDir == null || cacheDir == null) {
            synchronized (RenreNiaConfig.class) {
                if (packDir == null || cacheDir == null) {
                    rootDir = new File(app.getFilesDir(), "webturbores");
                    packDir = new File(rootDir, "respack");
                    cacheDir = new File(rootDir, "rescache");
                }
            }
        }
    }

    public final Application getApplication() {
        return app;
    }

    /**
     * The handler init creates; null before init.
     */
    public final DataHandler getDataHandler() {
        return dataHandler;
    }

    /**
     * Each directory getter runs ensureDirs first, so whichever one is called first after init
     * computes all three paths.
     */
    public final File getCacheDir() {
        ensureDirs();
        return cacheDir;
    }

    public final File getPackDir() {
        ensureDirs();
        return packDir;
    }

    public final File getRootDir() {
        ensureDirs();
        return rootDir;
    }

    public final String getPushToken() {
        return pushToken;
    }

    public final String getChannel() {
        return channel;
    }

    public final ResourceMarker getResourceMarker() {
        return resourceMarker;
    }

    public final TokenProvider getTokenProvider() {
        return tokenProvider;
    }

    /**
     * Computes the size once and caches it in memCacheSize: one eighth of the app's memory class
     * in bytes, using the large-heap class when the manifest flag is set, capped at 10 MB.
     * Example: a class of 64 MB gives 64 * 1024 * 1024 / 8 = 8388608, which is kept; 256 gives
     * 33554432, which is capped to 10485760. With no ActivityManager the accumulator stays 0 and
     * the result is 10 MB. The result is always positive, so later calls return it until init
     * resets the field to 0.
     */
    public final int getMemCacheSize() {
        if (memCacheSize <= 0) {
            int accumulator = 0;
            ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                if ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    accumulator = activityManager.getLargeMemoryClass();
                } else {
                    accumulator = activityManager.getMemoryClass();
                }
            }
            if (accumulator > 0) {
                memCacheSize = accumulator * 1024 * 1024 / 8;
            }
            if (memCacheSize <= 0 || memCacheSize > 10 * 1024 * 1024) {
                memCacheSize = 10 * 1024 * 1024;
            }
            H5Logger.logDebug("RenreNiaConfiguration", "load default mem config");
        }
        return memCacheSize;
    }

    /**
     * Runs on the main thread only, which is checked first. Every field is assigned before the
     * checks below, so the default-substitution steps see only this builder's values, never
     * leftovers from an earlier init.
     */
    public final void init(Builder builder) {
        MainThreadChecker.checkMainThread();
        this.app = builder.app;
        this.poolSize = builder.poolSize;
        this.resourcePool = null;
        this.memCacheSize = 0;
        this.dataHandler = null;
        this.rootDir = null;
        this.cacheDir = null;
        this.packDir = null;
        this.resourceMatcher = null;
        this.userAgentProvider = builder.userAgentProvider;
        this.cookieProvider = builder.cookieProvider;
        this.viewCacheProvider = builder.viewCacheProvider;
        this.configMarker = null;
        this.tokenProvider = builder.tokenProvider;
        this.eventHandler = builder.eventHandler;
        this.debug = false;
        this.enabled = true;
        this.prepared = true;
        this.channel = "";
        this.pushToken = "";
        this.maxStartDelay = 0L;
        this.webViewHolder = builder.webViewHolder;
        this.responseFactory = builder.responseFactory;
        this.resourceMarker = null;
        this.resourceLoader = builder.resourceLoader;
        this.requestTimeout = builder.timeout;
        this.lazyLoad = builder.lazyLoad;
        this.enableChecker = builder.enableChecker;
        // Lifecycle tracking starts here, with the app not marked as in the background.
        this.app.unregisterActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        // Unregistering the same tracker just before this keeps a repeated init from leaving it
        // registered twice.
        this.app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        AppLifecycleControl.getInstance().setInBackground(false);
        if (this.maxStartDelay < 0) {
            throw new IllegalArgumentException("初始化时间必须大于0");
        } else if (this.maxStartDelay > 3000) {
            this.maxStartDelay = 3000L;
            H5Logger.logDebug("RenreNiaConfiguration", "use default max start delay");
        }
        // These were nulled above, so every init ends with new pool, handler and matcher
        // instances.
        if (this.resourcePool == null) {
            this.resourcePool = new ResourcePool();
        }
        if (this.dataHandler == null) {
            this.dataHandler = new DataHandler();
        }
        if (this.resourceMatcher == null) {
            this.resourceMatcher = new ResourceMatcher();
        }
        if (this.userAgentProvider == null) {
            this.userAgentProvider = new DefaultUserAgentProvider();
        }
        if (this.cookieProvider == null) {
            this.cookieProvider = new DefaultCookieProvider();
        }
        if (this.viewCacheProvider == null) {
            this.viewCacheProvider = new DefaultViewCacheProvider();
        }
        if (this.configMarker == null) {
            this.configMarker = new DefaultConfigMarker();
        }
        if (this.tokenProvider == null) {
            this.tokenProvider = new EmptyTokenProvider();
        }
        if (this.eventHandler == null) {
            this.eventHandler = new DefaultEventHandler();
        }
        // webViewHolder has no default; a missing one is only logged and left null.
        if (this.webViewHolder == null) {
            H5Logger.logDebug("RenreNiaConfiguration", "WebViewFactory not init , webview prepare force close");
        }
        if (this.responseFactory == null) {
            this.responseFactory = new DefaultResponseFactory();
        }
        if (this.resourceMarker == null) {
            this.resourceMarker = new DefaultResourceMarker();
        }
    }

    /**
     * True when app is non-null, which init sets from the builder; each false result logs "no
     * init".
     */
    public final boolean isInitialized() {
        boolean status = true;
        if (app == null) {
            status = false;
        }
        if (!status) {
            H5Logger.logDebug("RenreNiaConfiguration", "no init");
        }
        return status;
    }

    /**
     * init sets debug to false, so this returns true early only after something writes the public
     * field; otherwise the answer is RenreNiaConfigStore's index preload cache flag.
     */
    public final boolean isAvailable() {
        if (debug) {
            return true;
        }
        return RenreNiaConfigStore.getInstance().isIndexPreloadCached();
    }
}
