/*
 * Forwards a page's analytics event to VivoDataReportUtils. The cfrom key names the event and
 * taskType picks the report type, and each other non-empty key is copied into a map of string
 * parameters.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.stats.VivoDataReportUtils;
import app.json.JsonParserUtil2;
import logging.LogConcatUtil;
import app.recommend2.ShopDetailRecommendAIHelper;

import org.json.JSONObject;

final class WebDataReportHandler implements CallBack {

    @Override
    public final void onCallBack(String param, String response) {
        LogConcatUtil.logWithPrefix("webDataReportByApp data: ", param, "JavaHandler");
        try {
            JSONObject jsonObject = new JSONObject(param);
            String cfrom = JsonParserUtil2.getStringOrDefault("cfrom", jsonObject, null);
            // Without a cfrom there is nothing to report, so the call ends quietly.
            if (TextUtils.isEmpty(cfrom)) {
                return;
            }
            // For this one cfrom value, the event's sku_id (empty if absent) is also stored in the
            // recommend helper singleton before reporting.
            if (cfrom.equals("081|001|55|077")) {
                String skuId = JsonParserUtil2.getStringOrDefault("sku_id", jsonObject, "");
                ShopDetailRecommendAIHelper.getInstance().setSkuId(skuId);
            }
            // A taskType of 1, or no taskType, maps to type 1; any other value maps to 2. For
            // example, taskType 5 gives 2.
            int reportType = JsonParserUtil2.getIntOrDefault("taskType", jsonObject, 1) == 1 ? 1 : 2;
            Iterator<String> iterator = jsonObject.keys();
            HashMap<String, String> params = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // The routing keys, including reportType, are kept out of the parameters, so a
                // reportType sent by the page has no effect.
                if (TextUtils.isEmpty(key) || TextUtils.equals("cfrom", key) || TextUtils.equals("taskType", key) || TextUtils.equals("reportType", key)) {
                    continue;
                }
                params.put(key, JsonParserUtil2.getStringOrDefault(key, jsonObject, null));
            }
            VivoDataReportUtils.reportEvent(reportType, cfrom, params);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
    }

    public WebDataReportHandler() {}

}
