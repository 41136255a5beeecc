/*
 * Hosts one web page tab of the recommend screen and keeps its web view, the host activity and a
 * floating window in step. The heavy body is inflated at most once per lifecycle by loadData,
 * which is called from several places: onCreateView for the first three indexes when the floor
 * sort is 0, onResume, and a delayed preload after LoadResourceEvent. mIsPrepared and
 * mIsLazyLoaded gate every one of these calls. Web scroll offsets add up in mWebScrollY and are
 * compared with a ceiling height to tell the activity when the page has scrolled far enough.
 * Vertical drags hide or show the floating window, and FloatingWindowUpdateTask runs 60 ms after
 * the last movement to resume it. Tab changes and events either schedule a delayed helper release
 * (message 1000) or cancel it and init the helper again.
 */
package com.vivo.space.ui.recommend.tab;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.torviria.core.utils.VViewUtils;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.R;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.ui.recommend.RecommendUtils;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.WebFragment;
import com.vivo.space.web.LayoutHeightAdjustable;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.widget.recyclerview.NestedParentRecyclerView;

import blur.navigation.BlurEffectUtil;
import blur.navigation.BottomNavigationManager;
import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import event.LoadResourceEvent;
import event.RecommendH5PreloadEvent;
import shop.model.ShopFlag;
import event.WatchKeyBoardEvent;
import app.calendar.HttpErrorTarget;
import app.image2.ImageSaveHelper;
import app.push.TextHolder;
import app.stats.VivoDataReportUtils;
import app.screen.ScreenSizeUtil;
import app.threading.MainThreadHelper;
import app.anim.TorviRiaUtils;
import pelvazo.RenreNiaLoadBuilder;
import webview.CommonWebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LayoutHeightAdjustable so the host can pad the web view's bottom while the soft
 * keyboard is shown, and reset it afterwards.
 */
public class RecommendH5Fragment extends WebFragment implements LayoutHeightAdjustable {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Vertical offset of the tab's RelativeLayoutRP that HtmlWebView reads on over-scroll; nothing
     * in this version moves it, so it stays 0.
     */
    public static int deltaYRP;
    private static final String TAG = "RecommendH5Fragment";
    /**
     * Set true by any touch on the web view, and set false by retry and reloadUrl. While false,
     * shouldOverrideUrlLoading keeps navigation inside this web view instead of opening
     * WebActivity.
     */
    private boolean mIsUrlLoaded = false;
    String mUrl = null;
    /**
     * Becomes true on the first onPageFinished and is never cleared. It feeds the completion field
     * of the first-load report and gates the ceiling refresh on tab change.
     */
    private boolean mIsFinsh = false;
    /**
     * Makes callPageDisplay run once. It runs from onPageFinished or from onTitleChanged,
     * whichever first sees both the page finished and this tab current.
     */
    private boolean mIsFirstLoad = true;
    private int mIndex = DEFAULT_INDEX;
    /**
     * Compared with String.valueOf(mIndex). It starts as "0", so the fragment at index 0 counts as
     * current until onTitleChanged says otherwise.
     */
    private String mCurrentTabId = "0";

    /**
     * Guards the one-time ViewStub inflation in loadData. A ViewStub can only be inflated once, so
     * this must stay set until onDestroy.
     */
    private boolean mIsLazyLoaded = false;
    /**
     * Set by onActivityCreated, or earlier by onCreateView for the eager case; loadData does
     * nothing until it is true.
     */
    private boolean mIsPrepared = false;
    /**
     * Armed by RecommendH5PreloadEvent for indexes 0 to 2, and consumed by the LoadResourceEvent
     * handler.
     */
    private boolean mCanPreloadH5 = false;

