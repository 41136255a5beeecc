/*
 * Resolves a host name for a request to a list of InetAddress. It chooses among IP-direct
 * addresses from configuration, an in-memory host cache, the system resolver and an HTTP DNS
 * resolver. Each path records its outcome on the request's CaptureEventListener (DNS type code,
 * status, result IPs) and through DnsReportHelper. When the configured cache time is positive, a
 * fresh lookup stores its first address in HostCacheManager under the current network type.
 * Failures reach the caller as the original exception, including the checked UnknownHostException,
 * because they are rethrown through sneakyThrow.
 */
package app.dns;

import android.text.TextUtils;

import app.capture.CaptureEventListener;
import app.capture.DnsReportHelper;
import app.dalrelor.IpDirectStrategyManager;
import fenlalin.FenlaLinReportHelper;
import network3.NetInfoHelper;

import okhttp3.Dns;
import com.vivo.network.okhttp3.e_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class HostResolver {

    /**
     * Returns the resolved addresses or throws. The IP-direct branch returns before the cache is
     * consulted, and a usable cache hit skips both local and HTTP DNS. On a miss, the resolver is
     * chosen as follows: getHttpDnsEnabled 0, quick-app domains and requests whose p() is false
     * all use local DNS, and otherwise the mode value 1 or 2 picks the strategy further down.
     */
    public final List resolve(e_2 request, String host) {
        try {
            List addresses = null;
            CaptureEventListener listener = request.L();

            //当app有ip直连的需求时，sdk会从配置的ip中随机取一条用于ip直连
            if (request.R()) {
                listener.setDnsType(7);
                ArrayList<String> ips = IpDirectStrategyManager.getInstance().getIps(host);
                if (ips == null || ips.isEmpty()) {
                    addresses = null;
                } else {
                    addresses = new ArrayList<InetAddress>();
                    Random random = new Random();
                    // Example: with three configured IPs, nextInt(3) yields 0, 1 or 2, so each IP
                    // is equally likely.
                    String ip = ips.get(random.nextInt(ips.size()));
                    try {
                        if (HttpDnsConfig2.getInstance().isPopAcceleration()) {
                            String popIp = HttpDnsConfig2.getInstance().getPopIp();
                            if (!TextUtils.isEmpty(popIp)) {
                                InetAddress[] popAddresses = InetAddress.getAllByName(popIp);
                                addresses.addAll(Arrays.asList(popAddresses));
                            }
                        }
                        InetAddress[] ipAddresses = InetAddress.getAllByName(ip);
                        addresses.addAll(Arrays.asList(ipAddresses));
                    } catch (NullPointerException e) {
                        UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + host + "because of the direct IP or pop IP.");
                        unknownHostException.initCause(e);
                        throw unknownHostException;
                    }

                }
                // Covers both a host with no configured IPs and lookups that added nothing. In
                // either case the request fails instead of falling through to other resolvers.
                if (addresses == null || addresses.isEmpty()) {
                    throw new UnknownHostException("ip direct guaranteed: no corresponding address in the online configuration for " + host);
                } else {
                    listener.dnsPhase("ip direct guaranteed");
                    listener.dnsStatus(true);
                    listener.dnsHost(host);
                    listener.dnsErrorInfo("");
                    listener.formalDomain(!request.U());
                    if (!addresses.isEmpty()) {
                        // 去掉地址字符串中的host前缀
                        String resultIps = addresses.toString().replace(host + "/", "");
                        if (resultIps != null) {
                            listener.dnsResultIp(resultIps);
                        }
                    }
                    listener.captureDnsInfo();
                    listener.resetDnsInfo();
                }
                return addresses;
            }

            // dns缓存有效期大于0时先查询内存缓存
            if (HttpDnsConfig2.getInstance().getDnsCacheTime() > 0) {

                // The same startTime is used for every cache report below, so each report measures
                // from the start of the cache lookup.
                Long startTime = System.currentTimeMillis();

                Long cacheQueryTime;
                String Reason;
                String ErrorCode;

                // 获得当前网络状态
                int currentNetworkType = NetInfoHelper.getInstance().getNetworkType();
                // 先在内存中查询
                HostRecord hostRecord2 = HostCacheManager.getInstance().getHost(currentNetworkType, host);
                // getTimeStamp is treated as an expiry, matching the "now plus cache time" value
                // passed when records are built, so the entry is used only while the current time
                // is before it. Example: expiry 61000 checked at 60000 gives -1000, a hit; checked
                // at 61000 the difference is 0, a miss.
                if (hostRecord2 != null && System.currentTimeMillis() - hostRecord2.getTimeStamp() < 0) {
                    try {
                        String[] hostAddressesStrings = hostRecord2.getResolveIps();
                        ArrayList<InetAddress> hostAddresses = new ArrayList<>();
                        for (String item : hostAddressesStrings) {
                            // Empty IP strings are skipped. If every entry is empty, the cache
                            // yields an empty list and resolution falls through to a fresh lookup.
                            if (!TextUtils.isEmpty(item)) {
                                hostAddresses.add(InetAddress.getByName(item));
                            }
                        }
                        addresses = hostAddresses;
                        cacheQueryTime = System.currentTimeMillis();
                        ErrorCode = "cache";
                        Reason = "";
                        DnsReportHelper.reportDns(request, listener, startTime, cacheQueryTime, ErrorCode, true, host, hostAddresses, Reason);
                    } catch (UnknownHostException e) {
                        Reason = e.toString();
                        FenlaLinReportHelper.logInfo("CustomDns", Reason);

                        Long endTime = System.currentTimeMillis();
                        DnsReportHelper.reportDns(request, listener, startTime, endTime, "cache", false, host, null, Reason);
                    }
                } else {
                    // Both kinds of miss are reported as failed cache lookups, and the reason
                    // tells an absent entry from an expired one.
                    if (hostRecord2 == null) {
                        cacheQueryTime = System.currentTimeMillis();
                        ErrorCode = "cache";
                        Reason = "cache null";
                        DnsReportHelper.reportDns(request, listener, startTime, cacheQueryTime, ErrorCode, false, host, null, Reason);
                    } else {
                        cacheQueryTime = System.currentTimeMillis();
                        ErrorCode = "cache";
                        Reason = "cache unAvailable";
                        DnsReportHelper.reportDns(request, listener, startTime, cacheQueryTime, ErrorCode, false, host, null, Reason);
                        // 缓存已过期，移除
                        HostCacheManager.getInstance().removeHost(hostRecord2.getNetworkType(), hostRecord2.getHost());
                    }
                }
            }

            // Type -1 marks an answer served from the in-memory cache.
            if (addresses != null && !addresses.isEmpty()) {
                listener.setDnsType(-1);
                listener.isDnsFromCache(true);
            } else {
                listener.isDnsFromCache(false);

                // httpdns开关关闭，走localdns
                if (HttpDnsConfig2.getInstance().getHttpDnsEnabled() == 0) {
                    listener.setDnsType(0);
                    addresses = resolveWithLocalDns(host, request, listener);
                } else if (HttpDnsConfig2.getInstance().isQuickAppDomain(host)) {
                    listener.setDnsType(4);
                    addresses = resolveWithLocalDns(host, request, listener);
                } else if (!request.p()) {
                    listener.setDnsType(5);
                    addresses = resolveWithLocalDns(host, request, listener);
                } else {
                    int httpDnsEnabled = HttpDnsConfig2.getInstance().getHttpDnsEnabled();
                    switch (httpDnsEnabled) {
                        // Mode 1: if q() is true, only HTTP DNS is tried. Otherwise local DNS goes
                        // first, and HTTP DNS is the fallback whenever the local lookup throws
                        // UnknownHostException, including when the local answer is flagged as
                        // hijacked.
                        case 1:
                            if (request.q()) {
                                try {
                                    listener.setDnsType(1);
                                    addresses = resolveWithHttpDns(host, request, listener);
                                } catch (IOException e) {
                                    throw new UnknownHostException("returned no addresses for " + host);
                                }
                            } else {
                                try {
                                    listener.setDnsType(0);
                                    addresses = resolveWithLocalDns(host, request, listener);
                                } catch (UnknownHostException e) {
                                    try {
                                        listener.setDnsType(1);
                                        addresses = resolveWithHttpDns(host, request, listener);
                                    } catch (IOException e2) {
                                        throw new UnknownHostException("returned no addresses for " + host);
                                    }
                                }
                            }
                            break;
                        // Mode 2: if C() is true, only local DNS is used (type 2). Otherwise HTTP
                        // DNS is tried first (type 3) with local DNS as the fallback, and a
                        // failure of that fallback propagates unwrapped.
                        case 2:
                            if (request.C()) {
                                try {
                                    listener.setDnsType(2);
                                    addresses = resolveWithLocalDns(host, request, listener);
                                } catch (IOException e3) {
                                    throw new UnknownHostException("returned no addresses for " + host);
                                }
                            } else {
                                try {
                                    listener.setDnsType(3);
                                    addresses = resolveWithHttpDns(host, request, listener);
                                } catch (IOException e) {
                                    listener.setDnsType(2);
                                    addresses = resolveWithLocalDns(host, request, listener);
                                }
                            }
                            break;
                        // Any other mode value uses local DNS.
                        default:
                            listener.setDnsType(0);
                            addresses = resolveWithLocalDns(host, request, listener);
                            break;
                    }
                }

                // Each resolver either returns a non-empty list or throws, so addresses is
                // non-null here. Only the first address is cached, so a later cache hit returns
                // one IP even when the lookup found several.
                if (!addresses.isEmpty() && HttpDnsConfig2.getInstance().getDnsCacheTime() > 0) {
                    if (addresses.size() > 0) {
                        String[] ips = {((InetAddress) addresses.get(0)).getHostAddress()};
                        int networkType = NetInfoHelper.getInstance().getNetworkType();
                        long currentTime = System.currentTimeMillis();
                        long validTime = HttpDnsConfig2.getInstance().getDnsCacheTime() + currentTime;
                        HostRecord hostRecord = new HostRecord(host, ips, networkType, validTime);
                        HostCacheManager.getInstance().putHost(hostRecord);
                    }
                }
            }
            return addresses;
        } catch (Throwable thrown) {
            // Checked exceptions such as UnknownHostException escape unchanged, even though
            // resolve declares none.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original throwable is rethrown as is.
        // The return type only lets the caller write throw.
        throw (T) thrown;
    }

    /**
     * Looks up the host through HttpDnsResolver and reports the outcome through a fresh
     * DnsReportHelper. It throws UnknownHostException when the lookup throws or returns null or an
     * empty list, so a returned list always has at least one address.
     */
    private static ArrayList resolveWithHttpDns(String host, e_2 request, CaptureEventListener listener) throws UnknownHostException {
        Long startTime = System.currentTimeMillis();
        DnsReportHelper reportHelper = new DnsReportHelper();
        String Reason;
        ArrayList hostAddresses;

        try {
            hostAddresses = HttpDnsResolver.resolve(host, reportHelper);
        } catch (UnknownHostException e) {
            Reason = e.toString();
            reportHelper.reportHttpDns(request, listener, startTime, System.currentTimeMillis(), false, host, null, Reason);
            throw e;
        }
        if (hostAddresses == null || hostAddresses.isEmpty()) {
            Long endTime = System.currentTimeMillis();
            reportHelper.reportHttpDns(request, listener, startTime, endTime, false, host, null, "addresses is empty");
            throw new UnknownHostException("http dns returned no addresses for " + host);
        }

        Reason = "";
        reportHelper.reportHttpDns(request, listener, startTime, System.currentTimeMillis(), true, host, hostAddresses, Reason);
        return hostAddresses;
    }

    /**
     * Looks up the host with the system resolver and reports every outcome as a "local" lookup. A
     * non-empty answer that the configuration flags as hijacked is reported with its addresses and
     * then rejected. Null or empty answers are also rejected with UnknownHostException, so a
     * returned list always has at least one address.
     */
    private static List resolveWithLocalDns(String host, e_2 request, CaptureEventListener listener) throws UnknownHostException {
        Long startTime = System.currentTimeMillis();

        List addresses;
        Long endTime;
        String dnsType;
        String reason;
        try {
            addresses = Dns.SYSTEM.lookup(host);
        } catch (UnknownHostException e) {
            endTime = System.currentTimeMillis();
            dnsType = "local";
            reason = e.toString();
            DnsReportHelper.reportDns(request, listener, startTime, endTime, dnsType, false, host, null, reason);
            throw e;
        }

        if (addresses != null && !addresses.isEmpty()) {
            boolean hijackIp = HttpDnsConfig2.getInstance().isHijackIp(addresses);
            if (hijackIp) {
                endTime = System.currentTimeMillis();
                dnsType = "local";
                reason = "local dns has been hijacked";
                DnsReportHelper.reportDns(request, listener, startTime, endTime, dnsType, false, host, addresses, reason);
                throw new UnknownHostException(host + " local dns has been hijacked.");
            }

            endTime = System.currentTimeMillis();
            dnsType = "local";
            reason = "";
            DnsReportHelper.reportDns(request, listener, startTime, endTime, dnsType, true, host, addresses, reason);
            return addresses;
        }
        endTime = System.currentTimeMillis();
        dnsType = "local";
        reason = "address empty";
        DnsReportHelper.reportDns(request, listener, startTime, endTime, dnsType, false, host, null, reason);
        throw new UnknownHostException("local dns returned no addresses for " + host);
    }
}
