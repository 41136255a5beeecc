/*
 * Turns shipping tracking JSON into a ShopTrackInfo. parseData passes "retcode" to the base class
 * check and requires a true "result". It then parses "data" and attaches the result to the order
 * given through setOrder. The order is returned, or the default callback when parsing stops early
 * or no order was set. parseHistory is a static path that rebuilds a ShopTrackInfo from stored
 * text. Both paths share parseTrackInfo, which returns null on any error. parseData reads both
 * instance fields, so they should be set before it is called.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.ResultCallback;

import java.util.ArrayList;

import app.json.JsonParserUtil2;
import logging.LogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description : 商城物流信息
 */
public final class ShopTrackParser extends BaseJsonParser {
    /**
     * Both are set by callers; parseData returns one or the other.
     */
    private ShopOrder order;
    private ResultCallback defaultResult;


    /**
     * Returns null for empty input or for text that is not a JSON object; errors are logged, not
     * thrown.
     */
    public static ShopTrackInfo parseHistory(String his) {
        if (TextUtils.isEmpty(his)) {
            return null;
        }
        LogHelper.debugWithPrefix("histroy data " , his, "ShopTrackParser");
        ShopTrackInfo trackInfo = null;
        try {
            JSONObject tobj = new JSONObject(his);
            trackInfo = parseTrackInfo(tobj);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ShopTrackParser", "ex", e);
        }
        return trackInfo;
    }


    private static ShopTrackInfo parseTrackInfo(JSONObject morder) {
        try{
            ShopTrackInfo logisticsInfo = new ShopTrackInfo();
            // Missing string keys use a null default, so those fields may stay null;
            // ShopTrackInfo.toString later turns them into "".
            String trackNo = JsonParserUtil2.getStringOrDefault("trackNo", morder, null);
            String expressCode = JsonParserUtil2.getStringOrDefault("expressCode", morder, null);
            String expressName = JsonParserUtil2.getStringOrDefault("expressName", morder, null);
            boolean receipt = JsonParserUtil2.getBoolean("receipt", morder);
            String website = JsonParserUtil2.getStringOrDefault("website", morder, null);
            logisticsInfo.setTrackNo(trackNo);
            logisticsInfo.setExpressCode(expressCode);
            logisticsInfo.setExpressName(expressName);
            logisticsInfo.setReceipt(receipt);
            logisticsInfo.setWebsite(website);
            ArrayList<ShopTrackInfo.TrackInfo> trackInfos = new ArrayList<>();

            // If the array comes back null, the info still gets an empty list rather than null.
            JSONArray array = JsonParserUtil2.getJsonArray("trackInfos", morder);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    ShopTrackInfo.TrackInfo trackInfo = new ShopTrackInfo.TrackInfo();
                    // An entry that is not an object makes getJSONObject throw. The whole info is
                    // then dropped, and the method returns null rather than a partial result.
                    JSONObject jsonObject = array.getJSONObject(i);
                    String log = JsonParserUtil2.getStringOrDefault("trackLog", jsonObject, null);
                    String time = JsonParserUtil2.getStringOrDefault("trackTime", jsonObject, null);
                    trackInfo.setTrackLog(log);
                    trackInfo.setTrackTime(time);
                    trackInfos.add(trackInfo);
                }
            }
            logisticsInfo.setTrackInfos(trackInfos);
            return logisticsInfo;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ShopTrackParser", "ex", e);
            return null;
        }
    }

    public void setDefaultResult(ResultCallback callback) {
        this.defaultResult = callback;
    }

    public void setOrder(ShopOrder order) {
        this.order = order;
    }

    @Override
    public final String getValidateCode() {
        return "2001";
    }

    @Override
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            // Empty data returns the default callback, which is null if setDefaultResult was never
            // called.
            return defaultResult;
        }

        LogHelper.debugWithPrefix("data " , data, "ShopTrackParser");
        try {
            JSONObject mainobj = new JSONObject(data);
            String retcode = JsonParserUtil2.getStringOrDefault("retcode", mainobj, null);
            // A failing retcode check or a false "result" returns defaultResult and leaves the
            // order untouched.
            if (!parseValidateCodeUnLogout2(retcode)) {
                return defaultResult;
            }

            if (!JsonParserUtil2.getBoolean("result", mainobj)) {
                return defaultResult;
            }
            JSONObject morder = JsonParserUtil2.getJsonObject("data",
                    mainobj);
            // When parsing fails this is null, and the order keeps whatever track info it had
            // before.
            ShopTrackInfo logisticsInfo = parseTrackInfo(morder);
            if (logisticsInfo != null && order != null) {
                order.setShopTrack(logisticsInfo);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ShopTrackParser", "ex", e);
        }

        // A set order is returned even if parsing threw partway, so the return value alone does
        // not show success.
        return order == null ? defaultResult : order;
    }
}
