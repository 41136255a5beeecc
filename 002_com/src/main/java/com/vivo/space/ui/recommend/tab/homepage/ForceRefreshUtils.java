/*
 * Static helpers that react to a push-driven force refresh of the middle new-product floor on the
 * home page. refreshMiddleNewProduct finds the floor's NewProductWrapperData in the adapter and
 * uses its time phase and stored refresh data to decide whether to act. It then decrypts and
 * parses the after-picture cover, builds replacement products with fetchFreshProducts, and posts a
 * NotifyFloorDataTask to the main thread to swap the floor in. isRefreshConditionMet decides when
 * a source may refresh, keeping one random period per source in a static map for the life of the
 * process. Steps report numbered events through BaseReporter, keyed by the push id.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import android.text.TextUtils;

import app.stats.BaseReporter;
import app.threading.MainThreadHelper;
import com.vivo.space.adapter.RecommendPageRecyclerAdapter;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.jsonparser.MiddleAfterPicParser;
import com.vivo.space.jsonparser.NewProductParser;
import com.vivo.space.jsonparser.NewProductParserHelper;
import com.vivo.space.jsonparser.data.MiddleLiveTimePhase;
import com.vivo.space.jsonparser.data.NewProductCoverData;
import com.vivo.space.jsonparser.data.NewProductWrapperData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import security.AesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class ForceRefreshUtils {
    public static final int defaultDelay;
    /**
     * Random period per source, in the same units as the time span. An entry is created on the
     * first check for a source that needs one and reused afterwards, even if delaySeconds differs
     * later.
     */
    private static final HashMap<String, Integer> requestPeriods;

    static {
        defaultDelay = 0;
        requestPeriods = new HashMap<>();
    }

    /**
     * Decrypts the string returned by getRecFloorTabName with decryptKey and parses it as banner
     * products. Never returns null: it gives an empty list when decryption yields an empty string
     * or the literal "null", when parsing returns null, or when anything throws.
     */
    public static ArrayList<SortableItem> fetchFreshProducts(String decryptKey, String pushId, String eventType, String eventCode) {
        ArrayList products = null;
        try {
            String convertResult = AesUtils.decryptWithKey(RecommendFloorInfoUtils.getInstance().getRecFloorTabName(), decryptKey);
            LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and get convertProductsResult =".concat(convertResult));
            // The report fires before the result is checked, so it is sent even for empty results,
            // but not when decryption throws.
            BaseReporter.reportPushForceRefresh(eventType, eventCode, pushId);
            if (!TextUtils.isEmpty(convertResult) && !TextUtils.equals(convertResult, "null")) {
                ArrayList parsedProducts = new ArrayList();
                NewProductParser newProductParser = new NewProductParser();
                ArrayList parseResult = newProductParser.parseBanner(convertResult);
                if (parseResult != null) {
                    parsedProducts = parseResult;
                }
                LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and get convertProductsResult newProduct size = " + parsedProducts.size());
                products = parsedProducts;
            }
        } catch (Exception e) {
            LogUtils.debugWithThrowable("ForceRefreshUtils", "ForceRefreshEvent and get freshProductData error", e);
        }
        return products == null ? new ArrayList() : products;
    }

    /**
     * Returns true when a refresh for source should happen now. Example: local 1000 and next phase
     * 5000 give a span of 4000, which is under 10000, so the result is true at once. With a span
     * of 60000 and delaySeconds 120, delayTime is 120000 and a period is drawn once from [0,
     * 120000) and kept. A period of 90000 passes; one of 30000 does not. A local time past the
     * phase start gives false.
     */
    public static boolean isRefreshConditionMet(long localTimeStamp, String source, int delaySeconds, long nextPhaseStartTime) {
        boolean satisfied = false;
        try {
            if (localTimeStamp > nextPhaseStartTime) {
                LogUtils.debug("ForceRefreshUtils", "isSatisfyCondition source = " + source + " time not satisfy");
            } else {
                long timeSpan = nextPhaseStartTime - localTimeStamp;
                // Spans under 10000 are accepted without consulting or creating a random period.
                if (timeSpan < 10000) {
                    LogUtils.debug("ForceRefreshUtils", "isSatisfyCondition source = " + source + " time span is smaller than 10s immediate satisfy");
                    satisfied = true;
                } else {
                    // nextInt needs a positive bound. A delaySeconds of 0 or below, or one large
                    // enough to overflow delaySeconds * 1000, throws IllegalArgumentException; the
                    // catch turns this into false and stores no entry.
                    int delayTime = delaySeconds * 1000;
                    LogUtils.debug("ForceRefreshUtils", "isSatisfyCondition source = " + source + ", delayTime = " + delayTime);
                    HashMap<String, Integer> periods = requestPeriods;
                    Integer requestPeriod = periods.get(source);
                    if (requestPeriod == null) {
                        // a random period per source, kept for later checks
                        requestPeriod = Integer.valueOf(ThreadLocalRandom.current().nextInt(delayTime));
                        periods.put(source, requestPeriod);
                    }
                    int intValue = requestPeriod.intValue();
                    LogUtils.debug("ForceRefreshUtils", "isSatisfyCondition source = " + source + ", requestPeriod = " + intValue + ", nextPhaseStartTime - localTimeStamp = " + timeSpan);
                    // Because each source keeps its own draw, different sources pass at different
                    // spans before the phase start.
                    if (timeSpan < intValue) {
                        LogUtils.debug("ForceRefreshUtils", "isSatisfyCondition source = " + source + " time span is bigger than 10s immediate satisfy");
                        return true;
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ForceRefreshUtils", "isSatisfyCondition source = " + source + " isSatisfyCondition: ", e);
            return false;
        }
        return satisfied;
    }

    public static void reportFloatWindowEvent(String eventCode, String pushId) {
        BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_FLOAT_WINDOW", eventCode, pushId);
    }

    /**
     * Only the "FLOOR_HOME_NEW_PRODUCT_MIDDLE" floor is handled; any other name returns before any
     * report. The outer catch covers failures outside the inner block, such as the final post.
     */
    public static void refreshMiddleNewProduct(RecommendPageRecyclerAdapter recommendPageRecyclerAdapter, String floorName, String decryptKey, String pushId) {
        try {
            LogUtils.debug("ForceRefreshUtils", "refreshMiddleNewProduct");
            if (!TextUtils.equals("FLOOR_HOME_NEW_PRODUCT_MIDDLE", floorName)) {
                return;
            }
            BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31001", pushId);
            // An empty key is only reported; processing continues.
            if (TextUtils.isEmpty(decryptKey)) {
                LogUtils.debug("ForceRefreshUtils", "refreshMiddleNewProduct but decryptKey is null");
                BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31002", pushId);
            }
            ArrayList newProducts = new ArrayList();
            try {
                BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31003", pushId);
                int i = 0;
                NewProductWrapperData newProductWrapperData;
                // Linear scan for the first item that is a NewProductWrapperData; any later
                // wrappers are never touched.
                while (true) {
                    if (i >= recommendPageRecyclerAdapter.getItems().size()) {
                        newProductWrapperData = null;
                        break;
                    }
                    SortableItem sortableItem = (SortableItem) recommendPageRecyclerAdapter.getItems().get(i);
                    if (sortableItem != null && (sortableItem instanceof NewProductWrapperData)) {
                        newProductWrapperData = (NewProductWrapperData) sortableItem;
                        break;
                    }
                    i++;
                }
                // Each early return from here on skips the final NotifyFloorDataTask post, so the
                // adapter is left as it was.
                if (newProductWrapperData == null) {
                    BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31004", pushId);
                    return;
                }
                // A floor already in the after-picture phase is not refreshed again.
                if (newProductWrapperData != null && newProductWrapperData.getTimePhase() == MiddleLiveTimePhase.AFTER_PIC) {
                    LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent start refresh but current phase is LiveTimePhase.AFTER_PIC");
                    BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31005", pushId);
                    return;
                }
                // With no encrypted refresh data but after data already held, the refresh is
                // handed to ForceRefreshRunnable on the main handler instead of being decoded
                // here.
                if (newProductWrapperData != null && TextUtils.isEmpty(newProductWrapperData.getAfterRefreshData()) && newProductWrapperData.getNewProductAfterData() != null) {
                    LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent afterRefreshData is null but topNewProductAfterData is not null");
                    BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31006", pushId);
                    MainThreadHelper.getInstance().getMainHandler().post(new ForceRefreshRunnable(recommendPageRecyclerAdapter, pushId));
                    return;
                }
                if (newProductWrapperData != null && TextUtils.isEmpty(newProductWrapperData.getAfterRefreshData()) && newProductWrapperData.getNewProductAfterData() == null) {
                    LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent afterRefreshData is null and newProductAfterData is null");
                    BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31008", pushId);
                    return;
                }
                BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31009", pushId);
                LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and refreshValue =" + newProductWrapperData.getAfterRefreshData());
                String convertResult = AesUtils.decryptWithKey(newProductWrapperData.getAfterRefreshData(), decryptKey);
                LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and get convertBannerResult =" + convertResult);
                if (TextUtils.isEmpty(convertResult) || TextUtils.equals(convertResult, "null")) {
                    BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31010", pushId);
                }
                new MiddleAfterPicParser();
                NewProductCoverData parseNewProductCover = MiddleAfterPicParser.parseNewProductCover(convertResult, newProductWrapperData.getRecommendBaseData());
                LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and afterPicData: " + parseNewProductCover);
                // Only a parsed cover leads to fetching products; a null cover leaves newProducts
                // empty.
                if (parseNewProductCover != null) {
                    BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31011", pushId);
                    newProductWrapperData.setNewProductAfterData(parseNewProductCover);
                    LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and afterPicData is not null");
                    ArrayList<SortableItem> products = fetchFreshProducts(decryptKey, pushId, "PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31013");
                    // When the push yields no products, the cached sortable items from
                    // RecommendFloorInfoUtils are used instead, so handleNewProduct still receives
                    // a list.
                    if (products.isEmpty()) {
                        products = RecommendFloorInfoUtils.getInstance().getRecSortableItems();
                        BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31015", pushId);
                    } else {
                        BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31014", pushId);
                    }
                    // handleNewProduct fills newProducts from the wrapper and the product list.
                    // NotifyFloorDataTask swaps the floor only when the first element is a
                    // NewProductWrapperData.
                    NewProductParserHelper.handleNewProduct(newProducts, newProductWrapperData, products);
                } else {
                    BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31012", pushId);
                }
                if (newProducts.isEmpty()) {
                    BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31016", pushId);
                }
            } catch (Exception e) {
                LogUtils.debugWithThrowable("ForceRefreshUtils", "ForceRefreshEvent and get freshData error", e);
            }
            // Posted even when newProducts is empty or the inner block threw; in that case the
            // task resets the floor to the before-picture phase. The push id becomes the task's
            // source for its reports.
            MainThreadHelper.getInstance().getMainHandler().post(new NotifyFloorDataTask(recommendPageRecyclerAdapter, pushId, newProducts));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ForceRefreshUtils", "refreshTopNewProduct error", e);
        }
    }
}
