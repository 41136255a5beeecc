/*
 * Collects one OkHttp call's URL parts, method, request size, phase durations, trace ids, status,
 * first-byte time and download speed into a NetRecord, and sends it to Reporter once when the call
 * ends or fails. The factory makes a new listener per call, so the start-time fields and the
 * record belong to that call alone. The dns, connect, secure-connect and response-body start
 * callbacks stamp the clock, and their end callbacks subtract that stamp. Reporting happens only
 * if the "net" task is started and not paused at that moment.
 */
package com.vivo.warnsdk.task.net.netsdk;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.vivo.warnsdk.report.Reporter;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.task.TraceTask;
import com.vivo.warnsdk.task.net.NetRecord;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.NetworkUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * 匹配vivo okhttp版本号
 */
public class NetSdkEventListener extends EventListener {

    /**
     * Handed to OkHttp; a fresh instance per call keeps each call's timestamps and record apart.
     */
    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        @Override
        public EventListener create(Call call) {
            LogX.d("NetSdkHttpEventListener", "create");
            return new NetSdkEventListener();
        }
    };

    private NetRecord netInfo;
    private long dnsStartTime;
    private long connectStartTime;
    private long secureStartTime;
    private long responseStartTime;
    /**
     * Set after the first report so that a second end or failure callback on this listener does
     * not send the record again.
     */
    private boolean hasReported;

    public NetSdkEventListener() {
        // Fallback monitor id, used when the "net" task or its config is absent when the listener
        // is built.
        String monitorId = "00000000";
        TraceTask task = TaskManager.getInstance().getTask("net");
        if (task != null && task.getMonitorInfo() != null) {
            monitorId = task.getMonitorInfo().monitorId;
        }
        this.netInfo = new NetRecord(monitorId);
    }

    /**
     * Checked at the end of the call, not at its start, so a task paused mid-call suppresses the
     * report.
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
        // When reporting is off here the record is simply dropped; hasReported stays false.
        if (!hasReported && isReport()) {
            Reporter.report(netInfo);
            hasReported = true;
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        if (!hasReported && isReport()) {
            Reporter.report(netInfo);
            hasReported = true;
        }
    }

    @Override
    public void callStart(Call call) {
        // Stamped first so that firstByteTime, measured from this point, covers DNS, connect and
        // TLS setup.
        netInfo.startTime = System.currentTimeMillis();
        super.callStart(call);
        Request request = call.request();
        if (request != null && request.url() != null && !TextUtils.isEmpty(request.url().toString())) {
            netInfo.path = NetworkUtils.getUrlPath(request.url().toString());
            netInfo.host = NetworkUtils.getUrlHost(request.url().toString());
            netInfo.method = request.method();

            long len = 0;
            RequestBody requestBody = request.body();
            //本次请求 body 为空
            if (requestBody == null) {
                // A request without a body, such as a GET, is sized by the byte length of its URL
                // string in the default charset.
                netInfo.requestSize = request.url().toString().getBytes().length;
                return;
            }

            try {
                // contentLength may return -1 when the length is unknown, or it may throw, which
                // leaves len at 0; either way the URL-length fallback below is used.
                len = requestBody.contentLength();
            } catch (IOException ioException) {
                LogX.e("recordRequest FAILED: ", ioException);
            }

            if (len > 0) {
                netInfo.requestSize = len;
            } else {
                netInfo.requestSize = request.url().toString().getBytes().length;
            }
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // connectStartTime is overwritten on every connectStart, so after a failed route this
        // measures only the attempt that succeeded.
        netInfo.tcpTime = System.currentTimeMillis() - connectStartTime;
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStartTime = System.currentTimeMillis();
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
        // When no DNS lookup happens, for example on a pooled connection, these callbacks do not
        // fire and dnsTime is left unset.
        netInfo.dnsTime = System.currentTimeMillis() - dnsStartTime;
        if (inetAddressList != null && inetAddressList.size() > 0) {
            // The first non-null address with a non-empty text form becomes the record's ip; the
            // rest are ignored.
            for (InetAddress inetAddress : inetAddressList) {
                if (inetAddress != null && !TextUtils.isEmpty(inetAddress.getHostAddress())) {
                    netInfo.ip = inetAddress.getHostAddress();
                    break;
                }
            }
        }
    }

    @Override
    public void dnsStart(Call call, String s) {
        dnsStartTime = System.currentTimeMillis();
        super.dnsStart(call, s);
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
             // The tc_traceId and tc_spanId headers are copied only when present and non-empty, so
             // any ids already in the record are otherwise kept.
             String traceIdFromRequest = request.header("tc_traceId");
            if (!TextUtils.isEmpty(traceIdFromRequest)) {
                netInfo.traceId = traceIdFromRequest;
            }

            String spanIdFromRequest = request.header("tc_spanId");
            if (!TextUtils.isEmpty(spanIdFromRequest)) {
                netInfo.spanId = spanIdFromRequest;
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
        // byteCount is the number of body bytes OkHttp actually read, not the declared
        // Content-Length.
        netInfo.responseSize = byteCount;
        //接收
        long cost = System.currentTimeMillis() - responseStartTime;
        if (cost > 0) {
            // Speed in KB/s, rounded to two decimals: 51200 bytes in 250 ms gives 50 / 0.25 =
            // 200.0. When cost is 0, the division is skipped and downloadSpeed stays unset, but
            // downloadTime is still written as 0.
            float r = (float) byteCount / 1024f / ((float) cost / 1000);
            netInfo.downloadSpeed = Math.round(r * 100) / 100f;
        }
        netInfo.downloadTime = cost;
    }

    @Override
    public void responseBodyStart(Call call) {
        responseStartTime = System.currentTimeMillis();
        super.responseBodyStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // statusCode becomes 0 when OkHttp passes no response.
        netInfo.statusCode = response != null ? response.code() : 0;
    }

    @Override
    public void responseHeadersStart(Call call) {
        // Time to first byte, measured from callStart to the point where response headers begin.
        netInfo.firstByteTime = System.currentTimeMillis() - netInfo.startTime;
        super.responseHeadersStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // Set only for connections that perform a TLS handshake, so plain HTTP calls leave sslTime
        // unset.
        netInfo.sslTime = System.currentTimeMillis() - secureStartTime;
    }

    @Override
    public void secureConnectStart(Call call) {
        secureStartTime = System.currentTimeMillis();
        super.secureConnectStart(call);
    }
}
