/*
 * Builds event maps for the home page's recommend feed, new-product banners, top tabs, ads, the
 * top activity, video playback and push interception, and hands each one to the data-report
 * utilities or BaseReporter. Most methods are static. Several of them read
 * RecommendCacheDataManager so that feed events go out only when the current feed was loaded from
 * the network. One lazily created instance keeps the state that must last between calls: whether
 * the first home exposure has already sent the gift event, and which webview preload types can
 * still report an exception. Many reporters catch exceptions and either log them or drop them.
 */
package app.report4;

import android.support.v4.media.d_2;
import android.text.TextUtils;

import app.cashier.ErrorLogUtil;
import app.componentutil.BaseNotificationHelper;
import app.push.SystemNotifyUtils;
import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;
import app.stats.VivoDataReportUtils;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.AdvertiseBanner;
import com.vivo.space.jsonparser.data.BaseNewProductData;
import com.vivo.space.jsonparser.data.BrandNewsItem;
import com.vivo.space.jsonparser.data.NewProductCoverData;
import com.vivo.space.jsonparser.data.NewProductLiveData;
import com.vivo.space.jsonparser.data.NewProductVideoData;
import com.vivo.space.jsonparser.data.TopNewProductOnLiveData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.ui.recommend.bean.VBraviDexItem;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import java.util.HashMap;
import java.util.HashSet;

public final class AppReporter {
    public static final int DEFAULT_CODE = 0;
    /** Read by callers only to have the class loaded before they report. */
    public static int initFlag;
    /**
     * Holder for the single instance; create() builds it the first time get() needs one.
     */
    private static ResettableLazy<AppReporter> sInstance;
    /**
     * The preload type last sent by reportWebViewPreloadException; it starts empty, so the first
     * report never joins two types.
     */
    private String lastPreloadType;
    /**
     * Stays true until the first reportHomeTypeExposure on this instance, which then also sends
     * the new_gift event.
     */
    private boolean isNewGiftPending;
    /** "1" once the home page has left its first tab. */
    private String pageFlag = "";
    /**
     * Preload types that may still report an exception; each is removed once reported, so each
     * type reports at most once per instance.
     */
    public HashSet<String> preloadTypes;

    static {
        sInstance = new ResettableLazy<AppReporter>() {
            @Override
            protected final AppReporter create() {
                return new AppReporter();
            }
        };
    }

    public static AppReporter getInstance() {
        return sInstance.get();
    }

    /**
     * Maps the data's resource type to the reported type: 1 stays "1", 2 becomes "3", and any
     * other value, such as 0 or 3, becomes "2".
     */
    private static String mapResourceType(int resourceType) {
        return resourceType == 1 ? "1" : resourceType == 2 ? "3" : "2";
    }

    private AppReporter() {
        HashSet<String> hashSet = new HashSet<>();
        this.preloadTypes = hashSet;
        this.lastPreloadType = "";
        this.isNewGiftPending = true;
        // A newly created set is always empty, so the four seed types are always added here.
        if (hashSet.isEmpty()) {
            hashSet.add("1");
            hashSet.add("2");
            hashSet.add("12");
            hashSet.add("21");
        }
    }

    /**
     * Passes "new_gift" and the type as the two report values; any failure is logged and not
     * thrown.
     */
    public static void reportNewGift(int type) {
        try {
            BaseReporter.reportBasicFunctionData(new BasicFunctionReportParams("new_gift", String.valueOf(type)));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AppReporter", "newGiftReport: error ", e);
        }
    }

