/*
 * Turns a JSON response into a list of SpecialItem entries, each holding an id, name, icon, view
 * count and reply count. The array is looked up under "specials", then "special", inside a
 * "Variables" object, or in the root when that object is absent, and last under "list" in the
 * root's "data" object. Along the way it sets the inherited loadComplete and error fields, which
 * callers read after parseData. Call setParseVariables before parseData for it to take effect.
 */
package com.vivo.space.forum.playskill.data;

import android.text.TextUtils;

import app.json.JsonParserUtil2;
import logging.LogHelper;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题数据解析类
 */
public final class SpecialListParser extends BaseJsonParser {

    /**
     * Consulted only when a "Variables" object exists; false skips computeLoadComplete2 on that
     * path.
     */
    private boolean parseVariables = false;

    public final void setParseVariables(boolean isParse) {
        parseVariables = isParse;
    }
    
    public final void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }
    
    
    @Override
    public final Object parseData(String jsonStr) {
        // Empty or null input returns null without touching loadComplete or error.
        if(TextUtils.isEmpty(jsonStr)){
            return null;
        }
        LogHelper.log("data ", jsonStr, "SpecialListParser");
        ArrayList<SpecialItem> list = null;
        try {
            list = new ArrayList<SpecialItem>();
            JSONObject jsonObject = new JSONObject(jsonStr);
            parseError2(jsonObject);
            JSONObject object = JsonParserUtil2.getJsonObject("Variables", jsonObject);
            if (object != null) {
                if (parseVariables) {
                    computeLoadComplete2(object);
                }
            } else {
                //缺省Variables对象时，从根节点读取
                int code = JsonParserUtil2.getIntOrDefault("code", jsonObject, -1);
                // A missing code counts as -1, so a root without "Variables" and without a code is
                // treated as a failure. If "msg" is also absent, getString throws, the catch below
                // absorbs it, and the empty list comes back with error unchanged.
                if (code != 0) {
                    String.valueOf(code);
                    String msg = jsonObject.getString("msg");
                    error = new ParseError(msg);
                    return null;
                } else {
                    loadComplete = !JsonParserUtil2.getBoolean("hasNext", jsonObject);
                    // From here on, the root itself is the container searched for the array.
                    object = jsonObject;
                }
            }
            // 1. 尝试从根节点或Variables节点中直接获取 "specials"
            JSONArray array = JsonParserUtil2.getJsonArray("specials", object);
            if (array == null) {
                // 2. 尝试从根节点或Variables节点中直接获取 "special" 
                array = JsonParserUtil2.getJsonArray("special", object);
            }
            
            // 3. 兜底尝试：从 "data" 节点中获取
            if (array == null) {
                // This fallback reads "data" from the root, not from "Variables", and it
                // overwrites any loadComplete set above.
                JSONObject dataObj = JsonParserUtil2.getJsonObject("data", jsonObject);
                loadComplete = !JsonParserUtil2.getBoolean("hasNext", dataObj);
                array = JsonParserUtil2.getJsonArray("list", dataObj);
            }
            
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // The root variable is reused for each element, so every lookup on the root
                    // has to stay above this loop.
                    jsonObject = array.getJSONObject(i);
                    String sid = JsonParserUtil2.getStringOrDefault("sid", jsonObject, null);
                    String sname = JsonParserUtil2.getStringOrDefault("sname", jsonObject, null);
                    // Name, icon and reply count each try keys in turn and keep the first
                    // non-empty value. For example,
                    // {"sid":"7","name":"Tips","picUrl":"p.png","post":"12"} gives sid 7, name
                    // Tips, icon p.png and replies 12.
                    if (TextUtils.isEmpty(sname)) {
                        sname = JsonParserUtil2.getStringOrDefault("name", jsonObject, null);
                    }
                    String icon = JsonParserUtil2.getStringOrDefault("banner", jsonObject, null);
                    if (TextUtils.isEmpty(icon)) {
                        icon = JsonParserUtil2.getStringOrDefault("picUrl", jsonObject, null);
                        if (TextUtils.isEmpty(icon)) {
                            icon = JsonParserUtil2.getStringOrDefault("url", jsonObject, null);
                        }
                    }
                    // The view count has no fallback key.
                    String views = JsonParserUtil2.getStringOrDefault("views", jsonObject, null);
                    String replies = JsonParserUtil2.getStringOrDefault("replies", jsonObject, null);
                    if (TextUtils.isEmpty(replies)) {
                        replies = JsonParserUtil2.getStringOrDefault("post", jsonObject, null);
                        if (TextUtils.isEmpty(replies)) {
                            replies = JsonParserUtil2.getStringOrDefault("interactions", jsonObject, null);
                        }
                    }
                    SpecialItem item = new SpecialItem(sid, sname, icon);
                    item.setViews(views);
                    item.setReplies(replies);
                    list.add(item);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SpecialListParser", "ex", e);
        }
        // An exception partway through returns the items parsed before it, not null.
        return list;
    }
}
