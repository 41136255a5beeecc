/*
 * Turns a host name into InetAddress objects through HTTP DNS. It reads the config from
 * HttpDnsConfig2 and, when the provider version is 1, delegates the lookup to
 * net.weltenex.HttpDnsResolver. Each returned address string is then converted to an InetAddress.
 */
package app.dns;

import android.text.TextUtils;

import app.capture.DnsReportHelper;

import util.AliasUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public final class HttpDnsResolver {

    public static ArrayList resolve(String host, DnsReportHelper r) throws UnknownHostException {
        HttpDnsConfig config = HttpDnsConfig2.getInstance().getConfig();
        if (config == null) {
            throw new UnknownHostException(AliasUtils.concat("config is null ", host));
        } else {
            ArrayList<InetAddress> httpDns = new ArrayList<InetAddress>();
            // Any provider other than 1 returns null rather than a list, so callers must handle
            // null as well as the exceptions.
            if (config.version != 1) {
                return null;
            } else {
                String[] ips = (new net.weltenex.HttpDnsResolver()).resolve(host, r);
                InetAddress result = null;
                if (ips == null) {
                    throw new UnknownHostException(AliasUtils.concat("httpDns unable to resolve host ", host));
                } else {
                    // Empty strings are skipped. One string that InetAddress.getByName rejects
                    // fails the whole lookup with UnknownHostException, discarding the addresses
                    // already converted.
                    for (int i = 0; i < ips.length; ++i) {
                        try {
                            if (!TextUtils.isEmpty(ips[i])) {
                                result = InetAddress.getByName(ips[i]);
                                httpDns.add(result);
                            }
                        } catch (UnknownHostException e) {
                            throw new UnknownHostException(AliasUtils.concat("httpDns unable to reslove host ", host));
                        }
                    }

                    return httpDns;
                }
            }
        }
    }
}
