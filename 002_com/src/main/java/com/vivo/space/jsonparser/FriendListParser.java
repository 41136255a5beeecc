package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.FriendItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonParserUtil2;

/**
 * A page of the forum's friend list: each entry of Variables' list becomes a FriendItem (uid,
 * user name, group id), marked selected when its uid is one of the selected uids. Whether more
 * pages follow is read from the page counts of Variables (count, curpage, perpage).
 */
public class FriendListParser extends BaseJsonParser {
    private List<String> selectedUids;

    /** The uids already picked: their rows come out selected. */
    public final void setSelectedUids(List<String> selectedUids) {
        this.selectedUids = selectedUids;
    }

    public final boolean isLastPage() {
        return isLoadComplete();
    }

    /** The row type of the items this list shows. */
    protected int getItemType() {
        return Item.AT_FRIEND_LIST_ITEM_TYPE;
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<FriendItem> friends = new ArrayList<FriendItem>();
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return friends;
            }
            computeLoadComplete2(variables);
            JSONArray list = JsonParserUtil2.getJsonArray("list", variables);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject entry = list.optJSONObject(i);
                    if (entry == null) {
                        continue;
                    }
                    FriendItem item = new FriendItem(JsonParserUtil2.getStringOrDefault("uid", entry, null),
                            JsonParserUtil2.getStringOrDefault("username", entry, null),
                            JsonParserUtil2.getStringOrDefault("groupid", entry, null));
                    item.setItemViewType(getItemType());
                    item.setIsSelected(selectedUids != null && selectedUids.contains(item.getUid()));
                    friends.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FriendListParser", "ex", e);
        }
        return friends;
    }
}
