/*
 * Models one request to the local proxy: a target URL, plus RequestParams (caller headers and
 * typed extras) carried as JSON after a $PROXY$ marker, plus headers and a byte range read from
 * the socket. On the producing side, create and toUrlString build the encoded URL. On the serving
 * side, parse reads an HTTP request and parseUrl splits the decoded target back into URL and
 * params. Both directions must therefore keep the same marker and the same Gson shape. The range
 * bounds stay 0 unless parse finds a single valid Range header.
 */
package com.vivo.popcorn.proxy;

import android.text.TextUtils;

import app.identity.SaltedMd5Helper;
import com.google.gson.annotations.SerializedName;
import com.vivo.popcorn.base.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public final class HttpRequest {
    /**
     * Filled only by parse, with lower-cased names and trimmed values.
     */
    private HashMap headers = new HashMap();
    private RequestParams params =new RequestParams();
    /**
     * Both bounds stay 0 unless a single-range header is accepted. The end is -1 when the header
     * gave no end digits.
     */
    private long endPos = 0L;
    private long startPos = 0L;
    private String url;

    static {
        Pattern.compile("");
    }

    /**
     * headers holds what create copied from its caller, and extras holds the keys CacheKeys reads.
     * Both serialize under the JSON names shown. isEmpty lets toUrlString omit the marker and JSON
     * when nothing is set.
     */
    public static final class RequestParams {
        @SerializedName("headers")
        private Map<String, String> headers = new HashMap();
        @SerializedName("extras")
        private Map<String, Object> extras = new HashMap();

        private RequestParams() {
        }

        public boolean isEmpty() {
            return this.extras.isEmpty() && this.headers.isEmpty();
        }

        public Map<String, Object> getExtras() {
            return this.extras;
        }
    }
    private HttpRequest() {
    }

    /**
     * Never throws. Any failure, including the range checks below, is printed, and the request
     * filled so far is returned.
     */
    public static HttpRequest parse(InputStream inputStream) {
        HttpRequest request = new HttpRequest();
        //读取第一行
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

        try {
            String firstLine = in.readLine();

            if (TextUtils.isEmpty(firstLine)) {
                return request;
            } else {
                StringTokenizer st = new StringTokenizer(firstLine);
                //请求方法
                if (st.hasMoreTokens()) {
                    st.nextToken();
                }

                if (st.hasMoreTokens()) {
                    // substring(1) drops the first character, the slash in a target like "/abc",
                    // leaving "abc". The result is URL-decoded before the marker split.
                    request.parseUrl(URLDecoder.decode(st.nextToken().substring(1)));
                }
                //Http 版本号
                if (st.hasMoreTokens()) {
                    st.nextToken();
                }
                //再读取下面的请求头信息
                String line = "";

                do {
                    line = in.readLine();
                    // A blank line ends the headers. readLine returns null at end of stream, which
                    // TextUtils.isEmpty also treats as the end.
                    if (TextUtils.isEmpty(line)) {
                        String rangeHeader = (String) request.headers.get("range");

                        if (!TextUtils.isEmpty(rangeHeader)) {
                            StringReader reader = new StringReader(rangeHeader);
                            RangeHeader rh = RangeHeader.parse(reader);
                            reader.close();
                            if (rh == null || rh.getRanges().size() != 1) {
                                throw new IllegalArgumentException("server not support multi range");
                            }

                            RangeHeader.ByteRange range = (RangeHeader.ByteRange) rh.getRanges().get(0);
                            // readLong yields -1 when the start has no digits, so a range with
                            // only an end lands here. The throw is caught below, and the request
                            // comes back with startPos 0.
                            if (range.getStart() < 0L) {
                                throw new IllegalArgumentException("range start must >= 0,this:");
                            }

                            request.startPos = range.getStart();
                            request.endPos = range.getEnd();
                        }

                        return request;
                    }
                    // Only lines that split into exactly two parts are kept, so a header whose
                    // value contains a colon is dropped. Lower-casing the name is what lets the
                    // later lookup of "range" match any case.
                    String[] headers = line.split(":");
                    if (headers != null && headers.length == 2) {
                        String name = headers[0].toLowerCase();
                        String value = headers[1].trim();
                        request.headers.put(name, value);
                    }
                } while (true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return request;
        }
    }
    public long getEndPos() {
        return this.endPos;
    }

    public static HttpRequest fromUrl(String url) {
        HttpRequest request = new HttpRequest();
        request.parseUrl(url);
        return request;
    }

    private void parseUrl(String url) {
        String separator = "\\$PROXY\\$";
        // The limit of 2 keeps any later marker text inside the JSON part. Without a marker, the
        // whole string is the URL and params are empty.
        String[] params = url.split(separator,2);
        if(params != null && params.length == 2) {
            this.url = params[0];
            this.params = Utils.gson().fromJson(params[1], new RequestParamsTypeToken().getType());
        } else {
            this.params = new RequestParams();
            this.url = url;
        }
    }

    /**
     * headers and extras must be non-null, since isEmpty is called on both.
     */
    public static HttpRequest create(String appId, String url, HashMap headers, HashMap extras) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.params = new RequestParams();
        if(!headers.isEmpty()) {
            request.params.headers.putAll(headers);
        }
        if(!extras.isEmpty()) {
            request.params.extras.putAll(extras);
        }

        // auth is the salted hash of unique_key, the same value handleClient recomputes to
        // authorize the request. It is computed after extras are copied in, so the key is visible.
        String auth = SaltedMd5Helper.getInstance().hashWithSalt(CacheKeys.getUniqueKey(request));
        if(!TextUtils.isEmpty(auth)) {
            request.params.extras.put("auth",auth);
        }
        request.params.extras.put("appId",appId);
        return request;

    }
    public String toUrlString() {
        // A null or empty URL is returned as is, without params.
        if(TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        if(!params.isEmpty()) {
            builder.append("$PROXY$");
            builder.append(Utils.gson().toJson(params));

        }
        return builder.toString();
    }


    public String getUrl() {
        return this.url;
    }
    public HashMap getHeaders(){
        return HttpRequest.this.headers;
    }
    public RequestParams getParams(){
        return HttpRequest.this.params;
    }
    public long getRangeStart() {
        return HttpRequest.this.startPos;
    }
}
