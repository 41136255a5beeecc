/*
 * Reports the progress of an OkHttp call to a TransferReportListener. callStart records the start
 * time and reports the Range header; every later event forwards the milliseconds elapsed since
 * then together with the request tag, which OkHttpDataSource sets to the URL. Each event is mapped
 * to one fixed listener method, and every report is skipped when the listener is null. buildCall
 * creates one instance for each client it builds.
 */
package http.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import okhttp3.Protocol;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import player.listeners.TransferReportListener;

/**
 * 
 * 设置事件监听
 */
final class TimingEventListener extends EventListener {

    private final TransferReportListener listener;
    private final String requestTag;
    /**
     * Set in callStart; OkHttp emits callStart before the other events of a call, so later elapsed
     * values are measured from it.
     */
    private long startNanos;

    public TimingEventListener(String requestTag, final TransferReportListener listener) {
        this.requestTag = requestTag;
        this.listener = listener;
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        String range = call.request().header("Range");
        // Range is reported only when it is present and non-empty, and before the timer starts.
        if(!TextUtils.isEmpty(range) && listener != null) {
            listener.onStatusChanged(requestTag, range);
        }

        // Taken after the superclass call and the Range report, so their time is not counted.
        startNanos = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        if(listener != null) {
            // Elapsed time at callEnd is the whole call's duration.
            listener.onInstallFailed(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        if(listener != null) {
            listener.onSuccess(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        if(listener != null) {
            listener.onTimeout(elapsedMillis(), requestTag);
        }
    }
    

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        if(listener != null) {
            // Argument order differs between listener methods: this one takes the tag first, while
            // methods such as onSuccess take the time first, so check each signature when
            // remapping events.
            listener.onDownloadStart(requestTag, elapsedMillis());
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        if(listener != null) {
            listener.onUploadComplete(requestTag, elapsedMillis());
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        if(listener != null) {
            listener.onPause(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        if(listener != null) {
        	// Time until the last body byte has been read, i.e. the full download time.
        	listener.onFileReady(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        if(listener != null) {
            listener.onResume(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        if(listener != null) {
            listener.onInstallDone(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddres, Proxy proxy,
                              @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddres, proxy, protocol, ioe);
        if(listener != null) {
            // The connection IOException is passed through with the elapsed time; OkHttp may try
            // another route after this, so it is not necessarily final.
            listener.onUploadError(requestTag, elapsedMillis(), ioe);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddres, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddres, proxy, protocol);
        if(listener != null) {
            listener.onUploadStart(requestTag, elapsedMillis());
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        if(listener != null) {
            listener.onInstallStart(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        if(listener != null) {
            // Reported instead of callEnd when the call fails; the IOException is passed through.
            listener.onDownloadError(requestTag, elapsedMillis(), ioe);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        if(listener != null) {
            listener.onRetry(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        if(listener != null) {
            listener.onNetworkChanged(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddres, Proxy proxy) {
        super.connectStart(call, inetSocketAddres, proxy);
        if(listener != null) {
            listener.onCancel(elapsedMillis(), requestTag);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        if(listener != null) {
            listener.onResponseHeadersEnd(elapsedMillis(), requestTag);
        }
    }

    private long elapsedMillis() {
        // Integer division truncates: 2 999 999 ns gives 2 ms.
        return (System.nanoTime() - startNanos) / 1000000;
    }
}
