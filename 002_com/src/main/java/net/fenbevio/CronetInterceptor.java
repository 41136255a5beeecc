/*
 * Executes an HTTP request through a Cronet-backed HttpURLConnection and builds the client's
 * response type from the result. intercept captures the call and event listener from the chain,
 * arms a Timer that marks a socket timeout and cancels the call, then runs executeRequest.
 * executeRequest opens the connection, copies headers and body, connects, and uses buildResponse
 * to carry over protocol, status and headers; the body wraps the input or error stream. The
 * connection, streams, timeoutReason and metrics are instance fields shared by the request path,
 * the timer task and cancel2.
 */
package net.fenbevio;

import app.capture.CaptureEventListener;
import app.media3.PlaybackControl;

import okhttp3.Protocol;
import com.vivo.network.okhttp3.b0_2;
import com.vivo.network.okhttp3.c0_2;
import com.vivo.network.okhttp3.e_2;
import com.vivo.network.okhttp3.f0_2;
import com.vivo.network.okhttp3.s_2;
import com.vivo.network.okhttp3.u_2;
import com.vivo.network.okhttp3.v_2;
import com.vivo.network.okhttp3.w_2;
import com.vivo.network.okhttp3.z;

import fenlalin.FenlaLinReportHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.landevex.RealInterceptorChain;
import net.util.HostUtils;

import okio.Buffer;

import org.chromium.net.CronetEngine;
import org.chromium.net.urlconnection.CronetHttpURLConnection;

public final class CronetInterceptor implements u_2 {
    /**
     * Set on each intercept; read only to derive a unique request key when the call is a playing
     * PlaybackControl.
     */
    private e_2 call;
    private final w_2 clientConfig;
    private CronetHttpURLConnection connection;
    private c0_2 response;
    /**
     * Becomes "socketTimeOut" when the timer fires; executeRequest and cancel2 compare against it
     * to tell a timeout from other failures.
     */
    private String timeoutReason = "";
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    /**
     * Taken from the chain's event listener in intercept; it is dereferenced without a null check,
     * so executeRequest must run through intercept.
     */
    private CaptureEventListener metrics = null;

    public CronetInterceptor(w_2 clientConfig) {
        this.clientConfig = clientConfig;
    }

