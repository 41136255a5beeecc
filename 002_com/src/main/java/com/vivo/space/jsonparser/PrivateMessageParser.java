package com.vivo.space.jsonparser;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.PrivateMessageListItem;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.json.JsonParserUtil2;

/**
 * A page of a private conversation: each entry of Variables' list becomes a message (sender name
 * and id, text, time, message id, receiver), oldest first. The page shown is Variables' curpage;
 * the pages before it hold the earlier messages.
 */
public class PrivateMessageParser extends BaseJsonParser {
    private int currentPage;

    public PrivateMessageParser(Context context) {
    }

    /** The page the last answer was (1 is the earliest). */
    public final int getCurrentPage() {
        return currentPage;
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<PrivateMessageListItem> messages = new ArrayList<PrivateMessageListItem>();
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return messages;
            }
            currentPage = JsonParserUtil2.getInt("curpage", variables);
            JSONArray list = JsonParserUtil2.getJsonArray("list", variables);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject entry = list.optJSONObject(i);
                    if (entry == null) {
                        continue;
                    }
                    messages.add(new PrivateMessageListItem(JsonParserUtil2.getStringOrDefault("msgfrom", entry, null),
                            JsonParserUtil2.getStringOrDefault("msgfromid", entry, null),
                            JsonParserUtil2.getStringOrDefault("message", entry, null),
                            JsonParserUtil2.getStringOrDefault("dateline", entry, null),
                            JsonParserUtil2.getStringOrDefault("pmid", entry, null),
                            JsonParserUtil2.getStringOrDefault("msgtoid", entry, null)));
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("PrivateMessageParser", "ex", e);
        }
        return messages;
    }
}
