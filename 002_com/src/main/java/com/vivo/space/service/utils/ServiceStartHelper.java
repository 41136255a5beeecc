/*
 * Turns a clicked service entry, given as a numeric service type and a jump URL, into a page
 * launch. startServiceEntry first deals with remote plugin links on older Android and with type
 * 60, then hands off to startServiceWithOptions. That method sends H5 pages that need login
 * through LoginHelper and everything else to handleServiceAction, the switch that maps each type
 * to a start call. Several cases pass a method name such as commonH5 or goToPersonalCenter to
 * LoginHelper.runWithoutTag instead of starting a page directly, and those private methods are
 * marked @ReflectionMethod.
 */
package com.vivo.space.service.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.service.R;
import com.vivo.space.utils.CommonStartHelper;

import account2.LoginHelper;
import app.dialog.CallUtil;
import app.forum.ForumNavigator;
import app.url.UrlUtils;
import app.vcard.SpaceVcardUtils;
import app.vcard.VcardPreferences;
import bridge.BridgeCenter;
import app.device.SystemInfoUtils;
import route.RouterHelper;
import ui.toast.ToastUtils;

import java.util.HashMap;

/**
 * @Description: 服务入口点击后的界面跳转
 */
public final class ServiceStartHelper {
    /**
     * May be null or a non-Activity, because the constructor only logs those cases. Later launches
     * either guard against null or add FLAG_ACTIVITY_NEW_TASK themselves.
     */
    private Context context;

    /**
     * 构造函数
     *
     * @param context 上下文，Activity
     */
    public ServiceStartHelper(Context context) {
        this.context = context;
        if (this.context == null) {
            LogUtils.error("ServiceStartHelper", "context is null");
        } else if (!(this.context instanceof Activity)) {
            LogUtils.error("ServiceStartHelper", "context is not Activiy!");
        }
    }

    /**
     * 判断跳转链接是否需要登录后再打开页面。
     *
     * @param jumpUrl 跳转链接
     * @return 是否需要登录
     */
    public static boolean isNeedLogin(String jumpUrl) {
        // A substring test: any URL containing needLogin=1 anywhere returns true, and null or
        // empty returns false.
        if (TextUtils.isEmpty(jumpUrl)) {
            return false;
        } else if (jumpUrl.contains("needLogin=1")) {
            return true;
        }
        return false;
    }

