/*
 * Collects per-call network timings and metadata by forwarding values into a shared
 * CaptureData.CaptureDataBuilder, which is supplied through setCaptureDataManagerBuilder. A few
 * values come from OkHttp EventListener callbacks: callStart, dnsStart/dnsEnd and
 * secureConnectStart/secureConnectEnd. Most come from public hook methods that network code calls
 * directly with a value it has already computed. Most hooks do nothing until setEnabled(true). A
 * value lands on the builder itself, on its current request info, on that request's route info, or
 * in the request's DNS info JSON. Staging calls such as captureDnsInfo and captureRequestInfo pass
 * the filled records on to the builder's own methods. CaptureInterceptor later reads the builder
 * through getCaptureDataManagerBuilder.
 */
package app.capture;

import android.content.Context;

import okhttp3.Protocol;

import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;

import fenlalin.FenlaLinReportHelper;

import okhttp3.internal.http2.Http2ExchangeCodec;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Start and end timestamps are kept in fields between two hook calls, so each end hook reports the
 * difference from the most recent matching start hook.
 */
public class CaptureEventListener
        extends okhttp3.EventListener {
    /**
     * Destination of every captured value, and null until setCaptureDataManagerBuilder runs.
     * callStart, dnsEnd, secureConnectEnd, resetDnsInfo and resetRequestInfo use it without
     * checking enabled, so it must be set before the call starts.
     */
    private CaptureData.CaptureDataBuilder captureDataManagerBuilder;

    /**
     * Defaults to false, so every gated hook is skipped until setEnabled(true) is called.
     */
    private boolean enabled;
    /**
     * Created empty in the constructor; getTriedRoutes hands out this same list instance to every
     * caller.
     */
    private ArrayList triedRoutes;
    /**
     * Set by dnsStart and dnsEnd; their difference becomes the route's DNS resolve time.
     */
    private long dnsStartTime;
    private long dnsEndTime;
    /**
     * Written by the manual tcpConnectStart/tcpConnectEnd hooks, not by OkHttp's
     * connectStart/connectEnd, which are empty here.
     */
    private long tcpConnectStartTime;
    private long tcpConnectEndTime;
    /**
     * Written by OkHttp's secureConnectStart/secureConnectEnd callbacks; the end callback stores
     * the difference as the SSL connect time.
     */
    private long secureConnectStartTime;
    private long secureConnectEndTime;
    /**
     * External code sets and reads these through setCurrentUseConnection/getCurrentConnection and
     * the codec pair; nothing else in this class reads them.
     */
    private RealConnection currentConnection = null;
    private Http2ExchangeCodec currentHttp2Codec = null;
    /**
     * Holds -2 until setDnsType runs; getDnsType returns this local copy even while capture is
     * disabled.
     */
    private int dnsType = -2;

    /**
     * Call-level exception text goes on the builder itself, whereas requestExceptionInfo writes it
     * on the current request info.
     */
    public final void exceptionInfo(String exceptionInfo) {
        if (enabled) {
            captureDataManagerBuilder.setExceptionInfo(exceptionInfo);
        }
    }

    /**
     * tcpConnectStart must have run first; for example, a start at 5000 ms and an end at 5042 ms
     * records 42 ms of TCP connect time.
     */
    public final void tcpConnectEnd() {
        if (enabled) {
            tcpConnectEndTime = System.currentTimeMillis();
            captureDataManagerBuilder.getRequestInfo().setTcpConnectTime(tcpConnectEndTime - tcpConnectStartTime);
        }
    }

    /**
     * Every DNS field hook writes into the same CaptureDnsInfo JSON. A later write with the
     * same key replaces the earlier value. A JSONException is logged and swallowed, so capture
     * never interrupts the call.
     */
    public final void dnsHost(String dnsHost) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            if (dnsHost != null) {
                try {
                    dnsInfo.data.put("dns_host", dnsHost);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
                }
            }
        }
    }

    /**
     * Unlike the string-valued DNS hooks, this one has no null or range check, so every value,
     * including 0 or a negative one, is written under dns_cost.
     */
    public final void dnsCost(long dnsCost) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            try {
                dnsInfo.data.put("dns_cost", dnsCost);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
            }
        }
    }

    /**
     * Empty strings are skipped as well as null, so an earlier non-empty dns_result_ip survives an
     * empty update.
     */
    public final void dnsResultIp(String dnsResultIp) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            if (dnsResultIp != null && dnsResultIp.length() > 0) {
                try {
                    dnsInfo.data.put("dns_result_ip", dnsResultIp);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
                }
            }
        }
    }

    public final void dnsStatus(boolean success) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            try {
                dnsInfo.data.put("dns_status", success);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
            }
        }
    }

    public final void tcpConnectStart() {
        if (enabled) {
            tcpConnectStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void callEnd(okhttp3.Call vivoCall) {

    }

    /**
     * Runs whether or not capture is enabled. For example, a handshake started at 1200 ms and
     * ended at 1290 ms stores 90 ms as the SSL connect time.
     */
    @Override
    public final void secureConnectEnd(okhttp3.Call call, okhttp3.Handshake handshake) {

        secureConnectEndTime = System.currentTimeMillis();
        captureDataManagerBuilder.getRequestInfo().setSslConnectTime(secureConnectEndTime - secureConnectStartTime);

    }

    @Override
    public final void secureConnectStart(okhttp3.Call call) {
        secureConnectStartTime = System.currentTimeMillis();
    }

    /**
     * DNS staging runs through three delegates: captureDnsInfo calls putDnsInfo, this method calls
     * addDnsInfo, and resetDnsInfo calls resetDnsInfo without checking enabled.
     */
    public final void addAllCaptureDnsInfo() {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().addDnsInfo();
        }
    }

    /**
     * Passes the context to the builder's fillRequestBaseInfo; clientNetworkInfo, in contrast,
     * calls fillNetworkInfo without any argument.
     */
    public final void deviceInfo(Context context) {
        if (enabled) {
            captureDataManagerBuilder.fillRequestBaseInfo(context);
        }
    }

    @Override
    public final void callFailed(okhttp3.Call vivoCall, IOException ioe) {

    }

    @Override
    public final void requestBodyEnd(okhttp3.Call vivoCall, long byteCount) {

    }

    public final void protocolName(String protocolName) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setProtocolName(protocolName);
        }
    }

    public final void resetDnsInfo() {
        captureDataManagerBuilder.getRequestInfo().resetDnsInfo();
    }

    public final void connectionIdleTime(long contentLength) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setConnectionIdleTime(contentLength);
        }
    }

    public final void serverIp(String serverIp) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setServerIp(serverIp);
        }
    }

    /**
     * CaptureSource and ReportManager2 call this with the current clock reading when a body
     * finishes, or when there is no body to read.
     */
    public final void readResponseBodyCompleteTimeStamp(long readResponseBodyCompleteTimeStamp) {
        if (enabled) {
            captureDataManagerBuilder.setReadCompleteTimeStamp(readResponseBodyCompleteTimeStamp);
        }
    }

    /**
     * http_dns_status_code is written for any int, whereas httpDnsResponseCode below drops
     * negative values.
     */
    public final void httpDnsStatusCode(int httpDnsStatusCode) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            try {
                dnsInfo.data.put("http_dns_status_code", httpDnsStatusCode);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
            }
        }
    }

    @Override
    public final void requestHeadersEnd(okhttp3.Call vivoCall, okhttp3.Request request) {

    }

    /**
     * Stored in the DNS JSON under the key main_domain.
     */
    public final void formalDomain(boolean isFormalDomain) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            try {
                dnsInfo.data.put("main_domain", isFormalDomain);
            } catch (JSONException e) {
                FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
            }
        }
    }

    public final void clientNetworkInfo(Context context) {
        if (enabled) {
            captureDataManagerBuilder.fillNetworkInfo();
        }
    }

    @Override
    public final void responseHeadersEnd(okhttp3.Call vivoCall,
                                         okhttp3.Response response) {

    }

    public final void responseCode(int responseCode) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setHttpResponseCode(responseCode);
        }
    }

    public final void proxyType(String proxyType) {
        if (enabled) {
            captureDataManagerBuilder.setProxyType(proxyType);
        }
    }

    @Override
    public final void requestBodyStart(okhttp3.Call vivoCall) {

    }

    /**
     * Stamps the request start time whether or not capture is enabled. It is the only OkHttp
     * callback here that writes to the builder itself rather than to its request info.
     */
    @Override
    public final void callStart(okhttp3.Call vivoCall) {
        captureDataManagerBuilder.setRequestStartTime(System.currentTimeMillis());
    }

    @Override
    public final void connectStart(okhttp3.Call vivoCall,
                                   InetSocketAddress address, Proxy proxy) {
    }

    public final void dnsPhase(String dnsPhase) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            if (dnsPhase != null) {
                try {
                    dnsInfo.data.put("dns_phase", dnsPhase);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
                }
            }
        }
    }

    /**
     * Request-level staging mirrors the DNS staging: this method calls addRequestInfo,
     * addAllCaptureRequestsInfo calls putRequestsInfo, and resetRequestInfo runs without the
     * enabled check.
     */
    public final void captureRequestInfo() {
        if (enabled) {
            captureDataManagerBuilder.addRequestInfo();
        }
    }

    @Override
    public final void connectEnd(okhttp3.Call vivoCall,
                                 InetSocketAddress address,
                                 Proxy proxy, Protocol protocol) {

    }

    public final void setConnectPredictionInfo(String predictionInfo) {
        if (enabled) {
            captureDataManagerBuilder.setConnectPredictionInfo(predictionInfo);
        }
    }

    @Override
    public final void connectionAcquired(okhttp3.Call vivoCall,
                                         okhttp3.Connection connection) {

    }

    public final void dnsErrorInfo(String dnsErrorInfo) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            if (dnsErrorInfo != null) {
                try {
                    dnsInfo.data.put("error_info", dnsErrorInfo);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
                }
            }
        }
    }

    @Override
    public final void connectFailed(okhttp3.Call vivoCall,
                                    InetSocketAddress address,
                                    Proxy proxy, Protocol protocol, IOException ioe) {

    }

    @Override
    public final void responseBodyEnd(okhttp3.Call vivoCall, long byteCount) {

    }

    public final void cancelFlag(boolean cancelFlag) {
        if (enabled) {
            captureDataManagerBuilder.setCancelFlag(cancelFlag);
        }
    }

    @Override
    public final void responseHeadersStart(okhttp3.Call vivoCall) {

    }

    public final void isUseCronet(boolean isUseCronet) {
        if (enabled) {
            captureDataManagerBuilder.setUseCronet(isUseCronet);
        }
    }

    @Override
    public final void connectionReleased(okhttp3.Call vivoCall,
                                         okhttp3.Connection connection) {

    }

    public final void rangeRequestHeader(String rangeRequestHeader) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setRangeRequestHeader(rangeRequestHeader);
        }
    }

    public final void sendRequestToReceiveResponseHeaderTime(
            long sendRequestToReceiveResponseHeaderTime) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setReceiveResponseTime(sendRequestToReceiveResponseHeaderTime);
        }
    }

    @Override
    public final void responseBodyStart(okhttp3.Call vivoCall) {

    }

    public final void httpDnsProvider(int httpDnsProvider) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setHttpDnsProvider(httpDnsProvider);
        }
    }

    public final void optimalRoutingModelFlag(String optimalRoutingModelFlag) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setOptimalRoutingModelFlag(optimalRoutingModelFlag);
        }
    }

    /**
     * The server IP list, port and domain go to the current request's route info, next to the DNS
     * resolve time set by dnsEnd.
     */
    public final void serverIpAddressList(String[] serverIpAddressList) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().getRouteInfo().setServerIpAddressList(
                    serverIpAddressList);
        }
    }

    public final void port(int port) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().getRouteInfo().setPort(port);
        }
    }

    public final void requestConsumeTime(long requestConsumeTime) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setRequestConsumeTime(requestConsumeTime);
        }
    }

    public final void httpDnsServerIp(String httpDnsServerIp) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            if (httpDnsServerIp != null) {
                try {
                    dnsInfo.data.put("http_dns_server_ip", httpDnsServerIp);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
                }
            }
        }
    }

    public final void httpDnsScheme(String httpDnsScheme) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            if (httpDnsScheme != null) {
                try {
                    dnsInfo.data.put("http_dns_scheme", httpDnsScheme);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
                }
            }
        }
    }

    /**
     * Negative codes are dropped, so a value such as -1 leaves any earlier http_dns_response_code
     * in place.
     */
    public final void httpDnsResponseCode(int httpDnsResponseCode) {
        if (enabled) {
            CaptureDnsInfo dnsInfo = captureDataManagerBuilder.getRequestInfo().getDnsInfo();
            if (httpDnsResponseCode >= 0) {
                try {
                    dnsInfo.data.put("http_dns_response_code", httpDnsResponseCode);
                } catch (JSONException e) {
                    FenlaLinReportHelper.logError("CaptureDnsInfoManager", e.toString());
                }
            }
        }
    }

    public final void connectionCreateTime(long connectionCreateTime) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setConnectionCreateTime(connectionCreateTime);
        }
    }

    public final void domain(String domain) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().getRouteInfo().setDomain(domain);
        }
    }

    /**
     * ReportManager2.appendConnectionInfo attaches HTTP/2 counters only to request entries whose
     * connection_id equals the connection's hashCode.
     */
    public final void connectionId(int connectionId) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setConnectionId(connectionId);
        }
    }

    public final void requestExceptionInfo(String exceptionInfo) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setExceptionInfo(exceptionInfo);
        }
    }

    public final void requestUrl(String requestUrl) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setRequestUrl(requestUrl);
        }
    }

    @Override
    public final void dnsStart(okhttp3.Call vivoCall, String domain) {
        dnsStartTime = System.currentTimeMillis();
    }

    public final void isDnsFromCache(boolean isDnsFromCache) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setDnsFromCache(isDnsFromCache);
        }
    }

    @Override
    public final void requestHeadersStart(okhttp3.Call vivoCall) {

    }

    /**
     * Ungated, like dnsStart. For example, dnsStart at 1000 ms and dnsEnd at 1035 ms store 35 ms
     * as the route's DNS resolve time. If lookups overlap, the latest dnsStart sets the start.
     */
    @Override
    public final void dnsEnd(okhttp3.Call vivoCall, String domain, List<InetAddress> inetAddressList) {
        dnsEndTime = System.currentTimeMillis();
        captureDataManagerBuilder.getRequestInfo().getRouteInfo().setDnsResolveTime(dnsEndTime - dnsStartTime);
    }

    public final void contentLength(long contentLength) {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setContentLength(contentLength);
        }
    }

    public final void addAllCaptureRequestsInfo() {
        if (enabled) {
            captureDataManagerBuilder.putRequestsInfo();
        }
    }

    /**
     * Read by CaptureInterceptor, which builds a CaptureData from this builder once the chain
     * returns a response.
     */
    public final CaptureData.CaptureDataBuilder getCaptureDataManagerBuilder() {
        return captureDataManagerBuilder;
    }

    public final void resetRequestInfo() {
        captureDataManagerBuilder.resetRequestInfo();
    }

    public final void decompressionAlgorithm(String decompressionAlgorithm) {
        if (enabled) {
            captureDataManagerBuilder.setDecompressionAlgorithm(decompressionAlgorithm);
        }
    }

    public final void dnsStrategy(int dnsStrategy) {
        if (enabled) {
            captureDataManagerBuilder.setDnsStrategy(dnsStrategy);
        }
    }

    public final void captureDnsInfo() {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().putDnsInfo();
        }
    }

    public final void captureNetworkRouteInfo() {
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().putRouteInfo();
        }
    }

    public final void setCaptureDataManagerBuilder(CaptureData.CaptureDataBuilder builder) {
        captureDataManagerBuilder = builder;
    }

    public final void setCurrentUseConnection(RealConnection connection) {
        currentConnection = connection;
    }

    public final RealConnection getCurrentConnection() {
        return currentConnection;
    }

    public final void setCurrentUseHttp2Codec(Http2ExchangeCodec codec) {
        currentHttp2Codec = codec;
    }

    public final Http2ExchangeCodec getCurrentHttp2Codec() {
        return currentHttp2Codec;
    }

    public final List<Route> getTriedRoutes() {
        return triedRoutes;
    }

    /**
     * The local copy is updated even when capture is disabled, but the request info receives the
     * type only while enabled.
     */
    public final void setDnsType(int type) {
        dnsType = type;
        if (enabled) {
            captureDataManagerBuilder.getRequestInfo().setDnsType(dnsType);
        }
    }

    public final int getDnsType() {
        return dnsType;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Only gates later hook calls; values already written to the builder stay where they are.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    static {
        new CaptureEventListener() {

        };
    }

    public CaptureEventListener() {
        triedRoutes = new ArrayList();
    }

    /**
     * Returns a new DefaultCaptureHandle on each call; the CaptureHandle interface declares no
     * methods.
     */
    public static CaptureHandle createHandle() {
        return new DefaultCaptureHandle();
    }

    public interface CaptureHandle {

    }
}
