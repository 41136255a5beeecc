/*
 * Shows a compliance page in an HtmlWebView inside a rebound layout. It loads the URL from the
 * "detail_url" extra only when that URL is non-empty and WebSecUtils accepts its domain; otherwise
 * the view stays blank. Night mode is applied at creation and again on each configuration change.
 * The toolbar gets a close listener and a scroll-to-top listener, and the scroll-to-top listener
 * reaches the view through the static getWebView accessor.
 */
package com.vivo.space.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.ic.rebound.widget.ReboundLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.widget.HtmlWebView;

import app.device.StatusBarUtils;
import security.WebSecUtils;
import webview.V5SdkHelper;

@Route(path = "/app/compliance_list_activity")
public class ComplianceListActivity extends ServiceBaseActivity {
    private HtmlWebView webView;

    /**
     * Lets ScrollTopClickListener reach the private web view; it returns null until onCreate
     * assigns the field.
     */
    static HtmlWebView getWebView(ComplianceListActivity complianceListActivity) {
        return complianceListActivity.webView;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied so that a configuration change such as a night-mode switch restyles the page
        // that is already loaded.
        SpaceCommonUtil.setWebViewNightMode(this, this.webView, true);
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.vivo.space.web.R.layout.space_web_compliance_activity);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        VToolbar spaceVToolbar = (SpaceVToolbar) findViewById(com.vivo.space.web.R.id.toolbar);
        spaceVToolbar.B0(new ComplianceCloseListener(this));
        ReboundLayout reboundLayout = (ReboundLayout) findViewById(com.vivo.space.web.R.id.rebound_layout);
        HtmlWebView htmlWebView = (HtmlWebView) findViewById(com.vivo.space.web.R.id.web_compliance);
        // Assigned before the night-mode and client setup below, because both read this field.
        this.webView = htmlWebView;
        reboundLayout.setReboundView(htmlWebView);
        reboundLayout.setReboundMode(3);
        SpaceCommonUtil.setWebViewNightMode(this, this.webView, true);
        V5SdkHelper.applyWebViewClient(this.webView);
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("detail_url");
            // A missing URL, or one failing the domain check, is not loaded and no error is shown.
            if (!TextUtils.isEmpty(stringExtra) && WebSecUtils.isSecureDomain(stringExtra)) {
                this.webView.loadUrl(stringExtra);
            }
        }
        spaceVToolbar.C0(new ScrollTopClickListener(this));
        ViewGroup viewGroup = (ViewGroup) findViewById(com.vivo.space.web.R.id.view_root);
        replaceSystemWindowInsets(viewGroup);
    }
}
