/*
 * Gson result of a message send: the server's code, data and msg, plus the CtsSendItem that was
 * sent. That item is attached after parsing.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.annotations.SerializedName;

public final class CtsSendResult 
{
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private String data;

    @SerializedName("msg")
    private String msg;

    private CtsSendItem sendItem = null;

    public final int getCode() 
    {
        return this.code;
    }

    public final CtsSendItem getSendItem() 
    {
        return this.sendItem;
    }

    public final void setSendItem(CtsSendItem item) 
    {
        this.sendItem = item;
    }
}
