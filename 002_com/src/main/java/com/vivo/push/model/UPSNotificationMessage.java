/*
 * Plain holder for one delivered notification, filled through setters and read back through
 * getters. The receiver fills it from a delivery's extras. params starts as an empty map and
 * setParams keeps it non-null, so readers can use it without a null check.
 */
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

/** A notification the push service delivered: what it shows and where a tap leads (skip type and content). */
public class UPSNotificationMessage {
    /**
     * These are the expected values of skipType, but the setter takes any int. A message built
     * from a delivery with no skipType extra holds 0.
     */
    public static final int SKIP_TYPE_APP = 1;
    public static final int SKIP_TYPE_URL = 2;
    public static final int SKIP_TYPE_CUSTOM = 3;

    private long msgId;
    private String title;
    private String content;
    private String coverUrl;
    private int skipType;
    private String skipContent;
    private Map<String, String> params = new HashMap<>();

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }

    /**
     * Returns the live map, so callers can add entries in place.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        // A null argument becomes a fresh empty map. A non-null map is stored as given, not
        // copied, so later changes to it show through getParams.
        this.params = params == null ? new HashMap<String, String>() : params;
    }
}
