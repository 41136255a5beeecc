/*
 * Shows the member web page as an app tab, with a title header above it that fades in as the page
 * scrolls. On creation it stacks a status-bar strip, the header, and the web and load views in
 * that order. It loads the member URL at once if the user agreement is accepted; otherwise it
 * shows the agreement and loads the page in onAgreed. shouldOverrideUrlLoading sends each link to
 * a tab switch, to the base handling, to WebActivity, or to the shop tab. scrollOffset and
 * titleAlpha set the colours of the header and the strip, and exposureCount allows at most two
 * title exposure reports until it is reset. Event-bus events update the member info in the header,
 * show a load failure, or reload the page.
 */
package com.vivo.space.ui.member;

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
import android.widget.RelativeLayout;

import androidx.appcompat.widget.w1_2;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.col._2sl.p1;
import com.vivo.dynamiceffect.playcontroller.PostTask;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.ic.webkit.WebBackForwardList;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.R;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.widget.searchheader.RecommendSearchHeaderView;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.WebFragment;
import com.vivo.space.web.js.MemberJs;
import com.vivo.space.web.widget.HtmlWebView;

import common.AgreementManager;
import com.vivo.space.lib.sp.SettingPreferences;

import config.ApiConfig;

import com.vivo.space.lib.utils.ContextUtils;
import device.DeviceUtils;

import event.RefreshEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import links.UrlHelper;

import listener.ViewClickListener;

import member.MemberInfoEvent;
import member.MemberPageEvent;

import network.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import preload.UrlPreloader;

import screen.ScreenUtils;
import app.device.StatusBarUtils;

import app.stats.VivoDataReportUtils;

public class BarPhoneMemberFragment extends WebFragment {

    public static final int defaultState = 0x0;
    private RecommendSearchHeaderView searchHeader;
    private RelativeLayout statusBarBackground;

    /**
     * Cleared by the first onResume, so the resume report in onResume skips the fragment's first
     * appearance.
     */
    private boolean isFirstResume = true;
    /**
     * Set only by onFragmentTabChanged, true while the selected tab id is "3".
     */
    private boolean isCurrentTab;
    /**
     * Counts calls to reportTitleExposure, which reports only while this is below 2; it is reset
     * to 0 on destroy, on reloadPage and when reporting throws.
     */
    private int exposureCount = 0;
    private float titleAlpha = 0f; // 顶部title栏透明度
    /**
     * True when the last MemberInfoEvent had a non-empty member name; onQrCodeClick uses it to
     * decide whether to show the network toast.
     */
    private boolean hasSearchWord = false;
    /**
     * Running sum of the scroll deltas passed to onWebScrolled, from which titleAlpha is derived.
     */
    private int scrollOffset; // 滑动距离

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class builds the view; loadView and the header are then looked up inside the
        // view it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initContentView();

        rootLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp48));
        rootLayout.setBackgroundColor(context.getResources().getColor(R.color.simple_white));
        webView.setVisibility(View.VISIBLE);
        webView.setTranslationY(0f);
        webView.setWebCallback(this);
        initWebSettings();

        // 没网页面点击重新加载
        loadView = (LoadView) view.findViewById(R.id.load_view);
        loadView.setReloadListener(new loading.RetryAction(this, 6));
        loadView.setBackgroundColor(context.getResources().getColor(R.color.simple_white));

        searchHeader = view.findViewById(R.id.recommend_search_header_view);
        searchHeader.registerReceiver2();
        searchHeader.setOnClickListener(new com.vivo.space.fenlalin.powercheck.HeaderClickAction(this, 6));
        searchHeader.resetState();
        searchHeader.setVisibility(View.VISIBLE);
        searchHeader.refreshTheme();
        searchHeader.syncNoticeNumber();
        searchHeader.setCenterText(getString(R.string.space_lib_string_my));
        searchHeader.hideSearchBar();
        searchHeader.hideShopCartIcon();
        searchHeader.hideShopCartNum();

        // The header may have no QR layout, so the click listener is attached only when one is
        // returned.
        View qrLayout = searchHeader.getMemberQrCodeLayout();
        if (qrLayout != null) {
            qrLayout.setOnClickListener(new ViewClickListener(this, 4));
        }

        // The strip is as tall as the status bar, the header sits below the strip, and the web
        // container and load view sit below the header; a view whose params are not RelativeLayout
        // params gets no rule and keeps its place.
        statusBarBackground = getStatusBarView();
        statusBarBackground.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams statusBackgroundParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DeviceUtils.getStatusBarHeight());
        statusBarBackground.setLayoutParams(statusBackgroundParams);

        ViewGroup.LayoutParams layoutParams = searchHeader.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams searchHeaderParams = (RelativeLayout.LayoutParams) layoutParams;
            searchHeaderParams.addRule(RelativeLayout.BELOW, statusBarBackground.getId());
            searchHeader.setLayoutParams(searchHeaderParams);
        }

        layoutParams = webContainer.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams webParams = (RelativeLayout.LayoutParams) layoutParams;
            webParams.addRule(RelativeLayout.BELOW, searchHeader.getId());
            webContainer.setLayoutParams(webParams);
        }

        layoutParams = loadView.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams loadViewParams = (RelativeLayout.LayoutParams) layoutParams;
            loadViewParams.addRule(RelativeLayout.BELOW, searchHeader.getId());
            loadView.setLayoutParams(loadViewParams);
        }

        // Large screens get MEMBER_URL_LARGE and others get MEMBER_URL, both with UrlHelper
        // parameters appended; without agreement the fragment is passed to showAgreement and its
        // onAgreed loads the same URL, without the preloader.
        if (AgreementManager.getInstance().isAgreed()) {
            String url = UrlHelper.appendParams(ScreenUtils.isLargeScreen() ? ApiConfig.MEMBER_URL_LARGE : ApiConfig.MEMBER_URL);
            new UrlPreloader(url).start();
            loadWebUrl(url);

        } else {
            AgreementManager.getInstance().showAgreement(getActivity(), this);
        }
        initPageOptions(-1, true, true);
        addJsInterface(new MemberJs(getActivity(), this));
        // This first report at creation uses one of the two allowed exposure reports.
        reportTitleExposure();
        updateStatusBarStyle();
        return view;
    }

    @Override
    public final void onTabSelected(Bundle bundle) {
    }

    @Override
    public final void onTabReselected(Bundle bundle) {
        scrollToTop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (searchHeader != null) {
            searchHeader.release();
        }
        // The counter restarts so that a recreated view can report its title exposure again.
        exposureCount = 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }

        // The event is sent only when the user returns to this tab while it is current, not when
        // it is first shown.
        if (isCurrentTab && !isFirstResume) {
            VivoDataReportUtils.reportEvent(2, "068|000|55|077", null);
        }
        isFirstResume = false;

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        HtmlWebView htmlWebView = getWebView();
        if (keyCode == KeyEvent.KEYCODE_BACK && htmlWebView != null) {
            // A negative backIndex, or a history of one entry or fewer, returns false and leaves
            // the back key to the activity; otherwise the web view goes back when it can.
            if (backIndex < 0) {
                return false;
            }
            WebBackForwardList webBackForwardList = htmlWebView.copyBackForwardList();
            if (webBackForwardList != null && webBackForwardList.getSize() <= 1) {
                return false;
            }
            if (htmlWebView.canGoBack()) {
                htmlWebView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        p1.c("BarPhoneMemberFragment", "shouldUrlLoading time:" + System.currentTimeMillis() + " url:" + url);
        FragmentActivity activity = getActivity();
        if (activity != null && !TextUtils.isEmpty(url)) {

            if (url.contains("space://vivo.com/main?id=")) {
                Pattern pattern = Pattern.compile("id=([0-9]+)");
                Matcher matcher = pattern.matcher(url);
                int id = 0;
                if (matcher.find()) {
                    try {
                        id = Integer.parseInt(matcher.group(1));

                    } catch (Exception e) {
                        p1.f("BarPhoneMemberFragment", "parseInt error");
                    }
                }

                ((VivoSpaceTabActivity) getActivity()).selectTab(id);
                return true;
            }

            // URLs that do not match the accepted scheme pattern go to the base handling, and
            // false lets the web view carry on with them.
            if (!HtmlWebViewClient.ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
                super.shouldOverrideUrlLoading(view, url);
                return false;
            }

            if (!url.contains("shop.vivo.com.cn") || url.contains("forbidVivoSpace=true")) {

                Bundle bd = new Bundle();
                bd.putString("com.vivo.space.ikey.WEB_URL", url);
                Intent intent = new Intent();
                intent.putExtras(bd);
                if (isMemberHost(url) && !url.contains("forbidVivoSpace=true")) {
                    super.shouldOverrideUrlLoading(view, url);
                    return false;
                }

                intent.setClass(getActivity(), WebActivity.class);
                getActivity().startActivity(intent);

                p1.c("BarPhoneMemberFragment", "startActivity time:" + System.currentTimeMillis());
                return true;
            } else {
                // A shop URL makes the web view go back and jumps to the shop tab, with
                // statSource 8, as MemberFragment does. If there is no web view, the URL falls
                // through to the base handling below.
                CommonWebView commonWebView = getWebView();
                if (commonWebView != null) {
                    commonWebView.goBack();
                    Bundle data = new Bundle();
                    data.putInt("statSource", 8);
                    ((VivoSpaceTabActivity) getActivity()).jumpToTab(1, 3, true, data);
                    return true;
                }
            }
        }
        // Reached when there is no activity, when the URL is empty, or for a shop URL when no web
        // view exists.
        super.shouldOverrideUrlLoading(view, url);
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        android.support.v4.media.k_2.c("requestCode ", requestCode, "BarPhoneMemberFragment");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (searchHeader != null) {
            searchHeader.updateIcons();
        }
        updateStatusBarStyle();
    }

    // 滑动动画
    @Override
    public final void onWebScrolled(int move) {
        // Alpha stays 0 up to an offset of 59, rises linearly over the next 120, and is 1 past
        // 179; at offset 119, alpha is (119 - 59) / 120 = 0.5, which gives a colour alpha of
        // (int)(255 * 0.5) = 127.
        scrollOffset += move;
        if (scrollOffset <= 59) {
            titleAlpha = 0;
        } else if (scrollOffset > 59 && scrollOffset <= 179) {
            // 顶部渐变动画
            titleAlpha = (float)(scrollOffset - 59) / 120;

        } else {
            titleAlpha = 1;
        }
        searchHeader.setMemberAlpha(titleAlpha);
        // Night mode fades to black and day mode fades to white; with no context the colour is
        // white.
        int channel = context != null && ContextUtils.isNightMode(context) ? 0 : 255;
        searchHeader.setBackgroundColor(Color.argb((int) (255 * titleAlpha), channel, channel, channel));
        statusBarBackground.setBackgroundColor(Color.argb((int) (255 * titleAlpha), channel, channel, channel));

        // Each scroll event past 179 asks for a report, but the counter in reportTitleExposure
        // limits the reports to two.
        if (scrollOffset > 179) {
            reportTitleExposure();
        }
    }

    @Override
    public final RecommendSearchHeaderView getSearchHeaderView() {
        return searchHeader;
    }

    @Override
    public final void onAgreed() {
        String url = UrlHelper.appendParams(ScreenUtils.isLargeScreen() ? ApiConfig.MEMBER_URL_LARGE : ApiConfig.MEMBER_URL);
        loadWebUrl(url);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.needRefresh()) {
            // The refresh is posted to uiHandler, not run inside this event callback.
            uiHandler.post(new PostTask(this, 2));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MemberInfoEvent messageEvent) {
        if (messageEvent != null) {
            String headUrl = messageEvent.getAvatarUrl();
            String memberName = messageEvent.getMemberName();
            searchHeader.setMemberInfo(messageEvent.getMemberType(), headUrl, memberName, messageEvent.getMemberLevel());
            hasSearchWord = !TextUtils.isEmpty(messageEvent.getMemberName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MemberPageEvent messageEvent) {
        // When the load failed and loadView exists, the failed state is shown and nothing is
        // reloaded; without a loadView the event goes on to the reload check.
        if (messageEvent != null && messageEvent.isLoadFailed()) {
            if (loadView != null) {
                loadView.setLoadState(LoadState.FAILED);
                return;
            }
        }

        if (messageEvent != null && messageEvent.isReloadNeeded()) {
            String url = UrlHelper.appendParams(ScreenUtils.isLargeScreen() ? ApiConfig.MEMBER_URL_LARGE : ApiConfig.MEMBER_URL);
            loadWebUrl(url);
        }
    }


    @Override
    public final void onFragmentTabChanged(String newTabId) {
        // Only the tab id "3" counts as this tab; any other id clears the flag.
        isCurrentTab = String.valueOf(3).equals(newTabId);
        p1.m("BarPhoneMemberFragment", "onFragmentTabChanged() currentTabId=" + newTabId + ",mIsCurrent=" + isCurrentTab);
    }

    private void reportTitleExposure() {
        try {
            // Calls with counts 0 and 1 report and raise the count to 2; later calls only raise
            // the count. If anything throws, the count goes back to 0, so the next call reports
            // again. isno_info is "0" only when the centre text alpha is exactly 1.
            if (exposureCount < 2) {
                HashMap<String, String> map = new HashMap<>();
                boolean isShowCenterText = searchHeader != null && searchHeader.getCenterText() != null
                        && searchHeader.getCenterText().getAlpha() == 1;

                map.put("is_login", LoginManager.getInstance().isLogin() ? "1" : "0");
                map.put("isno_info", isShowCenterText ? "0" : "1");
                VivoDataReportUtils.reportEvent(2, "068|002|02|077", map);
            }
            exposureCount++;
        } catch (Exception e) {
            exposureCount = 0;
            p1.f("BarPhoneMemberFragment", "reportMemberTitleExposure is error");
        }
    }

    @Override
    public final void onPageFinished(String url) {
        super.onPageFinished(url);
        p1.c("BarPhoneMemberFragment", "onPageFinished ");
    }

    /**
     * Matches "member.vivo.com.cn" and its subdomains, such as "m.member.vivo.com.cn", in any
     * letter case; "xmember.vivo.com.cn" fails both tests, and a URL with no host gives false.
     */
    private static boolean isMemberHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("member.vivo.com.cn") || host.endsWith(".member.vivo.com.cn");
    }

    /**
     * Does nothing until the context and the strip exist. Night mode passes false and uses a black
     * strip, day mode passes true and uses a white one, and the strip takes the current titleAlpha
     * so that it matches the scroll fade after a configuration change.
     */
    private void updateStatusBarStyle() {
        if (context == null || statusBarBackground == null) {
            return;
        }
        if (ContextUtils.isNightMode(context)) {
            StatusBarUtils.setImmersionStatusBar2(getActivity(), false);
            statusBarBackground.setBackgroundColor(Color.argb((int) (255 * titleAlpha), 0, 0, 0));
        } else {
            StatusBarUtils.setImmersionStatusBar2(getActivity(), true);
            statusBarBackground.setBackgroundColor(Color.argb((int) (255 * titleAlpha), 255, 255, 255));
        }
    }

    /**
     * 会员二维码点击
     */
    public static void onQrCodeClick(BarPhoneMemberFragment fragment) {
        // Calls the page's showIqrcode JavaScript function, and logs the click only when the
        // header exists.
        if (fragment.webView != null) {
            fragment.webView.loadUrl("javascript:showIqrcode()");
        }
        if (fragment.searchHeader != null) {
            w1_2.b("click_Pos", "2", 2, "068|002|01|077");
        }

        SettingPreferences.getInstance();
        // The network toast is skipped only when the network is available and a member name has
        // arrived; offline, or before any member name, it is shown.
        if (!NetworkUtils.isNetworkUnavailable(BaseApplication.getApp()) && fragment.hasSearchWord) {
            return;
        }
        SettingPreferences.getInstance();
        SpaceToast.makeText(BaseApplication.getApp(), R.string.space_lib_network_exception, 0).show();
    }

    public static void reloadPage(BarPhoneMemberFragment fragment) {
        BaseWebView baseWebView = fragment.getWebView();
        if (baseWebView != null) {
            // The current URL is recorded only when the network is available and the URL is
            // non-empty; the reload happens either way.
            if (!NetworkUtils.isNetworkUnavailable(fragment.context) && !TextUtils.isEmpty(baseWebView.getUrl())) {
                fragment.recordPageUrl(baseWebView.getUrl());
            }

            baseWebView.reload();
        }

        if (fragment.searchHeader != null) {
            fragment.searchHeader.resetState();
        }
        // The reload counts as a fresh view, so the counter restarts and one exposure is reported
        // at once.
        fragment.exposureCount = 0;
        fragment.reportTitleExposure();
    }

    public static void loadMemberPage(BarPhoneMemberFragment fragment) {
        // Loads the same member URL chosen at creation, without the preloader.
        fragment.loadWebUrl(UrlHelper.appendParams(ScreenUtils.isLargeScreen() ? ApiConfig.MEMBER_URL_LARGE : ApiConfig.MEMBER_URL));
    }
}
