/*
 * Turns an incoming deep-link URI into a launch of one in-app activity, then closes itself.
 * onCreate reads the calling package, a push message id, the page name and the URI, and records
 * push statistics. It then either runs the privacy step (handlePrivateAgreement, then
 * afterAgreeContinueAction) or calls startActivity directly. startActivity handles the live,
 * topic, share, thread, film and web-post page names itself; any other name gets an intent from
 * generateIntentByUri using PAGE_MAP. Links that need login are parked in LoginHelper and resume
 * through afterLogin or onCheckTokenResult into jumpNeedLoginTarget. mReferrer, mUriData,
 * mPageName, mMessageId and mFromPush must be set before generateIntentByUri reads them, so
 * onCreate and startActivity keep that order.
 */
package com.vivo.space.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.i0_2;
import androidx.fragment.app.x_2;

import app.cashier.ErrorLogUtil;
import app.componentutil.PushSkipInfo;
import app.face.text.FaceManager;
import app.lifecycle.ActivityStack;
import app.logging.StringLogUtils;
import app.obveto.HeadersCheck;
import app.obveto.NetConnectUtil;
import app.push.data.PushDataEntity;
import app.startsource.PushMessageInfo;
import app.startsource.PushReport;
import app.startsource.StartingSourceHelper;
import app.stats.VivoDataReportUtils;
import app.threading.AppThreadPool;
import app.threading.MainThreadHelper;
import app.url.UrlUtils;
import app.util.ApkUtils;
import app.dimen.ForumLinkUtils;
import account2.LoginHelper;
import account2.UserInfoManager;
import bridge.BridgeCenter;
import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import prefs2.CorePrefs;
import privacy.LaunchPathHelper;
import security.WebSecUtils;

import com.amap.api.col._2sl.n3_2;
import com.evmerel.account.base.OnAccountsChangeListener;
import com.evmerel.account.base.listener.UnRegisterble;
import com.google.android.exoplayer2.k1_2;
import com.vivo.ic.dm.R;
import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.push.b0_2;
import com.vivo.space.component.CoreApplication;
import com.vivo.space.component.datacollect.DataCollectDB;
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil;
import com.vivo.space.component.outpush.OutPushMessageHelper;
import com.vivo.space.component.widget.searchheader.SearchWordsManager;
import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.branotro.activity.EwExchangeCodeActivity;
import com.vivo.space.ewarranty.activity.BranotroProtectDetailActivity;
import com.vivo.space.branotro.utils.EwBootManager;
import com.vivo.space.fenlalin.autocheck.NewAutoDetectActivity;
import com.vivo.space.fenlalin.callcheck.CallCheckActivity;
import com.vivo.space.fenlalin.callcheck.NetAndCallCheckMainActivity;
import com.vivo.space.fenlalin.lagcrash.LagCheckingActivity;
import com.vivo.space.fenlalin.lagcrash.LagCrashCheckActivity;
import com.vivo.space.fenlalin.main.FenlaLinActivity;
import com.vivo.space.fenlalin.manualcheck.ManualCheckActivity;
import com.vivo.space.fenlalin.manualcheck.ThirdAppCheckActivity;
import com.vivo.space.fenlalin.mobilecheck.MobileCheckActivity;
import com.vivo.space.fenlalin.powercheck.BatteryCheckActivity;
import com.vivo.space.fenlalin.powercheck.PowerCheckActivity;
import com.vivo.space.fenlalin.powercheck.hot.HotCheckingActivity;
import com.vivo.space.fenlalin.screencheck.ScreenCheckActivity;
import com.vivo.space.fenlalin.wlancheck.WlanCheckingActivity;
import com.vivo.space.film.activity.FilmDetailActivity;
import com.vivo.space.forum.activity.DeepLinkInsetsListener;
import com.vivo.space.forum.activity.ForumFollowAndFansActivity;
import com.vivo.space.forum.activity.ForumNewTopicListActivity;
import com.vivo.space.forum.activity.ForumPersonalFollowActivity;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.activity.ForumSearchActivity;
import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity;
import com.vivo.space.forum.activity.ForumTopicDetailActivity;
import com.vivo.space.forum.activity.ForumVideoListActivity;
import com.vivo.space.forum.activity.NewForumMessageCenterActivity;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.forum.activity.PostLongTextActivity;
import com.vivo.space.forum.campaign.CampaignAggregationActivity;
import com.vivo.space.forum.campaign.CampaignListActivity;
import com.vivo.space.forum.playskill.ForumPlaySkillActivity;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;
import com.vivo.space.forum.session.SessionDetailActivity;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.forum.share.activity.ShareMomentActivity;
import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity;
import com.vivo.space.forum.share.activity.ShareVideoActivity;
import com.vivo.space.forum.special.ForumSpecialListActivity;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.forum.utils.ForumPersonalMessageHelper;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.forum.zone.ZoneListActivity;
import com.vivo.space.hardwaredetect.ui.AutoDetectActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.LivePlaybackActivity;
import com.vivo.space.live.utils.LiveModuleHelper;
import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.message.MessageSessionListHelper;
import com.vivo.space.phonemanual.ui.ManualWebActivity;
import com.vivo.space.service.activity.ServiceCenterPageActivity;
import com.vivo.space.service.aftersale.ApplyAfterSaleActivity;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.faq.FaqHomeActivity;
import com.vivo.space.service.faq.QuestionDetailActivity;
import com.vivo.space.service.maintain.BackupDataActivity;
import com.vivo.space.service.maintain.MaintainModeActivity;
import com.vivo.space.service.settings.MessageAndNotifyActivity;
import com.vivo.space.service.settings.PersonalRecommendSettingActivity;
import com.vivo.space.service.settings.SettingsActivity;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.ui.gps.GPSDetectionActivity;
import com.vivo.space.ui.manage.PersonalCollectionActivity;
import com.vivo.space.ui.third.ThirdPhoneTokenActivity;
import com.vivo.space.ui.vpick.showpost.VPickShowPostDetailActivity;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.WebActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * The bridge launches another page on every branch that finds a target. On most of those branches
 * it then calls finish and removes itself from ActivityStack. The login branches wait for a login
 * or token callback before closing.
 */
public class DeepLinkBridgeActivity extends AppBaseActivity {
    private static final String TAG = "DeepLinkBridgeActivity";
    /**
     * Maps each accepted page name to the activity class it opens. Keys are matched exactly and
     * case-sensitively. The map is raw-typed, so readers cast values to Class. onCreate only goes
     * on to startActivity for names found here. Several names map to the same class.
     */
    private final static HashMap PAGE_MAP = new HashMap();
    /**
     * Names that count as the EW launch path. Each of them is also a key of PAGE_MAP, so an EW
     * link still needs a map entry to open anything.
     */
    private final static ArrayList EW_PAGE_NAMES = new ArrayList<>();

