/*
 * Sends analytics exposure events for the floors of a recommend home page. One shared helper,
 * built lazily and fetched through getInstance, holds the recommend list, an enabled flag and a
 * service type. statRecoverRecommendExposure walks a range of that list and hands each item to
 * statItemExposure, which switches on the item's view type and calls a per-floor reporter. Most
 * reporters fill a HashMap of string parameters and send it only when the cache manager says the
 * current data came from the network; for cached data, localRecommendExposure instead sends one
 * summary event carrying a source type and a module number. The list must be set through
 * setSortableItemArray or setRecommendList before the walk, and statAdvBannerExposure stays silent
 * until setEnabled(true).
 */
package app.report4;

import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.space.ai.run.chain.RunAIModeChain;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.normalentity.HotTopicItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.CrossProductListData;
import com.vivo.space.jsonparser.data.AdvertiseBanner;
import com.vivo.space.jsonparser.data.BaseNewProductData;
import com.vivo.space.jsonparser.data.BrandNewsItem;
import com.vivo.space.jsonparser.data.HorizontalListItem;
import com.vivo.space.jsonparser.data.NavigationData;
import com.vivo.space.jsonparser.data.NavigationDataParent;
import com.vivo.space.jsonparser.data.NewProductWrapperData;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.jsonparser.data.RecAccessoryItem;
import com.vivo.space.jsonparser.data.RecLimitScaleGroupItem;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.data.RecommendHotTopicItem;
import com.vivo.space.jsonparser.data.RecommendNavigationItem;
import com.vivo.space.jsonparser.data.RecommendTopBannerItem;
import com.vivo.space.jsonparser.data.TopLiveTimePhase;
import com.vivo.space.jsonparser.data.TopNewProductWrapperData;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.ClusterSubPageItem;
import com.vivo.space.jsonparser.personalized.ContentTypeHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.ui.recommend.tab.homepage.ClusterType;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.SpaceCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.startsource.StartingSourceHelper;

import app.stats.VivoDataReportUtils;

import app.componentutil.BaseNotificationHelper;

import app.url.UrlUtils;

/**
 * Instance state (the item array, the recommend list, the enabled flag and the service type)
 * belongs to the one shared instance; the static reporters read none of it and depend only on
 * their arguments and global singletons.
 */
public final class RecommendExposureHelper {
    private static final String TAG = "RecommendExposureHelper";
    /**
     * Keyed lists of sortable items; setSortableItemArray takes the list stored under key 4 as the
     * recommend list, and clear empties the whole array.
     */
    private SparseArray<ArrayList<SortableItem>> mSortableItemArray = new SparseArray<>();
    /**
     * The list that statRecoverRecommendExposure indexes into; it becomes null when
     * setSortableItemArray is given an array with no entry under key 4, so every reader checks for
     * null first.
     */
    private ArrayList<SortableItem> mRecommendList = new ArrayList<>();

    /**
     * While this is non-empty, statNavigationExposure reports the entry at index 2 with fixed
     * values and this text as its title; the empty default reports every entry with its own data.
     */
    private String mServiceType = "";

    /**
     * Supplies the shared helper; create() builds a new RecommendExposureHelper with empty lists,
     * an empty service type and reporting disabled.
     */
    private static ResettableLazy<RecommendExposureHelper> sInstanceHolder = new ResettableLazy<RecommendExposureHelper>() {
        @Override
        protected RecommendExposureHelper create() {
            return new RecommendExposureHelper();
        }
    };


    /**
     * Used inside statItemExposure as well, so instance state set on the returned helper is the
     * state the floor reporters see.
     */
    public static RecommendExposureHelper getInstance() {
        return sInstanceHolder.get();
    }




    /**
     * Maps the cache manager's current load type to a numeric string: local data gives "1", last
     * network data gives "2", pre-loaded data gives "3". Any other type, including a fresh network
     * load, falls through the switch and leaves the empty string. The result is only ever passed
     * to localRecommendExposure as its source type.
     */
    public static String getSourceType() {
        String sourceType = "";
        String currentCacheType = RecommendCacheDataManager.Companion.getInstance().getCurrentType();
        LogUtils.d(TAG, "getSourceType currentCacheType =  "+ currentCacheType);
        switch (currentCacheType) {
            case "TYPE_LOCAL_DATA_LOAD":
                sourceType = "1";
                break;
            case "TYPE_LAST_NET_DATA_LOAD":
                sourceType = "2";
                break;
            case "TYPE_PRE_DATA_LOAD":
                sourceType = "3";
                break;
        }
        return sourceType;
    }

    /**
     * Sends a summary event only when the current data did not come from the network, so cached
     * floors still record that they were shown while the detailed per-item events are held back.
     * statItemExposure passes these module numbers: top banner "1", new product "2", its products
     * "3", cross products "4", navigation "5", user cluster "6", limited sale "7", inserted banner
     * "8", accessories "9".
     */
    public static void localRecommendExposure(String sourceType, String module) {
        boolean isNetData = RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad();
        LogUtils.d(TAG, "localRecommendExposure isNetData = " + isNetData + "  sourceType = " + sourceType + "  module = " + module);
        if (!isNetData) {
            HashMap<String, String> params = new HashMap<>();
            params.put("source_type", sourceType);
            params.put("module", module);
            VivoDataReportUtils.reportImmediateEvent("00520|077", params);
        }
    }


    /**
     * Sends without checking the data source, unlike most reporters here; statItemExposure calls
     * it with floorType 1 for the limited-sale floor right after that floor's summary event.
     */
    public static void statVPickMoreExposure(int floorType, String planId, String testId) {
        LogUtils.d(TAG, "recommendVPickMoreExposure: 限时抢购");
        HashMap<String, String> params = new HashMap<>();
        params.put("floor_type", String.valueOf(floorType));
        params.put("planid", planId);
        params.put("testid", testId);
        VivoDataReportUtils.reportTraceEventWithPierce("017|002|02|077", 1, params, null, false);
    }

