/*
 * Opens a WeChat mini program from a web page. It checks that the WeChat package is installed,
 * tells the page through a JavaScript call when it is not, and otherwise sends a launch request
 * through the WeChat open SDK. Exceptions are logged and not rethrown.
 */
package com.vivo.space.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.amap.api.col._2sl.y4_2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.ic.multiwebview.CommonWebView;

public final class WeChatMiniProgramHelper {

    /**
     * 检查微信是否已安装
     */
    public static boolean isWeChatInstalled(Context context) {
        final String packageName = "com.tencent.mm";
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 8192 (0x2000) is GET_UNINSTALLED_PACKAGES. A package the manager cannot find
            // throws NameNotFoundException, which is read as not installed.
            context.getPackageManager().getApplicationInfo(packageName, 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 唤起微信小程序
     *
     * @param webView WebView对象
     * @param context 上下文
     * @param path    路径
     */
    public static void jumpToWeChatMiniProgram(CommonWebView webView,
                                               Context context, String path) {
        String tag = "VivoPlusUtil";
        LogUtils.debug(tag, "start jumpToWXMiniVivoPlus");
        // A null view or context, or an empty path, stops before any call, and the page gets no
        // failure callback.
        if (webView == null || context == null || TextUtils.isEmpty(path)) {
            LogUtils.error(tag, "params is error");
            return;
        }
        try {
            if (!isWeChatInstalled(context)) {
                LogUtils.debug(tag, "WeChat is not install");
                webView.loadUrl("javascript:spaceJumpVivoPlusFail()");
                return;
            }
            // Index 5 is stored before the request, so it is set even if the request is never
            // sent.
            SelectedIndexHolder.setSelectedIndex(5);
            IWXAPI api = WXAPIFactory.createWXAPI(context, y4_2.n());
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 小程序原始ID
            req.userName = "YOUR_MINI_PROGRAM_ID";
            req.path = path;
            // 正式版:0，测试版:1，体验版:2
            req.miniprogramType = 0;
            // The boolean result of sendReq is not checked. Only exceptions reach the catch, which
            // logs them without calling the page's failure function.
            api.sendReq(req);
            LogUtils.debug(tag, "jump to WeChat mini program");
        } catch (Exception e) {
            LogUtils.error(tag, "jumpToWXMiniVivoPlus is error");
        }
    }

}
