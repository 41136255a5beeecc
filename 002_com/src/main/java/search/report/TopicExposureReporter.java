/*
 * Sends one exposure event per item when a hot-search tab is shown, all under a single event id. A
 * group of type "3" with a topic list reports each topic with its id and name and a blank sku. Any
 * other group reports each product with its sku, a name chosen from the group type, and blank
 * topic fields. The tab index is sent unchanged as tab_position, and the request id comes from
 * SearchWordState's hot word.
 */
package search.report;

import android.text.TextUtils;

import app.search.SearchHotProductBean;
import app.stats.VivoDataReportUtils;
import com.vivo.space.search.SearchSourceHelper;
import search.state.SearchWordState;

import java.util.HashMap;

public final class TopicExposureReporter {
    /**
     * 上报tab曝光埋点
     */
    public static void reportTabExposure(SearchHotProductBean.HotSearchGroup hotSearchGroup, int index) {
        if(hotSearchGroup == null){
            return;
        }
        // 类型"3"为话题；话题列表为空时按商品列表上报
        if(TextUtils.equals(hotSearchGroup.getHotSearchType(), "3") && hotSearchGroup.getTopicInfoList() != null) {
            for (int i = 0; i < hotSearchGroup.getTopicInfoList().size(); i++) {
                SearchHotProductBean.TopicInfo topicInfo = hotSearchGroup.getTopicInfoList().get(i);
                HashMap<String, String> params = new HashMap<>();
                params.put("sku_id", "");
                params.put("name", "hot_topic");
                // Positions are 1-based, so the first topic is sent as "1".
                params.put("position", String.valueOf(i + 1));
                params.put("reqid", SearchWordState.getHotWord());
                params.put("source_type", SearchSourceHelper.getSourceType());
                params.put("tab_position", String.valueOf(index));
                params.put("topic_id", topicInfo.getId());
                params.put("topic_name", topicInfo.getTopicName());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "031|008|02|077", params);
            }
        } else if (hotSearchGroup.getHotSearchList() != null) {
            for (int i = 0; i < hotSearchGroup.getHotSearchList().size(); i++) {
                SearchHotProductBean.ProductInfo productInfo = hotSearchGroup.getHotSearchList().get(i);
                HashMap<String, String> params = new HashMap<>();
                params.put("sku_id", productInfo.getSkuId());
                // Type "0" maps to mainbrand and "1" to subbrand. Any other type, including "3"
                // with no topic list, maps to goods.
                if(TextUtils.equals(hotSearchGroup.getHotSearchType(), "0")){
                    params.put("name", "mainbrand");
                }else if(TextUtils.equals(hotSearchGroup.getHotSearchType(), "1")){
                    params.put("name", "subbrand");
                }else{
                    params.put("name", "goods");
                }
                params.put("position", String.valueOf(i + 1));
                params.put("reqid", SearchWordState.getHotWord());
                params.put("source_type", SearchSourceHelper.getSourceType());
                params.put("tab_position", String.valueOf(index));
                params.put("topic_id", "");
                params.put("topic_name", "");
                VivoDataReportUtils.reportTraceImmediateEvent(1, "031|008|02|077", params);
            }
        }
    }
}
