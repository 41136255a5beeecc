/*
 * Shows a policy or agreement page, a browse page or the open-source licence page in an
 * HtmlWebView, chosen by the from_source extra or by the intent action. onCreate picks and extends
 * the URL, wires the toolbar, the retry view and the web view client, and then loads one of three
 * things. It loads the remote page, a bundled asset page when offline for the two boot actions, or
 * a failed load state. For the privacy policy, when enabled, a bottom bar with a cancel button
 * appears once the page is scrolled to its end. PrivacyScrollListener drives the bar through
 * reachedEnd and canAdjustMargin, which the static accessors expose to the helper classes. Back
 * walks the web history before closing.
 */
package com.vivo.space.ui.startpage;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.x_2;

import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.dialog.CommonBottomDialog;
import app.lifecycle.ActivityStack;
import app.obveto.NetConnectUtil;
import app.ui.listeners.PrivacyInsetsListener;
import app.ui.listeners.PrivacyLongClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.ic.rebound.widget.ReboundLayout;
import android.webkit.WebSettings;
import com.vivo.space.R;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.forum.share.activity.ShareTargetClickListener;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.DisplayUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.settings.SettingsAboutActivity;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.widget.HtmlWebView;

import java.util.Locale;

@Route(path = "/app/privacy_activity")
public class PrivacyActivity extends Activity {
    /**
     * Passed as both the enter and the exit animation to overridePendingTransition; 0 means no
     * transition animation.
     */
    public static final int ANIM_NONE;
    private static final String BROWSE_URL;
    /**
     * Chosen once in the static block: tablets and phones get different appScene values in
     * otherwise equal URLs.
     */
    private static final String PRIVATE_POLICY_URL;
    private static final String USER_AGREEMENT_URL;
    /**
     * Only looked up when showAgreeBar is true and null otherwise, which is why each use checks it
     * first.
     */
    private FrameLayout bottomLayout;
    /**
     * Gate for adjustWebViewMargin and showCancelAgreeLayout: while it is false, scrolling neither
     * moves the web view margin nor shows the bar.
     */
    private boolean canAdjustMargin;
    /**
     * Raw from_where extra. It may be null, which TextUtils.equals in the back handling accepts.
     */
    private String fromWhere;
    private SmartLoadView loadView;
    /**
     * Bottom-reached flag kept by PrivacyScrollListener. It is set within 20 px of the page end
     * and cleared beyond 306 px, so the bar is not toggled on every small scroll.
     */
    private boolean reachedEnd;
    /**
     * Set to this in onCreate and used as the context for the cancel dialog, the network checks
     * and the night-mode check; null before onCreate.
     */
    private PrivacyActivity selfRef;
    /**
     * True only for the privacy policy when the delete-button config allows it, the user has
     * agreed and browse style is off. It decides whether the bottom bar and the scroll listener
     * are set up.
     */
    private boolean showAgreeBar;
    /**
     * Page address built in onCreate from from_source or the intent action, then extended with
     * query parameters.
     */
    private String url;
    private HtmlWebView webView;

    static {
        String privatePolicyUrl;
        if (SystemInfoUtils.isTabletDevice()) {
            privatePolicyUrl = "https://policy.example/#/policy?appKey=APP_KEY_PLACEHOLDER&appScene=Jvd7Ladz&policyTypeKey=QW12NHii";
        } else {
            privatePolicyUrl = "https://policy.example/#/policy?appKey=APP_KEY_PLACEHOLDER&appScene=vBbjij63&policyTypeKey=QW12NHii";
        }
        PRIVATE_POLICY_URL = privatePolicyUrl;
        SystemInfoUtils.isTabletDevice();
        USER_AGREEMENT_URL = "https://policy.example/#/policy?appKey=APP_KEY_PLACEHOLDER&appScene=6gR4aFj0&policyTypeKey=lTseyVjg";
        BROWSE_URL = "https://policy.example/#/policy?appKey=APP_KEY_PLACEHOLDER&appScene=eBwZfv8q&policyTypeKey=QW12NHii";
        ANIM_NONE = 0;
    }

