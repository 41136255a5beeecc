/*
 * Sends links, push payloads and banner type codes to the matching screen or external app. Callers
 * usually enter through startByUrl or startByForwardType, which read a numeric nativeForwardType
 * from the data and pass it to startBanner2. startBanner2 first lets parseUrl2 claim portal-host
 * links for native forum, customer-service or question screens, and then switches on the type. Web
 * links end in openWebActivity, which may hand the URL to a redirect helper, appends timing
 * parameters, records a click time for load monitoring and starts the web activity.
 * startNativeLink handles native links by a type code read from the URL. The class keeps no
 * fields, but it writes to the shared click-record registry and the web cookie store.
 */
package com.vivo.space.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.forum.campaign.CampaignAggregationActivity;
import com.vivo.space.forum.special.ForumSpecialListActivity;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.forum.utils.ForumBoardLauncher;
import com.vivo.space.jsonparser.data.NavigationData;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.faq.FaqHomeActivity;
import com.vivo.space.service.faq.QuestionDetailActivity;
import com.vivo.space.shop.classify.ClassifyActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.ui.media.MediaActivity;
import com.vivo.space.ui.recommend.BrandNewsListActivity;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.monitor.MonitorRegistry;
import com.vivo.space.web.monitor.WebMonitorData;
import com.vivo.space.web.monitor.WebMonitorReporter;
import com.vivo.v5.webkit.CookieManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.ApkUtils;
import norbenor.ApkDownloadHelper;
import norbenor.UpgradeInfoManager;
import app.device.SystemInfoUtils;
import app.cashier.ErrorLogUtil;
import app.lifecycle.ActivityStack;
import numeric.NumericUtils;
import app.url2.UrlRedirectHelper;
import route.RouterHelper;
import app.router.PageNavigator;
import app.util7.StringUtils2;
import ui.toast.ToastUtils;
import app.url.UrlUtils;
import pelvazo.RenreNiaLoadBuilder;

/**
 * Holds only static helpers and no instance state, so any method can be called from any context
 * that can start activities.
 */
public final class CommonStartHelper {

    /**
     * Starts an explicit activity in another package with a numeric source id and an origin extra.
     * Any start failure, including a missing package, is logged and swallowed, so the caller gets
     * no signal that nothing opened.
     */
    public static void startFindPhone(Context context) {
        final Intent intent = new Intent("android.intent.action.MAIN");
        final ComponentName componentName = new ComponentName("com.vivo.findphone",
                "com.vivo.findphone.PushActivity");
        intent.putExtra("source_id", 103);
        intent.putExtra("come_from", "skipCommon");
        intent.setComponent(componentName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.printException(CommonStartHelper.class.getSimpleName(), "ex", e);
        }
    }

