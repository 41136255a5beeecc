package com.vivo.network.okhttp3;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.capture.CaptureEventListener;
import app.capture.ReportCallback;
import app.domain.BackupDomainManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The fork's call: an okhttp3 call of its client, plus the DNS choices the resolver reads for it
 * and the report callback that gets each response.
 */
public class e_2 {
    final Call call;
    private final ReportCallback reportCallback;
    private final CaptureEventListener eventListener = new CaptureEventListener();

    /** DNS choices: HTTP DNS allowed at all, forced HTTP DNS, forced local DNS, direct IP. */
    private volatile boolean httpDnsAllowed = true;
    private volatile boolean forceHttpDns;
    private volatile boolean forceLocalDns;
    private volatile boolean ipDirect;
    private volatile boolean ipDirectTried;

    private volatile long startTime;

    private final Object pauseLock = new Object();
    private boolean paused;

    public e_2(w_2 client, Request request, ReportCallback reportCallback) {
        this.call = client.client.newCall(request);
        this.reportCallback = reportCallback;
    }

    public Request request() {
        return call.request();
    }

    /** Runs the call on this thread. */
    public Response execute() throws IOException {
        startTime = System.currentTimeMillis();
        return report(call.execute());
    }

    /**
     * Runs the call on this thread when sync is set; otherwise through the client's dispatcher,
     * waiting for its result.
     */
    public Response f(boolean sync) throws IOException {
        if (sync) {
            return execute();
        }
        final Response[] result = new Response[1];
        final IOException[] failure = new IOException[1];
        final Object lock = new Object();
        startTime = System.currentTimeMillis();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                synchronized (lock) {
                    failure[0] = e;
                    lock.notifyAll();
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                synchronized (lock) {
                    result[0] = response;
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            while (result[0] == null && failure[0] == null) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    call.cancel();
                    Thread.currentThread().interrupt();
                    throw new IOException("interrupted", e);
                }
            }
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        return report(result[0]);
    }

    /** Runs the call in the background and hands the response to callback. */
    public void M(Callback callback) {
        j(callback, true);
    }

    /**
     * Runs the call in the background. With report set, the report callback gets the response
     * before callback does.
     */
    public void j(final Callback callback, final boolean report) {
        startTime = System.currentTimeMillis();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(c, report ? report(response) : response);
            }
        });
    }

    private Response report(Response response) {
        if (reportCallback != null) {
            reportCallback.onReportData(response, captureData(response));
        }
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                awaitResumed();
                return super.read(sink, byteCount);
            }
        });
        return response.newBuilder()
                .body(ResponseBody.create(body.contentType(), body.contentLength(), source))
                .build();
    }

    /**
     * The report of one finished call: its id, start and end times, and one requests_info entry
     * for each request made, redirects first.
     */
    private JSONObject captureData(Response response) {
        JSONObject json = new JSONObject();
        try {
            json.put("request_id", UUID.randomUUID().toString());
            json.put("request_start_time", startTime);
            json.put("request_end_time", System.currentTimeMillis());
            json.put("cancel_flag", call.isCanceled());
            json.put("use_cronet", false);
            ArrayDeque<Response> hops = new ArrayDeque<>();
            for (Response hop = response; hop != null; hop = hop.priorResponse()) {
                hops.addFirst(hop);
            }
            JSONArray requestsInfo = new JSONArray();
            for (Response hop : hops) {
                JSONObject info = new JSONObject();
                info.put("request_url", hop.request().url().toString());
                info.put("http_response_code", hop.code());
                info.put("protocol_name", hop.protocol().toString());
                info.put("request_consume_time",
                        hop.receivedResponseAtMillis() - hop.sentRequestAtMillis());
                String range = hop.request().header("Range");
                info.put("range_request_header", range != null ? range : "");
                requestsInfo.put(info);
            }
            json.put("requests_info", requestsInfo);
        } catch (JSONException e) {
            // Only non-finite numbers are refused, and none are put.
        }
        return json;
    }

    /** While paused, reads of the response body wait until the call is resumed or cancelled. */
    public void setPaused(boolean paused) {
        synchronized (pauseLock) {
            this.paused = paused;
            pauseLock.notifyAll();
        }
    }

    private void awaitResumed() throws IOException {
        synchronized (pauseLock) {
            while (paused && !call.isCanceled()) {
                try {
                    pauseLock.wait(100L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("interrupted", e);
                }
            }
        }
    }

    public void cancel() {
        call.cancel();
        setPaused(false);
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public CaptureEventListener eventListener() {
        return eventListener;
    }

    public CaptureEventListener L() {
        return eventListener;
    }

    /** Leaves HTTP DNS for the system's resolver for the rest of this call. */
    public void switchToNetDns() {
        httpDnsAllowed = false;
        forceHttpDns = false;
    }

    public void useHttpDns(boolean use) {
        forceHttpDns = use;
        if (use) {
            forceLocalDns = false;
        }
    }

    public void useLocalDns(boolean use) {
        forceLocalDns = use;
        if (use) {
            forceHttpDns = false;
        }
    }

    /** Connects to one of the hosts' configured IPs directly. */
    public void useIpDirect() {
        ipDirect = true;
        ipDirectTried = true;
    }

    public boolean isIpDirectTried() {
        return ipDirectTried;
    }

    /** HTTP DNS may be used for this call. */
    public boolean p() {
        return httpDnsAllowed;
    }

    /** HTTP DNS is forced. */
    public boolean q() {
        return forceHttpDns;
    }

    /** Local DNS is forced. */
    public boolean C() {
        return forceLocalDns;
    }

    /** A configured IP is used directly. */
    public boolean R() {
        return ipDirect;
    }

    /** The call goes to a backup domain rather than a main one. */
    public boolean U() {
        return BackupDomainManager.getInstance().isBackupDomain(call.request().url().host());
    }
}
