/*
 * Sends the parameter map as an encrypted JSON body and reports the outcome through
 * ResponseCallback.onResult with a numeric code: 202 for no active network, 201 for an encoding
 * failure, 205 for a non-200 status or an unexpected exception, 208 for an I/O failure, 210 when
 * the body could not be unwrapped or decrypted, and 200 with the decrypted text. post runs the
 * whole exchange on the calling thread, waiting up to 20 seconds to connect and 20 seconds to
 * read. The callback given to post is stored in a field that the later result paths read.
 */
package http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import point.sdk.CommUtils;
import point.sdk.StreamUtils;
import app.milerex.SecurityKeyManager;

public final class HttpPostClient {
    private AbstractMap params;
    private String url;
    private Context context;
    private ResponseCallback callback = null;

    public HttpPostClient(Context context, ConcurrentHashMap concurrentHashMap, String str) {
        this.context = context;
        this.params = concurrentHashMap;
        this.url = str;
    }

    public final void post(ResponseCallback responseCallback) {
        HttpURLConnection httpURLConnection;
        String charset = "UTF-8";
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; with no active network the
        // callback gets 202 and nothing is sent.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        this.callback = responseCallback;
        if (activeNetworkInfo == null) {
            responseCallback.onResult(202, null);
            return;
        }
        Map map = this.params;
        String requestUrl = this.url;
        Uri.Builder builder = new Uri.Builder();
        HashMap hashMap = new HashMap();

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Pairs whose key or value is null or empty are skipped without notice.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                try {
                    // Both sides are URL-encoded in UTF-8 before they go into the JSON, so a value
                    // "a b" is sent as "a+b".
                    String encode = URLEncoder.encode(key, charset);
                    String encode2 = URLEncoder.encode(value, charset);
                    hashMap.put(encode, encode2);
                    builder.appendQueryParameter(encode, encode2);
                } catch (Exception e) {
                    // If encoding fails, the callback receives 201 and no connection is opened.
                    e.printStackTrace();
                    ResponseCallback callback = this.callback;
                    if (callback != null) {
                        callback.onResult(201, null);
                    }
                    return;
                }
            }
        }

        // Gson turns the encoded pairs into a JSON object such as {"k":"v"}, and the result of
        // SecurityKeyManager.encrypt becomes the request body.
        String encrypt = SecurityKeyManager.encrypt(new Gson().toJson(hashMap));
        OutputStream outStream;
        httpURLConnection = null;

        try {
            try {
                httpURLConnection = (HttpURLConnection) new URL(requestUrl).openConnection();
                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setReadTimeout(20000);

                httpURLConnection.setUseCaches(false);
                // With output enabled, writing through getOutputStream makes HttpURLConnection
                // send the request as a POST.
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestProperty("Charset", charset);
                httpURLConnection.setRequestProperty("accept-charset", charset);
                httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=" + charset);
                httpURLConnection.setRequestProperty("accept", "application/json");
                httpURLConnection.setRequestProperty("connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");

                // When the encrypted text is null or empty, no body is written.
                if (!TextUtils.isEmpty(encrypt)) {
                    // Content-Length and the written bytes both use the default-charset encoding
                    // of the same string, so the two sizes agree.
                    httpURLConnection.setRequestProperty("Content-Length", String.valueOf(encrypt.getBytes().length));
                    outStream = null;
                    try {
                        outStream = httpURLConnection.getOutputStream();
                        outStream.write(encrypt.getBytes());
                        outStream.flush();
                        CommUtils.closeQuietly(outStream);
                    } catch (Throwable th) {
                        // A failed write is not reported here; the response is still read below
                        CommUtils.closeQuietly(outStream);
                    }
                }

                httpURLConnection.getResponseCode();
                // Any status other than 200, including other 2xx codes, reports 205 and
                // disconnects without reading the body.
                if (httpURLConnection.getResponseCode() != 200) {
                    ResponseCallback callback = this.callback;
                    if (callback != null) {
                        callback.onResult(205, null);
                    }
                    if (httpURLConnection != null) {
                        try {
                            httpURLConnection.disconnect();
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                String readStreamAsString = StreamUtils.readStreamAsString(httpURLConnection.getInputStream());

                boolean decrypted = false;
                try {
                    // If the body contains "jvq_response" anywhere, it is parsed as JSON and that
                    // field's value replaces it; a missing field yields "".
                    if (readStreamAsString.contains("jvq_response")) {
                        readStreamAsString = new JSONObject(readStreamAsString).optString("jvq_response");
                    }
                    // A JSON parse error or a decrypt failure leaves decrypted false, and the text
                    // holds whatever value it had at that point.
                    readStreamAsString = SecurityKeyManager.decrypt(readStreamAsString);
                    decrypted = true;
                } catch (Exception ignored) {
                }

                ResponseCallback callback = this.callback;
                if (callback != null) {
                    // The callback gets 200 with the decrypted text, or 210 with the undecrypted
                    // text.
                    callback.onResult(!decrypted ? 210 : 200, readStreamAsString);
                }

                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (Exception ignored) {
                    }
                }
            } catch (IOException e) {
                // I/O failures while connecting, reading the status or reading the body report
                // 208.
                e.printStackTrace();

                ResponseCallback callback = this.callback;
                if (callback != null) {
                    callback.onResult(208, null);
                }

                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            // Other exceptions raised inside the block report 205.
            e.printStackTrace();

            ResponseCallback callback = this.callback;
            if (callback != null) {
                callback.onResult(205, null);
            }

            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable th) {
            // Only Errors reach this branch; the connection is closed before the Error is
            // rethrown.
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception ignored) {
                }
            }
            throw th;
        }
    }
}
