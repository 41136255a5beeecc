package com.vivo.space.web;

import android.os.Build;

import androidx.webkit.WebViewFeature;

/**
 * Which dark rendering a web page can get. Pages darken only from Android Q on. The web view's own
 * force dark is used where it still takes effect, that is where the installed web view has force
 * dark but not yet the algorithmic darkening that replaces it.
 */
public final class WebDarkModeHelper {

    private WebDarkModeHelper() {
    }

    public static boolean isDarkModeSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isForceDarkAllowed() {
        try {
            return WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
                    && !WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING);
        } catch (RuntimeException e) {
            // No web view provider is installed.
            return false;
        }
    }
}
