/*
 * Retries a failed request through a fixed sequence of fallbacks: alternate DNS modes, a backup
 * domain, then direct IP. Every attempt goes through proceedRequest, which turns an IOException
 * into a null response and stores the exception in lastException. Each later step runs only while
 * the response is still null, and each re-reads listener.getDnsType() and HttpDnsConfig2 settings
 * to decide whether it applies, so at most the first successful attempt is returned. Backup-domain
 * steps throw instead of returning null, which ends the sequence early. When every applicable step
 * fails, the host is evicted from the DNS cache and the last stored exception is thrown.
 */
package net.quameren;

import android.text.TextUtils;

import app.capture.CaptureEventListener;
import app.dns.HostCacheManager;
import app.dns.HttpDnsConfig2;
import app.domain.BackupDomainManager;
import app.dalrelor.IpDirectStrategyManager;
import network3.NetInfoHelper;
import fenlalin.FenlaLinReportHelper;
import net.landevex.RealInterceptorChain;

import com.vivo.network.okhttp3.c0_2;
import com.vivo.network.okhttp3.u_2;
import com.vivo.network.okhttp3.z;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 重试 1次或者更换url 再进行重试
 */
public final class RetryInterceptor implements u_2 {

    /**
     * 请求失败时是否允许重试
     */
    private final boolean retryOnFailure;

    /**
     * Starts as a fresh IOException so a throw always has an exception. Being an instance field,
     * it holds whichever attempt on this interceptor failed most recently.
     */
    private IOException lastException = new IOException();

    public RetryInterceptor(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public c0_2 intercept(a_2 chain) throws IOException {

        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        z request = realChain.request();
        CaptureEventListener listener = realChain.call().eventListener();
        c0_2 response = null;
        // 第一次请求
        response = proceedRequest(realChain, request);
        // With retries disabled, a single failed attempt ends the call: the host is evicted and
        // the stored exception is rethrown.
        if (response == null && !retryOnFailure) {
            FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor", "do not allow retry");
            evictDnsCache(request);
            throw lastException;
        }

        // ip 直连失败 更换 netdns
        if (response == null && listener.getDnsType() == 6) {
            // DNS type 6 leads to one retry after switching the call to net DNS.
            FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor", "need try net dns due to ip direct first has failed");
            realChain.call().switchToNetDns();
            response = proceedRequest(realChain, request);
        }

        // For DNS type -1 the cached address already failed, so both the host cache entry and the
        // call's in-memory DNS cache are cleared before retrying.
        if (response == null && listener.getDnsType() == -1) {
            FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor", "need try net dns due to dns cache has failed");
            evictDnsCache(request);
            // 内存里面的dns已经用过,清除内存.用netdns
            realChain.call().clearDnsCache();
            response = proceedRequest(realChain, request);
        }

        // For DNS types 4 or 5 with alternate domains on, the backup domain is tried.
        // retryWithAlternateUrl throws on failure, so resetRoute runs only after a success.
        if (response == null && HttpDnsConfig2.getInstance().isAlternateDomainEnabled()
                && (listener.getDnsType() == 4 || listener.getDnsType() == 5)) {
            FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor",
                    "had try local dns but failed and can not use http dns, so try alternate domain");
            evictDnsCache(request);
            response = retryWithAlternateUrl(realChain, request);
            realChain.call().resetRoute();
        }

        // This step applies only when HTTP DNS is off (0), the failed attempt used DNS type 0, and
        // alternate domains are enabled.
        if (HttpDnsConfig2.getInstance().getHttpDnsEnabled() == 0 && response == null && listener.getDnsType() == 0
                && HttpDnsConfig2.getInstance().isAlternateDomainEnabled()) {
            FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor", "had try local dns but failed, so try alternate domain");
            evictDnsCache(request);
            response = retryWithAlternateUrl(realChain, request);
            realChain.call().resetRoute();
        }

        // dns 从 httpdns -> local -> 备份域名
        if (HttpDnsConfig2.getInstance().getHttpDnsEnabled() == 2) {
            // 上个请求时 httpdns 成功但是 http 请求失败了，改用 local dns
            if (response == null && listener.getDnsType() == 3) {
                // In mode 2 (HTTP DNS first), a failure after type 3 switches to local DNS before
                // one retry.
                FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor", "http dns success but the response is null, so try local dns");
                evictDnsCache(request);
                realChain.call().useLocalDns(true);
                response = proceedRequest(realChain, request);
            }
            // 说明httpdns+local dns都已经请求异常，尝试备份域名
            if (response == null && listener.getDnsType() == 2 && HttpDnsConfig2.getInstance().isAlternateDomainEnabled()) {
                // Type 2 in mode 2 leads to the backup domain, with local DNS turned off first.
                FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor", "had try local and http dns, but still failed, try back domain");
                evictDnsCache(request);
                realChain.call().useLocalDns(false);
                response = retryWithAlternateUrl(realChain, request);
                realChain.call().resetRoute();
            }
        }

        // dns 从 local-> httpdns -> 备份域名
        if (HttpDnsConfig2.getInstance().getHttpDnsEnabled() == 1) {
            // 上个请求时 local dns 成功但是 http 请求失败了，改用 httpdns
            if (response == null && listener.getDnsType() == 0) {
                // In mode 1 (local DNS first), a failure after type 0 switches to HTTP DNS before
                // one retry.
                FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor", "local dns success but the response is null, so try http dns");
                evictDnsCache(request);
                realChain.call().useHttpDns(true);
                response = proceedRequest(realChain, request);
            }
            // 说明httpdns+local dns都已经请求异常，尝试备份域名
            if (response == null && listener.getDnsType() == 1 && HttpDnsConfig2.getInstance().isAlternateDomainEnabled()) {
                // Type 1 in mode 1 leads to the backup domain, with HTTP DNS turned off first.
                FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor", "had try local and http dns, but still failed, try back domain");
                evictDnsCache(request);
                realChain.call().useHttpDns(false);
                response = retryWithAlternateUrl(realChain, request);
                realChain.call().resetRoute();
            }
        }

        // 尝试直连
        if (response == null && !realChain.call().isIpDirectTried() &&
                HttpDnsConfig2.getInstance().isIpDirectGuaranteed()) {
            // Direct IP is the last step: it runs once per call, only when guaranteed IP direct is
            // enabled and IpDirectStrategyManager has at least one IP for the host.
            String host = request.h().h();
            if (host != null) {
                ArrayList<String> ipList =
                        IpDirectStrategyManager.getInstance().getIps(host);
                if (ipList != null && !ipList.isEmpty()) {
                    FenlaLinReportHelper.logInfo("RetryAndChangeUrlInterceptor", "had try ip guaranteed strategy");
                    evictDnsCache(request);
                    realChain.call().useIpDirect();
                    response = proceedRequest(realChain, request);
                }
            }
        }

        // No step produced a response, so the host is evicted and the most recent failure is
        // rethrown.
        if(response == null) {
            evictDnsCache(request);
            throw lastException;
        }

        return response;
    }

