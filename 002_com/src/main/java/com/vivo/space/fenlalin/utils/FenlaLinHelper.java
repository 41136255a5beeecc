/*
 * Turns numeric page-jump codes into app screens, web pages and login-gated actions, all started
 * from the context given at construction. handleAction maps each code to a start helper, a router
 * path, or a LoginHelper call that passes this object and a method name. commonH5, marked
 * @ReflectionMethod, is one such named method and loops back into handleAction with code 1.
 * startPage sends code 1 with the login flag through that gate and everything else straight to
 * handleAction.
 */
package com.vivo.space.fenlalin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.utils.CommonStartHelper;

import account2.LoginHelper;
import bridge.BridgeCenter;
import app.forum.ForumNavigator;
import route.RouterHelper;
import app.url.UrlUtils;
import app.vcard.SpaceVcardUtils;
import app.vcard.VcardPreferences;

public final class FenlaLinHelper {
    /**
     * Checked in the constructor, commonH5 and startPage; handleAction passes it on unchecked.
     */
    private Context context;

    public FenlaLinHelper(Context context) {
        this.context = context;
        // A null or non-Activity context is only logged; the object is still built and keeps it.
        if (context == null) {
            LogUtils.error("FenlaLinHelper", "context is null");
        } else if (!(context instanceof Activity)) {
            LogUtils.error("FenlaLinHelper", "context is not Activiy!");
        }
    }

    @ReflectionMethod
    private void commonH5(String str) {
        // A null context is logged and an empty URL is dropped silently; otherwise the URL goes
        // down the code 1 path.
        if (this.context == null) {
            LogUtils.info("FenlaLinHelper", "commonH5 context is null!");
        } else if (TextUtils.isEmpty(str)) {
        } else {
            handleAction(1, str);
        }
    }

