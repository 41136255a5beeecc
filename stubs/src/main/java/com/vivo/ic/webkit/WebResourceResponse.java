package com.vivo.ic.webkit;

import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in for the maker's web view SDK response (com.vivo.ic.webkit.WebResourceResponse):
 * the system android.webkit.WebResourceResponse.
 */
public class WebResourceResponse extends android.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {
        super(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }

    /** Copies a response of the system engine. */
    static WebResourceResponse of(android.webkit.WebResourceResponse response) {
        if (response == null || response instanceof WebResourceResponse) {
            return (WebResourceResponse) response;
        }
        return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getStatusCode(),
                response.getReasonPhrase(), response.getResponseHeaders(), response.getData());
    }
}
