/*
 * Carries a pass-through message's id and text. The receiver builds it with the two-argument
 * constructor from a delivery's extras.
 */
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

/** A pass-through message the push service delivered: text for the app itself, not shown. */
public class UnvarnishedMessage {
    private long msgId;
    private String message;
    private Map<String, String> params = new HashMap<>();

    public UnvarnishedMessage() {
    }

    public UnvarnishedMessage(long msgId, String message) {
        this.msgId = msgId;
        this.message = message;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * There is no setter, so params changes only through the map this returns, which starts empty.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
