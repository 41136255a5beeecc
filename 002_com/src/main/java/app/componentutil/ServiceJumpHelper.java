/*
 * Turns a numeric jump type plus an optional URL into a screen launch, using the context held from
 * construction for most launches. jumpTo is the entry point: below Android 10 it may send plugin
 * URLs to an app-store page instead, it handles type 60 itself, it sends type 1 with showOtherPage
 * through the login helper, and it passes everything else to dispatch. dispatch switches on the
 * type to open web pages, native screens or routes. For login-gated targets it hands
 * LoginHelper.runWithoutTag this object and the name of a private annotated method, which is how
 * commonH5 and the goTo methods are reached. Unknown types do nothing.
 */
package app.componentutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.component.R;
import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.utils.CommonStartHelper;

import app.dialog.CallUtil;
import app.forum.ForumNavigator;
import route.RouterHelper;
import app.router.UiRouter;
import app.url.UrlUtils;
import app.vcard.SpaceVcardUtils;
import app.vcard.VcardPreferences;
import account2.LoginHelper;
import bridge.BridgeCenter;
import app.device.SystemInfoUtils;

import java.util.HashMap;

public final class ServiceJumpHelper {
    /**
     * Used by every launch except the phone branch of jumpTo, which uses the context passed to
     * that method.
     */
    private final Context context;

    /**
     * A context that is not an Activity is still accepted and only logged; launches that need it
     * then add FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an activity from a
     * non-Activity context without that flag.
     */
    public ServiceJumpHelper(Context ctx) {
        this.context = ctx;
        if (!(context instanceof Activity)) {
            LogUtils.error("ServiceJumpStartHelper", "context is not Activiy!");
        }
    }

