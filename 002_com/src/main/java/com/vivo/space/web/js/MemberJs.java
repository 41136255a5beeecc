/*
 * Exposes native actions to a member web page hosted by a WebFragment. Script reaches it in two
 * ways: directly through the @JavascriptInterface methods, or through invokeLocal, which hands a
 * function name and argument string to a DefaultCommandHandler. Command results and errors come
 * back through the ResultCallback methods and go to the fragment. The private @ReflectionMethod
 * methods have no caller inside the class and are reached by name. Login requests are debounced
 * onto the main thread through a Handler, and scroll-divider changes go to an optional
 * BlurStateListener.
 */
package com.vivo.space.web.js;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.jsonparser.CommonJsItem;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.jsonparser.CommonParserHelper;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.JumpRouter;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.WebFragment;
import com.vivo.space.web.widget.WebNavView;

import jsbridge.BaseJsInterface;

import account2.LoginHelper;
import account2.UserInfoManager;
import app.command.CommandHandler;
import app.command.DefaultCommandHandler;
import app.upgrade.UpgradeManager;

public class MemberJs implements BaseJsInterface, CommandHandler.ResultCallback {
    private FragmentActivity activity;
    private WebFragment fragment;
    /**
     * Main-looper handler created in the constructor; it acts only on message 100, which is the
     * login request.
     */
    private Handler handler;
    private UnRegisterble unRegisterable;
    /**
     * Created lazily on the first invokeLocal call and reused for every later call.
     */
    private DefaultCommandHandler localInvoker;
    /**
     * Stays null until setBlurStateListener is called; while it is null, adapterScrollDividerLine
     * notifies no one.
     */
    private BlurStateListener blurStateListener;

    /**
     * Receives the page's scroll-divider visibility, passed through unchanged from
     * adapterScrollDividerLine.
     */
    public interface BlurStateListener {
        void onBlurStateChanged(boolean isShow);
    }

    /**
     * Runs the login that login() and login(info) post as message 100: a stale login is cleared
     * first, then the account login page opens.
     */
    private static final class AbstractConnection extends Handler {
        /**
         * Kept so that the activity is read when the message runs, not when it was posted.
         */
        private final MemberJs js;

        AbstractConnection(MemberJs js, Looper looper) {
            super(looper);
            this.js = js;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored, and nothing happens when there is no activity to
            // start the login page from.
            if (msg.what != 100 || js.activity == null) {
                return;
            }
            if (UserInfoManager.getInstance().isLogin()) {
                UserInfoManager.getInstance().clearUserInfo();
            }
            LoginHelper.getInstance().login(js.activity, "vip");
        }
    }

    public MemberJs(FragmentActivity activity, WebFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // Bound to the main looper so the login page starts on the UI thread, even though bridge
        // calls arrive on a WebView background thread.
        handler = new AbstractConnection(this, Looper.getMainLooper());
    }

