/*
 * Web page viewer that loads the instructionUrl intent extra into a WebView with JavaScript
 * enabled, no caching and cookies cleared, and takes its title from the instructionType extra.
 * Page loading, progress and downloads go to the WebViewClient, WebChromeClient and download
 * listener it installs, and ShopWebChromeClient reads its progressBar, retryButton and webView
 * fields directly. The back key walks the web history, and stepping back onto the first entry
 * wipes cookies, cache and history again.
 */
package com.vivo.branotro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.app.VivoBaseActivity;
import com.vivo.common.BbkTitleView;

public class ShopActivity extends VivoBaseActivity {
    private final String tag = "BranoTro.ShopActivity";
    private Context context;
    /**
     * Read from the intent: 1 and 4 each pick a title, and any other value, including the default
     * 0, keeps the activity's own title.
     */
    int instructionType;
    ProgressBar progressBar;
    TextView retryButton;
    String webUrl;
    WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.shop_activity);
        Intent intent = getIntent();
        this.webUrl = intent.getStringExtra("instructionUrl");
        Log.d(this.tag, "mWebUrl=" + this.webUrl);
        this.instructionType = intent.getIntExtra("instructionType", 0);
        if (this.instructionType == 1) {
            setTitle(R.string.screen_protection_detail_title);
        } else if (this.instructionType == 4) {
            setTitle(R.string.account_agreement_title);
        }
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        this.progressBar = (ProgressBar) findViewById(R.id.web_loading_progress_bar);
        this.retryButton = (TextView) findViewById(R.id.retry_btn);
        this.retryButton.setOnClickListener(new ReloadClickListener(this));
        this.webView = (WebView) findViewById(R.id.shop_view);
        this.webView.clearCache(true);
        WebSettings settings = this.webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        // Cache mode 2 is LOAD_NO_CACHE, so pages always come from the network; with clearCache
        // and the cookie wipe below, each visit starts without stored state.
        settings.setCacheMode(2);
        // CookieSyncManager.createInstance must run before getInstance; sync pushes the cookie
        // removal to storage.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        this.webView.setWebViewClient(new ShopWebViewClient(this));
        this.webView.setWebChromeClient(new ShopWebChromeClient(this));
        this.webView.setDownloadListener(new BrowserDownloadListener(this));
        this.webView.loadUrl(this.webUrl);
        this.webView.clearHistory();
    }

    /**
     * The window's views are removed before the WebView is destroyed, and the field is nulled
     * afterwards so it is not destroyed twice.
     */
    public void onDestroy() {
        super.onDestroy();
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
    }

    /**
     * Only the back key (4) with history to go back to is handled here; every other key goes to
     * the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!this.webView.canGoBack() || keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        // Index -1 marks an unknown position when no history list is returned, so the cleanup
        // below is skipped.
        int currentIndex;
        WebBackForwardList webBackForwardList = this.webView.copyBackForwardList();
        if (webBackForwardList != null) {
            currentIndex = webBackForwardList.getCurrentIndex();
        } else {
            currentIndex = -1;
        }
        this.webView.goBack();
        // Going back to the first page: drop cookies, cache and history
        if (currentIndex == 1) {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            this.webView.clearCache(true);
            this.webView.clearHistory();
        }
        return true;
    }

    public void onResume() {
        super.onResume();
        this.webView.onResume();
        // Layer type 0 is LAYER_TYPE_NONE, removing any hardware or software layer from the
        // WebView when the screen resumes.
        this.webView.setLayerType(0, null);
    }
}
