/*
 * Parses one page of topic rows from a JSON answer. parseData lets the base class read the answer
 * and its paging counts, then builds a TopicItem for each object entry of Variables' list. For
 * each row it derives an avatar address from the author id and, through the context held since
 * construction, a display time from the dateline. isLastPage exposes the base class's
 * load-complete flag after a parse.
 */
package com.vivo.space.jsonparser;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.TopicItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.ImageUrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.json.JsonParserUtil2;
import app.util7.DateUtils2;

/**
 * A page of a user's topics (or of the topics the user replied to): each entry of Variables' list
 * becomes a topic row (tid, subject, board, author, replies, views, time). Whether more pages
 * follow is read from the page counts of Variables (count, curpage, perpage).
 */
public class TopicListParser extends BaseJsonParser {
    /**
     * Needed only by DateUtils2.convertDateLine, for rows whose dateline is present.
     */
    private final ContextWrapper context;

    public TopicListParser(ContextWrapper context) {
        this.context = context;
    }

    public final boolean isLastPage() {
        return isLoadComplete();
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<TopicItem> topics = new ArrayList<TopicItem>();
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            // Without Variables the page is empty and computeLoadComplete2 is not reached, so
            // isLastPage keeps the state from an earlier parse.
            if (variables == null) {
                return topics;
            }
            computeLoadComplete2(variables);
            JSONArray list = JsonParserUtil2.getJsonArray("list", variables);
            if (list == null) {
                return topics;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                // The author id is read once because it feeds both the avatar address and the
                // item's own author id.
                String authorId = JsonParserUtil2.getStringOrDefault("authorid", entry, null);
                String dateline = JsonParserUtil2.getStringOrDefault("dateline", entry, null);
                // replies and views are read as ints and passed on as text, so 12 becomes "12".
                // The avatar address is requested from ImageUrlUtils in the "small" size.
                TopicItem item = new TopicItem(JsonParserUtil2.getStringOrDefault("subject", entry, null),
                        String.valueOf(JsonParserUtil2.getInt("replies", entry)),
                        String.valueOf(JsonParserUtil2.getInt("views", entry)),
                        JsonParserUtil2.getStringOrDefault("author", entry, null),
                        ImageUrlUtils.getAvatarUrl(authorId, "small"), authorId, dateline);
                item.setTid(JsonParserUtil2.getStringOrDefault("tid", entry, null));
                item.setTopicForum(JsonParserUtil2.getStringOrDefault("forumname", entry, null));
                item.setTopicForumId(JsonParserUtil2.getStringOrDefault("fid", entry, null));
                // An empty or missing dateline skips the conversion, so the item's display time
                // stays unset while the raw dateline is still stored.
                if (!TextUtils.isEmpty(dateline)) {
                    item.setmTopicTimeShow(DateUtils2.convertDateLine(context, dateline));
                }
                // Every row gets the same no-picture view type, whatever the topic holds.
                item.setItemViewType(Item.FORUM_NO_PIC_TYPE);
                topics.add(item);
            }
        } catch (Exception e) {
            // Failures are logged, and the rows built before the failure are still returned.
            LogUtils.errorWithThrowable("TopicListParser", "ex", e);
        }
        return topics;
    }
}
