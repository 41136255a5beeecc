/*
 * Sends tracking events for the search result pages. These cover recommended hot words and
 * products on the empty-result page, no-result notices, clicks on user, post, forum and product
 * rows, page loads and load duration. Each method builds a fresh string map, mostly from the
 * shared SearchWordState singleton plus the source type from SearchSourceHelper, and passes it to
 * VivoDataReportUtils with an event id. The two product methods are instance methods reached
 * through getInstance, and the rest are static. Each method wraps its reporting in a try block
 * that logs exceptions instead of rethrowing them.
 */
package search.report;

import android.text.TextUtils;

import app.cashier.ErrorLogUtil;
import app.stats.VivoDataReportUtils;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.searchresult.data.SearchForumBean;
import com.vivo.space.search.searchresult.data.SearchProductBean;
import com.vivo.space.search.searchresult.data.SearchTopicBaseBean;
import com.vivo.space.search.searchresult.data.SearchUserBean;
import search.state.SearchWordState;

import java.util.HashMap;
import java.util.List;

public final class SearchReporter {
    /**
     * Holds the single instance. create runs on the first get and builds the instance through the
     * private constructor.
     */
    private static ResettableLazy<SearchReporter> instanceHolder = new ResettableLazy<SearchReporter>() {
        @Override
        protected final SearchReporter create() {
            return new SearchReporter();
        }
    };

    private SearchReporter() {
    }

    public static SearchReporter getInstance() {
        return instanceHolder.get();
    }

    /*************** 曝光上报 ****************/

