/*
 * Follows a play address's redirects with HEAD requests, one hop at a time up to MAX_REDIRECTS, on
 * a new thread for each call. The result is posted to the main looper, where the listener receives
 * it. Empty or non-http input comes back unchanged, and any failure gives "". Each call runs on
 * its own thread, so results of overlapping calls may arrive in any order.
 */
package com.vivo.playersdk.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows a play address's HTTP redirects off the main thread and tells the final address on the
 * main thread; an empty address means the redirect failed.
 */
public final class UrlRedirectUtil {
    private static final String TAG = "UrlRedirectUtil";
    /**
     * After five hops the address reached is returned, even if it would redirect again.
     */
    private static final int MAX_REDIRECTS = 5;

    public interface UrlRedirectListener {
        void onUrlRedirected(String url);
    }

    private final UrlRedirectListener listener;
    /**
     * Bound to the main looper, so the listener runs on the main thread whichever thread called
     * redirect.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UrlRedirectUtil(UrlRedirectListener listener) {
        this.listener = listener;
    }

    public void redirect(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // resolve catches every Exception, so the post below always happens and the
                // listener is called exactly once per redirect call.
                final String result = resolve(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUrlRedirected(result);
                    }
                });
            }
        }, "player-url-redirect").start();
    }

    private static String resolve(String url) {
        // startsWith("http") also admits https addresses. Null or empty input is returned as it
        // is, with no network call.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        String current = url;
        try {
            for (int i = 0; i < MAX_REDIRECTS; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
                // Automatic following is off so each hop's Location header is seen and counted
                // against the limit. HEAD keeps the body from being fetched.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code;
                String location;
                try {
                    code = connection.getResponseCode();
                    location = connection.getHeaderField("Location");
                } finally {
                    connection.disconnect();
                }
                // A non-3xx reply, or a 3xx without Location, ends the chain at the current
                // address. For example, a 200 returns it, and so does a 302 that has no Location.
                if (code < 300 || code >= 400 || TextUtils.isEmpty(location)) {
                    return current;
                }
                current = new URL(new URL(current), location).toString();
            }
            return current;
        } catch (Exception e) {
            LogEx.e(TAG, "redirect " + url + " failed", e);
            return "";
        }
    }
}
