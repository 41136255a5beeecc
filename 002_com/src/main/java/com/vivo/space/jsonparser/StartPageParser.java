/*
 * Turns the start-page JSON response into a list of StartPageData entries. It returns null for
 * empty input, for a false "result" flag, or when parsing fails before the list exists. The
 * top-level "sensitivity" is read once and copied into every entry. Each item's "validDate" is
 * split into start and end strings, and its "video" object is parsed into the entry's video data.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.StartPageData;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonParserUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StartPageParser extends BaseJsonParser {
    @Override
    public final Object parseData(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        LogUtils.debug("StartPageParser", "data " + json);
        List<StartPageData> list = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean result = JsonParserUtil2.getBoolean("result", jsonObject);
            // Read before the result check, so a malformed value here aborts the whole parse and
            // returns null.
            int sensitivity = JsonParserUtil2.getInt("sensitivity", jsonObject);
            LogUtils.i("StartPageParser", "StartPageParser parseData: get result is OK? " + result);
            if (result) {
                // The list exists before the loop, so if a later item throws, the caller gets only
                // the items parsed before it.
                list = new ArrayList<>();
                JSONArray jsonArray = JsonParserUtil2.getJsonArray("value", jsonObject);
                if (jsonArray != null) {
                    int length = jsonArray.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject itemObject = jsonArray.getJSONObject(index);
                        // The image comes from the "imgUrl2" key.
                        String imgUrl = JsonParserUtil2.getStringOrDefault("imgUrl2", itemObject, null);
                        String id = JsonParserUtil2.getStringOrDefault("id", itemObject, null);
                        String name = JsonParserUtil2.getStringOrDefault("name", itemObject, null);
                        String link = JsonParserUtil2.getStringOrDefault("link", itemObject, null);
                        int type = JsonParserUtil2.getInt("type", itemObject);
                        String validDate = JsonParserUtil2.getStringOrDefault("validDate", itemObject, null);
                        int jumpType = JsonParserUtil2.getInt("jumpType", itemObject);
                        int copyColor = JsonParserUtil2.getInt("copyColor", itemObject);
                        // validDate holds the start and end date separated by "/"
                        String[] split;
                        String startDate = null;
                        String endDate = null;
                        // "A/B" gives start "A" and end "B". A value with no slash leaves both
                        // null, and parts after the second are ignored.
                        if (!TextUtils.isEmpty(validDate) && (split = validDate.split("/")).length >= 2) {
                            startDate = split[0];
                            endDate = split[1];
                        }
                        StartPageData startPageData = new StartPageData(imgUrl, id, name, link, startDate, endDate, type, jumpType, copyColor, sensitivity);
                        startPageData.setVideoData(CommonParserHelper.parseVideoObject(JsonParserUtil2.getJsonObject("video", itemObject)));
                        list.add(startPageData);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so callers see either null or a partial list,
            // never an exception.
            LogUtils.exception("StartPageParser", "ex", e);
        }
        return list;
    }
}