    /**
     * Starts with no bottom reached and margin adjustment allowed; fromWhere stays empty until the
     * intent is read.
     */
    public PrivacyActivity() {
        this.fromWhere = "";
        this.reachedEnd = false;
        this.canAdjustMargin = true;
    }

    /**
     * Same steps as onBackPressed, offered as a static call that takes the activity.
     */
    public static void handleBack(PrivacyActivity privacyActivity) {
        if (privacyActivity.webView.canGoBack()) {
            privacyActivity.webView.goBack();
            // Back at the first history entry, margin adjustment is allowed again and reachedEnd
            // is set. A later scroll more than 306 px from the bottom then hides the bar.
            if (!privacyActivity.webView.canGoBack()) {
                privacyActivity.canAdjustMargin = true;
                privacyActivity.reachedEnd = true;
                return;
            }
            return;
        }
        // An entry with from_where "4" calls resumeDialog on BranotroManager before this page
        // closes.
        if (TextUtils.equals(privacyActivity.fromWhere, "4")) {
            BranotroManager.getInstance().resumeDialog();
        }
        privacyActivity.finish();
        // The no-animation close is used only on foldables or tablets, and only while
        // SettingsAboutActivity is not showing and edge glow is off. Every other case keeps the
        // default transition.
        if ((!SystemInfoUtils.isFoldableDevice() && !SystemInfoUtils.isTabletDevice()) || SettingsAboutActivity.isShowing || DisplayUtils.sEnableEdgeGlow) {
            return;
        }
        privacyActivity.overridePendingTransition(ANIM_NONE, ANIM_NONE);
    }

    /**
     * These static accessors expose private fields to helper classes in this package, such as
     * PrivacyScrollListener.
     */
    static boolean isReachedEnd(PrivacyActivity privacyActivity) {
        return privacyActivity.reachedEnd;
    }

    static FrameLayout getBottomLayout(PrivacyActivity privacyActivity) {
        return privacyActivity.bottomLayout;
    }

    static HtmlWebView getWebView(PrivacyActivity privacyActivity) {
        return privacyActivity.webView;
    }

    static PrivacyActivity getSelfRef(PrivacyActivity privacyActivity) {
        return privacyActivity.selfRef;
    }

    static String getUrl(PrivacyActivity privacyActivity) {
        return privacyActivity.url;
    }

    static SmartLoadView getLoadView(PrivacyActivity privacyActivity) {
        return privacyActivity.loadView;
    }

    static void setReachedEnd(PrivacyActivity privacyActivity, boolean z) {
        privacyActivity.reachedEnd = z;
    }

    /**
     * Freezes the margin and the bar until back navigation reaches the first page or
     * setPrivacyPageShown passes true.
     */
    static void disableMarginAdjust(PrivacyActivity privacyActivity) {
        privacyActivity.canAdjustMargin = false;
    }

    /**
     * Called when the privacy page itself shows again (loaded or reloaded): the bar and the margin
     * may follow the scroll position again.
     */
    static void setPrivacyPageShown(PrivacyActivity privacyActivity, boolean shown) {
        privacyActivity.canAdjustMargin = shown;
    }

    /**
     * Confirmation dialog for the cancel button, built on selfRef. Its DisagreeOnDismissListener
     * receives both this activity and the dialog to act on dismissal.
     */
    static void showCancelDialog(PrivacyActivity privacyActivity) {
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(privacyActivity.selfRef);
        commonBottomDialog.setTitleResId(2131823804);
        commonBottomDialog.setMessage(privacyActivity.selfRef.getString(2131825611));
        commonBottomDialog.setStyle(1);
        commonBottomDialog.setNegativeTextResId(R.string.space_lib_cancel);
        commonBottomDialog.setPositiveTextResId(2131823940);
        commonBottomDialog.setOnDismissListener(new DisagreeOnDismissListener(privacyActivity, commonBottomDialog));
        commonBottomDialog.refreshContent();
        commonBottomDialog.show();
    }

