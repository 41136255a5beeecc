/*
 * Process-wide singleton that sends fire-and-forget requests on one background HandlerThread.
 * sendRequest posts the request as message 0, and BackgroundHandler hands it to doSendRequest on
 * that thread. Requests therefore run one at a time, in posting order. The response body is
 * consumed and thrown away, errors are swallowed, and the caller gets no result.
 */
package com.vivo.ic;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.android.volley.Request;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class ReporterVolley {
	private static final String THREAD_NAME = "com.acme.ReporterThread";
	private HandlerThread mReporterThread = null;
	private Handler mReportHandler;

	/**
	 * A zero-length array serves as the monitor guarding lazy creation of the instance.
	 */
	private static byte[] LOCK = new byte[0];
	private static ReporterVolley mReporterVolley;

	private String mUserAgent = "volley/0";

	/**
	 * mReporterThread is an instance field and always null on entry, so the thread is started
	 * every time. Only getInstance calls this, under LOCK, so there is one thread per process.
	 */
	private ReporterVolley(Context context) {
		if (mReporterThread == null) {
			mReporterThread = new HandlerThread(THREAD_NAME);
			mReporterThread.start();
			mReportHandler = new BackgroundHandler(this,
					mReporterThread.getLooper());
			try {
				String packageName = context.getPackageName();

				mUserAgent = packageName
						+ "/"
						+ context.getPackageManager().getPackageInfo(
								packageName, 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
	}

	private void addRequestToThread(Request request) {
		// Code 0 matches the only code that BackgroundHandler acts on.
		Message message = mReportHandler.obtainMessage(0, request);
		mReportHandler.sendMessage(message);
	}

	@TargetApi(14)
	private static void addTrafficStatsTag(Request<?> request) {
		if (Build.VERSION.SDK_INT >= 14) {
			TrafficStats.setThreadStatsTag(request.getTrafficStatsTag());
		}
	}

	/**
	 * Runs on the reporter thread with a fresh stack for each request and an empty extra-headers
	 * map. Consuming the entity releases the connection.
	 */
	final void doSendRequest(Request request) {
		HttpStack httpStack;
		if (Build.VERSION.SDK_INT >= 9) {
			httpStack = new HurlStack();
		} else {
			httpStack = new HttpClientStack(
					AndroidHttpClient.newInstance(mUserAgent));
		}
		try {
			addTrafficStatsTag(request);
			HttpResponse response = httpStack.performRequest(request,
					new HashMap<String, String>());
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				entity.consumeContent();
			}
		} catch (Exception e) {
		}
	}

	public static ReporterVolley getInstance(Context context) {
		synchronized (LOCK) {
			if (mReporterVolley == null) {
				mReporterVolley = new ReporterVolley(context);
			}
		}
		// Read outside the lock; the field is only ever assigned once, inside it.
		return mReporterVolley;
	}

	/**
	 * Returns as soon as the request is queued; the send happens later on the reporter thread.
	 */
	public static void sendRequest(Context context,
			Request request) {
		ReporterVolley.getInstance(context).addRequestToThread(
				request);
	}
}