    /**
     * Reference to this activity, used inside the delayed Runnable and passed to helpers that need
     * the bridge itself.
     */
    private DeepLinkBridgeActivity mSelf;
    /**
     * The resolved page name, written once in onCreate. It chooses the branch in startActivity and
     * the navigation bar colour at the end of onCreate.
     */
    private String mPageName;
    /**
     * The incoming deep link, assigned in onCreate just before startActivity or the privacy step
     * can be reached from there. Branches of startActivity that read query parameters rely on
     * this.
     */
    private Uri mUriData;
    /**
     * Root view inflated in onCreate. Its background is switched between transparent and white
     * depending on the privacy and permission state.
     */
    RelativeLayout mRootLayout;
    /**
     * Result of the invalid-cid check in fromCidDeal; when true the cid is reported with type 2
     * and not stored.
     */
    private boolean mInterceptCid;
    /**
     * Handle from registerLoginCallback, kept so the token listener can be removed in
     * onCheckTokenResult or onDestroy.
     */
    private UnRegisterble mTokenListener;
    /**
     * Listener registered only when a link needs login and the user is not logged in; onDestroy
     * removes it.
     */
    private OnAccountsChangeListener mOnAccountsChangeListener;
    /**
     * Calling package, read in onCreate before super.onCreate. Comparing it with the app's package
     * decides FLAG_ACTIVITY_NEW_TASK, the outside-visit report and the FROM_OUTSIDE extras.
     */
    private String mReferrer;
    /**
     * Push message id from the launching intent; 0 means none. A non-zero value adds message
     * extras and the special skip handling in generateIntentByUri, and makes mFromPush true.
     */
    private long mMessageId = 0;
    /**
     * True when the page name is one of EW_PAGE_NAMES. It is handed to LaunchPathHelper and logged
     * by handlePrivateAgreement.
     */
    private boolean mIsEwPath;
    /**
     * Class name looked up in ActivityStack so an already open live page can be finished before a
     * new one is routed.
     */
    public static final String LIVE_ACTIVITY_NAME = LiveStreamActivity.class.getName();

    static {
        // "web", "webActivity" and "offlineweb" all open WebActivity. They also share the URL
        // checks in generateIntentByUri and the post-link redirect in startActivity.
        PAGE_MAP.put("playskill", ForumPlaySkillActivity.class);
        PAGE_MAP.put("webActivity", WebActivity.class);
        PAGE_MAP.put("branotroMain", BranotroHomeActivity.class);
        PAGE_MAP.put("servicecenterPage", ServiceCenterPageActivity.class);
        PAGE_MAP.put("topiclist", ForumNewTopicListActivity.class);
        PAGE_MAP.put("newPersonalCenter", PersonalPageWithTabActivity.class);
        PAGE_MAP.put("threadDetail", ForumPostDetailListActivity.class);
        PAGE_MAP.put("topicDetail", ForumTopicDetailActivity.class);
        PAGE_MAP.put("circleDetail", NewZoneDetailActivity.class);
        PAGE_MAP.put("forumMsgListPage", NewForumMessageCenterActivity.class);
        PAGE_MAP.put("forumNotifyListPage", NewForumMessageCenterActivity.class);
        PAGE_MAP.put("forumShareMoment", ShareMomentActivity.class);
        PAGE_MAP.put("PagrManualCatelog", ManualWebActivity.class);
        PAGE_MAP.put("ManualDetail", ManualWebActivity.class);
        PAGE_MAP.put("ActivityActivity", CampaignListActivity.class);
        PAGE_MAP.put("web", WebActivity.class);
        // These four protection names open the same class. Only the pageNameFromOutDeepLink extra
        // added in generateIntentByUri tells them apart.
        PAGE_MAP.put("ewprotection", BranotroProtectDetailActivity.class);
        PAGE_MAP.put("backprotection", BranotroProtectDetailActivity.class);
        PAGE_MAP.put("delayprotection", BranotroProtectDetailActivity.class);
        PAGE_MAP.put("batteryprotection", BranotroProtectDetailActivity.class);
        PAGE_MAP.put("exchangecode", EwExchangeCodeActivity.class);
        // "autodetect" and the check pages listed in isCheckPage can be redirected to
        // AutoDetectActivity, or suppressed on tablets, inside generateIntentByUri.
        PAGE_MAP.put("autodetect", FenlaLinActivity.class);
        PAGE_MAP.put("allcheck", NewAutoDetectActivity.class);
        PAGE_MAP.put("blockcheck", LagCrashCheckActivity.class);
        PAGE_MAP.put("chargecheck", BatteryCheckActivity.class);
        PAGE_MAP.put("thirdcheck", ThirdAppCheckActivity.class);
        PAGE_MAP.put("screencheck", ScreenCheckActivity.class);
        PAGE_MAP.put("netcallcheck", NetAndCallCheckMainActivity.class);
        PAGE_MAP.put("repairmode", MaintainModeActivity.class);
        // The same class is also the fallback that generateIntentByUri uses when it is given a
        // null class.
        PAGE_MAP.put("main", VivoSpaceTabActivity.class);
        PAGE_MAP.put("film", FilmDetailActivity.class);
        PAGE_MAP.put("collect", PersonalCollectionActivity.class);
        PAGE_MAP.put("offlineweb", WebActivity.class);
        PAGE_MAP.put("question", QuestionDetailActivity.class);
        PAGE_MAP.put("activeaggregatio", CampaignAggregationActivity.class);
        PAGE_MAP.put("customservice", CustomServiceActivity.class);
        PAGE_MAP.put("commonservice", CustomServiceActivity.class);
        PAGE_MAP.put("faqhome", FaqHomeActivity.class);
        PAGE_MAP.put("branotro", BranotroHomeActivity.class);
        PAGE_MAP.put("vpickShowPostDetail", VPickShowPostDetailActivity.class);
        PAGE_MAP.put("forumLocalMineFollowsPage", ForumPersonalFollowActivity.class);
        PAGE_MAP.put("forumLocalMineFansPage", ForumFollowAndFansActivity.class);
        PAGE_MAP.put("forumNotifyAtListPage", NewForumMessageCenterActivity.class);
        PAGE_MAP.put("specialList", ForumSpecialListActivity.class);
        PAGE_MAP.put("forumPostLong", PostLongTextActivity.class);
        PAGE_MAP.put("forumSessionDetail", SessionDetailActivity.class);
        PAGE_MAP.put("specialDetail", SpecialDetailActivity.class);
        PAGE_MAP.put("applyAfterSale", ApplyAfterSaleActivity.class);
        PAGE_MAP.put("pageLivePlayIng", LivePlaybackActivity.class);
        PAGE_MAP.put("messageSessionList", MessageSessionListActivity.class);
        PAGE_MAP.put("logo", LogoActivity.class);
        PAGE_MAP.put("setting", SettingsActivity.class);
        PAGE_MAP.put("recommendSetting", PersonalRecommendSettingActivity.class);

        // Membership is tested with a linear scan in onCreate, so the order here has no effect.
        EW_PAGE_NAMES.add("branotroMain");
        EW_PAGE_NAMES.add("batteryprotection");
        EW_PAGE_NAMES.add("ewprotection");
        EW_PAGE_NAMES.add("backprotection");
        EW_PAGE_NAMES.add("delayprotection");
        EW_PAGE_NAMES.add("branotro");
        EW_PAGE_NAMES.add("exchangecode");
        // More page entries follow the EW list. HashMap order does not matter, so putting them
        // after it changes nothing.
        PAGE_MAP.put("zoneList", ZoneListActivity.class);
        PAGE_MAP.put("videoDetail", ForumVideoListActivity.class);
        PAGE_MAP.put("generalSecondary", ForumSecondaryDetailActivity.class);
        PAGE_MAP.put("forumSearchResult", ForumSearchActivity.class);
        PAGE_MAP.put("powerChecking", PowerCheckActivity.class);
        PAGE_MAP.put("hotChecking", HotCheckingActivity.class);
        PAGE_MAP.put("lagChecking", LagCheckingActivity.class);
        PAGE_MAP.put("forumShareMomentAndText", ShareMomentAndTextActivity.class);
        PAGE_MAP.put("forumShareVideo", ShareVideoActivity.class);
        PAGE_MAP.put("thirdToken", ThirdPhoneTokenActivity.class);
        // getLastPathSegment never returns a string containing '/', so this key can only be
        // reached through the pageName query parameter.
        PAGE_MAP.put("service/recommend_settings_activity", PersonalRecommendSettingActivity.class);
        PAGE_MAP.put("gpsDetection", GPSDetectionActivity.class);
        PAGE_MAP.put("wlanChecking", WlanCheckingActivity.class);
        PAGE_MAP.put("mobileChecking", MobileCheckActivity.class);
        PAGE_MAP.put("callChecking", CallCheckActivity.class);
        PAGE_MAP.put("manualChecking", ManualCheckActivity.class);
        PAGE_MAP.put("maintainMode", MaintainModeActivity.class);
        PAGE_MAP.put("backupData", BackupDataActivity.class);
        PAGE_MAP.put("messageAndNotifyActivity", MessageAndNotifyActivity.class);
    }

