/*
 * Shows one guide page from the app's bundled HTML assets in a web view, chosen by the
 * "detail_type" string that the starting intent carries. onCreate sets up the immersive status bar
 * and the toolbar, then scales web text to the system font scale. It then finds the position of
 * that string in the guidance array for the device series and maps that position to an asset URL.
 * Tablet variants are fixed when the class loads, and the first and last positions have separate
 * iQOO pages. The same string becomes the toolbar title, and onResume and configuration changes
 * refresh the web view's force-dark setting.
 */
package com.vivo.space.branotro.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.branotro.BranotroBaseActivity;
import com.vivo.space.branotro.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import webview.V5SdkHelper;

public class BranotroManualDetailActivity extends BranotroBaseActivity {
    /**
     * Each page URL is resolved once, when the class is initialized, to its _pad.html variant on
     * tablets and the plain variant otherwise, and it keeps that value for the rest of the
     * process.
     */
    public static final String CONTENT0_URL = SystemInfoUtils.isTabletDevice() ? "file:///android_asset/content0_pad.html" : "file:///android_asset/content0.html";
    public static final String CONTENT2_URL = SystemInfoUtils.isTabletDevice() ? "file:///android_asset/content2_pad.html" : "file:///android_asset/content2.html";
    public static final String CONTENT3_URL = SystemInfoUtils.isTabletDevice() ? "file:///android_asset/content3_pad.html" : "file:///android_asset/content3.html";
    public static final String CONTENT4_URL = SystemInfoUtils.isTabletDevice() ? "file:///android_asset/content4_pad.html" : "file:///android_asset/content4.html";
    public static final String CONTENT6_URL = SystemInfoUtils.isTabletDevice() ? "file:///android_asset/content6_pad.html" : "file:///android_asset/content6.html";
    public static final String CONTENT7_URL = SystemInfoUtils.isTabletDevice() ? "file:///android_asset/content7_pad.html" : "file:///android_asset/content7.html";
    public static final String CONTENT8_URL = SystemInfoUtils.isTabletDevice() ? "file:///android_asset/content8_pad.html" : "file:///android_asset/content8.html";
    private BranotroManualDetailActivity activity;
    private SpaceVToolbar toolbar;
    private CommonWebView webView;
    /**
     * URL loaded in onCreate; it is only assigned when detail_type equals one of the guidance
     * entries.
     */
    private String currentUrl;
    // Page for each guidance entry, indexed by its position in the guidance array
    private String[] contentUrls = {CONTENT4_URL, CONTENT2_URL, CONTENT6_URL, CONTENT0_URL, CONTENT8_URL, CONTENT3_URL, CONTENT7_URL, "file:///android_asset/content5.html"};

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Called instead of recreation when the activity handles the change itself, so the
        // force-dark state has to be refreshed here to follow a change such as night mode.
        super.onConfigurationChanged(newConfig);
        LibExtendHelper.setWebViewForceDark(webView);
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_branotro_manual_detail_activity);
        activity = this;
        StatusBarUtils.setImmersionStatusBar2(this, true);
        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.root_layout));

        toolbar = findViewById(R.id.simple_title_bar);
        toolbar.setNavigationClickListener(new ManualDetailCloseListener(this));

        webView = findViewById(R.id.manual_webview);

        Configuration configuration = getResources().getConfiguration();
        float curFontScale = configuration.fontScale;
        LogUtils.d("FontSizeUtil", "getPageFontLevelScale() curFontScale=" + curFontScale);
        // Web text zoom is a percentage, so the font scale is multiplied by 100 and truncated; for
        // example, a scale of 1.25 gives a text zoom of 125, and 1.0 gives the default 100.
        int zoom = (int) (100 * curFontScale);
        if (webView.getSettings() != null) {
            webView.getSettings().setTextZoom(zoom);
        }
        V5SdkHelper.applyWebViewClient(webView);

        // detail_type must be the exact display text of one guidance entry, because it is matched
        // with equals and is also shown as the toolbar title.
        String type = getIntent().getStringExtra("detail_type");
        String[] array;
        // iQOO devices read their own guidance array, but positions in either array lead to the
        // same pages, apart from the iQOO variants chosen below.
        if (TextUtils.equals("IQOO", SystemInfoUtils.getVivoSeries())) {
            array = activity.getResources().getStringArray(R.array.space_branotro_branotro_guidance_true_iqoo);
        } else {
            array = activity.getResources().getStringArray(R.array.space_branotro_branotro_guidance_true);
        }
        // index tracks the position of the entry being compared; the loop breaks on the first
        // match, so a duplicated entry resolves to its earliest position.
        int index = 0;
        for (String item : array) {
            if (item.equals(type)) {
                // The first and last entries have separate iQOO pages
                if (index == 0) {
                    if (TextUtils.equals("IQOO", SystemInfoUtils.getVivoSeries())) {
                        currentUrl = "file:///android_asset/content4_iqoo.html";
                    } else {
                        currentUrl = CONTENT4_URL;
                    }
                } else if (index == 7) {
                    if (TextUtils.equals("IQOO", SystemInfoUtils.getVivoSeries())) {
                        currentUrl = "file:///android_asset/content5_iqoo.html";
                    } else {
                        currentUrl = "file:///android_asset/content5.html";
                    }
                } else {
                    // Positions 1 to 6 read the shared table; for example, position 3 gives
                    // CONTENT0_URL and position 5 gives CONTENT3_URL.
                    currentUrl = contentUrls[index];
                }
                break;
            }
            index++;
        }
        toolbar.setTitleText(type);
        webView.loadUrl(currentUrl);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Applied again on every resume, so the page picks up a theme change made while the
        // activity was in the background.
        LibExtendHelper.setWebViewForceDark(webView);
    }
}
