/*
 * Turns a JSON response string into a list of CampaignData, one per element of value.activities,
 * and stores value.page.loadComplete in the inherited loadComplete field. The result is null when
 * the input is empty, when result reads false, when activities is absent, or when parsing fails
 * before the list is created. A failure partway through the loop returns the items read so far.
 */
package campaign;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.forum.campaign.data.CampaignData;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import app.json.JsonParserUtil2;
import logging.LogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignListParser extends BaseJsonParser {
    @Override
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        String tag = "CampaignListParser";
        LogHelper.logWithPrefix("data ", data, tag);
        // Stays null unless an activities array is found, so an empty activities array yields an
        // empty list rather than null.
        ArrayList arrayList = null;
        try {
            JSONObject json = new JSONObject(data);
            boolean resultOk = JsonParserUtil2.getBoolean("result", json);
            LogUtils.info(tag, "StartPageParser parseData: get result is OK? " + resultOk);
            if (resultOk) {
                JSONObject value = JsonParserUtil2.getJsonObject("value", json);
                JSONArray activities = JsonParserUtil2.getJsonArray("activities", value);
                if (activities != null) {
                    arrayList = new ArrayList();
                    for (int i = 0; i < activities.length(); i++) {
                        JSONObject item = activities.getJSONObject(i);
                        String id = JsonParserUtil2.getString("id", item, (String) null);
                        String name = JsonParserUtil2.getString("name", item, (String) null);
                        String image = JsonParserUtil2.getString("image", item, (String) null);
                        int urlType = JsonParserUtil2.getInt("urlType", item);
                        String url = JsonParserUtil2.getString("url", item, (String) null);
                        long beginTimeDiff = JsonParserUtil2.getLong("beginTimeDiff", item);
                        long endTimeDiff = JsonParserUtil2.getLong("endTimeDiff", item);
                        int activityStatus = JsonParserUtil2.getInt("activityStatus", item);
                        String beginTime = JsonParserUtil2.getString("beginTime", item, (String) null);
                        String endTime = JsonParserUtil2.getString("endTime", item, (String) null);
                        arrayList.add(new CampaignData(id, name, image, urlType, url, beginTimeDiff, endTimeDiff, activityStatus, beginTime, endTime));
                    }
                }
                JSONObject page = JsonParserUtil2.getJsonObject("page", value);
                if (page != null) {
                    // Set only when a page object exists; otherwise loadComplete keeps whatever
                    // value it held before this call.
                    this.loadComplete = JsonParserUtil2.getBoolean("loadComplete", page);
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, and the list built so far, or null, is still
            // returned.
            LogUtils.errorWithThrowable(tag, "ex", e);
        }
        return arrayList;
    }
}
