/*
 * Retry handler for the privacy page that works only while the activity is still valid. It reloads
 * the page URL and puts the load view in its loading state. It installs a progress listener that,
 * at 100 percent, shows the web view and hides the load view. It also clears the reached-end flag
 * and marks the privacy page as shown.
 */
package com.vivo.space.ui.startpage;

import android.view.View;

import app.obveto.NetConnectUtil;

import com.vivo.ic.webkit.WebChromeClient;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.lib.widget.loadingview.LoadState;

/**
 * 
 * 描述: 加载页面页面点击监听
 */
final class PrivacyPageLoadClickListener implements View.OnClickListener {
    final PrivacyActivity activity;

    PrivacyPageLoadClickListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the activity's context is invalid, the click does nothing at all.
        if (!NetConnectUtil.isContextInvalid(PrivacyActivity.getSelfRef(this.activity))) {
            PrivacyActivity.getWebView(this.activity).loadUrl(PrivacyActivity.getUrl(this.activity));
            PrivacyActivity.getLoadView(this.activity).setLoadState(LoadState.LOADING);
            PrivacyActivity.getWebView(this.activity).setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // Progress callbacks can arrive after the activity is gone, so the same
                    // validity check guards each update.
                    if (NetConnectUtil.isContextInvalid(PrivacyActivity.getSelfRef(PrivacyPageLoadClickListener.this.activity))) {
                        return;
                    }

                    // Only full progress swaps the views; a value of 60, for example, leaves the
                    // loading view up.
                    if (newProgress == 100) {
                        PrivacyActivity.getWebView(PrivacyPageLoadClickListener.this.activity).setVisibility(View.VISIBLE);
                        PrivacyActivity.getLoadView(PrivacyPageLoadClickListener.this.activity).setVisibility(View.GONE);
                    }
                }
            });
            PrivacyActivity.setReachedEnd(this.activity, false);
            PrivacyActivity.setPrivacyPageShown(this.activity, true);
        }
    }
}
