/*
 * Resolves one request URL in onCreate, from intent extras, the intent action or a deep link, and
 * rewrites it. It then either sends the user home, hands the URL to a native redirect, or binds
 * the layout's WebFragment and loads it. Page bridge calls store JavaScript callback names in
 * fields. Share, contact and permission results later build javascript: URLs from those names. A
 * login request is a 500 ms delayed message to MainHandler, which leads through
 * LoginResultCallback to postLoginRedirect, and from there LoginHelper is told to run afterLogin.
 * onCreate registers the video-exit receiver and the EventBus subscriber, and onDestroy
 * unregisters both.
 */
package com.vivo.space.web;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.ic.multiwebview.multi.sys.ReceiverRegisterHelper;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.ic.webkit.WebBackForwardList;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.component.address.AddressApiService;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.component.contracts.ContractBean;
import com.vivo.space.component.share.ShareReportUtil;
import com.vivo.space.component.share.component.api.ShareDialogType;
import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.component.share.component.util.ShareOutcomeListener;
import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.branotro.utils.BranotroSettings;
import com.vivo.space.forum.share.activity.ImeInsetsListener;
import com.vivo.space.forum.share.fragment.ShareTextFragment;
import com.vivo.space.forum.share.service.PostShareMomentIntentService;
import com.vivo.space.forum.share.utils.ShareTextUtils;
import com.vivo.space.jsonparser.CommonJsItem;
import com.vivo.space.jsonparser.CommonParserHelper;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.SystemUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.js.HtmlJsInterface;
import com.vivo.space.web.js.InvokeHtmlJsInterface;
import com.vivo.space.web.js.VideoJsInterface;
import com.vivo.space.web.monitor.MonitorRegistry;
import com.vivo.space.web.monitor.WebMonitorReporter;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.web.widget.WebNavView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import account2.LoginHelper;
import account2.UserInfoManager;
import app.command.CommandHandler;
import app.command.DefaultCommandHandler;
import app.calendar.CalendarJsBridge;
import app.calendar.CommonWebViewClient;
import app.contacts.SingleSelectContractManager;
import app.lifecycle.ActivityStack;
import app.push.PushRecallDialogUtils;
import app.push.StatusInfo;
import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import app.share2.ShareDialogController;
import app.share2.ShareOption;
import app.startsource.StartingSourceHelper;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import app.stats.VivoDataReportUtils;
import app.ui.DialogUtils;
import app.upgrade.UpgradeManager;
import app.url.UrlUtils;
import app.url2.UrlRedirectHelper;
import app.util.ApkUtils;
import app.util7.FeatureSwitch;
import app.pay.channel.ChannelUtils;
import app.device.DeviceIdProvider;
import app.device.NotchUtil;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import net.welrolor.ActiveFlag;
import permission3.PermissionManager;
import security.WebSecUtils;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;
import share2.ShareInfoBean;
import shop.event.ShopFlag;
import shop.network.AddressUtils;
import shop.network.ShopRetrofit;
import ui.toast.ToastUtils;
import pelvazo.RenreNiaHelper;

/**
 * Hosts one WebFragment for a URL resolved in onCreate and relays share, contact, permission and
 * login results back to the page as javascript: calls. Most bridge entry points act only while
 * the page now shown (the fragment's mCurrentUrl) passes WebSecUtils.isSecureDomain.
 */
@Route(path = "/app/web_activity")
public class WebActivity extends AppBaseActivity implements ShareTextUtils.ShareTextEditHost, ShareOutcomeListener, WebFragment.BackPressHost, PermissionManager.PermissionResultListener {
    public static final int NO_VALUE = 0;
    public static final int DEFAULT_STATE = 0;
    /**
     * Taken from the layout in onCreate; stays null when onCreate finishes early, which is why
     * several lifecycle methods check it.
     */
    protected WebFragment mWebFragment;
    protected SmartLoadView mLoadingView;
    /**
     * Final URL after all of onCreate's rewriting. Later it decides the login tag, the recall
     * dialog, forum-thread reporting in onResume and onPause, and the appeal-page insets on a
     * fold.
     */
    public String mRequestUrl;

    /** Whether the screen is in landscape, as the fragment last reported it. */
    private boolean mIsLandscape;
    /**
     * Raw URL extra before any rewriting; stored as the value of the monitor timer tag keyed by
     * mRequestUrl.
     */
    public String webUrl;
    /**
     * Elapsed-realtime of the last onResume. onPause reports now minus this as the thread view
     * duration; for example, resumed at 10000 ms and paused at 13500 ms gives "3500".
     */
    private long mResumeTime = 0;
    private boolean mRemoveHeaderFooter = false;
    /**
     * Failure callback set by the page through setshareCallBack; onShareFailed calls it once and
     * then clears it to "".
     */
    private String mJsCallbackName;
    /**
     * Start callback from setShareStartCallBack; unlike mShareImageStartCallback it is not
     * cleared, so every share start reaches it.
     */
    private String mShareStartCallback;
    private ShareBaseDialog mShareDialog;
    private com.torviria.widget.dialog.VDialog mDialog;
    private SingleSelectContractManager mContactHelper;
    private String mContactCallbackName;
    private boolean mIsInnerScreen = false;
    /**
     * Finish callback set by share setup (setShareParams, shareImage, setShareCallbacks,
     * showShare); onShareFailed calls it once and clears it.
     */
    private String mShareCallbackName;
    private boolean mShowDividerLine = true;
    /**
     * Set by the page through setWebQueryStatus; while true, moving a foldable to its outer screen
     * forces portrait.
     */
    private boolean mIsWebQueryStatus = false;
    private String mPreLoadData;
    /**
     * Bound to the main looper, so MainHandler's login step and its login callback registration
     * run on the UI thread.
     */
    private Handler mHandler = new MainHandler(this, Looper.getMainLooper());
    /**
     * Registration returned by LoginHelper.registerLoginCallback. LoginResultCallback removes it
     * after one result, and onDestroy removes it again.
     */
    private UnRegisterble mLoginListener;
    /**
     * One-shot start callback: onShareSuccess calls it at most once and then resets it to "".
     */
    private String mShareImageStartCallback;
    private Call<ReceivingAddressListBean> mAddressCall;
    private long mBeginClickTime;
    /**
     * Set when a disabled "WEB" StatusInfo event arrives; the next onResume checks notifications
     * once and resets it.
     */
    private boolean mIsFromNotifyDialog;
    private PermissionManager permissionManager;
    /**
     * null means nothing is pending. onShareSuccess sets the channel for a messaging or email
     * compose target, or "" for any other. The next onResume then reports onShareFailed(1, value)
     * and resets it to null, so a non-null "" is reported too.
     */
    private String mPendingShareChannel;
    private String mFirstScreenSku;
    private DefaultCommandHandler mCommandHandler;
    /**
     * Retry handler for the loading view. It holds the fragment through a WeakReference so the
     * view's listener does not keep the fragment reachable, and a retry after the fragment is gone
     * does nothing.
     */
    public static final class FailedLoadingClickListener implements View.OnClickListener {
        private final WeakReference<WebFragment> mFragmentRef;
        public FailedLoadingClickListener(WebFragment webfragment) {
            mFragmentRef = new WeakReference<>(webfragment);

        }

        @Override
        public final void onClick(View v) {
            WebFragment webFragment = mFragmentRef.get();
            if (webFragment != null) {
                LogUtils.d("WebActivity", "setOnFailedLoadingFrameClickListener");
                webFragment.refreshPage();
            }
        }
    }

