/*
 * Hosts the member web page inside a tab, under a native header whose blur, background alpha,
 * spacer height and icon scales follow the page's scroll offset. Four floor parameters arrive from
 * the tab activity's intent or from a Bundle and are appended to the first page URL. Once the page
 * has finished loading and the tab is current, they are pushed into the page's setMemberFloor
 * script. Event-bus messages set shared flags for load failure, QR availability and back-to-top
 * disabling, which page callbacks, key handling and the QR click read later. Each navigation is
 * routed by URL to a tab switch, the shop tab, a separate web activity, or loading in place.
 */
package com.vivo.space.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VViewUtils;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.ic.webkit.WebBackForwardList;
import com.vivo.ic.webkit.WebView;
import com.vivo.push.a0_2;
import com.vivo.space.R;
import com.vivo.space.component.widget.input.SwitchClickListener;
import com.vivo.space.component.widget.searchheader.RecommendSearchHeaderView;
import com.vivo.space.forum.activity.ForumActionClickListener2;
import com.vivo.space.forum.share.activity.MultiCallbackListener;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.live.view.ViewPostRunnable;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.WebFragment;
import com.vivo.space.web.js.MemberJs;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.widget.BlurRectangleView;

import app.util.AppUtils;

import app.url.UrlUtils;

import app.anim.TorviRiaUtils;

import app.componentutil.ComponentCommonUtil;

import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;

import app.obveto.NetConnectUtil;

import app.report2.EventReporter;

import app.stats.VivoDataReportUtils;

import app.flags.FlagPair;

import shop.activation.ShopActivationHelper;

import blur.navigation.BlurEffectUtil;
import blur.navigation.BottomNavigationManager;

import ui.toast.ToastUtils;

import account2.LoginHelper;

import model.LoginEventModel;

import shop.model.ShopInfo;

import net.welrolor.LabelPair;

