/*
 * Loads the page whose address arrives in the launching intent's "detail_url" extra into a
 * CommonWebView. It reapplies ThemeUtils.applyWebViewTheme on every resume and every configuration
 * change, so the web view's theme follows the app's current theme.
 */
package com.vivo.space.service.activity;

import com.vivo.space.service.R;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import webview.V5SdkHelper;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.base.ServiceBaseActivity;

public class ServiceDetailListActivity extends ServiceBaseActivity {

    /**
     * Set in onCreate; onResume and onConfigurationChanged both pass it to ThemeUtils, so they
     * rely on onCreate having run first.
     */
    CommonWebView webView;
    private SpaceVToolbar toolbar;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ThemeUtils.applyWebViewTheme(this.webView);
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_detail_list_activity);
        this.toolbar = (SpaceVToolbar) findViewById(R.id.simple_title_bar);
        this.toolbar.t(new ToolbarBackListener(this));
        this.webView = (CommonWebView) findViewById(R.id.manual_webview);
        // The client is applied before loadUrl, so the first page load already goes through it.
        V5SdkHelper.applyWebViewClient(this.webView);
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("detail_url");
            // A null or empty URL skips loading and leaves the web view blank; a missing intent
            // does the same.
            if (!TextUtils.isEmpty(url)) {
                this.webView.loadUrl(url);
            }
        }
        // Both toolbar listeners receive this activity as their argument.
        this.toolbar.C0(new ToolbarActionListener(this));
    }

    @Override
    protected final void onResume() {
        super.onResume();
        ThemeUtils.applyWebViewTheme(this.webView);
    }
}
