/*
 * Holds the HTTP DNS settings for the process as a lazily created singleton. init creates an
 * HttpDnsConfig, and loadConfig fills it from the "httpDNSConfig" preferences. applyConfig then
 * copies its flags into this object and parses the comma-separated lists into collections. With
 * refresh set, applyConfig also posts a worker task that decrypts the account and secret keys and
 * requests server configuration. The getters expose the parsed state to the resolver classes.
 */
package app.dns;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.dalrelor.IpDirectStrategyManager;
import app.domain.BackupDomainManager;
import app.query.WorkerThread2;

import com.vivo.space.forum.normalentity.DeviceInfoUtils;

import fenlalin.FenlaLinReportHelper;

import network3.KeystoreCipher;
import network3.NetUtils2;

import net.selrenix.DnsServerHolder;
import net.selrenix.NetworkPolicyConfig;
import net.selrenix.ServerConfigRequest;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public final class HttpDnsConfig2 {

    private static volatile HttpDnsConfig2 instance;
    private boolean initialized = false;
    private HttpDnsConfig config;
    private String accountKey = "";
    private String secretKey = "";
    private String uid = "";
    private boolean httpsRequestEnabled = false;
    private boolean alternateDomainEnabled = false;
    private boolean ipDirectGuaranteed = false;
    private boolean popAcceleration = false;
    private boolean brEnabled = true;
    /**
     * Copied from config.level, which holds the key_http_dns_enable preference.
     */
    private int httpDnsEnabled = 0;
    private int retryThreshold = 0;
    private int retryMaxNum = 20;
    private boolean retryMaxNumEnabled = false;
    private boolean cancelNotRecover = false;
    /**
     * Server list chosen in applyConfig from either the HTTPS or the plain-HTTP preference; it is
     * replaced as a whole, never edited in place.
     */
    private ArrayList<String> ipList = new ArrayList<>();
    /**
     * Exact domains from the black-list preference; isQuickAppDomain also appends names that
     * matched a pattern.
     */
    private ArrayList<String> quickAppIpList = new ArrayList<>();
    /**
     * Wildcard domains from the black-list preference, compiled to regexes in applyConfig.
     */
    private ArrayList<Pattern> quickAppPatterns = new ArrayList<>();
    /**
     * Rebuilt and read only while synchronized on the set itself.
     */
    private final HashSet<String> hijackIps = new HashSet<>();

    /**
     * Rebuilt while synchronized on the list itself; getPopIp reads its first entry.
     */
    private final ArrayList<String> popIps = new ArrayList<>();

    public static HttpDnsConfig2 getInstance() {
        if (instance == null) {
            synchronized (HttpDnsConfig2.class) {
                if (instance == null) {
                    instance = new HttpDnsConfig2();
                }
            }
        }
        return instance;
    }

    /**
     * Requires this.config to exist, which init ensures. It reads or creates the uid, parses the
     * backup-domain and IP-direct strategies, and copies each stored key into a field of config.
     * It then pushes config to DnsServerHolder and NetworkPolicyConfig and applies it here with
     * refresh set. Keys land in differently named fields; for example, key_dns_cache_time goes to
     * state and key_http_dns_secret to profile.
     */
    private void loadConfig(Context context) {
        if (this.config.callback == null) {
            this.config.callback = ConfigProvider.getInstance().getConfig();
        }

        this.uid = this.config.callback.getString("uid", "");
        String name;
        StringBuilder canonicalText;
        // A new uid is made only when none is stored. A random UUID, nanoTime and the URL-encoded
        // package name, version, product name and version code are concatenated and turned into a
        // name-based (MD5, version 3) UUID. It is saved so later starts reuse it.
        if (TextUtils.isEmpty(this.uid) && context != null) {
            canonicalText = new StringBuilder();
            canonicalText.append(UUID.randomUUID()).append(System.nanoTime());
            canonicalText.append(urlEncode(context.getPackageName())).append(urlEncode(DeviceInfoUtils.getVersion())).append(urlEncode(DeviceInfoUtils.getProductName())).append(urlEncode(DeviceInfoUtils.getVersionCode(context)));
            name = UUID.nameUUIDFromBytes(canonicalText.toString().getBytes()).toString();
            this.uid = name;
            this.config.callback.putString("uid", name);
        }

        BackupDomainManager.getInstance().parseBackupDomains(this.config.callback.getString("key_back_domain_string", ""));
        IpDirectStrategyManager.getInstance().parseStrategy(this.config.callback.getString("key_ip_direct_string", ""));
        this.config.category = this.config.callback.getString("key_http_dns_account", "");
        this.config.version = this.config.callback.getInt("key_http_dns_provider", 1);
        this.config.level = this.config.callback.getInt("key_http_dns_enable", 0);
        this.config.enabled = this.config.callback.getBoolean("key_https_request_enable", false);
        this.config.profile = this.config.callback.getString("key_http_dns_secret", "");
        this.config.host = this.config.callback.getString("key_http_dns_server_list", "");
        this.config.ip = this.config.callback.getString("key_https_dns_server_list", "");
        this.config.debug = this.config.callback.getBoolean("key_alternate_domain_enable", false);
        this.config.state = this.config.callback.getInt("key_dns_cache_time", 0);
        this.config.key = this.config.callback.getString("key_http_dns_black_list", "");
        this.config.noCache = this.config.callback.getBoolean("key_ip_direct_guaranteed_enable", false);
        this.config.forceHttp = this.config.callback.getBoolean("key_ip_direct_first_enable", false);
        this.config.maxRetries = this.config.callback.getInt("key_ip_retry_threshold", 0);
        this.config.url = this.config.callback.getString("key_hijack_ip_list", "");
        this.config.secure = this.config.callback.getBoolean("key_pop_acceleration_enable", false);
        this.config.authToken = this.config.callback.getString("key_pop_ip_list", "");
        this.config.retryOnFailure = this.config.callback.getBoolean("key_br_enable", true);
        this.config.poolSize = this.config.callback.getInt("key_retry_max_num", 20);
        this.config.retryMaxNumEnabled =
                this.config.callback.getBoolean("key_retry_max_num_enable", false);
        this.config.strict = this.config.callback.getBoolean("key_cancel_not_recover_enable", false);
        this.config.query = this.config.callback.getString("key_quick_app_ip_list", "");
        this.config.referer = this.config.callback.getString("key_quick_app_domain_list", "");
        this.config.skipCache = this.config.callback.getBoolean("key_quick_app_intercept_enable", false);
        this.config.tag = this.config.callback.getString("key_http_header_domain_white_list", "");
        this.config.retryCount = this.config.callback.getInt("key_check_ping_status_time", 0);
        this.config.verbose = this.config.callback.getBoolean("key_connect_multiplex_model_enable", false);
        this.config.useProxy = this.config.callback.getBoolean("optimal_routing_model_enable", false);
        this.config.mode = this.config.callback.getInt("confidence_number", 0);
        // Both holders receive the filled config before applyConfig posts the refresh task.
        DnsServerHolder.getInstance().applyConfig(this.config);
        NetworkPolicyConfig.getInstance().applyConfig(this.config);
        applyConfig(this.config, true, context);
    }

    public final boolean isRetryMaxNumEnabled() {
        return this.retryMaxNumEnabled;
    }

    public final void setAccountKey(String key) {
        this.accountKey = key;
    }

    public final void setSecretKey(String key) {
        this.secretKey = key;
    }

    public final boolean isAlternateDomainEnabled() {
        return this.alternateDomainEnabled;
    }

    public final boolean isBrEnabled() {
        return this.brEnabled;
    }

    public final boolean isCancelNotRecover() {
        return this.cancelNotRecover;
    }

    public final HttpDnsConfig getConfig() {
        return this.config;
    }

    /**
     * Multiplies the stored cache time by 1000, so 60 gives 60000; returns 0 before init has
     * created a config.
     */
    public final long getDnsCacheTime() {
        HttpDnsConfig httpDnsConfig = this.config;
        if (httpDnsConfig == null) {
            return 0L;
        }
        return httpDnsConfig.state * 1000;
    }

    /**
     * Only the first parsed pop address is used; "" when the list is empty.
     */
    public final String getPopIp() {
        ArrayList<String> arr = this.popIps;
        if (arr.isEmpty()) {
            return "";
        }

        return arr.get(0);
    }

    public final String getSecretKey() {
        return this.secretKey;
    }

    public final ArrayList<String> getIpList() {
        return this.ipList;
    }

    public final String getUid() {
        return this.uid;
    }

    public final int getHttpDnsEnabled() {
        return this.httpDnsEnabled;
    }


    /**
     * Sets each key only when its encrypted text is non-empty and the key is still empty, so
     * values from setSecretKey or setAccountKey are kept. The text is Base64-decoded with default
     * flags and decrypted under the keystore alias named in the call. A GeneralSecurityException
     * or IllegalArgumentException from decryption leaves the key as "".
     */
    static void decryptKeys(HttpDnsConfig2 target, String encryptedSecret, String encryptedAccount) {
        if (!TextUtils.isEmpty(encryptedSecret) && TextUtils.isEmpty(target.secretKey)) {
            byte[] data = Base64.decode(encryptedSecret, 0);
            String secret;

            try {
                secret = new String(KeystoreCipher.decrypt("NetworkSDKHttpDnsSecretKey", data));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                secret = "";
            }
            target.secretKey = secret;
        }
        if (!TextUtils.isEmpty(encryptedAccount) && TextUtils.isEmpty(target.accountKey)) {
            byte[] data = Base64.decode(encryptedAccount, 0);
            String accountKey;

            try {
                accountKey = new String(KeystoreCipher.decrypt("NetworkSDKHttpDnsAccountKey", data));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                accountKey = "";
            }
            target.accountKey = accountKey;
        }
    }

    /**
     * Runs once per instance under its lock. NetUtils2.init comes before loadConfig because
     * ConfigProvider takes its context from NetUtils2 and otherwise returns no store. RefreshTask
     * is queued on the worker thread to reload the databases.
     */
    public final synchronized void init(Context context) {
        if (!this.initialized) {
            this.config = new HttpDnsConfig();
            NetUtils2.init(context);
            WorkerThread2.post(WorkerThread2.newTask("NetworkSDKConfig", new RefreshTask()));
            this.loadConfig(context);
            this.initialized = true;
            FenlaLinReportHelper.logDebug("NetworkSDKConfig", "http dns init finished");
        }
    }

    /**
     * Copies the scalar settings first, then rebuilds the hijack and pop lists, picks the server
     * list and parses the black list.
     */
    public final void applyConfig(final HttpDnsConfig config, boolean refresh, final Context context) {
        this.config = config;
        this.httpDnsEnabled = config.level;
        this.alternateDomainEnabled = config.debug;
        this.ipDirectGuaranteed = config.noCache;
        this.retryThreshold = config.maxRetries;
        this.brEnabled = config.retryOnFailure;
        this.retryMaxNum = config.poolSize;
        this.retryMaxNumEnabled = config.retryMaxNumEnabled;
        this.cancelNotRecover = config.strict;

        String ips = config.url;
        synchronized (this.hijackIps) {
            this.hijackIps.clear();
            if (!TextUtils.isEmpty(ips)) {
                String[] ipss = ips.split(",");

                for (String ip : ipss) {
                    if (!ip.isEmpty()) {
                        this.hijackIps.add(ip);
                    }
                }
            }
        }

        this.popAcceleration = config.secure;
        // config.authToken holds key_pop_ip_list and is parsed the same way.
        String pops = config.authToken;
        synchronized (this.popIps) {
            this.popIps.clear();
            if (!TextUtils.isEmpty(pops)) {
                String[] popds = pops.split(",");
                for (String pop : popds) {
                    if (!pop.isEmpty()) {
                        this.popIps.add(pop);
                    }
                }
            }
        }

        this.httpsRequestEnabled = config.enabled;
        String httpList;
        String[] httpLists;
        // With HTTPS requests on, the list comes from key_https_dns_server_list (config.ip);
        // otherwise it comes from key_http_dns_server_list (config.host). An empty chosen string
        // leaves the previous ipList in place. Unlike the lists above, interior empty pieces are
        // kept: "a,,b" gives three entries.
        if (this.httpsRequestEnabled) {
            httpList = config.ip;
            if (!TextUtils.isEmpty(httpList)) {
                httpLists = httpList.split(",");
                this.ipList = new ArrayList<>(Arrays.asList(httpLists));
            }
        } else {
            httpList = config.host;
            if (!TextUtils.isEmpty(httpList)) {
                httpLists = httpList.split(",");
                this.ipList = new ArrayList<>(Arrays.asList(httpLists));
            }
        }

        String key = config.key;
        int startIndex;
        int endIndex;
        String str;
        // config.key holds key_http_dns_black_list. Only the text between the first '[' and the
        // first ']' is used, with quotes removed, so ["a.com","*.b.com"] becomes a.com,*.b.com. A
        // missing bracket or "[]" skips parsing.
        if (!TextUtils.isEmpty(key)) {
            startIndex = key.indexOf("[") + 1;
            endIndex = key.indexOf("]");
            String[] appDomains;
            int length;
            int i;
            if (!(startIndex == 0 || endIndex == -1 || endIndex == startIndex)) {
                str = key.substring(startIndex, endIndex);
                str = str.replaceAll("\"", "");
                appDomains = str.split(",");
                if (appDomains != null && appDomains.length > 0) {
                    length = appDomains.length;
                    i = 0;
                    while (i < length) {
                        str = appDomains[i];
                        String appDomain;
                        Pattern pattern;
                        // A wildcard entry becomes a regex with each '*' replaced by "(.*)" and a
                        // '$' appended, so *.b.com becomes (.*).b.com$. Other non-empty entries
                        // are exact names. Both kinds are appended to the existing lists.
                        if (str.contains("*")) {
                            appDomain = str.replace("*", "(.*)").concat("$");
                            pattern = Pattern.compile(appDomain);
                            this.quickAppPatterns.add(pattern);
                        } else if (!TextUtils.isEmpty(str)) {
                            this.quickAppIpList.add(str);
                        }

                        i++;
                    }
                }
            }
        }

        // The worker task decrypts profile as the secret key and category as the account key. If
        // either key is still empty, it writes "-1" under ServerConfigRequest's version key. It
        // then requests server configuration with the current config and context.
        if (refresh) {
            WorkerThread2.post(WorkerThread2.newTask("NetworkSDKConfig", new Runnable() {
                @Override
                public final void run() {
                    decryptKeys(HttpDnsConfig2.this, HttpDnsConfig2.this.config.profile, HttpDnsConfig2.this.config.category);
                    if (HttpDnsConfig2.this.secretKey.isEmpty() || HttpDnsConfig2.this.accountKey.isEmpty()) {
                        HttpDnsConfig httpDnsConfig = config;
                        httpDnsConfig.callback.putString(ServerConfigRequest.getVersionKey(""), "-1");
                        httpDnsConfig = config;
                        httpDnsConfig.callback.putString(ServerConfigRequest.getVersionKey(""), "-1");
                        httpDnsConfig = config;
                        httpDnsConfig.callback.putString(ServerConfigRequest.getVersionKey(""), "-1");
                    }
                    ServerConfigRequest.requestServerConfig(HttpDnsConfig2.this.config, context);
                }
            }));
        }
    }

    public final boolean isIpDirectGuaranteed() {
        return this.ipDirectGuaranteed;
    }

    public final int getRetryThreshold() {
        return this.retryThreshold;
    }

    /**
     * Returns true as soon as any address's textual form is in the hijack set; an empty set
     * answers false without looking at ips.
     */
    public final boolean isHijackIp(List<InetAddress> ips) {
        synchronized (this.hijackIps) {
            if (this.hijackIps.isEmpty()) return false;

            for (int i = 0; i < ips.size(); i++) {
                InetAddress ip = ips.get(i);
                if (this.hijackIps.contains(ip.getHostAddress())) {
                    return true;
                }
            }

            return false;
        }
    }


    public final boolean isHttpsRequestEnabled() {
        return this.httpsRequestEnabled;
    }

    /**
     * Exact names are checked first. Otherwise each pattern is tried with find, so a match may
     * start anywhere in the name but must reach its end. A name matched by a pattern is added to
     * the exact list, so later calls for it skip the regexes.
     */
    public final boolean isQuickAppDomain(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        } else {
            ArrayList<String> ql = this.quickAppIpList;
            if (ql != null && !ql.isEmpty() && ql.contains(name)) {
                return true;
            } else {
                ArrayList<Pattern> ps = this.quickAppPatterns;
                if (ps != null && !ps.isEmpty()) {
                    Iterator<Pattern> pit = ps.iterator();

                    while (pit.hasNext()) {
                        Pattern pattern = pit.next();
                        boolean isMatch = false;
                        if (pattern != null && !TextUtils.isEmpty(name)) {
                            try {
                                isMatch = pattern.matcher(name).find();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        if (isMatch) {
                            ql.add(name);
                            return true;
                        }
                    }
                }

                return false;
            }
        }
    }

    public final boolean isPopAcceleration() {
        return this.popAcceleration;
    }

    public final int getRetryMaxNum() {
        return this.retryMaxNum;
    }

    /**
     * null becomes ""; other values are converted with String.valueOf and URL-encoded as UTF-8,
     * falling back to the raw text if the charset is unsupported.
     */
    private static String urlEncode(Object obj) {
        if (obj == null) {
            return "";
        }
        String str = String.valueOf(obj);
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }


}
