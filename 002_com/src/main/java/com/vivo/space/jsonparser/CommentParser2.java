/*
 * Each parseData call returns one page of comment rows as a list, and puts the side values (blog,
 * count, share fields) into fields that the getters read afterwards. Call parseData before
 * getBlog, getCommentCount, isLastPage or the share getters. Those fields are not cleared between
 * calls, so a page without a blog or share object keeps the earlier page's values.
 */
package com.vivo.space.jsonparser;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.Blog;
import com.vivo.space.jsonparser.data.BlogDetail;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.json.JsonParserUtil2;

/**
 * A page of a blog's comments: Variables' blog is the blog itself (getBlog), each entry of its
 * list a BlogDetail row (comment id, blog owner, blog id and type, author, date, text). count is
 * the number of comments (getCommentCount) and, with curpage and perpage, tells whether more pages
 * follow. Variables' share object holds what the share panel sends (title, content, url, image,
 * thumb).
 */
public class CommentParser2 extends BaseJsonParser {
    /**
     * Set only when an answer has a blog object; a later page without one leaves the earlier blog
     * in place.
     */
    private Blog blog;
    private int commentCount;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    private String shareThumb;

    /**
     * The context is accepted but not stored or used.
     */
    public CommentParser2(Context context) {
    }

    /**
     * This reflects the page counts that computeLoadComplete2 read during the latest parseData
     * call.
     */
    public final boolean isLastPage() {
        return isLoadComplete();
    }

    public final Blog getBlog() {
        return blog;
    }

    public final int getCommentCount() {
        return commentCount;
    }

    public final String getShareTitle() {
        return shareTitle;
    }

    public final String getShareContent() {
        return shareContent;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getShareImage() {
        return shareImage;
    }

    public final String getShareThumb() {
        return shareThumb;
    }

    @Override
    public Object parseData(String data) {
        // Empty text gives null, while a missing Variables gives an empty list, so callers can
        // tell no answer from an answer with no data.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<BlogDetail> comments = new ArrayList<BlogDetail>();
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return comments;
            }
            // Page state is set before count, blog and list are read, so isLastPage is already
            // updated even if a later step throws.
            computeLoadComplete2(variables);
            // count is overwritten on every answer that has Variables, unlike blog and the share
            // fields.
            commentCount = JsonParserUtil2.getInt("count", variables);
            JSONObject blogObj = JsonParserUtil2.getJsonObject("blog", variables);
            if (blogObj != null) {
                // readBlog is shared with PagedListParser, so this blog is built the same way as
                // the blogs in paged lists.
                blog = PagedListParser.readBlog(blogObj);
            }
            JSONObject share = JsonParserUtil2.getJsonObject("share", variables);
            if (share != null) {
                shareTitle = JsonParserUtil2.getStringOrDefault("title", share, null);
                shareContent = JsonParserUtil2.getStringOrDefault("content", share, null);
                shareUrl = JsonParserUtil2.getStringOrDefault("url", share, null);
                shareImage = JsonParserUtil2.getStringOrDefault("image", share, null);
                shareThumb = JsonParserUtil2.getStringOrDefault("thumb", share, null);
            }
            JSONArray list = JsonParserUtil2.getJsonArray("list", variables);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject entry = list.optJSONObject(i);
                    // Entries that are not objects are skipped and do not fail the page.
                    if (entry == null) {
                        continue;
                    }
                    // The arguments follow BlogDetail's constructor order: cid, uid, id, idtype,
                    // author, authorid, dateline, message. A missing key passes null.
                    BlogDetail comment = new BlogDetail(JsonParserUtil2.getStringOrDefault("cid", entry, null),
                            JsonParserUtil2.getStringOrDefault("uid", entry, null),
                            JsonParserUtil2.getStringOrDefault("id", entry, null),
                            JsonParserUtil2.getStringOrDefault("idtype", entry, null),
                            JsonParserUtil2.getStringOrDefault("author", entry, null),
                            JsonParserUtil2.getStringOrDefault("authorid", entry, null),
                            JsonParserUtil2.getStringOrDefault("dateline", entry, null),
                            JsonParserUtil2.getStringOrDefault("message", entry, null));
                    comment.setItemViewType(Item.BLOG_DETAIL_ITEM_TYPE);
                    comments.add(comment);
                }
            }
        } catch (Exception e) {
            // After an exception the rows read so far are still returned, so a failure partway
            // through yields a partial page rather than nothing.
            LogUtils.errorWithThrowable("CommentParser2", "ex", e);
        }
        return comments;
    }
}
