/*
 * Keeps a process-wide cache of preloaded index-page responses keyed by index URL, and hands an
 * entry once to the page that opens the matching URL. schedulePreload and preloadRemoteConfig post
 * a PreloadMessage to a main-looper Handler, which starts an async byte fetch; its
 * IndexPreloadCallback then caches or drops the entry and updates the per-URL retry count.
 * addLocalMapping stores an entry without data instead of fetching. startPreload walks remote
 * UrlRules and queues loads for missing or stale entries unless the retry count has reached the
 * rule's priority. One current open/index URL pair records the latest mapping; takePreloaded
 * consumes it, and clearCache resets everything.
 */
package app.selmelio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import web.cache.CachedResponse;
import web.cache.UrlRule;
import app.util3.H5Logger;
import app.renrenia.RenreNiaLoadBuilder;
import app.network.request.RequestUtils;
import app.turbo.config.RenreNiaConfigStore;
import pelvazo.RenreNiaConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IndexPreLoadTool {
    /**
     * Keyed by index URL; package-visible so IndexPreloadCallback can put or remove entries once a
     * fetch completes.
     */
    static final ConcurrentHashMap<String, CachedResponse> preloadCache = new ConcurrentHashMap<>();
    /**
     * Failure count per index URL; startPreload skips a rule once this reaches the rule's
     * priority, and a verified fetch resets it to 0.
     */
    private static final ConcurrentHashMap<String, Integer> retryCounts = new ConcurrentHashMap<>();
    /**
     * Only one open/index URL pair is tracked at a time; each new mapping overwrites it, and
     * takePreloaded or clearCache empties both.
     */
    private static String currentOpenUrl = "";
    private static String currentIndexUrl = "";
    /**
     * Runs on the main thread. Each message is keyed by a URL hash in what, so a newer message for
     * the same URL can replace a pending one before it fires.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (!(obj instanceof PreloadMessage)) {
                return;
            }
            PreloadMessage preloadMessage = (PreloadMessage) obj;
            if (preloadMessage != null) {
                String openUrl = preloadMessage.openUrl;
                if (!TextUtils.isEmpty(openUrl)) {
                    String indexUrl = preloadMessage.indexUrl;
                    if (!TextUtils.isEmpty(indexUrl)) {
                        ArrayList<String> hashes = preloadMessage.hashes;
                        // The callback accepts a body only if its SHA-256 appears in this list, so
                        // with no hashes no request is sent at all.
                        if (hashes != null && !hashes.isEmpty()) {
                            RequestUtils.getBytesAsync(openUrl, openUrl, preloadMessage.extra, preloadMessage.headers, new IndexPreloadCallback(hashes, openUrl, indexUrl));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    };

    /**
     * Immutable payload carried by one handler message, holding everything the deferred fetch
     * needs.
     */
    private static final class PreloadMessage {
        public final String extra;
        public final ArrayList<String> hashes;
        public final HashMap<String, String> headers;
        public final String openUrl;
        public final String indexUrl;

        public PreloadMessage(String openUrl, String indexUrl, ArrayList<String> hashes, String extra, HashMap<String, String> headers) {
            this.openUrl = openUrl;
            this.indexUrl = indexUrl;
            this.hashes = hashes;
            this.extra = extra;
            this.headers = headers;
        }
    }

    /**
     * Called after a verified fetch, so the URL gets its full retry budget again.
     */
    static void resetRetry(String indexUrl) {
        retryCounts.put(indexUrl, 0);
    }

    /**
     * A missing entry counts as 0, so the first failure stores 1.
     */
    static void incrementRetry(String indexUrl) {
        ConcurrentHashMap<String, Integer> counts = retryCounts;
        Integer count = counts.get(indexUrl);
        int value;
        if (count != null) {
            value = count;
        } else {
            value = 0;
        }
        value++;
        counts.put(indexUrl, value);
    }

    /**
     * Pending preload messages are removed before the state is cleared, so no scheduled fetch
     * starts after the reset.
     */
    public static void clearCache() {
        ConcurrentHashMap<String, CachedResponse> cache = preloadCache;
        // Only logs, and only when there was something to clear and both preload flags are on; the
        // non-short-circuit & evaluates both config calls.
        if (!cache.isEmpty() && RenreNiaConfigStore.getInstance().isIndexPreloadEnabled() & RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("IndexPreLoadTool", "index预加载 缓存清空");
        }
        handler.removeCallbacksAndMessages(null);
        cache.clear();
        currentOpenUrl = "";
        currentIndexUrl = "";
    }

    /**
     * One-shot: returns an entry only when openUrl equals the latest mapped open URL. The entry
     * and the mapping are removed whether or not the entry is valid, so a second call for the same
     * URL returns null.
     */
    public static CachedResponse takePreloaded(String openUrl) {
        if (!TextUtils.isEmpty(openUrl) && openUrl.equals(currentOpenUrl) && !TextUtils.isEmpty(currentIndexUrl)) {
            String indexUrl = currentIndexUrl;
            if (!TextUtils.isEmpty(indexUrl)) {
                ConcurrentHashMap<String, CachedResponse> cache = preloadCache;
                CachedResponse cached = cache.remove(indexUrl);
                currentOpenUrl = "";
                currentIndexUrl = "";
                if (cached != null && cached.isValid()) {
                    return cached;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Read-only check: unlike takePreloaded, it leaves both the entry and the current mapping in
     * place.
     */
    public static boolean hasPreloaded(String indexUrl) {
        if (TextUtils.isEmpty(indexUrl)) {
            return false;
        }
        CachedResponse cachedResponse = preloadCache.get(indexUrl);
        return cachedResponse != null && cachedResponse.isValid();
    }

    /**
     * Local mode makes no request. It stores an entry with no headers or data, holding only the
     * expected hashes and a URL field derived from the index URL's hash code.
     */
    public static void addLocalMapping(ArrayList hashes, String openUrl, String indexUrl) {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("IndexPreLoadTool", "index预加载 本地模式 建立映射 openurl = [" + openUrl + "] indexUrl = [" + indexUrl + "]");
        } else {
            H5Logger.logDebug("IndexPreLoadTool", "index mapping and location openurl = [" + openUrl + "] indexUrl = [" + indexUrl + "]");
        }
        if (TextUtils.isEmpty(openUrl) || TextUtils.isEmpty(indexUrl)) {
            return;
        }
        CachedResponse cachedResponse = new CachedResponse();
        cachedResponse.setHeaders(null);
        cachedResponse.setData(null);
        cachedResponse.setUrls(hashes);
        RenreNiaConfig.getInstance().resourceMatcher.getClass();
        int hashCode = indexUrl.hashCode();
        // A hash code of 0 gives an empty URL field rather than "0".
        cachedResponse.setUrl(hashCode != 0 ? String.valueOf(hashCode) : "");
        // The mapping becomes current only if the entry passes isValid, so a rejected entry leaves
        // the previous mapping untouched.
        if (cachedResponse.isValid()) {
            currentOpenUrl = openUrl;
            currentIndexUrl = indexUrl;
            preloadCache.put(indexUrl, cachedResponse);
        }
    }

    /**
     * Real-time mode: the mapping becomes current at once, but the fetch is posted with a 5000 ms
     * delay. Another call for the same openUrl within that window replaces the pending message, so
     * only the last call's arguments are fetched.
     */
    public static void schedulePreload(String openUrl, String indexUrl, ArrayList<String> hashes, String extra, HashMap<String, String> headers) {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("IndexPreLoadTool", "index预加载 实时模式 建立映射 生成延迟任务 openurl = [" + openUrl + "] indexUrl = [" + indexUrl + "]");
        } else {
            H5Logger.logDebug("IndexPreLoadTool", "index mapping and preload");
        }
        if (TextUtils.isEmpty(openUrl) || TextUtils.isEmpty(indexUrl)) {
            return;
        }
        currentOpenUrl = openUrl;
        currentIndexUrl = indexUrl;
        Message message = Message.obtain();
        int hashCode = openUrl.hashCode();
        message.what = hashCode;
        message.obj = new PreloadMessage(openUrl, indexUrl, hashes, extra, headers);
        Handler mainHandler = handler;
        // Removes any pending message with the same what value, which means URLs whose hash codes
        // are equal also replace each other.
        mainHandler.removeMessages(hashCode);
        mainHandler.sendMessageDelayed(message, 5000L);
    }

    /**
     * Fetches with indexUrl as both the open and the index URL and leaves the current mapping
     * unchanged, so the result is reached through hasPreloaded or the cache rather than through a
     * new mapping.
     */
    public static void preloadRemoteConfig(String indexUrl, ArrayList<String> hashes, String extra, HashMap<String, String> headers) {
        if (RenreNiaConfig.getInstance().isAvailable()) {
            H5Logger.logDebug("IndexPreLoadTool", "index预加载 remoteConfig处理 indexUrl = [" + indexUrl + "]");
        } else {
            H5Logger.logDebug("IndexPreLoadTool", "index preload indexUrl = [" + indexUrl + "]");
        }
        if (TextUtils.isEmpty(indexUrl)) {
            return;
        }
        if (TextUtils.isEmpty(indexUrl)) {
            return;
        }
        Message message = Message.obtain();
        int hashCode = indexUrl.hashCode();
        message.what = hashCode;
        message.obj = new PreloadMessage(indexUrl, indexUrl, hashes, extra, headers);
        Handler mainHandler = handler;
        mainHandler.removeMessages(hashCode);
        // Sent without delay, but it still runs on the main looper after the current message has
        // been handled.
        mainHandler.sendMessage(message);
    }

    /**
     * Only rules with type 1 and codeB 1 are considered. A FROM_INIT request first clears every
     * retry count, so each rule starts with a fresh budget.
     */
    public static void startPreload(CopyOnWriteArrayList rules, RemoteConfigManager.RequestFrom from) {
        if (rules == null) {
            return;
        }
        if (from == RemoteConfigManager.RequestFrom.FROM_INIT) {
            retryCounts.clear();
        }
        RenreNiaLoadBuilder renreNiaLoadBuilder = new RenreNiaLoadBuilder();
        for (UrlRule urlRule : (CopyOnWriteArrayList<UrlRule>) rules) {
            if (urlRule != null && urlRule.isValid() && urlRule.type == 1 && urlRule.codeB == 1) {
                // The rule name serves as both the cache key and the retry key.
                String name = urlRule.name;
                ArrayList<String> paths = urlRule.paths;
                boolean enabled = urlRule.enabled;
                ConcurrentHashMap<String, CachedResponse> cache = preloadCache;
                CachedResponse cachedResponse = cache.get(name);
                if (cachedResponse != null) {
                    // still-valid data for the same urls needs no reload
                    if (cachedResponse.hasData() && cachedResponse.sameUrls(paths)) {
                        continue;
                    }
                    // An entry without data, or one whose URL list differs from the rule's paths,
                    // is dropped so that the rule is loaded again.
                    cache.remove(name);
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("IndexPreLoadTool", "index预加载 数据重置 : " + name);
                    }
                }
                int priority = urlRule.getPriority();
                Integer num = retryCounts.get(name);
                // The priority doubles as the retry limit. With priority 3, a rule that has failed
                // 3 times is skipped, while 2 failures still allow a load; a rule with no recorded
                // count is always queued.
                if (num != null && num.intValue() >= priority) {
                    if (RenreNiaConfig.getInstance().isAvailable()) {
                        H5Logger.logDebug("IndexPreLoadTool", "index预加载 重试次数超限 不再尝试 : " + name);
                    }
                    continue;
                }
                // Loads are only queued here; commit runs once after the loop, even when nothing
                // was queued.
                renreNiaLoadBuilder.enqueueLoad(enabled, name, paths);
            }
        }
        renreNiaLoadBuilder.commit();
    }
}
