/*
 * Click handler that retries the shop page: it shows the progress bar, hides the retry button and
 * reloads the activity's webUrl in its web view.
 */
package com.vivo.branotro;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final ShopActivity activity;

    ReloadClickListener(ShopActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View view) {
        activity.progressBar.setVisibility(0);
        activity.retryButton.setVisibility(8);
        activity.webView.loadUrl(activity.webUrl);
    }
}
