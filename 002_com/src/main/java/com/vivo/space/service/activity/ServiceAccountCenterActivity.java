/*
 * Shows an account-center screen whose content is a web view loaded with a fixed login page, under
 * a titled title bar. The static goBackOrExit helper walks the web view's history backwards and
 * closes the screen once there is none left.
 */
package com.vivo.space.service.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.space.component.share.TitleBarBackListener;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;

/**
 * 账号中心
 *
 */
public class ServiceAccountCenterActivity extends ServiceBaseActivity {
    private SimpleTitleBar titleBar;
    private CommonWebView webView;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_account_center_activity);

        titleBar = findViewById(R.id.simple_title_bar);
        // The back listener receives this activity and the value 10.
        titleBar.setLeftImgClickListener(new TitleBarBackListener(this, 10));

        webView = findViewById(R.id.manual_webview);
        titleBar.setTitleRes(R.string.space_service_account_center);
        // The page is loaded last, after the title bar is set up, so the title is already in place
        // while the page loads.
        webView.loadUrl("https://passport.example/#/login");
    }

    /**
     * Takes the activity as an argument and reads its private webView field, so it can only be
     * called after onCreate has assigned that field. Each call steps back one page, and finishes
     * the activity once the history is empty.
     */
    public static void goBackOrExit(ServiceAccountCenterActivity activity) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

}
