package com.vivo.ic.webkit;

/** Stand-in for the maker's web view SDK dialog result (com.vivo.ic.webkit.JsResult). */
public class JsResult {
    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        result.confirm();
    }

    public void cancel() {
        result.cancel();
    }
}
