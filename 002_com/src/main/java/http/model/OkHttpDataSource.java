/*
 * Opens HTTP connections for media data. makeConnection appends the spec's query parameters to its
 * URL, derives a per-request client from the shared base client and the app's current
 * FetchSettings, and adds the headers. It runs the call and follows redirects itself up to a
 * limit, then wraps the last call and response in an OkHttpResponse. A report callback adds the
 * requested byte range to download reports. The appId given at construction selects which
 * PlayerService settings, listeners and ReportManager are used.
 */
package http.model;

import android.text.TextUtils;

import com.vivo.mediabase.proxy.ProxyInfoManager;
import com.vivo.mediabase.report.ReportConstants;
import com.vivo.mediabase.report.ReportManager;
import com.vivo.mediabase.utils.JsonParserUtils;
import okhttp3.Protocol;
import okhttp3.internal.Util;
import okhttp3.Response;
import com.vivo.network.okhttp3.e_2;
import com.vivo.network.okhttp3.j;
import com.vivo.network.okhttp3.w_2;
import okhttp3.Request;
import com.vivo.playersdk.common.PlaySDKConfig;
import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.io.ValuePair;
import com.vivo.popcorn.io.http.HttpDataSpec;

import callimpl.ExtendedCall;
import app.capture.ReportCallback;
import cronet.CronetManager;
import player.listeners.ConnectListener;
import player.listeners.TransferReportListener;
import player.log.PlayerSdkLog;
import player.settings.FetchSettings;

import java.io.IOException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求框架对外接口<br>
 */
public final class OkHttpDataSource {

	/**
	 * Built once in the constructor; buildCall starts every per-request builder from it through
	 * B(), and setPreConnectListener uses it directly.
	 */
	private w_2 client;
	private String appId;
	
	/**
	 * 初始化
	 */
	OkHttpDataSource(String appId) {
		this.appId = appId;
		
		w_2.b_2 builder = new w_2.b_2();
		// 60 * 1000 with TimeUnit.MILLISECONDS is 60 000 ms, i.e. 60 seconds, for both calls.
		builder.h(60 * 1000, TimeUnit.MILLISECONDS);
		builder.s(60 * 1000, TimeUnit.MILLISECONDS);
		builder.l(false);
		builder.m();
		// Arguments are 50 and 300 seconds, i.e. five minutes.
		builder.i(new j(50, 300L, TimeUnit.SECONDS));
		client = builder.f();
	}
	
	/**
	 * build client from settings
	 */
	private w_2 buildCall(String url) {
		// Settings and the report dispatcher are looked up on every call, so changed FetchSettings
		// take effect on the next request or redirect hop.
		FetchSettings settings = PlayerService.get(appId).settings().getSettings();
		TransferReportListener reportListener = PlayerService.get(appId).listeners().getDispatcher();
		
		w_2.b_2 builder = client.B();
		
		// A new TimingEventListener per built client ties its timing reports to this URL.
		builder.j(new TimingEventListener(url, reportListener));
		builder.s(settings.getReadTimeout(), TimeUnit.MILLISECONDS);
		builder.h(settings.getConnectTimeout(), TimeUnit.MILLISECONDS);

		// 支持cronet中的Engine
		if (CronetManager.getInstance().isInitialized() && CronetManager.getInstance().getEngine() != null){
			builder.c(CronetManager.getInstance().getEngine());
		}
		if (settings.isPrefetch()) {
			builder.o(settings.getRetryCount(), TimeUnit.MILLISECONDS);
			builder.d(settings.getMaxConnections());
		}
		// Prefetch requests may use HTTP/2 with HTTP/1.1 as fallback; all other requests are
		// limited to HTTP/1.1.
		if (settings.isPrefetch()) { // 目前预加载开启h2,正常请求使用h1.1
			builder.p(Util.immutableList(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1}));
		} else {
			builder.p(Util.immutableList(new Protocol[]{Protocol.HTTP_1_1}));
		}
		// Without verbose mode and without a proxy for this URL, NO_PROXY bypasses any system
		// proxy. A URL that needs a proxy instead gets the managed proxy and an authenticator that
		// re-sends Proxy-Authorization.
		if(!settings.isVerbose() 
				&& !ProxyInfoManager.getInstance().shouldUseProxy(url)) {
			builder.q(Proxy.NO_PROXY);
		}
		if (ProxyInfoManager.getInstance().shouldUseProxy(url)) {
			builder.q(ProxyInfoManager.getInstance().getProxy());
			builder.r(new ProxyAuthenticator(url));
		}
		
		builder.b(settings.isCacheEnabled());

