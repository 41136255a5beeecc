package com.vivo.space.jsonparser;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.CommentItem;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.json.JsonParserUtil2;

/**
 * A page of a floor's comments, or of its ratings (view type 241): each entry of Variables' list
 * is a CommentItem (authorid, author, dateline, comment; a rating's score). Whether more pages
 * follow is read from the page counts of Variables (count, curpage, perpage).
 */
public class CommentParser extends BaseJsonParser {
    private final int viewType;

    public CommentParser(Context context, int viewType) {
        this.viewType = viewType;
    }

    /** True once the last page has been read. */
    public final boolean hasNoMore() {
        return isLoadComplete();
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<CommentItem> items = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return items;
            }
            computeLoadComplete2(variables);
            JSONArray list = JsonParserUtil2.getJsonArray("list", variables);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject entry = list.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                CommentItem item = new CommentItem();
                item.setUid(JsonParserUtil2.getString("authorid", entry));
                item.setUserName(JsonParserUtil2.getString("author", entry));
                item.setDateline(JsonParserUtil2.getString("dateline", entry));
                item.setComment(JsonParserUtil2.getString("comment", entry));
                if (viewType == 241) {
                    item.setScore(JsonParserUtil2.getString("score", entry));
                }
                item.setItemViewType(viewType);
                items.add(item);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CommentParser", "ex", e);
        }
        return items;
    }
}
