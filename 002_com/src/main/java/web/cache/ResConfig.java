/*
 * Plain mutable settings holder with default values and no logic of its own. The list fields are
 * final and start empty, so callers fill them in place rather than replacing them. Only apiLists
 * is copy-on-write, which lets it be iterated while another thread changes it; the ArrayList
 * fields have no synchronization.
 */
package web.cache;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ResConfig {
    public boolean matchHost = false;
    public boolean strictMode = false;
    public boolean fallbackEnabled = false;
    public int cacheHours = 24;
    public int maxConcurrency = 6;
    public boolean debugEnabled = false;
    public boolean offlineEnabled = false;
    public long lastLoadTime = 0;
    public long lastUpdateTime = 0;
    public long expireTime = 0;
    public int errorCount = 0;
    /**
     * Starts as an empty array rather than null.
     */
    public int[] codes = {};
    public int retryCount = 2;
    public boolean preloadEnabled = false;
    public boolean resolved = false;
    public boolean cacheEnabled = false;
    public int maxRetry = 6;
    public int timeoutHours = 24;
    public int successCount = 0;
    public boolean reportEnabled = false;

    public final ArrayList<UrlRule> rules = new ArrayList<UrlRule>();
    public final ArrayList<ServerInfo> hostInfos = new ArrayList<ServerInfo>();
    public final ArrayList<String> whiteUrls = new ArrayList<String>();
    public final ArrayList<String> blackUrls = new ArrayList<String>();
    public final ArrayList<String> hostWhitelist = new ArrayList<String>();
    public final ArrayList<String> apiPrefixes = new ArrayList<String>();
    public final ArrayList<String> pagePrefixes = new ArrayList<String>();
    public final CopyOnWriteArrayList<PageApiListBean> apiLists = new CopyOnWriteArrayList<>();
    public boolean ready = false;

}
