package report;

import java.util.HashMap;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.data.SearchProductItem;

import app.cashier.ErrorLogUtil;
import app.stats.VivoDataReportUtils;
import search.state.SearchWordState;

/**
 * Trace events of the buy pages, the search result list and the "my page" entries. Each call
 * builds its own map, so no state is kept between calls.
 */
public final class ReportHelper {
    private static final String TAG = "ReportHelper";

    private static ResettableLazy<ReportHelper> instanceHolder = new ResettableLazy<ReportHelper>() {
        @Override
        protected final ReportHelper create() {
            return new ReportHelper();
        }
    };

    private ReportHelper() {
    }

    public static ReportHelper getInstance() {
        return instanceHolder.get();
    }

    /**
     * A page that starts a new report session drops the instance; the next getInstance makes a
     * new one.
     */
    public static void init() {
        instanceHolder.reset();
    }

    /**
     * A tap on an entry of "my page" (name), with its extra content.
     */
    public static void reportClick(String name, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("button_name", name);
        params.put("content", content);
        try {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "012|026|01|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportClick: "), TAG);
        }
    }

    /**
     * The buy button of a service buy page: serviceType (10004 accident protection, 10005
     * renewal), where the page was opened from and the e-warranty state.
     */
    public final void reportBuyClick(int serviceType, String statSource, int branotroState, String source, String skipPackageName) {
        HashMap<String, String> params = buyParams(serviceType, statSource, branotroState, source, skipPackageName);
        try {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "023|009|01|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportBuyClick: "), TAG);
        }
    }

    /**
     * A paid order of a service buy page, with the same keys as the click and the order number.
     */
    public final void reportBuySuccess(String orderId, int serviceType, String statSource, int branotroState, String source, String skipPackageName) {
        HashMap<String, String> params = buyParams(serviceType, statSource, branotroState, source, skipPackageName);
        params.put("order_id", orderId);
        try {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "023|009|88|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportBuySuccess: "), TAG);
        }
    }

    private static HashMap<String, String> buyParams(int serviceType, String statSource, int branotroState, String source, String skipPackageName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_type", String.valueOf(serviceType));
        params.put("statSource", statSource);
        params.put("ew_state", String.valueOf(branotroState));
        params.put("source", source);
        params.put("pkgname", skipPackageName);
        return params;
    }

    /**
     * A product row of the search result list was tapped (result_type 1 with its sku).
     */
    public final void reportClick(SearchProductItem item) {
        if (item == null) {
            return;
        }
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("keyword", String.valueOf(item.getKeyWord()));
            params.put("page", String.valueOf(item.getPage()));
            params.put("position", String.valueOf(item.getInnerPosition()));
            params.put("result_id", item.getSkuId());
            params.put("result_type", String.valueOf(item.getType()));
            params.put("tab_name", SearchWordState.getInstance().getTitle());
            params.put("source_type", SearchSourceHelper.getSourceType());
            params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
            VivoDataReportUtils.reportTraceImmediateEvent(2, "032|001|01|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportClick: "), TAG);
        }
    }

    /**
     * The result page finished loading: result "1" with results, "0" without.
     */
    public final void reportSearchResult(String result, String tabName, String keyword, String source) {
        HashMap<String, String> params = new HashMap<>();
        try {
            LogUtils.debug(TAG, "reportSearchResult tabName = " + tabName + " and result = " + result);
            params.put("tab_name", String.valueOf(tabName));
            params.put("keyword", String.valueOf(keyword));
            params.put("result", result);
            params.put("source", String.valueOf(source));
            params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
            params.put("source_type", SearchSourceHelper.getSourceType());
            VivoDataReportUtils.reportTraceImmediateEvent(2, "032|000|55|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportSearchResult: "), TAG);
        }
    }
}