    /**
     * The order parameter is always "2" for navigation entries; exposurePosition is the entry's
     * index in the navigation list, and user is turned into text for showUser. The caller decides
     * whether network data is loaded, so this method sends unconditionally.
     */
    private static void statNavigationItemExposure(int user, String urlType, String link, String exposurePosition,
                                                   String statTitle, String dmpLabel) {
        // Same value as the fixed order used for the service-type slot in statNavigationExposure,
        // so both kinds of navigation event report the same order.
        String order = "2";
        LogUtils.d(TAG, "recommendNavigationExposure: 导航" + "  statPos = " + exposurePosition + "-----order = " + order);
        HashMap<String, String> params = new HashMap<>();
        params.put("url_type", urlType);
        params.put("url", link);
        params.put("statPos", exposurePosition);
        params.put("order", order);
        params.put("statTitle", statTitle);
        params.put("dmp_id", dmpLabel);
        params.put("showUser", String.valueOf(user));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|012|02|077", params);
    }

    /**
     * Reports the new-product floor in two steps: first the data currently on show, then the first
     * two products inside it. Does nothing when the wrapper is null. Any exception thrown by the
     * getters or the report calls is caught and logged, so one malformed item cannot break the
     * caller's walk over the list.
     */
    public static void statNewProductBanners(NewProductWrapperData newProductWrapperData) {
        if (newProductWrapperData != null) {
            try {
                BaseNewProductData baseNewProductData = newProductWrapperData.getCurrentShowData();
                if (baseNewProductData != null) {
                    LogUtils.d(TAG, "recommendNewProductBannerExposure showData = " + baseNewProductData.getRecommendBaseData().getTitle());
                    // Marks the floor as animating before any event is sent, whether or not the
                    // data came from the network.
                    RecommendFloorInfoUtils.getInstance().setRecFloorAnimating(true);
                    String statId = baseNewProductData.getId();
                    String stattitle = baseNewProductData.getName();
                    int resourceType = baseNewProductData.getResourceType();
                    // Resource type 1 maps to "1", 2 maps to "3", and every other value, including
                    // 0, maps to "2".
                    String type = resourceType == 1 ? "1" : resourceType == 2 ? "3" : "2";
                    String order = String.valueOf(baseNewProductData.getRecommendBaseData().getFloorPosition());
                    String dmpId = baseNewProductData.getRecommendBaseData().getDmpLabel();
                    int showUser = baseNewProductData.getRecommendBaseData().getShowUser();
                    int imageStyle = baseNewProductData.getImageStyle();
                    String planid = baseNewProductData.getRecommendBaseData().getPlanId();
                    String testId = baseNewProductData.getRecommendBaseData().getTestId();
                    String status = baseNewProductData.getContainerSize();
                    // content_type is the resource type plus one, so resource type 2 gives type
                    // "3" and content_type "3", while resource type 0 gives type "2" and
                    // content_type "1".
                    String contentType = String.valueOf(baseNewProductData.getResourceType() + 1);
                    statNewProductBanner(statId, stattitle, type, order, dmpId, showUser, imageStyle, planid, testId, status, contentType);

                    // Product events need a non-zero image style and a non-empty item list; with
                    // image style 0 only the banner event above goes out.
                    if (baseNewProductData.getImageStyle() != 0 && baseNewProductData.getItems() != null && !baseNewProductData.getItems().isEmpty()) {
                        ArrayList<ProductBannerData> list = baseNewProductData.getItems();
                        // Fewer than two items sends nothing at all, and with more than two only
                        // items 0 and 1 are reported; a summary with module "3" precedes them for
                        // cached data.
                        if (list != null && list.size() > 1) {
                            localRecommendExposure(RecommendExposureHelper.getSourceType(), "3");
                            RecommendExposureHelper.statProductBannerExposure(list.get(0));
                            RecommendExposureHelper.statProductBannerExposure(list.get(1));
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "recommendNewProductBannerExposure", e);
            }
        }
    }

    /**
     * Unpacks one product banner into the flat argument list of statProductExposure; a null banner
     * is skipped without any event.
     */
    private static void statProductBannerExposure(ProductBannerData productBannerData) {
        if (productBannerData != null) {
            String statPos = String.valueOf(productBannerData.getPosition());
            String order = String.valueOf(productBannerData.getFloorPosition());
            String skuLink = productBannerData.getLink();
            String skuId = productBannerData.getSku();
            String skuTitle = productBannerData.getTitle();
            String isSpecial = String.valueOf(productBannerData.getSellPointShow());
            String dmpLabel = productBannerData.getDmpLabel();
            int showUser = productBannerData.getShowUser();
            String planid = productBannerData.getPlanId();
            String testId = productBannerData.getTestId();
            statProductExposure(skuId, statPos, order, skuLink, skuTitle, isSpecial, dmpLabel, showUser, planid, testId);
        }
    }

    /**
     * Builds one product event, finding the SKU id in up to three places: the given skuId, then
     * the link's "skuid" parameter, then its "colorskuid" parameter, both looked up through
     * getParamIgnoreCase. Whatever the last lookup returns is sent, even if it is empty.
     */
    private static void statProductExposure(String skuId, String statPos, String order, String skuLink, String skuTitle,
                                            String isSpecial, String dmpLabel, int showUser, String planid, String testId) {
        LogUtils.d(TAG, "recommendProductExposure: 新品穿插商品" + " statPos = " + statPos + "-----order = " + order + "-----skuId = " + skuId);
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(skuId)) {
            skuId = UrlUtils.getParamIgnoreCase(skuLink, "skuid");
        }
        if (TextUtils.isEmpty(skuId)) {
            skuId = UrlUtils.getParamIgnoreCase(skuLink, "colorskuid");
        }
        String finalSkuId = skuId;
        params.put("sku_id", finalSkuId);
        params.put("statPos", statPos);
        params.put("order", order);
        params.put("sku_link", skuLink);
        params.put("statTitle", skuTitle);
        params.put("is_special", isSpecial);
        params.put("dmp_id", dmpLabel);
        params.put("showUser", String.valueOf(showUser));
        // String.valueOf on a String argument yields the text "null" for a null reference, so a
        // missing plan or test id is sent as "null" rather than left out.
        params.put("planid", String.valueOf(planid));
        params.put("testid", String.valueOf(testId));
        // Only network data produces this event; for cached data the caller's
        // localRecommendExposure summary is what gets reported.
        if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
            VivoDataReportUtils.reportTraceEventWithPierce("017|011|02|077", 1, params, null, false);
        }
    }

