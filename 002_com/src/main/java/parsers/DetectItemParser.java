/*
 * Parses a JSON response into a ServiceInfo2. The top-level code must be 0, and then five strings
 * from the nested data object are copied into the result. Empty input or a non-zero code yields
 * null.
 */
package parsers;

import android.text.TextUtils;

import app.json.JsonParserUtil2;
import logging.LogHelper;
import app.model.ServiceInfo2;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

public  final class DetectItemParser extends BaseJsonParser {
    @Override
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtils.debug("DetectItemJsonParser", "data is null");
            return null;
        }
        LogHelper.logValue("data ", data, "DetectItemJsonParser");
        ServiceInfo2 serviceInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing code defaults to -1, so it is handled like any other non-zero code and
            // null is returned.
            int retCode = JsonParserUtil2.getIntOrDefault("code",jsonObject,-1);
            if (retCode == 0) {
                JSONObject dataJsonObj = JsonParserUtil2.getJsonObject("data", jsonObject);
                serviceInfo = new ServiceInfo2();
                // Each string falls back to null when its key is absent.
                String title = JsonParserUtil2.getStringOrDefault("title", dataJsonObj, null);
                String image = JsonParserUtil2.getStringOrDefault("image", dataJsonObj, null);
                String url = JsonParserUtil2.getStringOrDefault("url", dataJsonObj, null);
                String errorText = JsonParserUtil2.getStringOrDefault("errorText", dataJsonObj, null);
                String checkAbnormalUrl = JsonParserUtil2.getStringOrDefault("checkAbnormalUrl", dataJsonObj, null);
                serviceInfo.setId(title);
                serviceInfo.setTitle(image);
                serviceInfo.setContent(url);
                serviceInfo.setIcon(errorText);
                serviceInfo.setUrl(checkAbnormalUrl);
            }
        } catch (Exception ex) {
            // Exceptions are logged, not thrown: one raised before the object is created leaves
            // null, and one raised after it returns the object with only the setters run so far
            // applied.
            LogUtils.errorWithThrowable("DetectItemJsonParser", "ex=", ex);
        }
        return serviceInfo;
    }

}
