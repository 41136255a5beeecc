/*
 * Exposes native actions to the member web page: sharing, full-screen video, pull-refresh reset,
 * URL opening, status bar color and update checks, each callable from script through
 * @JavascriptInterface. Generic calls arrive through invokeLocal, which hands the function name
 * and raw params to a lazily created CommandInvoker, with this object as target and as error
 * callback. The private methods tagged @ReflectionMethod take a CommonJsItem or nothing and are
 * not called directly from this class. Most UI work is forwarded to the owning MemberFragment.
 * Login requests pass through a main-looper Handler that debounces them before starting login.
 */
package com.vivo.space.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.space.core.utils.login.LoginHelper;
import com.vivo.space.core.utils.login.UserInfoManager;
import com.vivo.space.forum.utils.ForumJsonParser;
import com.vivo.space.jsonparser.CommonJsItem;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.space.ui.member.MemberFragment;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.UrlJumpHelper;
import com.vivo.space.utils.upgrade.UpgradeManager;
import com.vivo.space.web.command.CommandInvoker;
import com.vivo.space.web.command.callback.ErrorCallback;
import com.vivo.space.web.widget.WebNavView;

public class MemberJs implements WebJsBridge, ErrorCallback {
    /**
     * Used for starting activities, system services and broadcasts; doshare can only post to the
     * UI thread when this is an Activity.
     */
    private Context context;

    /**
     * Created on the first invokeLocal call and reused after that.
     */
    private CommandInvoker commandInvoker;

    private MemberFragment fragment;

    private Handler handler;

    private StatusBarListener statusBarListener;