    private c0_2 executeRequest(z request, CronetEngine cronetEngine, Timer timer) {
        w_2 config = this.clientConfig;
        // An initial response carrying the request, HTTP/1.0, code 0 and an empty message is
        // stored first, so buildResponse has a response to copy from.
        c0_2.a_2 responseBuilder = new c0_2.a_2();
        responseBuilder.p(System.currentTimeMillis());
        responseBuilder.o(request);
        responseBuilder.m(Protocol.HTTP_1_0);
        responseBuilder.f(0);
        responseBuilder.j("");
        c0_2 initialResponse = responseBuilder.c();
        this.response = initialResponse;
        try {
            try {
                URL url = new URL(request.h().toString());
                CronetHttpURLConnection cronetHttpURLConnection = new CronetHttpURLConnection(url, cronetEngine, new DataReceivedCallback());
                this.connection = cronetHttpURLConnection;
                // Redirect following and read timeout both come from the client configuration.
                cronetHttpURLConnection.setInstanceFollowRedirects(config.y());
                this.connection.setReadTimeout(config.V());
                this.connection.setRequestMethod(request.f());
                e_2 currentCall = this.call;
                // A call that is not a PlaybackControl sets no unique key. For one
                // that is playing, the title is used as the unique key, or the hashCode when the
                // title is empty.
                PlaybackControl playbackControl = currentCall instanceof PlaybackControl ? (PlaybackControl) currentCall : null;
                if (playbackControl != null && playbackControl.isPlaying()) {
                    String title = playbackControl.getTitle();
                    String uniqueKey = title.isEmpty() ? String.valueOf(playbackControl.hashCode()) : playbackControl.getTitle();
                    this.connection.setRequestUniqueKey(uniqueKey);
                }
                addRequestHeaders(request);
                b0_2 requestBody = request.a();
                // Output is enabled for any body, but bytes are written only when requestBody.a()
                // is not zero.
                this.connection.setDoOutput(requestBody != null);
                // Fixed-length streaming needs the exact byte count before connect, so the body is
                // first written fully into a Buffer and read out as one array.
                if (requestBody != null && requestBody.a() != 0) {
                    Buffer buffer = new Buffer();
                    requestBody.e(buffer);
                    byte[] readByteArray = buffer.readByteArray();
                    this.connection.setFixedLengthStreamingMode(readByteArray.length);
                    this.connection.connect();
                    OutputStream outputStream = this.connection.getOutputStream();
                    this.outputStream = outputStream;
                    outputStream.write(readByteArray);
                    this.outputStream.flush();
                    this.outputStream.close();
                } else {
                    this.connection.connect();
                }
                this.response = buildResponse(this.response, this.connection);
                String headerField = this.connection.getHeaderField("content-type");
                v_2 contentType = headerField != null ? v_2.c(headerField) : null;
                int responseCode = this.connection.getResponseCode();
                int contentLength = this.connection.getContentLength();
                this.metrics.responseCode(responseCode);
                // For 300 to 303 the body is built with no stream and the response returns early
                // with the timer cancelled. For example, a 302 yields its headers and content type
                // but nothing readable.
                if (responseCode == 300 || responseCode == 301 || responseCode == 302 || responseCode == 303) {
                    c0_2.a_2 redirectBuilder = this.response.q();
                    redirectBuilder.b(f0_2.k(contentType, contentLength, HostUtils.DEFAULT, null));
                    this.response = redirectBuilder.c();
                    timer.cancel();
                    return this.response;
                }
                // Any other code below 400 reads the normal stream, for example 200 or 304; 400
                // and above read the error stream, for example 404.
                if (responseCode < 400) {
                    this.inputStream = this.connection.getInputStream();
                } else {
                    this.inputStream = this.connection.getErrorStream();
                }
                c0_2.a_2 bodyBuilder = this.response.q();
                bodyBuilder.b(f0_2.k(contentType, contentLength, HostUtils.DEFAULT, this.inputStream));
                this.response = bodyBuilder.c();
            } catch (IOException e) {
                CronetHttpURLConnection currentConnection = this.connection;
                if (currentConnection != null) {
                    currentConnection.disconnect();
                }
                InputStream inputStream = this.inputStream;
                if (inputStream != null) {
                    inputStream.close();
                }
                OutputStream currentOutputStream = this.outputStream;
                if (currentOutputStream != null) {
                    currentOutputStream.close();
                }
                if ("socketTimeOut".equals(this.timeoutReason)) {
                    this.metrics.requestExceptionInfo("socketTimeOut");
                    throw new IOException("socketTimeOut");
                }
                timer.cancel();
                this.metrics.requestExceptionInfo(e.toString());
                throw e;
            }
            timer.cancel();
            return this.response;
        } catch (Throwable thrown) {
            timer.cancel();
            throw sneakyThrow(thrown);
        }
    }

    private static Protocol getNegotiatedProtocol(CronetHttpURLConnection cronetHttpURLConnection) {
        String lowerCase = cronetHttpURLConnection.getNegotiatedProtocol().toLowerCase();
        // Substring checks run in a fixed order: "quic", then "spdy", "h2" and "1.1". For example
        // "h2" maps to HTTP_2, "http/1.1" to HTTP_1_1, and anything unmatched to HTTP_1_0.
        return lowerCase.contains("quic") ? Protocol.QUIC : lowerCase.contains("spdy") ? Protocol.SPDY_3 : lowerCase.contains("h2") ? Protocol.HTTP_2 : lowerCase.contains("1.1") ? Protocol.HTTP_1_1 : Protocol.HTTP_1_0;
    }

