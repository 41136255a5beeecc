package com.vivo.space.jsonparser;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.Blog;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.json.JsonParserUtil2;

/**
 * A page of a user's blog list: each entry of Variables' list becomes a Blog row (blog id, author
 * id and name, subject, text, date; replies are closed when noreply is {@link Blog#NO_REPLY}).
 * Whether more pages follow is read from the page counts of Variables (count, curpage, perpage).
 */
public class PagedListParser extends BaseJsonParser {

    public PagedListParser(Context context) {
    }

    public final boolean isLastPage() {
        return isLoadComplete();
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<Blog> blogs = new ArrayList<Blog>();
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return blogs;
            }
            computeLoadComplete2(variables);
            JSONArray list = JsonParserUtil2.getJsonArray("list", variables);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject entry = list.optJSONObject(i);
                    if (entry != null) {
                        Blog blog = readBlog(entry);
                        blog.setItemViewType(Item.BLOG_LIST_ITEM_TYPE);
                        blogs.add(blog);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("PagedListParser", "ex", e);
        }
        return blogs;
    }

    /** One blog object of the forum's answer (a list entry, or the blog of a detail page). */
    static Blog readBlog(JSONObject entry) {
        return new Blog(JsonParserUtil2.getStringOrDefault("blogid", entry, null),
                JsonParserUtil2.getStringOrDefault("uid", entry, null),
                JsonParserUtil2.getStringOrDefault("message", entry, null),
                JsonParserUtil2.getStringOrDefault("username", entry, null),
                JsonParserUtil2.getStringOrDefault("subject", entry, null),
                JsonParserUtil2.getStringOrDefault("dateline", entry, null),
                JsonParserUtil2.getInt("noreply", entry) != Blog.NO_REPLY);
    }
}