    public MemberJs(Context context, MemberFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        // Bound to the main looper, so a login queued from a bridge thread starts on the UI
        // thread. Any message it receives, whatever its code, clears stored login info if there is
        // any and then starts login with this object as callback.
        this.handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (UserInfoManager.getInstance().hasLoginInfo()) {
                    UserInfoManager.getInstance().clearLoginInfo();
                }
                LoginHelper.getInstance().startLogin(context, "vip", MemberJs.this, "");
            }
        };
    }

    @JavascriptInterface
    public void setShareChannelData(String shareInfo) {
        setShareChannelData(shareInfo, false);
    }

    /**
     * Null or empty JSON skips parsing, so the player opens with only the URL and null video data.
     */
    @JavascriptInterface
    public void videoForFullScreen(String url, String videoJson) {
        VideoData videodata = null;

        if (!TextUtils.isEmpty(videoJson)) {
            videodata = ForumJsonParser.parseVideoData(videoJson);
        }

        JumpHelper.jumpToFullScreenVideo(context, url, videodata);
    }

    @JavascriptInterface
    public void videoFullScreen(String url) {
        JumpHelper.jumpToFullScreenVideo(context, url, null);
    }

    /**
     * Does nothing when the fragment has no nav view. The one-argument overload passes false for
     * the flag.
     */
    @JavascriptInterface
    public void setShareChannelData(String shareInfo, boolean flag) {
        WebNavView navView = fragment.getWebNavView();
        if (navView != null) {
            navView.setStoreShareInfo(flag);
            navView.setShareChannelData(shareInfo);
        }
    }

    /**
     * Error path reached through CommandInvoker once invokeLocal has registered this object; shows
     * the low-version tips with no custom text.
     */
    @Override
    public void catchErrorByLocal() {
        fragment.showLowVersionTips(null);
    }

    /**
     * Forwards the error info reported by the web side to the fragment unchanged.
     */
    @Override
    public void catchErrorByWeb(String info) {
        fragment.showWebError(info);
    }

    @JavascriptInterface
    public void checkupdate() {
        UpgradeManager.check(context, 1);
    }

    /**
     * Bridge calls arrive off the UI thread, so the share is posted to the Activity's UI thread.
     * If the context is not an Activity, nothing happens.
     */
    @JavascriptInterface
    public void doshare() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    fragment.doShare();
                }
            });
        }
    }

    @JavascriptInterface
    public void enablePageSkip(String isEnable) {
        if ("true".equals(isEnable)) {
        } else if ("false".equals(isEnable)) {
        }
    }

    /**
     * Either "true" or "false" resets the fragment's refresh layout; any other value, including
     * null, is ignored.
     */
    @JavascriptInterface
    public void enablePullRefresh(String enable) {
        if ("true".equals(enable)) {
            fragment.refreshLayout.resetRefresh();
        } else if ("false".equals(enable)) {
            fragment.refreshLayout.resetRefresh();
        }
    }

    /**
     * The error callback is set again before each invoke, so failures from every call reach this
     * instance's catchError methods.
     */
    @JavascriptInterface
    public void invokeLocal(String funcName, String params) {
        LogUtils.d("MemberJs", "invokeLocal, funName = " + funcName + ", info = " + params);
        if (commandInvoker == null) {
            commandInvoker = new CommandInvoker();
        }
        commandInvoker.setErrorCallback(this);
        commandInvoker.invoke(context, this, funcName, params);
    }

    /**
     * Null or empty URLs are ignored.
     */
    @JavascriptInterface
    public void openUrlByNative(String url) {
        if (!TextUtils.isEmpty(url)) {
            UrlJumpHelper.openUrl(context, url, false);
        }
    }

    /**
     * Acts only after setStatusBarListener has supplied a listener; until then the call is only
     * logged.
     */
    @JavascriptInterface
    public void setStatusBarColor(String colorInfo) {
        LogUtils.e("MemberJs", "setStatusBarColor() color=" + colorInfo);
        if (statusBarListener != null) {
            ((MemberFragment) statusBarListener).setStatusBarColor(colorInfo);
        }
    }

    @JavascriptInterface
    public void showLowVersionTips(String text) {
        fragment.showLowVersionTips(text);
    }

    /**
     * Debounced: each call removes any pending message 100 and queues a new one 500 ms later. Taps
     * at 0 ms and 300 ms therefore yield a single login at about 800 ms. The item is only logged.
     */
    @ReflectionMethod
    private void login(CommonJsItem item) {
        if (item != null) {
            LogUtils.d("MemberJs", "login: " + item.toString());
        }

        // 避免多次点击出现多个登录界面
        handler.removeMessages(100);
        Message message = handler.obtainMessage();
        message.what = 100;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Same debounce as the CommonJsItem overload. Both use message code 100, so a call to either
     * one cancels a login still pending from the other.
     */
    @ReflectionMethod
    private void login() {
        LogUtils.d("MemberJs", "login: ");

        // 避免多次点击出现多个登录界面
        handler.removeMessages(100);
        Message message = handler.obtainMessage();
        message.what = 100;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * A null item or empty toast text shows nothing.
     */
    @ReflectionMethod
    private void webToastShow(CommonJsItem item) {
        if (item != null && !TextUtils.isEmpty(item.getToast())) {
            SpaceToast.makeText(context, item.getToast(), 0).show();
        }
    }

    @ReflectionMethod
    private void copyText(CommonJsItem item) {
        if (item != null && !TextUtils.isEmpty(item.getCopyText())) {
            LogUtils.d("MemberJs", "copyText: " + item.getCopyText());
            // Uses the android.text.ClipboardManager type; setText replaces the current clipboard
            // content.
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
            clipboardManager.setText(item.getCopyText());
        }
    }

    @ReflectionMethod
    private void initPoints(CommonJsItem item) {
        if (item != null && !TextUtils.isEmpty(item.getPoints())) {
            LogUtils.d("MemberJs", "init points: " + item.getPoints());
            // The points are cached in UserInfoManager first and then broadcast locally under the
            // updatepoints action with a "points" extra, so receivers in this app process see the
            // new value.
            UserInfoManager.getInstance().setPoints(item.getPoints());
            Intent intent = new Intent("com.vivospace.action.updatepoints");
            intent.putExtra("points", item.getPoints());
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        }
    }

    /**
     * Must be called before setStatusBarColor has any effect.
     */
    public void setStatusBarListener(StatusBarListener statusBarListener) {
        this.statusBarListener = statusBarListener;
    }

    /**
     * Declares no methods; it only types the object set through setStatusBarListener.
     */
    public interface StatusBarListener {
    }
}