    private FailedLoadingClickListener failedLoadingClickListener;
    /**
     * Relays the video exit broadcast to the page. The VIDEO_BTN int extra, or -1 when absent, is
     * passed as a string; for example, an extra of 2 loads javascript:nativeCallback('2').
     */
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The receiver is registered before the fragment exists and stays registered while
            // onCreate finishes early, so the fragment can still be null here.
            if (mWebFragment != null) {
                int videoStatus = intent.getIntExtra("com.vivo.space.ikey.VIDEO_BTN", -1);
                String url = "javascript:nativeCallback('" + videoStatus + "')";
                mWebFragment.webView.loadUrl(url);

                LogUtils.d("WebActivity", "load " + url);

            }
        }
    };

    /**
     * Package-level accessors used by MainHandler and LoginResultCallback to reach the private
     * login registration.
     */
    static UnRegisterble getLoginListener(WebActivity activity) {
        return activity.mLoginListener;
    }

    static void setLoginListener(WebActivity activity, UnRegisterble listener) {
        activity.mLoginListener = listener;
    }

    @Override
    protected final boolean isUseImmersionStatusBar() {
        return false;
    }

    @Override
    public final void onShareTextEdit(@NonNull ShareTextFragment.ShareTextUIBean bean) {
        // Only one edit dialog is kept: while one is showing, further requests are ignored; a
        // dismissed one is replaced.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = ShareTextUtils.createSecondEditDialog(this, bean);
        mDialog.show();
    }

    /**
     * Called by name through reflection. Empty text, or a current page outside the secure domains,
     * leaves the clipboard untouched.
     */
    @ReflectionMethod
    private void copyText(CommonJsItem commonJsItem) {
        if (commonJsItem != null && !TextUtils.isEmpty(commonJsItem.getCopyText())) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            LogUtils.d("WebActivity", "copyText: " + commonJsItem.getCopyText());
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText(commonJsItem.getCopyText());
        }
    }

    @ReflectionMethod
    private void initPoints(CommonJsItem commonJsItem) {
        // Nothing happens when the item is null or has no points, or when the current page is
        // outside the secure domains.
        if (commonJsItem != null && !TextUtils.isEmpty(commonJsItem.getPoints())) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            LogUtils.d("WebActivity", "init points: " + commonJsItem.getPoints());
            // The points string is stored in UserInfoManager and also sent unchanged in a local
            // broadcast, so in-app listeners get the same value.
            UserInfoManager.getInstance().updatePoints(commonJsItem.getPoints());
            Intent intent = new Intent("com.vivospace.action.updatepoints");
            intent.putExtra("points", commonJsItem.getPoints());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

    /**
     * The domain checks below test the page currently shown (the fragment's mCurrentUrl), so a page
     * navigated to outside the secure domains is refused. showLowVersionTips alone tests
     * mRequestUrl, the URL this activity was opened with.
     */
    private final class WebJsBridge extends VideoJsInterface implements HtmlJsInterface, InvokeHtmlJsInterface {

        protected WebJsBridge(WebActivity context) {
            super(context);
        }

        @Override
        @JavascriptInterface
        public void smsFilling(String path) {
        }

        @Override
        @JavascriptInterface
        public void showSource(String title) {
            // Bridge calls do nothing unless the page now shown passes the domain check; an empty
            // title is ignored as well.
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            if (TextUtils.isEmpty(title)) {
                return;
            }
            mWebFragment.setPageTitle(title, null);
        }

        @Override
        @JavascriptInterface
        public void setshareCallBack(String callback) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            // Stored for onShareFailed, which calls it once with "channel,errorCode" and then
            // clears it.
            mJsCallbackName = callback;
        }

        @Override
        @JavascriptInterface
        public void doshare() {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            // Methods marked with JavascriptInterface run on a WebView background thread, so the
            // page button change is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    mWebFragment.setPageButton(null, null);
                }
            });
        }


        @Override
        @JavascriptInterface
        public void checkupdate() {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            // Checks for an app upgrade with this activity as the context.
            UpgradeManager.checkUpgradeSync(1, WebActivity.this);
        }

        @Override
        @JavascriptInterface
        public void setShareStartCallBack(String jsCallName) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            mShareStartCallback = jsCallName;
        }

        @Override
        @JavascriptInterface
        public void pickContact(String jsCallName) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            // The name is kept so onActivityResult, on request code 101, can return the picked
            // contact to the page.
            mContactCallbackName = jsCallName;
            if (mContactHelper == null) {
                // Created once, with request code 101. The pick result arrives in onActivityResult
                // and the contacts permission result in onRequestPermissionsResult under that same
                // code.
                mContactHelper = new SingleSelectContractManager(WebActivity.this, 101, new ReportCallback());
            }
            mContactHelper.pickContact();
        }

        @Override
        @JavascriptInterface
        public void autoLogin(String username, String token) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            LoginHelper.getInstance().isLoggedIn();
        }

        @Override
        @JavascriptInterface
        public void setShareChannelData(String msg, boolean isSharing) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            // Shows progress while isSharing is true and sets the subtitle to msg; without a nav
            // view the call has no effect.
            WebNavView navView = mWebFragment.getNavView();
            if (navView != null) {
                navView.setRefreshing(isSharing);
                navView.setSubtitleText(msg);
            }
        }

        @Override
        @JavascriptInterface
        public void setShareChannelData(String msg) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            // The single-argument form shows msg with the progress indicator off.
            setShareChannelData(msg, false);
        }

        @Override
        @JavascriptInterface
        public void enablePullRefresh(String isEnabled) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            // Either "true" or "false" resets the web container; any other value, including null,
            // does nothing.
            if ("true".equals(isEnabled)) {
                mWebFragment.resetWebContainer();
            } else if ("false".equals(isEnabled)) {
                mWebFragment.resetWebContainer();
            }
        }

        @Override
        @JavascriptInterface
        public void videoForFullScreen(String url, String params) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            // Extra video params are parsed only when present; an empty params string opens the
            // video with null data.
            SpaceCommonUtil.openVideoFullScreen(WebActivity.this, url,
                    !TextUtils.isEmpty(params) ? CommonParserHelper.parseVideo(params) : null);
        }

        @Override
        @JavascriptInterface
        public void videoFullScreen(String url) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            SpaceCommonUtil.openVideoFullScreen(WebActivity.this, url, null);
        }

        @Override
        @JavascriptInterface
        public void showLowVersionTips(String newVersion) {
            if (!WebSecUtils.isSecureDomain(mRequestUrl)) {
                return;
            }
            // newVersion is not read; the call only reports a bridge error through the fragment.
            mWebFragment.reportJsBridgeError();
        }
        
        @Override
        @JavascriptInterface
        public void invokeLocal(String eventName, String params) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            LogUtils.d("WebActivity", "invokeLocal, funName = " + eventName + ", info = " + params);
            // The handler is created on the first call and reused. Its callback is replaced on
            // every call, so results from an earlier command that arrive later go to the latest
            // callback.
            if (mCommandHandler == null) {
                mCommandHandler = new DefaultCommandHandler();
            }
            mCommandHandler.setCallback(new CommandHandler.ResultCallback() {
                @Override
                public final void onSuccess(String s) {
                    getWebActivity().mWebFragment.reportJsBridgeError();
                    getWebActivity().mWebFragment.reportJsHandlerError(s);
                }

                @Override
                public final void catchErrorByWeb(String s) {
                    // The string given by the command handler is passed to callJsFunction, so the
                    // page gets the error handed back.
                    mWebFragment.callJsFunction(s);
                }
            });
            mCommandHandler.dispatchCommand(WebActivity.this, eventName, params, WebActivity.this);

        }

        final WebActivity getWebActivity() {
            return WebActivity.this;
        }

        @Override
        @JavascriptInterface
        public void goBack(){
            // Runs on the UI thread. It steps back in web history when possible; otherwise it
            // takes the same path as the title bar back button, which may close the activity.
            Runnable runnable=new Runnable() {
                @Override
                public final void run() {
                    LogUtils.d("WebActivity", "JavascriptInterface  goBack ");
                    BaseWebView webView=getWebActivity().mWebFragment.webView;
                    if (webView!=null){
                        if (webView.canGoBack()){

                            getWebActivity().mWebFragment.webView.goBack();
                        } else {
                            getWebActivity().backPressTitle();
                        }
                    }
                }
            };
            WebActivity.this.runOnUiThread(runnable);
        }
    }

    /**
     * Login requests are debounced: any queued login step is removed before a new one is posted
     * for 500 ms later. Calls at 0 ms and 300 ms therefore lead to a single step at 800 ms.
     */
    @ReflectionMethod
    private void login(CommonJsItem commonJsItem) {
        if (commonJsItem != null) {
            LogUtils.d("WebActivity", "login: " + commonJsItem);
        }
        if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
            return;
        }
        mHandler.removeMessages(MainHandler.START_LOGIN_ACTIVITY);
        Message message = mHandler.obtainMessage();
        message.what = MainHandler.START_LOGIN_ACTIVITY;
        mHandler.sendMessageDelayed(message, 500);
    }

    @ReflectionMethod
    private void login() {
        LogUtils.d("WebActivity", "login: ");
        // Same debounce as the overload that takes an item; the domain check comes before anything
        // is queued.
        if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
            return;
        }
        mHandler.removeMessages(MainHandler.START_LOGIN_ACTIVITY);
        Message message = mHandler.obtainMessage();
        message.what = MainHandler.START_LOGIN_ACTIVITY;
        mHandler.sendMessageDelayed(message, 500);
    }

    @ReflectionMethod
    public void goToShopHome() {
        if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
            return;
        }
        // The back/forward list is read on the UI thread. Only a page with at most one history
        // entry is replaced by the shop home page, and the activity then finishes; otherwise
        // nothing happens.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                WebBackForwardList webList = mWebFragment.webView.copyBackForwardList();

                if (webList != null && webList.getSize() <= 1) {
                    CommonStartHelper.startWebPage(WebActivity.this, "https://store.example/wap/index.html?source=app_ly");
                    finish();
                }

            }
        });
    }

    @ReflectionMethod
    /**
     * Told by the web fragment when the screen turns. A landscape page runs full screen, without
     * the status bar; back in portrait the status bar returns.
     */
    public final void setLandscapeMode(boolean landscape) {
        mIsLandscape = landscape;
        if (landscape) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Named as a string by postLoginRedirect, which tells LoginHelper to run this method after
     * sign-in, so its name and public access must stay as they are.
     */
    public void afterLogin(final String redirectUrl) {
        LogUtils.d("WebActivity", "afterLogin() redirectUrl=" + redirectUrl);
        // 如果非白名单域名访问js方法，返回，doNothing
        if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // With the stored flag at 1, a store page with at most one history entry is
                // reopened as a new web page. That page is the redirect URL, or the shop home page
                // when the redirect is empty, and this activity finishes.
                int afterLoginFlag = CachePreferences.getInstance().getInt("com.vivo.space.spkey.WEBVIEW_ACT_AFTER_LOGIN", 0);
                if (afterLoginFlag == 1) {
                    WebBackForwardList webList = mWebFragment.webView.copyBackForwardList();
                    if (webList != null && webList.getSize() <= 1 && mWebFragment.mCurrentUrl.contains("store.example")) {
                        CommonStartHelper.startWebPage(WebActivity.this, TextUtils.isEmpty(redirectUrl) ? "https://store.example/wap/index.html?source=app_ly" : redirectUrl);
                        finish();
                        return;
                    }

                }
                // Otherwise a non-empty redirect is loaded in this activity with the same turbo
                // data as the first load; an empty redirect leaves the page unchanged.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    loadRedirectUrl(redirectUrl);
                }
            }
        });

    }

    public final void setShareParams(ShareInfoBean shareInfoBean) {
        // Channel 0 sets a page button from the shared image URL, passing the share title as its
        // callback argument, and does nothing without an image URL. Any other channel builds the
        // nav menu and stores the start and finish callbacks.
        if (shareInfoBean.getShareChannel() == 0) {
            if (!TextUtils.isEmpty(shareInfoBean.getSharedImgUrl())) {
                setShareCallbacks(shareInfoBean.getSharedImgUrl(), shareInfoBean.getTitle(), shareInfoBean.getStartCallBack(), shareInfoBean.getFinishCallBack(), false);
            }
        } else {
            mWebFragment.setNavMenu(shareInfoBean);

            mShareImageStartCallback = shareInfoBean.getStartCallBack();
            mShareCallbackName = shareInfoBean.getFinishCallBack();
        }

    }

    @ReflectionMethod
    private void webToastShow(CommonJsItem commonJsItem) {
        if (commonJsItem != null && !TextUtils.isEmpty(commonJsItem.getToast())) {
            if (!WebSecUtils.isSecureDomain(mWebFragment.mCurrentUrl)) {
                return;
            }
            ToastUtils.makeToastFromString(WebActivity.this, Toast.LENGTH_SHORT, commonJsItem.getToast()).show();
        }
    }

    @Override
    public final void onShareSuccess(String channel) {
        LogUtils.i("WebActivity", "onShareStart2 channel=" + channel);

        // Messaging and email compose targets return to this activity without a direct result;
        // onResume reports them through onShareFailed(1, channel).
        if ("com.android.mms.ui.ComposeMessageActivity".equals(channel) || "com.android.email.activity.MessageCompose".equals(channel) || "com.vivo.email.activity.MessageCompose".equals(channel)) {
            mPendingShareChannel = channel;
        } else {
            mPendingShareChannel = "";
        }
        LogUtils.d("WebActivity", "onShareStart2 mShareStartCallback=" + mShareStartCallback);
        if (!TextUtils.isEmpty(mShareStartCallback)) {
            String url = "javascript:" + mShareStartCallback + "('" + channel + "')";
            mWebFragment.webView.loadUrl(url);
        }

        LogUtils.d("WebActivity", "onShareStart2 mShareImageStartCallback=" + mShareImageStartCallback);
        if (!TextUtils.isEmpty(mShareImageStartCallback)) {
            String url = "javascript:" + mShareImageStartCallback + "('" + channel + "')";
            mWebFragment.webView.loadUrl(url);
            mShareImageStartCallback = "";
        }

    }

    @Override
    public final void onShareFailed(int errorCode, @NonNull String channel) {
        if (!TextUtils.isEmpty(mJsCallbackName)) {
            String url = "javascript:" + mJsCallbackName + "('" + channel + "," + errorCode + "')";
            mWebFragment.webView.loadUrl(url);
            mJsCallbackName = "";
        }


        if (!TextUtils.isEmpty(mShareCallbackName)) {
            String url = "javascript:" + mShareCallbackName + "('" + channel + "," + errorCode + "')";
            mWebFragment.webView.loadUrl(url);
            mShareCallbackName = "";
        }

    }

    @Override
    public final void onRequestHandled(int requestType) {
        // Only request type 1 resets the fragment's chrome state; other types are ignored.
        if (requestType == 1) {
            mWebFragment.resetChromeState();
        }
    }

    private void dealDeepLink2(String url, String statSource) {
        LogUtils.d("WebActivity", "dealDeepLink() url = " + url);
        if (TextUtils.isEmpty(url) || url.contains("file://")) {
            mRequestUrl = "https://forum.example/";
        } else {
            mRequestUrl = url;
            LogUtils.d("WebActivity", "deeplink parse source " + statSource);
            if (!WebSecUtils.isSecureDomain(mRequestUrl) && ("com.vivo.browser".equals(mSkipPackageName) || "com.android.browser".equals(mSkipPackageName) || "com.vivo.minibrowser".equals(mSkipPackageName))) {
                mRequestUrl = "https://forum.example/";
            }
            if (!WebSecUtils.isSecureDomain(mRequestUrl) && !ApkUtils.isDeepLinkWhitelisted(mSkipPackageName)) {
                mRequestUrl = "https://forum.example/";
            }
        }

        // Covers a deep link whose parsed URL was empty.
        if (TextUtils.isEmpty(mRequestUrl)) {
            LogUtils.d("WebActivity", "parse url is null");
            mRequestUrl = "https://forum.example/";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NotchUtil.isNotchSupported()) {
            getWindow().setBackgroundDrawableResource(R.color.white);
        }
        if (!AppInfoUtils.isVivoPhone()) {
            StatusBarUtils.setStatusBarColor3(Color.WHITE, this);
        }

        // The receiver is registered before the extras check, and the early finish paths below
        // rely on onDestroy to unregister it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegisterHelper.register(this, exitReceiver, new IntentFilter("com.vivo.space.action.VIDEO_EXIT_ACTION"));
        } else {
            registerReceiver(exitReceiver, new IntentFilter("com.vivo.space.action.VIDEO_EXIT_ACTION"));
        }

        // Needed for the three onMessageEvent subscribers; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        SafeIntent safeIntent = new SafeIntent(getIntent());
        Bundle extras = safeIntent.getExtras();

        // Without extras the activity finishes before the fragment is bound, leaving mWebFragment
        // null for onDestroy.
        if (extras == null) {
            LogUtils.e("WebActivity", "safeIntent.getExtras() == null");
            finish();
            return;
        }

        String url = extras == null ? null : extras.getString("com.vivo.space.ikey.WEB_URL");
        webUrl = url;
        try {
            // A failure reading the flag is logged, and mRemoveHeaderFooter stays false.
            mRemoveHeaderFooter = extras == null ? false : extras.getBoolean("com.vivo.space.ikey.REMOVE_HEADER_FOOTER");
        } catch (Exception e) {
            LogUtils.e("WebActivity", "getIntent.getExtra", e);
        }
        // A URL whose trimmed text starts with "file" is swapped for the forum home page, so no
        // local file is loaded.
        if (url != null && url.trim().startsWith("file")) {
            url = "https://forum.example/";
        }

        // With the stored switch on (its default), a store URL not already under /wap/ has /wap/
        // inserted after the host; for example, .../product/1 becomes .../wap/product/1.
        if (CachePreferences.getInstance().getBoolean("space_cc_shop_h5_url_wap", true)) {
            if (url != null && url.startsWith("https://store.example/") && !url.startsWith("https://store.example/wap/")) {
                url = url.replaceFirst("https://store.example/", "https://store.example/wap/");
            }
        }

        mRequestUrl = url;
        String action = getIntent().getAction();
        // With no URL extra, the intent action decides: "faq" and "order" map to fixed pages, VIEW
        // is treated as a deep link, and any other action opens the forum home page.
        if (TextUtils.isEmpty(mRequestUrl)) {
            if ("faq".equals(action)) {
                mRequestUrl = "https://mobile.example/service/problem/6";
            } else if ("order".equals(action)) {
                mRequestUrl = "https://store.example/wap/my/order?source=app_ly";
            } else if (Intent.ACTION_VIEW.equals(action)) {
                String uriData = getIntent().getStringExtra("uri");
                LogUtils.d("WebActivity", "dealRequestUrl()  ACTION_VIEW  uriData = " + uriData);
                if (TextUtils.isEmpty(uriData)) {
                    Uri data = getIntent().getData();
                    LogUtils.d("WebActivity", "dealRequestUrl()  ACTION_VIEW  data = " + data);
                    if (data != null) {
                        String uriString = data.toString();
                        if (TextUtils.isEmpty(uriString) || !uriString.contains("file://")) {
                            dealDeepLink2(UrlUtils.getUriParam(data), data.getQueryParameter("statSource"));
                        } else {
                            mRequestUrl = "https://forum.example/";
                        }

                    }
                } else {
                    String statSource = getIntent().getStringExtra("statSource");
                    dealDeepLink2(uriData, statSource);
                }

            } else {
                mRequestUrl = "https://forum.example/";
            }
        }
        // Opened from the system settings, every earlier resolution is overridden with the map
        // page.
        if (mActivityState.getExpanded()) {
            mRequestUrl = "https://mobile.example/service/map.html?system_set=1";
        }

        // The elapsed-time parameter is appended only when the URL has none, so a URL that already
        // carries it is not extended again.
        if (!TextUtils.isEmpty(mRequestUrl) && !mRequestUrl.contains("elapsedtime")) {
            mRequestUrl = UrlUtils.appendElapsedTime(mRequestUrl);
        }

        mRequestUrl = UrlUtils.appendTimestampForShop(mRequestUrl);


        // The broken-order confirm page gets authentication and device id parameters, each
        // appended with "&" only when the URL lacks that key.
        if (!TextUtils.isEmpty(mRequestUrl) && mRequestUrl.startsWith("https://store.example/wap/brokenOrder/confirm")) {
            BaseApplication application = AppContext.getApplication();
            String authUrl = mRequestUrl;
            if (!TextUtils.isEmpty(authUrl)) {
                if (!authUrl.contains("appAuthenticationCode=")) {
                    authUrl = authUrl + "&appAuthenticationCode=" + BranotroSettings.getInstance().getAuthCode();
                }
                if (!authUrl.contains("appIMEI=")) {
                    // Where IMEI access is restricted (Android Q and later), the DeviceIdProvider id
                    // is sent under the same parameter name.
                    if (SystemUtils.isAndroidQAbove()) {
                        authUrl = authUrl + "&appIMEI=" + DeviceIdProvider.getDeviceId(application);
                    } else {
                        authUrl = authUrl + "&appIMEI=" + DeviceIdProvider.getImei(application);
                    }
                }
                if (!authUrl.contains("oaid=")) {
                    authUrl = authUrl + "&oaid=" + SystemInfoUtils.getOaidCached();
                }
                if (!authUrl.contains("vaid=")) {
                    authUrl = authUrl + "&vaid=" + SystemInfoUtils.getVaidIdentifier();
                }
                if (!authUrl.contains("aaid=")) {
                    authUrl = authUrl + "&aaid=" + SystemInfoUtils.getAaid();
                }
                // If the URL had no "?", the first appended "&" becomes "?": for example,
                // .../confirm&appAuthenticationCode=a&appIMEI=b turns into
                // .../confirm?appAuthenticationCode=a&appIMEI=b.
                if (!authUrl.contains("?")) {
                    authUrl = authUrl.replaceFirst("&", "?");
                }
            }
            mRequestUrl = authUrl;
        }

        // Links the final URL to the raw extra for page timing; onDestroy clears the map.
        if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(mRequestUrl)) {
            MonitorRegistry.getTimerTags().put(mRequestUrl, webUrl);
        }


        // The stored switch defaults to on, so page creation is announced to the turbo helper
        // unless it is turned off.
        if (CachePreferences.getInstance().getBoolean("web_turbo_enable", true)) {
            LogUtils.d("WebActivity", "web turbo webPageCreate true");
            RenreNiaHelper.onPageCreate(mRequestUrl);
        }

        setContentView(R.layout.space_lib_activity_web);
        mShowDividerLine = extras.getBoolean("params_show_divider_line");

        // A URL outside the secure domains, launched with no source package or from the shell
        // while the stored check is on, is not loaded. The same happens when
        // WebSecUtils.isNotSecureHttps rejects the URL: the home page opens, start data and the
        // refusal are reported, and the activity finishes.
        boolean isConfirmBtsFlagByShellAdb = !WebSecUtils.isSecureDomain(mRequestUrl) && (TextUtils.isEmpty(mSkipPackageName) || "com.android.shell".equals(mSkipPackageName)) && CachePreferences.getInstance().getBoolean("check_google_bts_flag_by_adb_shell_v2", true);
        boolean isHomepage = WebSecUtils.isNotSecureHttps(mRequestUrl, false);
        if (isConfirmBtsFlagByShellAdb || isHomepage) {
            CommonStartHelper.startHomePage2(this, 0, false, false);
            new StartingSourceHelper().reportStartData(WebActivity.this, safeIntent, mSkipPackageName);
            LogUtils.e("WebActivity", "mRequestUrl is not Security and mSkipPackageName is empty ,so direct to homepage ");
            reportLoadUrl(mRequestUrl, "isNotSecurityLink");
            finish();
            return;
        }

        // When the redirect helper takes the URL, the activity finishes without loading it.
        if (UrlRedirectHelper.redirect(this, mRequestUrl)) {
            new StartingSourceHelper().reportStartData(WebActivity.this, safeIntent, mSkipPackageName);
            reportLoadUrl(mRequestUrl, "interceptUrl");
            finish();
            return;
        }

        LogUtils.d("WebActivity", "initView()");
        mLoadingView = findViewById(com.vivo.space.forum.R.id.web_loading_view);
        // The fragment is defined in the layout, so this lookup only works after setContentView
        // above.
        mWebFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.web_fragment);
        mWebFragment.bindLoadingView(mLoadingView);

        mWebFragment.setNeedInjectScript(mRemoveHeaderFooter);

        mWebFragment.setFinishOnBack(mIsNeedBackToHomePage);
        mWebFragment.setLocked(mActivityState.getExpanded());
        mWebFragment.setActivity(this);
        mWebFragment.setPageHostActivity(this);
        // The bridge's domain checks read mWebFragment.mCurrentUrl, so the fragment must be
        // assigned before the page can call it.
        mWebFragment.addJavascriptBridges(new WebJsBridge(this));
        mWebFragment.setNavViewStatus(mWebFragment.createNavViewStatus2(mRequestUrl), false, true);
        CommonWebViewClient webViewClient = mWebFragment.webViewClient;
        if (webViewClient != null) {
            webViewClient.setInitialUrl(mRequestUrl);
        }
        WebNavView webNavView = mWebFragment.getNavView();
        if (webNavView != null) {
            webNavView.setToolbarLocked(mShowDividerLine);
            if (!TextUtils.isEmpty(mRequestUrl)) {
                webNavView.setPageTitle(mRequestUrl);
            }
            webNavView.bindActivity(this);
        }

        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.web_content));

        // loading view 的点击响应
        if (failedLoadingClickListener == null) {
            failedLoadingClickListener = new FailedLoadingClickListener(mWebFragment);
        }
        if (mLoadingView != null) {
            mLoadingView.setRetryListener(failedLoadingClickListener);
        }

        boolean isFromXiaoV = extras.getBoolean("com.vivo.space.ikey.IS_FROM_XIAOV", false);
        if (isFromXiaoV) {
            mWebFragment.disableNativeOpen();
        }
        boolean isFromLogo = extras.getBoolean("com.vivo.space.ikey.IS_FROM_LOGO", false);
        if (isFromLogo) {
            mWebFragment.setNavViewTransparent(isFromLogo);
        }
        int fromCode = extras.getInt("com.vivo.space.ikey.DOWNLOAD_FROM_CODE", 0);
        // A download code of 0 (the default) leaves the web view's download mode unchanged.
        if (fromCode != 0) {
            mWebFragment.webView.setDownloadMode(fromCode);
        }
        mPreLoadData = extras.getString("preLoadData", "");
        mFirstScreenSku = extras.getString("com.vivo.space.ikey.FIRST_SCREEN_PRELOAD_SKU", "");
        LogUtils.d("WebActivity", "initFragmentState  mUseTurboFirstScreenSku = " + mFirstScreenSku);
        // Without the extra, the click time is now; loadWithTurboData receives it with the URL,
        // the first-screen SKU and the preload data.
        mBeginClickTime = extras.getLong("beginClickTime", System.currentTimeMillis());
        // The URL is loaded here only when the intent names exactly this class. Any other class
        // name, an empty one or no component only reports "isNotNeedLoadUrl".
        ComponentName thisIntent = getIntent().getComponent();
        if (thisIntent != null) {
            String name = thisIntent.getClassName();
            String thisName = WebActivity.class.getName();
            LogUtils.d("WebActivity", "name " + name + " thisName " + thisName);
            if (!TextUtils.isEmpty(name)) {
                if (name.equals(thisName)) {
                    reportLoadUrl(mRequestUrl, "isNeedLoadUrl");
                    loadUrl();
                } else {
                    reportLoadUrl(mRequestUrl, "isNotNeedLoadUrl");
                }

            } else {
                reportLoadUrl(mRequestUrl, "isNotNeedLoadUrl");
            }
        } else {
            reportLoadUrl(mRequestUrl, "isNotNeedLoadUrl");
        }

        mIsInnerScreen = SystemInfoUtils.isFoldableMainScreen(this);

        permissionManager = new PermissionManager(this);
        permissionManager.setListener(this);

        String productUrl = mRequestUrl;
        // Matches product pages such as a /wap/ path ending in product/123, over http or https and
        // with an optional port; for example, .../wap/product/123?x=1 matches and .../wap/list
        // does not.
        boolean isProductUrl = TextUtils.isEmpty(productUrl) ? false
                : Pattern.matches("^http(s|):\\/\\/\\w+.example(:\\d+|)\\/wap\\/([a-zA-Z0-9\\/]*product\\/\\d{1,}).*", productUrl);
        // The default receiving address is requested only when AddressUtils says so for this
        // switch and page kind; CityAddressCallback handles the response.
        if (AddressUtils.needRequestDefaultAddress("space_cc_get_person_address_info_web_switch", isProductUrl)) {
            LogUtils.d("WebActivity", "getPersonAddressInfo isNeedRequestDefaultAddress true");
            mAddressCall = ShopRetrofit.retrofit.create(AddressApiService.class).getReceivingAddressList();
            mAddressCall.enqueue(new CityAddressCallback());
        } else {
            LogUtils.d("WebActivity", "getPersonAddressInfo isNeedRequestDefaultAddress false");
        }
        // onDestroy removes this entry; reportLoadUrl reads the stack size to decide cold_start.
        ActivityStack.getInstance().pushWebActivity(this);

        ChannelUtils.querySePayInfo(this);

        if (FeatureSwitch.getInstance().isEnabled()) {
            CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.WEB_ACTIVITY_IS_NOT_OPENED_BASELINE", false);
        }
    }


    public final void backPressTitle() {
        LogUtils.d("WebActivity", "onBackPressTitle");

        // While the nav view reports itself ready, the back press is ignored. Otherwise the exit
        // is reported and the fragment may consume the press before the base class handles the
        // title back.
        boolean isNavigating = mWebFragment.getNavView().isNavReady();
        if (isNavigating) {
            return;
        }

        WebMonitorReporter.reportWebExit(mWebFragment.webView);
        if (mWebFragment.onBackPressed()) {
            return;
        }
        super.onBackPressedForTitle();
    }

    @Override
    public final void onBackPressed() {
        LogUtils.d("WebActivity", "onBackPressed");

        // Same order as backPressTitle: ignore while the nav view is ready, report the exit, let
        // the fragment consume the press, and only then fall back to the base class.
        boolean isNavigating = mWebFragment.getNavView().isNavReady();
        if (isNavigating) {
            return;
        }

        WebMonitorReporter.reportWebExit(mWebFragment.webView);
        if (mWebFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected final void onResume() {
        super.onResume();
        mResumeTime = SystemClock.elapsedRealtime();
        HtmlWebView webView = mWebFragment.webView;
        if (webView != null) {
            String currentUrl = mWebFragment.mCurrentUrl;
            // Pages whose current URL contains enableFollowActivityLifecycle=1 are not resumed or
            // paused with the activity; onPause applies the same test.
            if (TextUtils.isEmpty(currentUrl) || !currentUrl.contains("enableFollowActivityLifecycle=1")) {
                webView.onResume();
            }
        }

        // Completes a messaging or email share recorded in onShareSuccess by reporting it to the
        // page's failure callbacks with code 1.
        if (mPendingShareChannel != null) {
            onShareFailed(1, mPendingShareChannel);
            mPendingShareChannel = null;
        }

        // Forum thread pages report an h5 view with the thread id taken from the request URL, not
        // the page now shown.
        if (!TextUtils.isEmpty(mRequestUrl) && mRequestUrl.startsWith("https://forum.example/newbbs/thread/")) {
            LogUtils.d("WebActivity", "requestUrl = " + mRequestUrl);
            HashMap<String, String> datas = new HashMap<String, String>();
            datas.put("type", "h5");
            datas.put("tid", SpaceCommonUtil.getThreadIdFromPath(mRequestUrl));
            VivoDataReportUtils.reportTraceImmediateEvent(2, "009|000|55|077", datas);

        }
        LogUtils.i("WebActivity", "onResume  mIsFromNotifyDialog = " + mIsFromNotifyDialog);
        if (mIsFromNotifyDialog) {
            // If reading the notification setting throws, the setting counts as enabled.
            boolean hasOpen = true;
            try {
                hasOpen = NotificationManagerCompat.from(BaseApplication.getApp()).areNotificationsEnabled();
                LogUtils.d("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled " + hasOpen);
            } catch (Exception e) {
                LogUtils.e("SystemNotifyUtils", "getSystemPushSwitch error = ", e);
            }
            if (hasOpen) {
                PushRecallDialogUtils.Companion.getInstance().setAppPermission();
            }
        }
        // Reset on every resume, so only the first resume after the event does the notification
        // check.
        mIsFromNotifyDialog = false;
        showRecallDialog();
    }

    public final boolean isFromNotify() {
        return mIsFromNotify;
    }


    @Override
    public final boolean isDefaultAllowSkipFromDeeplink() {
        return true;
    }

    public final void loadUrl() {
        LogUtils.d("WebActivity", "loadUrl  mWebFragment = " + mWebFragment);
        if (mWebFragment != null) {
            // Uses the stored click time, first-screen SKU and preload data; does nothing before
            // the fragment is bound.
            mWebFragment.loadWithTurboData(mBeginClickTime, mRequestUrl, mFirstScreenSku, mPreLoadData);

        }
    }

    public final void loadRedirectUrl(String url) {
        // Uses the same turbo data as the first load, so a post-login redirect is timed from the
        // original click.
        mWebFragment.loadWithTurboData(mBeginClickTime, url, mFirstScreenSku, mPreLoadData);
    }

    public final boolean canGoBackFragment() {
        return mWebFragment.isNativeOpenEnabled();
    }

    @Override
    protected final void showRecallDialog() {
        // An empty request URL shows neither dialog. Product pages, matched as in onCreate, show
        // the privacy dialog instead of the base recall dialog.
        if (TextUtils.isEmpty(mRequestUrl)) {
            return;
        }
        String productUrl = mRequestUrl;
        if (TextUtils.isEmpty(productUrl) ? false
                : Pattern.matches("^http(s|):\\/\\/\\w+.example(:\\d+|)\\/wap\\/([a-zA-Z0-9\\/]*product\\/\\d{1,}).*", productUrl)) {
            LibExtendHelper.showPrivacyDialogIfNeeded(WebActivity.this);
        } else {
            super.showRecallDialog();
        }
    }

    /**
     * 更新悬浮按钮
     */
    public final void updateFloatBackView(boolean showIcon) {
        // With showIcon true, an open popup is dismissed; with false, the float view decides from
        // the intent and the source package whether to show it.
        if (mFloatBackView != null) {
            if (showIcon) {
                PopupWindow popupWindow = mFloatBackView.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    LogUtils.d("FloatBackView", "hindPopupWindow()");
                    mFloatBackView.popupWindow.dismiss();
                }
            } else {
                mFloatBackView.judgeShowPopup(getIntent(), mSkipPackageName);
            }
        }
    }

    @Override
    public final void clickStatusBarScrollToTop() {
        if (mWebFragment != null) {
            // A status bar tap is handled as the fragment's lazy load.
            mWebFragment.onLazyLoad();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();

        BaseWebView webView = mWebFragment.webView;
        if (webView != null) {
            String currentUrl = mWebFragment.mCurrentUrl;
            if (TextUtils.isEmpty(currentUrl) || !currentUrl.contains("enableFollowActivityLifecycle=1")) {
                webView.onPause();
            }
        }

        // Reports the time since the last onResume for forum thread pages, with page_type "3" and
        // the thread id from the request URL.
        if (!TextUtils.isEmpty(mRequestUrl) && mRequestUrl.startsWith("https://forum.example/newbbs/thread/")) {
            LogUtils.d("WebActivity", "requestUrl = " + mRequestUrl);
            HashMap<String, String> datas = new HashMap<String, String>();
            datas.put("duration", String.valueOf(SystemClock.elapsedRealtime() - mResumeTime));
            datas.put("page_type", "3");
            datas.put("id", SpaceCommonUtil.getThreadIdFromPath(mRequestUrl));
            VivoDataReportUtils.reportImmediateEvent("00006|077", datas);

        }
    }

    // Escapes a value placed inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again; for example, O'Neil becomes O\'Neil.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("WebActivity", "requestCode " + requestCode + "," + data);
        // Every result is offered to the share dialog first, whatever its request code.
        if (mShareDialog != null) {
            mShareDialog.handleQqActivityResult(requestCode, resultCode, data);
        }
        // The contact pick returns here without reaching resumePendingLogin, as do a file chooser
        // result it handles and results for web view codes.
        if (requestCode == 101) {
            if (mContactHelper != null) {
                ContractBean contract = mContactHelper.getContactFromResult(requestCode, resultCode, data);
                // A contact without a display name does not call the page.
                if (!TextUtils.isEmpty(contract.getDisplayName())) {
                    String name = escapeJsString(contract.getDisplayName());
                    String phone = escapeJsString(contract.getPhoneNumber());

                    // Both values are escaped for single quotes; for example, O'Neil and 123 load
                    // javascript:cb('O\'Neil','123').
                    String url = "javascript:" + mContactCallbackName + "('" + name + "','" + phone + "')";
                    mWebFragment.webView.loadUrl(url);
                }

            }
            return;
        }

        if (requestCode == 17) {
            if (FileChooserHandler.getInstance().onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        // Codes 701 and 702 only set the fragment's chrome flag, to true and false respectively.
        if (requestCode == 701) {
            if (mWebFragment != null) {
                mWebFragment.setChromeFlag(true);
            }

        }

        if (requestCode == 702) {
            if (mWebFragment != null) {
                mWebFragment.setChromeFlag(false);
            }

        }

        if (requestCode == 1) {
            // Back from a code 1 request: with the camera granted, the settings dialog closes and
            // the chrome location request continues. Otherwise the camera is requested again under
            // code 1.
            if (PermissionManager.isPermissionGranted(this, "android.permission.CAMERA")) {
                permissionManager.dismissSettingDialog();
                if (mWebFragment != null) {
                    mWebFragment.onChromeLocation();
                }
            } else {
                permissionManager.requestSinglePermission("android.permission.CAMERA", 1, null);
            }
        }

        // Closes the settings dialog and tells the fragment whether the camera is now granted.
        if (requestCode == 703) {
            permissionManager.dismissSettingDialog();
            if (mWebFragment != null) {
                mWebFragment.notifyCameraPermission(PermissionManager.isPermissionGranted(this, "android.permission.CAMERA"));
            }
        }

        if (CommonWebView.isWebViewResultCode(requestCode)) {
            if (mWebFragment != null) {
                HtmlWebView webView = mWebFragment.webView;
                if (webView != null) {
                    webView.onActivityResult(requestCode, resultCode, data);
                }
                return;
            }
        }
        // Reached by every result not returned above.
        LoginHelper.getInstance().resumePendingLogin();
    }


    @Override
    public final void onPermissionGranted(int requestCode) {
        LogUtils.d("WebActivity", "grantOnePermission requestCode = " + requestCode);
        // Only request code 2 is forwarded to the fragment; other grants are ignored here.
        if (requestCode == 2) {
            if (mWebFragment != null) {
                mWebFragment.onPermissionGranted(2);
            }
        }
    }

    @Override
    public final void onAllPermissionsGranted(int requestCode) {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.d("WebActivity", "onRequestPermissionsResult requestCode = " + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calendar (7) and reminder (8) results go to CalendarJsBridge's specific handler first,
        // and to its general handler only when the first does not handle them.
        if (requestCode == 7) {
            boolean handled = CalendarJsBridge.getInstance().handleCalendarPermissionResult(grantResults, mWebFragment.webView, this);
            if (!handled) {
                CalendarJsBridge.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else if (requestCode == 8) {
            boolean handled = CalendarJsBridge.getInstance().handleReminderPermissionResult(grantResults, mWebFragment.webView, this);
            if (!handled) {
                CalendarJsBridge.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else if (requestCode == 101) {
            if (mContactHelper != null) {
                mContactHelper.handlePermissionsResult(requestCode, permissions, grantResults);
            }
        } else if (requestCode == 2) {
            // The not-granted subset goes to the permission manager; with none denied the list is
            // empty.
            if (permissionManager != null) {
                ArrayList<String> deniedPermissions = permissionManager.getNotGrantedPermissions(permissions);
                permissionManager.onRequestPermissionsResult(requestCode, deniedPermissions, grantResults);
            }
        } else if (requestCode == 701) {
            // An empty result array, as for a cancelled request, does nothing. When the camera was
            // denied and the system will not show a rationale, the manager handles the denial; any
            // other denial tells the page the camera is unavailable.
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    mWebFragment.onWebFaceVerifyGranted();
                } else {
                    if (grantResult == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                        ArrayList<String> deniedPermissions = permissionManager.getNotGrantedPermissions(permissions);
                        permissionManager.onRequestPermissionsResult(requestCode, deniedPermissions, grantResults);
                    } else {
                        mWebFragment.notifyCameraPermission(false);
                    }

                }
            }
        } else if (requestCode == 702) {
            // Same as 701, but any result other than granted counts as a denial, and a grant calls
            // onFaceVerifyGranted.
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    mWebFragment.onFaceVerifyGranted();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                        ArrayList<String> deniedPermissions = permissionManager.getNotGrantedPermissions(permissions);
                        permissionManager.onRequestPermissionsResult(requestCode, deniedPermissions, grantResults);
                    } else {
                        mWebFragment.notifyCameraPermission(false);
                    }

                }
            }
        } else if (requestCode == 1) {
            ArrayList<String> deniedPermissions = permissionManager.getNotGrantedPermissions(permissions);
            // With every permission granted, the settings dialog closes and the location request
            // continues; otherwise the manager gets the denied ones.
            if (deniedPermissions.isEmpty()) {
                permissionManager.dismissSettingDialog();

                if (mWebFragment != null) {
                    mWebFragment.onChromeLocation();
                }
            } else {
                permissionManager.onRequestPermissionsResult(requestCode, deniedPermissions, grantResults);
            }
        }
    }

    @Override
    public final void onPermissionsDenied(ArrayList<String> permissions, int requestCode) {
        if (requestCode == 2) {
            // Only the first denied permission is checked, so the list must not be empty. The
            // settings dialog appears only while that permission is still not granted.
            if (ContextCompat.checkSelfPermission(this, permissions.get(0)) != PackageManager.PERMISSION_GRANTED) {
                permissionManager.showSettingDialogMiddle(permissions, requestCode, false);
            }
        } else if (requestCode == 701) {
            if (ContextCompat.checkSelfPermission(this, permissions.get(0)) != PackageManager.PERMISSION_GRANTED) {
                permissionManager.showSettingDialogWithCode(permissions, requestCode, requestCode);
            }
        } else if (requestCode == 702) {
            if (ContextCompat.checkSelfPermission(this, permissions.get(0)) != PackageManager.PERMISSION_GRANTED) {
                permissionManager.showSettingDialogWithCode(permissions, requestCode, requestCode);
            }
        } else if (requestCode == 1) {

            if (ContextCompat.checkSelfPermission(this, permissions.get(0)) != PackageManager.PERMISSION_GRANTED) {
                permissionManager.showSettingDialogWithCode(permissions, requestCode, requestCode);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only foldable devices are handled. Before the fragment exists, only the screen state is
        // recorded.
        if (SystemInfoUtils.isFoldableDevice()) {
            boolean isInnerScreen = SystemInfoUtils.isFoldableMainScreenByConfig(newConfig);
            if (mWebFragment == null) {
                mIsInnerScreen = isInnerScreen;
                return;
            }
            LogUtils.d("WebActivity", "onConfigurationChanged mIsWebQueryStatus = " + mIsWebQueryStatus + " isInner = " + isInnerScreen);
            if (!isInnerScreen && mIsWebQueryStatus) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            HtmlWebView webView = mWebFragment.webView;
            String requestUrl = mRequestUrl;
            boolean isAppealUrl = TextUtils.isEmpty(requestUrl) ? false : requestUrl.startsWith("https://forum.example/wap/appeal");
            // The XOR is true only when the device moved between inner and outer screens; for
            // example, inner true to false gives true. Only then does the appeal page get a new
            // IME insets listener.
            if (isAppealUrl && (mIsInnerScreen ^ isInnerScreen) && webView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(webView, new ImeInsetsListener(webView, 1));
            }
            mIsInnerScreen = isInnerScreen;
        }
        // The share dialog is told of every configuration change, foldable or not.
        if (null != mShareDialog) {
            mShareDialog.onConfigurationChanged(newConfig);
        }
    }

    public final void setWebQueryStatus(boolean isWebQueryStatus) {
        this.mIsWebQueryStatus = isWebQueryStatus;
    }

    /**
     * Sends a load report whose exception id looks like fromPush=true_privacy=0_cold_start=false.
     * cold_start is true when the activity stack holds at most one activity. The extra message is
     * the type followed directly by the URL, with no separator. Any failure is logged and not
     * rethrown.
     */
    private void reportLoadUrl(String url, String type) {
        try {
            BasicFunctionReportParams params = new BasicFunctionReportParams("web_view", "load_web_url");
            params.setExceptionCode("0");
            StringBuffer report = new StringBuffer();
            report.append("fromPush=").append(mFromPush);
            report.append("_");
            report.append("privacy=").append(PrivacyUtils.isMainUser() ? "0" : "1");
            report.append("_");
            report.append("cold_start=").append(ActivityStack.getInstance().getSize() <= 1);
            params.setExceptionId(report.toString());
            params.setExtraMessage(type + url);
            LogUtils.d("WebActivity", "fromPush = " + mFromPush
                    + " privacy=" + (PrivacyUtils.isMainUser() ? "0" : "1")
                    + " cold_start=" + (ActivityStack.getInstance().getSize() <= 1)
                    + " returnMsg = " + type
                    + " and requestUrl = " + url);
            BaseReporter.reportBasicFunctionData(params);
        } catch (Exception e) {
            LogUtils.e("WebActivity", "reportException onPageStarted-----error = ", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pages opened with refreshOrderFlag=true post ActiveFlag(0) on the way out.
        if (!TextUtils.isEmpty(mRequestUrl) && mRequestUrl.contains("refreshOrderFlag=true")) {
            EventBus.getDefault().post(new ActiveFlag(0));
        }
        if (mWebFragment != null && mWebFragment.webView != null) {
            // A tiny blank document is loaded into the web view before it is destroyed.
            mWebFragment.webView.loadData("<a></a>", "text/html", "utf-8");
            mWebFragment.webView.destroy();
        }
        // Matches the registration in onCreate, which happens before any early finish, so it runs
        // on every exit path.
        unregisterReceiver(exitReceiver);
        EventBus.getDefault().unregister(this);
        CalendarJsBridge.clearPending();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
        // Both monitor maps are cleared here, including the timer tag added in onCreate.
        MonitorRegistry.getClickRecords().clear();
        MonitorRegistry.getTimerTags().clear();
        // Covers a login registration still open when the activity closes.
        LoginHelper.getInstance().removeListener(mLoginListener);
        ActivityStack.getInstance().removeWebActivityOnDestroy(this);
    }

    static void postLoginRedirect(WebActivity activity) {
        // With a tag, LoginHelper runs afterLogin for that site; without one, it runs afterLogin
        // untagged. The empty string is passed as the redirect in both cases.
        String loginTag = loginTagOf(activity.mRequestUrl);
        if (!TextUtils.isEmpty(loginTag)) {
            LoginHelper.getInstance().runWithTag(activity, loginTag, activity, "afterLogin", "");
        } else {
            LoginHelper.getInstance().runWithoutTag(activity, activity, "afterLogin", "");
        }

    }

    /** The sign-in tag of the site targetUrl belongs to (vip, point, vcard, shop_page, bbs), or null. */
    public static String loginTagOf(String targetUrl) {
        // The first matching rule wins, so the order matters: a URL containing both the store and
        // the forum hosts gets "shop_page". An empty URL, or one matching no rule, gives null.
        String loginTag = null;
        if (!TextUtils.isEmpty(targetUrl)) {
            if (targetUrl.contains("https://members.example/wap/index")) {
                loginTag = "vip";
            } else if (targetUrl.contains("https://points-api.example/wukongtopic/activity/link/jfwodeye?h5source=wodeye")) {
                loginTag = "point";
            } else if (targetUrl.contains("topics.example/vcard")) {
                loginTag = "vcard";
            } else if (targetUrl.contains("store.example")) {
                loginTag = "shop_page";
            } else if (targetUrl.contains("forum.example")) {
                loginTag = "bbs";
            }
        }
        return loginTag;
    }

    private void savePosterImage(ShareContent content) {
        // Null content does nothing. Otherwise the image is saved only when an image URL is
        // present, and the dialog closes either way.
        if (content != null) {
            if (content.getImageUrl() != null) {
                ShareUtils.saveImage(content.getImageUrl(), new PosterSaveCallback(this, content));
            }
            if (mShareDialog != null) {
                mShareDialog.dismiss();
            }
        }
    }

    /**
     * The page's image share: its start and finish callbacks get the share outcome, as
     * setShareCallbacks keeps them.
     */
    public final void shareImage(String imageUrl, String shareTitle, String startCallBack, String finishCallBack, boolean isSharePoster) {
        mShareImageStartCallback = startCallBack;
        mShareCallbackName = finishCallBack;
        // Without a nav view, the callbacks are still stored but no share is started.
        WebNavView navView = mWebFragment.getNavView();
        if (navView != null) {
            navView.shareImage(imageUrl, shareTitle, isSharePoster);
        }
    }

    public final void setShareCallbacks(String leftUrl, String shareCallback, String shareStartCallback, String shareFinishCallback, boolean hasReplaceBtn) {
        // hasReplaceBtn does not change what happens: both branches set the same page button.
        if (hasReplaceBtn) {
            mWebFragment.setPageButton(leftUrl, shareCallback);
        } else {
            mWebFragment.setPageButton(leftUrl, shareCallback);
        }
        mShareImageStartCallback = shareStartCallback;
        mShareCallbackName = shareFinishCallback;
    }

    /**
     * The page's plain share dialog: the default channels, with the page's start and finish
     * callbacks getting the outcome as setShareParams keeps them.
     */
    public final void showShare(@Nullable ShareInfoBean shareInfoBean) {
        ShareEventDataImp shareData = new ShareEventDataImp();
        shareData.setTitle(shareInfoBean.getTitle());
        shareData.setContent(shareInfoBean.getSummary());
        shareData.setImage(shareInfoBean.getImageUrl());
        // The shared link is the explicit shared URL when present, otherwise the page URL.
        shareData.setLink(!TextUtils.isEmpty(shareInfoBean.getSharedUrl()) ? shareInfoBean.getSharedUrl() : shareInfoBean.getWebUrl());
        shareData.setType(0);
        mShareImageStartCallback = shareInfoBean.getStartCallBack();
        mShareCallbackName = shareInfoBean.getFinishCallBack();
        ShareDialogController builder = new ShareDialogController(this);
        builder.setDialogType(ShareDialogType.NORMAL);
        builder.setImageUrl(shareInfoBean.getShareType());
        builder.addItemsFrom(shareData);
        builder.setTrackerInfo(this);
        // Payment order shares carry the orderno query value of the shared URL as the dialog
        // description.
        if ("pay_order".equals(shareInfoBean.getShareType())) {
            builder.setDescription(ShareReportUtil.findQueryParameter(shareInfoBean.getSharedUrl(), "orderno"));
        }
        // Any earlier share dialog is dismissed before the field is overwritten, so at most one is
        // tracked and handed QQ results in onActivityResult.
        DialogUtils.dismissDialog2(mShareDialog);
        mShareDialog = builder.createDialog();
        DialogUtils.showDialog2(mShareDialog);
    }

    public final void showTakePostShare(@Nullable ShareInfoBean shareInfoBean) {
        final ShareEventDataImp shareData = new ShareEventDataImp();
        shareData.setTitle(shareInfoBean.getTitle());
        shareData.setContent(shareInfoBean.getSummary());
        String image;
        // A local image path wins over an image URL, and with neither the image is "". A local
        // path also sets content type 2 instead of 0.
        if (!TextUtils.isEmpty(shareInfoBean.getImagePath())) {
            image = shareInfoBean.getImagePath();
        } else if (!TextUtils.isEmpty(shareInfoBean.getImageUrl())) {
            image = shareInfoBean.getImageUrl();
        } else {
            image = "";
        }
        shareData.setImage(image);
        shareData.setLink(shareInfoBean.getWebUrl());
        shareData.setType(!TextUtils.isEmpty(shareInfoBean.getImagePath()) ? 2 : 0);
        ShareDialogController builder = new ShareDialogController(this);
        builder.setDialogType(ShareDialogType.POSTER);
        builder.setImageUrl(shareInfoBean.getShareType());
        builder.addItemsFrom(shareData);
        builder.setTitle(image);
        // Two default entries are removed, and the forum entry is placed after another entry
        // looked up by its title string.
        builder.removeItem(getResources().getString(2131821734));
        builder.removeItem(getResources().getString(2131821759));
        builder.insertItemAfter(new ShareForumItem(this, shareData, shareInfoBean), getResources().getString(2131821761));
        builder.addItems(new ShareOption() {
            @Override
            public final boolean isEnabled() {
                return true;
            }

            @Override
            public final int getIconRes() {
                return 2131233409;
            }

            @Override
            @Nullable
            public final ShareContent getContent() {
                // The download entry tags the same shared data with its own channel before
                // returning it; its action saves the poster and closes the dialog.
                ShareChannelInfo info = new ShareChannelInfo("xiazai");
                shareData.setInfo(info);
                return shareData;
            }

            @Override
            @NonNull
            public final ShareAction getAction() {
                return new ShareAction() {
                    @Override
                    public final void execute(@NonNull Context context, @Nullable ShareContent content, @Nullable ShareCallbackProxy callbackProxy) {
                        savePosterImage(content);
                    }
                };
            }

            @Override
            @NonNull
            public final String getTitle() {
                return WebActivity.this.getResources().getString(2131821716);
            }
        });
        // Here the outcome listener only dismisses the dialog; the page's share callbacks are not
        // called for this dialog.
        builder.setTrackerInfo(new ShareOutcomeListener() {
            @Override
            public final void onShareFailed(int errorCode, String channel) {
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }

            @Override
            public final void onShareSuccess(String channel) {
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });
        if ("pay_order".equals(shareInfoBean.getShareType())) {
            builder.setDescription(ShareReportUtil.findQueryParameter(shareInfoBean.getSharedUrl(), "orderno"));
        }
        DialogUtils.dismissDialog2(mShareDialog);
        mShareDialog = builder.createDialog();
        mShareDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusInfo statusInfo) {
        LogUtils.d("WebActivity", "onMessageEvent   NotifyEvent ");
        if (statusInfo != null) {
            // Only a disabled status named "WEB" marks the next onResume to check the notification
            // setting.
            if (!statusInfo.isEnabled() && TextUtils.equals("WEB", statusInfo.getName())) {
                mIsFromNotifyDialog = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostShareMomentIntentService.EBPublishResult postResult) {
        // Only publish codes 0 and 1 with a non-empty thread id, and only while the forum question
        // page is shown, reach the page. For example, tid "123" and type "2" run
        // onAddPost('123','2').
        if (postResult != null && !TextUtils.isEmpty(postResult.getTid()) && (postResult.getCode() == 0 || postResult.getCode() == 1)) {
            LogUtils.d("WebActivity", "onMessageEvent postResult.getTid() = " + postResult.getTid() + "postResult.getPostType() = " + postResult.getPostType());
            if (mWebFragment.mCurrentUrl.contains("https://forum.example/wap/question")) {
                String url = "javascript:onAddPost('" + postResult.getTid() + "','" + postResult.getPostType() + "')";
                mWebFragment.webView.evaluateJavascript(url, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopFlag event) {
        // urlLink is null in this method, so a disabled flag leaves the page as it is; an enabled
        // flag refreshes it.
        String urlLink = null;
        LogUtils.i("WebActivity", "handleButtonClick type=" + event.getEnabled() + " ,urlLink  =" + urlLink);
        if (mWebFragment == null) {
            return;
        }
        if (event.getEnabled()) {
            mWebFragment.refreshPage();
        } else {
            if (!event.getEnabled() && !TextUtils.isEmpty(urlLink)) {
                mWebFragment.loadUrl(urlLink);
                mWebFragment.resetNavViewState(1, null);
            }
        }
    }
}
