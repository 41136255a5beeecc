package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * One announcement message (a group message of the forum's message box): parses the answer of
 * the detail request and keeps its author, time and HTML text. The parse result is the message
 * text, or null when the answer holds none.
 */
public class PublicDetailInfo extends BaseJsonParser {
    private String author;
    private String dateline;
    private String message;

    public final String getAuthor() {
        return author;
    }

    public final String getDateline() {
        return dateline;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public Object parseData(String data) {
        message = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            JSONObject groupMessage = JsonParserUtil2.getJsonObject("grouppm", variables);
            if (groupMessage != null) {
                author = JsonParserUtil2.getStringOrDefault("author", groupMessage, null);
                dateline = JsonParserUtil2.getStringOrDefault("dateline", groupMessage, null);
                message = JsonParserUtil2.getStringOrDefault("message", groupMessage, null);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("PublicDetailInfo", "ex", e);
        }
        return TextUtils.isEmpty(message) ? null : message;
    }
}
