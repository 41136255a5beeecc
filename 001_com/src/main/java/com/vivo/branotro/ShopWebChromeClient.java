/*
 * Drives the shop screen's progress bar from page load progress and reveals the web view once
 * loading reaches 100.
 */
package com.vivo.branotro;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ShopWebChromeClient extends WebChromeClient {
    final ShopActivity shopActivity;

    ShopWebChromeClient(ShopActivity activity) {
        this.shopActivity = activity;
    }

    public void onProgressChanged(WebView view, int progress) {
        this.shopActivity.progressBar.setProgress(progress);
        // At 100 the bar is hidden (8 is GONE); the web view is made visible only when the retry
        // button is GONE, so while retry is showing the web view keeps its current visibility.
        if (progress >= 100) {
            if (this.shopActivity.retryButton.getVisibility() == 8) {
                this.shopActivity.webView.setVisibility(0);
            }
            this.shopActivity.progressBar.setVisibility(8);
            return;
        }
        this.shopActivity.progressBar.setVisibility(0);
    }
}