    private static String getHotWordsContent2(List dataList) {
        try {
            int dataSize = dataList.size();
            StringBuilder cb = new StringBuilder();

            for (int i = 0; i < dataSize; i++) {
                SearchHeaderResponse.SearchWord word = (SearchHeaderResponse.SearchWord) dataList.get(i);
                String keyword = word.getName();
                String wordType = String.valueOf(word.getWordType());
                String tag = word.getLabelText();

                if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(wordType)) {
                    if (cb.length() > 0) {
                        cb.append("|");
                    }
                    // For example, word A of type 1 with no label and word B of type 2 labelled
                    // new give "A_1_null|B_2_new".
                    cb.append(keyword).append("_").append(wordType).append("_");
                    if (TextUtils.isEmpty(tag)) {
                        tag = "null";
                    }
                    cb.append(tag);
                }
            }

            return cb.toString();
        } catch (Exception e) {
            LogUtils.debugWithThrowable("SearchReporter", "getHotWordsContent()=", e);
            return "";
        }
    }

    /**
     * Reports all hot words recommended on the empty-result page as one exposure event. The
     * keyword field carries SearchWordState's source and reqid carries its saved keyword, the same
     * pairing this class uses everywhere.
     */
    public static void reportNoResultHotWordsExposure2(List data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        try {
            HashMap<String, String> params = new HashMap<>();
            String result = getHotWordsContent2(data);
            params.put("keyword", SearchWordState.getInstance().getSource());
            params.put("result", result);
            // Source is fixed to "0" here, not read from SearchWordState's extra as the other
            // result-page events do.
            params.put("source", "0");
            params.put("tab_name", SearchWordState.getInstance().getTitle());
            params.put("source_type", SearchSourceHelper.getSourceType());
            params.put("reqid", SearchWordState.getInstance().getSavedKeyword());

            LogUtils.debug("SearchReporter", "reportNoResultHotWordsExposure() map=" + params);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "032|002|02|077", params); // 空结果页推荐搜索词
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportNoResultHotWordsExposure()="), "SearchReporter");
        }
    }

    /**
     * 无搜索结果上报
     *
     * @param type 结果类型
     */
    public static void reportNoResult(int type) {
        // The given type is sent unchanged as result_type.
        try {
            LogUtils.debug("SearchReporter", "reportNoResult type=" + type);
            HashMap<String, String> params = new HashMap<>();
            // String.valueOf turns a null source into the text "null" here, while some other
            // methods put the raw value.
            params.put("keyword", String.valueOf(SearchWordState.getInstance().getSource()));
            params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
            params.put("source", SearchWordState.getInstance().getExtra());
            params.put("result_type", String.valueOf(type));
            params.put("source_type", SearchSourceHelper.getSourceType());
            VivoDataReportUtils.reportTraceImmediateEvent(1, "032|011|55|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportNoResult: "), "SearchReporter");
        }
    }

    /*************** 点击上报 ****************/

    public static void reportItemClick(Object itemData) {

        // Null items are ignored. An item of any type other than the three handled below falls
        // through and sends nothing.
        if (itemData == null) {
            return;
        }

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("keyword", String.valueOf(SearchWordState.getInstance().getSource()));
            params.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));

            // The three branches share the event id and differ in where result_id comes from and
            // in result_type: users 5, posts, articles and replies 4, forums 7. spu_id is blank in
            // all three.
            if (itemData instanceof SearchUserBean) { // 用户
                SearchUserBean userInfo = (SearchUserBean) itemData;
                params.put("page", String.valueOf(userInfo.getPageNumber()));
                params.put("position", String.valueOf(userInfo.getItemIndex()));
                params.put("result_id", userInfo.getUid());
                params.put("result_type", String.valueOf(5));
                params.put("tab_name", SearchWordState.getInstance().getTitle());
                params.put("source_type", SearchSourceHelper.getSourceType());
                params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
                params.put("spu_id", "");
                VivoDataReportUtils.reportTraceImmediateEvent(2, "032|001|01|077", params);
            } else if (itemData instanceof SearchTopicBaseBean) { // 贴子、文章、回复
                SearchTopicBaseBean topicInfoBean = (SearchTopicBaseBean) itemData;
                params.put("page", String.valueOf(topicInfoBean.getPageNumber()));
                params.put("position", String.valueOf(topicInfoBean.getItemIndex()));
                params.put("result_id", String.valueOf(topicInfoBean.getSourceId()));
                params.put("result_type", String.valueOf(4));
                params.put("tab_name", SearchWordState.getInstance().getTitle());
                // A topic source of "1" maps to type "2". Any other source, including null, maps
                // to "38".
                params.put("type", String.valueOf(1).equals(topicInfoBean.getSource()) ? "2" : "38");
                params.put("source_type", SearchSourceHelper.getSourceType());
                params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
                params.put("spu_id", "");
                VivoDataReportUtils.reportTraceImmediateEvent(2, "032|001|01|077", params);
            } else if (itemData instanceof SearchForumBean) { // 圈子
                SearchForumBean forum = (SearchForumBean) itemData;
                params.put("page", String.valueOf(forum.getPageNumber()));
                params.put("position", String.valueOf(forum.getItemIndex()));
                params.put("result_id", forum.getForumId());
                params.put("result_type", String.valueOf(7));
                params.put("tab_name", SearchWordState.getInstance().getTitle());
                params.put("source_type", SearchSourceHelper.getSourceType());
                params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
                params.put("spu_id", "");
                VivoDataReportUtils.reportTraceImmediateEvent(2, "032|001|01|077", params);
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportForumPageItemClickEvent: "), "SearchReporter");
        }
    }

    /**
     * A product of the empty-result page's recommendations was shown: one event a product,
     * as the product no-result page reports its rows.
     */
    public final void reportNoResultItemExposure(SearchProductBean product) {
        if (product == null) {
            return;
        }
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("position", String.valueOf(product.getItemIndex()));
            params.put("sku_id", String.valueOf(product.getSkuId()));
            params.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
            params.put("source_type", SearchSourceHelper.getSourceType());
            params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
            params.put("keyword", SearchWordState.getInstance().getSource());
            LogUtils.debug("SearchReporter", "reportNoResultItemExposure() map=" + params);
            // Sent once per product, so a list of recommendations produces one event per shown
            // product.
            VivoDataReportUtils.reportTraceImmediateEvent(1, "032|003|02|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportNoResultItemExposure: "), "SearchReporter");
        }
    }

    /**
     * A product row of the result page was clicked: the result click event, with the sku as
     * result id and the product type as result type (type 4 is reported as "8", as the product
     * page's exposure does).
     */
    public final void reportProductPageItemClickEvent(SearchProductBean product) {
        if (product == null) {
            return;
        }
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("keyword", String.valueOf(SearchWordState.getInstance().getSource()));
            params.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
            params.put("page", String.valueOf(product.getPageNumber()));
            params.put("position", String.valueOf(product.getItemIndex()));
            params.put("result_id", String.valueOf(product.getSkuId()));
            Integer type = product.getType();
            // A null type is sent as "null", 4 as "8", and any other value unchanged, so 2 is sent
            // as "2".
            params.put("result_type", type != null && type == 4 ? "8" : String.valueOf(type));
            params.put("tab_name", SearchWordState.getInstance().getTitle());
            params.put("source_type", SearchSourceHelper.getSourceType());
            params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
            params.put("spu_id", String.valueOf(product.getSpuId()));
            VivoDataReportUtils.reportTraceImmediateEvent(2, "032|001|01|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportProductPageItemClickEvent: "), "SearchReporter");
        }
    }

    /*************** 其他上报 ****************/

    public static void reportSearchResultPageLoad(String tabName, String resultType, String showId) {
        // result is always "1". A null tabName, resultType or showId becomes the text "null"
        // through String.valueOf.
        HashMap<String, String> params = new HashMap<>();
        try {
            LogUtils.debug("SearchReporter", "reportSearchResultPageLoad tabName = " + tabName + " and resultType = 1");
            params.put("tab_name", String.valueOf(tabName));
            params.put("keyword", String.valueOf(resultType));
            params.put("result", "1");
            params.put("source", String.valueOf(showId));
            params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
            params.put("source_type", SearchSourceHelper.getSourceType());
            VivoDataReportUtils.reportTraceImmediateEvent(2, "032|000|55|077", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("reportSearchResultPageLoad: "), "SearchReporter");
        }
    }

    /**
     * 结果页加载结果上报
     *
     * @param isSuccess 是否成功
     * @param pageName 页面名称
     */
    public static void reportLoadStatus(String isSuccess, String pageName) {
        try {
            // Elapsed milliseconds since the timestamp stored in SearchWordState. A timestamp
            // stored 1500 ms ago gives duration "1500". A zero or negative elapsed time skips the
            // event entirely.
            long duration = System.currentTimeMillis() - SearchWordState.getInstance().getTimestamp();
            if (duration > 0L) {
                HashMap<String, String> params = new HashMap<>();
                params.put("duration", String.valueOf(duration));
                params.put("reqid", SearchWordState.getInstance().getSavedKeyword());
                params.put("tab_name", String.valueOf(SearchWordState.getInstance().getTitle()));
                params.put("is_success", isSuccess);
                params.put("keyword", SearchWordState.getInstance().getSource());
                params.put("page_name", pageName);
                // Page name "1" sends an empty source. Other pages send SearchWordState's extra.
                if (TextUtils.equals(pageName, "1")) {
                    params.put("source", "");
                } else {
                    params.put("source", SearchWordState.getInstance().getExtra());
                }
                params.put("source_type", SearchSourceHelper.getSourceType());
                LogUtils.debug("SearchReporter", "reporterLoadStatus duration = " + duration + ", is_success = " + isSuccess + ", tabName = " + SearchWordState.getInstance().getTitle() + ", pageName = " + pageName + ", " + "keyword = " + SearchWordState.getInstance().getSource() + ", source = " + SearchWordState.getInstance().getExtra() + " , source_type = " + SearchSourceHelper.getSourceType());
                // Sent through reportImmediateEvent with a single id, unlike the trace events
                // elsewhere in this class.
                VivoDataReportUtils.reportImmediateEvent("00552|077", params);
            }
        } catch (Exception e) {
            // Errors here go to LogUtils only, not to ErrorLogUtil as in the other methods.
            LogUtils.errorWithThrowable("SearchReporter", "reporterLoadStatus error = ", e);
        }
    }
}