    /**
     * 根据备份域名进行请求
     *
     * @param realChain 拦截器链
     * @param request   请求对象z
     * @return 返回响应结果
     */
    private c0_2 retryWithAlternateUrl(RealInterceptorChain realChain, z request) throws IOException {
        String originUrl = request.h().toString();
        String host = request.h().h();
        String backUpUrl = null;
        String alternateDomain = BackupDomainManager.getInstance().getBackupDomain(host);
        if (!TextUtils.isEmpty(alternateDomain)) {
            backUpUrl = "";
            if (!TextUtils.isEmpty(alternateDomain) && !TextUtils.isEmpty(originUrl) && originUrl.indexOf("//") != -1) {
                String[] urlsHttp = originUrl.split("//", 2);
                backUpUrl = urlsHttp[0] + "//" + alternateDomain;
                if (urlsHttp.length >= 1 && urlsHttp[1].indexOf("/") != -1) {
                    // The -1 limit keeps trailing empty segments, so "a.com/x/" still ends with
                    // "/" after rebuilding.
                    String[] urlsDomain = urlsHttp[1].split("/", -1);
                    if (urlsDomain.length > 1) {
                        for (int i = 1; i < urlsDomain.length; i++) {
                            backUpUrl += "/" + urlsDomain[i];
                        }
                    }
                }
            }
        }

        // No backup domain, or an original URL without "//", leaves this empty, and the stored
        // exception is thrown without another attempt.
        if (TextUtils.isEmpty(backUpUrl)) {
            throw lastException;
        }

        z.a_2 builder = request.g();
        builder.l(backUpUrl);
        request = builder.b();
        c0_2 response = proceedRequest(realChain, request);
        // The host evicted here comes from the rebuilt request, so it is the backup domain's entry
        // that is removed, not the original.
        if (response == null) {
            int netType = NetInfoHelper.getInstance().getNetworkType();
            HostCacheManager.getInstance().removeHost(netType, request.h().h());
            throw lastException;
        }
        return response;
    }

    /**
     * Removes the request's host from the cache kept for the current network type; does nothing if
     * the request, its URL value or its host is null or empty.
     */
    private static void evictDnsCache(z request) {
        if (request != null && request.h() != null && !TextUtils.isEmpty(request.h().h())) {
            int netType = NetInfoHelper.getInstance().getNetworkType();
            // 请求失败移除失败的host
            HostCacheManager.getInstance().removeHost(netType, request.h().h());
        }
    }

    /**
     * Only IOException is caught and recorded; any other exception from the chain propagates out
     * of intercept directly.
     */
    private c0_2 proceedRequest(RealInterceptorChain realChain, z request) {
        c0_2 response = null;
        try {
            response = realChain.proceed(request);
        } catch (IOException e) {
            lastException = e;
        }
        return response;
    }

}
