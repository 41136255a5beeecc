package com.vivo.httpdns;

import android.content.Context;

/** Host lookups for the app itself, as HttpDnsSDKService does them for libraries. */
public final class HttpDnsService {
    private static volatile ConfigOptions options;

    private HttpDnsService() {
    }

    public static void init(Context context, ConfigOptions configOptions) {
        options = configOptions;
    }

    public static String[] getIpsByHostSync(String host) {
        return HttpDnsSDKService.resolve(host, null);
    }
}
