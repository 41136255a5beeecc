/*
 * Parses the server's reply to a message send into a CtsSendResult and attaches the CtsSendItem
 * given at construction. Parsing never fails outward: a bad reply yields an empty result that
 * still carries the item.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.Gson;
import com.vivo.space.lib.utils.LogUtils;

import app.json.DataParser;

public final class SendMsgParser extends DataParser
{
    private final CtsSendItem sendItem;

    public SendMsgParser(CtsSendItem sendCtsItem) 
    {
        this.sendItem = sendCtsItem;
    }

    @Override
    public final Object parseData(String data)
    {
        CtsSendItem sendItem = this.sendItem;
        CtsSendResult result;
        try 
        {
            // Gson returns null for null or empty input, so setSendItem then throws and the catch
            // builds a result with code 0.
            result = new Gson().fromJson(data, CtsSendResult.class);
            result.setSendItem(sendItem);
        } 
        catch (Exception e) 
        {
            LogUtils.error("SendMsgParser", "parseData error: " + e);
            result = new CtsSendResult();
            result.setSendItem(sendItem);
        }
        return result;
    }
}