    /**
     * Copies the negotiated protocol, status code, status message and headers onto the given
     * response and records the current time again through n.
     */
    private c0_2 buildResponse(c0_2 baseResponse, CronetHttpURLConnection cronetHttpURLConnection) {
        Protocol negotiatedProtocol = getNegotiatedProtocol(cronetHttpURLConnection);
        Map<String, List<String>> headerFields = cronetHttpURLConnection.getHeaderFields();
        s_2.a_2 headersBuilder = new s_2.a_2();
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            try {
                // Content-Encoding headers are left out of the copied headers. An entry that
                // throws, such as one with a null key or a value the builder rejects, is logged
                // and skipped instead of failing the response.
                if (!entry.getKey().equalsIgnoreCase("content-encoding")) {
                    // Each value is added as its own header, so repeated headers stay separate.
                    for (String value : entry.getValue()) {
                        headersBuilder.a(entry.getKey(), value);
                    }
                }
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("Invalid HTTP header/value: ");
                sb.append(entry.getKey() + entry.getValue());
                FenlaLinReportHelper.logInfo("CronetInterceptor", sb.toString());
            }
        }
        s_2 headers = headersBuilder.d();
        // The protocol name is reported to the event listener before the response is assembled.
        this.metrics.protocolName(negotiatedProtocol.toString());
        c0_2.a_2 builder = baseResponse.q();
        builder.n(System.currentTimeMillis());
        builder.m(negotiatedProtocol);
        builder.f(cronetHttpURLConnection.getResponseCode());
        builder.j(cronetHttpURLConnection.getResponseMessage());
        builder.i(headers);
        return builder.c();
    }

    private void addRequestHeaders(z request) {
        s_2 headers = request.d();
        // Content-Type is set after the copied headers, replacing any Content-Type they held.
        for (int i = 0; i < headers.d(); i++) {
            // addRequestProperty appends rather than replaces, so a header name that repeats in
            // the request is sent with each of its values.
            this.connection.addRequestProperty(headers.b(i), headers.e(i));
        }
        b0_2 body = request.a();
        if (body != null && body.b() != null) {
            this.connection.setRequestProperty("Content-Type", body.b().toString());
        }
    }

    /**
     * Disconnects and closes both streams. Each field is null-checked, so it can run before a
     * connection exists; close errors are printed rather than thrown. The reason is logged only
     * when a connection exists.
     */
    public final void cancel2() {
        String str = "user cancel";
        if ("socketTimeOut".equals(this.timeoutReason)) {
            str = "socketTimeOut";
        }
        if (this.connection != null) {
            FenlaLinReportHelper.logInfo("CronetInterceptor", "the reason of cancel = ".concat(str));
            this.connection.disconnect();
        }
        InputStream inputStream = this.inputStream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OutputStream outputStream = this.outputStream;
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.vivo.network.okhttp3.u_2
    public final c0_2 intercept(u_2.a_2 chain) {
        // The chain is cast directly, so any other chain implementation fails with
        // ClassCastException.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        this.call = realInterceptorChain.call();
        this.metrics = realInterceptorChain.eventListener();
        FenlaLinReportHelper.logInfo("CronetInterceptor", "the request has enter cronet intercept");
        Timer timer = new Timer();
        // Timer.schedule takes the delay from clientConfig.i() in milliseconds; if the request
        // finishes first, executeRequest cancels the timer.
        timer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public final void run() {
                // The reason is set before cancelling the call so that executeRequest's error
                // handling and cancel2 already see "socketTimeOut".
                CronetInterceptor.this.timeoutReason = "socketTimeOut";
                ((RealInterceptorChain) chain).call().cancel();
                // This cancel belongs to the TimerTask itself and stops only this task; it does
                // not call cancel2.
                cancel();
            }
        }, this.clientConfig.i());
        // The Cronet engine is taken from clientConfig.c() and the request from the chain.
        return executeRequest(((RealInterceptorChain) chain).request(), this.clientConfig.c(), timer);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