import pelvazo.RenreNiaLoadBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MemberFragment extends WebFragment {

    public static final int DEFAULT_MODE = 0;
    private RecommendSearchHeaderView searchHeaderView;
    private BlurRectangleView fakeBackgroundView;
    /**
     * True only while the last title passed to onTitleChanged was "3". It gates floor scrolling,
     * the one-time pageDisplay call and the resume report, and it is the preload flag the page
     * reads.
     */
    private boolean isCurrent;
    /**
     * Lets onResume skip its report on the first resume after creation.
     */
    private boolean firstResume = true;

    /**
     * 曝光计数
     */
    private int titleExposureCount = 0;
    /**
     * Last header alpha computed in onScrolled, always between 0 and 1.
     */
    private float headerAlpha = 0;
    /**
     * Set from a LabelPair event when its first value is non-empty. Together with isPageLoaded, it
     * decides whether a QR click calls the page or shows a toast.
     */
    private boolean hasQrcode = false;
    /**
     * Set on the first successful onPageFinished and never cleared; scrollToTargetFloor and the
     * first-selection report read it.
     */
    private boolean isPageFinished = false;
    /**
     * Cleared by whichever of onTitleChanged or onPageFinished first sees this tab current, so the
     * pageDisplay check runs at most once per instance.
     */
    private boolean needsPageDisplay = true;
    /**
     * Makes the preload hit report in onTitleChanged fire only on the first title change.
     */
    private boolean firstFragmentSelect = true;
    /**
     * Unlike isPageFinished, this drops back to false on each onPageStarted, so it tracks whether
     * the current load has completed successfully.
     */
    private boolean isPageLoaded = false;
    /**
     * Cleared by a FlagPair failure event and set back to true before each index reload;
     * onPageFinished shows the failed state while it is false.
     */
    private boolean pageLoadSuccess = true;
    private VBlurLinearLayout blurLayout;
    /**
     * Running sum of vertical scroll deltas from onScrolled. It drives header alpha and the
     * collapsing layout and is never reset.
     */
    private int scrollOffset;
    private View headerSpacerView;

    /**
     * The four floor parameters start empty but become null when read from an absent intent extra
     * or Bundle key. Every check uses TextUtils.isEmpty, which treats null and empty alike.
     */
    private String floorId = "";
    private String zoneChildrenPos = "";
    private String rightsId = "";
    private String rightsType = "";

    /**
     * Set by a ShopInfo event whose URL is "member". While true, onLazyLoad skips the parent's
     * work and the collapsing key release is consumed.
     */
    private boolean disableBackToTop = false;

    /**
     * Exposed to the page under the name AppWebAdClient in onCreateView. WebView calls such
     * methods on its own background thread, not the UI thread.
     */
    final class PreloadJsInterface {

        /**
         * 为预加载提供标识，标识是不是当前tab
         *
         * @return boolean
         */
        @JavascriptInterface
        public boolean getPreloadFlag() {
            return MemberFragment.this.isCurrent;
        }
    }

    /**
     * Returns the URL unchanged when any argument is empty or when the name already appears
     * anywhere in it. Otherwise it appends &name=value and, if the URL has no "?", turns the first
     * "&" into "?". Example: "p/index" with memberFloor and "7" becomes "p/index&memberFloor=7"
     * and then "p/index?memberFloor=7", while "p/index?a=1" becomes "p/index?a=1&memberFloor=7".
     */
    private static String appendQueryParam(String url, String paramName, String paramValue) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramValue) || TextUtils.isEmpty(paramName)) {
            return url;
        }
        if (url.contains(paramName)) {
            return url;
        }
        url = url + "&" + paramName + "=" + paramValue;
        if (!url.contains("?")) {
            url = url.replaceFirst("&", "?");
        }
        return url;
    }

    /**
     * Shrinks the header spacer by the scrolled distance and scales the QR text and icons down
     * toward 1.0; it does nothing unless collapsing is enabled. maxHeight is the gap between the
     * collapsing and plain toolbar heights, and the absolute offset is capped at it. Example with
     * maxHeight 100 and offset 40: spacer 60, ratio 0.4, QR scale 1.56 - 0.56 * 0.4 = 1.336, icon
     * scale 1.09 - 0.09 * 0.4 = 1.054. From offset 100 on, the spacer is 0 and both scales are
     * 1.0.
     */
    private void updateHeaderLayout() {
        if (!ComponentCommonUtil.isCollapsingEnabled()) {
            return;
        }
        int maxHeight = TorviRiaUtils.getCollapsingToolbarHeight(getContext()) - TorviRiaUtils.getToolbarHeight(getContext());
        int finalHeight = maxHeight - Math.min(maxHeight, Math.abs(scrollOffset));
        if (headerSpacerView != null) {
            ViewGroup.LayoutParams lp = headerSpacerView.getLayoutParams();
            if (lp != null) {
                lp.height = finalHeight;
                headerSpacerView.setLayoutParams(lp);
            }
        }

        float ratio = (float) Math.min(maxHeight, Math.abs(scrollOffset)) / maxHeight;
        float qrScale = 1.56f - (1.56f - 1.0f) * ratio;
        if(searchHeaderView != null) {
            searchHeaderView.scaleMemberQrText(qrScale);
        }
        float iconScale = 1.09f - (1.09f - 1.0f) * ratio;
        if(searchHeaderView != null) {
            searchHeaderView.scaleIcons(iconScale);
        }
    }

    /**
     * Quotes and escapes the value as a JSON string, so quotes or backslashes in it cannot break
     * out of the script call it is spliced into. A null value becomes the text "null" through
     * String.valueOf.
     */
    private static String toJsStringLiteral(String value) {
        return new JsonPrimitive(String.valueOf(value)).toString();
    }

    /**
     * True only when all four floor parameters are null or empty; a single non-empty value is
     * enough to attempt a floor scroll.
     */
    private boolean isFloorParamsEmpty() {
        return TextUtils.isEmpty(floorId) && TextUtils.isEmpty(zoneChildrenPos)
                && TextUtils.isEmpty(rightsId) && TextUtils.isEmpty(rightsType);
    }

    /**
     * 会员首页曝光
     */
    private void reportTitleExposure() {
        // The count rises on every call, but the event is sent only while the count is below 2. So
        // at most two reports go out until the exception path, onDestroy or refreshMemberPage
        // resets it. onCreateView makes the first call, so usually only one scroll past offset 179
        // sends a report.
        try {
            if (titleExposureCount < 2) {
                HashMap<String, String> params = new HashMap<>();
                params.put("is_login", LoginHelper.getInstance().isLoggedIn() ? "1" : "0");
                VivoDataReportUtils.reportTraceImmediateEvent(2, "068|002|02|077", params);
            }
            titleExposureCount++;
        } catch (Exception e) {
            titleExposureCount = 0;
            LogUtils.error("BarPhoneMemberFragment", "reportMemberTitleExposure is error");
        }
    }

    /**
     * 如果有floorID 且页面加载完成 则滑动到目标楼层
     */
    private void scrollToTargetFloor() {

        if (webView == null || isFloorParamsEmpty() || !isCurrent || !isPageFinished) {
            // mWebView不可用或者 floorid都是空 或者tab状态不对 会员页面加载不完成的情况
            LogUtils.debug("BarPhoneMemberFragment", "scrollToTargetFloor or mMemberFloor is null mIsCurrent = " + isCurrent
                    + " mIsFinsh = " + isPageFinished);
            return;
        } else {
            // The probe evaluates to the text "true" only once the page has defined
            // setMemberFloor; until then nothing is sent for this attempt.
            webView.evaluateJavascript("javascript:setMemberFloor!==undefined", result -> {
                LogUtils.debug("BarPhoneMemberFragment", "scrollToTargetFloor isReg = " + result);
                if (!TextUtils.isEmpty(result) && result.equals("true")) {
                    try {
                        // The object carries all four parameters with null turned into "", and the
                        // first argument repeats floorId as a quoted literal.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("memberFloor", TextUtils.isEmpty(floorId) ? "" : floorId);
                        jsonObject.addProperty("memberZoneChildrenPos", TextUtils.isEmpty(zoneChildrenPos) ? "" : zoneChildrenPos);
                        jsonObject.addProperty("memberRightsId", TextUtils.isEmpty(rightsId) ? "" : rightsId);
                        jsonObject.addProperty("memberRightsType", TextUtils.isEmpty(rightsType) ? "" : rightsType);
                        String jsonString = jsonObject.toString();
                        webView.evaluateJavascript("javascript:setMemberFloor(" + toJsStringLiteral(floorId) + ", " + jsonString + ")", null);
                    } catch (Exception e) {
                        // If building the object fails, the page still receives the
                        // single-argument form with only the floor id.
                        LogUtils.errorWithThrowable("BarPhoneMemberFragment", "scrollToTargetFloor error", e);
                        webView.evaluateJavascript("javascript:setMemberFloor(" + toJsStringLiteral(floorId) + ")", null);
                    }
                }
            });
        }
    }

    @Override
    protected final boolean shouldAdaptNavBar() {
        return false;
    }

    @Override
    protected final void onInitData() {
        // Passes a MultiCallbackListener bound to this fragment to computeExtraHeight; the same
        // call is repeated on configuration change and on view creation.
        LogUtils.debug("BarPhoneMemberFragment", "onSysNavBarConfigChange");
        BottomNavigationManager.getInstance().computeExtraHeight(getActivity(),
                new MultiCallbackListener(this));
    }

    @Override
    public final void onFragmentCreated(Bundle data) {
        // Bundle values replace whatever onCreate read from the intent, and an absent key sets the
        // field to null.
        if (data != null) {
            floorId = data.getString("memberFloor");
            zoneChildrenPos = data.getString("memberZoneChildrenPos");
            rightsId = data.getString("memberRightsId");
            rightsType = data.getString("memberRightsType");
        }
        LogUtils.debug("BarPhoneMemberFragment", "alreadyOnFragmentSelected " + " mMemberFloor = " + floorId
                + ", mMemberZonePos = " + zoneChildrenPos + ", mMemberRightsId = " + rightsId
                + ", mMemberRightsType = " + rightsType);

        // With no floor target, the fragment goes through onLazyLoad, which skips the parent's
        // lazy load while disableBackToTop is set. With a target, it tries the floor scroll, which
        // returns early until the page has finished and the tab is current.
        if (isFloorParamsEmpty()) {
            onLazyLoad();
        } else {
            scrollToTargetFloor();
        }
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        // Alpha ramps linearly over offsets 60 to 179. An offset of 59 or less gives 0, 119 gives
        // (119 - 59) / 120 = 0.5, and 179 or more gives 1.
        scrollOffset += dy;
        if (scrollOffset <= 59) {
            headerAlpha = 0;
        } else if (scrollOffset > 59 && scrollOffset <= 179) {
            headerAlpha = (float) (scrollOffset - 59) / 120;
        } else {
            headerAlpha = 1;
        }
        LogUtils.debug("BarPhoneMemberFragment", "onScroll and mAlpha = " + headerAlpha);
        // fakeBackgroundView is used without a null check, so scroll events must not arrive before
        // onCreateView has run.
        fakeBackgroundView.setProgress(headerAlpha);
        updateHeaderBgAlpha(headerAlpha);
        // Every scroll event past 179 calls the report, but reportTitleExposure sends only while
        // its count is below 2.
        if (scrollOffset > 179) {
            reportTitleExposure();
        }
        updateHeaderLayout();
    }

    @Override
    public final void onLazyLoad() {
        LogUtils.debug("BarPhoneMemberFragment", "scrollToTop mIsDisableBackToTop = " + disableBackToTop);
        // The parent's lazy load is skipped entirely while a ShopInfo event has disabled
        // back-to-top.
        if(!disableBackToTop) {
            super.onLazyLoad();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies night-mode colours to the header and the status bar style that onCreateView
        // set, then recomputes the bottom navigation height.
        if (searchHeaderView != null) {
            searchHeaderView.fitMemberNightMode();
        }
        if (context != null) {
            if (LibExtendHelper.isContextNightMode(context)) {
                StatusBarUtils.setImmersionStatusBar2(getActivity(), false);
            } else {
                StatusBarUtils.setImmersionStatusBar2(getActivity(), true);
            }
        }
        LogUtils.debug("BarPhoneMemberFragment", "onConfigurationChanged");
        BottomNavigationManager.getInstance().computeExtraHeight(getActivity(),
                new MultiCallbackListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("BarPhoneMemberFragment", "requestCode " + requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a VivoSpaceTabActivity host supplies floor parameters. getStringExtra returns null
        // for an absent extra, which replaces the empty default.
        Activity activity = getActivity();
        if (activity instanceof VivoSpaceTabActivity) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                floorId = intent.getStringExtra("memberFloor");
                zoneChildrenPos = intent.getStringExtra("memberZoneChildrenPos");
                rightsId = intent.getStringExtra("memberRightsId");
                rightsType = intent.getStringExtra("memberRightsType");
                LogUtils.debug("BarPhoneMemberFragment", "alreadyOnFragmentSelected "
                        + " mMemberFloor = " + floorId + ", mMemberZonePos = " + zoneChildrenPos + ", mMemberRightsId = " + rightsId
                        + ", mMemberRightsType = " + rightsType);
            }
        }
    }

    /**
     * Sets the bottom padding of the given fragment's web view, so webView must already exist.
     */
    public static void setWebPaddingBottom(MemberFragment fragment, int paddingBottom) {
        VViewUtils.setPaddingBottom(fragment.webView, paddingBottom);
    }

    /**
     * Resets pageLoadSuccess before loading, so the new load is judged on its own even after a
     * FlagPair failure. Tablets get the bare index URL and other devices add the font-scale
     * parameters; appendElapsedTime is applied in both cases.
     */
    public static void reloadMemberIndex(MemberFragment fragment) {
        fragment.pageLoadSuccess = true;
        fragment.loadUrl(UrlUtils.appendElapsedTime(SystemInfoUtils.isTabletDevice()
                ? "https://member.portal.example/wap/index"
                : "https://member.portal.example/wap/index?maxFontScaleRatio=1.88&appFontScaleRatio=auto"));
    }

    @Override
    public final void onActivated() {
        // Loads the same index URL as reloadMemberIndex but leaves pageLoadSuccess unchanged, so
        // an earlier failure event still makes this load finish as failed.
        loadUrl(UrlUtils.appendElapsedTime(SystemInfoUtils.isTabletDevice()
                ? "https://member.portal.example/wap/index"
                : "https://member.portal.example/wap/index?maxFontScaleRatio=1.88&appFontScaleRatio=auto"));
    }

    @Override
    public final boolean onKeyDownHandled(int keyCode, KeyEvent event) {
        // Returning false hands the back key to the caller. The page keeps the key only when
        // mBackStackIndex is not negative, the history holds more than one entry and the web view
        // can go back. A null history list skips the size check.
        HtmlWebView webView = getWebView();
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            if (mBackStackIndex < 0) {
                return false;
            }
            WebBackForwardList historyList = webView.copyBackForwardList();
            if (historyList != null && historyList.getSize() <= 1) {
                return false;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onKeyEventHandled(KeyEvent event) {
        LogUtils.debug("BarPhoneMemberFragment", "dispatchKeyEvent mIsDisableBackToTop = " + disableBackToTop
                + " keyCode = " + event.getKeyCode());
        // Action 1 is KeyEvent.ACTION_UP. With collapsing enabled, the release of key 542 is
        // consumed exactly when disableBackToTop is set; all other events pass through.
        if (ComponentCommonUtil.isCollapsingEnabled() && event.getAction() == 1 && event.getKeyCode() == 542) {
            return disableBackToTop;
        }
        return false;
    }

    /**
     * Only the non-blur day path shows alpha in proportion: 0.5 gives white with alpha 127. With
     * blur support in day mode the result is binary: 0 clears the background and sets blur style 0
     * with material alpha 0, while any other value sets style 1 with material alpha 1. Night mode
     * ignores alpha, turns blur off where supported and paints opaque white. The night path and
     * the non-blur path both hide fakeBackgroundView, so it stays visible only in day mode with
     * blur support.
     */
    public final void updateHeaderBgAlpha(float alpha) {
        LogUtils.debug("BarPhoneMemberFragment", "setHeaderViewBgAlpha alpha = " + alpha);
        if (blurLayout == null) {
            return;
        }

        // Only values above 1 are clamped; onScrolled already keeps alpha between 0 and 1.
        float realAlpha = alpha > 1 ? 1 : alpha;
        if (LibExtendHelper.isContextNightMode(context)) {
            if(BlurEffectUtil.isBlurSupported(context)) {
                blurLayout.setBlurEnabled(false);
            }
            blurLayout.setBackgroundColor(Color.argb((int) (1 * 255), 255, 255, 255));
            fakeBackgroundView.setVisibility(View.GONE);
        } else {
            if (BlurEffectUtil.isBlurSupported(context)) {
                if (0 == realAlpha) {
                    blurLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    blurLayout.setBlurEnabled(true);
                    blurLayout.setBlurStyle(0);
                    VBlurUtils.setMaterialAlpha(blurLayout, 0f);
                } else {
                    blurLayout.setBlurEnabled(true);
                    blurLayout.setBlurStyle(1);
                    VBlurUtils.setMaterialAlpha(blurLayout, 1f);
                }
            } else {
                blurLayout.setBackgroundColor(Color.argb((int) (realAlpha * 255), 255, 255, 255));
                fakeBackgroundView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        disableLoadingProgress();
        rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f7f7f7));
        // The header, blur layout, spacer and loading view are looked up only when super returned
        // a view, and later methods use these fields as set here.
        if (view != null) {
            webView.setVisibility(View.VISIBLE);
            webView.setTranslationY(0);
            webView.setScrollListener(this);
            setWebCallBack();
            loadingView = (SmartLoadView) view.findViewById(R.id.forum_sub_title_loading);
            loadingView.setRetryListener(new com.torviria.widget.voperationdialog.DialogClickListener(this, 3));
            loadingView.setBackgroundColor(context.getResources().getColor(R.color.color_f7f7f7));
            searchHeaderView = view.findViewById(R.id.search_header_view);
            fakeBackgroundView = view.findViewById(R.id.fake_translate_background);
            blurLayout = (VBlurLinearLayout) view.findViewById(R.id.root_blur_layout);
            headerSpacerView = view.findViewById(R.id.audit_header_spacer_view);
            searchHeaderView.setBackgroundColor(context.getResources().getColor(com.evmerel.account.base.passport.R.color.transparent));
            // The receiver registered here is unregistered in onDestroy.
            searchHeaderView.registerNotifyReceiver();

            searchHeaderView.setOnClickListener(new ForumActionClickListener2(this, 2));
            searchHeaderView.setMemberMode();
            searchHeaderView.setVisibility(View.VISIBLE);
            searchHeaderView.setResourceGray();
            searchHeaderView.syncNoticeNumber();
            searchHeaderView.hideSearchBar();
            searchHeaderView.hideShopCartIcon();
            searchHeaderView.hideShopCartNum();
            View memberQrLayout = searchHeaderView.getMemberQrLayout();
            if (memberQrLayout != null) {
                memberQrLayout.setOnClickListener(new SwitchClickListener(this, 5));
            }
            // The spacer starts at the full collapsing gap, and updateHeaderLayout then shrinks it
            // by any scroll offset already accumulated.
            int maxCompactExpandDiff = TorviRiaUtils.getCollapsingToolbarHeight(getContext()) - TorviRiaUtils.getToolbarHeight(getContext());
            if (ComponentCommonUtil.isCollapsingEnabled()) {
                if (headerSpacerView != null) {
                    ViewGroup.LayoutParams lp = headerSpacerView.getLayoutParams();
                    if (lp != null) {
                        lp.height = maxCompactExpandDiff;
                        headerSpacerView.setLayoutParams(lp);
                    }
                }
                updateHeaderLayout();
            }
            blurLayout.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = webViewContainer.getLayoutParams();

            // With collapsing enabled, the web container is not placed below the blur layout, and
            // only the spacer height changes.
            if (params instanceof RelativeLayout.LayoutParams && !ComponentCommonUtil.isCollapsingEnabled()) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, blurLayout.getId());
                webViewContainer.setLayoutParams(params);
            }
            params = loadingView.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, searchHeaderView.getId());
                loadingView.setLayoutParams(params);
            }
            VBlurUtils.setBlurEffect(blurLayout, 2, false, true, false, false, null);

            // The preference defaults to true, so the fake background is shown unless it was set
            // to false; updateHeaderBgAlpha(0) below may hide it again.
            boolean memberEntranceSwitch = CachePreferences.getInstance().getBoolean("space_cc_tool_bar_fake_background", true);
            if (memberEntranceSwitch) {
                LogUtils.debug("BarPhoneMemberFragment", "mBlurRectangleView setVisibility VISIBLE");
                fakeBackgroundView.setVisibility(View.VISIBLE);
            } else {
                LogUtils.debug("BarPhoneMemberFragment", "mBlurRectangleView setVisibility GONE");
                fakeBackgroundView.setVisibility(View.GONE);
            }
            // Applies the unscrolled header state before any scroll event arrives.
            updateHeaderBgAlpha(0f);
            BottomNavigationManager.getInstance().computeExtraHeight(getActivity(),
                    new MultiCallbackListener(this));
        }

        String realUrl;
        // The page loads only when ShopActivationHelper's setting is on. Otherwise an activation
        // dialog is shown and no URL is loaded here.
        if (ShopActivationHelper.getInstance().getSettingValue()) {
            String mainUrl = SystemInfoUtils.isTabletDevice() ? "https://member.portal.example/wap/index"
                    : "https://member.portal.example/wap/index?maxFontScaleRatio=1.88&appFontScaleRatio=auto";
            String combineUrl = UrlUtils.appendElapsedTime(mainUrl);
            // Each floor parameter goes through appendQueryParam, which skips null or empty values
            // and names already present in the URL.
            String url = appendQueryParam(combineUrl, "memberFloor", floorId);
            url = appendQueryParam(url, "memberZoneChildrenPos", zoneChildrenPos);
            url = appendQueryParam(url, "memberRightsId", rightsId);
            url = appendQueryParam(url, "memberRightsType", rightsType);
            realUrl = url;
            LogUtils.debug("BarPhoneMemberFragment", "getMemberUrlWithFloor url = " + url);

            new RenreNiaLoadBuilder(realUrl).commit();
            loadUrl(realUrl);
        } else {
            ShopActivationHelper.getInstance().showActivationDialog(getActivity(), this);
        }

        setNavViewStatus(-1, true, true);
        // MemberJs reports blur changes through MemberFloorCallback, which posts an AlphaRunnable
        // that updates blurLayout. The preload interface lets the page read isCurrent.
        MemberJs spaceJsInterface = new MemberJs(getActivity(), this);
        spaceJsInterface.setBlurStateListener(new MemberFloorCallback(this));
        super.addJavascriptBridges(spaceJsInterface);
        webView.addJavascriptInterface(new MemberFragment.PreloadJsInterface(), "AppWebAdClient");
        // This is the first exposure report and counts toward the limit of two in
        // reportTitleExposure.
        reportTitleExposure();
        if (context != null) {
            if (LibExtendHelper.isContextNightMode(context)) {
                StatusBarUtils.setImmersionStatusBar2(getActivity(), false);
            } else {
                StatusBarUtils.setImmersionStatusBar2(getActivity(), true);
            }
        }
        return view;
    }

    @Override
    public final View createCustomView() {
        // Null until onCreateView has found the header view.
        return searchHeaderView;
    }

    @Override
    protected final boolean isFollowFragment() {
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (searchHeaderView != null) {
            searchHeaderView.unregisterNotifyReceiver();
        }
        titleExposureCount = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagPair flagPair) {
        // With both flags set, the first flag wins if loadingView exists. Clearing pageLoadSuccess
        // makes the next onPageFinished show the failed state.
        if (flagPair != null && flagPair.getFirstFlag() && loadingView != null) {
            setLoadingState(LoadState.FAILED);
            pageLoadSuccess = false;
        } else if (flagPair != null && flagPair.getSecondFlag()) {
            pageLoadSuccess = true;
            // A second-flag event marks the load as successful, clearing an earlier failure, and
            // reloads the index with a fresh elapsed-time URL.
            loadUrl(UrlUtils.appendElapsedTime(SystemInfoUtils.isTabletDevice()
                    ? "https://member.portal.example/wap/index"
                    : "https://member.portal.example/wap/index?maxFontScaleRatio=1.88&appFontScaleRatio=auto"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopInfo shopInfo) {
        // Only events whose URL equals "member", ignoring case, change the flag; other events
        // leave it as it was.
        if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getUrl()) && "member".equalsIgnoreCase(shopInfo.getUrl())) {
            disableBackToTop = shopInfo.getEnabled();
        }
    }

    /**
     * The reload happens whenever a web view exists. Cookies for the current URL are refreshed
     * first only when there is a network and the URL is non-empty. The exposure count is reset
     * before the report, so a refresh sends one exposure and leaves room for one more from
     * scrolling.
     */
    public static void refreshMemberPage(MemberFragment fragment) {
        BaseWebView baseWebView = fragment.getWebView();

        if (baseWebView != null) {
            if (!NetConnectUtil.isNoNetwork(fragment.context)) {
                // reload之前更新cookie
                if (!TextUtils.isEmpty(baseWebView.getUrl())) {
                    fragment.setCookies(baseWebView.getUrl());
                }
            }
            baseWebView.reload();
        }
        // hasQrcode is cleared when a0_2.a() returns false, so QR clicks show the fallback toast
        // until a LabelPair event sets it again.
        if (!a0_2.a()) {
            fragment.hasQrcode = false;
        }

        if (fragment.searchHeaderView != null) {
            fragment.searchHeaderView.setMemberMode();
        }
        fragment.titleExposureCount = 0;
        fragment.reportTitleExposure();
    }

    /**
     * Offline, only a toast is shown. Online, the page's showIqrcode script runs only when a
     * LabelPair event has marked a QR code as available and the current load finished
     * successfully; otherwise a different toast appears. The click report is sent only when the
     * header view exists.
     */
    public static void handleQrcodeClick(MemberFragment fragment) {
        if (fragment.searchHeaderView != null) {
            EventReporter.report(2, "click_Pos", "2", "068|002|01|077");
        }
        AppUtils.getInstance();
        if (NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
            AppUtils.getInstance();
            ToastUtils.makeToastFromResource(BaseApplication.getInstance(), 2131823929, Toast.LENGTH_SHORT).show();
        } else {
            if (fragment.hasQrcode && fragment.isPageLoaded) {
                if (fragment.webView != null) {
                    fragment.webView.loadUrl("javascript:showIqrcode()");
                }
            } else {
                AppUtils.getInstance();
                ToastUtils.makeToastFromResource(BaseApplication.getInstance(), 2131825699, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelPair labelPair) {
        if (labelPair != null) {
            // A null or empty first value clears the flag, and any text sets it.
            hasQrcode = !TextUtils.isEmpty(labelPair.getFirst());
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventModel loginEventModel) {
        if (loginEventModel.getForumState()) {
            mUiHandler.post(new ViewPostRunnable(MemberFragment.this, 2));
        }
    }

    static boolean isCurrentFragment(MemberFragment fragment) {
        return fragment.isCurrent;
    }

    /**
     * AlphaRunnable uses this to reach the blur layout, which is null before onCreateView.
     */
    static VBlurLinearLayout getBlurLayout(MemberFragment fragment) {
        return fragment.blurLayout;
    }

    @Override
    public final void onTitleChanged(String title) {
        // The tab counts as current only when the title is the text "3"; any other title,
        // including null, makes it not current.
        isCurrent = String.valueOf(3).equals(title);
        if (firstFragmentSelect) {
            firstFragmentSelect = false;
            // This report is sent once. The hit value is "1" if the tab activity preloaded this
            // page, and the complete value is "1" if a successful onPageFinished came before the
            // first selection.
            String isHit = VivoSpaceTabActivity.memberPreloaded ? "1" : "2";
            String isComplete = "2";
            if (isPageFinished) {
                isComplete = "1";
            }
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("page", "2");
            eventMap.put("isno_hit", isHit);
            eventMap.put("isno_complete", isComplete);
            eventMap.put("tag_content", RecommendFloorInfoUtils.getInstance().getRecFloorLabel());
            VivoDataReportUtils.reportImmediateEvent("00273|077", eventMap);
        }
        // Whichever of this method and onPageFinished first finds the tab current clears
        // needsPageDisplay and makes the only attempt. The probe yields the text "false" only when
        // the page defines pageDisplay, and only then is it called.
        if (needsPageDisplay) {
            if (isCurrent) {
                needsPageDisplay = false;
                if (webView != null) {
                    VivoDataReportUtils.reportTraceImmediateEvent(2, "068|003|02|077", null);
                    webView.evaluateJavascript("javascript:pageDisplay===undefined", result -> {
                        if (!TextUtils.isEmpty(result) && result.equals("false")) {
                            webView.loadUrl("javascript:pageDisplay()");
                        }
                    });
                }
            }
        }
    }

    @Override
    public final void onPageStarted(String url) {
        super.onPageStarted(url);
        LogUtils.debug("BarPhoneMemberFragment", "onPageStarted");
        // Blocks the QR script call until this load finishes successfully.
        isPageLoaded = false;
    }

    @Override
    public final void onPageFinished(String url) {
        super.onPageFinished(url);
        // Every finish clears the tab activity's preload flag, whether or not the load succeeded.
        VivoSpaceTabActivity.memberPreloadEnabled = false;
        LogUtils.debug("BarPhoneMemberFragment", "onPageFinished ");
        // A false pageLoadSuccess means a FlagPair failure arrived. The finish is then shown as
        // failed, and isPageFinished and isPageLoaded keep their earlier values.
        if (pageLoadSuccess) {
            isPageFinished = true;
            if (needsPageDisplay) {
                if (isCurrent) {
                    needsPageDisplay = false;
                    if (webView != null) {
                        VivoDataReportUtils.reportTraceImmediateEvent(2, "068|003|02|077", null);
                        webView.evaluateJavascript("javascript:pageDisplay===undefined", result -> {
                            if (!TextUtils.isEmpty(result) && result.equals("false")) {
                                webView.loadUrl("javascript:pageDisplay()");
                            }
                        });
                    }
                }
            }
            isPageLoaded = true;
        } else {
            setLoadingState(LoadState.FAILED);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The web view is resumed and paused together with the fragment.
        if (webView != null) {
            webView.onResume();
        }
        // The resume report is skipped on the first resume after creation and on any resume while
        // this tab is not current.
        if (isCurrent) {
            if (!firstResume) {
                VivoDataReportUtils.reportTraceImmediateEvent(2, "068|000|55|077", null);
            }
        }
        firstResume = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Checks run in order and the first match wins: no activity or an empty URL, a tab-switch
     * link, an unaccepted scheme, the shop host, a non-member host or the forbid flag, and finally
     * loading in place. Returning true means the fragment handled the URL and the web view does
     * not load it.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.debug("BarPhoneMemberFragment", "shouldUrlLoading time:" + System.currentTimeMillis() + " url:" + url);
        if (getActivity() == null || TextUtils.isEmpty(url)) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }
        if (url.contains("space://portal.example/main?id=")) {
            // The tab index stays 0 when no id digits follow, or when the digits overflow an int
            // and parseInt throws; for example "id=2" gives index 2. The activity is cast to
            // VivoSpaceTabActivity without a check.
            int index = 0;
            Pattern p = Pattern.compile("id=([0-9]+)");
            Matcher m = p.matcher(url);
            if (m.find()) {
                try {
                    index = Integer.parseInt(m.group(1));
                } catch (Exception e) {
                    LogUtils.error("BarPhoneMemberFragment", "parseInt error");
                }
            }
            ((VivoSpaceTabActivity) getActivity()).changeFragmentTabByIndex(index);
            return true;
        }
        if (!HtmlWebViewClient.ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }

        // A shop link sends the web view back and switches to the shop tab with statSource 8
        // instead of opening the link. With no web view, it falls through to default loading.
        if (url.contains("shop.portal.example") && !url.contains("forbidVivoSpace=true")) {
            CommonWebView cwv = getWebView();
            if (cwv != null) {
                cwv.goBack();

                Bundle data = new Bundle();
                data.putInt("statSource", 8);
                ((VivoSpaceTabActivity) getActivity()).changeFragmentTab2(1, 3, data, true);
                return true;
            }
        } else if (!isMemberHost(url) || url.contains("forbidVivoSpace=true")) {
            Bundle data = new Bundle();
            data.putString("com.vivo.space.ikey.WEB_URL", url);
            Intent intent = new Intent();
            intent.putExtras(data);
            intent.setClass(getActivity(), WebActivity.class);
            getActivity().startActivity(intent);
            LogUtils.debug("BarPhoneMemberFragment", "startActivity time:" + System.currentTimeMillis());
            return true;
        }

        super.shouldOverrideUrlLoading(view, url);
        return false;
    }

    /**
     * Matches the member host itself or any subdomain of it, ignoring case. A URL with no
     * parseable host is treated as foreign. A host that ends in the same letters without a dot
     * before them does not match.
     */
    private static boolean isMemberHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("member.portal.example") || host.endsWith(".member.portal.example");
    }

    @Override
    public final void onRestoreState(Bundle data) {
        if (data != null) {
            floorId = data.getString("memberFloor");
            zoneChildrenPos = data.getString("memberZoneChildrenPos");
            rightsId = data.getString("memberRightsId");
            rightsType = data.getString("memberRightsType");
        }
        LogUtils.debug("BarPhoneMemberFragment", "alreadyOnFragmentSelected  mMemberFloor = " + floorId
                + ", mMemberZonePos = " + zoneChildrenPos + ", mMemberRightsId = " + rightsId + ", mMemberRightsType = " + rightsType);

        scrollToTargetFloor();
    }
}
