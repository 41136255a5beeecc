package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.PublishResult;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * Parses the forum's answer to an action (add friend, poke, message, publish...): the error of the
 * response (getErrorInfo), the "Message" object as a PublishResult (messageval is the status,
 * messagestr the text), and, when an id key is set, that id from "Variables" (getResultId).
 * The user's friend and blog counts in "Variables" ("friends", "blogs") are kept as well, each as
 * a PublishResult of the key and the count (getFriendCount, getBlogCount).
 */
public class FriendParser extends BaseJsonParser {
    private String idKey;
    private String resultId;
    private PublishResult publishResult;
    private PublishResult friendCount;
    private PublishResult blogCount;

    public final void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    public final String getResultId() {
        return resultId;
    }

    /** The "Message" of the last answer, or null. */
    public final PublishResult getPublishResult() {
        return publishResult;
    }

    public final PublishResult getFriendCount() {
        return friendCount;
    }

    public final PublishResult getBlogCount() {
        return blogCount;
    }

    private static PublishResult readCount(String key, JSONObject variables) {
        String count = JsonParserUtil2.getStringOrDefault(key, variables, null);
        return count == null ? null : new PublishResult(key, count);
    }

    @Override
    public Object parseData(String data) {
        resultId = null;
        publishResult = null;
        friendCount = null;
        blogCount = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables != null && !TextUtils.isEmpty(idKey)) {
                resultId = JsonParserUtil2.getStringOrDefault(idKey, variables, null);
            }
            if (variables != null) {
                friendCount = readCount("friends", variables);
                blogCount = readCount("blogs", variables);
            }
            JSONObject message = JsonParserUtil2.getJsonObject("Message", json);
            if (message != null) {
                publishResult = new PublishResult(JsonParserUtil2.getStringOrDefault("messageval", message, null),
                        JsonParserUtil2.getStringOrDefault("messagestr", message, null));
                return publishResult;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FriendParser", "ex", e);
        }
        return null;
    }
}
