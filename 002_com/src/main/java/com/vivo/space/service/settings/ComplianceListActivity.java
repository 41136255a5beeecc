/*
 * Shows a web page inside a rebound scrolling container. onCreate sets the layout, wires the
 * toolbar listeners, attaches the web view to the ReboundLayout, applies the V5 web view client
 * and loads the URL passed in the detail_url extra. onConfigurationChanged and onResume both
 * reapply the night mode theme to the web view so it follows the current display mode.
 */
package com.vivo.space.service.settings;

import com.vivo.space.service.R;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.rebound.widget.ReboundLayout;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.base.ServiceBaseActivity;

import webview.V5SdkHelper;

public class ComplianceListActivity extends ServiceBaseActivity {
    private ReboundLayout reboundLayout;
    private CommonWebView webView;

    /**
     * Static accessor for code outside the activity that needs its web view; it yields null until
     * onCreate has run.
     */
    static CommonWebView getWebView(ComplianceListActivity activity) {
        return activity.webView;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NightModeUtils.refreshWebViewTheme(webView);
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_detail_list_activity);
        SpaceVToolbar toolbar = findViewById(R.id.simple_title_bar);
        toolbar.B0(new NavigationClickListener(this));
        // 回弹
        reboundLayout = (ReboundLayout) findViewById(R.id.web_rebound);
        webView = (CommonWebView) findViewById(R.id.manual_webview);
        reboundLayout.setReboundView(webView);
        reboundLayout.setReboundMode(3);
        V5SdkHelper.applyWebViewClient(webView);
        Intent intent = getIntent();
        // With no intent, or an empty or missing detail_url extra, nothing is loaded and the web
        // view stays blank.
        if (intent != null){
            String url = intent.getStringExtra("detail_url");
            if (!TextUtils.isEmpty(url)){
                webView.loadUrl(url);
            }
        }
        toolbar.C0(new ToolbarMenuClickListener(this));
    }

    @Override
    protected final void onResume() {
        super.onResume();
        NightModeUtils.refreshWebViewTheme(webView);
    }
}