    /**
     * Its name is passed as a string to LoginHelper.runWithoutTag by jumpTo and by dispatch case
     * 24, so renaming it breaks those lookups. A null context or an empty URL returns without
     * launching; otherwise it opens the URL as a plain web page through dispatch type 1.
     */
    @ReflectionMethod
    private void commonH5(String url) {
        if (context == null) {
            LogUtils.error("ServiceJumpStartHelper", "commonH5 context is null!");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        dispatch(1, url);
    }

    /**
     * Reached by name from dispatch types 7 and 19. It navigates the route without passing a
     * context.
     */
    @ReflectionMethod
    private void goToPersonalCenter() {
        RouterHelper.getInstance().getClass();
        RouterHelper.build("/forum/newpersonal").navigation();
    }

    /**
     * Reached by name from dispatch type 8. Unlike goToPersonalCenter, it hands the held context
     * to navigation and adds the new-task flag when that context is not an Activity.
     */
    @ReflectionMethod
    private void goToPersonalCollection() {
        Postcard postcard = androidx.constraintlayout.core.a_2.a("/app/personal_collection_activity");
        if (!(context instanceof Activity)) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(context);
    }

    /**
     * The order matters: the plugin check runs first, so on older Android versions a plugin URL
     * never reaches the type handling below when the plugin is missing.
     */
    public void jumpTo(Context context, int type, boolean showOtherPage, String url) {
        Context activity = this.context;
        // Below Android 10 (API 29), URLs naming the plugin package are dispatched only while the
        // package is installed. If it is missing, the store detail page opens and a toast asks for
        // an upgrade.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!TextUtils.isEmpty(url) && url.contains("com.vivo.remoteplugin")) {
                PackageInfo packageInfo = null;
                try {
                    // getPackageInfo throws when the package is not installed; the exception is
                    // swallowed, so packageInfo stays null and that null is the signal to divert.
                    packageInfo = activity.getPackageManager().getPackageInfo("com.vivo.remoteplugin", 0);
                } catch (Exception ignored) {

                }
                if (packageInfo == null) {
                    try {
                        Intent intent = new Intent();
                        // Builds a market scheme URI for the details page of the plugin package,
                        // and setPackage pins the intent to one store app rather than letting the
                        // system choose.
                        Uri uri = new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", "com.vivo.remoteplugin").build();
                        intent.setPackage("com.evmerel.appstore");
                        intent.setData(uri);
                        final HashMap<String, String> map = new HashMap<>();
                        map.put("is_auto_down", "false");
                        map.put("th_name", "com.vivo.space");
                        // The map travels as a Serializable extra under "param", carrying this
                        // app's name and current versionName to the store.
                        map.put("th_version", AppInfoUtils.getPackageInfo2().versionName);
                        intent.putExtra("param", map);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable("ServiceJumpStartHelper", "jumpToAppStoreDetail", e);
                    }
                    // The toast is shown even if starting the store failed and was only logged,
                    // and the return skips all type handling for this URL.
                    Toast.makeText(activity, activity.getResources().getText(R.string.space_component_need_upgrade_android), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // For type 60, tablets open a fixed web page as type 1, while other devices pass url to
        // CallUtil.makeCall together with the method's context parameter.
        if (type == 60) {
            if (SystemInfoUtils.isTabletDevice()) {
                dispatch(1, "https://zhan.vendor.example/serve/wk2307149c63a240");
            } else {
                CallUtil.makeCall(context, url);
            }
        } else if (showOtherPage && type == 1) {
            // Only the combination of showOtherPage and type 1 goes through the login helper here;
            // type 1 without showOtherPage is opened directly by dispatch.
            LoginHelper.getInstance().runWithoutTag(activity, this, "commonH5", url);
        } else {
            dispatch(type, url);
        }
    }

    /**
     * Types 7, 19, 8, 9, 10, 11 and 24 run a named method through LoginHelper.runWithoutTag. The
     * other cases launch directly with the held context, and the url argument is read only by
     * types 1, 24, 29 and 31.
     */
    public void dispatch(int type, String url) {
        switch (type) {
            case 24:
                LoginHelper.getInstance().runWithoutTag(context, this, "commonH5", url);
                break;
            // For shop URLs a refresh flag is appended. Example: a shop URL ending in "/order"
            // becomes ".../order&refreshOrderFlag=true", and because it has no "?", the first "&"
            // is turned into "?". A URL already holding "?a=1" just gains
            // "&refreshOrderFlag=true".
            case 1://普通H5
                if (!TextUtils.isEmpty(url) && url.startsWith("https://shop.vendor.example/")) {
                    if (!TextUtils.isEmpty(url)) {
                        url = url + "&refreshOrderFlag=true";
                        if (!url.contains("?")) {
                            url = url.replaceFirst("&", "?");
                        }
                    }
                }
                // The title parameter is added after the shop flag, so it applies to shop and
                // non-shop URLs alike.
                String showParamUrl = UrlUtils.appendShowTitle(url);
                BridgeCenter.getBridge();
                CommonStartHelper.startBannerByType(context, type, showParamUrl);
                break;
            case 25:
                BridgeCenter.getBridge();
                CommonStartHelper.startFindPhone(context);
                break;
            case 7:
            case 19:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToPersonalCenter");
                break;
            case 8: {
                LoginHelper.getInstance().runWithoutTag(context, this, "goToPersonalCollection");
                break;
            }
            case 9:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToFriends");
                break;
            case 10:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToMessageBoard");
                break;
            case 11:
                LoginHelper.getInstance().runWithoutTag(context, this, "goToBlogs");
                break;
            case 12: //问答区
            case 23:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaqHome(context);
                break;
            case 13:
                // Type 13 only logs and opens nothing.
                LogUtils.info("ServiceJumpStartHelper", "no goToProduceRegister!");
                break;
            case 14:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaq(context);
                break;
            case 16:
                BridgeCenter.getBridge();
                CommonStartHelper.startFaq(context);
                break;
            case 17:
                BridgeCenter.getBridge();
                CommonStartHelper.startTips(context);
                break;
            case 18://	网站页面
                BridgeCenter.getBridge();
                CommonStartHelper.startWebPage(context, "https://shop.vendor.example/wap/shoppingcart?source=vendor_ly");
                break;
            case 22:
                BridgeCenter.getBridge();
                Intent intent = new Intent(context, BranotroHomeActivity.class);
                intent.putExtra("statSource", "2");
                // Same rule as in the constructor: the new-task flag is added only when the held
                // context is not an Activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
            case 26:
                BridgeCenter.getBridge();
                CommonStartHelper.startAppStoreClearSpace(context);
                break;
            case 27://跳转手机管家
                BridgeCenter.getBridge();
                CommonStartHelper.startPhoneManager(context);
                break;
            case 31: //原生类型跳转
                // Only native type "100" opens the forum through the bridge cast to
                // ForumNavigator. Every other value, including a missing one, goes to
                // startNativeLink with the full URL.
                String nativeType = UrlUtils.getNativeType(url);
                if (TextUtils.equals(nativeType, "100")) {
                    ForumNavigator forumNavigator = (ForumNavigator) BridgeCenter.getBridge();
                    forumNavigator.openForum(context);
                } else {
                    BridgeCenter.getBridge();
                    CommonStartHelper.startNativeLink(context, url, "1");
                }
                break;
            case 28:
                RouterHelper.getInstance().getClass();
                RouterHelper.build("/branotro/film_detail__activity").withString("skipFrom", "1").navigation();
                break;
            case 29://VCARD，开通引导
                SpaceVcardUtils.getInstance().getClass();
                // When the entrance is hidden, the case exits silently without opening anything.
                if (!(SpaceVcardUtils.isVcardShowEntrance())) {
                    break;
                }
                if (SpaceVcardUtils.getInstance().isVcardUser()) {
                    LogUtils.debug("ServiceJumpStartHelper", "vcard center");
                    // Members go to the stored center URL and non-members to the stored entrance
                    // URL. In both branches an empty stored value falls back to the url argument,
                    // and the chosen base is passed through buildVcardUrl with "1" before opening.
                    String centUrl = VcardPreferences.getInstance().getString("com.vivo.space.spkey.VCARD_CENTER_URL", "");
                    String h5UrlPre = url;
                    if (!TextUtils.isEmpty(centUrl)) {
                        h5UrlPre = centUrl;
                    }
                    SpaceVcardUtils.getInstance().getClass();
                    String h5Url = SpaceVcardUtils.buildVcardUrl(h5UrlPre, "1");
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPage(context, h5Url);
                } else {
                    LogUtils.debug("ServiceJumpStartHelper", "open vcard service");
                    String entranceUrl = VcardPreferences.getInstance().getEntranceUrl();
                    String h5UrlPre = url;
                    if (!TextUtils.isEmpty(entranceUrl)) {
                        h5UrlPre = entranceUrl;
                    }
                    SpaceVcardUtils.getInstance().getClass();
                    String h5Url = SpaceVcardUtils.buildVcardUrl(h5UrlPre, "1");
                    BridgeCenter.getBridge();
                    CommonStartHelper.startWebPage(context, h5Url);
                }
                break;
            case 30: //手机说明书
                BridgeCenter.getBridge();
                // Opens a fixed in-app route through UiRouter instead of CommonStartHelper, and
                // ignores url.
                new UiRouter.Builder(
                        context, "space://vivo.com/phonemanual"
                ).build().navigate();
                break;
            // Unrecognised types, including 2 to 6, 15, 20 and 21, fall through here and open
            // nothing.
            default:
                break;
        }
    }

}