    @ReflectionMethod
    private void webToastShow(CommonJsItem info) {
        // A null item or empty toast text shows nothing.
        if (info != null && !TextUtils.isEmpty(info.getToast())) {
            String message = info.getToast();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @ReflectionMethod
    private void login() {
        LogUtils.debug("MemberJs", "login: ");
        // Removing the pending message first debounces the request: several calls within 500 ms
        // collapse into one login, run 500 ms after the last call. For example, calls at 0 ms and
        // 300 ms give a single login at 800 ms.
        handler.removeMessages(100);
        Message message = handler.obtainMessage();
        message.what = 100;
        handler.sendMessageDelayed(message, 500);
    }

    @ReflectionMethod
    private void login(CommonJsItem info) {
        // The item is only logged. The login that follows uses the same debounce as login() and is
        // unaffected by the item's contents.
        if (info != null) {
            LogUtils.debug("MemberJs", "login: " + info.toString());
        }
        handler.removeMessages(100);
        Message message = handler.obtainMessage();
        message.what = 100;
        handler.sendMessageDelayed(message, 500);
    }

    @ReflectionMethod
    private void copyText(CommonJsItem info) {
        // Only non-empty text is copied, and it goes through the text-only
        // android.text.ClipboardManager.
        if (info!= null && !TextUtils.isEmpty(info.getCopyText())) {
            LogUtils.debug("MemberJs", "copyText: " + info.getCopyText());
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(info.getCopyText());
        }
    }

    @ReflectionMethod
    private void initPoints(CommonJsItem info) {
        // Empty points are ignored. Otherwise the value is stored in UserInfoManager and then
        // broadcast locally with the extra "points", so that in-process receivers can update.
        if (info != null && !TextUtils.isEmpty(info.getPoints())) {
            LogUtils.debug("MemberJs", "init points: " + info.getPoints());
            UserInfoManager.getInstance().setPoints(info.getPoints());
            Intent intent = new Intent("com.vivospace.action.updatepoints");
            intent.putExtra("points", info.getPoints());
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
        }
    }

    @Override
    public final void onSuccess(String json) {
        // A command result drives two fragment reports, first the bridge report and then the
        // handler report, which carries the result JSON.
        fragment.reportJsBridgeError();
        fragment.reportJsHandlerError(json);
    }

    @Override
    public final void catchErrorByWeb(String errorInfo) {
        fragment.callJsFunction(errorInfo);
    }

    @JavascriptInterface
    public void setStatusBarColor(String color) {
        LogUtils.info("MemberJs", "setStatusBarColor() color=" + color);
    }

    @JavascriptInterface
    public void videoForFullScreen(String statusBar, String url) {
        VideoData data = null;
        if (!TextUtils.isEmpty(url)) {
            data = CommonParserHelper.parseVideo(url);
        }
        SpaceCommonUtil.openVideoFullScreen(activity, statusBar, data);
    }

    @JavascriptInterface
    public void videoFullScreen(String url) {
        SpaceCommonUtil.openVideoFullScreen(activity, url, null);
    }

    @JavascriptInterface
    public void setShareChannelData(String shareinfo) {
        setShareChannelData(shareinfo, false);
    }

    @JavascriptInterface
    public void setShareChannelData(String shareinfo, boolean shareChannel) {
        // Without a nav view the call does nothing; otherwise the flag sets the nav view's
        // refreshing state and shareinfo becomes its subtitle.
        WebNavView webView = fragment.getNavView();
        if (webView != null) {
            webView.setRefreshing(shareChannel);
            webView.setSubtitleText(shareinfo);
        }
    }

    @JavascriptInterface
    public void doshare() {
        if (activity != null){
            // Bridge calls run on a background thread, so the page buttons are reset on the UI
            // thread; with no activity nothing happens.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.setPageButton(null, null);
                }
            });
        }
    }

    @JavascriptInterface
    public void showLowVersionTips(String message) {
        fragment.reportJsBridgeError();
    }

    @JavascriptInterface
    public void enablePageSkip(String param) {
        if ("true".equals(param)) {
        } else if ("false".equals(param)) {
        }
    }

    @JavascriptInterface
    public void enablePullRefresh(final String param) {
        // Only the exact strings "true" and "false" reset the web container, and both do the same
        // thing; any other value, including null, is ignored.
        if ("true".equals(param)) {
            fragment.resetWebContainer();
        } else if ("false".equals(param)) {
            fragment.resetWebContainer();
        }
    }

    @JavascriptInterface
    public void checkupdate() {
        UpgradeManager.checkUpgradeSync(1, activity);
    }

    public final void setBlurStateListener(BlurStateListener blurStateListener) {
        this.blurStateListener = blurStateListener;
    }

    @JavascriptInterface
    public void adapterScrollDividerLine(boolean isShow) {
        androidx.viewpager.widget.a_2.d("adapterScrollDividerLine isShow = ", "MemberJs", isShow);
        if (blurStateListener != null) {
            blurStateListener.onBlurStateChanged(isShow);
        }
    }

    /**
     * 异化出invokeLocal，让web端传入方法名，实现混合编程
     */
    @JavascriptInterface
    public void invokeLocal(String funName, String args) {
        androidx.core.content.a_2.b("invokeLocal, funName = ", funName, ", info = ", args, "MemberJs");
        if (localInvoker == null) {
            localInvoker = new DefaultCommandHandler();
        }
        // The callback is set again on every call, which keeps results routed to onSuccess and
        // catchErrorByWeb.
        localInvoker.setCallback(this);
        localInvoker.dispatchCommand(activity, funName, args, this);
    }

    @JavascriptInterface
    public void openUrlByNative(String url) {
        // Null or empty URLs are ignored; any other URL opens through JumpRouter from the current
        // activity.
        if (!TextUtils.isEmpty(url)) {
            JumpRouter.openUrl(activity, url);
        }
    }
}
