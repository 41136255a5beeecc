/*
 * Parses shop commodity responses into ShopCommodity objects. parseData first checks the retcode
 * through the base class and then the boolean "result", and returns null if either fails. It then
 * reads "data": with single set it reads one "productInfo" object, otherwise a "products" array.
 * parseHistoryCommodity reads one bare commodity object with no envelope. Both paths share
 * parseCommodity, which returns null for a missing or broken entry, so bad entries are dropped
 * instead of failing the list.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonParserUtil2;
import logging.LogHelper;

public final class ShopCommodityParser extends BaseJsonParser 
{
    /**
     * Chosen per instance at construction, so one parser handles either the single-product shape
     * or the list shape, never both.
     */
    private boolean single;

    public ShopCommodityParser(boolean single) 
    {
        this.single = single;
    }

    @Override
    public final String getValidateCode() 
    {
        return "2001";
    }

    /**
     * No retcode or result check: the whole string must be one commodity object. Returns null for
     * empty or malformed input.
     */
    public final ShopCommodity parseHistoryCommodity(String data) 
    {
        if (TextUtils.isEmpty(data)) 
        {
            return null;
        }
        LogHelper.logWithPrefix("histroy data ", data, "ShopCommodityParser");
        try 
        {
            return parseCommodity(new JSONObject(data));
        } 
        catch (Exception e) 
        {
            LogUtils.errorWithThrowable("ShopCommodityParser", "ex", e);
            return null;
        }
    }

    @Override
    public final Object parseData(String data) 
    {
        // Null here, and on a failed envelope check, means no usable response; an empty list means
        // the response was valid but held no commodities.
        if (TextUtils.isEmpty(data)) 
        {
            return null;
        }
        LogHelper.logWithPrefix("data ", data, "ShopCommodityParser");
        // Stays null if the JSON text itself cannot be parsed. Once assigned, an exception midway
        // returns the commodities added so far.
        ArrayList<ShopCommodity> list = null;
        try
        {
            JSONObject json = new JSONObject(data);
            if (!parseValidateCodeUnLogout2(JsonParserUtil2.getStringOrDefault("retcode", json, null))) 
            {
                return null;
            }
            if (!JsonParserUtil2.getBoolean("result", json)) 
            {
                return null;
            }
            list = new ArrayList<>();
            JSONObject json2 = JsonParserUtil2.getJsonObject("data", json);
            if (this.single) 
            {
                // A missing productInfo reaches parseCommodity as null and leaves the list empty.
                ShopCommodity commodity = parseCommodity(JsonParserUtil2.getJsonObject("productInfo", json2));
                if (commodity != null) 
                {
                    list.add(commodity);
                }
            } 
            else 
            {
                JSONArray arry = JsonParserUtil2.getJsonArray("products", json2);
                if (arry != null) 
                {
                    // An element that is not an object throws from getJSONObject and ends the
                    // loop, keeping earlier entries.
                    for (int i = 0; i < arry.length(); i++) 
                    {
                        ShopCommodity commodity2 = parseCommodity(arry.getJSONObject(i));
                        if (commodity2 != null) 
                        {
                            list.add(commodity2);
                        }
                    }
                }
            }
        }
        catch (Exception e) 
        {
            LogUtils.errorWithThrowable("ShopCommodityParser", "ex", e);
        }
        return list;
    }

    private static ShopCommodity parseCommodity(JSONObject json) 
    {
        if (json == null) 
        {
            return null;
        }
        try 
        {
            ShopCommodity commodity = new ShopCommodity();

            int productId = JsonParserUtil2.getInt("productId", json);
            String productName = JsonParserUtil2.getStringOrDefault("productName", json, null);
            float salePrice = JsonParserUtil2.getFloat("salePrice", json);
            String productImg = JsonParserUtil2.getStringOrDefault("productImg", json, null);
            String productUrl = JsonParserUtil2.getStringOrDefault("productUrl", json, null);
            // Defaults to "" rather than null, so the trim calls below never see null from a
            // missing key.
            String specItem = JsonParserUtil2.getStringOrDefault("specItem", json, "");
            float productDeposit = JsonParserUtil2.getFloat("productDeposit", json);
            String tag = JsonParserUtil2.getStringOrDefault("tag", json, null);

            commodity.setProductId(productId);
            commodity.setProductName(productName);
            commodity.setSalePrice(salePrice);
            commodity.setProductImg(productImg);
            commodity.setProductUrl(productUrl);
            if (TextUtils.isEmpty(specItem) || TextUtils.isEmpty(specItem.trim()))
            {
                specItem = "";
            }else 
            {
                specItem = specItem.trim().replace(" ", "\u4e28");
            }
            commodity.setProductSpec(specItem);
            commodity.setDeposit(productDeposit);
            commodity.setTag(tag);
            return commodity;
        } 
        catch (Exception e) 
        {
            LogUtils.errorWithThrowable("ShopCommodityParser", "ex", e);
            return null;
        }
    }
}
