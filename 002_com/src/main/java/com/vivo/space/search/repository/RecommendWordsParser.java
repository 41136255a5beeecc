/*
 * Parses the home-page recommended-words JSON into a list of SearchWordBean by reading the array
 * at data.recommendWords and copying id, name, searchWordUrl, orderValue, isHot and forwardType
 * from each entry. Empty input yields null, a missing or empty array yields an empty list, and a
 * parse failure yields the beans built before the error.
 */
package com.vivo.space.search.repository;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.jsonparser.data.SearchWordBean;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonParserUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索主页推荐词Json解析类
 */
public final class RecommendWordsParser extends BaseJsonParser {
    @Override
    public final Object parseData(String data) {
        // Empty or null input returns null rather than an empty list, so callers must handle both.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogUtils.d("SearchRecommendWordsParser", "data " + data);
        List<SearchWordBean> mData = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            JSONObject dataJson = JsonParserUtil2.getJsonObject("data", json);
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("recommendWords", dataJson);
            // A missing or zero-length recommendWords array skips the loop, and the empty list is
            // returned from the end of the method.
            if (jsonArray != null && jsonArray.length() > 0) {
                SearchWordBean bean;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject hotWordData = jsonArray.getJSONObject(i);
                    bean = new SearchWordBean();
                    // The string fields fall back to null when absent; the int fields are read
                    // with getInt and no explicit default.
                    bean.setId(JsonParserUtil2.getStringOrDefault("id", hotWordData, null));
                    bean.setName(JsonParserUtil2.getStringOrDefault("name", hotWordData, null));
                    bean.setSearchWordUrl(JsonParserUtil2.getStringOrDefault("searchWordUrl", hotWordData, null));
                    bean.setOrderValue(JsonParserUtil2.getInt("orderValue", hotWordData));
                    bean.setIsHot(JsonParserUtil2.getInt("isHot", hotWordData));
                    bean.setForwardType(JsonParserUtil2.getInt("forwardType", hotWordData));
                    mData.add(bean);
                }
                return mData;
            }
        } catch (Exception e) {
            // Any JSON error is logged here, including an array element that is not an object, and
            // the partly filled list is still returned.
            LogUtils.e("SearchRecommendWordsParser", "parseData error： ", e);
        }
        return mData;
    }
}
