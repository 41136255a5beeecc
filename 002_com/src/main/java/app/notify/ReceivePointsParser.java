/*
 * Parses the points-collect reply by turning the JSON object back into text and letting a new Gson
 * instance map it onto ReceivePointsBean.
 */
package app.notify;

import com.google.gson.Gson;
import com.vivo.pointsdk.bean.ReceivePointsBean;

import org.json.JSONObject;

import http.JsonResponseParser;

final class ReceivePointsParser extends JsonResponseParser {

    @Override
    public final Object parseData(JSONObject json) {
        return new Gson().fromJson(json.toString(), ReceivePointsBean.class);
    }

    public ReceivePointsParser() {
    }
}
