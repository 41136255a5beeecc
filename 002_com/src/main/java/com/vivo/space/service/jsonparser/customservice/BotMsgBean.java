/*
 * Gson model of a bot conversation: its id, the customer's id and name, and an ordered list of
 * BotMsgItem entries. Each entry holds who sent it, its text and its send time as plain strings.
 * Setters let callers build the bean in code, so it can be serialized as well as parsed.
 */
package com.vivo.space.service.jsonparser.customservice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class BotMsgBean 
{

    @SerializedName("botConversationId")
    private String botConversationId;

    /**
     * Declared Object, so on parsing Gson stores whatever JSON type arrives (a number becomes a
     * Double), while setCustomerId always stores a String.
     */
    @SerializedName("customerId")
    private Object customerId;

    @SerializedName("customerName")
    private Object customerName;

    @SerializedName("botMsg")
    private List<BotMsgItem> botMsg;

    public final List<BotMsgItem> getBotMsg() 
    {
        return this.botMsg;
    }

    public final void setBotConversationId(String id) 
    {
        this.botConversationId = id;
    }

    /**
     * Takes a raw ArrayList and keeps that same list, so later changes by the caller show through
     * getBotMsg.
     */
    public final void setBotMsg(ArrayList msg) 
    {
        this.botMsg = msg;
    }

    public final void setCustomerId(String customerId) 
    {
        this.customerId = customerId;
    }

    public final void setCustomerName(String customerName) 
    {
        this.customerName = customerName;
    }

    public static final class BotMsgItem 
    {
        @SerializedName("sendBy")
        private String sendBy;

        @SerializedName("content")
        private String content;

        @SerializedName("sendTime")
        private String sendTime;

        public final String getContent() 
        {
            return this.content;
        }

        public final void setContent(String s) 
        {
            this.content = s;
        }

        public final void setSendBy(String s)
        {
            this.sendBy = s;
        }

        public final void setSendTime(String s) 
        {
            this.sendTime = s;
        }
    }
}