    public static void reportBrandNewsClick(BrandNewsItem brandNewsItem, String str) {
        // Only clicks from the recommend source are reported; any other str, null included, sends
        // nothing.
        if (TextUtils.equals("recommend", str)) {
            // The cluster export runs before the map is built, so it happens even if reading the
            // item then throws.
            ClusterInfoUtils.triggerClusterExport();
            HashMap hashMap = new HashMap();
            try {
                int innerPosition = brandNewsItem.getInnerPosition();
                String id = brandNewsItem.getId();
                String name = brandNewsItem.getTitle();
                int floorPosition = brandNewsItem.getFloorPosition();
                hashMap.put("statPos", String.valueOf(innerPosition));
                // String.valueOf turns a null id or title into the text "null" instead of failing.
                hashMap.put("statId", String.valueOf(id));
                hashMap.put("statTitle", String.valueOf(name));
                hashMap.put("order", String.valueOf(floorPosition));
                VivoDataReportUtils.reportTraceImmediateEvent(2, "017|016|01|077", hashMap);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Uses the same event id as reportGiftClick, but sends the position under clickPos instead of
     * type.
     */
    public static void reportRecommendClickPosition(int clickPos) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("clickPos", String.valueOf(clickPos));
            VivoDataReportUtils.reportTraceImmediateEvent(1, "017|018|01|077", hashMap);
        } catch (Exception unused) {
        }
    }

    public static void reportForumCrossBannerClick(AdvertiseBanner bannerData, String sourceType, String moduleType, int unionFlag) {
        // Only banners shown from the forum source are reported.
        if (!TextUtils.equals(sourceType, "forum")) {
            return;
        }
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("type", moduleType);
            hashMap.put("url_type", String.valueOf(unionFlag));
            hashMap.put("statId", String.valueOf(bannerData.getBannerId()));
            hashMap.put("statTitle", String.valueOf(bannerData.getDescript()));
            hashMap.put("statPos", String.valueOf(bannerData.getInnerPosition()));
            VivoDataReportUtils.reportTraceImmediateEvent(1, "001|017|01|077", hashMap);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportForumCrossBannerClick/ex: "), "AppReporter");
        }
    }

