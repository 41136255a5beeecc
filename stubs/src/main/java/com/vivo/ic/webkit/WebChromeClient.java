package com.vivo.ic.webkit;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Stand-in for the maker's web view SDK browser-chrome client (com.vivo.ic.webkit.WebChromeClient):
 * a system android.webkit.WebChromeClient whose callbacks are handed on to overloads taking
 * the SDK's types, which subclasses override. FileChooserParams and CustomViewCallback are
 * the system's.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    private static WebView sdk(android.webkit.WebView view) {
        return view instanceof WebView ? (WebView) view : null;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged(sdk(view), newProgress);
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        onReceivedTitle(sdk(view), title);
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return onShowFileChooser(sdk(view), filePathCallback, fileChooserParams);
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        return onJsAlert(sdk(view), url, message, new JsResult(result));
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        return onJsConfirm(sdk(view), url, message, new JsResult(result));
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
        return onConsoleMessage(ConsoleMessage.of(consoleMessage));
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
            final android.webkit.GeolocationPermissions.Callback callback) {
        onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissions.Callback() {
            public void invoke(String o, boolean allow, boolean retain) {
                callback.invoke(o, allow, retain);
            }
        });
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    @Override
    public void onPermissionRequest(android.webkit.PermissionRequest request) {
        onPermissionRequest(new PermissionRequest(request));
    }
}
