package com.vivo.httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host lookups for the libraries that ask by package. The maker's HTTP DNS servers are not part of
 * this program, so lookups go through the phone's resolver; a retry after an address failed
 * resolves again and leaves the failed addresses out.
 */
public final class HttpDnsSDKService {
    private static final Map<String, ConfigOptions> OPTIONS = new ConcurrentHashMap<>();

    private HttpDnsSDKService() {
    }

    public static void init(Context context, ConfigOptions options) {
        if (options != null) {
            OPTIONS.put(options.getPackageName() == null ? "" : options.getPackageName(), options);
        }
    }

    /** The addresses of the host; an empty array when it can't be resolved. */
    public static String[] getIpsByHostSync(String packageName, String host) {
        return resolve(host, null);
    }

    public static DnsResult getResultRetrySync(String packageName, String host, String[] failedIps) {
        return new DnsResult(host, resolve(host, failedIps), System.currentTimeMillis());
    }

    static String[] resolve(String host, String[] excluded) {
        if (host == null || host.isEmpty()) {
            return new String[0];
        }
        Set<String> skip = new LinkedHashSet<>();
        if (excluded != null) {
            for (String ip : excluded) {
                skip.add(ip);
            }
        }
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                String ip = address.getHostAddress();
                if (!skip.contains(ip) && !ips.contains(ip)) {
                    ips.add(ip);
                }
            }
        } catch (Exception e) {
            return new String[0];
        }
        return ips.toArray(new String[0]);
    }
}
