/*
 * Builds OkHttp requests for page and web-view loading and runs them on the shared HttpClient.
 * applyHeaders and buildFormBody turn plain maps into headers and form bodies. getAsync,
 * getBytesAsync and postAsync report through a ResultCallback, postForStringSync returns its
 * result, and downloadFile writes to disk. getResponseForWebView returns the call with its
 * response after storing Set-Cookie headers in the web-view CookieManager. In the callback and
 * postForStringSync paths, only HTTP 200 with a body yields a filled response; any other response
 * has its body closed and becomes an empty response object. HttpClient needs the application
 * already set in RenreNiaConfig.
 */
package app.network.request;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.ic.webkit.CookieManager;
import okhttp3.Response;
import okhttp3.CacheControl;
import com.vivo.network.okhttp3.e_2;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.capture.ReportCallback;
import app.resources.TurboReporter;
import app.util3.H5Logger;

import pelvazo.RenreNiaConfig;

public final class RequestUtils {

  /**
   * Adds okhttp: true plus optional Referer, Origin, User-Agent and Cookie headers. It returns
   * false after logging, only if building throws, and every caller then drops the request.
   */
  public static boolean applyHeaders(Request.Builder requestBuilder, String referer,
                                     String userAgent, HashMap<String, String> cookies) {
    try {
      HashMap<String, String> headers = new HashMap<>();
      headers.put("okhttp", "true");
      if (!TextUtils.isEmpty(referer)) {
        headers.put("Referer", referer);
        Uri uri = Uri.parse(referer);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
          String origin = scheme + "://" + host;
          headers.put("Origin", origin);
        }
      }
      if (!TextUtils.isEmpty(userAgent)) {
        headers.put("User-Agent", userAgent);
      }
      // Pairs with an empty key are skipped and a null value becomes empty; pairs are joined with
      // "; ", so {a=1, b=null} gives a=1; b= in HashMap iteration order.
      if (cookies != null && !cookies.isEmpty()) {
        StringBuilder cookieSb = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
          String key = entry.getKey();
          String value = entry.getValue();
          if (!TextUtils.isEmpty(key)) {
            if (value == null) {
              value = "";
            }
            if (cookieSb.length() > 0) {
              cookieSb.append(";");
              cookieSb.append(" ");
              cookieSb.append(key);
              cookieSb.append("=");
              cookieSb.append(value);
            } else {
              cookieSb.append(key);
              cookieSb.append("=");
              cookieSb.append(value);
            }
          }
        }
        headers.put("Cookie", cookieSb.toString());
      }
      // Only non-empty names and values are added, so a Cookie string left empty because every key
      // was empty is never sent.
      for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
        String key = headerEntry.getKey();
        String value = headerEntry.getValue();
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
          requestBuilder.addHeader(key, value);
        }
      }
    } catch (Exception e) {
      H5Logger.logExceptionError("RequestUtils", e);
      H5Logger.logError("RequestUtils", "add header error");
      return false;
    }
    return true;
  }

  /**
   * Form-encodes the entries, skipping any with an empty key or value; the map must not be null.
   */
  private static FormBody buildFormBody(HashMap<String, String> stringRequestParams) {
    FormBody.Builder body = new FormBody.Builder();
    for (Map.Entry<String, String> params : stringRequestParams.entrySet()) {
      String key = params.getKey();
      String value = params.getValue();
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
        body.add(key, value);
      }
    }
    return body.build();
  }

  /**
   * Fetches url and writes the body to file, overwriting it. Throws IllegalArgumentException when
   * there is no body, and IOException for a non-2xx status after closing the body.
   */
  public static void downloadFile(File file, String url) throws IOException {
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    requestBuilder.get();

    Request request = requestBuilder.build();
    e_2 call = HttpClient.getInstance().getClient().E(request);
    Response response = call.execute();
    ResponseBody body = response.body();
    if (body == null) {
      throw new IllegalArgumentException("downloading----> error");
    }
    if (!response.isSuccessful()) {
      body.close();
      throw new IOException("downloading----> error " + response.code());
    }
    // contentLength is -1 when the length is unknown, which turns progress logging off.
    long totalLength = body.contentLength();
    BufferedInputStream bufferedInputStream = new BufferedInputStream(body.byteStream());
    OutputStream outputStream = null;
    try {
      outputStream =
              new FileOutputStream(file);
      byte[] buffer = new byte[1024];
      long total = 0;
      int progress = 0;
      int count;
      while ((count = bufferedInputStream.read(buffer)) != -1) {
        total += count;
        outputStream.write(buffer, 0, count);
        if (RenreNiaConfig.getInstance().isAvailable() && totalLength > 0) {
          // Progress is counted in tenths: 2500 of 10000 bytes gives (int)(0.25 * 10) = 2, and a
          // line is logged only when that tenth changes.
          int temProgress = (int) ((total / (float) totalLength) * 10.0f);
          if (progress != temProgress) {
            progress = temProgress;
            H5Logger.logDebug("RequestUtils", "downloading---->" + progress);
          }
        }
      }
    } finally {
      // Closing the buffered stream also closes the body's byte stream; each close is guarded so
      // that one failure doesn't skip the other.
      try {
        bufferedInputStream.close();
      } catch (Exception e) {
        H5Logger.logExceptionError("RequestUtils", e);
      }
      try {
        if (outputStream != null) {
          outputStream.close();
        }
      } catch (Exception e) {
        H5Logger.logExceptionError("RequestUtils", e);
      }
    }
  }


  /**
   * Sends a GET and reports through callback; if applyHeaders fails, it returns without calling
   * callback.
   */
  public static void getAsync(String url, String referer, String userAgent,
                              HashMap<String, String> cookies,
                              final ResultCallback<RawResponse> callback) {
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    requestBuilder.get();
    if (!applyHeaders(requestBuilder, referer, userAgent, cookies)) {
      H5Logger.logError("RequestUtils", "get cancel with buildHeader error");
      return;
    }

    Request request = requestBuilder.build();
    e_2 call =
       HttpClient.getInstance().getClient()
       .F(request, new ReportCallback() {
         @Override
         public void onReportData(Response response, JSONObject params) {
         }
       });


    call.M(new Callback() {
      @Override
      public void onResponse(Call c, Response response) {
        ResponseBody body = response.body();
        // Only status 200 with a body counts. The open body then goes to the callback, which must
        // close it; any other status closes the body here and sends an empty RawResponse.
        if (response.code() == 200 && body != null) {
          callback.onResult(new RawResponse(body, headersToMap(response.headers()), isRedirect(response)));
        } else {
          if (body != null) {
            body.close();
          }
          callback.onResult(new RawResponse());
        }
      }

      @Override
      public void onFailure(Call c, IOException e) {
        // Transport failures reach the callback only as an empty RawResponse; the exception is not
        // passed on.
        callback.onResult(new RawResponse());
      }
    });
  }

  /**
   * True only when the response directly before this one had status 301, 302, 303, 307 or 308.
   * Earlier hops are not checked, and a prior 304 gives false.
   */
  private static boolean isRedirect(Response response) {
    Response t = response.priorResponse();
    if (t == null) {
      return false;
    }
    int code = t.code();
    if (code == 301 || code == 302 || code == 303 || code == 307 || code == 308) {
      return true;
    }
    return false;
  }

  /**
   * Flattens headers into a name-to-value map. HTTP names can repeat, so for two Set-Cookie lines
   * only the later value survives; empty names and values are dropped.
   */
  public static HashMap headersToMap(Headers headers) {
    HashMap<String, String> itemMap = new HashMap<>();
    for (int i = 0; i < headers.size(); i++) {
      String headName = headers.name(i);
      String headValue = headers.value(i);
      if (!TextUtils.isEmpty(headName) && !TextUtils.isEmpty(headValue)) {
        itemMap.put(headName, headValue);
      }
    }
    return itemMap;
  }

  /**
   * Like getAsync, but reads the whole 200 body into memory with bytes(), which also closes it.
   */
  public static void getBytesAsync(String url, String referer, String userAgent,
                                   HashMap<String, String> headers,
                                   final ResultCallback<ByteResponse> callback) {
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    requestBuilder.get();
    if (!applyHeaders(requestBuilder, referer, userAgent, headers)) {
      H5Logger.logError("RequestUtils", "getForByte cancel with buildHeader error");
      return;
    }
    Request request = requestBuilder.build();
    e_2 call =
       HttpClient.getInstance().getClient()
       .F(request, new ReportCallback() {
         @Override
         public void onReportData(Response response, JSONObject params) {

         }
       });
    call.M(new Callback() {
      @Override
      public void onResponse(Call c, Response response) throws IOException {
        ResponseBody body = response.body();
        if (response.code() == 200 && body != null) {
          // If reading the bytes throws, the IOException leaves onResponse before callback is
          // called.
          callback.onResult(new ByteResponse(body.bytes(), headersToMap(response.headers()), isRedirect(response)));
        } else {
          if (body != null) {
            body.close();
          }
          callback.onResult(new ByteResponse());
        }
      }

      @Override
      public void onFailure(Call c, IOException e) {
        callback.onResult(new ByteResponse());
      }
    });
  }

  /**
   * Posts params as a form and returns the 200 body as text, turning any IOException into an empty
   * TextResponse. params must be a non-null map of strings, because the raw map is used unchecked.
   */
  public static TextResponse postForStringSync(String url, HashMap stringRequestParams) {
    try {
      HashMap<String, String> params = stringRequestParams;
      FormBody params1 = buildFormBody(params);
      Request.Builder builder = new Request.Builder();
      builder.url(url);
      builder.post(params1);
      // With all three arguments null, only the okhttp: true header is set.
      if (!applyHeaders(builder, null, null, null)) {
        H5Logger.logError("RequestUtils", "postForStringSync cancel with buildHeader error");
        return new TextResponse();
      }
      Request request = builder.build();
      e_2 call =
         HttpClient.getInstance().getClient()
         .F(request, new EmptyReportCallback());
      Response response = call.f(true);
      ResponseBody body = response.body();
      // Non-200 bodies are closed here; on 200, string() reads the body and closes it.
      if (response.code() != 200 && body != null) {
        body.close();
      }
      return response.code() == 200 && body != null ?
         new TextResponse(body.string(), RequestUtils.headersToMap(response.headers()),
                          RequestUtils.isRedirect(response)) :
         new TextResponse();
    } catch (IOException e) {
      H5Logger.logExceptionError("RequestUtils", e);
      return new TextResponse();
    }
  }

  /**
   * Copies non-empty entries except any key equal to Cookie in any case, so caller headers cannot
   * replace the cookie taken from CookieManager. A non-String key or value throws
   * ClassCastException, which getResponseForWebView turns into a null result.
   */
  private static HashMap copyHeaders(Map cookies) {
    HashMap<String, String> targetMap = new HashMap<>();
    if (cookies != null && !cookies.isEmpty()) {
      Iterator iterator = cookies.entrySet().iterator();
      while (iterator.hasNext()) {
        Object next = iterator.next();
        Entry itemEntry = (Entry) next;
        String key = (String) itemEntry.getKey();
        String value = (String) itemEntry.getValue();
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
          if (!"Cookie".equalsIgnoreCase(key)) {
            targetMap.put(key, value);
          }
        }
      }
    }

    return targetMap;
  }

  /**
   * Stores every Set-Cookie of the redirect chain, oldest hop first through the recursion, each
   * under the URL that hop requested; url is used only when a response has no request. When A
   * redirects to B, A's cookies are stored under A and then B's under B.
   */
  private static void saveCookies(Response response, String url, CookieManager cookieManager) {
    if (response.priorResponse() != null) {
      saveCookies(response.priorResponse(), url, cookieManager);
    }
    String fixedUrl = url;
    Request request = response.request();
    if (request != null) {
      fixedUrl = request.url().toString();
    }
    List<String> cookies = response.headers().values("Set-Cookie");
    for (String cookie : cookies) {
      if (!TextUtils.isEmpty(cookie)) {
        cookieManager.setCookie(fixedUrl, cookie);
      }
    }
  }

  /**
   * Form POST with the same header, status and callback rules as getAsync; stringRequestParams
   * must not be null.
   */
  public static void postAsync(
      String url, HashMap stringRequestParams, String referer, String userAgent,
      HashMap headers, final ResultCallback<RawResponse> callback) {
    FormBody params = buildFormBody(stringRequestParams);
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    requestBuilder.post(params);
    if (!applyHeaders(requestBuilder, referer, userAgent, headers)) {
      H5Logger.logError("RequestUtils", "post cancel with buildHeader error");
      return;
    }
    Request request = requestBuilder.build();
    e_2 call =
       HttpClient.getInstance().getClient()
       .F(request, new ReportCallback() {
         @Override
         public void onReportData(Response response, JSONObject params) {
         }
       });
    call.M(new Callback() {
      @Override
      public void onResponse(Call c, Response okHttpResponseResponse) {
        ResponseBody body = okHttpResponseResponse.body();
        if (okHttpResponseResponse.code() == 200 && body != null) {
          callback.onResult(new RawResponse(body, headersToMap(okHttpResponseResponse.headers()),
                                            isRedirect(okHttpResponseResponse)));
        } else {
          if (body != null) {
            body.close();
          }
          callback.onResult(new RawResponse());
        }
      }

      @Override
      public void onFailure(Call c, IOException e) {
        callback.onResult(new RawResponse());
      }
    });

  }

  /**
   * Returns null for an empty URL or when building the headers throws; a failed call throws.
   */
  @Nullable
  public static RequestResult getResponseForWebView(String method, boolean sync, boolean longCache,
                                                    String url, boolean needSchemaUA,
                                                    boolean openCookie, Map<String, String> headers)
      throws IOException {
    if (TextUtils.isEmpty(url)) {
      return null;
    }

    Request.Builder reqBuilder = new Request.Builder();
    reqBuilder.url(url);
    // The method is set with no body, so OkHttp rejects methods that require one, such as POST,
    // with IllegalArgumentException before any header work starts.
    reqBuilder.method(method, null);
    try {
      HashMap<String, String> headersMap = new HashMap<>();
      headersMap.put("okhttp", "true");
      String useragent;
      // The configured user agent is sent only when needSchemaUA is set and the value is
      // non-empty.
      if (needSchemaUA) {
        useragent = RenreNiaConfig.getInstance().userAgentProvider.getUserAgent();
        if (!TextUtils.isEmpty(useragent)) {
          headersMap.put("User-Agent", useragent);
        }
      }
      if (openCookie) {
        // useragent is reused here to hold the CookieManager cookie string for url.
        useragent = CookieManager.getInstance().getCookie(url);
        if (useragent != null && !useragent.isEmpty()) {
          headersMap.put("Cookie", useragent);
        }
      }
      // Caller headers are merged last, so they override okhttp and User-Agent, but copyHeaders
      // drops any Cookie entry.
      if (headers != null && !headers.isEmpty()) {
        headersMap.putAll(copyHeaders(headers));
      }

      for (Entry<String, String> itemEntry : headersMap.entrySet()) {
        useragent = itemEntry.getKey();
        String value = itemEntry.getValue();
        if (!TextUtils.isEmpty(useragent) && !TextUtils.isEmpty(value)) {
          reqBuilder.addHeader(useragent, value);
        }
      }
    } catch (Throwable e) {
      H5Logger.logExceptionError("RequestUtils", e);
      H5Logger.logError("RequestUtils", "add header error");
      H5Logger.logError("RequestUtils", "getResposeForWebView cancel with buildHeader error");
      return null;
    }
    // A max-stale of 365 days lets the cache serve a stored response up to a year past its
    // freshness lifetime instead of fetching again.
    if (longCache) {
      CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
      cacheControlBuilder.maxStale(365, TimeUnit.DAYS);
      reqBuilder.cacheControl(cacheControlBuilder.build());
    }
    Request request = reqBuilder.build();
    e_2 call =
       HttpClient.getInstance().getClient()
       .F(request, new ReportCallback() {
         @Override
         public void onReportData(Response response, JSONObject params) {
           // Report data is forwarded to TurboReporter as event 28 with the page url, and only
           // when params is present.
           if (params != null) {
             TurboReporter.sendEvent("28", url, params);
           }
         }
       });
    // sync is passed straight through to the call.
    Response response = call.f(sync);
    // Problems while storing cookies are only logged, and the response is still returned.
    try {
      if (!TextUtils.isEmpty(url)) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager != null) {
          saveCookies(response, url, cookieManager);
        }
      }
    } catch (Exception e) {
      H5Logger.logErrorWithThrowable("RequestUtils", "Cookie setting failed", e);
    }
    // The caller owns response and must close it.
    return new RequestResult(call, response);
  }

  /**
   * Pairs the call with its response; both fields are public and can be reassigned.
   */
  public static final class RequestResult {
    public Response response;
    public e_2 call;

    public RequestResult(e_2 call, Response response) {
      this.response = response;
      this.call = call;
    }
  }
}