    private NestedParentRecyclerView.ChildScrollListener mCeilCallBack;
    /**
     * Scroll distance in pixels after which the page counts as "on ceiling". It stays 0 when no
     * activity was attached in onCreateView, and 0 disables the ceiling state.
     */
    private int mCeilHeight;
    /**
     * Running sum of dy from scroll callbacks. It is reset to 0 when the page is first displayed.
     */
    private int mWebScrollY;
    private boolean mIsOnCeil = false;
    private View mInflatedView;
    /**
     * Created once and reused, so removeCallbacks can cancel a pending resume before a new one is
     * posted.
     */
    private Runnable mHideRunnable;
    /**
     * Driven by TextHolder events and checked only by the delayed preload, so a stopped screen
     * does not inflate the web view.
     */
    private boolean mIsStopOrDestroyed = false;

    @Override
    protected boolean isFollowFragment() {
        return true;
    }

    @Override
    protected boolean shouldAdaptNavBar() {
        return false;
    }

    @Override
    public void setLayoutHeight(int keybordHeight) {
        // Worked example: keyboard height 900 and navigation bar 120 give a bottom padding of 780,
        // because the bar already covers part of the keyboard area.
        int realNavigationBarHeight = 0;
        // On API 35 and above, with blur support or gesture navigation that shows a home
        // indicator, the bar takes no space. The padding then equals the full keyboard height.
        if (Build.VERSION.SDK_INT >= 35 && (BlurEffectUtil.isBlurSupported(getActivity())
                || (NavigationUtils.isShowHomeIndicator(getActivity()) && NavigationUtils.isGestureNavigation(getActivity())))) {
            realNavigationBarHeight = 0;
        } else {
            realNavigationBarHeight = NavigationUtils.getNavigationBarHeight(getActivity());
            // On the main screen of a foldable, in multi-app landscape and not in split-window
            // mode, the bar is likewise treated as taking no space.
            if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(context) && SystemInfoUtils.isInMultiLandscapeApps() && !SystemInfoUtils.isInSplitWindowMode(context)) {
                realNavigationBarHeight = 0;
            }
        }
        LogUtils.i(TAG, "onKeyShow keyHeight = " + keybordHeight + " sysNavHeight = " + realNavigationBarHeight);
        VViewUtils.setPaddingBottom(webView, keybordHeight - realNavigationBarHeight);
    }

    @Override
    public void resetLayoutHeight() {
        // Restores the navigation bar padding rather than zero, so content is not hidden under the
        // bottom navigation.
        updateNavBarPadding();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // Hands off to the base class's lazy-load hook when the fragment is created.
        onLazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here loadData may inflate the body; the resume task is created only on the first
        // call.
        mIsPrepared = true;
        if (mHideRunnable == null) {
            mHideRunnable = new FloatingWindowUpdateTask(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d(TAG, "onConfigurationChanged");
        // Padding depends on the navigation bar, which can change with configuration. While on
        // ceiling, the lazy-load hook runs again.
        updateNavBarPadding();
        if (mIsOnCeil) {
            onLazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments must carry URL and INDEX; reading them requires a non-null arguments
        // bundle.
        disableStatusBarAdjust();
        mShowLoadingProgress = false;
        mUrl = getArguments().getString("URL");
        mIndex = getArguments().getInt("INDEX");
        new RenreNiaLoadBuilder(mUrl).commit();
        LogUtils.d(TAG, "onCreateView mIndex = " + mIndex + " preloadStatus = " + RecommendFloorInfoUtils.getInstance().getRecFloorSort());
        mDownloadHelper = new ImageSaveHelper();
        // The flag lives in the base class, so recreating the view does not register twice;
        // EventBus throws when a subscriber is registered twice.
        if (!mIsEventRegistered) {
            EventBus.getDefault().register(this);
            mIsEventRegistered = true;
        }
        mInflatedView = inflater.inflate(R.layout.space_lib_recommend_h5_fragment, container, false);

        // Eager path for the first three tabs when the floor sort is 0. mIsPrepared is set here
        // because onActivityCreated has not run yet.
        if (RecommendFloorInfoUtils.getInstance().getRecFloorSort() == 0 && mIndex <= 2) {
            mIsPrepared = true;
            LogUtils.d(TAG, "onCreateView loadData and mIndex = " + mIndex);
            loadData();
        }

        if (getActivity() != null) {
            int toolbarHeight = FontSizeUtil.isLargeFontLevel(getActivity()) ? getResources().getDimensionPixelOffset(R.dimen.space_lib_top_navigation_tab_height_large_font) : getResources().getDimensionPixelOffset(R.dimen.space_lib_top_navigation_tab_height);
            int statusBarHeight = AppInfoUtils.getStatusBarHeight(getActivity());
            int toolbar = TorviRiaUtils.getToolbarHeight(getActivity());
            int tabHeight = getResources().getDimensionPixelOffset(R.dimen.space_ui_tab_height);
            int navbarHeight = NavigationUtils.getNavigationBarSpace(getContext());
            // Five visible content heights. Example: screen 2400 minus status bar 100, toolbar
            // 150, tab bar 120, tab 140 and navigation space 90 gives 1800, so the ceiling is at
            // 9000 px.
            mCeilHeight = (ScreenSizeUtil.getRealScreenHeight(getContext())- statusBarHeight - toolbar - toolbarHeight - tabHeight - navbarHeight) * 5;
        }

        // Without an activity implementing ChildScrollListener, judgeScrollCeilStatus only logs
        // and returns.
        if (getActivity() instanceof NestedParentRecyclerView.ChildScrollListener) {
            mCeilCallBack = (NestedParentRecyclerView.ChildScrollListener) getActivity();
        }
        return mInflatedView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both flags are cleared so a later lifecycle can inflate again. Removing all handler
        // messages drops a pending helper release.
        mIsLazyLoaded = false;
        mIsPrepared = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecommendH5PreloadEvent event) {
        // Only indexes 0 to 2 may preload; later tabs ignore the event.
        if (event != null && mIndex <= 2) {
            LogUtils.d(TAG, "onMessageEvent RecommendH5PreloadEvent and index: " + mIndex);
            mCanPreloadH5 = true;
        }
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        LogUtils.d(TAG, "onPageFinished mWebScrollY = " + mWebScrollY);
        mIsFinsh = true;
        // Only the current tab triggers the display call. Forcing the ceiling check with the
        // scroll at 0 sends onScrollReset to the activity.
        if (mIsFirstLoad && String.valueOf(mIndex).equals(mCurrentTabId)) {
            mIsFirstLoad = false;
            callPageDisplay();
            mWebScrollY = 0;
            judgeScrollCeilStatus(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume loadData and mIndex = " + mIndex);
        // After the first inflation this call returns at once, because mIsLazyLoaded is set.
        loadData();
    }

    @Override
    public void onTitleChanged(String currentTabId) {
        Context context = this.context;

        // Any open soft keyboard is closed whenever the tab changes.
        if (mInflatedView != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mInflatedView.getWindowToken(), 0);
        }

        LogUtils.d(TAG, "onFragmentTabChanged currentTabId = " + currentTabId);
        // Tab "0" schedules the delayed helper release and skips the rest, including the
        // mCurrentTabId update.
        if (String.valueOf(0).equals(currentTabId)) {
            unregisterWatchListener();
            return;
        }

        LogUtils.d(TAG, "registerWatchListener remove message");
        // Cancels a release scheduled by an earlier switch to tab "0", so the helper stays alive
        // when switching back quickly.
        mHandler.removeMessages(1000);
        initHelper();
        // The first-load report is sent once, and only when the floor sort is not -1. A hit is "1"
        // when the sort is 0, otherwise "2"; completion is "1" if the page had already finished.
        if (RecommendFloorInfoUtils.getInstance().getRecFloorSort() != -1 && RecommendFloorInfoUtils.getInstance().isFirstLoad()) {
            RecommendFloorInfoUtils.getInstance().clearFirstLoad();
            String repStatus = RecommendFloorInfoUtils.getInstance().getRecFloorSort() == 0 ? "1" : "2";
            String endStatus = mIsFinsh ? "1" : "2";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page", "1");
            hashMap.put("isno_hit", repStatus);
            hashMap.put("isno_complete", endStatus);
            hashMap.put("tag_content", RecommendFloorInfoUtils.getInstance().getRecFloorLabel());
            // If getDefaultReloadTab throws, the field is left out and the report is still sent.
            try {
                hashMap.put("isno_hit_real", String.valueOf(RecommendUtils.getDefaultReloadTab(RecommendFloorInfoUtils.getInstance().getRecFloorLabel())));
            } catch (Exception ignore) {}
            VivoDataReportUtils.reportImmediateEvent("00273|077", hashMap);
        }
        mCurrentTabId = currentTabId;

        // Second path to the display call, for a page that finished loading before its tab became
        // current.
        if (mIsFirstLoad && mIsFinsh && String.valueOf(mIndex).equals(mCurrentTabId)) {
            mIsFirstLoad = false;
            callPageDisplay();
        }
        LogUtils.d(TAG, "handleCurTabClick mIsFinsh = " + mIsFinsh);
        // A forced check sends the current ceiling state to the activity on every switch to this
        // tab.
        if (mIsFinsh) {
            judgeScrollCeilStatus(true);
        }
    }

    private void callPageDisplay() {
        if (webView == null) {
            return;
        }
        // The preference defaults to true when unset.
        if (CachePreferences.getInstance().getBoolean("space_cc_member_page_preload", true)) {
            EventBus.getDefault().post(new ShopFlag(false));
        }
        // evaluateJavascript returns the JSON form of the result, so "false" means pageDisplay is
        // defined; only then is it invoked.
        webView.evaluateJavascript("javascript:pageDisplay===undefined", s -> {
            if (!TextUtils.isEmpty(s) && s.equals("false")) {
                RecommendH5Fragment.this.webView.loadUrl("javascript:pageDisplay()");
            }
        });
    }

    private void judgeScrollCeilStatus(boolean forceUpdate) {
        if (mCeilCallBack == null) {
            LogUtils.e(TAG, "judgeScrollCeilStatus mCeilCallBack = null");
            return;
        }
        // Example: with a ceiling of 9000, a scroll of 9100 enters the ceiling state and 8000
        // leaves it. Callbacks fire only on a change of state unless forceUpdate is set. A ceiling
        // of 0 always takes the reset branch.
        if ((mCeilHeight > 0 && mWebScrollY >= mCeilHeight)) {
            if (!mIsOnCeil || forceUpdate) {
                LogUtils.d(TAG, "judgeScrollCeilStatus onCeil");
                mIsOnCeil = true;
                mCeilCallBack.onScrollEnd();
            }
        } else {
            if (mIsOnCeil || forceUpdate) {
                LogUtils.d(TAG, "judgeScrollCeilStatus onNoCeil");
                mIsOnCeil = false;
                mCeilCallBack.onScrollReset();
            }
        }
    }

    private void updateNavBarPadding() {
        // The computed height arrives through the callback and becomes the web view's bottom
        // padding.
        BottomNavigationManager.getInstance().computeBottomNavHeight(this.getActivity(), (navHeight) -> VViewUtils.setPaddingBottom(webView, navHeight));
    }
    private void unregisterWatchListener() {
        LogUtils.d(TAG, "unRegisterWatchListener send message");
        // Uses getActivity, so the activity must be attached when the keyboard is hidden. Message
        // 1000 reaches RecommendH5Handler after 100 ms and calls releaseHelper.
        Context context = getActivity();
        if (mInflatedView != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mInflatedView.getWindowToken(), 0);
        }
        mHandler.sendEmptyMessageDelayed(1000, 100);
    }

    public void loadData() {
        LogUtils.d(TAG, "loadData and mIsPrepared = " + mIsPrepared + " mIsLazyLoaded = " + mIsLazyLoaded);
        // Runs at most once per lifecycle and needs mInflatedView from onCreateView, since the
        // stub lives inside it.
        if (mIsPrepared && !mIsLazyLoaded) {
            mIsLazyLoaded = true;
            ViewStub stub = mInflatedView.findViewById(R.id.bodyview_stub);
            View inflatedView = stub.inflate();

            LogUtils.d(TAG, "loadData and installView");
            installView2(inflatedView);
            // Marks that the web view of the current tab already exists, so the delayed preload
            // skips its own loadData.
            if (String.valueOf(mIndex).equals(mCurrentTabId)) {
                RecommendFloorInfoUtils.getInstance().setWebViewCreateBeforePreload(true);
            }

            if (webView != null) {
                webView.setMenu(new androidx.appcompat.view.menu.a_2());
            }
            setNavViewStatus(-1, true, true);
            bindLoadingView(inflatedView.findViewById(R.id.recommend_load_view));
            // Retry clears mIsUrlLoaded before refreshing, so any redirects stay in this web view.
            loadingView.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUrlLoaded(false);
                    refreshPage();
                }
            });

            Context context = this.context;
            Resources res = context.getResources();
            // Top margin is the status bar plus toolbar plus 34 dp, plus 10 dp at large font.
            // Example: 100 + 150 + 102 + 30 = 382 px at 3x density.
            int largeFontHeight = FontSizeUtil.isLargeFontLevel(context) ? res.getDimensionPixelOffset(R.dimen.dp10) : 0;
            int statusBarHeight = AppInfoUtils.getStatusBarHeight(context);
            int toolbarMargin = TorviRiaUtils.getToolbarHeight(context) + statusBarHeight;
            int topNavigationHeight = res.getDimensionPixelOffset(R.dimen.dp34);
            toolbarMargin = topNavigationHeight + toolbarMargin + largeFontHeight;
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) webViewContainer.getLayoutParams();
            p.setMargins(0, toolbarMargin, 0, 0);

            webViewContainer.setBackgroundColor(Color.WHITE);
            webView.setVisibility(View.VISIBLE);

            // Each HTTP error is reported with its code and the tab's URL.
            webViewClient.addErrorTarget(new HttpErrorTarget() {
                @Override
                public void setErrorStatus(String code) {
                    LogUtils.e(TAG, "forum findHttpError!");
                    HashMap<String, String> httpRequestParam = new HashMap<>();
                    httpRequestParam.put("code", code);
                    httpRequestParam.put("url", mUrl);
                    VivoDataReportUtils.reportImmediateEvent("00165|077", httpRequestParam);
                }

                @Override
                public String getUrl() {
                    return mUrl;
                }
            });

            // Exposes this fragment and the preload flag object to page scripts under two
            // JavaScript names.
            webView.addJavascriptInterface(this, "vivospace");
            webView.addJavascriptInterface(new PreloadJsInterface(), "AppWebAdClient");

            // r is the Y of the last acted-on touch point, and 0 means unset. Example: down at 500
            // and move to 460 gives -40, which hides the window and sets r to 460; a move to 480
            // gives 20, below 30, so nothing happens. Returning false leaves scrolling to the web
            // view.
            webView.getWebView().setOnTouchListener(new View.OnTouchListener() {
                float r = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setUrlLoaded(true);

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            mTouchX = event.getRawX();
                            mTouchY = event.getRawY();
                            if (r != 0) {
                                float y = event.getY();
                                int vX = (int) (y - r);
                                if (Math.abs(vX) > 30) {
                                    if (vX < 0) {
                                        updateFloatingWindow(false);
                                    } else {
                                        updateFloatingWindow(true);
                                    }
                                    // Each acted-on drag reschedules the resume task, so the
                                    // floating window resumes 60 ms after the last drag step.
                                    MainThreadHelper.getInstance().getClass();
                                    MainThreadHelper.getMainHandler().removeCallbacks(mHideRunnable);
                                    MainThreadHelper.getInstance().getClass();
                                    MainThreadHelper.getMainHandler().postDelayed(mHideRunnable, 60);
                                    r = y;
                                }
                            }
                            // Seeds r from the first move when no DOWN was seen.
                            if (r == 0) {
                                r = event.getY();
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            mTouchX = event.getRawX();
                            mTouchY = event.getRawY();
                            r = event.getY();
                            break;
                        case MotionEvent.ACTION_CANCEL:// 事件被取消
                        case MotionEvent.ACTION_UP:
                            r = 0;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            // An empty tab URL falls back to a fixed portal page.
            if (!TextUtils.isEmpty(mUrl)) {
                loadUrl(mUrl);
            } else {
                loadUrl("https://www.portal.example");
            }

            // Status bar adaptation runs only on Android 10 and above, using the base class's
            // current URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                adaptStatusBar(mCurrentUrl);
            }

            if (webView.getWebView() != null) {
                // Both the stub body and the web view get a black or white background to match
                // night mode.
                inflatedView.setBackgroundColor(res.getColor(LibExtendHelper.isContextNightMode(context) ? com.vivo.ic.dm.R.color.black : R.color.white));
                webView.getWebView().setBackgroundColor(res.getColor(LibExtendHelper.isContextNightMode(context) ? com.vivo.ic.dm.R.color.black : R.color.white));
            }

            if (webView != null) {
                // Each scroll adds dy to the running offset, reschedules the resume task and
                // checks the ceiling without forcing, so the activity hears only state changes.
                webView.setScrollListener(new HtmlWebView.ScrollListener() {
                    @Override
                    public void onScrolled(int dx, int dy) {
                        mWebScrollY = mWebScrollY + dy;
                        MainThreadHelper.getInstance().getClass();
                        MainThreadHelper.getMainHandler().removeCallbacks(mHideRunnable);
                        MainThreadHelper.getInstance().getClass();
                        MainThreadHelper.getMainHandler().postDelayed(mHideRunnable, 60);
                        RecommendH5Fragment.this.judgeScrollCeilStatus(false);
                    }
                });
            }
            updateNavBarPadding();
        }
    }

    private void setUrlLoaded(boolean isUrlLoaded) {
        this.mIsUrlLoaded = isUrlLoaded;
    }

    public void updateFloatingWindow(boolean bottom) {
        // The timer is stopped first. Scrolling toward the bottom shows the window, or hides it if
        // the activity is already floating; the other direction always hides it.
        FloatingWindowManager.Companion.getInstance().stopTimer(false);
        if (bottom) {
            if (FloatingWindowManager.Companion.getInstance().isActivityFloating()) {
                FloatingWindowManager.Companion.getInstance().hideFloatingWindow(true);
            } else {
                FloatingWindowManager.Companion.getInstance().showFloatingWindow(context, true);
            }
        } else {
            FloatingWindowManager.Companion.getInstance().hideFloatingWindow(true);
        }
    }

    @Override
    protected void onInitData() {
        LogUtils.d(TAG, "onSysNavBarConfigChange");
        // Called when system navigation bar settings change; the bottom padding is applied again.
        updateNavBarPadding();
    }

    public void reloadUrl(String url) {
        // Empty URLs are ignored. With no web view yet, only mUrl is stored, and loadData loads it
        // later.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
            if (webView != null) {
                loadUrl(url);
                setUrlLoaded(false);
            }
        }
    }

    @JavascriptInterface
    public void setShareChannelData(String data) {
    }

    /**
     * Returns true while this tab is not current, so the page can tell it is loading in the
     * background.
     */
    final class PreloadJsInterface {
        @JavascriptInterface
        public boolean getPreloadFlag() {
            return !String.valueOf(mIndex).equals(mCurrentTabId);
        }
    }

    @Override
    public boolean shouldHandleUrl(String url) {
        // Invalid URLs are never handled; valid ones are handled if parseUrl2 accepts them.
        if (!URLUtil.isValidUrl(url)) {
            return false;
        } else {
            return CommonStartHelper.parseUrl2(context, url, false);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Checked in order: deep links go to the web view, and a detached fragment swallows every
        // load.
        if (CommonWebViewHelper.isDeeplink(url)) {
            return false;
        }
        if (!this.isAdded() || getActivity() == null) {
            return true;
        }
        // Before any user touch, a fixed shop index URL is replaced by the portal page.
        if (!mIsUrlLoaded && webView != null && "https://shop.portal.example/wap/index.html".equals(url)) {
            loadUrl("https://www.portal.example");
            return true;
        }
        // Before any user touch, non-empty URLs load in place and an empty one falls back to the
        // portal page.
        if (!mIsUrlLoaded) {
            if (webView != null) {
                if (!TextUtils.isEmpty(url)) {
                    super.shouldOverrideUrlLoading(view, url);
                    return false;
                } else {
                    loadUrl("https://www.portal.example");
                }
            }
            return true;
        } else if (url == null || url.equals(mUrl) || url.contains("recommendOpenNew=false")) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }

        Bundle bundle = new Bundle();
        bundle.putString("com.vivo.space.ikey.WEB_URL", url);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), WebActivity.class);
        getActivity().startActivity(intent);
        LogUtils.d(TAG, "startActivity time:" + System.currentTimeMillis());
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadResourceEvent event) {
        // Each event while armed schedules another 5 s check; repeats are harmless because
        // loadData runs its body only once.
        if (mCanPreloadH5) {
            LogUtils.d(TAG, "LoadResourceEvent and mCanPreloadH5 = true");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The delayed load is skipped when the activity is gone, when the current
                        // tab already made its web view, or when the screen is stopped.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            LogUtils.d(TAG, "LoadResourceEvent and mCanPreloadH5 = true but activity is finish");
                            return;
                        }
                        if (RecommendFloorInfoUtils.getInstance().isWebViewCreateBeforePreload()) {
                            LogUtils.d(TAG, "LoadResourceEvent and mCanPreloadH5 = true but isWebViewCreateBeforePreload = true");
                            return;
                        }
                        if (mIsStopOrDestroyed) {
                            LogUtils.d(TAG, "LoadResourceEvent but H5Fragment is not visible");
                            return;
                        }
                        LogUtils.d(TAG, "LoadResourceEvent and mCanPreloadH5 = true start loadData");
                        loadData();
                    } catch (Exception e) {
                        LogUtils.e(TAG, "LoadResourceEvent and mCanPreloadH5 = true error", e);
                    }
                }
            }, 5_000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WatchKeyBoardEvent event) {
        if (event == null) {
            return;
        }

        // Any stored tab position other than 0 schedules the helper release instead.
        if (RecommendPagePreferences.getInstance().getInt("TAB_POSITION", 0) != 0) {
            unregisterWatchListener();
            return;
        }

        int topIndex = RecommendFloorInfoUtils.getInstance().getTopIndex();
        LogUtils.i(TAG, "onWatchKeyBoard topIndex = " + topIndex);
        // A top index of 0 leaves the helper state unchanged.
        if (topIndex == 0) {
            return;
        }

        LogUtils.d(TAG, "registerWatchListener remove message");
        mHandler.removeMessages(1000);
        initHelper();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder event) {
        if (event == null || TextUtils.isEmpty(event.getText())) {
            return;
        }

        // "onCurrentTab" schedules the release. Only "onStop" or "onDestroy" set the stop flag;
        // any other text clears it.
        if (TextUtils.equals(event.getText(), "onCurrentTab")) {
            unregisterWatchListener();
        }

        if (TextUtils.equals(event.getText(), "onStop") || TextUtils.equals(event.getText(), "onDestroy")) {
            mIsStopOrDestroyed = true;
        } else {
            mIsStopOrDestroyed = false;
        }
    }

    /**
     * Shared by unregisterWatchListener and the cancel paths, which all use message 1000.
     */
    private final RecommendH5Handler mHandler = new RecommendH5Handler(this);

    /**
     * Holds the fragment weakly, so pending messages do not keep it alive. Only message 1000 acts,
     * calling releaseHelper; other codes are ignored.
     */
    private static final class RecommendH5Handler extends Handler {
        private final WeakReference<RecommendH5Fragment> mFragmentRef;

        public RecommendH5Handler(RecommendH5Fragment mFragment) {
            mFragmentRef = new WeakReference<>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            RecommendH5Fragment fragment = mFragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (msg.what == 1000) {
                fragment.releaseHelper();
                return;
            }
        }
    }
}
