package com.vivo.ic.webkit;

import android.net.Uri;

import java.util.Map;

/** Stand-in for the maker's web view SDK request (com.vivo.ic.webkit.WebResourceRequest). */
public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();

    /** Wraps a request of the system engine. */
    static WebResourceRequest of(final android.webkit.WebResourceRequest request) {
        if (request == null) {
            return null;
        }
        return new WebResourceRequest() {
            public Uri getUrl() {
                return request.getUrl();
            }

            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            public boolean isRedirect() {
                return request.isRedirect();
            }

            public boolean hasGesture() {
                return request.hasGesture();
            }

            public String getMethod() {
                return request.getMethod();
            }

            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }
        };
    }
}
