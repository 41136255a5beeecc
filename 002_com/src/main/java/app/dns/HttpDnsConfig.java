/*
 * Mutable holder of HTTP DNS settings exposed as public fields, with no behavior of its own;
 * callers read and write the fields directly.
 */
package app.dns;

public final class HttpDnsConfig {
    /**
     * Fields without an initializer start at Java defaults: null for strings, 0 for ints and false
     * for booleans, so secure, forceHttp and noCache begin false.
     */
    public int state = 0;
    public int version = 1;
    public String url;
    public String category = "";
    public int level = 0;
    public String host;
    public String ip;
    public String path;
    public String profile = "";
    public String key;
    public String tag;
    public String query;
    public String label;
    public int maxRetries = 0;
    public String referer;
    public boolean skipCache = false;
    public String authToken;
    public boolean secure;
    public boolean verbose = false;
    public boolean debug = false;
    public boolean useProxy = false;
    public boolean retryOnFailure = true;
    public boolean enabled = false;
    public int retryCount;
    public ConfigProvider.ConfigPreferences callback;
    public int poolSize = 20;
    public boolean forceHttp;
    public int mode;
    public boolean retryMaxNumEnabled = false;
    public boolean noCache;
    public boolean strict = false;
}