    /**
     * statPos, width and height are always "0" for the new-product banner; refresh_type comes from
     * the floor page held by RecommendFloorInfoUtils.
     */
    private static void statNewProductBanner(String statId, String statTitle, String type, String order,
                                             String dmpId, int user,
                                             int imageStyle, String planid, String testId, String status, String contentType) {
        String statPos = "0";
        LogUtils.d(TAG, "recommendNewproductBannerExposure: 新品banner" + "  statPos = " + statPos + "-----order = " + order + " stattitle = " + statTitle);
        HashMap<String, String> params = new HashMap<>();
        params.put("statId", statId);
        params.put("statTitle", statTitle);
        params.put("type", type);
        params.put("statPos", statPos);
        params.put("order", order);
        params.put("width", "0");
        params.put("height", "0");
        params.put("dmp_id", dmpId);
        params.put("showUser", String.valueOf(user));
        params.put("imageStyle", String.valueOf(imageStyle));
        params.put("content_type", contentType);
        params.put("refresh_type", String.valueOf(RecommendFloorInfoUtils.getInstance().getRecFloorPage()));
        params.put("status", String.valueOf(status));
        params.put("planid", String.valueOf(planid));
        params.put("testid", String.valueOf(testId));
        if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
            VivoDataReportUtils.reportTraceEventWithPierce("017|013|02|077", 1, params, null, false);
        }
    }

    /**
     * Sends one accessory event without checking the data source; statItemExposure calls it only
     * after confirming network data. The SKU fallback checks only the link's "skuid" parameter,
     * not "colorskuid". Note that reqId is sent as "reqid" while requId is sent as
     * "recall_source".
     */
    public static void statRecommendedToYouExposure(String skuId, String planId, String testId, String traceId, String statPos,
                                                    String order, String skuLink, String reqId, String price, String abId,
                                                    String requId, int floorType) {
        LogUtils.d(TAG, "recommendRecommendedToYouexposure: 适用配件" + "  statPos = " + statPos + "-----order = " + order + " skuid = " + skuId);
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(skuId)) {
            skuId = UrlUtils.getParamIgnoreCase(skuLink, "skuid");
        }
        params.put("sku_id", skuId);
        params.put("planid", planId);
        params.put("testid", testId);
        params.put("traceid", traceId);
        params.put("reqid", reqId);
        params.put("statPos", statPos);
        params.put("order", order);
        params.put("sku_link", skuLink);
        params.put("price", price);
        params.put("ab_id", abId);
        params.put("recall_source", requId);
        params.put("floor_type", String.valueOf(floorType));
        VivoDataReportUtils.reportTraceEventWithPierce("017|006|02|077", 1, params, null, false);
    }


    /**
     * order is always "1" for the top banner. The launch details (package, deeplink, sub source,
     * remind flag) and the notification channel name are read from static fields when the event is
     * built, so each event carries whatever values those fields hold at exposure time.
     */
    private static void statTopBannerExposure(String urlType, String statTitle, String statId, String statPos, String dmpLabel,
                                              int showUser, String requestid, String recallBannerSource) {
        String order = "1";
        LogUtils.d(TAG, "recommendTopBannerExposure: 顶部banner" + "  statPos = " + statPos + "-----order = " + order + "-----stattitle = " + statTitle);
        HashMap<String, String> params = new HashMap<>();
        params.put("url_type", urlType);
        params.put("statTitle", statTitle);
        params.put("statId", statId);
        params.put("statPos", statPos);
        params.put("order", order);
        params.put("dmp_id", dmpLabel);
        params.put("showUser", String.valueOf(showUser));
        params.put("pkgname", StartingSourceHelper.lastPackage);
        params.put("deeplink", StartingSourceHelper.lastDeeplink);
        params.put("sub_source", StartingSourceHelper.lastSubSource);
        params.put("is_remind", StartingSourceHelper.remindFlag);
        params.put("request_id", requestid);
        params.put("push_id", BaseNotificationHelper.channelName);
        params.put("recallBannerSource", recallBannerSource);
        if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
            VivoDataReportUtils.reportTraceEventWithPierce("017|010|02|077", 1, params, null, false);
        }
    }

    /**
     * Resets the helper between uses; clearing mEnabled means statAdvBannerExposure stays silent
     * until setEnabled(true) is called again.
     */
    public final void clear() {
        // The array is the same object that was passed to setSortableItemArray, not a copy, so
        // this also empties the caller's array.
        mSortableItemArray.clear();
        // mRecommendList can be null after setSortableItemArray or setRecommendList(null), hence
        // the check.
        if (mRecommendList != null) {
            mRecommendList.clear();
        }
        mEnabled = false;
    }

    /**
     * Read only by statAdvBannerExposure, which returns immediately while this is false; it starts
     * false and clear sets it back to false.
     */
    private boolean mEnabled = false;

    public final boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Keeps the given array by reference and takes its key-4 list as the recommend list; the
     * argument must not be null, because get is called on it at once.
     */
    public final void setSortableItemArray(SparseArray<ArrayList<SortableItem>> sortableItemArray) {
        mSortableItemArray = sortableItemArray;
        mRecommendList = mSortableItemArray.get(4);
    }

    /**
     * True both for a null list and for an empty one.
     */
    public final boolean isRecommendListEmpty() {
        return mRecommendList == null || mRecommendList.size() == 0;
    }

    public final void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Replaces only the recommend list and leaves the keyed array as it is; null is accepted
     * because every reader checks for it.
     */
    public final void setRecommendList(ArrayList<SortableItem> recommendList) {
        mRecommendList = recommendList;
    }



    /**
     * Reports the top new-product floor according to its live phase: before-picture gives
     * content_type "1", before-video "2", on-live "3" and after-picture "4", with content taken
     * from the matching data's name. When the phase's data is null, or the phase is none of these,
     * content stays "" and content_type stays "0". A null wrapper throws inside the try and is
     * only logged.
     */
    public static void statTopNewProductExposure(TopNewProductWrapperData newProductWrapperData) {
        try {
            String content = "";
            String content_type = "0";
            if (newProductWrapperData.getTimePhase() == TopLiveTimePhase.BEFORE_PIC && newProductWrapperData.getTopNewProductBeforeData() != null) {
                content = newProductWrapperData.getTopNewProductBeforeData().getName();
                content_type = "1";
            } else if (newProductWrapperData.getTimePhase() == TopLiveTimePhase.BEFORE_VIDEO && newProductWrapperData.getTopNewProductVideoData() != null) {
                content = newProductWrapperData.getTopNewProductVideoData().getName();
                content_type = "2";
            } else if (newProductWrapperData.getTimePhase() == TopLiveTimePhase.ON_LIVE && newProductWrapperData.getTopNewProductOnLiveData() != null) {
                content = newProductWrapperData.getTopNewProductOnLiveData().getName();
                content_type = "3";
            } else if (newProductWrapperData.getTimePhase() == TopLiveTimePhase.AFTER_PIC && newProductWrapperData.getTopNewProductAfterData() != null) {
                content = newProductWrapperData.getTopNewProductAfterData().getName();
                content_type = "4";
            }
            String dmpLabel = "";
            // -1 marks an absent base data here, whereas statAppointmentExposure defaults to 1 in
            // the same situation.
            int showUser = -1;
            String statTitle = "";
            if (newProductWrapperData.getRecommendBaseData() != null) {
                dmpLabel = newProductWrapperData.getRecommendBaseData().getDmpLabel();
                showUser = newProductWrapperData.getRecommendBaseData().getShowUser();
                statTitle = newProductWrapperData.getRecommendBaseData().getTitle();
            }
            // Marks the floor as reported before the send, even when the event is then held back
            // for cached data.
            RecommendFloorInfoUtils.getInstance().setRecFloorReported(true);
            HashMap<String, String> params = new HashMap<>();
            params.put("content", content);
            params.put("content_type", content_type);
            params.put("dmp_id", dmpLabel);
            params.put("isno_reservation", newProductWrapperData.isAppointStatus() ? "1" : "0");
            // refresh_type here uses the floor page size, while statNewProductBanner uses the
            // floor page itself.
            params.put("refresh_type", String.valueOf(RecommendFloorInfoUtils.getInstance().getRecFloorPageSize()));
            params.put("showUser", String.valueOf(showUser));
            params.put("statTitle", statTitle);
            if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                VivoDataReportUtils.reportTraceEventWithPierce("017|041|02|077", 1, params, null, false);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "recommendNewProductBannerExposure", e);
        }
    }

    /**
     * Sends an appointment event whose content fields come straight from the caller; only the dmp
     * label, showUser and statTitle are read from recommendBaseData. When that data is null,
     * showUser falls back to 1 and the two strings to "".
     */
    public static void statAppointmentExposure(RecommendBaseData recommendBaseData, String content, String content_type,
                                               boolean appointStatus, String title, String type) {
        try {
            String dmpLabel = "";
            int showUser = 1;
            String statTitle = "";
            if (recommendBaseData != null) {
                dmpLabel = recommendBaseData.getDmpLabel();
                showUser = recommendBaseData.getShowUser();
                statTitle = recommendBaseData.getTitle();
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("content", content);
            params.put("content_type", content_type);
            params.put("isno_reservation", appointStatus ? "1" : "0");
            params.put("dmp_id", dmpLabel);
            params.put("showUser", String.valueOf(showUser));
            params.put("statTitle", statTitle);
            params.put("title", title);
            params.put("type", type);
            if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                VivoDataReportUtils.reportTraceEventWithPierce("017|042|02|077", 1, params, null, false);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "recommendNewProductBannerExposure", e);
        }
    }

    /**
     * Reports a user-cluster floor only when it was not loaded from cache. The three slots (big,
     * small top, small bottom) are gathered in that order and null slots are dropped. The gathered
     * list is then used three ways: a card export for each slot whose content type calls for one,
     * saving the exposure info, and one product event per present slot.
     */
    public static void statUserClusterExposure(RecUserClusterItem clusterItem) {
        if(clusterItem != null && clusterItem.getMFromCache() != true) {//过滤缓存不上报
            LogUtils.d(TAG, "recommendUserClusterExposure: 个性化楼层");
            BaseOutProduct bigItem = clusterItem.getBigItem();
            BaseOutProduct smallTopItem = clusterItem.getSmallTopItem();
            BaseOutProduct smallBottomItem = clusterItem.getSmallBottomItem();
            ArrayList<BaseOutProduct> exposureList = new ArrayList<BaseOutProduct>();
            if(bigItem != null){
                exposureList.add(bigItem);
            }
            if(smallTopItem != null){
                exposureList.add(smallTopItem);
            }
            if(smallBottomItem != null){
                exposureList.add(smallBottomItem);
            }

            // Broken-screen insurance and warranty content types each trigger their own export.
            // User-interaction content triggers one only when it is a ClusterSubPageItem with a
            // community item whose type is "2", "3" or "4". Every other content type exports
            // nothing here.
            for (BaseOutProduct baseOutProduct : exposureList) {
                if(baseOutProduct.getMContentType() == ClusterType.BROKEN_INSURANCE.getValue()) {
                    LogUtils.e("ClusterInfoUtils","碎屏保曝光");
                    ClusterInfoUtils.exportBrokenCard();
                } else if(baseOutProduct.getMContentType() == ClusterType.WARRANTY.getValue()){
                    LogUtils.e("ClusterInfoUtils","电子保修卡曝光");
                    ClusterInfoUtils.exportEwCard();
                } else if(baseOutProduct.getMContentType() == ClusterType.USER_INTERACTION.getValue() && baseOutProduct instanceof ClusterSubPageItem
                        && ((ClusterSubPageItem) baseOutProduct).getCommunitySecondItem() != null) {
                    ClusterSubPageItem clusterSubPageItem = (ClusterSubPageItem) baseOutProduct;
                    if(TextUtils.equals(clusterSubPageItem.getCommunitySecondItem().getType(), "2")){//会员升级
                        ClusterInfoUtils.exportLevelUpCard();
                        LogUtils.e("ClusterInfoUtils","用户互动-会员等级提升曝光");
                    } else if(TextUtils.equals(clusterSubPageItem.getCommunitySecondItem().getType(), "3")){//获取勋章
                        ClusterInfoUtils.exportMedalCard();
                        LogUtils.e("ClusterInfoUtils","用户互动-获取勋章曝光");
                    } else if(TextUtils.equals(clusterSubPageItem.getCommunitySecondItem().getType(), "4")){//会员周年
                        ClusterInfoUtils.exportAnniversaryCard();
                        LogUtils.e("ClusterInfoUtils","用户互动-会员周年曝光");
                    }
                }
            }

            // Saves the same filtered list whose cards were just exported, before the per-slot
            // events are sent.
            ClusterInfoUtils.saveExposedInfo(exposureList);
            if(bigItem != null){
                // The position ids 0, 1 and 2 become the statPos values "0", "1-1" and "1-2" in
                // statClusterProductExposure.
                statClusterProductExposure(0, bigItem, clusterItem);
            }
            if(smallTopItem != null){
                statClusterProductExposure(1, smallTopItem, clusterItem);
            }
            if(smallBottomItem != null){
                statClusterProductExposure(2, smallBottomItem, clusterItem);
            }
        }
    }

    /**
     * Builds one cluster slot event. positionId 0 maps to "0", 1 to "1-1", 2 to "1-2", and any
     * other value keeps the "0" default. Sends without checking the data source; when reached
     * through statItemExposure it runs only for network data. baseOutProduct and clusterItem must
     * not be null, since both are read without checks.
     */
    public static void statClusterProductExposure(int positionId, BaseOutProduct baseOutProduct, RecUserClusterItem clusterItem) {
        String statPos = "0";
        if (positionId == 0) {
            statPos = "0";//大坑位
        } else if (positionId == 1) {
            statPos = "1-1";//小坑位上
        } else if (positionId == 2) {
            statPos = "1-2";//小坑位下
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", baseOutProduct.getMContentName());
        params.put("group_name", baseOutProduct.getMGroupName());
        // tag_id is always present: the label's tag id when it is non-blank, otherwise an empty
        // string.
        if(baseOutProduct.getLabelItem() != null && !TextUtils.isEmpty(baseOutProduct.getLabelItem().getTagId())){
            params.put("tag_id", baseOutProduct.getLabelItem().getTagId());
        } else {
            params.put("tag_id", "");
        }
        params.put("statPos", statPos);
        params.put("dmp_id", clusterItem.getMDmpLabel());
        params.put("showUser", String.valueOf(clusterItem.getMShowUser()));
        params.put("floor_type", String.valueOf(clusterItem.getFloorStyleVersion()));
        params.put("planid", String.valueOf(clusterItem.getPlanId()));
        params.put("testid", String.valueOf(clusterItem.getTestId()));

        params.put("content_type", ContentTypeHelper.getContentType(baseOutProduct));
        // tid is an empty string unless the product is a ClusterSubPageItem with a community item.
        if(baseOutProduct instanceof ClusterSubPageItem) {
            ClusterSubPageItem clusterSubPageItem = (ClusterSubPageItem) baseOutProduct;
            if(clusterSubPageItem.getCommunitySecondItem() != null) {
                params.put("tid", clusterSubPageItem.getCommunitySecondItem().getTid());
            } else {
                params.put("tid", "");
            }
        } else {
            params.put("tid", "");
        }
        // The two true flags are passed straight to ClusterInfoUtils.getProductId; their effect
        // lies in that method.
        params.put("content_id",ClusterInfoUtils.getProductId(baseOutProduct, true, true));
        params.put("request_id", baseOutProduct.getMRequesttId());
        params.put("source_type", "1");//本地、预拉、云端（默认1）
        params.put("usergroupcontentid", baseOutProduct.getMUserGroupContentId());
        params.put("pkgname", StartingSourceHelper.lastPackage);
        params.put("deeplink", StartingSourceHelper.lastDeeplink);
        params.put("sub_source", StartingSourceHelper.lastSubSource);
        params.put("is_remind", StartingSourceHelper.remindFlag);
        params.put("push_id", BaseNotificationHelper.channelName);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|027|02|077", params);
    }

    /**
     * Dispatches one list item to its floor's reporter by view type; unknown types report nothing.
     * The cases for -4, the cluster types, -9987 and the limited-sale types cast without an
     * instanceof check, so an item with one of those view types must be of the class cast to, or a
     * ClassCastException escapes to the caller. The other cases check the class first and skip
     * items that do not match.
     */
    public final void statItemExposure(BaseItem baseItem) {
        String statPos, order;
        int itemType = baseItem.getItemViewType();
        switch (itemType) {
            // Brand news: one event per BrandNewsItem in the list, with other items skipped.
            // statPos is the item's inner position and order is the list's floor position. Events
            // go out with no data-source check and no summary.
            case -4: {
                HorizontalListItem brandDynamicsListItem = (HorizontalListItem) baseItem;
                ArrayList<BaseItem> brandList = brandDynamicsListItem.getItemList();
                if (brandList != null && brandList.size() > 0) {
                    int size = brandList.size();
                    LogUtils.d(TAG, "exposureBrandNewsList size: " + size);
                    for (int i = 0; i < size; i++) {
                        BaseItem brandDynamicsItem = brandList.get(i);
                        if (brandDynamicsItem instanceof BrandNewsItem) {
                            BrandNewsItem brandNewsItem = (BrandNewsItem) brandDynamicsItem;
                            String id = brandDynamicsItem.getId();
                            String stattitle = brandNewsItem.getTitle();
                            statPos = String.valueOf(brandNewsItem.getInnerPosition());
                            order = String.valueOf(brandDynamicsListItem.getFloorPosition());
                            LogUtils.d(TAG, "recommendBrandDynamicsExposure: 品牌动态" + "  statPos = " + statPos + "-----order = " + order);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("statId", id);
                            params.put("statTitle", stattitle);
                            params.put("statPos", statPos);
                            params.put("order", order);
                            VivoDataReportUtils.reportTraceEventWithPierce("017|016|02|077", 1, params, null, false);
                        }
                    }
                }
                break;
            }
            // Cluster floors split on the data source: network data gets the detailed slot events,
            // and cached data gets only the module "6" summary.
            case -9968:
            case -9967:
            case 22: {
                if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                    RecommendExposureHelper.getInstance().statUserClusterExposure((RecUserClusterItem) baseItem);
                } else {
                    localRecommendExposure(getSourceType(), "6");
                }
                break;
            }
            // Accessories: for network data, only the items from getFirstPosition to
            // getLastPosition inclusive are reported, and statPos is the list index rather than a
            // field of the item. For example, first 2 and last 4 report indices 2, 3 and 4 as "2",
            // "3" and "4". Non-accessory items in that range are skipped, and cached data sends
            // only the module "9" summary.
            case -9987: {
                HorizontalListItem accessoryListItem = (HorizontalListItem) baseItem;
                ArrayList<BaseItem> list = accessoryListItem.getItemList();
                if (list != null && list.size() > 0) {
                    if (accessoryListItem != null && accessoryListItem.getItemList() != null && accessoryListItem.getItemList().size() > 0) {
                        if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                            ArrayList<BaseItem> coupleGroupList = accessoryListItem.getItemList();
                            if (coupleGroupList != null && coupleGroupList.size() > 0) {
                                int firstPosition = accessoryListItem.getFirstPosition();
                                int lastPosition = accessoryListItem.getLastPosition();
                                for (int j = firstPosition; j <= lastPosition; j++) {
                                    if (coupleGroupList.get(j) instanceof RecAccessoryItem) {
                                        RecAccessoryItem recGiftItem = (RecAccessoryItem) coupleGroupList.get(j);
                                        String skuId = recGiftItem.getSkuId();
                                        String planid = recGiftItem.getPlanId();
                                        String testid = recGiftItem.getTestId();
                                        String traceId = recGiftItem.getTraceId();
                                        String statPosition = String.valueOf(j);
                                        String order1 = String.valueOf(recGiftItem.getFloorPosition());
                                        String skuLink = recGiftItem.getLinkUrl();
                                        String reqId = recGiftItem.getReqId();
                                        String price = recGiftItem.getPrice();
                                        String abId = recGiftItem.getAbId();
                                        String requId = recGiftItem.getRecallSourceId();
                                        int floorType = recGiftItem.getFloorStyleVersion();

                                        statRecommendedToYouExposure(skuId, planid, testid, traceId, statPosition, order1, skuLink, reqId, price, abId, requId, floorType);
                                    }
                                }
                            }
                        } else {
                            localRecommendExposure(getSourceType(), "9");
                        }
                    }
                }
                break;
            }
            case -9963:
            case 27: {
                // Limited sale: only the first list element is looked at, and it must be a
                // RecLimitScaleGroupItem. For cached data both the module "7" summary and the
                // unconditional statVPickMoreExposure event go out; for network data only the
                // latter does.
                HorizontalListItem limitListItem = (HorizontalListItem) baseItem;
                if (limitListItem.getItemList() != null && !limitListItem.getItemList().isEmpty() && limitListItem.getItemList().get(0) instanceof RecLimitScaleGroupItem) {
                    localRecommendExposure(getSourceType(), "7");
                    RecLimitScaleGroupItem limitScaleGroupItem = (RecLimitScaleGroupItem) limitListItem.getItemList().get(0);
                    RecommendExposureHelper.statVPickMoreExposure(1, limitScaleGroupItem.getPlanId(), limitScaleGroupItem.getTestId());
                }
                break;
            }
            case 29:
            case 30: {
                // Navigation floors are handed to statNavigationExposure only when the list is
                // non-empty, and that method repeats the emptiness check.
                if (baseItem instanceof RecommendNavigationItem) {
                    RecommendNavigationItem navigation = (RecommendNavigationItem) baseItem;
                    List<SortableItem> mData = navigation.getNavigationList();
                    if (!ArouterLogger.isListEmpty(mData)) {
                        statNavigationExposure(navigation.getNavigationList());
                    }
                }
                break;
            }
            case 28: {
                if (baseItem instanceof RecommendTopBannerItem) {
                    // The module "1" summary is sent before statAdvBannerExposure, so for cached
                    // data it goes out even while the helper is disabled.
                    localRecommendExposure(getSourceType(), "1");
                    statAdvBannerExposure((RecommendTopBannerItem) baseItem);
                }
                break;
            }
            case 0:
            case 1: {
                // Inserted banner: statPos is the insert position plus one, so insert position 0
                // is reported as "1". Network data gets the detailed event and cached data the
                // module "8" summary.
                if (baseItem instanceof AdvertiseBanner) {
                    AdvertiseBanner advertiseBanner = (AdvertiseBanner) baseItem;
                    if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                        String statId = advertiseBanner.getBannerId();
                        String stattitle = advertiseBanner.getDescript();
                        String titleText = advertiseBanner.getTitle();
                        String statPosition = String.valueOf(advertiseBanner.getInsertPos() + 1);
                        String order1 = String.valueOf(advertiseBanner.getFloorPosition());
                        String dmp_id = advertiseBanner.getDmpLabel();
                        int showUser = advertiseBanner.getShowUser();
                        LogUtils.d(TAG, "recommendInsertBannereExposure: 穿插banner" + "  statPos = " + statPosition + "-----order = " + order1);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("statId", statId);
                        params.put("statTitle", stattitle);
                        params.put("name", titleText);
                        params.put("statPos", statPosition);
                        params.put("order", order1);
                        params.put("dmp_id", dmp_id);
                        params.put("showUser", String.valueOf(showUser));
                        VivoDataReportUtils.reportTraceEventWithPierce("017|017|02|077", 1, params, null, false);
                    } else {
                        localRecommendExposure(getSourceType(), "8");
                    }
                }
                break;
            }
            case 24: {
                if (baseItem instanceof RecommendHotTopicItem) {
                    RecommendHotTopicItem topicList = (RecommendHotTopicItem) baseItem;
                    // Topics are reported only when there are more than one; a floor with a single
                    // topic sends nothing. Null topics, and topics without a post bean, are
                    // skipped individually.
                    if (topicList.getHotTopicItems().size() > 1) {
                        for (int i = 0; i < topicList.getHotTopicItems().size(); i++) {
                            HotTopicItem hotTopicItem = topicList.getHotTopicItems().get(i);
                            if (hotTopicItem != null) {
                                ForumPostListBean postListBean = hotTopicItem.getPostListBean();
                                if (postListBean != null) {
                                    String id = postListBean.getTid();
                                    String stattitle = postListBean.getTitle();
                                    String summary = postListBean.getSummary();
                                    statPos = String.valueOf(hotTopicItem.getInnerPosition());
                                    order = String.valueOf(hotTopicItem.getFloorPosition());
                                    LogUtils.d(TAG, "recommendBoardExposure: 社区热帖" + "  statPos = " + statPos + "-----order = " + order +
                                            " stattitle--------" + stattitle + " summary--------" + summary);
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("statId", id);
                                    // An empty post title falls back to the post summary, so
                                    // statTitle is always set from one of the two.
                                    if (!TextUtils.isEmpty(stattitle)) {
                                        params.put("statTitle", stattitle);
                                    } else {
                                        params.put("statTitle", summary);
                                    }
                                    params.put("statPos", statPos);
                                    params.put("order", order);
                                    VivoDataReportUtils.reportTraceEventWithPierce("017|015|02|077", 1, params, null, false);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 35:
            case 36: {
                if (baseItem instanceof NewProductWrapperData) {
                    NewProductWrapperData newProductWrapperData = (NewProductWrapperData) baseItem;
                    // The module "2" summary precedes the banner events; statNewProductBanners may
                    // add a module "3" summary for the products.
                    localRecommendExposure(getSourceType(), "2");
                    statNewProductBanners(newProductWrapperData);
                }
                break;
            }
            case 33:
            case 34: {
                if (baseItem instanceof TopNewProductWrapperData) {
                    // Unlike most floors, no localRecommendExposure summary is sent for this one,
                    // so cached top new-product data records nothing beyond the floor-reported
                    // flag.
                    TopNewProductWrapperData topNewProductWrapperData = (TopNewProductWrapperData) baseItem;
                    statTopNewProductExposure(topNewProductWrapperData);
                }
                break;
            }
            case 23: {
                if (baseItem instanceof CrossProductListData) {
                    CrossProductListData crossProductListData = (CrossProductListData) baseItem;
                    ArrayList<ProductBannerData> productBannerDataList = crossProductListData.getProductBannerData();
                    if (productBannerDataList != null) {
                        // The module "4" summary is sent at most once per floor, on the first item
                        // in either branch, no matter how many products follow.
                        boolean isAlreadyReported = false;
                        for (ProductBannerData data : productBannerDataList) {
                            // Style 100 items go through statProductExposure, which also tries
                            // "colorskuid". Every other style builds the detailed event below,
                            // which falls back to "skuid" only and sends the style as type.
                            if (data.getStyle() == 100) {
                                if (!isAlreadyReported) {
                                    isAlreadyReported = true;
                                    localRecommendExposure(getSourceType(), "4");
                                }
                                RecommendExposureHelper.statProductExposure(data.getSku(), String.valueOf(data.getPosition()), String.valueOf(data.getFloorPosition()), data.getLink(), data.getTitle(),
                                        String.valueOf(data.getSellPointShow()), data.getDmpLabel(), data.getShowUser(), data.getPlanId(), data.getTestId());
                            } else {
                                if (!isAlreadyReported) {
                                    isAlreadyReported = true;
                                    localRecommendExposure(getSourceType(), "4");
                                }
                                String skuId = data.getSku();
                                String type = String.valueOf(data.getStyle());
                                String planId = data.getPlanId();
                                String testId = data.getTestId();
                                statPos = String.valueOf(data.getPosition());
                                order = String.valueOf(data.getFloorPosition());
                                String skuLink = data.getLink();
                                int floorId = data.getFloorId();
                                String traceId = data.getTraceId();
                                String abId = data.getAbId();
                                String requId = data.getRequestId();
                                int recallSource = data.getRecallSource();
                                String skuTitle = data.getTitle();
                                String isSpecial = String.valueOf(data.getSellPointShow());
                                String dmpLabel = data.getDmpLabel();
                                int showUser = data.getShowUser();
                                String floorVersionType = data.getFloorVersionType();
                                boolean isAiRecommend = data.isAIRecommend();
                                LogUtils.d(TAG, "recommendProductExposure: 穿插商品" + " statPos = " + statPos + "-----order = " + order + " ---title = " + skuTitle);
                                HashMap<String, String> params = new HashMap<>();
                                if (TextUtils.isEmpty(skuId)) {
                                    skuId = UrlUtils.getParamIgnoreCase(skuLink, "skuid");
                                }
                                params.put("sku_id", skuId);
                                params.put("planid", planId);
                                params.put("testid", testId);
                                params.put("type", type);
                                params.put("statPos", statPos);
                                params.put("order", order);
                                params.put("floorid", String.valueOf(floorId));
                                params.put("sku_link", skuLink);
                                params.put("traceid", traceId);
                                params.put("ab_id", abId);
                                params.put("reqid", requId);
                                params.put("recall_source", String.valueOf(recallSource));
                                params.put("statTitle", skuTitle);
                                params.put("is_special", isSpecial);
                                params.put("dmp_id", dmpLabel);
                                params.put("showUser", String.valueOf(showUser));
                                params.put("floor_type", floorVersionType);
                                params.put("pkgname", StartingSourceHelper.lastPackage);
                                params.put("deeplink", StartingSourceHelper.lastDeeplink);
                                params.put("sub_source", StartingSourceHelper.lastSubSource);
                                params.put("is_remind", StartingSourceHelper.remindFlag);
                                // request_id repeats the value already sent as reqid; both come
                                // from the item's request id.
                                params.put("request_id", requId);
                                params.put("isRecommend", isAiRecommend ? "1" : "0");
                                // aiModelVersion is included only while a connection exists,
                                // taking its value from getOffset.
                                if (RunAIModeChain.getInstance().getConnection() != null) {
                                    params.put("aiModelVersion", String.valueOf(RunAIModeChain.getInstance().getConnection().getOffset()));
                                }
                                params.put("push_id", BaseNotificationHelper.channelName);
                                if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                                    VivoDataReportUtils.reportTraceEventWithPierce("017|019|02|077", 1, params, null, false);
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Reads mServiceType once into a local, so the whole loop uses one value. An empty or null
     * list returns before anything is sent, including the module "5" summary. Each element is cast
     * to NavigationDataParent; a failure in the cast or in reading any entry is caught and logged,
     * and the remaining entries then go unreported.
     */
    public final void statNavigationExposure(List<SortableItem> items) {
        String serviceType = mServiceType;
        try {
            if (ArouterLogger.isListEmpty(items)) {
                return;
            }
            localRecommendExposure(getSourceType(), "5");
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                NavigationData item = ((NavigationDataParent) items.get(i)).getNavigationDataNormal();
                // When a service type is set, the third navigation entry (index 2) is reported as
                // the e-warranty slot instead of with its own data. That slot uses url "Branotro"
                // and the service type as title.
                if (i == 2 && !TextUtils.isEmpty(serviceType)) {
                    // This slot event carries no url_type, dmp_id or showUser, unlike the events
                    // from statNavigationItemExposure.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("url", "Branotro");
                    params.put("order", "2");
                    params.put("statTitle", serviceType);
                    params.put("statPos", String.valueOf(2));
                    if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|012|02|077", params);
                    }
                    LogUtils.d(TAG, "statNavExposure mServiceType: " + serviceType);
                } else {
                    if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
                        // statPos is the loop index i, so entry 0 is reported as "0".
                        statNavigationItemExposure(item.getShowUser(), String.valueOf(item.getmJumpleType()), item.getmJumpleTarget(),
                                String.valueOf(i), item.getTitle(), item.getDmpLabel());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "statNavExposure error: ", e);
        }
    }


    /**
     * Reports only the banner currently shown, the one at getBannerPosition. It returns silently
     * when the helper is disabled, the item is null, its banner list is empty, the position is not
     * below the list size, or the entry there is null. statPos is that position as text, and the
     * data-source check happens inside statTopBannerExposure.
     */
    public final void statAdvBannerExposure(RecommendTopBannerItem advBanner) {
        try {
            if (!mEnabled) {
                return;
            }
            if (advBanner == null) {
                return;
            }
            if (ArouterLogger.isListEmpty(advBanner.getBannerList())) {
                return;
            }
            int index = advBanner.getBannerPosition();
            if (index >= advBanner.getBannerList().size()) {
                return;
            }
            AdvertiseBanner adsItem = (AdvertiseBanner) advBanner.getBannerList().get(index);
            if (adsItem == null) {
                return;
            }
            statTopBannerExposure(String.valueOf(SpaceCommonUtil.getUrlType(adsItem.getForwardType(), adsItem.getLinkUrl())), adsItem.getDescript(), adsItem.getBannerId(), String.valueOf(index), adsItem.getDmpLabel(), adsItem.getShowUser(),
                    adsItem.getRequestId(),adsItem.getRecallBannerSource());
        } catch (Exception e) {
            LogUtils.e(TAG, "statAdvExposure error: ", e);
        }
    }

    /**
     * Replays exposures for recommend-list indices start through end inclusive; for example, start
     * 3 and end 5 report items 3, 4 and 5. Cluster export is switched off first and switched on
     * when isNeedExportCluster is true and a RecUserClusterItem is met. Nothing in the loop
     * switches it off again, so it stays on for the rest of the range.
     */
    public final void statRecoverRecommendExposure(int start, int end, boolean isNeedExportCluster) {
        try {
            LogUtils.d(TAG, "statRecoverRecommendExposureNew mRecommendList = " + mRecommendList);
            if (mRecommendList != null && mRecommendList.size() > 0) {
                ClusterInfoUtils.setExportEnabled(false);
                // An end at or past the list size makes get throw; the catch below logs it, and
                // the items after that point are not reported.
                for (int i = start; i < end + 1; i++) {
                    BaseItem spaceVBaseItem = mRecommendList.get(i);
                    // Null entries are skipped, so gaps in the list do not stop the walk.
                    if (spaceVBaseItem != null) {
                        if(isNeedExportCluster) {

                            if (spaceVBaseItem instanceof RecUserClusterItem) {
                                ClusterInfoUtils.setExportEnabled(true);
                            }
                        }
                        LogUtils.d(TAG, "statRecoverRecommendExposureNew and item index = " + i + " and value = " + spaceVBaseItem);
                        statItemExposure(spaceVBaseItem);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "statRecoverRecommendExposureNew", e);
        }
    }


}
