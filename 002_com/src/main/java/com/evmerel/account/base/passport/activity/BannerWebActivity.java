/*
 * Displays a web page whose address comes from the "load_url" intent extra, with the page title
 * shown in the header. getUrl adds region, locale, device type and, for one case, a scene
 * parameter when the address ends with a known suffix; other addresses load unchanged. A result
 * under request 3 makes the page go back or close. shouldOverrideUrlLoading reloads one
 * privacy-policy address with hideHeader=true.
 */
package com.evmerel.account.base.passport.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evmerel.account.base.passport.BaseWebActivity;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RegionConfig;

public class BannerWebActivity extends BaseWebActivity {
    public static final int NO_RESULT_CODE = 0;
    public String url;

    @Override
    public final void onActivityCreate(final Bundle savedInstanceState) {
        PassportLog.debug("BannerWebActivity", "----- onActivityCreate() ------");
        super.onActivityCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                url = intent.getStringExtra("load_url");
                // The read is wrapped in try/catch, so a malformed intent only logs and leaves url
                // null.
                intent.getBooleanExtra("selected_checkbox", true);
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("BannerWebActivity", "", e);
        }
    }

    @Override
    public final void initView() {
        super.initView();
        setTitleColor(R.color.header_view_middle_title_color);
        initHeaderView();
    }

    @Override
    public final void onReceivedTitle(final String title) {
        setHeaderTitle(title);
    }

    @Override
    public final String getUrl() {
        // With no address, the view loads about:blank instead of failing.
        if (TextUtils.isEmpty(url)) {
            return "about:blank";
        }
        Uri.Builder builder;
        if (url.endsWith("regpro") || url.endsWith("privacy")
                || url.endsWith("queryPrivacy")) { // add paramters for account privacy and protocol
            builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("regionCode", RegionConfig.region);
            builder.appendQueryParameter("locale", !RegionConfig.isOverseas() ? "zh_CN" : "en_US");
            builder.appendQueryParameter("dt",
                    "phone");
            return builder.build().toString();
        } else if (url.endsWith("agree")) { // add paramters for sdk auth protocol
            String validUrl = url.replace("/agree", "");
            builder = Uri.parse(validUrl).buildUpon();
            builder.appendQueryParameter("regionCode", RegionConfig.region);
            builder.appendQueryParameter("locale", !RegionConfig.isOverseas() ? "zh_CN" : "en_US");
            builder.appendQueryParameter("dt",
                    "phone");
            builder.appendQueryParameter("scene", "agreebook");
            return builder.build().toString();
        } else {
            return url;
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under request 3 is acted on; the page then goes back one step, or the
        // activity closes if there is no history.
        if (resultCode == RESULT_OK && requestCode == 3) {

            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * 加载隐私政策页面时，拼接?hideHeader=true后重新加载
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        PassportLog.debug("BannerWebActivity", "---- shouldOverrideUrlLoading()------ ");
        // Returning true stops the WebView from loading the original address, since the suffixed
        // copy was started by hand. Every other link returns false and loads normally.
        if (!TextUtils.isEmpty(url) && url.startsWith("https://www.maker.example/about-us/privacy-policy")) {
            view.loadUrl(url + "?hideHeader=true");
            return true;
        }
        return false;
    }
}