    /**
     * With z true, the web view gets a bottom margin of R.dimen.dp92 to leave room for the bar.
     * With z false, the bar is hidden when it exists and the margin returns to 0. Nothing happens
     * while canAdjustMargin is false.
     */
    static void adjustWebViewMargin(PrivacyActivity privacyActivity, boolean z) {
        if (privacyActivity.canAdjustMargin) {
            int dimensionPixelOffset = 0;
            if (z) {
                dimensionPixelOffset = privacyActivity.getResources().getDimensionPixelOffset(R.dimen.dp92);
            } else {
                FrameLayout frameLayout = privacyActivity.bottomLayout;
                if (frameLayout != null) {
                    frameLayout.setVisibility(8);
                }
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) privacyActivity.webView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, dimensionPixelOffset);
            privacyActivity.webView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Posts a CancelLayoutShowTask on the bar 50 ms later; skipped when there is no bar or margin
     * adjustment is off.
     */
    static void showCancelAgreeLayout(PrivacyActivity privacyActivity) {
        LogUtils.debug("PrivacyDialogActivity", "showCancelPrivateAgreeLayout");
        FrameLayout frameLayout = privacyActivity.bottomLayout;
        if (frameLayout != null && privacyActivity.canAdjustMargin) {
            frameLayout.postDelayed(new CancelLayoutShowTask(privacyActivity), 50L);
        }
    }

    static String getPrivacyUrl() {
        return PRIVATE_POLICY_URL;
    }

    /**
     * Web history goes first: back steps through pages opened inside the web view, and the
     * activity only closes when no history is left.
     */
    @Override // android.app.Activity
    public final void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            // Reaching the first page again re-enables margin adjustment and sets reachedEnd, as
            // handleBack does.
            if (!this.webView.canGoBack()) {
                this.canAdjustMargin = true;
                this.reachedEnd = true;
                return;
            }
            return;
        }
        if (TextUtils.equals(this.fromWhere, "4")) {
            BranotroManager.getInstance().resumeDialog();
        }
        finish();
        if ((!SystemInfoUtils.isFoldableDevice() && !SystemInfoUtils.isTabletDevice()) || SettingsAboutActivity.isShowing || DisplayUtils.sEnableEdgeGlow) {
            return;
        }
        overridePendingTransition(ANIM_NONE, ANIM_NONE);
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        // Reapplies the web view's night mode after each configuration change, so it follows the
        // current configuration.
        super.onConfigurationChanged(configuration);
        SpaceCommonUtil.setWebViewNightMode(this, this.webView, true);
    }

    @Override // android.app.Activity
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything below, because the dialog, the network checks and the night-mode
        // check read it.
        this.selfRef = this;
        setContentView(R.layout.space_privacy_activity);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        final ViewGroup viewGroup = (ViewGroup) findViewById(R.id.main_container);
        // Custom inset handling is installed only when NavigationUtils.isAndroid15OrAbove is true
        // and the container exists. Otherwise the default insets apply and only a log line is
        // written.
        if (!NavigationUtils.isAndroid15OrAbove()) {
            LogUtils.debug("PrivacyDialogActivity", "replaceSystemWindowInsets but not supportEdgeToEdge");
        } else if (viewGroup != null) {
            if (Build.VERSION.SDK_INT >= 29) {
                androidx.preference.b_2.c(getWindow());
            }
            ViewCompat.setOnApplyWindowInsetsListener(viewGroup, new PrivacyInsetsListener(this, viewGroup));
        }
        VToolbar spaceVToolbar = (SpaceVToolbar) findViewById(R.id.privacy_toolbar);
        spaceVToolbar.B0(new ShareTargetClickListener(this, 3));
        // The listener passed to C0 smoothly scrolls the page back to the top.
        spaceVToolbar.C0(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                PrivacyActivity.getWebView(PrivacyActivity.this).smoothscrollToTop();
            }
        });
        ReboundLayout reboundLayout = (ReboundLayout) findViewById(R.id.rebound_layout);
        this.webView = (HtmlWebView) findViewById(R.id.privacy_webview);
        // The rebound layout wraps the web view, and cookies are turned off for these pages.
        reboundLayout.setReboundView(this.webView);
        this.webView.enableCookie(false);
        boolean isOutPrivacyDeletedBtnShow = true;
        // Delete-button config: one device class reads space_cc_privacy_deleted_btn_show with
        // default false, the other reads space_cc_out_privacy_deleted_btn_show with default true.
        // The flag ends false only when the applicable key is false.
        if ((!AppInfoUtils.isVivoPhone() || !CachePreferences.getInstance().getBoolean("space_cc_privacy_deleted_btn_show", false)) && (AppInfoUtils.isVivoPhone() || !CachePreferences.getInstance().getBoolean("space_cc_out_privacy_deleted_btn_show", true))) {
            isOutPrivacyDeletedBtnShow = false;
        }
        LogUtils.debug("PrivacyDialogActivity", "config can show delete btn? " + isOutPrivacyDeletedBtnShow);
        String fromSource = "";
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // Extras are read in one try block. On an exception the rest keep their defaults; for
        // example, fromSource stays empty and no source below matches it.
        try {
            fromSource = safeIntent.getStringExtra("from_source");
            this.fromWhere = safeIntent.getStringExtra("from_where");
            // isOpenRebound defaults to true, which gives rebound mode 3; false gives mode 0.
            reboundLayout.setReboundMode(safeIntent.getBooleanExtra("isOpenRebound", true) ? 3 : 0);
            this.webView.getWebView().setOnLongClickListener(new PrivacyLongClickListener());
        } catch (Exception e) {
            LogUtils.error("PrivacyDialogActivity", "onCreate getIntent Exception = ", e);
        }
        this.showAgreeBar = false;
        // from_source picks the page. An unknown or missing value sets no url here, though an
        // intent action below can still supply one.
        if ("private_string".equals(fromSource)) {
            this.url = PRIVATE_POLICY_URL;
            boolean z = false;
            if (isOutPrivacyDeletedBtnShow) {
                // The agree flag comes from SettingPreferences, so the bar is only offered to
                // users who already agreed and are not in browse style.
                boolean isAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
                x_2.c("isNew isAgree = ", "PrivacyUtils", isAgree);
                z = isAgree && !LibPreferences.getInstance().isBrowseStyleEnabled();
            }
            this.showAgreeBar = z;
        } else if ("user_string".equals(fromSource)) {
            this.url = USER_AGREEMENT_URL;
        } else if ("browse_string".equals(fromSource)) {
            this.url = BROWSE_URL;
        } else if ("open_source".equals(fromSource)) {
            this.url = "https://ospo.example/outer/license/v2/detail?name=com.example.app&type=inner&platform=phone";
        }
        WebSettings settings = this.webView.getSettings();
        if (settings != null) {
            // Web text zoom follows the system font scale as a percent; for example, fontScale 1.5
            // gives setTextZoom(150).
            float fontScale = getResources().getConfiguration().fontScale;
            LogUtils.debug("FontSizeUtil", "getPageFontLevelScale() curFontScale=" + fontScale);
            settings.setTextZoom((int) (fontScale * 100.0f));
        }
        // The bar is set up only when showAgreeBar is true. The scroll listener is attached only
        // on API 26 and above, so on older versions scrolling never shows the bar.
        if (this.showAgreeBar) {
            this.bottomLayout = (FrameLayout) findViewById(R.id.bottom_layout);
            ((SpaceVButton) findViewById(R.id.cancel)).setOnClickListener(new PrivacyCancelClickListener(this));
            if (Build.VERSION.SDK_INT > 25) {
                this.webView.setScrollListener(new PrivacyScrollListener(this));
            }
        }
        // Retry on the load view goes to PrivacyPageLoadClickListener, and PrivacyWebViewClient
        // handles page loading.
        this.loadView = (SmartLoadView) findViewById(R.id.privacy_load_view);
        this.loadView.setRetryListener(new PrivacyPageLoadClickListener(this));
        this.webView.setWebViewClient(new PrivacyWebViewClient(this));
        String action = safeIntent.getAction();
        String language = Locale.getDefault().getLanguage();
        // useChinese stays true when the first check in the condition is true or the language code
        // contains zh, bo or ug. For example, "en" with a false first check gives false.
        boolean useChinese = true;
        if (!androidx.multidex.a_2.b("language: ", language, "PrivacyDialogActivity", language)
                && !language.contains("zh") && !language.contains("bo") && !language.contains("ug")) {
            useChinese = false;
        }
        // Only the policy and agreement URLs are rebuilt here, and only for a locale not treated
        // as Chinese.
        if ((PRIVATE_POLICY_URL.equals(this.url) || USER_AGREEMENT_URL.equals(this.url)) && !useChinese) {
            this.url = android.support.v4.media.d_2.a(new StringBuilder(), this.url, "&language=en");
        }
        // The open-source page URL is rebuilt by language and, in night mode, once more. It then
        // always ends with "&version=" and the app version code.
        if ("https://ospo.example/outer/license/v2/detail?name=com.example.app&type=inner&platform=phone".equals(this.url)) {
            if (useChinese) {
                this.url = android.support.v4.media.d_2.a(new StringBuilder(), this.url, "&language=zh");
            } else {
                this.url = android.support.v4.media.d_2.a(new StringBuilder(), this.url, "&language=en");
            }
            if (LibExtendHelper.isContextNightMode(this.selfRef)) {
                this.url = android.support.v4.media.d_2.a(new StringBuilder(), this.url, "&skin=night");
            }
            this.url += "&version=" + AppInfoUtils.getVersionCode();
        }
        SpaceCommonUtil.setWebViewNightMode(this, this.webView, true);
        // Both boot actions override any URL from from_source with the policy or agreement URL.
        // They choose a bundled asset page by language and, for the policy, by tablet or phone.
        if ("com.vivo.space.ui.startpage.privacy_policy".equals(action) || "com.vivo.space.ui.startpage.user_agreement".equals(action)) {
            String str = null;
            if ("com.vivo.space.ui.startpage.privacy_policy".equals(action)) {
                this.url = PRIVATE_POLICY_URL;
                if (useChinese) {
                    str = SystemInfoUtils.isTabletDevice() ? "file:///android_asset/boot_privacy_policy_pad.html" : "file:///android_asset/boot_privacy_policy_phone.html";
                } else {
                    str = SystemInfoUtils.isTabletDevice() ? "file:///android_asset/boot_privacy_policy_pad_en.html" : "file:///android_asset/boot_privacy_policy_phone_en.html";
                }
            } else {
                this.url = USER_AGREEMENT_URL;
                if (useChinese) {
                    str = "file:///android_asset/boot_user_agreement.html";
                } else {
                    str = "file:///android_asset/boot_user_agreement_en.html";
                }
            }
            // The non-Chinese rebuild is repeated because url was just reset to the bare constant.
            String url = this.url;
            if (!useChinese) {
                url = android.support.v4.media.d_2.a(new StringBuilder(), this.url, "&language=en");
            }
            this.url = url;
            HtmlWebView webView = this.webView;
            boolean isNoNetwork = NetConnectUtil.isNoNetwork(this.selfRef);
            // Offline, fall back to the bundled local page
            String url2 = str;
            if (!isNoNetwork) {
                url2 = this.url;
            }
            webView.loadUrl(url2);
        } else if (!NetConnectUtil.isNoNetwork(this.selfRef)) {
            this.webView.loadUrl(this.url);
        } else {
            this.webView.setVisibility(View.GONE);
            this.loadView.setLoadState(LoadState.FAILED);
            this.loadView.setVisibility(View.VISIBLE);
        }
        // Registered in ActivityStack here and removed again in onDestroy.
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override // android.app.Activity
    protected final void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popActivity(this);
    }

    @Override // android.app.Activity
    protected final void onResume() {
        super.onResume();
        SpaceCommonUtil.setWebViewNightMode(this, this.webView, true);
    }
}
