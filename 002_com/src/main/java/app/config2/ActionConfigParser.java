/*
 * Converts the JSON body of the action config response into an ActionConfigBean with Gson, for use
 * by ActionConfigManager's request.
 */
package app.config2;

import com.google.gson.Gson;
import com.vivo.pointsdk.bean.ActionConfigBean;

import org.json.JSONObject;

import http.JsonResponseParser;

final class ActionConfigParser extends JsonResponseParser {
    @Override
    public final Object parseData(JSONObject jSONObject) {
        return new Gson().fromJson(jSONObject.toString(), ActionConfigBean.class);
    }

    public ActionConfigParser() {}
}