    /**
     * Picks how to open the security app. At versionCode 712000 or above it uses the deep link in
     * startIqooSecure. Below that it uses the package launch intent. If the package is missing, it
     * falls back to the deep link only when a second base package is installed. For example,
     * versionCode 711999 takes the launch-intent path.
     */
    public static void startPhoneManager(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                PackageInfo pakinfo = pm.getPackageInfo("com.iqoo.secure", 0);
                int vc = pakinfo.versionCode;
                LogUtils.debug(CommonStartHelper.class.getSimpleName(),
                        "phoneManage vc == " + vc);
                // The underscore is only a digit separator, so the bound is 712000 and the
                // comparison is inclusive.
                if (vc >= 7120_00) {
                    startIqooSecure(context);
                    return;
                }
                // Returns quietly if the install check fails, so older versions open only through
                // a launcher intent.
                if (!ApkUtils.isPackageInstalled(context, "com.iqoo.secure")) {
                    return;
                }
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.iqoo.secure");
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and in that case nothing is started.
                if (intent == null) {
                    return;
                }
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.printException(CommonStartHelper.class.getSimpleName(),
                            "PHONE_MANAGER_PKG", e);
                }
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                // Without the phone manager, fall back to the base manager package.
                try {
                    // getPackageInfo throws NameNotFoundException for a missing package. If this
                    // package is absent too, the inner catch logs it and nothing opens.
                    PackageInfo packageInfo = pm.getPackageInfo("com.vivo.basemanager", 0);
                    if (packageInfo != null) {
                        startIqooSecure(context);
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    LogUtils.printException(CommonStartHelper.class.getSimpleName(),
                            "PHONE_MANAGER_PKG  PHONE_MANAGER_BASE_PKG is null", ex);
                }
            }
        }
    }

    /**
     * Opens the app store's clear-space page through a custom-scheme VIEW intent whose data
     * carries a percent-encoded inner deep link. Only ActivityNotFoundException is caught, so any
     * other start failure reaches the caller.
     */
    public static void startAppStoreClearSpace(Context context) {
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("com.evmerel.appstore.KEY_INTNET_OPEN_BY_THIRD", true);
        intent.setData(Uri.parse(
                "vivomarket://home?q=vivoappstore%3a%2f%2fappstore.portal.example%2f" +
                        "clearspace%3fsource%3d2%26finishHome%3d1%26finishTargetPage%3d1" +
                        "%26notifyAfterClearSpace%3d1"
        ));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.printException(CommonStartHelper.class.getSimpleName(), "ex", e);
        }
    }

    /**
     * Opens the tips app through its launch intent when it is installed and launchable. Otherwise
     * it opens the default forum zone instead. The start call is not wrapped, so a failure there
     * propagates.
     */
    public static void startTips(Context context) {
        final String packageName = "com.vivo.Tips";
        if (ApkUtils.isPackageInstalled(context, packageName)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return;
            }
        }
        ForumBoardLauncher.openDefaultZone(context);
    }

    /**
     * Builds a fixed help-page URL with feedback and hidden-title flags and opens it with
     * startWebPage. That path skips parseUrl2 and goes through openWebActivity's redirect and
     * monitoring steps with from-logo set to false.
     */
    public static void startFaq(Context context) {
        final String url = "https://faq.portal.example/"
                + "faqstatic/index.html?appCode=vivospace&directFeedback=true&"
                + "hide_title=1";
        startWebPage(context, url);
    }

    /**
     * Returns true once it has handled a URL that begins with the shop home prefix. A
     * shopNewWindow=1 link opens the classify screen; any other such link opens the tab activity
     * on fragment id 1 with stat source 7. Other URLs return false so the caller can route them
     * elsewhere. url must not be null, because startsWith is called on it directly.
     */
    public static boolean openShopUrl(Context context, String url, boolean fromPush) {
        if (url.startsWith("https://shop.portal.example/wap/index.html")) {
            if (openClassifyNewWindow(context, url)) {
                return true;
            }
            Intent intent = new Intent();
            intent.putExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 1);
            intent.putExtra("statSource", 7);
            intent.setClass(context, VivoSpaceTabActivity.class);
            // Push launches start a fresh task and clear any existing one, so Back does not return
            // into an old stack.
            if (fromPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the shopNewWindow query parameter is exactly "1". The contains check
     * avoids parsing URLs that lack the parameter. For example, "...?shopNewWindow=1" opens the
     * classify screen with the URI as data, while "...?shopNewWindow=0" returns false. Parse or
     * start errors are logged and also return false.
     */
    private static boolean openClassifyNewWindow(Context context, String url) {
        if (TextUtils.isEmpty(url) || !url.contains("shopNewWindow")) {
            return false;
        }
        try {
            final Uri uri = Uri.parse(url);
            String isShopNewWindow = uri.getQueryParameter("shopNewWindow");
            if (!TextUtils.isEmpty(isShopNewWindow) && TextUtils.equals(isShopNewWindow, "1")) {
                Intent intent = new Intent(context, ClassifyActivity.class);
                intent.setData(uri);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("isClassifyNewWindow error :"), "CommonStartHelper");
        }
        return false;
    }

    /**
     * Returns true only when it has started a native screen for a link whose host ends with the
     * portal domain; false tells the caller to handle the link itself. The checks run in this
     * order: a native post, a forum board by fid, the customer-service robot page, then a question
     * detail page. isReportStart is passed only to the board launcher.
     */
    public static boolean parseUrl2(Context context, String url, boolean isReportStart) {
        LogUtils.debug(CommonStartHelper.class.getSimpleName(),
                "parseUrl() url=" + url);
        String host = StringUtils2.getUrlHost(url);
        if (!TextUtils.isEmpty(host) && host.endsWith(".portal.example")) {
            if (SpaceCommonUtil.openPostIfNative(context, url)) {
                return true;
            }
            // First looks for a numeric fid parameter on forum-display URLs.
            String fid = SpaceCommonUtil.extractParamValue(url,
                    "mod=forumdisplay", "fid=\\d{1,50}");
            if (TextUtils.isEmpty(fid)) {
                // Fall back to the board id embedded in "forum-<id>-" style URLs.
                fid = null;
                if (!TextUtils.isEmpty(url)) {
                    // The unescaped dots match any character, so "portal.example/forum-123-1.html"
                    // matches "portal.example/forum-123-". Splitting that on "-" gives fid "123".
                    // For "forum--", the split drops the trailing empty strings, and index 1
                    // throws; the catch then leaves fid null.
                    Matcher matcher = Pattern.compile("portal.example.forum-(\\d*)?-",
                            Pattern.CASE_INSENSITIVE).matcher(url);
                    if (matcher.find()) {
                        try {
                            fid = matcher.group().split("-")[1];
                        } catch (Exception e) {
                            LogUtils.printException("SpaceCommonUtil", "ex", e);
                            fid = null;
                        }
                    }
                }
            }
            // Only a non-empty numeric fid opens a board, so a non-numeric value falls through to
            // the later checks.
            if (!TextUtils.isEmpty(fid) && NumericUtils.isNumeric(fid)) {
                ForumBoardLauncher.openBoard(context, null, fid,
                        null, isReportStart);
                return true;
            }

            // The robot page opens natively unless the URL asks to stay on the web with
            // forbidNative=true. Source "3" and flag true are passed to startCustomService.
            if (url.contains("https://kefu.portal.example/robot/h5.html")
                    && !url.contains("forbidNative=true")) {
                Bundle bundle = new Bundle();
                bundle.putString("source", "3");
                CommonStartHelper.startCustomService(context, url, true, bundle);
                return true;
            }
            // On question URLs, space_url=0 keeps the link on the web by returning false. A
            // non-integer space_url such as "abc" throws NumberFormatException and also returns
            // false, while a missing value or "1" continues.
            if (url.contains(".portal.example/service/questions")) {
                Uri uri = Uri.parse(url);
                String spaceUrl = uri.getQueryParameter("space_url");
                try {
                    if (!TextUtils.isEmpty(spaceUrl) && Integer.parseInt(spaceUrl) == 0) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    LogUtils.printException("CommonStartHelper", "ex", e);
                    return false;
                }

                String categoryId = uri.getQueryParameter("categoryId");
                String questionId = uri.getQueryParameter("questionId");
                // At least one of categoryId or questionId must be present; otherwise control
                // falls through to the final false. Only the non-empty ids are put in the bundle.
                if (!TextUtils.isEmpty(categoryId) || !TextUtils.isEmpty(questionId)) {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    Uri data = Uri.parse(url);
                    categoryId = data.getQueryParameter("categoryId");
                    if (!TextUtils.isEmpty(categoryId)) {
                        bundle.putString("categoryId", categoryId);
                    }
                    questionId = data.getQueryParameter("questionId");
                    if (!TextUtils.isEmpty(questionId)) {
                        bundle.putString("questionId", questionId);
                    }
                    // Starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Entry point for a plain banner: it is not a push and has no item or web data.
     */
    public static void startBannerByType(Context context, int type, String link) {
        startBanner2(context, link, type,
                false, null, null);
    }

    /**
     * parseUrl2 gets the first chance, so a portal link opens natively whatever its type is. The
     * remaining types map as follows: 12 FAQ home, 14 help page, 17 tips, 2 web page, 3 forum, 4
     * campaign, 5 special, 6 video, 32 classify floor, 40 external VIEW, 31 native link with
     * source "2", 1 web page with data. Any other type does nothing.
     */
    public static void startBanner2(Context context, String link,
                                    int type, boolean isFromPush, BaseItem item,
                                    WebIntentData webIntentData) {
        if (parseUrl2(context, link, isFromPush)) {
            return;
        }
        LogUtils.debug(CommonStartHelper.class.getSimpleName(), "startBanner() type="
                + type + ",link=" + link);
        switch (type) {
            case 12:
                startFaqHome(context);
                break;
            case 14:
                startFaq(context);
                break;
            case 17:
                startTips(context);
                break;
            case 2:
                startWebPageIfUrl(context, link, isFromPush);
                break;
            case 3:
                ForumBoardLauncher.openForumFromUrl(context, link, isFromPush);
                break;
            case 4:
                startCampaignAggregation(context, -1, isFromPush, link);
                break;
            case 5:
                // A numeric link is treated as a special id and opens its detail page; an empty or
                // non-numeric link opens the special list.
                if (TextUtils.isEmpty(link) || !NumericUtils.isNumeric(link)) {
                    startForumSpecialList(context, isFromPush);
                } else {
                    Intent intent = new Intent(context, SpecialDetailActivity.class);
                    intent.putExtra("com.vivo.space.ikey.SPECIAL_SID", link);
                    intent.putExtra("com.vivo.space.ikey.IS_FROM_LOGO", isFromPush);
                    intent.putExtra("com.vivo.space.ikey.SPECIAL_SOURCE", false);
                    context.startActivity(intent);
                }
                break;
            case 6:
                startVideo(context, link, isFromPush, item);
                break;
            case 32:
                // The floor target comes from a NavigationData item if one is passed. Otherwise
                // the whole link must match digits-dash-digits: "3-12" becomes the floor, while
                // "a-b" leaves it empty.
                String floorName = "";
                if (item != null && item instanceof NavigationData) {
                    floorName = ((NavigationData) item).getmJumpleTarget();
                } else if (!TextUtils.isEmpty(link) && link.contains("-")) {
                    try {
                        if (Pattern.matches("\\d{1,}-\\d{1,}", link)) {
                            floorName = link;
                        }
                    } catch (Exception e) {
                        floorName = link;
                    }
                }
                // A shopNewWindow=1 link opens the classify screen and skips the main page.
                if (openClassifyNewWindow(context, link)) {
                    return;
                }
                // The main page opens on fragment id 1 with the floor target and stat source 9.
                HashMap<String, Object> pageInfos = new HashMap<>();
                pageInfos.put("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 1);
                pageInfos.put("com.vivo.space.CLASSIFY_FLOOR_CHANGE_TARGET", floorName);
                pageInfos.put("statSource", 9);
                PageNavigator.openMain(context, pageInfos);
                break;
            case 40:
                // The link is used as-is for a generic VIEW. When no app handles it, the
                // ActivityNotFoundException is logged.
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.printException(CommonStartHelper.class.getSimpleName(), "ex", e);
                }
                break;
            case 31:
                startNativeLink(context, link, "2");
                break;
            case 1:
                // Creates WebIntentData when none is passed, then sets from-logo from the push
                // flag. When the AppInfoUtils device check is false, it marks inner skip, which
                // openWebActivity turns into the report-start extra.
                if (webIntentData == null) {
                    webIntentData = new WebIntentData();
                }
                webIntentData.setFromLogo(isFromPush);
                if (!AppInfoUtils.isVivoPhone()) {
                    webIntentData.setFromInnerSkip(true);
                }
                openWebPageWithData(context, link, webIntentData);
                break;
            default:
                break;
        }
    }

    // Starts the page for the first nativeForwardType found in the data; plain http links open as web pages.
    public static void startByForwardType(Context context, String pushData,
                                          WebIntentData webIntentData) {
        // Returns with no action when the context is null or the data is empty.
        if (context == null || TextUtils.isEmpty(pushData)) {
            return;
        }
        if (pushData.contains("nativeForwardType")) {
            try {
                // The lookbehind captures the digits after "nativeForwardType=". For
                // "...nativeForwardType=31&x=1" the type is 31, and the whole pushData is passed
                // on as the link. The first match returns.
                String regEx = "(?<=nativeForwardType\\=)\\d+";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(pushData);
                while (m.find()) {
                    String content = m.group(0);
                    if (content != null) {
                        startBanner2(context, pushData, Integer.parseInt(content),
                                false, null, webIntentData);
                        return;
                    }
                }
                // Reached when the key has no digits after it, for example "nativeForwardType=x";
                // the data is then tried as an http link.
                startHttpUrl(context, pushData, webIntentData);
            } catch (Exception e) {
                // An over-long digit run overflows parseInt and lands here. So does any exception
                // thrown from startBanner2, and in both cases the data is retried as an http link.
                LogUtils.error("CommonStartHelper", "startBanner error because nativeForwardType is illegal");
                startHttpUrl(context, pushData, webIntentData);
            }
        } else {
            startHttpUrl(context, pushData, webIntentData);
        }
    }

    /**
     * Opens the log tool through its custom-scheme deep link; any failure is logged.
     */
    private static void startBbkLog(Context context) {
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("vivolog://com.android.bbklog/main"));
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.printException(CommonStartHelper.class.getSimpleName(), "PHONE_MANAGER_PKG", e);
        }
    }

    /**
     * Sends the secret-code broadcast only when the log package is installed. setPackage limits
     * delivery to that package.
     */
    private static void sendBbkLogSecretCode(Context context) {
        if (ApkUtils.isPackageInstalled(context, "com.android.bbklog")) {
            Intent intent = new Intent("android.provider.Telephony.VIVO_SECRET_CODE");
            intent.setData(Uri.parse("android_vivo_sec_code://112"));
            intent.setPackage("com.android.bbklog");
            try {
                context.sendBroadcast(intent);
            } catch (Exception ex) {
                LogUtils.printException(CommonStartHelper.class.getSimpleName(), "PHONE_MANAGER_PKG", ex);
            }
        }
    }

    public static void startCampaignAggregation(Context context, int fromFlag,
                                                boolean isReportStart, String activityListType) {
        if (!TextUtils.isEmpty(activityListType)
                && (!activityListType.equals("0") && !activityListType.equals("1"))) {
            startWebPageIfUrl(context, activityListType, isReportStart);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, CampaignAggregationActivity.class);
            intent.putExtra("com.vivo.space.ikey.IS_FROM_LOGO", isReportStart);
            intent.putExtra("com.vivo.space.ikey.ACTIVEAGGREGATION_FORM",
                    fromFlag);
            Bundle bundle = new Bundle();
            bundle.putString("com.vivo.space.ikey.activityListType", activityListType);
            intent.putExtra("com.vivo.space.ikey.PROMOTION", bundle);
            context.startActivity(intent);
        }
    }

    /**
     * intentFrom is always 0. The URL is added only when it is non-empty and the bundle only when
     * it is non-null, so the receiving activity must allow both to be absent.
     */
    public static void startCustomService(Context context, String url,
                                          boolean flag, Bundle bundle) {
        LogUtils.debug(CommonStartHelper.class.getSimpleName(), "startCustomServiceActivity()");
        Intent intent = new Intent(context, CustomServiceActivity.class);
        intent.putExtra("intentFrom", 0);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("intentData", url);
        }
        if (bundle != null) {
            intent.putExtra("intentBundle", bundle);
        }
        intent.putExtra("intentFlag", flag);
        context.startActivity(intent);
    }

    public static void startFaqHome(Context context) {
        final Intent intent = new Intent(context, FaqHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * When the tab activity is not on top and the device is neither foldable nor a tablet, only
     * CLEAR_TOP is set. Otherwise the intent also starts a new task, reuses a top instance and
     * resets the task if needed. tabType selects the fragment to show.
     */
    public static void startHomePage2(Context context, int tabType,
                                      boolean isBackToRecommend, boolean isNeedBackAnim) {
        LogUtils.debug(CommonStartHelper.class.getSimpleName(), "startHomePage()");
        final Intent intent = new Intent();
        if (!ActivityStack.getInstance().isVivoTabOnTop()
                && !SystemInfoUtils.isFoldableDevice()
                && !SystemInfoUtils.isTabletDevice()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", tabType);
        intent.putExtra("com.vivo.space.ikey.BACK_TO_RECOMMEND", isBackToRecommend);
        intent.putExtra("com.vivo.space.ikey.BACK_ANIM", isNeedBackAnim);
        intent.setClass(context, VivoSpaceTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns on an empty URL. The type read from the URL chooses a branch: some branches start
     * their own screen and return, while others set a package or extras and fall through to the
     * shared tail. The tail adds the source, the slide flag and the URI, then starts the intent.
     */
    public static void startNativeLink(Context context, String url, String source) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The source "3_SLIDE" becomes "3" with isSlide set to true, and the slide flag is later
        // sent as an extra.
        boolean isSlide =
                TextUtils.equals("3_SLIDE", source);
        if (isSlide) {
            source = "3";
        }
        Uri uri = Uri.parse(url);
        String type = UrlUtils.getNativeType(url);
        String version = "";
        if (!TextUtils.isEmpty(url)) {
            try {
                version = Uri.parse(url).getQueryParameter("version");
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("getNativeType ex:"), "UrlUtils");
            }
        }
        // Defaults to 3000000 when there is no version query. A version value that is not an
        // integer also keeps this default.
        int versionCode = 3000000;
        if (!TextUtils.isEmpty(version)) {
            try {
                versionCode = Integer.parseInt(version);
            } catch (Exception ignored) {
            }
        }
        Intent intent = new Intent();

        if (TextUtils.equals(type, "1")) {
            // When the plugin's versionCode is below 1200, the APK download starts and no page
            // opens.
            if (ApkUtils.getVersionCode("com.vivo.sdkplugin") < 12_00) {
                ApkDownloadHelper.getInstance().downloadPurseApk(context);
                return;
            } else {
                intent.setPackage("com.vivo.sdkplugin");
            }
        } else if (TextUtils.equals(type, "2")) {
            // Shows a toast and stops only when there is no verify code and the version check also
            // fails. Either one passing lets the link continue to the tail.
            String wxVcode = BranotroManager.getInstance().getVerifyCode();
            if (TextUtils.isEmpty(wxVcode)
                    && !BranotroManager.isBranotroVersionOk()) {
                ToastUtils.makeToastFromString(context,
                        Toast.LENGTH_SHORT, context.getString(R.string.space_service_no_device)).show();
                return;
            }
            intent.setPackage("com.vivo.space");
            intent.putExtra("com.vivo.space.ikey.EW_SCREEN_DETAIL_SOURCE", "2");
        } else if (TextUtils.equals(type, "10")) {
            intent.setPackage("com.vivo.space");
            intent.setAction("android.intent.action.VIEW");
            String special = UrlUtils.getQueryValue(url, "special");
            if (!TextUtils.isEmpty(special)) {
                intent.putExtra("special", special);
            }
            String store = UrlUtils.getQueryValue(url, "store");
            if (!TextUtils.isEmpty(store)) {
                intent.putExtra("store", store);
            }
            String tabIndex = UrlUtils.getQueryValue(url, "tabIndex");
            if (!TextUtils.isEmpty(tabIndex)) {
                intent.putExtra("tabIndex", tabIndex);
            }
        } else if (UpgradeInfoManager.needsRemotePluginUpgrade(context, versionCode, type)) {
            return;

        } else if (TextUtils.equals(type, "100")) {
            // Acts only when the context is the tab activity: it resets the stored jump flag and
            // switches to tab index 2. Any other context does nothing.
            if (context instanceof VivoSpaceTabActivity) {
                SettingPreferences.getInstance().putInt("com.vivo.space.spkey.JUMP_TO_FORUM", 0);
                ((VivoSpaceTabActivity) context).changeFragmentTabByIndex(2);
            }
            return;

        } else if (TextUtils.equals(type, "101")) {
            Intent newsListIntent = new Intent();
            newsListIntent.setClass(context, BrandNewsListActivity.class);
            newsListIntent.putExtra("com.vivo.space.ikey.IS_FROM_LOGO", false);
            context.startActivity(newsListIntent);
            return;

        } else if (TextUtils.equals(type, "102")) {
            startForumSpecialList(context, false);
            return;

        } else if (TextUtils.equals(type, "1001")) {
            // Starts an implicit intent with action "activity" and the list type from the query.
            String activityListType = UrlUtils.getQueryValue(url, "activity_list_type_key");
            Intent newsListIntent = new Intent();
            newsListIntent.putExtra("com.vivo.space.ikey.activityListType", activityListType);
            newsListIntent.setAction("activity");
            context.startActivity(newsListIntent);
            return;

        } else if (TextUtils.equals(type, "1000")) {
            // Opens the whole URL with a generic VIEW intent.
            Intent newsListIntent = new Intent();
            newsListIntent.setAction(Intent.ACTION_VIEW);
            newsListIntent.setData(Uri.parse(url));
            context.startActivity(newsListIntent);
            return;

        } else if (TextUtils.equals(type, "1002")) {
            // Routes to the manual web page and tags the call site through innerPageFrom.
            RouterHelper.getInstance();
            RouterHelper.build("/phonemanual/manualWeb")
                    .withString("innerPageFrom", "COMMON_START_HELPER")
                    .navigation(context);
            return;

        } else if (TextUtils.equals(type, String.valueOf(25))) {
            startFindPhone(context);
            return;

        } else if (TextUtils.equals(type, String.valueOf(27))) {
            startPhoneManager(context);
            return;

        } else if (TextUtils.equals(type, String.valueOf(26))) {
            startAppStoreClearSpace(context);
            return;

        } else if (TextUtils.equals(type, String.valueOf(40))) {
            // The version threshold depends on the device: 7721 on tablets and 7321 otherwise. At
            // or above it the deep link is used; below it the secret-code broadcast is sent. For
            // example, versionCode 7400 takes the deep link on a phone but the broadcast on a
            // tablet.
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo info = pm.getPackageInfo("com.android.bbklog", 0);
                    if (info != null) {
                        int vc = info.versionCode;
                        final boolean isPad = SystemInfoUtils.isTabletDevice();
                        // Newer log tool versions open by deep link, older ones by secret code broadcast.
                        if (isPad) {
                            if (vc >= 7721) {
                                startBbkLog(context);
                            } else {
                                sendBbkLogSecretCode(context);
                            }
                        } else {
                            if (vc >= 7321) {
                                startBbkLog(context);
                            } else {
                                sendBbkLogSecretCode(context);
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtils.printException(CommonStartHelper.class.getSimpleName(), "Bbk Log is null", e);
                }
            }
            return;
        } else if (TextUtils.equals(type, String.valueOf(31))) {
            if (openClassifyNewWindow(context, url)) {
                return;
            }
        }

        // A targetPackage query overrides any package set earlier, and sourcePageVS overrides the
        // caller's source. For example, "...?targetPackage=x&sourcePageVS=5" gives package x and
        // source "5".
        try {
            String targetPackage = uri.getQueryParameter("targetPackage");
            String sourcePageVS = uri.getQueryParameter("sourcePageVS");

            if (!TextUtils.isEmpty(targetPackage)) {
                intent.setPackage(targetPackage);
            }
            if (!TextUtils.isEmpty(sourcePageVS)) {
                source = sourcePageVS;
            }
            if (!TextUtils.isEmpty(source)) {
                intent.putExtra("com.vivo.space.ikey.NATIVE_INTENT_SOURCE", source);
            }
            intent.putExtra("com.vivo.space.ikey.NATIVE_INTENT_START_PAGE_SLIDE", isSlide);
            // Only the remote-plugin target gets the sourceFrom and connectCode extras; either one
            // may be null.
            if (TextUtils.equals(targetPackage, "com.vivo.remoteplugin")) {
                String otherSource = uri.getQueryParameter("sourceFrom");
                String connectCode = uri.getQueryParameter("connectCode");
                intent.putExtra("com.vivo.space.ikey.NATIVE_INTENT_SOURCE_FROM", otherSource);
                intent.putExtra("com.vivo.space.ikey.NATIVE_INTENT_CONNECT_CODE", connectCode);
            }
            intent.setData(uri);
            // Activity contexts also get an open-transition override after the start.
            if (context instanceof Activity) {
                context.startActivity(intent);
                SpaceCommonUtil.overrideOpenTransition((Activity) context);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.printException(CommonStartHelper.class.getSimpleName(), "ex", e);
        }
    }

    /**
     * Opens the security app's main page through a fixed deep link. Any failure is logged.
     */
    public static void startIqooSecure(Context context) {
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("iqoo://com.iqoo.secure/secure_main?from_deeplink=1&deeplink_page_from=200&StartUp=6"));
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.printException(CommonStartHelper.class.getSimpleName(), "PHONE_MANAGER_PKG", e);
        }
    }

    /**
     * Handles only links that start with "http" after trimming. Device ids are appended, and the
     * result is routed as type 1 through startBanner2, so parseUrl2 sees the appended URL first.
     */
    private static void startHttpUrl(Context context, String link, WebIntentData webIntentData) {
        if (!TextUtils.isEmpty(link) && (link.trim().startsWith("http")
                || link.trim().startsWith("https"))) {
            startBanner2(context, UrlUtils.appendDeviceIds(context, link), 1,
                    false, null, webIntentData);
        }
    }

    /**
     * Opens the special list and tags the source as "forum".
     */
    public static void startForumSpecialList(Context context,
                                             boolean isFromPush) {
        Intent intent = new Intent();
        intent.setClass(context, ForumSpecialListActivity.class);
        intent.putExtra("com.vivo.space.ikey.IS_FROM_LOGO", isFromPush);
        intent.putExtra("SOURCE", "forum");
        context.startActivity(intent);
    }

    /**
     * Returns on an empty link. parseUrl2 gets the first chance; otherwise the link opens as a web
     * page with from-logo set from isValid.
     */
    public static void startWebPageIfUrl(Context context, String link,
                                         boolean isValid) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (parseUrl2(context, link, isValid)) {
            return;
        }
        WebIntentData webIntentData = new WebIntentData();
        webIntentData.setFromLogo(isValid);
        openWebPageWithData(context, link, webIntentData);
    }

    public static void startVideo(Context context, String link,
                                  boolean isReportStart, BaseItem item) {
        // An empty link opens nothing. Otherwise the link becomes the intent data, and the item is
        // passed through as the video-data extra.
        if (!TextUtils.isEmpty(link)) {
            final Intent intent = new Intent();
            intent.setClass(context, MediaActivity.class);
            intent.setData(Uri.parse(link));
            intent.putExtra("com.vivo.space.ikey.VIDEO_DATA", item);
            intent.putExtra("com.vivo.space.ikey.IS_FROM_LOGO", isReportStart);
            intent.putExtra("com.vivo.space.ikey.VIDEO_SENSOR_CHANGED", false);
            intent.putExtra("com.vivo.space.ikey.VIDEO_FROM_LOCAL", false);
            intent.putExtra("com.vivo.space.ikey.VIDEO_FROM_LOCAL_FOR_SHARE", (String) null);
            context.startActivity(intent);
        }
    }

    /**
     * Skips parseUrl2 entirely and goes straight to openWebActivity with from-logo false.
     */
    public static void startWebPage(Context context, String link) {
        WebIntentData webIntentData = new WebIntentData();
        webIntentData.setFromLogo(false);
        openWebActivity(context, link, webIntentData, -1);
    }

    /**
     * Passes webIntentData through unchanged. Request code -1 means a plain start.
     */
    public static void openWebPageWithData(Context context, String link,
                                           WebIntentData webIntentData) {
        openWebActivity(context, link, webIntentData, -1);
    }

    /**
     * An empty URL does nothing. The redirect helper can consume the URL first. Otherwise, the URL
     * with timing parameters appended is used as the key for click monitoring and as the page URL.
     */
    public static void openWebActivity(
            Context context,
            String url,
            WebIntentData webIntentData,
            int requestCode) {
        if (!TextUtils.isEmpty(url)) {
            if (UrlRedirectHelper.redirect(context, url)) {
                return;
            }
            // Appends elapsed time first and then the shop timestamp. The same clickUrl is used
            // for the click record, the cookie, the report and the intent, so all of them must
            // match.
            String clickUrl = UrlUtils.appendTimestampForShop(UrlUtils.appendElapsedTime(url));
            // Record the click time for web load monitoring.
            if (clickUrl.length() != 0) {
                long currentTimeMillis = System.currentTimeMillis();
                MonitorRegistry.getClickRecords().put(clickUrl, new WebMonitorData(clickUrl, currentTimeMillis));
                LogUtils.debug("WebMonitor", clickUrl + " clickTime: " + currentTimeMillis);
                // The cookie carries the click time so the page can measure load time from the
                // tap.
                CookieManager.getInstance().setCookie(clickUrl, "vvc_appclick=" + currentTimeMillis);
                WebMonitorReporter.reportClick3(clickUrl);
            }
            new RenreNiaLoadBuilder(clickUrl).commit();

            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("com.vivo.space.ikey.WEB_URL", clickUrl);
            // When preload data is present, a separate beginClickTime taken at this point is also
            // sent.
            if (!TextUtils.isEmpty(webIntentData.getPreLoadData())) {
                intent.putExtra("preLoadData", webIntentData.getPreLoadData());
                intent.putExtra("beginClickTime", System.currentTimeMillis());
            }
            intent.putExtra("com.vivo.space.ikey.FIRST_SCREEN_PRELOAD_SKU", webIntentData.useTurboFirstScreenSku());
            intent.putExtra("com.vivo.space.ikey.IS_FROM_LOGO", webIntentData.isFromLogo());
            intent.putExtra("com.vivo.space.ikey.IS_FROM_XIAOV", webIntentData.isFromXiaoV());
            intent.putExtra("com.vivo.space.ikey.DOWNLOAD_FROM_CODE", webIntentData.getDownloadFrom());

            // The report-start extra is added only when the device check is false and inner skip
            // was requested.
            if (!AppInfoUtils.isVivoPhone() && webIntentData.isFromInnerSkip()) {
                intent.putExtra("com.vivo.space.ikey.REPORT_START_SPACE", "com.vivo.space");
            }

            // Non-activity contexts get NEW_TASK and REORDER_TO_FRONT. A result is requested only
            // from an activity with a positive requestCode; 0 or -1 starts the activity normally.
            boolean isActivity = context instanceof Activity;
            if (!isActivity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            if (isActivity && requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

    // The same starts under the names other screens call.

    public static void startWebPageWithData(Context context, String link, WebIntentData webIntentData) {
        // A null webIntentData is replaced with a new one before openWebActivity reads its
        // getters.
        openWebActivity(context, link, webIntentData != null ? webIntentData : new WebIntentData(), -1);
    }

    /**
     * Opens directly as a web page, so parseUrl2 and type routing are skipped.
     */
    public static void startClientRegionWebPage(Context context, String link) {
        startWebPage(context, link);
    }

    /**
     * Same as startWebPage, with no native routing.
     */
    public static void startWebActivity(Context context, String link) {
        startWebPage(context, link);
    }

    /**
     * Forwards unchanged to startHomePage2.
     */
    public static void startHomePage(Context context, int tabType, boolean isBackToRecommend, boolean isNeedBackAnim) {
        startHomePage2(context, tabType, isBackToRecommend, isNeedBackAnim);
    }

    public static void startMainPage(Context context, int tabType, boolean isBackToRecommend, boolean isNeedBackAnim) {
        startHomePage2(context, tabType, isBackToRecommend, isNeedBackAnim);
    }

    public static void jumpToMainPage(Context context, int tabType, boolean isBackToRecommend, boolean isNeedBackAnim) {
        startHomePage2(context, tabType, isBackToRecommend, isNeedBackAnim);
    }

    /**
     * Opens the page a link names: its nativeForwardType when it has one, else the web page.
     */
    public static void startByUrl(Context context, String link, WebIntentData webIntentData) {
        // A null webIntentData is replaced here, so later routing always receives a non-null
        // instance.
        startByForwardType(context, link, webIntentData != null ? webIntentData : new WebIntentData());
    }

    /**
     * Routes a link with no extra web data.
     */
    public static void startByUrl(Context context, String link) {
        startByUrl(context, link, null);
    }

    public static void startUrl(Context context, String link, WebIntentData webIntentData) {
        startByUrl(context, link, webIntentData);
    }

    public static void openPage(Context context, String link, WebIntentData webIntentData) {
        startByUrl(context, link, webIntentData);
    }

    public static void launchStore(Context context, String link, WebIntentData webIntentData) {
        startByUrl(context, link, webIntentData);
    }

    public static void startLink(Context context, String link, String title) {
        startByUrl(context, link, null);
    }

    public static void openUrl(Context context, String link) {
        startByUrl(context, link, null);
    }

    public static void openLink(Context context, String link) {
        startByUrl(context, link, null);
    }

    public static void openJumpUrl(Context context, String link) {
        startByUrl(context, link, null);
    }

    public static void openWebPage(Context context, String link) {
        startByUrl(context, link, null);
    }

    public static void openWebUrl(Context context, String link) {
        startByUrl(context, link, null);
    }

    /**
     * The two startBanner overloads differ only in parameter order, and both forward to
     * startBannerByType.
     */
    public static void startBanner(Context context, int type, String link) {
        startBannerByType(context, type, link);
    }

    public static void startBanner(Context context, String link, int type) {
        startBannerByType(context, type, link);
    }

    /**
     * Another name for startBannerByType, with the same parameter order as the first startBanner
     * overload.
     */
    public static void openAct(Context context, int type, String link) {
        startBannerByType(context, type, link);
    }
}
