/*
 * Parses a board-details JSON response into a ZoneDetailsInfoItem. The superclass parse runs
 * first; then the error and load-complete handling are applied to the root and Variables, theme
 * entries and forum fields are collected, and forum_threadlist is turned into topic items.
 * parseTopicList is public and static: it picks one of three item layouts by the forum's picture
 * style, then syncs each topic's read state with the TopicList content provider. Parse exceptions
 * are logged rather than thrown, and the load-complete flag reached here is what
 * BoardTopicListPage checks to stop paging.
 */
package com.vivo.space.forum.zone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.component.commondata.ImageData;
import com.vivo.space.forum.R;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.playskill.data.ZoneDetailsInfoItem;
import com.vivo.space.forum.utils.CommonInfoParser;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.ForumWebpEncoder;
import com.vivo.space.lib.utils.LogUtils;

import app.util7.DateUtils2;
import app.report.ForumReporter;
import app.json.JsonParserUtil2;
import logging.LogHelper;
import space.db.TopicList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ZoneBoardDetailsParser extends CommonInfoParser {
    private FragmentActivity activity;

    public ZoneBoardDetailsParser(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object parseData(String jstr) {
        final Context context = activity;
        // Runs even for an empty string, before the empty check below returns null.
        super.parseData(jstr);
        if (TextUtils.isEmpty(jstr)) {
            LogUtils.info("BoardDetailsParser", "data is null");
            return null;
        }

        LogHelper.logWithPrefix("data ", jstr, "BoardDetailsParser");
        ZoneDetailsInfoItem info = null;
        try {
            JSONObject jobj = new JSONObject(jstr);
            // Both calls come before any content is read, so they run even when this method later
            // returns null.
            parseError2(jobj);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", jobj);
            computeLoadComplete2(variables);
            int isModerator = JsonParserUtil2.getInt("ismoderator",
                    variables);
            JSONObject threadTypes = JsonParserUtil2.getJsonObject("threadtypes",
                    variables);
            JSONArray types = JsonParserUtil2.getJsonArray("types", threadTypes);
            ArrayList<ZoneDetailsInfoItem.ThemeItem> themeItems =
                    new ArrayList<>();
            String title = context.getString(R.string.space_forum_selection_all);
            // Two fixed theme entries always lead the list, followed by one entry for each element
            // of types.
            ZoneDetailsInfoItem.ThemeItem item = new ZoneDetailsInfoItem.ThemeItem();
            themeItems.add(item);
            title = context.getString(R.string.space_forum_essence_thread);
            item = new ZoneDetailsInfoItem.ThemeItem();
            themeItems.add(item);
            if (types != null) {
                // A malformed type entry ends the loop at that point; entries added before it are
                // kept.
                try {
                    for (int i = 0; i < types.length(); i++) {
                        JSONObject item0 = types.getJSONObject(i);
                        String typeName = item0.getString("typename");
                        long typeId = item0.getLong("typeid");
                        item = new ZoneDetailsInfoItem.ThemeItem();
                        themeItems.add(item);
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("BoardDetailsParser", "ex", e);
                }
            } else {
                // Without thread types, a response that already holds a result or an error returns
                // null here.
                if (getResult() != null || getError() != null) {
                    return null;
                }
            }
            JSONObject forum = JsonParserUtil2.getJsonObject("forum", variables);
            String forumName = JsonParserUtil2.getStringOrDefault("name", forum, null);
            String forumDesc = JsonParserUtil2.getStringOrDefault("description", forum, null);
            int picStyle = JsonParserUtil2.getInt("picstyle", forum);
            String forumIconUrl = JsonParserUtil2.getStringOrDefault("icon", forum, null);
            int fid = JsonParserUtil2.getInt("fid", forum);
            int todayPgcPostCount = JsonParserUtil2.getInt("todayposts", forum);
            int picStyle2 = JsonParserUtil2.getInt("picstyle", forum);
            String favId = JsonParserUtil2.getStringOrDefault("favid", forum, null);
            JSONArray moderators = JsonParserUtil2.getJsonArray("moderators", forum);
            ZoneDetailsInfoItem.SList<String> moderatorsList =
                    new ZoneDetailsInfoItem.SList<>();
            // A moderator without a username is added as null.
            if (moderators != null) {
                String data;
                for (int i = 0; i < moderators.length(); i++) {
                    data = JsonParserUtil2.getStringOrDefault("username",
                            moderators.getJSONObject(i), null);
                    moderatorsList.add(data);
                }
            }

            JSONArray threadList = JsonParserUtil2.getJsonArray("forum_threadlist", variables);

            if ((threadList == null || threadList.length() == 0)
                    && (getResult() == null || getError() == null)) {
                return null;
            }
            // picStyle selects the item layout in parseTopicList, and fid is passed along as the
            // forum id.
            ArrayList list = parseTopicList(activity, threadList, picStyle, fid);
            String formId = String.valueOf(fid);
            info = new ZoneDetailsInfoItem(formId, forumName, forumIconUrl, forumDesc,
                    moderatorsList, themeItems, favId,
                    isModerator, picStyle2, todayPgcPostCount, list);
            info.setPicstyle(picStyle);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("BoardDetailsParser", "Section exception", e);
        }
        return info;
    }

    /**
     * Builds topic items from a thread array, and type selects the layout: 1 builds cover-image
     * items, 255 builds items around the thread's latest post, and any other value builds list
     * items with image attachments, pin order and a view type. A null array gives an empty list.
     * An entry that throws is logged and left out, so one bad thread does not drop the rest.
     */
    public static ArrayList parseTopicList(FragmentActivity activity, JSONArray threadList,
                                           int type, int forumId) {
        ArrayList list = new ArrayList();
        if (threadList != null) {
            TopicItem item;
            // Counts the pinned threads seen so far; used to cap how many are kept.
            int orderSize = 0;
            for (int i = 0; i < threadList.length(); i++) {
                item = null;
                try {
                    JSONObject data = threadList.getJSONObject(i);
                    String subject = JsonParserUtil2.getStringOrDefault("subject", data, null);
                    String summary = JsonParserUtil2.getStringOrDefault("summary", data, null);
                    String dbDateline = JsonParserUtil2.getStringOrDefault("dbdateline", data, null);
                    String dbPostTime = JsonParserUtil2.getStringOrDefault("dblastpost", data, null);
                    String author = JsonParserUtil2.getStringOrDefault("author", data, null);
                    String authorId = JsonParserUtil2.getStringOrDefault("authorid", data, null);
                    int tid = JsonParserUtil2.getInt("tid", data);
                    String replies = String.valueOf(JsonParserUtil2.getInt("replies", data));
                    replies = ForumCommonUtils.formatCountString(replies);
                    String forumName = JsonParserUtil2.getStringOrDefault("forumname", data, null);
                    int attachment = JsonParserUtil2.getInt("attachment", data);
                    String views = String.valueOf(JsonParserUtil2.getInt("views", data));
                    views = ForumCommonUtils.formatCountString(views);
                    String recommends = String.valueOf(JsonParserUtil2.getInt("recommends", data));
                    recommends = ForumCommonUtils.formatCountString(recommends);
                    String authorAvatar = JsonParserUtil2.getStringOrDefault("authoravatar", data, null);
                    int userType = JsonParserUtil2.getInt("userType", data);
                    String fid = JsonParserUtil2.getStringOrDefault("fid", data, null);
                    int vip = JsonParserUtil2.getInt("vip", data);
                    JSONArray imgAttachInfo = JsonParserUtil2.getJsonArray("imgattach", data);
                    String content = "";
                    boolean isOrder = false;
                    if (type != 1 && type != 255) {
                        // A displayorder above zero marks a pinned thread.
                        int order = JsonParserUtil2.getInt("displayorder", data);
                        final ArrayList<ImageData> imgUrls = new ArrayList<>();
                        if (imgAttachInfo != null) {
                            for (int j = 0; j < imgAttachInfo.length(); j++) {
                                String url = imgAttachInfo.getString(j);
                                imgUrls.add(new ImageData(url, 0));
                            }
                        }
                        String content0 = "";
                        if (!TextUtils.isEmpty(dbDateline)) {
                            content0 = DateUtils2.convertDateLine(activity, dbDateline);
                        }
                        item = new TopicItem(subject, replies, views, recommends, author, authorAvatar,
                                userType, authorId, imgUrls, content0, vip);
                        String mTime = JsonParserUtil2.getStringOrDefault("dateline", data, null);
                        if (!TextUtils.isEmpty(mTime)) {
                            long dateline = 0;
                            try {
                                // dateline arrives in seconds and is converted to milliseconds, so
                                // "120" becomes 120000; a non-numeric value leaves the time empty.
                                dateline = Long.parseLong(mTime) * 1000L;
                                mTime = ForumWebpEncoder.formatRelativeTime(dateline);
                            } catch (NumberFormatException e) {
                                mTime = "";
                            }
                        } else {
                            mTime = "";
                        }
                        item.setDateLine(mTime);

                        content0 = "";
                        if (!TextUtils.isEmpty(dbPostTime)) {
                            content0 = DateUtils2.convertDateLine(activity, dbPostTime);
                        }
                        item.setmPostTime(content0);
                        item.setmDisplayOrder(order);
                        if (order > 0) {
                            orderSize++;
                            item.setIsOrder(true);
                            isOrder = true;
                        } else {
                            item.setIsOrder(false);
                        }
                        // A pinned thread uses view type 115 whatever its images. Otherwise the
                        // number of image attachments decides: 0 gives 110, 1 gives 111, 2 gives
                        // 116, and 3 or more give 112. Only non-pinned items get flag 1 << 2,
                        // which is 4.
                        if (isOrder) {
                            item.setItemViewType(115);
                        } else {
                            int size = imgUrls.size();
                            if (size == 0) {
                                item.setItemViewType(110);
                            } else if (size == 1) {
                                item.setItemViewType(111);
                            } else if (size == 2) {
                                item.setItemViewType(116);
                            } else {
                                item.setItemViewType(112);
                            }
                            item.setmItemFlag(1 << 2);
                        }
                        item.setTopicForumId(String.valueOf(forumId));
                    } else if (type == 255) {
                        JSONObject post = JsonParserUtil2.getJsonObject("post", data);
                        item = new TopicItem(subject, replies, views, author, authorAvatar,
                                userType, authorId, dbDateline);
                        if (post == null) {
                            item.setmTopicTimeShow(DateUtils2.convertDateLine(activity, dbDateline));
                        } else {
                            content = JsonParserUtil2.getStringOrDefault("dateline", post, null);
                            item.setmPostTime(content);
                            item.setmPostTimeShow(DateUtils2.convertDateLine(activity, content));
                            content = JsonParserUtil2.getStringOrDefault("message", post, null);
                            item.setLastReply(content);
                            content = JsonParserUtil2.getStringOrDefault("pid", post, null);
                            item.setPid(content);
                        }
                    } else if (type == 1) {
                        int imgCount = JsonParserUtil2.getInt("imgcount", data);
                        String img = JsonParserUtil2.getStringOrDefault("coverpath", data, null);
                        JSONObject img_info = JsonParserUtil2.getJsonObject("coverinfo", data);
                        // The cover-image layout needs coverinfo for the width and height, so a
                        // thread without it is skipped entirely.
                        if (img_info == null) continue;
                        int width = JsonParserUtil2.getInt("width", img_info);
                        int height = JsonParserUtil2.getInt("height", img_info);
                        content = "";
                        if (!TextUtils.isEmpty(dbDateline)) {
                            content = DateUtils2.convertDateLine(activity, dbDateline);
                        }
                        item = new TopicItem(subject, replies, views, recommends, author,
                                authorAvatar, userType, authorId, img, content, vip,
                                width, height);
                        item.setImgCount(imgCount);
                        item.setTopicForumId(String.valueOf(forumId));
                    }
                    // Fields shared by all layouts. The thread's own fid string replaces the forum
                    // id set in the layout branches, and the digest flag is always cleared.
                    if (item != null) {
                        item.setTabName(null);
                        item.setTopicSummary(summary);
                        item.setTopicForum(forumName);
                        item.setAttachment(attachment);
                        item.setId(String.valueOf(tid));
                        item.setTid(String.valueOf(tid));
                        item.setTopicForumId(fid);
                        item.setmIsDigest(false);
                    }
                    // Only the first six pinned threads are kept: with eight pinned threads, the
                    // seventh and eighth are skipped, and non-pinned threads are not affected.
                    // isOrder is set only in the list layout, so the cap applies only there.
                    if (isOrder && orderSize > 6) {
                        continue;
                    }
                    list.add(item);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("BoardDetailsParser", "error", e);
                }
            }
        }
        // Post-based lists (type 255) skip the read-state sync.
        if (type != 255) {
            ForumReporter.getInstance();
            ContentResolver contentResolver = activity.getContentResolver();
            // Read each topic's stored read state; topics not stored yet are recorded with state "1"
            for (Object obj : list) {
                // The cast holds because every element added above is a TopicItem.
                TopicItem topicItem = (TopicItem) obj;
                String id = topicItem.getId();
                if (TextUtils.isEmpty(id)) {
                    LogUtils.error("TopicHelper", "tid is null");
                    continue;
                }
                boolean exists = false;
                Cursor cursor = null;
                try {
                    // Looks up the stored row for this tid. A stored state of "0" marks the topic
                    // as read; any other value marks it unread.
                    cursor = contentResolver.query(TopicList.contentUri, null, "tid =? ",
                            new String[]{id}, null);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        exists = true;
                        topicItem.setIsReaded("0"
                                .equals(cursor.getString(cursor.getColumnIndexOrThrow("state"))));
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("TopicHelper", "ex", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // A topic that is already stored keeps its row and only unknown topics get a new
                // one, so a failed query also leads to an insert.
                if (exists) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("tid", id);
                values.put("state", "1");
                contentResolver.insert(TopicList.contentUri, values);
            }
        }

        return list;
    }
}