    /**
     * Asks the app store package to show the remote plugin's details page with auto download off,
     * passing this app's package name and version name. Any exception is swallowed, so callers get
     * no signal when the store cannot be opened.
     */
    public static void openRemotePluginInAppStore(Context context) {
        try {
            Intent intent = new Intent();
            Uri uri = new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", "com.vivo.remoteplugin").build();

            intent.setPackage("com.evmerel.appstore");
            intent.setData(uri);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("is_auto_down", "false");
            params.put("th_name", "com.vivo.space");
            params.put("th_version", AppInfoUtils.getPackageInfo2().versionName);
            intent.putExtra("param", params);

            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 通用H5页面，通过反射调用
     *
     * @param jumpUrl 跳转链接
     */
    @ReflectionMethod
    private void commonH5(String jumpUrl) {
        // Reached through LoginHelper after login. It re-enters handleServiceAction as type 1 and
        // ignores an empty URL.
        if (context == null) {
            LogUtils.error("ServiceStartHelper", "commonH5 context is null!");
            return;
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            handleServiceAction(1, jumpUrl);
        }
    }

    /**
     * 打开外部链接
     *
     * @param context 上下文
     * @param jumpUrl 跳转链接
     */
    public static void openExternalUrl(Context context, String jumpUrl) {
        // The default error toast shows both when no activity resolves the URL and when starting
        // it still throws ActivityNotFoundException.
        Uri uri = Uri.parse(jumpUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                int resId = R.string.space_service_default_error;
                Toast.makeText(context, context.getResources().getText(resId), Toast.LENGTH_SHORT).show();
            }
        } else {
            int resId = R.string.space_service_default_error;
            Toast.makeText(context, context.getResources().getText(resId), Toast.LENGTH_SHORT).show();
        }
    }

    @ReflectionMethod
    private void goToPersonalCenter() {
        RouterHelper.getInstance().build("/forum/newpersonal").navigation();
    }

    @ReflectionMethod
    private void goToPersonalCollection() {
        Postcard card = androidx.constraintlayout.core.a_2.a("/app/personal_collection_activity");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            card.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        card.navigation(context);
    }

    /**
     * 终端对外服务接口调用，进行相关页面跳转
     *
     * @param context
     * @param serviceType 服务编码
     * @param needLogin   是否需要登录
     * @param jumpUrl     跳转URL
     */
    public final void startServiceEntry(Context context, int serviceType, boolean needLogin, String jumpUrl) {
        // Everything except the type 60 call uses the constructor context; the context parameter
        // is used only by CallUtil.makeCall.
        Context targetContext = this.context;
        // Android 10 以下需检测远程插件是否安装
        if (Build.VERSION.SDK_INT < 29 && !TextUtils.isEmpty(jumpUrl) && jumpUrl.contains("com.vivo.remoteplugin")) {
            PackageInfo packageInfo = null;
            try {
                PackageManager packageManager = targetContext.getPackageManager();
                packageInfo = packageManager.getPackageInfo("com.vivo.remoteplugin", 0);
            } catch (Exception ex) {
            }
            if (packageInfo == null) {
                openRemotePluginInAppStore(targetContext);
                Toast toast = ToastUtils.makeToastFromResource(
                        targetContext, R.string.space_service_need_upgrade_android, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                startServiceWithOptions(serviceType, jumpUrl, needLogin);
            }
        } else if (serviceType == 60) {
            // Type 60 opens a fixed H5 page on tablets and places a call with jumpUrl on other
            // devices.
            if (SystemInfoUtils.isTabletDevice()) {
                handleServiceAction(1, "https://site.example/serve/page");
            } else {
                CallUtil.makeCall(context, jumpUrl);
            }
        } else {
            startServiceWithOptions(serviceType, jumpUrl, needLogin);
        }
    }

    /**
     * 打开的目标页面
     *
     * @param serviceType 服务编码
     * @param jumpUrl     跳转URL
     */
    public final void handleServiceAction(int serviceType, String jumpUrl) {
        // Type 13 only logs, and unknown types do nothing.
        switch (serviceType) {
            case 1: //H5页面
            {
                if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.startsWith("https://shop.example/")) {
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        jumpUrl += "&refreshOrderFlag=true";
                        if (!jumpUrl.contains("?")) {
                            jumpUrl = jumpUrl.replaceFirst("&", "?");
                        }
                    }
                }
                // The title flag is appended to every type 1 URL, shop or not, before it is
                // started as banner type 1.
                String url = UrlUtils.appendShowTitle(jumpUrl);
                BridgeCenter.getBridge();
                CommonStartHelper.startBannerByType(context, 1, url);
            }
            break;
            case 9://朋友
                // These cases pass this helper and a method name to LoginHelper.runWithoutTag
                // instead of starting a page directly.
                LoginHelper.getInstance().runWithoutTag(context, this, "goToFriends");
                break;
            case 10://留言板
                LoginHelper.getInstance().runWithoutTag(context, this, "goToMessageBoard");
                break;
            case 11://博客
                LoginHelper.getInstance().runWithoutTag(context, this, "goToBlogs");
                break;
            case 13://产品注册
                LogUtils.info("ServiceStartHelper", "no goToProduceRegister!");
                break;
            case 7://我的主页
                LoginHelper.getInstance().runWithoutTag(context, this, "goToPersonalCenter");
                break;
            case 8://我的收藏
                LoginHelper.getInstance().runWithoutTag(context, this, "goToPersonalCollection");
                break;
            case 12:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaqHome(context);
                break;
            case 14:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaq(context);
                break;
            case 16:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaq(context);
                break;
            case 17:// 小Tips
                BridgeCenter.getBridge();
                CommonStartHelper.startTips(context);
                break;
            case 18:// 购物车
                BridgeCenter.getBridge();
                CommonStartHelper.startWebPage(context, "https://shop.example/wap/shoppingcart?source=app");
                break;
            case 19:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToPersonalCenter");
                break;
            case 22://保修
            {
                BridgeCenter.getBridge();
                // Starts BranotroHomeActivity with statSource 2, adding FLAG_ACTIVITY_NEW_TASK
                // when the context is not an Activity.
                Intent intent = new Intent(context, BranotroHomeActivity.class);
                intent.putExtra("statSource", "2");
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            break;
            case 23:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaqHome(context);
                break;
            case 24://同H5页面
                // Type 24 always goes through LoginHelper before commonH5. Type 1 does so only
                // when startServiceWithOptions gets needLogin true.
                LoginHelper.getInstance().runWithoutTag(context, this, "commonH5", jumpUrl);
                break;
            case 25:
                BridgeCenter.getBridge();
                CommonStartHelper.startFindPhone(context);
                break;
            case 26://"一键清理"
                BridgeCenter.getBridge();
                CommonStartHelper.startAppStoreClearSpace(context);
                break;
            case 27:
                BridgeCenter.getBridge();
                CommonStartHelper.startPhoneManager(context);
                break;
            case 28:
                RouterHelper.getInstance().build("/branotro/film_detail__activity").withString("skipFrom", "1").navigation();
                break;
            case 29://增值保和虚拟卡
            {
                // Nothing happens when the virtual card entrance is off. Otherwise a locally
                // stored URL overrides jumpUrl: the entrance URL for users without a card, the
                // card center URL for card users. Either URL then goes to buildVcardUrl with 1 and
                // opens as a web page.
                if (SpaceVcardUtils.getInstance().isVcardShowEntrance()) {
                    String url = jumpUrl;
                    if (!SpaceVcardUtils.getInstance().isVcardUser()) {
                        LogUtils.debug("ServiceStartHelper", "open vcard service");
                        String vcardUrl = VcardPreferences.getInstance().getEntranceUrl();
                        if (!TextUtils.isEmpty(vcardUrl)) {
                            // 优先采用本地保存的地址
                            url = vcardUrl;
                        }
                        url = SpaceVcardUtils.getInstance().buildVcardUrl(url, "1");
                        BridgeCenter.getBridge();
                        CommonStartHelper.startWebPage(context, url);
                    } else {
                        LogUtils.debug("ServiceStartHelper", "vcard center");
                        String vcardUrl = VcardPreferences.getInstance().getString("com.vivo.space.spkey.VCARD_CENTER_URL", "");
                        if (!TextUtils.isEmpty(vcardUrl)) {
                            // 优先采用本地保存的地址
                            url = vcardUrl;
                        }
                        url = SpaceVcardUtils.getInstance().buildVcardUrl(url, "1");
                        BridgeCenter.getBridge();
                        CommonStartHelper.startWebPage(context, url);
                    }
                }
            }
            break;
            case 30:
                RouterHelper.getInstance().build("/phonemanual/manualWeb").
                        withString("innerPageFrom",
                                "SERVICE_CENTER")
                        .navigation(context);
                break;
            case 31: //原生
                // A native type of 100 opens the forum through the bridge, and any other native
                // link is started with source 1.
                if (TextUtils.equals(UrlUtils.getNativeType(jumpUrl), "100")) {
                    ((ForumNavigator) BridgeCenter.getBridge()).openForum(context);
                } else {
                    BridgeCenter.getBridge();
                    CommonStartHelper.startNativeLink(context, jumpUrl, "1");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转方式调用方法
     *
     * @param serviceType 服务编码
     * @param needLogin   是否需要登录
     * @param jumpUrl     跳转URL
     */
    public final void startServiceWithOptions(int serviceType, String jumpUrl, boolean needLogin) {
        // Only type 1 honours needLogin here, wrapping the page in a login step that calls
        // commonH5; with a null context it logs and opens nothing. Other types ignore the flag and
        // go straight to handleServiceAction.
        if (needLogin && serviceType == 1) {
            if (context != null) {
                LoginHelper.getInstance().runWithoutTag(context, this, "commonH5", jumpUrl);
            } else {
                LogUtils.error("ServiceStartHelper", "startPager context is null!");
            }
        } else {
            handleServiceAction(serviceType, jumpUrl);
        }
    }
}
