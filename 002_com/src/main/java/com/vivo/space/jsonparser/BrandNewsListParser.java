/*
 * Turns a brand news response into a list of BrandNewsItem objects, one per entry of value.brands,
 * attaching parsed video data where present. It also copies the page's loadComplete flag into the
 * inherited parser state. Returns null for empty input or a false result flag; on a parse error it
 * logs and returns whatever list was built so far.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.BrandNewsItem;
import com.vivo.space.jsonparser.data.VideoData;
import com.vivo.space.lib.utils.LogUtils;
import app.json.JsonParserUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 最新消息的Json数据解析器
 */

public final class BrandNewsListParser extends BaseJsonParser {
    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogUtils.debug("BrandNewsListParser", "data " + data);
        List<BrandNewsItem> newsList = null;
        JSONObject value = null;
        try {
            JSONObject object = new JSONObject(data);
            // A false result stops here with null, so loadComplete keeps its previous value.
            boolean isSuccess = JsonParserUtil2.getBoolean("result", object);
            if (!isSuccess) {
                return null;
            }
            value = JsonParserUtil2.getJsonObject("value",
                    object);
            JSONArray array = JsonParserUtil2.getJsonArray("brands", value);
            // Without a brands array newsList stays null, yet the page block below is still read.
            if (array != null) {
                newsList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if an entry is not an object, which ends the loop and
                    // keeps the items added before it.
                    JSONObject newsObject = array.getJSONObject(i);
                    String id = JsonParserUtil2.getStringOrDefault("id",
                            newsObject, null);
                    int brandType = JsonParserUtil2.getInt("brandType", newsObject);
                    String brandTag = JsonParserUtil2.getStringOrDefault("brandTag", newsObject, null);
                    String visitCount = JsonParserUtil2.getStringOrDefault("visitCount", newsObject, null);
                    String title = JsonParserUtil2.getStringOrDefault("title", newsObject, null);
                    String imgUrl = JsonParserUtil2.getStringOrDefault("imgUrl", newsObject, null);
                    int targetType = JsonParserUtil2.getInt("targetType", newsObject);
                    String targetUrl = JsonParserUtil2.getStringOrDefault("targetUrl", newsObject, null);
                    VideoData videoData = CommonParserHelper.parseVideoObject(
                            JsonParserUtil2.getJsonObject("video", newsObject));
                    BrandNewsItem brandNewsItem = new BrandNewsItem(id, brandType, brandTag, visitCount,
                            title, imgUrl, targetType, targetUrl);
                    brandNewsItem.setVideoData(videoData);
                    // The item id doubles as the video id; a null or non-numeric id throws, which
                    // ends the loop and returns only the items added before this one.
                    if (videoData != null) {
                        videoData.setVid(Integer.parseInt(id));
                    }
                    newsList.add(brandNewsItem);
                }
            }
            JSONObject page = JsonParserUtil2.getJsonObject("page", value);
            if (null != page) {
                // Only set when a page object exists; otherwise loadComplete is left as it was.
                loadComplete = JsonParserUtil2.getBoolean("loadComplete", page);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("BrandNewsListParser", "ex", e);
        }
        return newsList;
    }
}