    public static void reportNewProductBannerClick(BaseNewProductData baseNewProductData, String sourceType, String isnoReveal) {
        // Nothing is sent for null data or for a source other than recommend.
        if (baseNewProductData == null || !TextUtils.equals(sourceType, "recommend")) {
            return;
        }
        ClusterInfoUtils.triggerClusterExport();
        HashMap hashMap = new HashMap();
        try {
            String name = baseNewProductData.getName();
            String id = baseNewProductData.getId();
            String resourcType = mapResourceType(baseNewProductData.getResourceType());
            hashMap.put("statId", String.valueOf(id));
            hashMap.put("statTitle", String.valueOf(name));
            hashMap.put("type", resourcType);
            hashMap.put("statPos", "0");
            // The order, dmp, user, plan and test keys are added only when recommend data exists;
            // otherwise the event goes out without them.
            if (baseNewProductData.getRecommendBaseData() != null) {
                hashMap.put("order", String.valueOf(baseNewProductData.getRecommendBaseData().getFloorPosition()));
                hashMap.put("dmp_id", baseNewProductData.getRecommendBaseData().getDmpLabel());
                hashMap.put("showUser", String.valueOf(baseNewProductData.getRecommendBaseData().getShowUser()));
                hashMap.put("planid", String.valueOf(baseNewProductData.getRecommendBaseData().getPlanId()));
                hashMap.put("testid", String.valueOf(baseNewProductData.getRecommendBaseData().getTestId()));
            }
            hashMap.put("height", "0");
            hashMap.put("width", "0");
            // content_type depends on the data class, checked in this order: live gives "3", video
            // gives "2", cover gives the resource type plus one (resource type 1 sends "2"). Any
            // other subclass sends no content_type.
            if (baseNewProductData instanceof NewProductLiveData) {
                hashMap.put("content_type", "3");
            } else if (baseNewProductData instanceof NewProductVideoData) {
                hashMap.put("content_type", "2");
            } else if (baseNewProductData instanceof NewProductCoverData) {
                hashMap.put("content_type", String.valueOf(baseNewProductData.getResourceType() + 1));
            }
            int recFloorPage = RecommendFloorInfoUtils.getInstance().getRecFloorPage();
            hashMap.put("refresh_type", String.valueOf(recFloorPage));
            hashMap.put("imageStyle", String.valueOf(baseNewProductData.getImageStyle()));
            hashMap.put("status", baseNewProductData.getContainerSize());
            hashMap.put("isno_reveal", isnoReveal);
            int i = RecommendCacheDataManager.DEFAULT_INDEX;
            // The click trace is sent only when the current feed was loaded from the network.
            if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                VivoDataReportUtils.reportTraceImmediateEvent(1, "017|013|01|077", hashMap);
            }
            RecommendExposureHelper.getInstance().getClass();
            // This call always runs, but reportRecommendCacheClick sends only when the feed is not
            // from the network. So each click produces exactly one of the two events, as long as
            // the load state does not change between the two checks.
            reportRecommendCacheClick(RecommendExposureHelper.getSourceType(), "2");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AppReporter", "reportNewProductBannerClickEvent", e);
        }
    }

    public static void reportNewProductLivePlayStatus(NewProductLiveData newProductLiveData) {
        if (newProductLiveData == null) {
            return;
        }
        try {
            // Unlike the banner click, title info and recommend data are read here without null
            // checks. A null in either throws inside the try and is only logged.
            String id = newProductLiveData.getId();
            String bannerDes = newProductLiveData.getBannerTitleInfo().getTitle();
            String resourcType = mapResourceType(newProductLiveData.getResourceType());
            String str = String.valueOf(newProductLiveData.getRecommendBaseData().getFloorPosition());
            String dmlLabel = newProductLiveData.getRecommendBaseData().getDmpLabel();
            int showPic = newProductLiveData.getRecommendBaseData().getShowUser();
            int imageStyle = newProductLiveData.getImageStyle();
            reportNewProductBannerPlayStatus(id, bannerDes, resourcType, str, showPic, dmlLabel, newProductLiveData.getRecommendBaseData().getPlanId(), newProductLiveData.getRecommendBaseData().getTestId(), imageStyle, newProductLiveData.getContainerSize());
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AppReporter", "reportNewProductBannerPlayStatus", e);
        }
    }

    public static void reportNewProductVideoPlayStatus(NewProductVideoData newProductVideoData) {
        if (newProductVideoData == null) {
            return;
        }
        try {
            // Same extraction as the live variant; failures are logged under a different tag.
            String id = newProductVideoData.getId();
            String bannerDes = newProductVideoData.getBannerTitleInfo().getTitle();
            String resourcType = mapResourceType(newProductVideoData.getResourceType());
            String str = String.valueOf(newProductVideoData.getRecommendBaseData().getFloorPosition());
            String dmlLabel = newProductVideoData.getRecommendBaseData().getDmpLabel();
            int showPic = newProductVideoData.getRecommendBaseData().getShowUser();
            int imageStyle = newProductVideoData.getImageStyle();
            reportNewProductBannerPlayStatus(id, bannerDes, resourcType, str, showPic, dmlLabel, newProductVideoData.getRecommendBaseData().getPlanId(), newProductVideoData.getRecommendBaseData().getTestId(), imageStyle, newProductVideoData.getContainerSize());
        } catch (Exception e) {
            LogUtils.errorWithThrowable("reportNewProductBannerPlayStatus", "error", e);
        }
    }

    /**
     * Shared by the live, video and top-banner play reporters. It builds a fixed map with statPos,
     * height and width set to "0" and floor_type set to "1". The map is sent only when the feed
     * came from the network; otherwise it is discarded without a log.
     */
    private static void reportNewProductBannerPlayStatus(String id, String bannerDes, String resourcType, String floorPosition, int showPic, String dmlLabel, String planId, String testId, int imageStyle, String containerSize) {
        LogUtils.debug("AppReporter", "reportNewProductBannerPlayStatus: 新品banner  statPos = 0-----order = " + floorPosition);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("statId", id);
        hashMap.put("statTitle", bannerDes);
        hashMap.put("type", resourcType);
        hashMap.put("statPos", "0");
        hashMap.put("order", floorPosition);
        hashMap.put("height", "0");
        hashMap.put("width", "0");
        hashMap.put("dmp_id", dmlLabel);
        hashMap.put("showUser", String.valueOf(showPic));
        hashMap.put("floor_type", String.valueOf(1));
        hashMap.put("imageStyle", String.valueOf(imageStyle));
        // String.valueOf sends a missing size, plan or test id as "null", while statId, statTitle
        // and dmp_id are put as they are and may be null.
        hashMap.put("status", String.valueOf(containerSize));
        hashMap.put("planid", String.valueOf(planId));
        hashMap.put("testid", String.valueOf(testId));
        int i = RecommendCacheDataManager.DEFAULT_INDEX;
        if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
            VivoDataReportUtils.reportTraceEventWithPierce("017|039|05|077", 1, hashMap, null, false);
        }
    }

    /**
     * There is no try block here, so an exception from reporting reaches the caller; a null time
     * is sent as "null".
     */
    public static void reportVideoPlayDuration(Long time, String videoId, String contentId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("time", String.valueOf(time));
        hashMap.put("video_id", videoId);
        hashMap.put("id", contentId);
        hashMap.put("window_authority", "0");
        hashMap.put("page_type", "2");
        VivoDataReportUtils.reportImmediateEvent("00673|077", hashMap);
    }

    /**
     * Uses the same page_type as the duration event, with the error code in place of the time;
     * there is no try block here either.
     */
    public static void reportVideoPlayError(int errorCode, String videoId, String contentId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("errorcode", String.valueOf(errorCode));
        hashMap.put("video_id", videoId);
        hashMap.put("id", contentId);
        hashMap.put("page_type", "2");
        VivoDataReportUtils.reportImmediateEvent("00675|077", hashMap);
    }

    /**
     * Failures here are logged at debug level only.
     */
    public static void reportPushInterceptionTmast(long pushId, String pushTitle, String url) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("push_id", String.valueOf(pushId));
            hashMap.put("statTitle", pushTitle);
            hashMap.put("url", url);
            LogUtils.debug("AppReporter", "reportPushInterceptionTmast: pushId " + pushId + ", pushTitle: " + pushTitle);
            VivoDataReportUtils.reportImmediateEvent("00681|077", hashMap);
        } catch (Exception e) {
            LogUtils.debugWithThrowable("AppReporter", "reportPushInterceptionTmast: error ", e);
        }
    }

    public static void reportPushInterceptionMessage(long pushId, String pushTitle, String pushMessage, boolean isPrivacyAgree, boolean isSysSwitch, int spaceNotificationState) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("push_id", String.valueOf(pushId));
            hashMap.put("statTitle", pushTitle);
            hashMap.put("msg_content", pushMessage);
            LogUtils.debug("AppReporter", "reportPushInterceptionMessage: pushId " + pushId + ", pushTitle: " + pushTitle + ", pushMessage: " + pushMessage);
            // Every boolean in this event is sent as "1" or "0".
            hashMap.put("privacy", isPrivacyAgree ? String.valueOf(1) : String.valueOf(0));
            // Notification channels 0, 1 and 2 are read separately and sent as app_sys_switch,
            // activity_switch and interactive_switch.
            boolean isAppNotificationEnabled = BaseNotificationHelper.isNotificationEnabled(0);
            boolean isNotificationEnabled = BaseNotificationHelper.isNotificationEnabled(1);
            boolean isNotificationEnabled2 = BaseNotificationHelper.isNotificationEnabled(2);
            hashMap.put("app_sys_switch", isAppNotificationEnabled ? "1" : "0");
            hashMap.put("activity_switch", isNotificationEnabled ? "1" : "0");
            hashMap.put("interactive_switch", isNotificationEnabled2 ? "1" : "0");
            hashMap.put("sys_switch", isSysSwitch ? String.valueOf(1) : String.valueOf(0));
            hashMap.put("sys_type_switch", SystemNotifyUtils.isNotificationEnabled() ? "1" : "0");
            // interception_reason is sent only for a positive state; 0 or a negative state leaves
            // the key out.
            if (spaceNotificationState > 0) {
                hashMap.put("interception_reason", String.valueOf(spaceNotificationState));
            }
            LogUtils.debug("AppReporter", "reportPushInterceptionMessage: isPrivacyAgree " + isPrivacyAgree + ", sysChannel: " + isAppNotificationEnabled + ", welfareChannel: " + isNotificationEnabled + ", forumChannel: " + isNotificationEnabled2 + ", isSysSwitch: " + isSysSwitch);
            VivoDataReportUtils.reportImmediateEvent("00105|077", hashMap);
        } catch (Exception e) {
            LogUtils.debugWithThrowable("AppReporter", "reportPushInterceptionMessage: error ", e);
        }
    }

    public static void reportRecommendCacheClick(String sourceType, String pageName) {
        int i = RecommendCacheDataManager.DEFAULT_INDEX;
        // The load state is read once and used both for the message built below and for the early
        // return.
        boolean isNetDataLoad = RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad();
        StringBuilder sb = new StringBuilder(" reportRecommendCacheClick isNetData = ");
        sb.append(isNetDataLoad);
        sb.append(" sourceType = ");
        sb.append(sourceType);
        sb.append(" module = ");
        androidx.constraintlayout.widget.a_2.e(sb, pageName, "AppReporter");
        // Returns when the feed came from the network, so this event only covers clicks on data
        // that did not come from the network.
        if (isNetDataLoad) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source_type", sourceType);
        hashMap.put("module", pageName);
        VivoDataReportUtils.reportImmediateEvent("00521|077", hashMap);
    }

    public static void reportRecommendTopTabExposure() {
        // One map is reused for every tab, and each tab overwrites the same four keys before its
        // own event is sent.
        HashMap hashMap = new HashMap();
        try {
            // Returns without sending anything when the helper judges the tab list empty.
            if (ArouterLogger.isListEmpty(RecommendFloorInfoUtils.getInstance().getRecTabItems())) {
                return;
            }
            // The list is fetched again on every pass. Position is 1-based, so the tab at index 0
            // is sent as "1", and a skipped null entry still uses up its position.
            for (int i = 0; i < RecommendFloorInfoUtils.getInstance().getRecTabItems().size(); i++) {
                VBraviDexItem vBraviDexItem = (VBraviDexItem) RecommendFloorInfoUtils.getInstance().getRecTabItems().get(i);
                if (vBraviDexItem != null) {
                    hashMap.put("tab_name", vBraviDexItem.getName());
                    hashMap.put("content", vBraviDexItem.getReportName());
                    hashMap.put("position", String.valueOf(i + 1));
                    hashMap.put("url", vBraviDexItem.getLinkUrl());
                    LogUtils.debug("AppReporter", "reportRecommendTopTabExposure and tabName = " + vBraviDexItem.getName() + ", content = " + vBraviDexItem.getReportName());
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "017|025|02|077", hashMap);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AppReporter", "reportRecommendTopTabExposure error ", e);
        }
    }

    /**
     * A top tab chosen by a tap; the position is 1-based like the exposure's, and the path is the
     * tab's name.
     */
    public static void reportRecommendTopTabSelect(int position, String tabName, String url, String content) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tab_name", tabName);
        hashMap.put("content", content);
        hashMap.put("position", String.valueOf(position));
        hashMap.put("url", url);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|025|01|077", hashMap);
    }

    public static void reportAdvertiseClick(String advertiseId, int unionFlag, int interType, String advertiseName, boolean isVideo, String videoTitle, String abyll) {
        HashMap hashMap = d_2.b("statId", advertiseId, "statName", advertiseName);
        // The video and statTitle keys are added only for video ads; other ads send neither.
        if (isVideo) {
            hashMap.put("video", "1");
            hashMap.put("statTitle", videoTitle);
        }
        hashMap.put("url_type", String.valueOf(unionFlag));
        hashMap.put("inter_type", String.valueOf(interType));
        hashMap.put("ad_type", abyll);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "016|003|01|077", hashMap);
    }

    public static void reportAdvertiseExposure(int interType, String advertiseName, String unionFlag, String abyll) {
        HashMap hashMap = new HashMap();
        // Here url_type arrives already as a string, unlike the click report, which takes an int.
        hashMap.put("statName", String.valueOf(advertiseName));
        hashMap.put("url_type", String.valueOf(unionFlag));
        hashMap.put("inter_type", String.valueOf(interType));
        hashMap.put("ad_type", abyll);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "016|002|55|077", hashMap);
    }

    public static void reportTopActivityPullDown(String type) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("type", type);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "017|000|01|077", hashMap);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportTopActivityPullDown: "), "AppReporter");
        }
    }

    /**
     * The top activity's page shown by pulling down; url is the page it opens.
     */
    public static void reportTopActivityExposure(String url) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("url", url);
            VivoDataReportUtils.reportTraceImmediateEvent(2, "017|001|02|077", hashMap);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportTopActivityExposure: "), "AppReporter");
        }
    }

    public static void reportTopActivityClick(String url) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("url", url);
            // Same event group as the exposure above, but with action 01 instead of 02 and 1
            // instead of 2 as the first argument.
            VivoDataReportUtils.reportTraceImmediateEvent(1, "017|001|01|077", hashMap);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportTopActivityClick: "), "AppReporter");
        }
    }

    public static void reportTopNewProductBannerPlayStatus(TopNewProductOnLiveData topNewProductOnLiveData) {
        if (topNewProductOnLiveData == null) {
            return;
        }
        try {
            String id = topNewProductOnLiveData.getId();
            // Reads the title from the item's content instead of a banner title.
            String title = topNewProductOnLiveData.getContent().getTitle();
            String type = mapResourceType(topNewProductOnLiveData.getResourceType());
            String str = String.valueOf(topNewProductOnLiveData.getRecommendBaseData().getFloorPosition());
            String dmpId = topNewProductOnLiveData.getRecommendBaseData().getDmpLabel();
            int showUser = topNewProductOnLiveData.getRecommendBaseData().getShowUser();
            String planid = topNewProductOnLiveData.getPlanId();
            String testid = topNewProductOnLiveData.getTestId();
            // Plan and test ids come from the item itself rather than its recommend data; image
            // style and container size are fixed at -2 and "-2".
            reportNewProductBannerPlayStatus(id, title, type, str, showUser, dmpId, planid, testid, -2, "-2");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AppReporter", "reportTopNewProductBannerPlayStatus", e);
        }
    }

    public static void reportRecommendReservationClick(RecommendBaseData recommendBaseData, String clickPos, String content, String contentType, String isNoReservation, String videoTitle) {
        HashMap hashMap = new HashMap();
        try {
            String dmpLabel;
            int showUser;
            String title;
            // Without recommend data the event still goes out, with an empty dmp id and title and
            // showUser set to 1.
            if (recommendBaseData != null) {
                dmpLabel = recommendBaseData.getDmpLabel();
                showUser = recommendBaseData.getShowUser();
                title = recommendBaseData.getTitle();
            } else {
                dmpLabel = "";
                showUser = 1;
                title = "";
            }
            // The key is click_Pos, with a capital P.
            hashMap.put("click_Pos", clickPos);
            hashMap.put("content", content);
            hashMap.put("content_type", contentType);
            hashMap.put("dmp_id", dmpLabel);
            hashMap.put("isno_reservation", isNoReservation);
            hashMap.put("showUser", String.valueOf(showUser));
            hashMap.put("statTitle", title);
            hashMap.put("title", videoTitle);
            int i = RecommendCacheDataManager.DEFAULT_INDEX;
            // Sent only when the feed came from the network; otherwise nothing is reported, not
            // even a cache event.
            if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                VivoDataReportUtils.reportTraceImmediateEvent(1, "017|041|01|077", hashMap);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * A tap on the home gift icon: 0 the icon, 1 its layer, 3 the close button.
     */
    public final void reportGiftClick(int type) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("type", String.valueOf(type));
            VivoDataReportUtils.reportTraceImmediateEvent(1, "017|018|01|077", hashMap);
        } catch (Exception unused) {
        }
    }

    public final void setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
    }

    public final void reportHomeTypeExposure(int type) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("type", String.valueOf(type));
            VivoDataReportUtils.reportTraceImmediateEvent(1, "017|018|02|077", hashMap);
            // The flag is cleared before the gift report, so only the first exposure on this
            // instance sends new_gift with 100.
            if (this.isNewGiftPending) {
                this.isNewGiftPending = false;
                reportNewGift(100);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * A type reports at most once per instance because it is removed from preloadTypes here; a
     * type outside the set, such as "3", sends nothing.
     */
    public final void reportWebViewPreloadException(String preloadType) {
        if (this.preloadTypes.contains(preloadType)) {
            this.preloadTypes.remove(preloadType);
            BasicFunctionReportParams basicFunctionReportParams = new BasicFunctionReportParams("web_view", "preload_exception");
            basicFunctionReportParams.setSubName("web_view_pre_load");
            basicFunctionReportParams.setExceptionCode("0");
            // When the last reported type was "1" or "2", a different new type is appended to it:
            // last "1" and now "2" gives "12", and last "2" and now "21" gives "221". In every
            // other case, including the first call when the last type is still empty, only the new
            // type is sent.
            if ("2".equals(this.lastPreloadType) || "1".equals(this.lastPreloadType)) {
                if (preloadType.equals(this.lastPreloadType)) {
                    basicFunctionReportParams.setExtraMessage(preloadType);
                } else {
                    basicFunctionReportParams.setExtraMessage(this.lastPreloadType + preloadType);
                }
            } else {
                basicFunctionReportParams.setExtraMessage(preloadType);
            }
            BaseReporter.reportBasicFunctionData(basicFunctionReportParams);
            // Updated only after a report, so calls that send nothing leave the previous type in
            // place.
            this.lastPreloadType = preloadType;
        }
    }
}
