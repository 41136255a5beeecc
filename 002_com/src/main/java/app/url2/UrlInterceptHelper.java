/*
 * Maps a link clicked inside a web page to a native screen. onInterceptUrl2 finds the first
 * registered fragment the link contains, using the inherited UrlRules.matchListedUrl and
 * actionMap. It then switches on the action number to run a login flow or open a customer-service
 * page, a comment page, a post, a banner, a forum section or a live room. A true result means the
 * link was handled natively. Action 4 hands off to gotoService2 on a pool thread.
 * handleShortLinkIntercept is a separate entry that decides whether to finish the hosting
 * WebActivity after a short link is followed.
 */
package app.url2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.push.a0_2;
import com.vivo.space.R;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.utils.LiveModuleHelper;
import com.vivo.space.shop.comment.CommentAppendGoodsActivity;
import com.vivo.space.ui.manage.PersonalCollectionActivity;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.WebActivity;

import app.lifecycle.ActivityStack;
import app.threading.AppThreadPool;
import app.url.UrlUtils;
import bridge.BridgeCenter;
import route.RouterHelper;
import account2.LoginHelper;
import account2.UserInfoManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 当点击拦截水平拦截h5链接时，转跳到此类对原生页面进行操作
 */

public final class UrlInterceptHelper extends UrlRules {
    /**
     * 能用phone不用pc网页
     */
    public static void gotoService2(Context context, String originUrl, String skuId, String cmdType, boolean isPhoneType) {
        // Collection screens skip the bundle and animation handling: they start the service with a
        // fixed true flag and no extras. Every other caller has to be a WebActivity, because of
        // the cast below.
        LogUtils.debug("UrlInterceptHelper", "gotoService() originUrl=" + originUrl);
        if (context instanceof PersonalCollectionActivity) {
            CommonStartHelper.startCustomService(context, originUrl, true, null);
            return;
        }

        WebActivity activity =  (WebActivity) context;
        // Both branches send the same source, contact flag, SKU id and command type. They differ
        // only in the phone-type flag and, for non-phone links, the optional recycle page marker.
        if (isPhoneType) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "2");
            bundle.putBoolean("allowConnPeople", true);
            bundle.putBoolean("com.vivo.space.service.ikey.CTS_IS_PHONE_TYPE", true);
            bundle.putString("CTS_SHOP_SKU_ID", skuId);
            bundle.putString("CTS_SHOP_CMD_TYPE", cmdType);
            // canGoBackFragment() is passed to the start call and read again just after it. When
            // it is false, the push-in/stay transition is applied right after the start, so it
            // animates the screen just launched.
            CommonStartHelper.startCustomService(context, originUrl, activity.canGoBackFragment(), bundle);
            if (activity.canGoBackFragment() == false) {
                activity.overridePendingTransition(R.anim.vivospace_web_push_in,
                        R.anim.vivospace_web_stay);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("source", "2");
            bundle.putBoolean("allowConnPeople", true);
            bundle.putBoolean("com.vivo.space.service.ikey.CTS_IS_PHONE_TYPE", false);
            bundle.putString("CTS_SHOP_SKU_ID", skuId);
            bundle.putString("CTS_SHOP_CMD_TYPE", cmdType);
            // Example: an originUrl containing wap/vs/recycle adds CTS_PAGE=recycle, while an
            // empty or different URL leaves that key out.
            if (!TextUtils.isEmpty(originUrl) && originUrl.contains("wap/vs/recycle")) {
                bundle.putString("com.vivo.space.service.ikey.CTS_PAGE", "recycle");
            }
            CommonStartHelper.startCustomService(context, originUrl, activity.canGoBackFragment(), bundle);
            if (activity.canGoBackFragment() == false) {
                activity.overridePendingTransition(R.anim.vivospace_web_push_in,
                        R.anim.vivospace_web_stay);
            }
        }
    }

    /**
     * 短链跳转
     **/
    public static void handleShortLinkIntercept(FragmentActivity context, String originUrl, String url) {
        // Does nothing unless both URLs are non-empty, the host is a WebActivity that is not
        // finishing or destroyed, and the stored switch allows it (true when unset).
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(url)) {
            return;
        }
        if (!(context instanceof WebActivity)){
            return;
        }
        WebActivity webActivity = (WebActivity)context;
        if (webActivity.isFinishing() || webActivity.isDestroyed()) {
            return;
        }
        if (!CachePreferences.getInstance().getBoolean("space_cc_web_override_intercept_finish", true)) {// 控制是否关闭页面的开关，本地默认为true
            return;
        }
        // Only origins containing this domain fragment are handled; any other origin leaves the
        // page open.
        if (originUrl.contains("vivo.cn")) {
            // Without is_h5_post=true, the post id decides. A numeric id above 30000000 qualifies
            // on its own. A smaller, missing or non-numeric id (a parse failure leaves date at 0)
            // qualifies only if the link is the threadDetail deep link. Example: postId 40000000
            // passes, while postId abc needs the deep link.
            if (!url.contains("is_h5_post=true")) {
                String postId = SpaceCommonUtil.getPostId(url);

                long date = 0;
                try {
                    date = Long.parseLong(postId);
                } catch (NumberFormatException e) {
                    LogUtils.error("SpaceCommonUtil", "postId LongVale parese error:" + e.getMessage());
                }
                if (date > 30000000) {
                    int pageSource = SpaceCommonUtil.getPageSource(url);
                    String pageId = SpaceCommonUtil.getPageId(url);
                    String test = "gotoNativeIfPostUrl uri = " + url +
                            "\tpageSource:  " + pageSource +
                            "\tpageId = " + pageId;
                    LogUtils.debug("SpaceCommonUtil", test);
                } else if (!url.contains("space://vivo.com/deeplinkbridge?pageName=threadDetail")) {
                    return;
                }

            } else if (!url.contains("space://vivo.com/deeplinkbridge?pageName=threadDetail")) {
                return;
            }

            if (!url.contains("need_finish=false")) { // “是否关闭h5页面”字段，如果为false，此时不关闭当前页面
                LogUtils.debug("UrlInterceptHelper", "handleShorLinkIntercept finish activity");
                webActivity.finish();
            }
        }
    }

    /**
     * 拦截已登记的h5链接并跳转到对应的原生页面，拦截成功返回true
     **/
    public static boolean onInterceptUrl2(Context context, String originUrl, String url) {
        LogUtils.debug("UrlInterceptHelper", "onInterceptUrl() originUrl=" + originUrl + ",url=" + url);
        if (TextUtils.isEmpty(url)) {
            LogUtils.error("UrlInterceptHelper", "url is empty");
            return false;
        }
        // Lookup has two steps: matchListedUrl returns the first registered fragment contained in
        // url, and actionMap turns that fragment into an action. No match, or a fragment without
        // an action, returns false.
        String matchedUrl = UrlRules.matchListedUrl(url);
        if (TextUtils.isEmpty(matchedUrl)) {
            return false;
        }
        Integer actionValue = UrlRules.actionMap.get(matchedUrl);
        if (actionValue == null) {
            return false;
        }
        int action = actionValue.intValue();
        LogUtils.debug("UrlInterceptHelper", "onInterceptUrl() action=" + action);
        // Each case either returns its own result or breaks to the final return true. The default
        // returns false, and it also covers mapped actions with no case here, such as 5.
        switch (action) {
            case 1:
                // When a0_2.a() is true, the current user is logged out first with argument 5.
                if (a0_2.a()) {
                    UserInfoManager.getInstance().logOut2(5);
                }
                // The exact matched fragment picks the login variant. For the shop redirect, the
                // uri query parameter is the page opened after login, falling back to the shop
                // index URL when it is absent or empty. The passport variant passes the whole url
                // instead. Any other action-1 fragment returns false.
                if ("shop.vivo.com.cn/wap/vivo-space-login-redirect".equals(matchedUrl)) {
                    Uri uri = Uri.parse(url);
                    String uriStr = "";
                    if (uri != null) {
                        uriStr = uri.getQueryParameter("uri");
                    }
                    if (TextUtils.isEmpty(uriStr)) {
                        uriStr = "https://shop.vivo.com.cn/wap/index.html?source=vivo_ly";
                    }
                    LoginHelper.getInstance().runWithTag(context,
                            "shop_page", context, "afterLogin",
                            uriStr);
                } else if ("bbs.vivo.com.cn/member.php?mod=logging&action=login".equals(matchedUrl)) {
                    LoginHelper.getInstance().runWithTag(context,
                            "bbs", context,
                            "null");
                } else if ("passport.vivo.com.cn/v3/web/login/authorize?client_id=30".equals(matchedUrl)) {
                    LoginHelper.getInstance().runWithoutTag(context, context,
                            "afterLogin", url);
                } else {
                    return false;
                }
                return true;
            case 4:
                // forbidNative=true opts the link out of native handling. Only WebActivity or
                // PersonalCollectionActivity hosts are accepted, matching the two cases
                // gotoService2 handles.
                if (url.contains("forbidNative=true")) {
                    return false;
                }
                if (!(context instanceof WebActivity) && !(context instanceof PersonalCollectionActivity)) {
                    return false;
                }
                Runnable commodityRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // isPhoneType is true when commodityType is absent or equals 1. Example:
                        // commodityType=1 gives true, commodityType=2 gives false, and no
                        // parameter gives true.
                        Pattern pattern = Pattern.compile("commodityType=([0-9]+)");
                        Matcher matcher = pattern.matcher(url);
                        boolean isPhoneType = !matcher.find() || "1".equals(matcher.group(1));
                        // The url, skuId and cmdType values come from UrlUtils.getVideoId with
                        // those keys. An empty url value falls back to originUrl.
                        String targetUrl = UrlUtils.getVideoId(url, "url");
                        String skuId = UrlUtils.getVideoId(url, "skuId");
                        String cmdType = UrlUtils.getVideoId(url, "cmdType");
                        if (TextUtils.isEmpty(targetUrl)) {
                            targetUrl = originUrl;
                        }
                        UrlInterceptHelper.gotoService2(context, targetUrl, skuId, cmdType, isPhoneType);
                    }
                };
                // The service start runs on the shared pool, so true is returned before that work
                // has run.
                AppThreadPool.getInstance().execute(commodityRunnable);
                return true;
            case 3:
                if (url.contains("forbidNative=true")) {
                    return false;
                }
                // The source sent to the service reflects the origin page: 4 for the repair
                // introduction, 5 for appointments, and 0 otherwise, including an empty originUrl.
                String from = "0";
                if (!TextUtils.isEmpty(originUrl)) {
                    if (originUrl.contains(".vivo.com.cn/service/repair/introduce")) {
                        from = "4";
                    } else if (originUrl.contains(".vivo.com.cn/service/appointment")) {
                        from = "5";
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("source", from);
                CommonStartHelper.startCustomService(context, url, true, bundle);
                return true;
            case 6:
                RouterHelper.getInstance().getClass();
                // The comment screen gets the full url plus the order number read with the orderNo
                // key.
                RouterHelper.build("/shop/comment_activity")
                        .withString("jump_url", url)
                        .withString("orderId", UrlUtils.getVideoId(url, "orderNo"))
                        .navigation(context);
                return true;
            case 7:
                // commentId, skuId and spuId are copied straight from the query;
                // Uri.getQueryParameter gives null for a missing one.
                Uri uriComment = Uri.parse(url);
                Intent intent = new Intent(context, CommentAppendGoodsActivity.class);
                intent.putExtra("commentId", uriComment.getQueryParameter("commentId"));
                intent.putExtra("skuId", uriComment.getQueryParameter("skuId"));
                intent.putExtra("spuId", uriComment.getQueryParameter("spuId"));
                context.startActivity(intent);
                return true;
            case 9:
                // The result of openPostIfNative is returned as is, so its false means not
                // intercepted.
                return SpaceCommonUtil.openPostIfNative(context, url);
            case 16:
            case 17:
                // Both live deep links, playback and playing, open through the same banner type.
                CommonStartHelper.startBannerByType(context, 31, url);
                return true;
            case 18:
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                // A secondary-page link needs a non-empty id parameter, or the method returns
                // false. Success breaks to the shared return true.
                Uri uriGroups = Uri.parse(url);
                String id = uriGroups.getQueryParameter("id");
                if (TextUtils.isEmpty(id)) {
                    return false;
                }
                RouterHelper.getInstance().getClass();
                Postcard router = RouterHelper.build("/forum/secondary/detail");
                router.withString("id", id);
                router.navigation(context);
                break;
            case 19:
                String roomId;
                String timesId;
                // Parsing is wrapped so a failure is logged and returns false rather than
                // propagating. roomId is required, and a missing liveTimesId becomes an empty
                // string.
                try {
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    Uri liveRoomUri = Uri.parse(url);
                    roomId = liveRoomUri.getQueryParameter("roomId");
                    if (TextUtils.isEmpty(roomId)) {
                        return false;
                    }
                    timesId = liveRoomUri.getQueryParameter("liveTimesId");
                    if (timesId == null) {
                        timesId = "";
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("UrlInterceptHelper", "LIVE_PLAYING_H5_ACTION error ", e);
                    return false;
                }

                // An Activity context is used directly; any other context falls back to the top of
                // the activity stack. The fifth argument is true only when that activity is a
                // WebActivity.
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                Activity activity = context instanceof Activity ? ((Activity) context) : topActivity;
                BridgeCenter.getBridge();
                LiveModuleHelper.routeToLiveByRequest(activity, roomId, "", 0, activity instanceof WebActivity, true, timesId, false, false,
                        false, "", false);

                break;
            default:
                return false;
        }
        return true;
    }
}
