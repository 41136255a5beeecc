package com.vivo.space.jsonparser;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.MsgBoardItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.AccountManager2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.json.JsonParserUtil2;

/**
 * A page of a user's message board: each entry of Variables' list becomes a MsgBoardItem
 * (comment id, id type, author, time, text, and the board owner's uid). On the user's own board a
 * message written by someone else can be replied to. Whether more pages follow is read from the
 * page counts of Variables (count, curpage, perpage).
 */
public class MsgBoardParser extends BaseJsonParser {
    private final boolean isSelf;

    public MsgBoardParser(boolean isSelf, Context context) {
        this.isSelf = isSelf;
    }

    public final boolean isLastPage() {
        return isLoadComplete();
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<MsgBoardItem> messages = new ArrayList<MsgBoardItem>();
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return messages;
            }
            computeLoadComplete2(variables);
            JSONArray list = JsonParserUtil2.getJsonArray("list", variables);
            if (list == null) {
                return messages;
            }
            String self = AccountManager2.getInstance().getUserId();
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                String authorId = JsonParserUtil2.getStringOrDefault("authorid", entry, null);
                MsgBoardItem item = new MsgBoardItem(JsonParserUtil2.getStringOrDefault("cid", entry, null),
                        JsonParserUtil2.getStringOrDefault("idtype", entry, null), authorId,
                        JsonParserUtil2.getStringOrDefault("author", entry, null),
                        JsonParserUtil2.getStringOrDefault("dateline", entry, null),
                        JsonParserUtil2.getStringOrDefault("message", entry, null),
                        isSelf && !TextUtils.equals(authorId, self));
                item.setUid(JsonParserUtil2.getStringOrDefault("uid", entry, null));
                item.setItemViewType(Item.MSG_BOARD_LIST_ITEM_TYPE);
                messages.add(item);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("MsgBoardParser", "ex", e);
        }
        return messages;
    }
}