    /**
     * Codes 15, 20, 21 and any code not listed do nothing. Several codes share a target: 7 and 19
     * both request goToPersonalCenter, 12 and 23 open the FAQ home, 14 and 16 open the FAQ.
     */
    public final void handleAction(int i, String str) {
        Context context = this.context;
        switch (i) {
            case 1:
                if (!TextUtils.isEmpty(str) && str.startsWith("https://shop.example/") && !TextUtils.isEmpty(str)) {
                    str = str.concat("&refreshOrderFlag=true");
                    if (!str.contains("?")) {
                        str = str.replaceFirst("&", "?");
                    }
                }
                // Every code 1 URL, shop or not, passes through appendShowTitle before being
                // opened with type 1.
                String appendShowTitle = UrlUtils.appendShowTitle(str);
                BridgeCenter.getBridge();
                CommonStartHelper.startBannerByType(context, i, appendShowTitle);
                return;
            case 7:
                // Codes 7 to 11 and 19 open nothing directly; they pass this object and a method
                // name to LoginHelper.runWithoutTag.
                LoginHelper.getInstance().runWithoutTag(context, this, "goToPersonalCenter");
                return;
            case 8:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToPersonalCollection");
                return;
            case 9:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToFriends");
                return;
            case 10:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToMessageBoard");
                return;
            case 11:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToBlogs");
                return;
            case 12:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaqHome(context);
                return;
            case 13:
                LogUtils.info("FenlaLinHelper", "no goToProduceRegister!");
                return;
            case 14:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaq(context);
                return;
            case 15:
            case 20:
            case 21:
            default:
                return;
            case 16:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaq(context);
                return;
            case 17:
                BridgeCenter.getBridge();
                CommonStartHelper.startTips(context);
                return;
            case 18:
                BridgeCenter.getBridge();
                // Opens a fixed shopping-cart page with no login gate here.
                CommonStartHelper.startWebPage(context, "https://shop.example/wap/shoppingcart?source=shop_ly");
                return;
            case 19:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToPersonalCenter");
                return;
            case 22:
                BridgeCenter.getBridge();
                // Starts BranotroHomeActivity directly with statSource "2"; a non-Activity context
                // needs the new-task flag for startActivity, which is not set here.
                Intent intent = new Intent(context, BranotroHomeActivity.class);
                intent.putExtra("statSource", "2");
                context.startActivity(intent);
                return;
            case 23:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaqHome(context);
                return;
            case 24:
                // Code 24 runs commonH5 behind the login gate, which then re-enters this method
                // with code 1.
                LoginHelper.getInstance().runWithoutTag(context, this, "commonH5", str);
                return;
            case 25:
                BridgeCenter.getBridge();
                CommonStartHelper.startFindPhone(context);
                return;
            case 26:
                BridgeCenter.getBridge();
                CommonStartHelper.startAppStoreClearSpace(context);
                return;
            case 27:
                BridgeCenter.getBridge();
                CommonStartHelper.startPhoneManager(context);
                return;
            case 28:
                RouterHelper.getInstance().getClass();
                // Navigates without passing a context, unlike code 30.
                RouterHelper.build("/branotro/film_detail__activity").withString("skipFrom", "1").navigation();
                return;
            case 29:
                SpaceVcardUtils.getInstance().getClass();
                // Nothing happens when the vcard entrance is hidden. Vcard users get the stored
                // center URL, others the stored entrance URL; each replaces str only when
                // non-empty, so str is the fallback, and the chosen URL goes through buildVcardUrl
                // with "1" before startWebPage opens it.
                if (SpaceVcardUtils.isVcardShowEntrance()) {
                    if (SpaceVcardUtils.getInstance().isVcardUser()) {
                        LogUtils.debug("FenlaLinHelper", "vcard center");
                        VcardPreferences shared = VcardPreferences.getInstance();
                        String string = shared.getString("com.vivo.space.spkey.VCARD_CENTER_URL", "");
                        if (!TextUtils.isEmpty(string)) {
                            str = string;
                        }
                        SpaceVcardUtils.getInstance().getClass();
                        String str2 = SpaceVcardUtils.buildVcardUrl(str, "1");
                        BridgeCenter.getBridge();
                        CommonStartHelper.startWebPage(context, str2);
                        return;
                    }
                    LogUtils.debug("FenlaLinHelper", "open vcard service");
                    VcardPreferences shared2 = VcardPreferences.getInstance();
                    String entranceUrl = shared2.getEntranceUrl();
                    if (!TextUtils.isEmpty(entranceUrl)) {
                        str = entranceUrl;
                    }
                    SpaceVcardUtils.getInstance().getClass();
                    String str3 = SpaceVcardUtils.buildVcardUrl(str, "1");
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPage(context, str3);
                    return;
                }
                return;
            case 30:
                RouterHelper.getInstance().getClass();
                RouterHelper.build("/phonemanual/manualWeb").withString("innerPageFrom", "FAULT_CHECK_HELPER").navigation(context);
                return;
            case 31:
                // Native type "100" opens the forum through the bridge cast to ForumNavigator; any
                // other link goes to startNativeLink with "1".
                if (TextUtils.equals(UrlUtils.getNativeType(str), "100")) {
                    ((ForumNavigator) BridgeCenter.getBridge()).openForum(context);
                    return;
                }
                BridgeCenter.getBridge();
                CommonStartHelper.startNativeLink(context, str, "1");
                return;
        }
    }

    /**
     * Only code 1 with z true is login-gated via commonH5, and a null context then logs and stops;
     * every other case, including code 1 with z false, goes straight to handleAction.
     */
    public final void startPage(int i, String str, boolean z) {
        if (z && i == 1) {
            Context context = this.context;
            if (context != null) {
                LoginHelper.getInstance().runWithoutTag(context, this, "commonH5", str);
                return;
            } else {
                LogUtils.error("FenlaLinHelper", "startPager context is null!");
                return;
            }
        }
        handleAction(i, str);
    }
}
