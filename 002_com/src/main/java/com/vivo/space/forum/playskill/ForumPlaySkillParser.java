/*
 * Turns the JSON body of the play-skill recommendation request into a ForumPlaySkillResult holding
 * up to five hot specials and a list of TopicItem rows. parseData checks the response code,
 * records paging state in the inherited loadComplete and error fields, reads the specials array,
 * then hands the threads array to the static parseTopics. parseTopics builds one TopicItem per
 * thread, filling author, counters, covers, pictures, special tags and the first topic, and picks
 * a row view type from the number of covers. The tab id and name given to the constructor are
 * stamped on every item.
 */
package com.vivo.space.forum.playskill;

import android.text.TextUtils;

import com.vivo.space.component.commondata.ImageData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.forum.normalentity.TopicItem;
import com.vivo.space.forum.playskill.data.SpecialItem;
import com.vivo.space.forum.utils.CommonInfoParser;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.ForumWebpEncoder;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.json.JsonParserUtil2;
import app.util7.DateUtils2;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ForumPlaySkillParser extends CommonInfoParser {
    /**
     * Passed to parseTopics as the item flag of every parsed topic; the recommend fragment passes
     * 7 when its hot-special flag is "1" and 8 otherwise.
     */
    private int tabId;
    private String tabName;

    public ForumPlaySkillParser(int tabId, String tabName) {
        this.tabId = tabId;
        this.tabName = tabName;
    }

    /**
     * Returns null on empty input, a nonzero code, no threads or any parse exception; otherwise a
     * result whose specials may be unset.
     */
    @Override
    public final Object parseData(String data) {
        super.parseData(data);

        if (TextUtils.isEmpty(data)) {
            LogUtils.info("ForumPlaySkillParser", "data is null");
            return null;
        }

        LogUtils.debug("ForumPlaySkillParser", "data " + data);
        ForumPlaySkillResult playSkillResult = new ForumPlaySkillResult();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing code defaults to -1, so a body without one is handled like a server error.
            int code = JsonParserUtil2.getIntOrDefault("code", jsonObject, -1);
            // getString throws when msg is absent; that lands in the catch below, so the method
            // returns null without setting error.
            String msg = jsonObject.getString("msg");
            if (code != 0) {
                String.valueOf(code);
                // The server message becomes the inherited parse error and nothing else of this
                // response is parsed.
                error = new ParseError(msg);
                return null;
            }
            // A data value that is missing or not an object throws and ends in the catch,
            // returning null.
            JSONObject contentJson = (JSONObject) jsonObject.get("data");
            boolean hasNext = contentJson.getBoolean("hasNext");
            // loadComplete is the inverse of hasNext, so a false hasNext marks the last page.
            if (!hasNext) {
                loadComplete = true;
            } else {
                loadComplete = false;
            }
            int page = contentJson.getInt("page");
            int pageSize = contentJson.getInt("pageSize");

            ArrayList<ForumPlaySkillResult.SpecialEntry> specalEntries = new ArrayList<>();
            JSONArray specials = JsonParserUtil2.getJsonArray("specials", contentJson);
            if (specials != null) {
                int specialLen = specials.length();
                // Hot specials are only shown when there are at least three, and at most five are used
                if (specialLen >= 3) {
                    // Example: eight specials keep only the first five; two specials never reach
                    // setSpecials, so the result's getSpecials returns null.
                    if (specialLen > 5) {
                        specialLen = 5;
                    }
                    for (int i = 0; i < specialLen; i++) {
                        ForumPlaySkillResult.SpecialEntry entry = new ForumPlaySkillResult.SpecialEntry();
                        // Every entry must carry displayOrder, name, picUrl and sid; a missing one
                        // throws and the whole response is dropped, since this loop has no
                        // per-item catch.
                        JSONObject specialJson = (JSONObject) specials.get(i);
                        int displayOrder = specialJson.getInt("displayOrder");
                        entry.setName(specialJson.getString("name"));
                        entry.setPicUrl(specialJson.getString("picUrl"));
                        entry.setSid(specialJson.getInt("sid"));
                        specalEntries.add(entry);
                    }
                    playSkillResult.setSpecials(specalEntries);
                }
            }
            JSONArray threads = JsonParserUtil2.getJsonArray("threads", contentJson);
            // Without threads the method returns null even when specials were parsed, so those
            // specials are lost as well.
            if (threads == null || threads.length() == 0) {
                return null;
            }
            playSkillResult.setTopics(parseTopics(threads, tabId, tabName));
            return playSkillResult;
        } catch (Exception e) {
            // Any JSON or cast failure is only logged, and the caller then gets null.
            LogUtils.errorWithThrowable("ForumPlaySkillParser", "Section exception", e);
        }
        return null;
    }

    /**
     * Builds one TopicItem per thread in array order, copying itemFlag and tabName onto each. A
     * thread that throws while parsing is logged and skipped, so the list can be shorter than
     * threads, and it is empty rather than null when every thread fails.
     */
    public static ArrayList<BaseItem> parseTopics(JSONArray threads, int itemFlag, String tabName) {
        ArrayList<BaseItem> topics = new ArrayList<>();
        for (int index = 0; index < threads.length(); index++) {
            try {
                JSONObject threadJson = threads.getJSONObject(index);
                // Text fields absent from the thread come back as null rather than throwing.
                String subject = JsonParserUtil2.getStringOrDefault("subject", threadJson, (String) null);
                String summary = JsonParserUtil2.getStringOrDefault("summary", threadJson, (String) null);
                String dbDateline = JsonParserUtil2.getStringOrDefault("dbdateline", threadJson, (String) null);
                String dateText = "";
                // dateText stays empty when dbdateline is missing; otherwise it is converted
                // against the application context.
                if (!TextUtils.isEmpty(dbDateline)) {
                    AppUtils.getInstance();
                    dateText = DateUtils2.convertDateLine(BaseApplication.getInstance(), dbDateline);
                }

                String authorName = "";
                String avatar = "";
                String openId = "";
                int userType = 0;
                String level = "";
                int authorId = 0;
                // Author fields keep their empty-string and zero starting values when there is no
                // author object; once it exists, any missing string field becomes null instead.
                if (threadJson.has("author")) {
                    JSONObject authorJson = threadJson.getJSONObject("author");
                    if (authorJson != null) {
                        authorName = JsonParserUtil2.getStringOrDefault("name", authorJson, (String) null);
                        authorId = JsonParserUtil2.getInt("authorId", authorJson);
                        avatar = JsonParserUtil2.getStringOrDefault("avatar", authorJson, (String) null);
                        level = JsonParserUtil2.getStringOrDefault("level", authorJson, (String) null);
                        openId = JsonParserUtil2.getStringOrDefault("openId", authorJson, (String) null);
                        userType = JsonParserUtil2.getInt("userType", authorJson);
                    }
                }

                String linkUrl = JsonParserUtil2.getStringOrDefault("linkUrl", threadJson, (String) null);
                int openMode = JsonParserUtil2.getInt("openMode", threadJson);
                int tidNumber = JsonParserUtil2.getInt("tid", threadJson);
                // Replies, views and recommends are read as ints, turned into strings and run
                // through formatCountString before being stored.
                String replies = ForumCommonUtils.formatCountString(String.valueOf(JsonParserUtil2.getInt("replies", threadJson)));
                String forumName = JsonParserUtil2.getStringOrDefault("forumName", threadJson, (String) null);
                int attachment = JsonParserUtil2.getInt("attachment", threadJson);
                String views = ForumCommonUtils.formatCountString(String.valueOf(JsonParserUtil2.getInt("views", threadJson)));
                String recommends = ForumCommonUtils.formatCountString(String.valueOf(JsonParserUtil2.getInt("recommends", threadJson)));
                String forumId = JsonParserUtil2.getStringOrDefault("forumId", threadJson, (String) null);
                int vip = JsonParserUtil2.getInt("vip", threadJson);
                int displayOrder = JsonParserUtil2.getInt("displayorder", threadJson);
                // tid is read twice: as a number for the item id and as a string for setTid.
                String tid = JsonParserUtil2.getStringOrDefault("tid", threadJson, (String) null);
                String abId = JsonParserUtil2.getStringOrDefault("ab_id", threadJson, (String) null);
                String reqId = JsonParserUtil2.getStringOrDefault("reqId", threadJson, (String) null);
                String recallSource = JsonParserUtil2.getStringOrDefault("recall_source", threadJson, (String) null);
                JSONArray pictures = JsonParserUtil2.getJsonArray("pictures", threadJson);
                ArrayList<ImageData> coverList = new ArrayList<>();
                ArrayList<ImageData> pictureList = new ArrayList<>();
                JSONArray covers = JsonParserUtil2.getJsonArray("covers", threadJson);

                // Each cover prefers the t960x540.webp rendition under converts, the spec the
                // fragment requests through imgSpecs, and falls back to the plain url; cover sizes
                // are stored as 0.
                if (covers != null && covers.length() > 0) {
                    int coverLen = covers.length();

                    for (int i = 0; i < coverLen; ++i) {
                        JSONObject coverJson = covers.getJSONObject(i);
                        JSONObject convertsJson = JsonParserUtil2.getJsonObject("converts", coverJson);
                        String url = null;
                        if (convertsJson != null) {
                            url = JsonParserUtil2.getStringOrDefault("t960x540.webp", convertsJson, (String) null);
                        }

                        if (TextUtils.isEmpty(url)) {
                            url = JsonParserUtil2.getStringOrDefault("url", coverJson, (String) null);
                        }

                        coverList.add(new ImageData(url, 0));
                    }
                }

                // Pictures follow the same rendition-then-url choice, read from the coverts
                // object, and keep their size field.
                if (pictures != null) {
                    int pictureLen = pictures.length();

                    for (int i = 0; i < pictureLen; ++i) {
                        JSONObject pictureJson = pictures.getJSONObject(i);
                        JSONObject convertsJson = JsonParserUtil2.getJsonObject("coverts", pictureJson);
                        String url = null;
                        if (convertsJson != null) {
                            url = JsonParserUtil2.getStringOrDefault("t960x540.webp", convertsJson, (String) null);
                        }

                        if (TextUtils.isEmpty(url)) {
                            url = JsonParserUtil2.getStringOrDefault("url", pictureJson, (String) null);
                        }

                        int fileSize = JsonParserUtil2.getInt("size", pictureJson);
                        LogUtils.debug("ForumPlaySkillParser", "URL " + url + " FILE_SIZE " + fileSize);
                        pictureList.add(new ImageData(url, fileSize));
                    }
                }

                // specialList is null when the thread has no special array and an empty list when
                // the array is empty; each SpecialItem gets sid and name with a null third field.
                JSONArray specialArray = JsonParserUtil2.getJsonArray("special", threadJson);
                ArrayList<SpecialItem> specialList;
                if (specialArray != null) {
                    specialList = new ArrayList<>();
                    int specialLen = specialArray.length();

                    for (int i = 0; i < specialLen; ++i) {
                        JSONObject specialJson = specialArray.getJSONObject(i);
                        String name = JsonParserUtil2.getStringOrDefault("name", specialJson, (String) null);
                        String sid = JsonParserUtil2.getStringOrDefault("sid", specialJson, (String) null);
                        SpecialItem specialItem = new SpecialItem(sid, name, (String) null);
                        specialList.add(specialItem);
                    }
                } else {
                    specialList = null;
                }

                // Only the first entry of the topic array is used; without one, topicId stays 0
                // and topicName null.
                JSONArray topicArray = JsonParserUtil2.getJsonArray("topic", threadJson);
                int topicId = 0;
                String topicName = null;
                if (topicArray != null && topicArray.length() > 0) {
                    JSONObject topicJson = topicArray.getJSONObject(0);
                    topicId = JsonParserUtil2.getInt("topicId", topicJson);
                    topicName = JsonParserUtil2.getStringOrDefault("topicName", topicJson, (String) null);
                }

                // authorId is passed as text, so a thread without an author carries "0".
                TopicItem topicItem = new TopicItem(subject, replies, views, recommends, authorName, avatar, userType, String.valueOf(authorId), coverList, dateText, vip);
                topicItem.setSpecialList(specialList);
                // dateline is formatted into relative time separately from the dateText built from
                // dbdateline.
                topicItem.setDateLine(ForumWebpEncoder.formatRelativeTime(JsonParserUtil2.getLong("dateline", threadJson)));
                // Any positive displayorder marks the item as pinned; zero or a missing value does
                // not.
                if (displayOrder > 0) {
                    topicItem.setIsOrder(true);
                } else {
                    topicItem.setIsOrder(false);
                }

                String specialIconUrl = JsonParserUtil2.getStringOrDefault("picurl", threadJson, (String) null);
                int coverCount;
                if (covers == null) {
                    coverCount = 0;
                } else {
                    coverCount = covers.length();
                }

                // Row type follows the raw cover count: 0 gives 110, exactly 1 gives 111, 2 gives
                // 116, and 3 or more give 112, so a thread with four covers becomes 112.
                if (coverCount == 0) {
                    topicItem.setItemViewType(110);
                } else if (coverCount <= 1) {
                    topicItem.setItemViewType(111);
                } else if (coverCount == 2) {
                    topicItem.setItemViewType(116);
                } else {
                    topicItem.setItemViewType(112);
                }

                topicItem.setTopicPics(pictureList);
                topicItem.setTopicId(topicId);
                topicItem.setTopicName(topicName);
                topicItem.setAbId(abId);
                topicItem.setReqid(reqId);
                topicItem.setRecallSource(recallSource);
                topicItem.setTid(tid);
                topicItem.setSpecialIconUrl(specialIconUrl);
                topicItem.setTopicSummary(summary);
                topicItem.setTopicForum(forumName);
                topicItem.setAttachment(attachment);
                // The id is the numeric tid as text, alongside the string tid set above.
                topicItem.setId(String.valueOf(tidNumber));
                topicItem.setTopicForumId(forumId);
                topicItem.setmItemFlag(itemFlag);
                topicItem.setOpenId(openId);
                topicItem.setOpenMode(openMode);
                topicItem.setLinkUrl(linkUrl);
                topicItem.setLevel(level);
                topicItem.setTabName(tabName);
                topics.add(topicItem);
            } catch (Exception e) {
                // A failed thread is only logged, and parsing goes on with the next index.
                LogUtils.info("ForumPlaySkillParser", "getForumPageTopics() exception=" + e);
            }
        }

        return topics;
    }
}
