/*
 * Performs one Volley request synchronously on the calling thread through BasicNetwork, with no
 * RequestQueue and no cache. The result is the NetworkResponse, or null on any failure. Without a
 * stack from the caller, it uses HurlStack on API 9 and up, and HttpClientStack otherwise.
 */
package com.vivo.ic;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.util.Log;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

public class NonThreadVolley {

	@TargetApi(14)
	private static void addTrafficStatsTag(Request<?> request) {
		if (Build.VERSION.SDK_INT >= 14) {
			// The tag is set per thread, so it also applies to later network traffic on the same
			// thread until changed.
			TrafficStats.setThreadStatsTag(request.getTrafficStatsTag());
		}
	}

	/**
	 * Returns null in three cases: the request was canceled, a 304 arrives for a request that
	 * already had a response delivered, or any error occurs. Errors are logged and swallowed, so
	 * callers cannot tell these cases apart.
	 */
	private static NetworkResponse getResponse(final Request<?> request,
			Network network) {
		NetworkResponse response = null;
		try {
			request.addMarker("network-queue-take");
			if (request.isCanceled()) {
				return null;
			}
			addTrafficStatsTag(request);
			response = network.performRequest(request);
			request.addMarker("network-http-complete");
			if ((response.notModified)
					&& (request.hasHadResponseDelivered()))
				return null;
		} catch (VolleyError volleyError) {
			VolleyLog.e(volleyError, "volleyError: ",
					new Object[] { volleyError.toString() });
			response = null;

		} catch (Exception e) {
			VolleyLog.e(e, "Unhandled exception %s",
					new Object[] { e.toString() });
			response = null;
		}
		return response;
	}

	public static NetworkResponse newRequest(Context context,
			Request<?> request) {
		return newRequest(context, null, request);
	}

	public static NetworkResponse newRequest(Context context,
			HttpStack stack, Request<?> request) {
		// The user agent becomes "packageName/versionCode", for example "com.example.app/12". It
		// stays "volley/0" if the package lookup fails, and it is only used for HttpClientStack.
		String versionCode = "volley/0";
		try {
			String packageName = context.getPackageName();

			versionCode = packageName
					+ "/"
					+ context.getPackageManager().getPackageInfo(packageName,
							0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (stack == null) {
			if (Build.VERSION.SDK_INT >= 9) {
				stack = new HurlStack();
			} else {
				stack = new HttpClientStack(
						AndroidHttpClient.newInstance(versionCode));
			}
		}
		Log.i("Volley",
				"acme volley version: commit c18fe5711f3b7852ea03a9ba08af74884830fa4a");
		// A new BasicNetwork wraps the stack on every call, so nothing is pooled between requests.
		BasicNetwork basicNetwork = new BasicNetwork(stack);
		return getResponse(request, basicNetwork);
	}
}
