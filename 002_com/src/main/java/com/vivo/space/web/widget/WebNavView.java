/*
 * A RelativeLayout that exposes the web page's navigation bar to its fragment and activity,
 * handing each call to one of four helpers built in the constructor: NavViewVisibility,
 * NavViewHeightCalculator, NavViewTypeImp (toolbarHelper) and NavViewBehavior (navHelper). The
 * view itself keeps only the bound fragment and the navEnabled and compactMode flags. The helpers
 * set up their views in onFinishInflate, after the constructor has created them. Wrapper names
 * often differ from the helper method they call, so the called method is the guide to what a call
 * does.
 */
package com.vivo.space.web.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.WebFragment;

import java.util.HashMap;

import web.share.NavViewBehavior;
import web.share.NavViewHeightCalculator;
import web.share.NavViewTypeImp;
import web.share.NavViewVisibility;
import app.calendar.NavIconView;
import share2.ShareInfoBean;

public class WebNavView extends RelativeLayout {

    private WebFragment fragment;
    private NavViewHeightCalculator sizeHelper;

    /**
     * Starts true. disableNav is the only code that clears it, and nothing in this class sets it
     * back.
     */
    private boolean navEnabled = true;

    /**
     * Only stored and read back through isCompactMode; nothing in this class changes layout
     * because of it.
     */
    private boolean compactMode = false;

    private NavViewVisibility scrollHelper;
    private NavViewBehavior navHelper;
    private NavViewTypeImp toolbarHelper;


