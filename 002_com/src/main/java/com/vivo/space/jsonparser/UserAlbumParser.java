/*
 * Collects the picture addresses of one album page into a list of strings. The base class reads
 * the answer's paging counts, and isLastPage reports its load-complete flag after a parse.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.json.JsonParserUtil2;

/**
 * A page of a user's album: the address of each picture in Variables' list (its pic). Whether
 * more pages follow is read from the page counts of Variables (count, curpage, perpage).
 */
public class UserAlbumParser extends BaseJsonParser {
    public final boolean isLastPage() {
        return isLoadComplete();
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Returned even when parsing fails, holding whatever was added before the exception.
        ArrayList<String> pictures = new ArrayList<String>();
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return pictures;
            }
            computeLoadComplete2(variables);
            JSONArray list = JsonParserUtil2.getJsonArray("list", variables);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject entry = list.optJSONObject(i);
                    // Non-object entries and entries whose pic is missing or empty are dropped, so
                    // the result can be shorter than Variables' list. For example, three entries
                    // with one empty pic give two addresses.
                    String pic = entry == null ? null : JsonParserUtil2.getStringOrDefault("pic", entry, null);
                    if (!TextUtils.isEmpty(pic)) {
                        pictures.add(pic);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("UserAlbumParser", "ex", e);
        }
        return pictures;
    }
}