    /**
     * Exact, case-sensitive match against the check-page names; a null name gives false.
     * "autodetect" is not in the list, so callers test it separately.
     */
    private static boolean isCheckPage(String pageName) {
        return "allcheck".equals(pageName) ||
                "blockcheck".equals(pageName) ||
                "chargecheck".equals(pageName) ||
                "thirdcheck".equals(pageName) ||
                "screencheck".equals(pageName) ||
                "netcallcheck".equals(pageName) ||
                "powerChecking".equals(pageName) ||
                "hotChecking".equals(pageName) ||
                "lagChecking".equals(pageName) ||
                "wlanChecking".equals(pageName) ||
                "mobileChecking".equals(pageName) ||
                "callChecking".equals(pageName) ||
                "manualChecking".equals(pageName);
    }

    /**
     * Builds the launch intent from the activity's own incoming intent, so extras such as the push
     * id travel on to the target. It retargets the class, sets ACTION_VIEW and copies every query
     * parameter except pageName as a String extra. For example, id=5 becomes extra id with value
     * "5". It then adds calling-package, push and outside-caller extras. It returns null only for
     * detect pages on a tablet.
     */
    @Nullable
    private Intent generateIntentByUri(Uri uri, Class clz, String pageName) {
        LogUtils.info(TAG, "generateIntentByUri method params clz==" + clz + "  pageName==" + pageName);
        // The launching intent is changed in place rather than copied, so later getIntent() calls
        // in this activity see the added extras.
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        // pageName itself is not copied by the parameter loop; this extra is how the target learns
        // which name opened it.
        intent.putExtra("pageNameFromOutDeepLink", pageName);
        Class mClz = clz;
        // A null class falls back to the tab activity instead of failing in setClass.
        if (mClz == null) {
            k1_2.c("clz = null， pageName = ", pageName, TAG);
            mClz = VivoSpaceTabActivity.class;
        }

        // On tablets the detect pages get no intent. startActivityReal ignores null, so nothing
        // opens and the caller still finishes the bridge.
        if (SystemInfoUtils.isTabletDevice()) {
            if ("autodetect".equals(pageName) || isCheckPage(pageName)) {
                return null;
            }
        } else if (Build.VERSION.SDK_INT < 28
                || CorePrefs.Holder.get().getInt("com.vivo.space.spkey.DETECT_CHECK_VERSION", 2) == 1) {
            // From Android 9 on, the detect pages are only redirected when the stored check version is 1
            if ("autodetect".equals(pageName) || isCheckPage(pageName)) {
                // setFlags replaces every flag on the intent rather than adding one, so a later
                // setFlags call overrides this one.
                if (!"com.vivo.space".equals(mReferrer)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Detect pages are redirected to AutoDetectActivity whatever their mapped class.
                mClz = AutoDetectActivity.class;
            }
        }

        // The class is set only after the tablet and detect checks have picked the final target.
        intent.setClass(this, mClz);

        // Any action on the incoming intent is overwritten.
        intent.setAction(Intent.ACTION_VIEW);

        // getQueryParameter returns the first value, so for a repeated key only its first
        // occurrence reaches the extras.
        Set<String> set = uri.getQueryParameterNames();
        if (set != null && !set.isEmpty()) {
            for (String key : set) {
                if (key.equals("pageName")) {
                    continue;
                }
                // The "uri" parameter is read through UrlUtils.getUriParam, not getQueryParameter,
                // and passes the web checks before it is stored.
                if (TextUtils.equals("uri", key)) {
                    String origUrl = UrlUtils.getUriParam(uri);
                    if (!TextUtils.isEmpty(origUrl)) {
                        if (origUrl.startsWith("") || origUrl.startsWith("")) {
                            // In this branch origUrl is replaced by its URL-decoded form, so the
                            // intent later carries the decoded value. A decoding failure leaves it
                            // empty. The report holds the raw value, the decoded value, the caller
                            // and the page name.
                            HashMap<String, String> map = n3_2.a("encodeurl", origUrl);
                            try {
                                origUrl = URLDecoder.decode(origUrl, "UTF-8");
                            } catch (Exception e) {
                                origUrl = "";
                            }
                            map.put("dcodeurl", origUrl);
                            map.put("pkgname", mReferrer);
                            map.put("pagename", pageName);
                            VivoDataReportUtils.reportEvent("", map);
                        }
                    }

                    // For web pages the URL is blanked unless WebSecUtils.isSecureDomain accepts
                    // it or the skip package is whitelisted. The target then gets an empty "uri"
                    // extra.
                    if ("webActivity".equals(pageName) || "web".equals(pageName) || "offlineweb".equals(pageName)) {
                        String targetUrl = origUrl;
                        if (!WebSecUtils.isSecureDomain(targetUrl) && !ApkUtils.isDeepLinkWhitelisted(mSkipPackageName)) {
                            origUrl = "";
                        }
                        if (!"com.vivo.space".equals(mReferrer)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }

                    // mFromPush is computed at the start of startActivity, before any call here,
                    // so the push page-source parameter is already decided.
                    if (mFromPush) {
                        origUrl = ForumLinkUtils.addPageSourceParam(DetailPageSource.PAGE_SOURCE_PUSH.getValue(), origUrl);
                    }

                    intent.putExtra(key, origUrl);
                } else {
                    // Every other parameter is stored as a String extra; targets that want
                    // numbers, such as the thread branch in startActivity, parse it themselves.
                    intent.putExtra(key, uri.getQueryParameter(key));
                }
            }
        }

        // The recorded start source is the calling package. It is replaced only when the incoming
        // extra already names one specific package.
        String reportStartSpace = ApkUtils.getCallingPackage(this);
        try {
            String tempValue = intent.getStringExtra("com.vivo.space.ikey.REPORT_START_SPACE");
            if (TextUtils.equals(tempValue, "com.tencent.mm")) {
                reportStartSpace = "com.tencent.mm";
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, "getStringExtra error", e);
        }
        intent.putExtra("com.vivo.space.ikey.REPORT_START_SPACE", reportStartSpace);

        boolean needAddFlag = !"com.vivo.space".equals(mReferrer) &&
                (TextUtils.equals("playskill", pageName)
                        || TextUtils.equals("circleDetail", pageName)
                        || TextUtils.equals("topiclist", pageName)
                        || TextUtils.equals("topicDetail", pageName)
                        || TextUtils.equals("threadDetail", pageName));
        if (needAddFlag && !"".equals(mReferrer)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Message extras are added only for push launches with a non-zero id.
        if (mMessageId != 0) {
            intent.putExtra("com.vivo.space.ikey.REPORT_DEEPLINK_MESSAGE_ID", mMessageId);

            if (mUriData != null) {
                // officialType is forwarded as SERVICE_ID; it is null when the link has no such
                // parameter.
                String officialType = mUriData.getQueryParameter("officialType");
                intent.putExtra("com.vivo.space.ikey.SERVICE_ID", officialType);
            }

            // This must run after the parameter loop, because it rewrites the "uri" extra that the
            // loop stored.
            generateSpecialSkipIntent(intent);
        }

        // External or push launches carry the full deep link string so the target can tell it was
        // opened from outside.
        if (!"com.vivo.space".equals(mReferrer) || mFromPush) {
            if (mUriData != null) {
                intent.putExtra("com.vivo.space.spkey.FROM_OUTSIDE", true);
                intent.putExtra("com.vivo.space.spkey.FROM_OUTSIDE_URL", mUriData.toString());
            }
        }

        return intent;
    }

    @Override
    protected final void dealRecommendPreData() {

    }

    /**
     * True for an external caller with a link when ActivityStack holds at most one activity. For
     * example, opened from another app with no other page open, the size is 1 and the result is
     * true. The value is passed to LiveModuleHelper.routeToLiveByRequest.
     */
    private boolean judgeLiveActivity() {
        LogUtils.debug(TAG, "judgeLiveActivity  mReferrer = " + mReferrer + "   mUriData = " + mUriData);
        boolean all = !"com.vivo.space".equals(mReferrer) && mUriData != null && ActivityStack.getInstance().getSize() <= 1;
        return all;
    }

    /**
     * The openId is appended only when the target URL passes the domain or whitelist check. The
     * appended text starts with '&', so it joins an existing query: "a?b=1" becomes
     * "a?b=1&openId=<id>". Whether the launch succeeds or throws, the bridge then reports,
     * finishes and pops itself.
     */
    private void jumpNeedLoginTarget(Intent intent) {
        try {
            String targetUrl = UrlUtils.getUriParam(mUriData);
            if (WebSecUtils.isSecureDomain(targetUrl) || ApkUtils.isDeepLinkWhitelisted(mSkipPackageName)) {
                intent.putExtra("uri", targetUrl + "&openId=" + UserInfoManager.getInstance().getOpenId());
            }

            startActivityReal(intent);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("jumpNeedLoginTarget is error: "), TAG);
        }

        reportOutsideVisit();
        finish();
        ActivityStack.getInstance().popActivity(this);
    }

    /**
     * Reports the deep link, the skip package and the cid outcome: "1" for a newly seen cid, "2"
     * for an intercepted one. ""+type turns a null type into the text "null".
     */
    private void reportCid(String type) {
        LogUtils.debug(TAG, "reportCid  type = " + type);
        HashMap<String, String> params = new HashMap<>();
        if (mUriData != null) {
            params.put("deeplink", mUriData.toString());
        }
        params.put("pkgname", mSkipPackageName);
        params.put("type", ""+type);
        VivoDataReportUtils.reportEvent("", params);
    }

    /**
     * Outside visits are reported only for callers other than the app itself and only when a link
     * was received.
     */
    private void reportOutsideVisit() {
        LogUtils.debug(TAG, "reportOutsideVisit  mReferrer = " + mReferrer + "   mUriData = " + mUriData);
        if (!"com.vivo.space".equals(mReferrer)) {
            if (mUriData != null) {
                PushReport.reportOutsideVisitSpace(mUriData.toString());
            }
        }
    }

    /**
     * Accepts null, as generateIntentByUri can return it, and marks every launch with
     * IS_FROM_DEEPLINK. Launch exceptions are logged and swallowed, so callers still finish the
     * bridge.
     */
    private void startActivityReal(Intent intent) {
        if (intent != null) {
            intent.putExtra("IS_FROM_DEEPLINK", true);
            try {
                startActivity(intent);
            } catch (Exception e) {
                LogUtils.exception(TAG, "startActivityReal error: ", e);
            }
        }
    }

    /**
     * onCreate sets the status bar itself through StatusBarUtils, so the base immersion handling
     * is turned off.
     */
    @Override
    protected final boolean isUseImmersionStatusBar() {
        return false;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        LogUtils.info(TAG, "DeepLinkBridgeActivity onCreate");
        // The layout is inflated and set before super.onCreate, so mRootLayout is non-null by the
        // time base-class setup runs.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootLayout = (RelativeLayout) inflater.inflate(2131494091, null);
        // Once the privacy agreement is stored as accepted, the bridge background is transparent.
        boolean isNew = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
        x_2.c("isNew isAgree = ", "PrivacyUtils", isNew);
        if (isNew) {
            mRootLayout.setBackgroundColor(getResources().getColor(com.evmerel.account.base.passport.R.color.transparent));
        }
        // The caller is read before super.onCreate and before any branch that compares against it.
        mReferrer = ApkUtils.getCallingPackage(this);
        setContentView(mRootLayout);
        StatusBarUtils.setImmersionStatusBar2(this, false);

        super.onCreate(savedInstanceState);
        mSelf=this;
        // A missing intent or missing data only schedules finish; the code after the if-else still
        // runs.
        if (getIntent() == null) {
            finish();
        } else {
            Uri data = getIntent().getData();
            try {
                // A non-zero push id is also handed to SearchWordsManager as a string.
                mMessageId = getIntent().getLongExtra("vivo_push_messageId", 0);
                if (mMessageId != 0) {
                    SearchWordsManager.setPushId(String.valueOf(mMessageId));
                }
            } catch (Exception e) {
                LogUtils.exception(TAG, "getIntent.getExtra", e);
            }

            if (data == null) {
                finish();
            } else {
                // Without a pageName parameter the last path segment is used, so a link whose path
                // ends in /threadDetail resolves to threadDetail.
                String pageName = data.getQueryParameter("pageName");
                if (TextUtils.isEmpty(pageName)) {
                    pageName = data.getLastPathSegment();
                }
                // On other phones the push id comes from the pushId extra, or from msgId when that
                // is empty. pushType "0" is reported as push_type 1 and any other value as 2.
                // Nothing is reported without a push id.
                if (!AppInfoUtils.isBrandPhone()) {
                    CoreApplication.sFirstRun = true;
                    String pushId = getIntent().getStringExtra("pushId");
                    if (pushId == null || pushId.isEmpty()) {
                        pushId = getIntent().getStringExtra("msgId");
                    }
                    String pushTitle  = getIntent().getStringExtra("pushTitle");
                    String pushType = getIntent().getStringExtra("pushType");
                    OutPushMessageHelper.handleNewMessage(pushId, mSelf);
                    HashMap<String, String> map = new HashMap<>();
                    try {
                        if (!TextUtils.isEmpty(pushId)) {
                            map.put("push_id", pushId);
                            map.put("statTitle", pushTitle);
                            map.put("deeplink", data.toString());
                            if ("0".equals(pushType)) {
                                map.put("push_type", "1");
                            } else {
                                map.put("push_type", "2");
                            }
                            VivoDataReportUtils.reportEvent("", map);
                        }
                    } catch (Exception e) {
                        LogUtils.exception(TAG, "third_sdk = ", e);
                    }
                } else {
                    // On brand phones the push id and title come from the link itself, and the
                    // title is URL-decoded. When both are present, mMessageId is reset to 0, so
                    // the message-id extras and that part of mFromPush no longer apply.
                    LogUtils.debug(TAG, "reportPretendPush");
                    HashMap<String, String> map = new HashMap<>();
                    try {
                        String pushId = data.getQueryParameter("pushId");
                        String pushTitle= data.getQueryParameter("pushTitle");
                        if (!TextUtils.isEmpty(pushTitle)) {
                            pushTitle = URLDecoder.decode(pushTitle, "utf-8");
                        }
                        LogUtils.debug(TAG, "reportPretendPush pushTitle = " + pushTitle);
                        if (!TextUtils.isEmpty(pushId) && !TextUtils.isEmpty(pushTitle)) {
                            mMessageId = 0;
                            map.put("push_id", pushId);
                            map.put("statTitle", pushTitle);
                            map.put("deeplink", data.toString());
                            VivoDataReportUtils.reportEvent("", map);
                        }
                    } catch (Exception e) {
                        LogUtils.exception(TAG, "reportPretendPush = ", e);
                    }
                }
                // The fields startActivity depends on are set only here, after the push handling.
                mUriData = data;
                mPageName = pageName;
                mIsEwPath = false;
                // The scan has no break; a match only sets the flag to true again.
                if (!EW_PAGE_NAMES.isEmpty()) {
                    for (int i = 0; i < EW_PAGE_NAMES.size(); i++) {
                        if (TextUtils.equals(pageName, (CharSequence) EW_PAGE_NAMES.get(i))) {
                            mIsEwPath = true;
                            logger.LogUtils.logConcat("pageName = ", pageName, TAG);
                        }
                    }
                }
                LaunchPathHelper.LaunchPathHelperHolder.getInstance().setEwPath(mIsEwPath);

                LogUtils.info(TAG, "pageName=" + mPageName);
                // An empty or unregistered page name is only logged, and no target is started.
                if (!TextUtils.isEmpty(mPageName)) {
                    if (PAGE_MAP.containsKey(mPageName)) {

                        // The permission check runs once while the inherited flag allows it.
                        // READ_PHONE_STATE not granted, or GET_ACCOUNTS not granted before the
                        // permission prompt was recorded, makes the background transparent. The
                        // privacy step follows.
                        if (mCanShowPermissionDialog) {
                            mCanShowPermissionDialog = false;
                            boolean mHasShowPermission = CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.HAS_SHOW_PERMISSION", false);
                            // Both booleans mean "not granted", not "granted".
                            boolean isRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
                            boolean isGetAccount = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED;
                            if (isRead || (isGetAccount && !mHasShowPermission)) {
                                mRootLayout.setBackgroundColor(getResources().getColor(com.evmerel.account.base.passport.R.color.transparent));
                            }

                            handlePrivateAgreement();
                        } else {
                            startActivity();
                        }
                    } else {
                        LogUtils.error(TAG, "no register pageName error");
                    }
                } else {
                    LogUtils.error(TAG, "no pageName error");
                }

                // Widget handling runs after page routing and regardless of its outcome. Each of
                // the six listed actions is rebroadcast under its own name.
                String widgetId = getIntent().getStringExtra("widget_view_id");
                if (!TextUtils.isEmpty(widgetId)) {
                    if (TextUtils.equals(widgetId, "com.vivo.space.action.PLAY_SKILL_LEFT_CLICK")
                            || TextUtils.equals(widgetId, "com.vivo.space.action.PLAY_SKILL_RIGHT_TOP_CLICK")
                            || TextUtils.equals(widgetId, "com.vivo.space.action.PLAY_SKILL_RIGHT_BOTTOM_CLICK")) {
                        Intent intent = new Intent(widgetId);
                        // setPackage keeps the broadcast within this app's package.
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    } else if (TextUtils.equals(widgetId, "com.vivo.space.action.PHONE_SERVICE_LEFT_CLICK")
                            || TextUtils.equals(widgetId, "com.vivo.space.action.PHONE_SERVICE_RIGHT_TOP_CLICK")
                            || TextUtils.equals(widgetId, "com.vivo.space.action.PHONE_SERVICE_RIGHT_BOTTOM_CLICK")) {
                        Intent intent = new Intent(widgetId);
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    }
                } else {
                    LogUtils.debug("AppWidgetViewUtils", "error! The Widget serving as the data source in the `handleWidgetBridge` method does not exist");
                }
            }
        }
        // These steps run on every path, including those that already called finish.
        FaceManager.getInstance();
        // afterAgreeContinueAction schedules this same task again after the privacy step.
        AppThreadPool.getInstance().execute(new b0_2(ForumPersonalMessageHelper.INSTANCE));
        // The live playback page gets a fixed navigation bar colour; every other page gets a
        // transparent one.
        if (NavigationUtils.isNavigationBarImmersiveSupported()) {
            if (!TextUtils.isEmpty(mPageName) && "pageLivePlayIng".equals(mPageName)) {
                getWindow().setNavigationBarColor(getColor(2131100189));
            } else {
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * When EwBootManager.isBootNotOpenEwPathNewUser2() is true, the privacy dialog is shown. The
     * background turns white for external callers, and for in-app links containing
     * autoPushType=999. Otherwise the flow continues straight into afterAgreeContinueAction.
     */
    @Override
    public final void handlePrivateAgreement() {
        LogUtils.debug(TAG, "handlePrivateAgreement() mIsEwPath = " + mIsEwPath);
        if (EwBootManager.isBootNotOpenEwPathNewUser2()) {
            if ("com.vivo.space".equals(mReferrer)) {
                if (mUriData != null) {
                    String mUriDataString = mUriData.toString();
                    if (!TextUtils.isEmpty(mUriDataString)) {
                        if (mUriDataString.contains("autoPushType=999")) {
                            mRootLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                }
            } else {
                mRootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
            mPrivacyManager.showPrivacyDialog();
        } else {
            afterAgreeContinueAction(false);
        }
    }

    @Override
    public final void afterAgreeContinueAction(boolean isByNewPage) {
        LogUtils.debug(TAG, "judgeLiveActivity  afterAgreeContinueAction");
        startActivity();
        AppThreadPool.getInstance().execute(new b0_2(ForumPersonalMessageHelper.INSTANCE));
    }

    @Override
    protected final void judgeNotifyDialogShow() {

    }

    /**
     * The push report hooks are left empty; deep-link push reporting happens in onCreate and in
     * the live branch of startActivity.
     */
    @Override
    protected final void normalPushReport(Intent mIntent, int type, int skipType) {
    }

    @Override
    protected final void privatePushReport(String noticeSource) {
    }

    /**
     * LoginHelper.login is handed the name "afterLogin" as a string, so renaming this method
     * breaks the callback.
     */
    @ReflectionMethod
    public void afterLogin(Intent intent) {
        LogUtils.debug(TAG, "afterLogin() ");
        jumpNeedLoginTarget(intent);
    }

    // Receives the result of the token check started for pages that need login
    public static void onCheckTokenResult(DeepLinkBridgeActivity activity, Intent intent, boolean valid, int code) {
        // The listener is removed first, so later token results no longer reach this activity.
        LoginHelper.getInstance().removeListener(activity.mTokenListener);
        android.support.v4.media.a_2.b(new StringBuilder("checkToken token valid=").append(valid).append(",code="), code, TAG);
        // Only codes 200 and 201 continue to the target. Any other code shows a toast, reports the
        // visit and closes the bridge.
        if (code != 200 && code != 201) {
            String message = BaseApplication.getInstance().getString(2131825620);
            // The first message is shown when a network is available, the second when there is
            // none.
            String toastText = !NetConnectUtil.isNoNetwork(BaseApplication.getInstance())
                    ? BaseApplication.getInstance().getString(2131823929) : message;
            Toast.makeText(BaseApplication.getInstance(), toastText, Toast.LENGTH_SHORT).show();
            activity.reportOutsideVisit();
            activity.finish();
            ActivityStack.getInstance().popActivity(activity);
        } else {
            activity.jumpNeedLoginTarget(intent);
        }
    }

    // Closes the bridge when the user leaves the login flow without logging in
    public static void onAccountsChanged(DeepLinkBridgeActivity activity, int state) {
        // A state of -1 is ignored; any other state closes the bridge without opening the target.
        if (state != -1) {
            LogUtils.debug(TAG, "user exit login");
            activity.reportOutsideVisit();
            activity.finish();
            ActivityStack.getInstance().popActivity(activity);
        }
    }

    /**
     * Called only from generateIntentByUri when mMessageId is non-zero. A numeric skipType becomes
     * an int extra: "3" gives 3, while "abc" is logged and no extra is added. For web links the
     * "uri" extra already stored gets device ids and the push id appended.
     */
    private void generateSpecialSkipIntent(Intent intent) {
        if (mUriData == null) {
            return;
        }
        LogUtils.debug(TAG, "generateSpecialSkipIntent");
        String deepLinkUrl = mUriData.toString();
        if (mUriData != null) {
            LogUtils.debug(TAG, "generateSpecialSkipIntent start mUriData = " + mUriData);
            String skipValue = mUriData.getQueryParameter("skipType");
            if (!TextUtils.isEmpty(skipValue)) {
                try {
                    int skipType = Integer.parseInt(skipValue);
                    intent.putExtra("com.vivo.space.ikey.PUSH_SKIP_TYPE", skipType);
                } catch (NumberFormatException e) {
                    LogUtils.exception(TAG, "generateSpecialSkipIntent ex", e);
                }
            }
            // The prefix requires pageName to be the first query parameter. Because "pageName=web"
            // is also a prefix of "pageName=webActivity", those links match as well.
            if (deepLinkUrl.startsWith("space://deeplink.example/deeplinkbridge?pageName=web")) {
                String url = intent.getStringExtra("uri");
                LogUtils.debug(TAG, "generateSpecialSkipIntent start url = " + url);
                // An empty "uri", including one blanked by the web domain check, is left
                // unchanged.
                if (!TextUtils.isEmpty(url)) {
                    url = UrlUtils.appendDeviceIds(this, url);
                    url = UrlUtils.appendPushId(mMessageId, url);
                    intent.putExtra("uri", url);
                    LogUtils.debug(TAG, "generateSpecialSkipIntent after url = " + url);
                }
            }
        }
    }

    @Override
    protected final void onDestroy() {
        LogUtils.info(TAG, "DeepLinkBridgeActivity onDestroy");
        // Each listener is registered only on a login branch, hence the null checks before
        // removal.
        if (mTokenListener != null) {
            LoginHelper.getInstance().removeListener(mTokenListener);
        }
        if (mOnAccountsChangeListener != null) {
            LoginHelper.getInstance().removeAccountsChangeListener(mOnAccountsChangeListener);
        }
        super.onDestroy();
    }

    /**
     * fromCidDeal runs first, and mFromPush is computed before any intent is built, because
     * generateIntentByUri reads it.
     */
    public final void startActivity() {
        fromCidDeal();
        mFromPush = mIsFromNotify || (mMessageId != 0) || mIsSessionNotify;
        StringLogUtils.appendAndLog(new StringBuilder().append("startActivity   mReferrer = ").append(mReferrer).append("  mIsFromNotify = ").
                append(mIsFromNotify).append(" mMessageId = "), mMessageId, TAG);
        if ("pageLivePlayIng".equals(mPageName)) {
            // Any open live page is finished. The new one is routed after a delay when one was
            // open, and at once otherwise.
            Activity liveActivity = ActivityStack.getInstance().findActivity(LIVE_ACTIVITY_NAME);
            if (liveActivity != null) {
                liveActivity.finish();
            }

            int isShopDetailJump = 0;
            String roomId = mUriData.getQueryParameter("roomId") != null ? mUriData.getQueryParameter("roomId") : "";
            String streamId = mUriData.getQueryParameter("") != null ? mUriData.getQueryParameter("") : "";

            try {
                // A missing or non-numeric isShopDetailJump leaves it at 0.
                if (mUriData.getQueryParameter("isShopDetailJump") != null) {
                    isShopDetailJump = Integer.parseInt(mUriData.getQueryParameter("isShopDetailJump"));
                }
            } catch (NumberFormatException e) {
                LogUtils.exception(TAG, "Integer.parseInt error", e);
            }
            String liveTimesId = mUriData.getQueryParameter("liveTimesId") != null ? mUriData.getQueryParameter("liveTimesId") : "";

            String redirectType = mUriData.getQueryParameter("redirectType") != null ? mUriData.getQueryParameter("redirectType") : "";
            // Only the exact value "prized" sets this flag.
            boolean isPrized = "prized".equals(redirectType);

            String cmtId = mUriData.getQueryParameter("locationCmt") != null ? mUriData.getQueryParameter("locationCmt") : "";

            boolean isStartPageSlide = false;
            try {
                isStartPageSlide = getIntent().getBooleanExtra("com.vivo.space.ikey.NATIVE_INTENT_START_PAGE_SLIDE", false);
            } catch (Exception e) {
                LogUtils.exception(TAG, "getQueryParameter error", e);
            }
            x_2.c("fromStartPageSlide = ", TAG, isStartPageSlide);
            if (liveActivity != null) {
                LogUtils.debug(TAG, "startLiveActivity  liveActivity != null ");
                // The anonymous Runnable may capture only effectively final locals, so the
                // reassigned values are copied first.
                final int finalIsShopDetailJump = isShopDetailJump;
                final String finalLiveTimesId = liveTimesId;
                final boolean finalIsPrized = isPrized;
                final String finalCmtId = cmtId;
                final boolean finalIsStartPageSlide = isStartPageSlide;
                // Give the finishing live page time to close before opening the new one
                MainThreadHelper.getInstance().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mMessageId is read when the Runnable runs, not when it is posted.
                        if (mMessageId != 0) {
                            String pushSkipId = String.valueOf(mMessageId);
                            PushSkipInfo.skipMessageId = pushSkipId;
                        }
                        LiveModuleHelper.routeToLiveByRequest(mSelf, roomId, streamId, finalIsShopDetailJump, true, true, finalLiveTimesId, judgeLiveActivity(), mFromPush, finalIsPrized, finalCmtId, finalIsStartPageSlide);
                        reportOutsideVisit();
                    }
                }, 1000);
            } else {
                LogUtils.debug(TAG, "startLiveActivity  liveActivity == null ");

                try {
                    // For push launches the report uses the server id when the officialType is
                    // known, and the raw officialType otherwise. The clicked message is then
                    // marked as read.
                    if (mMessageId != 0 && mUriData != null) {
                        String officialTypeEnum = mUriData.getQueryParameter("officialType");
                        if (MessageSessionEnumUtil.hasOfficialType(officialTypeEnum)) {
                            String type = String.valueOf(MessageSessionEnumUtil.getServerIdByOfficialType(officialTypeEnum));
                            normalDeepLinkPushReport(mUriData.toString(), String.valueOf(mMessageId), type);
                        } else {
                            normalDeepLinkPushReport(mUriData.toString(), String.valueOf(mMessageId), officialTypeEnum);
                        }
                        String pushSkipId = String.valueOf(mMessageId);
                        PushSkipInfo.skipMessageId = pushSkipId;
                        BridgeCenter.getBridge();
                        MessageSessionListHelper.updatePushClickMessageUnReadToRead(mMessageId, true);
                    } else {
                        if (TextUtils.isEmpty(mPushMessageId)) {
                            String pushSkipId = String.valueOf(mPushMessageId);
                            PushSkipInfo.skipMessageId = pushSkipId;

                            mPushMessageId = String.valueOf(getIntent().getLongExtra("com.vivo.space.ikey.MESSAGE_ID", -1));
                        }

                        if (getIntent() != null) {
                            if (mPushMessageId != null && !mPushMessageId.equals("-1")) {
                                String statPushTitle = getIntent().getStringExtra("com.vivo.space.ikey.MESSAGE_PUSH_TITLE");
                                String statPushContent = getIntent().getStringExtra("com.vivo.space.ikey.MESSAGE_PUSH_CONTENT");
                                int finalSkipType = getIntent().getIntExtra("com.vivo.space.ikey.MESSAGE_SKIP_TYPE", 0);
                                int finalClassType = getIntent().getIntExtra("com.vivo.space.ikey.MESSAGE_CLASS_TYPE", 0);
                                // The database lookup and report run on a pool thread. isNtfyOpen
                                // is true only when a stored push entity exists with preload 1.
                                AppThreadPool.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        boolean isNtfyOpen = false;
                                        if (!TextUtils.isEmpty(mPushMessageId)) {
                                            PushDataEntity entity = DataCollectDB.Companion.getDatabase(BaseApplication.getInstance()).getCollectDao().getPushById(mPushMessageId);
                                            isNtfyOpen = entity != null && entity.getPreload() == 1;
                                        }
                                        PushReport.getInstance().reportMessageInfo2(finalClassType,
                                                finalSkipType, mPushMessageId, "00032|077", statPushTitle, statPushContent,"", false, isNtfyOpen);
                                    }
                                });
                                StartingSourceHelper.reportStartingSource(new PushMessageInfo("com.vivo.space", "", "push"));
                            }
                        }
                    }
                } catch (Exception e) {
                }
                LiveModuleHelper.routeToLiveByRequest(this, roomId, streamId, isShopDetailJump, true, true, liveTimesId, judgeLiveActivity(), mFromPush, isPrized, cmtId, isStartPageSlide);
                reportOutsideVisit();
            }
            // The live branch never falls through to the generic launch below.
            return;
        }

        // The check is a substring test on the whole link string, so topicsThreadType anywhere in
        // it selects the suggest-and-question page.
        if ("topicDetail".equals(mPageName) && mUriData.toString().contains("topicsThreadType")) {
            Intent intent = generateIntentByUri(mUriData, ForumSuggestAndQuestionActivity.class, mPageName);
            if (intent != null) {
                if (!"com.vivo.space".equals(mReferrer)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            startActivityReal(intent);
            reportOutsideVisit();
            finish();
            ActivityStack.getInstance().popActivity(this);
            return;
        }

        Intent intent;
        // postType isFeedBack or isSuggest opens the suggestion page. Any other value opens the
        // moment editor with shareType "1" and decoded forum and topic names. If either name is
        // missing, decode throws, and neither extra is rewritten.
        if ("forumShareMoment".equals(mPageName)) {
            String postType = mUriData.getQueryParameter("postType");
            if ("isFeedBack".equals(postType) || "isSuggest".equals(postType)) {
                intent = generateIntentByUri(mUriData, ForumShareSuggestActivity.class, mPageName);
            } else {
                intent = generateIntentByUri(mUriData, ShareMomentAndTextActivity.class, mPageName);
                if (intent != null) {
                    intent.putExtra("shareType", "1");
                    try {
                        String forumName = URLDecoder.decode(intent.getStringExtra("forumName"), "utf-8");
                        String topicName = URLDecoder.decode(intent.getStringExtra("topicName"), "utf-8");
                        intent.putExtra("forumName", forumName);
                        intent.putExtra("topicName", topicName);
                    } catch (Exception e) {
                        LogUtils.exception(TAG, "startActivity error: ", e);
                    }
                }
            }
            startActivityReal(intent);
            reportOutsideVisit();
            finish();
            ActivityStack.getInstance().popActivity(this);
            return;
        }

        // Long posts use the same editor as shared moments, told apart by shareType "2".
        if ("forumPostLong".equals(mPageName)) {
            Intent intent1 = generateIntentByUri(mUriData, ShareMomentAndTextActivity.class, mPageName);
            if (intent1 != null) {
                intent1.putExtra("shareType", "2");
            }
            startActivityReal(intent1);
            reportOutsideVisit();
            finish();
            ActivityStack.getInstance().popActivity(this);
            return;
        }

        // The page source starts as OTHER, becomes PUSH for push launches, and is overridden by a
        // numeric pageSource parameter. For example, "7" gives 7, while "x" keeps the earlier
        // value. It is stored as an int extra, replacing the copied string.
        if ("threadDetail".equals(mPageName) || "videoDetail".equals(mPageName)) {
            Intent intent1 = generateIntentByUri(mUriData, (Class) PAGE_MAP.get(mPageName), mPageName);
            if (intent1 != null) {

                int pageSource = DetailPageSource.PAGE_SOURCE_OTHER.getValue();
                com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG, new StringBuilder().append("deeplink mFromPush = "), mFromPush);
                if (mFromPush) {
                    pageSource = DetailPageSource.PAGE_SOURCE_PUSH.getValue();
                }
                String pageSourceStr = intent1.getStringExtra("pageSource");
                if (!TextUtils.isEmpty(pageSourceStr)) {
                    try {
                        pageSource = Integer.parseInt(pageSourceStr);
                    } catch (Exception e) {
                        LogUtils.exception(TAG, "pageSourceStr parse int error:", e);
                    }
                }
                androidx.constraintlayout.widget.b_2.b(pageSource, "pageSource = ", TAG);
                intent1.putExtra("pageSource", pageSource);
            }
            startActivityReal(intent1);
            reportOutsideVisit();
            finish();
            ActivityStack.getInstance().popActivity(this);
            return;
        }

        // Film links open in WebActivity. The start-source extra is overwritten with a fixed film
        // value.
        if ("film".equals(mPageName)) {
            Intent intent1 = generateIntentByUri(mUriData, WebActivity.class, mPageName);
            String url = "";
            if (intent1 != null) {
                intent1.putExtra("com.vivo.space.ikey.REPORT_START_SPACE", "film_from_out_app");
                url = intent1.getStringExtra("uri");

                if (!"com.vivo.space".equals(mReferrer)) {
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            // With no "uri" in the link, the page URL comes from the cached preference, or from
            // the built-in address when the check below says so.
            if (TextUtils.isEmpty(url)) {
                String filmH5 = CachePreferences.getInstance().getString("space_cc_film_detail_h5", "");
                if (androidx.multidex.a_2.b("filmH5=", filmH5, TAG, filmH5)) {
                    filmH5 = "https://member.example/multi/privilegeDetail.html?commonImmersive=1&h5source=nativeFilm&code=TQ000194";
                }
                if (intent1 != null) {
                    intent1.putExtra("uri", filmH5);
                }
            }
            startActivityReal(intent1);
            reportOutsideVisit();
            finish();
            ActivityStack.getInstance().popActivity(this);
            return;
        }

        boolean isWeb = "webActivity".equals(mPageName) || "web".equals(mPageName) || "offlineweb".equals(mPageName);
        if (isWeb) {
            if (mUriData != null) {
                String uri = mUriData.getQueryParameter("uri");
                if (!TextUtils.isEmpty(uri)) {
                    if (uri.contains("")) {
                        // Links marked is_h5_post=true stay in the web page.
                        boolean isFromH5 = uri.contains("is_h5_post=true");
                        if (!isFromH5) {
                            String postIdStr = SpaceCommonUtil.getPostId(uri);
                            // A post id that fails to parse stays 0, so the link stays in the web
                            // page.
                            long postIdLong = 0L;
                            try {
                                postIdLong = Long.parseLong(postIdStr);
                            } catch (NumberFormatException e) {
                                LogUtils.error(TAG, "postId LongVale parese error:" + e.getMessage());
                            }

                            // Posts with larger ids are opened in the native post detail page
                            if (postIdLong > 30000000l) {
                                // The intent targets the thread detail class, but mPageName is
                                // still the web name. The web URL checks and
                                // pageNameFromOutDeepLink therefore still follow the web page.
                                Intent intent1 = generateIntentByUri(mUriData, (Class) PAGE_MAP.get("threadDetail"), mPageName);
                                if (intent1 != null) {
                                    String postUrl = mUriData.getQueryParameter("uri");
                                    String threadId = SpaceCommonUtil.getPostId(postUrl);
                                    int pageSource = SpaceCommonUtil.getPageSource(postUrl);
                                    String pageId = SpaceCommonUtil.getPageId(postUrl);
                                    intent1.putExtra("", threadId);
                                    intent1.putExtra("pageSource", pageSource);
                                    intent1.putExtra("pageId", pageId);

                                    // External callers with a non-empty package name open the post
                                    // in a new task.
                                    if (!"com.vivo.space".equals(mReferrer) && !"".equals(mReferrer)) {
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    androidx.constraintlayout.widget.a_2.e(androidx.constraintlayout.widget.b_2.a(pageSource,
                                            "checkThreadDetail uri = ", postUrl, " pageSource:  ", " pageId = "), pageId, TAG);
                                }
                                startActivityReal(intent1);
                                reportOutsideVisit();
                                finish();
                                ActivityStack.getInstance().popActivity(this);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Generic path: the class is looked up by page name, and the location detection page gets
        // the int extra from=2.
        Intent intent2 = generateIntentByUri(mUriData, (Class) PAGE_MAP.get(mPageName), mPageName);
        if ("gpsDetection".equals(mPageName) && intent2 != null) {
            intent2.putExtra("from", 2);
        }

        if (mUriData != null) {
            // getBooleanQueryParameter treats a missing value as false, "false" or "0" as false,
            // and any other value as true.
            boolean loginNeed = mUriData.getBooleanQueryParameter("isVivoSpaceNeedLogin", false);
            if (loginNeed) {
                LogUtils.debug(TAG, "current url need login: " + mUriData.toString());

                // Without a login, the target intent is handed to LoginHelper with the callback
                // name "afterLogin". An accounts listener is registered so leaving the login flow
                // can close the bridge.
                if (!LoginHelper.getInstance().isLoggedIn()) {
                    LogUtils.debug(TAG, "user not login");
                    mOnAccountsChangeListener = LoginHelper.getInstance().addAccountsChangeListener(new i0_2(this));
                    LoginHelper.getInstance().login(this, this, "afterLogin", intent2);
                } else {
                    String fromSource = mUriData.getQueryParameter("fromSource");
                    if (!"".equals(fromSource)) {
                        LogUtils.debug(TAG, "checkToken");
                        // The returned handle is kept so onCheckTokenResult and onDestroy can
                        // remove it.
                        mTokenListener = LoginHelper.getInstance().registerLoginCallback(this, false, new DeepLinkInsetsListener(this, intent2));
                    } else {
                        LogUtils.debug(TAG, "is account, no check token , jump target");
                        jumpNeedLoginTarget(intent2);
                    }
                }
                // Login branches return without finishing; jumpNeedLoginTarget, onCheckTokenResult
                // or onAccountsChanged closes the bridge later.
                return;
            }
        }

        startActivityReal(intent2);
        reportOutsideVisit();
        finish();
        ActivityStack.getInstance().popActivity(this);
    }

    /**
     * Compares the link's cid with the cached one. When the check below passes, an invalid cid is
     * reported with type 2 and not stored. Otherwise the cid and the current time are stored, and
     * a changed cid is reported with type 1. For example, cached A and new B stores B and reports
     * 1, while cached A and new A stores A again without a report.
     */
    private void fromCidDeal() {
        if (mUriData == null) {
            LogUtils.debug(TAG, "fromCidDeal return ");
            return;
        }
        String uriDataCid = mUriData.getQueryParameter("");
        LogUtils.debug(TAG, ""+uriDataCid);
        String lastCid = CachePreferences.getInstance().getString("", "");
        if (!androidx.multidex.a_2.b("fromCidDeal lastCid = ", lastCid, TAG, uriDataCid)) {
            mInterceptCid = HeadersCheck.hasInvalidCid(uriDataCid);
            com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG, androidx.activity.result.c_2.a("fromCidDeal interceptorCidValue cid = ", uriDataCid, " mInterceptCid = "), mInterceptCid);
            if (mInterceptCid) {
                reportCid("2");
                return;
            }

            CachePreferences.getInstance().putString("", uriDataCid);
            // currentTimeMillis is wall-clock time, stored as a decimal string.
            long elapseTime = System.currentTimeMillis();
            CachePreferences.getInstance().putString("", String.valueOf(elapseTime));
            if (!TextUtils.equals(lastCid, uriDataCid)) {
                reportCid("1");
            }
        }
    }
}
