/*
 * Records one OkHttp call into a NetRecord and passes it to Reporter once, at callEnd or
 * callFailed, provided the "net" task is then started and not paused. The fields include URL path
 * and host, method, request size, foreground or background state, DNS/TCP/TLS durations, trace
 * ids, status, first-byte time and download speed. The factory builds one instance per call, so
 * the m*Time stamps and mNetInfo are never shared between calls. OkHttp fixes the order: callStart
 * first, then the connection, header and body phases. Each start callback stores the clock, and
 * the matching end callback subtracts it.
 */
package com.vivo.warnsdk.task.net.okhttp;

import android.text.TextUtils;

import com.vivo.warnsdk.report.Reporter;
import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.task.TraceTask;
import com.vivo.warnsdk.task.lifecycle.ForegroundListener;
import com.vivo.warnsdk.task.net.NetRecord;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.NetworkUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpEventListener extends EventListener {

    private static final String TAG = "HttpEventListener";

    /**
     * Gives every call its own listener; sharing one would mix the timestamps of concurrent calls.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            LogX.d(TAG, "create");
            return new HttpEventListener();
        }
    };

    private NetRecord mNetInfo;
    private long mDnsStartTime;
    private long mTcpStartTime;
    private long mSslStartTime;
    private long mResponseTime;
    /**
     * Prevents a second report if both end and failure callbacks reach this listener.
     */
    private boolean mHasReported;

    public HttpEventListener() {
        // Used when the "net" task or its monitor config is missing at creation time.
        String monitorId = "00000000";
        TraceTask task = TaskManager.getInstance().getTask("net");
        if (task != null && task.getMonitorInfo() != null) {
            monitorId = task.getMonitorInfo().monitorId;
        }
        mNetInfo = new NetRecord(monitorId);
    }

    /**
     * True only while the "net" task exists, is started and is not paused; a task paused mid-call
     * drops the record.
     */
    private boolean isReport() {
        TraceTask task = TaskManager.getInstance().getTask("net");
        if (task == null) {
            return false;
        }
        return task.isStarted() && !task.isPaused();
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // When isReport is false the record is discarded and the flag stays false.
        if (!mHasReported && isReport()) {
            Reporter.report(mNetInfo);
            mHasReported = true;
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        if (!mHasReported && isReport()) {
            Reporter.report(mNetInfo);
            mHasReported = true;
        }
    }

    @Override
    public void callStart(Call call) {
        // Taken before anything else, so firstByteTime includes all connection setup.
        mNetInfo.startTime = System.currentTimeMillis();

        super.callStart(call);
        Request request = call.request();
        if (request != null && request.url() != null && !TextUtils.isEmpty(request.url().toString())) {
            mNetInfo.path = NetworkUtils.getUrlPath(request.url().toString());
            mNetInfo.host = NetworkUtils.getUrlHost(request.url().toString());
            mNetInfo.method = request.method();

            ForegroundListener lifecycle = WarnConfigManager.getInstance().getActivityLifecycleListener();
            // If no lifecycle listener is registered with WarnConfigManager, appState is left
            // unset.
            if (lifecycle != null) {
                // 1: foreground, 2: background
                mNetInfo.appState = lifecycle.isForeground() ? 1 : 2;
            }

            long len = 0;
            RequestBody requestBody = request.body();
            //本次请求 body 为空
            if (requestBody == null) {
                // A request with no body is sized by its URL string's byte length instead.
                mNetInfo.requestSize = request.url().toString().getBytes().length;
                return;
            }

            try {
                // An unknown length of -1, or an exception that leaves len at 0, both lead to the
                // URL-length fallback below.
                len = requestBody.contentLength();
            } catch (IOException ioException) {
                LogX.e("recordRequest FAILED: ", ioException);
            }

            if (len > 0) {
                mNetInfo.requestSize = len;
            } else {
                mNetInfo.requestSize = request.url().toString().getBytes().length;
            }
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // mTcpStartTime is restamped on each connect attempt, so only the successful attempt is
        // timed.
        mNetInfo.tcpTime = System.currentTimeMillis() - mTcpStartTime;
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        mTcpStartTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // Not reached when the connection is reused or no lookup is needed; dnsTime then stays
        // unset.
        mNetInfo.dnsTime = System.currentTimeMillis() - mDnsStartTime;
        if (inetAddressList != null && inetAddressList.size() > 0) {
            for (InetAddress inetAddress : inetAddressList) {
                // Stores the first usable resolved address as the ip and stops.
                if (inetAddress != null && !TextUtils.isEmpty(inetAddress.getHostAddress())) {
                    mNetInfo.ip = inetAddress.getHostAddress();
                    break;
                }
            }
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        mDnsStartTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        if (request != null) {
            // Trace and span ids come from the tc_traceId and tc_spanId request headers and are
            // written only if non-empty.
            String traceIdFromRequest = request.header("tc_traceId");
            if (!TextUtils.isEmpty(traceIdFromRequest)) {
                mNetInfo.traceId = traceIdFromRequest;
            }

            String spanIdFromRequest = request.header("tc_spanId");
            if (!TextUtils.isEmpty(spanIdFromRequest)) {
                mNetInfo.spanId = spanIdFromRequest;
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // Counts the body bytes actually read from the stream.
        mNetInfo.responseSize = byteCount;
        //接收
        long cost = System.currentTimeMillis() - mResponseTime;
        if (cost > 0) {
            // KB per second, rounded to two decimals: 1000 bytes in 300 ms gives 0.9765625 / 0.3 ≈
            // 3.2552, then 325.52 rounds to 326 and 326 / 100 = 3.26. A zero cost skips this step
            // to avoid dividing by zero.
            float r = (float) byteCount / 1024f / ((float) cost / 1000);
            mNetInfo.downloadSpeed = Math.round(r * 100) / 100f;
        }
        mNetInfo.downloadTime = cost;
    }

    @Override
    public void responseBodyStart(Call call) {
        mResponseTime = System.currentTimeMillis();
        super.responseBodyStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // A missing response is recorded as status 0.
        mNetInfo.statusCode = response != null ? response.code() : 0;
    }

    @Override
    public void responseHeadersStart(Call call) {
        // Elapsed time from callStart until response headers begin arriving.
        mNetInfo.firstByteTime = System.currentTimeMillis() - mNetInfo.startTime;
        super.responseHeadersStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // Only set when a TLS handshake happens; plain HTTP leaves sslTime untouched.
        mNetInfo.sslTime = System.currentTimeMillis() - mSslStartTime;
    }

    @Override
    public void secureConnectStart(Call call) {
        mSslStartTime = System.currentTimeMillis();
        super.secureConnectStart(call);
    }
}
