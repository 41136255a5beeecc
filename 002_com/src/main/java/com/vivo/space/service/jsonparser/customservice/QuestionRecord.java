/*
 * Immutable record of one stored message: id, content, type, time, extra text, position, status
 * and title. All are set once in the constructor and read through getters. Nothing is validated,
 * so nulls and any numbers pass through as given.
 */
package com.vivo.space.service.jsonparser.customservice;

public final class QuestionRecord {
    private long msgId;
    private String content;
    private int msgType;
    private long msgTime;
    private String extra;
    private int position;
    private int status;
    private String title;

    /**
     * Argument order matters. Two longs sit apart, and several ints and Strings sit side by side,
     * so swapping position and status, or content and extra, compiles without any error.
     */
    public QuestionRecord(long msgId, String content, int msgType, long msgTime, String extra, int position, int status, String title) {
        this.msgId = msgId;
        this.content = content;
        this.msgType = msgType;
        this.msgTime = msgTime;
        this.extra = extra;
        this.position = position;
        this.status = status;
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public String getExtra() {
        return extra;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public long getMsgId() {
        return msgId;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
