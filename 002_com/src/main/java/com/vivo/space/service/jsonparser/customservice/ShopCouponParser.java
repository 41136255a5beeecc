/*
 * Reads a coupon count from a shop response. The same retcode and "result" checks as the other
 * shop parsers guard the read of "data.count".
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import app.json.JsonParserUtil2;
import logging.LogHelper;

public final class ShopCouponParser extends BaseJsonParser 
{
    public ShopCouponParser() 
    {
    }

    @Override
    public final String getValidateCode() 
    {
        return "2001";
    }

    @Override
    public final Object parseData(String data) 
    {
        if (TextUtils.isEmpty(data)) 
        {
            return null;
        }
        LogHelper.logWithPrefix("data ", data, "ShopCouponParser");
        // Returned boxed as an Integer: -1 when a check fails or parsing throws, while empty input
        // returns null instead.
        int count = -1;
        try
        {
            JSONObject json = new JSONObject(data);
            if (!parseValidateCodeUnLogout2(JsonParserUtil2.getStringOrDefault("retcode", json, null))) 
            {
                return count;
            }
            if (!JsonParserUtil2.getBoolean("result", json)) 
            {
                return count;
            }
            // Only reached after both checks pass; an exception here leaves count at -1.
            count = JsonParserUtil2.getInt("count", JsonParserUtil2.getJsonObject("data", json));
        }
        catch (Exception e) 
        {
            LogUtils.errorWithThrowable("ShopCouponParser", "ex", e);
        }
        return count;
    }
}