		return builder.f();
	}

	/**
	 * 建立连接，返回连接句柄
	 * @param source 数据请求句柄
	 */
	public OkHttpResponse makeConnection(HttpDataSpec source) throws IOException {
		String appId2 = appId;
		PlayerSdkLog.info("OkHttps", "makeConnection appId " + appId2 + ", range:" + source.range());
		FetchSettings settings = PlayerService.get(appId2).settings().getSettings();
		TransferReportListener reportListener = PlayerService.get(appId2).listeners().getDispatcher();
		String url = source.url();
		Iterable<ValuePair> params = source.params();
        // Parameters are only appended when the URL is non-empty and at least one pair exists;
        // pairs with an empty name or value are skipped and values are URL-encoded. Example:
        // (a,1), (b,"") and (c,"x y") give url?a=1&c=x+y.
        if(!TextUtils.isEmpty(url) && params != null && params.iterator() != null && params.iterator().hasNext()) {
            StringBuilder urlParam = new StringBuilder();

            for(ValuePair param : params) {
                String name = param.name();
                String value = param.value();
                if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    if (urlParam.length() > 0) {
                        urlParam.append('&');
                    }
                    urlParam.append(name);
                    urlParam.append('=');
                    urlParam.append(URLEncoder.encode(value));
                }
            }

            // If every pair was skipped, the URL stays as it was, without a bare "?".
            if (!TextUtils.isEmpty(urlParam)) {
                url = url + "?" + urlParam.toString();
            }
        }

		// Each redirect hop closes the previous response and rebuilds the client and request for
		// the new URL. At most 20 requests are made; the last response is returned even if it is
		// itself a redirect or has an empty Location.
		int redirectCount = 0;
		Response okResponse = null;
		try {
			e_2 call;
			do {
				// Setting the field to null after closing stops the catch block from closing the
				// same response twice.
				if (okResponse != null) {
					Utils.closeQuietly(okResponse);
					okResponse = null;
				}
				// trigger new okhttp call
				w_2 httpClient = buildCall(url);
				Request.Builder request = new Request.Builder();
				request.url(url);
				// Proxied URLs carry Proxy-Authorization from the first request;
				// ProxyAuthenticator covers the case where the proxy still challenges.
				if (ProxyInfoManager.getInstance().shouldUseProxy(url)) {
					request.addHeader("Proxy-Authorization", ProxyInfoManager.getInstance().getProxyAuthInfo(url));
				}

                for(ValuePair header : source.headers()) {
                    String name = header.name();
                    String value = header.value();
                    if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        request.addHeader(name, value);
                        if(PlaySDKConfig.getInstance().isDebug()) {
                            PlayerSdkLog.info("OkHttps", " name = " + name + " value = " + value);
                        }
                    }
                }
				// The anonymous callback needs values that do not change, but url changes on every
				// hop, so it gets this copy and the built request.
				String finalUrl = url;
				Request build = request.build();
				ReportCallback callback = new ReportCallback() {
					@Override
					public void onReportData(Response response, JSONObject obj) {
						// A Range of "bytes=100-199" sets range_start 100 and range_end 199 on the
						// last requests_info entry. "bytes=100-" splits into one element, so
						// range_end stays -1. Parse errors are logged and the report is still
						// sent.
						String range = build.header("Range");
						if (obj != null && !TextUtils.isEmpty(range)) {
							try {
								String replace = range.substring("bytes=".length());
								String[] split = replace.split("-");
								if (split.length >= 1) {
									long start = Long.parseLong(split[0]);
									long end = -1;
									if (split.length >= 2) {
										end = Long.parseLong(split[1]);
									}
									JSONArray ja = obj.getJSONArray("requests_info");
									if (ja != null && ja.length() > 0) {
										ja.getJSONObject(ja.length() - 1).put("range_start", start);
										ja.getJSONObject(ja.length() - 1).put("range_end", end);
									}
								}
							} catch (Exception e) {
								PlayerSdkLog.warnWithThrowable("OkHttps", e.getMessage(), e);
							}
						}
						reportListener.onJsonReceived(finalUrl, obj);
						Map<String, String> values = JsonParserUtils.toMap(obj);
						ReportManager.ReportInfo info = new ReportManager.ReportInfo(
								ReportConstants.REPORT_NAME_DOWNLOAD_INFO, values);
						ReportManager.get(appId).onSingleDelayEvent(info);
					}
				};

				call = httpClient.G(build, callback);
				// The ExtendedCall flags are set before the call runs: QUIC for hosts
				// CronetManager lists, and the disk id only in strict mode with a non-empty id.
				if (CronetManager.getInstance().isQuicHost(url)) {
					((ExtendedCall) call).quicEnabled = true;
				}
				if(settings.isStrict() && !TextUtils.isEmpty(source.diskId())) {
					((ExtendedCall) call).diskIdEnabled = true;
					((ExtendedCall) call).diskId = source.diskId();
				}

                Map<String, Object> extra = source.extra();
                ((ExtendedCall) call).extras = extra;

				// fetch response from server
				okResponse = call.f(true);
				// Codes 300 to 303, 307 and 308 continue the loop unless the spec ignores
				// redirects; any other code returns this response.
				int code = okResponse.code();
				if (source.isIgnoreRedirect() || code != 300 && code != 301 && code != 302 && code != 303
						&& code != 307 && code != 308) {
					break;
				}
				url = okResponse.header("Location");
			} while (!TextUtils.isEmpty(url) && ++redirectCount < 20);

			// The returned object takes over the last hop's call and response, and the caller must
			// close it.
			OkHttpResponse response = new OkHttpResponse();
			response.call = call;
			response.response = okResponse;
			return response;
		} catch (Exception e) {
            PlayerSdkLog.warnWithThrowable("OkHttps", e.getMessage(), e);
			// On any failure the open response is closed before the exception is rethrown, so no
			// partial result escapes.
			if (okResponse != null) {
				Utils.closeQuietly(okResponse);
			}
			throw e;
		}
	}

    /**
     * Registers the listener on the shared base client only, not on the per-request clients
     * buildCall creates; if l() returns null, nothing is registered.
     */
    public void setPreConnectListener(ConnectListener listener) {
       PreConnectCallback callback = new PreConnectCallback(listener);
       w_2 client = this.client;
       if(client.l() != null) {
           client.l().a(callback);
       }
    }

    public void sendRequest(String requestId, String url) throws Exception {
        // Each call builds a freshly configured client for the URL from the current settings.
        buildCall(url).I(url, requestId);
    }
}