    public WebNavView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WebNavView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each helper is given this view or the context before inflation finishes; their views are
        // set up later, in onFinishInflate.
        scrollHelper = new NavViewVisibility(this);
        sizeHelper = new NavViewHeightCalculator(context);
        toolbarHelper = new NavViewTypeImp(context, this);
        navHelper = new NavViewBehavior(context, this);
    }

    public final void setToolbarStyle(int style) {
        toolbarHelper.setTabTextSelected(style);
    }

    public final void setToolbarLocked(boolean locked) {
        // toolbarHelper is assigned in the constructor, so this check passes once construction is
        // done.
        if(toolbarHelper != null) {
            toolbarHelper.setOptionalViewVisible(locked);
        }
    }

    public final void bindFragment(WebFragment fragment) {
        this.fragment = fragment;
        // Binding a fragment also enables the toolbar's back button; getTitle3 and getUrl2 read
        // from this fragment's WebView.
        toolbarHelper.enableBackButton();
    }

    public final void setHomeButtonShown(boolean enable) {
        // setHomeButtonShown and setPosterShareVisible both call setHomeShareEnabled, so they
        // drive the same state.
        navHelper.setHomeShareEnabled(enable);
    }

    public final void setCloseButtonShown(boolean enable) {
        navHelper.setUrlStripEnabled(enable);
    }

    public final void setCompactMode(boolean enable) {
        compactMode = enable;
    }

    public final void setTitleStyle(int visit) {
        if(toolbarHelper != null) {
            toolbarHelper.setImmersiveVisible(visit);
        }
    }

    public final int measureNavHeight(int navDefaultHeight, boolean isContentScroll, boolean hasActionBar) {
        // The height comes entirely from NavViewHeightCalculator; this view adds nothing to it.
        return sizeHelper.getNavViewHeight(navDefaultHeight, isContentScroll, hasActionBar);
    }

    public final void applyScrollState(int titleBarHeight, boolean isWebScroll, boolean isBlackTheme) {
        // titleBarHeight is not used; only the scroll flag and the theme flag reach the visibility
        // helper.
        scrollHelper.setNavVisibility(isWebScroll, isBlackTheme);
    }

    public final void disableNav() {
        navEnabled = false;
    }

    public final void bindActivity(WebActivity activity) {
        navHelper.setWebActivity(activity);
    }
    /**
     * 设置标题
     */
    public final void setPageTitle(String title) {
        navHelper.parseShareUrl(title);
    }

    public final void setSubtitleText(String text) {
        navHelper.postJsData(text);
    }

    public final void setActionIcon(int icon) {
        toolbarHelper.setTabSwitchState(icon);
    }

    public final void setActionVisible(boolean visible) {
        toolbarHelper.setTabTextVisible(visible);
    }

    public final void setActionTextColor(int color) {
        toolbarHelper.setShopDetailNavShow(color);
    }

    public final void setActionCallback(NavViewTypeImp.OnStatusChangeListener listener) {
        toolbarHelper.setStatusListener(listener);
    }

    public final void setTab0Text(String str) {
        toolbarHelper.setTabText0(str);
    }

    public final void setLeftText(String str) {
        toolbarHelper.setTabText1(str);
    }

    public final void setRightText(String str) {
        toolbarHelper.setTabText2(str);
    }

    public final void setBottomText(String str) {
        toolbarHelper.setTabText3(str);
    }

    public final void setExtraText(String str) {
        toolbarHelper.setTitle(str);
    }

    public final void resetTitle() {
        // Calls showShareDialog with a null image and title; shareImage and setTitleWithSubtitle
        // call the same method with values.
        navHelper.showShareDialog(null, null);
    }

    /**
     * A poster opens the poster sheet with the image and title; any other image opens the image
     * share board.
     */
    public final void shareImage(String imageUrl, String title, boolean isPoster) {
        if (isPoster) {
            navHelper.showPosterDialog(true);
            // The empty first argument fills the slot that showTip uses for its message.
            navHelper.updatePosterContent("", title, imageUrl);
        } else {
            navHelper.showShareDialog(imageUrl, title);
        }
    }

    public final void hideNavigation() {
        // hideNavigation and showLoading both make the same single call, hidePosterIfShowing.
        navHelper.hidePosterIfShowing();
    }

    public final void applyTitleState(String param) {
        // The toolbar's current status code is read here and passed to navHelper together with
        // param.
        int statusCode = toolbarHelper.getNavStatus();
        navHelper.setNormalShareViewShow(statusCode, param);
    }

    public final void updateLayout(int width, boolean isRippleChanged, boolean isAttached, boolean isMini) {
        toolbarHelper.updateStatus(width, isRippleChanged, isAttached, isMini);
    }

    public final boolean isNavReady() {
        // Returns the result of navHelper.handleBackPressed unchanged.
        return navHelper.handleBackPressed();
    }

    public final int resolveItem(String optionString, HashMap<String, Boolean> settingMap, HashMap<String, String> titleMap) {
        // The option string and both maps are handed to createNavViewStatus3 as they are, and its
        // status code is returned.
        return toolbarHelper.createNavViewStatus3(optionString, settingMap, titleMap);
    }

    public final void setDarkMode(boolean enable) {
        toolbarHelper.updateStatusBarVisibility(enable);
    }

    public final void resetNav() {
        toolbarHelper.dismissPopupMenu();
    }

    public final int getStateCode() {
        return toolbarHelper.getNavStatus();
    }

    public final String getTitle3() {
        // Unlike getUrl2 there is no null check: calling this before bindFragment, or while the
        // fragment has no WebView, throws a NullPointerException.
        return fragment.getWebView().getTitle();
    }

    public final String getUrl2() {
        // Returns null when no fragment is bound or the fragment has no WebView yet.
        if (fragment != null && fragment.getWebView() != null) {
            return fragment.getWebView().getUrl();
        }
        return null;
    }

    public final WebFragment getFragment() {
        return fragment;
    }

    public final boolean isCompactMode() {
        return compactMode;
    }

    public final boolean isNavEnabled() {
        return navEnabled;
    }

    public final TextView getLeftTextView() {
        // The getters map in order: the left text view is tab text 0, the right is 1, the close is
        // 2 and the title is 3.
        return toolbarHelper.getTabText0();
    }

    public final TextView getRightTextView() {
        return toolbarHelper.getTabText1();
    }

    public final TextView getCloseTextView() {
        return toolbarHelper.getTabText2();
    }

    public final TextView getTitleTextView() {
        return toolbarHelper.getTabText3();
    }

    public final NavIconView getIconView() {
        // getIconView and getPopupMenu return the same object.
        return toolbarHelper.getPopupMenu();
    }

    public final NavIconView getPopupMenu() {
        return toolbarHelper.getPopupMenu();
    }

    /**
     * The page asks for its poster: the poster dialog opens and the page is asked for the poster
     * data (appPosterInfo).
     */
    public final void showPosterShare() {
        // Passes false, whereas shareImage's poster path passes true and then supplies the poster
        // content itself.
        navHelper.showPosterDialog(false);
    }

    public final void setPosterShareEnabled(Boolean enabled) {
        // setPosterShareEnabled and setRefreshing both call setNavFlag, so they set the same flag.
        navHelper.setNavFlag(enabled);
    }

    public final void setPosterShareVisible(Boolean visible) {
        navHelper.setHomeShareEnabled(visible);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (navHelper != null) {
            // Configuration changes are passed on to navHelper after the layout's own handling.
            navHelper.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Helper view setup waits until the inflated children exist; navHelper goes first, then
        // toolbarHelper.
        navHelper.initViews();
        toolbarHelper.initViews();
    }

    public final void showTip(String msg, String code) {
        // Message, code and a null image go to updatePosterContent, the same call that shareImage
        // makes with a title and an image URL.
        navHelper.updatePosterContent(msg, code, null);
    }

    public final void setTitleWithSubtitle(String arg, String subtitle) {
        navHelper.showShareDialog(arg, subtitle);
    }

    public final void setMenuItems(ShareInfoBean shareInfo) {
        navHelper.shareFromJs(shareInfo);
    }

    public final void recycleNav() {
        toolbarHelper.loadCommodityTabText();
    }

    @Override
    public final void setAlpha(float alpha) {
        // Every call is logged at error level.
        LogUtils.error("WebNavView", "setAlpha() alpha = " + alpha);
        // The view itself always stays fully opaque and the requested alpha goes to the toolbar
        // helper instead: setAlpha(0.3f) leaves the view at 1 and passes 0.3 to updateScrollAlpha.
        super.setAlpha(1f);
        toolbarHelper.updateScrollAlpha(alpha);
    }

    public final boolean isToolbarShown() {
        // Returns toolbarHelper.isNavHidden unchanged.
        return toolbarHelper.isNavHidden();
    }

    public final void setToolbarVisible(boolean visible) {
        if (toolbarHelper != null) {
            // The second argument passed to updateTitleStyle is always true.
            toolbarHelper.updateTitleStyle(visible, true);
        }
    }

    public final void resetState() {
        // Only navHelper is released; toolbarHelper and the bound fragment are left as they are.
        navHelper.release();
    }

    public final void showLoading() {
        navHelper.hidePosterIfShowing();
    }

    public final void setLoadingText(String content) {
        // content is passed to parseMetaShareInfo unchanged.
        navHelper.parseMetaShareInfo(content);
    }

    public final void setProgress(int progress) {
        // The progress value is passed to clearMetaShareData as it is.
        navHelper.clearMetaShareData(progress);
    }

    public final void setRefreshing(boolean scrollNotifyTop) {
        navHelper.setNavFlag(scrollNotifyTop);
    }
}
