/*
 * Turns one JSON answer into a list of message rows for a paged list. parseData checks the text,
 * lets the base class look at the whole answer, hands Variables to the base class's paging check,
 * then maps each object in Variables' list to a PersonalMessageItem. The field layout it uses is
 * picked by the flag given at construction. isLastPage then reports the base class's load-complete
 * flag, so a caller can decide whether to ask for another page.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.PersonalMessageItem;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.json.JsonParserUtil2;

/**
 * A page of the user's messages: the forum's notices (reminds and replies: id, type, new,
 * author, note, time, what they are about) or the user's conversations (the other user, the last
 * message and its time, the conversation's pmid, whether it is new), from Variables' list. Whether
 * more pages follow is read from the page counts of Variables (count, curpage, perpage).
 */
public class PersonalMessageParser extends BaseJsonParser {
    /**
     * Fixed for the parser's lifetime: true maps every entry as a conversation, false maps every
     * entry as a notice, so one answer is never mixed.
     */
    private final boolean conversations;

    public PersonalMessageParser(boolean conversations) {
        this.conversations = conversations;
    }

    /**
     * Reflects only a parse that reached computeLoadComplete2; a parse that stopped at a missing
     * Variables leaves the base class's earlier value in place.
     */
    public final boolean isLastPage() {
        return isLoadComplete();
    }

    @Override
    public Object parseData(String data) {
        // Empty or null text gives null, while a parsed answer without Variables or list gives an
        // empty list, so a caller can tell "no answer" from "empty page".
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<PersonalMessageItem> items = new ArrayList<PersonalMessageItem>();
        try {
            JSONObject json = new JSONObject(data);
            // Called on every parsed answer ahead of the Variables check, so it runs even when one
            // of the early returns below is taken.
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return items;
            }
            computeLoadComplete2(variables);
            JSONArray list = JsonParserUtil2.getJsonArray("list", variables);
            if (list == null) {
                return items;
            }
            for (int i = 0; i < list.length(); i++) {
                // optJSONObject gives null for an entry that is not an object, so such an entry is
                // skipped instead of failing the whole page.
                JSONObject entry = list.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                PersonalMessageItem item;
                if (conversations) {
                    item = new PersonalMessageItem(JsonParserUtil2.getStringOrDefault("message", entry, null),
                            JsonParserUtil2.getStringOrDefault("tousername", entry, null),
                            JsonParserUtil2.getStringOrDefault("touid", entry, null),
                            JsonParserUtil2.getStringOrDefault("lastdateline", entry, null));
                    // pmid and isnew are stored as the server's strings; isnew is not turned into
                    // a boolean here.
                    item.setPmid(JsonParserUtil2.getStringOrDefault("pmid", entry, null));
                    item.setIsNew(JsonParserUtil2.getStringOrDefault("isnew", entry, null));
                    item.setItemViewType(PersonalMessageItem.TYPE_PRIVATE_LETTER_LIST);
                } else {
                    // Read once because it feeds two arguments: the raw string and a flag that is
                    // true unless the string equals "1" exactly. So "1" gives false, while "0" or
                    // a missing value gives true.
                    String isNew = JsonParserUtil2.getStringOrDefault("new", entry, null);
                    item = new PersonalMessageItem(JsonParserUtil2.getStringOrDefault("id", entry, null),
                            JsonParserUtil2.getStringOrDefault("type", entry, null), isNew,
                            JsonParserUtil2.getStringOrDefault("authorid", entry, null),
                            JsonParserUtil2.getStringOrDefault("author", entry, null),
                            JsonParserUtil2.getStringOrDefault("note", entry, null),
                            JsonParserUtil2.getStringOrDefault("dateline", entry, null),
                            JsonParserUtil2.getStringOrDefault("from_id", entry, null),
                            JsonParserUtil2.getStringOrDefault("from_idtype", entry, null),
                            JsonParserUtil2.getStringOrDefault("from_num", entry, null),
                            JsonParserUtil2.getStringOrDefault("avatar", entry, null),
                            !"1".equals(isNew), false,
                            JsonParserUtil2.getStringOrDefault("title", entry, null),
                            JsonParserUtil2.getStringOrDefault("tid", entry, null),
                            JsonParserUtil2.getStringOrDefault("pid", entry, null));
                    item.setItemViewType(PersonalMessageItem.TYPE_REMIND);
                }
                items.add(item);
            }
        } catch (Exception e) {
            // Any failure, including malformed JSON, is only logged. The items added before it are
            // still returned, so a bad entry midway yields a partial page rather than null.
            LogUtils.errorWithThrowable("PersonalMessageParser", "ex", e);
        }
        return items;
    }
}
