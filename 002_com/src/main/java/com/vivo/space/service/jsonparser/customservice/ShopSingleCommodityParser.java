/*
 * Parses the response for a single-commodity card into a list holding at most one item. It returns
 * null for empty input, invalid JSON, a code the base check rejects, or a mapping failure. It
 * returns an empty list when "data" is missing or empty. Only the first element of "data" is
 * mapped with Gson.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import app.json.JsonParserUtil2;
import logging.ConcatLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单品商品卡数据解析
 **/
public final class ShopSingleCommodityParser extends BaseJsonParser<ArrayList<ShopSingleCommodity>> {
    private static final String TAG = "ShopSingleCommodityParser";

    @Override
    public String getValidateCode() {
        return "2001";
    }

    @Override
    public ArrayList<ShopSingleCommodity> parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<ShopSingleCommodity> singleCommodityList = null;
        ConcatLog.debug("data ", data, TAG);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = JsonParserUtil2.getStringOrDefault("code", jsonObject, null);
            // A rejected code returns null before any data is read.
            if (!parseValidateCodeUnLogout2(code)) {
                return null;
            }
            ShopSingleCommodity shopSingleCommodity = null;
            JSONArray jsonArray = JsonParserUtil2.getJsonArray("data", jsonObject);
            // Only the first element is mapped; any further elements are ignored.
            if (jsonArray != null && jsonArray.length() > 0) {
                Object firstItem = jsonArray.get(0);
                Gson gson = new Gson();
                String singleCommodityStr = firstItem.toString();
                shopSingleCommodity = gson.fromJson(singleCommodityStr, ShopSingleCommodity.class);
            }
            LogUtils.d(TAG, "shopSingleCommodity:" + shopSingleCommodity);
            // The list is created only after mapping succeeds, so an exception above leaves it
            // null.
            singleCommodityList = new ArrayList<>();
            if (shopSingleCommodity != null) {
                singleCommodityList.add(shopSingleCommodity);
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "ex", ex);
        }
        return singleCommodityList;
    }
}
