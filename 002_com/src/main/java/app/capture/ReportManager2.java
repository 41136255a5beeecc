/*
 * Holds capture JSON for requests whose body is still being read, and sends finished capture
 * records through the call's reporting hook. reportResponseEnd either reports at once, when there
 * is no body or its length is zero, or caches the JSON under its request_id in a SizeLimitedCache.
 * reportDownload and reportDownloadError later fetch it with store.take and add the download size
 * and timings, plus connection and stream counters for HTTP/2, before passing it to reportData.
 * reportData adds the end time, network availability and the call's extra fields, then hands the
 * JSON to onReportData. One shared instance is reached through getInstance.
 */
package app.capture;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import okhttp3.MediaType;

import cache.SizeLimitedCache;

import okhttp3.internal.connection.RealConnection;

import appcontext.AppContextHolder;

import fenlalin.FenlaLinReportHelper;

import okhttp3.internal.http2.Http2ExchangeCodec;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 请求数据上报
public final class ReportManager2 {
    public static final int DEFAULT_FLAG = 0x00;

    static {
        MediaType.parse("application/octet-stream");
    }


    /**
     * Lazy holder: the instance is created on the first getInstance call, and JVM class
     * initialisation guarantees that this happens once, even across threads.
     */
    private final static class InstanceHolder {
        static final ReportManager2 INSTANCE = new ReportManager2();
    }

    /**
     * Maps a request id to its pending JSON; entries are added only by reportResponseEnd and read
     * only through take.
     */
    private SizeLimitedCache store = null;

    ReportManager2() {
        store = new SizeLimitedCache();
    }

    /**
     * Needs a requests_info array in t, otherwise getJSONArray throws JSONException to the caller.
     * Only entries whose connection_id equals the connection's hashCode are extended; with two
     * entries and one match, only that entry gets the fields. An entry without connection_id makes
     * getInt throw, and the reporting methods log that.
     */
    private static void appendConnectionInfo(okhttp3.Call call, JSONObject t)
            throws JSONException {
        if (call.L() != null && call.L().getConnection() != null
                && call.L().getConnection().isHttp2()) {
            RealConnection con = call.L().getConnection();
            JSONArray ja = t.getJSONArray("requests_info");
            for (int i = 0; i < ja.length(); i++) {
                if (ja.getJSONObject(i).getInt("connection_id") == con.hashCode()) {
                    ja.getJSONObject(i).put("h2_connection_concurrent_stream_count",
                            con.getHttp2Connection().getConcurrentStreamCount());
                    ja.getJSONObject(i).put("h2_connection_unacknowledged_bytes_read",
                            con.getHttp2Connection().getUnacknowledgedBytesRead());
                    ja.getJSONObject(i).put("h2_connection_bytes_write_in_left_window",
                            con.getHttp2Connection().getBytesWriteInLeftWindow());

                    // Stream fields are added only when a codec is present; the recorded stream id
                    // is the stream object's hashCode.
                    if (call.L().getHttp2Codec() != null) {
                        Http2ExchangeCodec codec = call.L().getHttp2Codec();
                        ja.getJSONObject(i).put("h2_stream_id", codec.getStream().hashCode());
                        ja.getJSONObject(i).put("h2_stream_unacknowledged_bytes_read",
                                codec.getStream().getUnacknowledgedBytesRead());
                        ja.getJSONObject(i).put("h2_stream_bytes_write_in_left_window",
                                codec.getStream().getBytesWriteInLeftWindow());
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null or empty object, or when call or call.P() is null. network_available
     * is 1 only when an application context exists and the active network reports isAvailable;
     * otherwise it is 0.
     */
    public static void reportData(okhttp3.Call call, okhttp3.Response viewHolder, JSONObject jsonObject)
            throws JSONException {
        if (jsonObject != null && jsonObject.length() > 0) {
            if (call != null && call.P() != null) {
                jsonObject.put("request_end_time", System.currentTimeMillis());
                Context context = AppContextHolder.getContext();
                boolean networkAvailable = false;
                if (context != null) {
                    final NetworkInfo networkInfo = ((ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (networkInfo != null) {
                        networkAvailable = networkInfo.isAvailable();
                    }
                }
                if (networkAvailable) {
                    jsonObject.put("network_available", 1);
                } else {
                    jsonObject.put("network_available", 0);
                }
                // Entries from call.v() are put last, so an existing key such as request_end_time
                // is replaced by the map's value.
                if (call.v() != null) {
                    for (Map.Entry<String, Object> entry : call.v().entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
                call.P().onReportData(viewHolder, jsonObject);
            }
        }
    }


    public static ReportManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns early on a null client, response or JSON. A contentLength of -1 (unknown) counts as
     * having a body, so that JSON is cached and sent later by reportDownload or
     * reportDownloadError. JSON without a non-empty request_id is neither cached nor reported.
     */
    public final void reportResponseEnd(com.vivo.network.okhttp3.w_2 client, okhttp3.Call call,
                                        okhttp3.Response viewHolder, JSONObject jsonObject, CaptureEventListener listener) {
        if (client == null || viewHolder == null || jsonObject == null) {
            return;
        }
        try {
            if (viewHolder.body() != null
                    && viewHolder.body().contentLength() != 0) {
                // 有响应体时先缓存，待读取结束后再上报
                if (jsonObject.has("request_id")) {
                    String requestId = jsonObject.getString("request_id");
                    if (!TextUtils.isEmpty(requestId)) {
                        store.put(requestId, jsonObject);
                    }
                }
            } else {
                // With no body to read, the read-complete time is stamped now and the record is
                // reported immediately.
                listener.readResponseBodyCompleteTimeStamp(
                        System.currentTimeMillis());
                ReportManager2.reportData(call, viewHolder, jsonObject);
            }
        } catch (Exception e) {
            FenlaLinReportHelper.logError("ReportManager", e.toString());
        } catch (OutOfMemoryError e1) {
            FenlaLinReportHelper.logError("ReportManager", e1.toString());
        }
    }

    public final void reportDownload(com.vivo.network.okhttp3.w_2 client, okhttp3.Call call,
                                     okhttp3.Response viewHolder,
                                     String requestId, long downloadSize,
                                     long downloadReadTime, long downloadTime) {
        // Nothing is sent unless JSON is cached for this request id. download_size is in bytes,
        // while both time fields are millisecond differences measured by CaptureSource.
        if (client == null || TextUtils.isEmpty(requestId)) {
            return;
        }
        JSONObject jsonObject = store.take(requestId);
        if (jsonObject != null) {
            try {
                appendConnectionInfo(call, jsonObject);
                jsonObject.put("download_size", downloadSize);
                jsonObject.put("download_read_time", downloadReadTime);
                jsonObject.put("download_time", downloadTime);
                ReportManager2.reportData(call, viewHolder, jsonObject);
            } catch (Exception e) {
                FenlaLinReportHelper.logError("ReportManager", e.toString());
            }
        }
    }

    public final void reportDownloadError(com.vivo.network.okhttp3.w_2 client, okhttp3.Call call,
                                          okhttp3.Response viewHolder, String requestId,
                                          long downloadSize,
                                          long downloadReadTime, long downloadTime,
                                          String downloadException) {
        // Also skips an empty exception text. Otherwise it writes the same fields as
        // reportDownload plus download_exception, which holds an exception class name or the
        // Content-length dismatch text.
        if (client == null || TextUtils.isEmpty(requestId)
                || TextUtils.isEmpty(downloadException)) {
            return;
        }
        JSONObject jsonObject = store.take(requestId);
        if (jsonObject != null) {
            try {
                appendConnectionInfo(call, jsonObject);
                jsonObject.put("download_size", downloadSize);
                jsonObject.put("download_read_time", downloadReadTime);
                jsonObject.put("download_time", downloadTime);
                jsonObject.put("download_exception", downloadException);
                ReportManager2.reportData(call, viewHolder, jsonObject);
            } catch (Exception e) {
                FenlaLinReportHelper.logError("ReportManager", e.toString());
            }
        }
    }
}
