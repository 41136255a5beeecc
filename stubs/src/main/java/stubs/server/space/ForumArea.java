/*
 * Serves the forum's JSON API from in-memory maps loaded from seed files and changes them as
 * requests arrive: posts, comments holding their replies, uploaded pictures, and the sets of who
 * liked, collected, followed or joined. answer routes by host and path: play-skill hosts first,
 * then signed-in interactions, then a switch of read and publish paths, and last feedback and
 * stored uploads. answer and every public query method are synchronized, so each request sees one
 * state. JSON replies go through ok (code 0) or error. Cards, details and counts are rebuilt from
 * the stored posts on each call, so they follow what was sent.
 */
package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The forum (forum.example): the forum tab's tabs and feeds, posts and their detail, comments and
 * replies, likes and collections, circles (zones) and topics. Seeded from space/forum/*.json;
 * what the app sends (comments, replies, likes, joins, moments and long texts with their pictures
 * and covers) is kept and comes back in the lists.
 */
public final class ForumArea implements Area {

    private static final String HOST = "forum.example";

    final JsonArray tabs = seed("tabs");
    final Map<String, JsonObject> users = byKey(seed("users"), "openId");
    final Map<String, JsonObject> zones = byKey(seed("zones"), "forumId");
    final Map<String, JsonObject> topics = byKey(seed("topics"), "id");
    final Map<String, JsonObject> posts = byKey(seed("posts"), "tid");
    final List<JsonObject> comments = new ArrayList<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private int drafts;
    private long nextTid = 9101;

    public ForumArea() {
        for (JsonElement e : seed("comments")) {
            comments.add(e.getAsJsonObject());
        }
        topics.putAll(byKey(seed("feedback"), "id"));
    }

    /**
     * Suggestion feedback: the forum's suggestion topic (space/forum/feedback.json, threadType 4)
     * lists its posts newest first (topic/contents); a suggestion sent (thread/saveAdviceThreadNew)
     * is kept as a post in that topic.
     */
    private boolean feedback(Call call, String path) throws Exception {
        if (path.equals("/api/community/client/topic/contents")) {
            String id = call.param("topicId", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : posts.values()) {
                if (post.getAsJsonArray("topics").contains(new com.google.gson.JsonPrimitive(id))) {
                    list.add(post);
                }
            }
            list.sort((a, b) -> Long.compare(b.get("publish").getAsLong(), a.get("publish").getAsLong()));
            int pageNum = Math.max(1, call.intParam("pageNum", 1));
            int pageSize = Math.max(1, call.intParam("pageSize", 10));
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(list.size(), pageNum * pageSize); i++) {
                JsonObject c = content(list.get(i));
                // The post's kind (4 a suggestion), as the list reads it.
                c.addProperty("subType", list.get(i).has("threadType") ? list.get(i).get("threadType").getAsInt() : 2);
                // This list gives the time in seconds (the row formats it as such).
                c.addProperty("publish", list.get(i).get("publish").getAsLong() / 1000);
                page.add(c);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageNum", pageNum);
            data.addProperty("pageSize", pageSize);
            data.addProperty("hasNext", pageNum * pageSize < list.size());
            data.addProperty("directTrans", "");
            data.add("list", page);
            call.json(ok(data));
            return true;
        }
        if (!path.equals("/api/community/client/thread/saveAdviceThreadNew")) {
            return false;
        }
        String openId = user(call);
        String text = call.param("detail", "").trim();
        if (openId == null || text.isEmpty()) {
            call.json(openId == null ? error(10001, "not signed in") : error(20001, "empty post"));
            return true;
        }
        profile(openId);
        JsonArray topic = new JsonArray();
        for (JsonObject t : topics.values()) {
            if (t.has("threadType") && t.get("threadType").getAsInt() == 4 && topic.isEmpty()) {
                topic.add(t.get("id").getAsString());
            }
        }
        JsonObject post = new JsonObject();
        String tid = String.valueOf(nextTid++);
        post.addProperty("tid", tid);
        post.addProperty("title", "");
        post.addProperty("summary", text);
        post.addProperty("detail", text);
        post.addProperty("author", openId);
        post.addProperty("forumId", call.param("forumId", ""));
        post.add("topics", topic);
        post.addProperty("threadType", 4);
        post.addProperty("publish", System.currentTimeMillis());
        post.addProperty("views", 0);
        post.addProperty("likes", 0);
        post.addProperty("favorites", 0);
        post.add("images", new JsonArray());
        posts.put(tid, post);
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("tid", tid);
        call.json(ok(data));
        return true;
    }

    @Override
    public synchronized boolean answer(Call call) throws Exception {
        // The play-skill page: its specials by group (eden.example) and its recommended posts
        // (content.example for the first page, resource.example for later ones).
        if (call.is("eden.example", "/client/conspecial/special/index")) {
            call.json(playSkillSpecials(call));
            return true;
        }
        if (call.is("content.example", "/resource/getResourceRecommendList")
                || call.is("resource.example", "/resource/getResourceRecommendList")) {
            call.json(playSkillRecommends(call));
            return true;
        }
        // The app's older service (ForumApiService) calls the same community API at community.example.
        if (!call.is(HOST, "/") && !call.is("community.example", "/api/community/")) {
            return false;
        }
        String path = call.path.startsWith("/") ? call.path : "/" + call.path;
        if (interact(call, path)) {
            return true;
        }
        switch (path) {
            case "/api/community/client/portal/tab":
                call.json(ok(tabs));
                return true;
            case "/api/community/client/portal/threadList":
                call.json(ok(threadList(call)));
                return true;
            case "/api/community/client/thread/detailAndRec":
                JsonObject post = posts.get(call.param("tid", ""));
                if (post == null) {
                    call.json(error(404, "post not found"));
                    return true;
                }
                JsonObject mix = new JsonObject();
                mix.add("detailVo", mine(detail(post), user(call)));
                JsonObject recommends = new JsonObject();
                recommends.addProperty("hasNext", false);
                mix.add("recommends", recommends);
                related(mix, post, call.param("exposedContentId", ""));
                call.json(ok(mix));
                return true;
            case "/api/community/client/thread/detail":
                JsonObject edited = posts.get(call.param("tid", ""));
                if (edited == null) {
                    call.json(error(404, "post not found"));
                    return true;
                }
                JsonObject whole = mine(detail(edited), user(call));
                // (the covers the author chose for a long text: the seed's posts have none)
                whole.add("covers", new JsonArray());
                call.json(ok(whole));
                return true;
            case "/api/community/client/thread/detailAndVideoRec":
                call.json(videoList(call));
                return true;
            case "/api/community/client/comment/list":
                call.json(ok(mineComments(commentPage(call.param("tid", ""), Math.max(1, call.intParam("pageNum", 1)),
                        Math.max(1, call.intParam("pageSize", 20))), user(call))));
                return true;
            case "/api/community/client/reply/list":
                JsonObject replies = replyPage(call.param("commentId", ""), Math.max(1, call.intParam("pageNum", 1)),
                        Math.max(1, call.intParam("pageSize", 20)), user(call));
                call.json(replies == null ? error(404, "comment not found") : ok(replies));
                return true;
            case "/api/community/client/thread/generateId":
                call.json(ok(generate(call)));
                return true;
            case "/api/community/client/thread/saveDynamic":
                saveDynamic(call);
                return true;
            case "/api/community/client/thread/saveThreadByMulti":
                saveThreadByMulti(call);
                return true;
            case "/api/community/client/thread/saveLongText":
                saveLongText(call);
                return true;
            case "/api/community/client/image/uploadThreadImage":
            case "/api/community/client/image/uploadThreadCover":
            case "/api/community/client/image/uploadVideoCover":
            case "/api/community/client/image/uploadDraftImage":
                upload(call);
                return true;
            case "/api/community/client/auth/jungleRealName":
                call.json(ok(new com.google.gson.JsonPrimitive(realNamed(call.param("openId", "")))));
                return true;
            case "/api/community/client/auth/auth":
                call.json(auth(user(call)));
                return true;
            case "/api/community/client/thread/incrReadNum":
                JsonObject read = posts.get(call.param("tid", ""));
                if (read != null) {
                    read.addProperty("views", read.get("views").getAsInt() + 1);
                }
                call.json(read == null ? error(404, "post not found") : ok(new JsonObject()));
                return true;
            case "/api/community/client/forum/uniteDetail":
            case "/api/community/client/forum/uniteContentList":
            case "/api/community/client/forum/joinForum":
                circle(call, path);
                return true;
            case "/api/community/client/topic/detail":
            case "/api/community/client/topic/threadList":
                topic(call, path);
                return true;
            case "/api/community/client/forum/listV2":
                call.json(ok(zoneList()));
                return true;
            case "/api/community/client/special/list":
            case "/api/community/client/special/query":
                call.json(specials(call, path));
                return true;
            case "/api/community/client/unite/special/detail":
            case "/api/community/client/unite/special/multi/query":
                call.json(uniteSpecial(call, path));
                return true;
            case "/api/community/client/forum/mylike":
                call.json(ok(myCircles(user(call))));
                return true;
            case "/api/community/client/topic/category/all":
            case "/api/community/client/topic/queryCategoryAndList":
                call.json(ok(topicCategories(call, path.endsWith("/all"))));
                return true;
            case "/api/community/client/topic/list":
                call.json(ok(topicPage(Math.max(1, call.intParam("pageNum", 1)), Math.max(1, call.intParam("pageSize", 20)))));
                return true;
            default:
                if (feedback(call, path)) {
                    return true;
                }
                if (path.startsWith("/upload/") && uploads.containsKey(path.substring("/upload/".length()))) {
                    call.status(200, "image/jpeg", uploads.get(path.substring("/upload/".length())));
                    return true;
                }
                return false;
        }
    }

    /**
     * The signed-in user a call comes from: the account's openid cookie, else (the forum's calls
     * carry no account cookie) the account signed in on the device; null when none is.
     */
    static String user(Call call) throws Exception {
        String cookies = call.header("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("vivo_account_cookie_iqoo_openid") && !pair[1].isEmpty()) {
                    return pair[1];
                }
            }
        }
        AccountArea.Account account = SpaceServer.start().area(AccountArea.class).signedIn();
        return account == null ? null : account.openid;
    }

    /** The forum profile of a signed-in user, made from the account's nickname when first needed. */
    JsonObject profile(String openId) throws Exception {
        JsonObject user = users.get(openId);
        if (user == null) {
            AccountArea.Account account = SpaceServer.start().area(AccountArea.class).byOpenid(openId);
            user = new JsonObject();
            user.addProperty("openId", openId);
            user.addProperty("bbsName", account == null ? openId : account.nickName);
            user.addProperty("avatar", "https://forum.example/avatar/" + openId + ".png");
            user.addProperty("signature", "");
            users.put(openId, user);
        }
        return user;
    }

    /** The array a request body holds under a name, or an empty one. */
    private static JsonArray array(JsonObject body, String name) {
        return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }

    /** The signed-in user's forum status: their profile, and whether the account has a phone bound. */
    private JsonObject auth(String openId) throws Exception {
        if (openId == null) {
            return error(10001, "not signed in");
        }
        JsonObject user = profile(openId);
        JsonObject u = new JsonObject();
        u.addProperty("uid", openId);
        u.add("bbsName", user.get("bbsName"));
        u.add("avatar", user.get("avatar"));
        u.addProperty("openId", openId);
        JsonObject data = new JsonObject();
        data.add("user", u);
        data.addProperty("bindPhone", realNamed(openId));
        data.addProperty("joinedGroup", false);
        return ok(data);
    }

    /** Whether the account has its real name on record: an account bound to a phone number has. */
    static boolean realNamed(String openId) throws Exception {
        AccountArea.Account account = SpaceServer.start().area(AccountArea.class).byOpenid(openId);
        return account != null && account.phone != null && !account.phone.isEmpty();
    }

    /** A new draft's id, with the circle and topic the editor was opened for. */
    private JsonObject generate(Call call) {
        String draftId = "d" + (++drafts);
        JsonObject data = new JsonObject();
        data.addProperty("draftId", draftId);
        String forumId = call.param("dpForumId", "");
        if (zones.containsKey(forumId)) {
            data.add("forum", zone(forumId));
        }
        JsonObject topic = topics.get(call.param("dpTopicId", ""));
        if (topic != null) {
            JsonObject t = new JsonObject();
            t.addProperty("id", topic.get("id").getAsString());
            t.addProperty("topicName", topic.get("topicName").getAsString());
            data.add("topic", t);
        }
        JsonArray rec = new JsonArray();
        for (JsonObject each : topics.values()) {
            JsonObject t = new JsonObject();
            t.addProperty("id", each.get("id").getAsString());
            t.addProperty("topicName", each.get("topicName").getAsString());
            rec.add(t);
        }
        data.add("recTopics", rec);
        data.addProperty("hasSecretPostRight", false);
        data.addProperty("canManageComment", true);
        return data;
    }

    /** A moment the signed-in user sends: stored as a post, newest in the feed and on the author's page. */
    private void saveDynamic(Call call) throws Exception {
        String openId = user(call);
        if (openId == null) {
            call.json(error(10001, "not signed in"));
            return;
        }
        String text = call.param("postText", call.param("detail", "")).trim();
        JsonArray images = new JsonArray();
        JsonArray ids = call.body.has("imageIds") ? call.body.getAsJsonArray("imageIds") : new JsonArray();
        for (JsonElement image : ids) {
            String id = image.getAsJsonObject().get("resId").getAsString();
            if (uploads.containsKey(id)) {
                images.add("https://forum.example/upload/" + id);
            }
        }
        String videoId = call.param("videoId", "");
        if (text.isEmpty() && images.isEmpty() && videoId.isEmpty()) {
            call.json(error(20001, "empty post"));
            return;
        }
        profile(openId);
        JsonObject post = new JsonObject();
        String tid = String.valueOf(nextTid++);
        post.addProperty("tid", tid);
        post.addProperty("title", call.param("title", ""));
        post.addProperty("summary", text);
        post.addProperty("detail", call.param("detail", text));
        post.addProperty("author", openId);
        post.addProperty("forumId", call.param("forumId", ""));
        JsonArray topicIds = new JsonArray();
        if (call.body.has("topicIds")) {
            for (JsonElement id : call.body.getAsJsonArray("topicIds")) {
                topicIds.add(id.getAsString());
            }
        }
        post.add("topics", topicIds);
        post.addProperty("publish", System.currentTimeMillis());
        post.addProperty("views", 0);
        post.addProperty("likes", 0);
        post.addProperty("favorites", 0);
        post.add("images", images);
        post.addProperty("videoId", videoId);
        // The post's settings as sent: 1 = only the author sees it; 0 = no comments.
        post.addProperty("onlySelfSee", call.intParam("onlySelfSee", 0));
        post.addProperty("allowComment", call.intParam("allowComment", 1));
        posts.put(tid, post);
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("tid", tid);
        data.addProperty("antispamStatus", "0");
        data.addProperty("points", "0");
        call.json(ok(data));
    }

    /**
     * A moment the older editor's publishing service sends in one multipart request: its text,
     * circle and topics as text parts and its pictures as files, which are kept and served at their
     * addresses; stored as a post, newest in the feed and on the author's page.
     */
    private void saveThreadByMulti(Call call) throws Exception {
        String openId = user(call);
        if (openId == null) {
            call.json(error(10001, "not signed in"));
            return;
        }
        String type = call.header("Content-Type") == null ? "" : call.header("Content-Type");
        String text = multiText(call, type, "detail").trim();
        JsonArray images = new JsonArray();
        for (byte[] picture : parts(call.raw, type, "images")) {
            String id = "img" + (uploads.size() + 1);
            uploads.put(id, picture);
            images.add("https://forum.example/upload/" + id);
        }
        if (text.isEmpty() && images.isEmpty()) {
            call.json(error(20001, "empty post"));
            return;
        }
        profile(openId);
        JsonObject post = new JsonObject();
        String tid = String.valueOf(nextTid++);
        post.addProperty("tid", tid);
        post.addProperty("title", "");
        post.addProperty("summary", text);
        post.addProperty("detail", text);
        post.addProperty("author", openId);
        post.addProperty("forumId", multiText(call, type, "forumId"));
        JsonArray topicIds = new JsonArray();
        for (String id : multiText(call, type, "topicIds").split(",")) {
            if (!id.trim().isEmpty()) {
                topicIds.add(id.trim());
            }
        }
        post.add("topics", topicIds);
        post.addProperty("publish", System.currentTimeMillis());
        post.addProperty("views", 0);
        post.addProperty("likes", 0);
        post.addProperty("favorites", 0);
        post.add("images", images);
        post.addProperty("videoId", "");
        posts.put(tid, post);
        JsonObject data = new JsonObject();
        data.addProperty("tid", tid);
        data.addProperty("points", "0");
        call.json(ok(data));
    }

    private static String multiText(Call call, String type, String name) {
        byte[] value = part(call.raw, type, name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    /**
     * A long text (threadType 1) the signed-in user sends: its title, its text (the editor's html,
     * its words as the summary), its uploaded pictures and the uploaded cover; stored as a post,
     * newest in the feed and on the author's page.
     */
    private void saveLongText(Call call) throws Exception {
        String openId = user(call);
        if (openId == null) {
            call.json(error(10001, "not signed in"));
            return;
        }
        String title = call.param("title", "").trim();
        String detail = call.param("detail", "");
        String text = detail.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        if (title.isEmpty() || text.isEmpty()) {
            call.json(error(20001, "empty post"));
            return;
        }
        JsonArray images = new JsonArray();
        if (call.body.has("imageIds") && call.body.get("imageIds").isJsonArray()) {
            for (JsonElement image : call.body.getAsJsonArray("imageIds")) {
                if (uploads.containsKey(image.getAsString())) {
                    images.add("https://forum.example/upload/" + image.getAsString());
                }
            }
        }
        profile(openId);
        JsonObject post = new JsonObject();
        String tid = String.valueOf(nextTid++);
        post.addProperty("tid", tid);
        post.addProperty("title", title);
        post.addProperty("summary", text);
        post.addProperty("detail", detail);
        post.addProperty("author", openId);
        post.addProperty("forumId", call.param("forumId", ""));
        JsonArray topicIds = new JsonArray();
        if (call.body.has("topicIds") && call.body.get("topicIds").isJsonArray()) {
            for (JsonElement id : call.body.getAsJsonArray("topicIds")) {
                topicIds.add(id.isJsonNull() ? "" : id.getAsString());
            }
        }
        post.add("topics", topicIds);
        post.addProperty("publish", System.currentTimeMillis());
        post.addProperty("views", 0);
        post.addProperty("likes", 0);
        post.addProperty("favorites", 0);
        post.add("images", images);
        post.addProperty("cover", uploads.containsKey(call.param("coverUrl", "")) ? call.param("coverUrl", "") : "");
        post.addProperty("videoId", "");
        post.addProperty("threadType", 1);
        // Its votes under the ids the vote editor got (draft/genVoteId), none chosen yet.
        JsonArray votes = new JsonArray();
        for (JsonElement save : array(call.body, "voteSaves")) {
            JsonObject vote = save.getAsJsonObject().deepCopy();
            vote.add("chosen", new JsonObject());
            votes.add(vote);
        }
        post.add("votes", votes);
        // Its goods: the skus of the goods cards in its text (the publish area's request names no commodities).
        JsonArray commodities = new JsonArray();
        java.util.regex.Matcher sku = java.util.regex.Pattern.compile("data-sku-id=\"([^\"]*)\"").matcher(detail);
        while (sku.find()) {
            commodities.add(sku.group(1));
        }
        post.add("commodities", commodities);
        post.add("videoIds", array(call.body, "videoIds"));
        post.add("atUserIds", array(call.body, "atUserIds"));
        posts.put(tid, post);
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("tid", tid);
        data.addProperty("antispamStatus", "0");
        data.addProperty("points", "0");
        call.json(ok(data));
    }

    /** A picture of a post being written: its bytes are kept and served at its url. */
    private void upload(Call call) throws Exception {
        String type = call.header("Content-Type");
        byte[] image = type == null ? null : part(call.raw, type, "image");
        if (image == null || image.length == 0) {
            call.json(error(20002, "no picture"));
            return;
        }
        String id = "img" + (uploads.size() + 1);
        uploads.put(id, image);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("url", "https://forum.example/upload/" + id);
        data.addProperty("width", 640);
        data.addProperty("height", 480);
        call.json(ok(data));
    }

    /** The bytes of the named part of a multipart body. */
    static byte[] part(byte[] body, String contentType, String name) {
        List<byte[]> found = parts(body, contentType, name);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The bytes of each part of that name of a multipart body, in order. */
    static List<byte[]> parts(byte[] body, String contentType, String name) {
        List<byte[]> found = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return found;
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String piece : text.split(java.util.regex.Pattern.quote(mark))) {
            int headEnd = piece.indexOf("\r\n\r\n");
            if (headEnd < 0 || !piece.substring(0, headEnd).contains("name=\"" + name + "\"")) {
                continue;
            }
            String content = piece.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            found.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return found;
    }

    /** A page of the topics one can post to. */
    private JsonObject topicPage(int pageNum, int pageSize) {
        List<JsonObject> all = new ArrayList<>(topics.values());
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", all.get(i).get("id").getAsString());
            t.addProperty("topicName", all.get(i).get("topicName").getAsString());
            int threads = 0;
            for (JsonObject post : posts.values()) {
                for (JsonElement id : post.getAsJsonArray("topics")) {
                    if (id.getAsString().equals(all.get(i).get("id").getAsString())) {
                        threads++;
                    }
                }
            }
            t.addProperty("threads", threads);
            list.add(t);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("hasNext", pageNum * pageSize < all.size());
        page.add("list", list);
        return page;
    }

    /**
     * The topic list page: the topics' categories (category/all, ids in the order first seen, the
     * first with its topics) or one category's topics (queryCategoryAndList, its categoryId); only
     * topics of the thread types the page allows (a topic with none is of type 0).
     */
    private JsonArray topicCategories(Call call, boolean all) {
        java.util.Set<Integer> allowed = new java.util.HashSet<>();
        if (call.body.has("allowThreadType")) {
            for (JsonElement type : call.body.getAsJsonArray("allowThreadType")) {
                allowed.add(type.getAsInt());
            }
        }
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonObject topic : topics.values()) {
            int type = topic.has("threadType") ? topic.get("threadType").getAsInt() : 0;
            JsonArray list = byCategory.computeIfAbsent(topic.get("category").getAsString(), k -> new JsonArray());
            if (!allowed.contains(type)) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", topic.get("id").getAsString());
            t.addProperty("topicName", topic.get("topicName").getAsString());
            t.addProperty("threadType", String.valueOf(type));
            t.addProperty("bkgImg", "https://forum.example/topic/" + topic.get("id").getAsString() + ".png");
            int threads = 0;
            long interactions = 0;
            for (JsonObject post : posts.values()) {
                if (post.getAsJsonArray("topics").contains(topic.get("id"))) {
                    threads++;
                    interactions += post.get("likes").getAsInt() + commentCount(post.get("tid").getAsString());
                }
            }
            t.addProperty("threads", String.valueOf(threads));
            t.addProperty("interactions", interactions);
            list.add(t);
        }
        JsonArray result = new JsonArray();
        int order = 0;
        for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
            String id = "t" + (++order);
            if (all) {
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("name", e.getKey());
                if (order == 1) {
                    c.add("topicBaseVos", e.getValue());
                }
                result.add(c);
            } else if (id.equals(call.param("categoryId", ""))) {
                result = e.getValue();
            }
        }
        return result;
    }

    final Map<String, java.util.Set<String>> likedBy = new LinkedHashMap<>();
    final Map<String, java.util.Set<String>> favoredBy = new LinkedHashMap<>();
    final Map<String, java.util.Set<String>> following = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    private long nextCommentId = 7201;

    /**
     * What a signed-in reader does on a post: comments and replies (kept under the post), likes and
     * collections (one per user, the counts follow), follows, reports, deleting one's own comment.
     */
    private boolean interact(Call call, String path) throws Exception {
        switch (path) {
            case "/api/community/client/comment/submitMultipart":
            case "/api/community/client/reply/submitMultipart":
            case "/api/community/client/thread/like":
            case "/api/community/client/thread/favorite":
            case "/api/community/client/comment/like":
            case "/api/community/client/reply/like":
            case "/api/community/client/comment/del":
            case "/api/community/client/reply/del":
            case "/api/community/client/relate/follow":
            case "/api/community/client/relate/unFollow":
            case "/api/community/client/vote/chooseOption":
                break;
            default:
                if (!path.startsWith("/api/community/client/report/")) {
                    return false;
                }
        }
        String openId = user(call);
        if (openId == null) {
            call.json(error(10001, "not signed in"));
            return true;
        }
        switch (path) {
            case "/api/community/client/comment/submitMultipart":
            case "/api/community/client/reply/submitMultipart":
                submit(call, openId, path.contains("/reply/"));
                return true;
            case "/api/community/client/thread/like":
                call.json(toggle(likedBy, call.param("tid", ""), openId, call.intParam("type", 1) == 1, "likes"));
                return true;
            case "/api/community/client/thread/favorite":
                call.json(toggle(favoredBy, call.param("tid", ""), openId, call.intParam("type", 1) == 1, "favorites"));
                return true;
            case "/api/community/client/comment/like":
            case "/api/community/client/reply/like":
                JsonObject liked = findComment(call.param("id", ""));
                if (liked == null) {
                    call.json(error(404, "comment not found"));
                    return true;
                }
                call.json(toggle(likedBy, call.param("id", ""), openId, call.intParam("type", 1) == 1, null));
                return true;
            case "/api/community/client/comment/del":
            case "/api/community/client/reply/del":
                call.json(delete(path.contains("/reply/") ? call.param("replyId", "") : call.param("commentId", ""), openId));
                return true;
            case "/api/community/client/relate/follow":
            case "/api/community/client/relate/unFollow":
                String followed = call.param("followedOpenId", "");
                java.util.Set<String> mine = following.computeIfAbsent(openId, k -> new java.util.LinkedHashSet<>());
                if (path.endsWith("/follow")) {
                    mine.add(followed);
                } else {
                    mine.remove(followed);
                }
                JsonObject relate = new JsonObject();
                relate.addProperty("related", mine.contains(followed) ? 1 : 0);
                relate.addProperty("beRelated", following.getOrDefault(followed, java.util.Set.of()).contains(openId) ? 1 : 0);
                relate.addProperty("interRelated", relate.get("related").getAsInt() & relate.get("beRelated").getAsInt());
                call.json(ok(relate));
                return true;
            case "/api/community/client/vote/chooseOption":
                call.json(choose(call, openId));
                return true;
            default:
                report(call, openId, path.substring("/api/community/client/report/".length()));
                return true;
        }
    }

    /** A comment on a post, or a reply to one of its comments, stored and answered as the app shows it. */
    private void submit(Call call, String openId, boolean reply) throws Exception {
        String type = call.header("Content-Type");
        String tid = text(call, type, "tid");
        String content = text(call, type, "content");
        JsonObject post = posts.get(tid);
        if (post == null) {
            call.json(error(404, "post not found"));
            return;
        }
        if (content.trim().isEmpty()) {
            call.json(error(20001, "empty comment"));
            return;
        }
        JsonObject parent = reply ? findComment(text(call, type, "commentId")) : null;
        if (reply && (parent == null || !parent.has("replies"))) {
            call.json(error(404, "comment not found"));
            return;
        }
        String id = String.valueOf(nextCommentId++);
        JsonObject c = new JsonObject();
        c.addProperty(reply ? "replyId" : "commentId", id);
        c.addProperty("tid", tid);
        c.addProperty("author", openId);
        c.addProperty("text", content);
        c.addProperty("publish", System.currentTimeMillis());
        c.addProperty("likes", 0);
        if (reply) {
            parent.getAsJsonArray("replies").add(c);
        } else {
            c.add("replies", new JsonArray());
            comments.add(c);
        }
        JsonObject user = profile(openId);
        JsonObject detail = new JsonObject();
        detail.addProperty("id", id);
        detail.addProperty("userId", openId);
        detail.addProperty("nickName", user.get("bbsName").getAsString());
        detail.addProperty("avatar", user.get("avatar").getAsString());
        detail.addProperty("content", content);
        detail.addProperty("threadOpenId", post.get("author").getAsString());
        detail.add("author", author(openId));
        call.json(ok(detail));
    }

    private static String text(Call call, String contentType, String name) {
        if (contentType != null && contentType.startsWith("multipart/")) {
            byte[] value = part(call.raw, contentType, name);
            return value == null ? "" : new String(value, StandardCharsets.UTF_8);
        }
        return call.param(name, "");
    }

    /** The comment (or a comment's reply) of the id, or null. */
    JsonObject findComment(String id) {
        for (JsonObject c : comments) {
            if (c.get("commentId").getAsString().equals(id)) {
                return c;
            }
            for (JsonElement r : c.getAsJsonArray("replies")) {
                if (r.getAsJsonObject().get("replyId").getAsString().equals(id)) {
                    return r.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** One user's like (or collection) of a post or comment, set or taken back; the count follows. */
    private JsonObject toggle(Map<String, java.util.Set<String>> by, String id, String openId, boolean on, String count) {
        JsonObject target = count == null ? findComment(id) : posts.get(id);
        if (target == null) {
            return error(404, "not found");
        }
        java.util.Set<String> users = by.computeIfAbsent(id, k -> new java.util.LinkedHashSet<>());
        boolean changed = on ? users.add(openId) : users.remove(openId);
        String key = count == null ? "likes" : count;
        if (changed) {
            target.addProperty(key, target.get(key).getAsInt() + (on ? 1 : -1));
        }
        return ok(new com.google.gson.JsonPrimitive(true));
    }

    /** Deletes the user's own comment or reply; another's stays. */
    private JsonObject delete(String id, String openId) {
        JsonObject c = findComment(id);
        if (c == null) {
            return error(404, "comment not found");
        }
        if (!c.get("author").getAsString().equals(openId)) {
            return error(403, "not your comment");
        }
        if (!comments.remove(c)) {
            for (JsonObject each : comments) {
                each.getAsJsonArray("replies").remove(c);
            }
        }
        return ok(new com.google.gson.JsonPrimitive(true));
    }

    /** A reader's choice (positions) in a vote of a post, or its cancel (revoke): one choice a reader, the counts follow. */
    private JsonObject choose(Call call, String openId) {
        JsonObject post = posts.get(call.param("tid", ""));
        for (JsonElement vote : post == null || !post.has("votes") ? new JsonArray() : post.getAsJsonArray("votes")) {
            if (vote.getAsJsonObject().get("voteId").getAsString().equals(call.param("voteId", ""))) {
                JsonObject chosen = vote.getAsJsonObject().getAsJsonObject("chosen");
                if (Boolean.parseBoolean(call.param("revoke", "false"))) {
                    chosen.remove(openId);
                } else {
                    chosen.add(openId, call.body.getAsJsonArray("positions"));
                }
                return ok(voteDto(vote.getAsJsonObject(), openId));
            }
        }
        return error(404, "vote not found");
    }

    /** A post's votes as the app's VoteDto, with the reader's own choice (none for a null reader). */
    static JsonArray votes(JsonObject post, String openId) {
        JsonArray list = new JsonArray();
        for (JsonElement vote : post.has("votes") ? post.getAsJsonArray("votes") : new JsonArray()) {
            list.add(voteDto(vote.getAsJsonObject(), openId));
        }
        return list;
    }

    /** A vote: its options (position from 1) with their counts and shares, the voters, and whether the reader voted. */
    static JsonObject voteDto(JsonObject vote, String openId) {
        JsonObject chosen = vote.getAsJsonObject("chosen");
        JsonArray names = vote.getAsJsonArray("options");
        int[] nums = new int[names.size()];
        int total = 0;
        for (Map.Entry<String, JsonElement> voter : chosen.entrySet()) {
            for (JsonElement position : voter.getValue().getAsJsonArray()) {
                nums[position.getAsInt() - 1]++;
                total++;
            }
        }
        JsonArray mine = openId != null && chosen.has(openId) ? chosen.getAsJsonArray(openId) : new JsonArray();
        JsonArray options = new JsonArray();
        for (int i = 0; i < nums.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("position", String.valueOf(i + 1));
            option.addProperty("optionName", names.get(i).getAsString());
            option.addProperty("num", nums[i]);
            option.addProperty("percent", total == 0 ? 0 : nums[i] * 100 / total);
            option.addProperty("myVote", mine.contains(new com.google.gson.JsonPrimitive(String.valueOf(i + 1))));
            options.add(option);
        }
        JsonObject dto = new JsonObject();
        dto.addProperty("voteId", vote.get("voteId").getAsString());
        dto.addProperty("title", vote.get("title").getAsString());
        dto.addProperty("type", vote.get("type").getAsString());
        dto.addProperty("deadline", vote.get("deadline").getAsLong());
        dto.addProperty("myVoted", !mine.isEmpty());
        dto.addProperty("totalNum", total);
        dto.addProperty("totalPersonNum", chosen.size());
        dto.addProperty("antispamStatus", 1);
        dto.add("options", options);
        return dto;
    }

    /** The reasons one may report for, as the report page lists them. */
    final JsonArray reasons = seed("reasons");

    /**
     * A report (of a post, comment, reply or user), kept with its reason, remark and the number of
     * pictures sent; checks answer that one may report, the reasons come from the seeds.
     */
    private void report(Call call, String openId, String kind) throws Exception {
        if (kind.startsWith("check")) {
            call.json(ok(new com.google.gson.JsonPrimitive(true)));
            return;
        }
        if (kind.equals("querySuspectTypes")) {
            call.json(ok(reasons));
            return;
        }
        String type = call.header("Content-Type");
        JsonObject r = new JsonObject();
        r.addProperty("kind", kind);
        r.addProperty("by", openId);
        for (String name : new String[] {"tid", "commentId", "replyId", "reportedOpenId", "suspectType", "remark"}) {
            String value = text(call, type, name);
            if (!value.isEmpty()) {
                r.addProperty(name, value);
            }
        }
        if (type != null && type.startsWith("multipart/")) {
            r.addProperty("images", new String(call.raw, StandardCharsets.ISO_8859_1).split("name=\"images\"", -1).length - 1);
        }
        reports.add(r);
        call.json(ok(new com.google.gson.JsonPrimitive(true)));
    }

    /** The post's detail as the reader sees it: their like and collection, whether they follow the author. */
    private JsonObject mine(JsonObject detail, String openId) {
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", detail.get("title").getAsString());
        share.addProperty("shareContent", detail.get("summary").getAsString());
        share.addProperty("shareUrl", "https://forum.example/thread/" + detail.get("tid").getAsString());
        detail.add("shareDto", share);
        JsonObject can = new JsonObject();
        can.addProperty("canReport", openId != null && !openId.equals(detail.getAsJsonObject("author").get("openId").getAsString()));
        detail.add("canDto", can);
        JsonObject top = new JsonObject();
        top.add("list", detail.getAsJsonArray("topCommentVos"));
        mineComments(top, openId);
        detail.add("voteDtos", votes(posts.get(detail.get("tid").getAsString()), openId));
        if (openId == null) {
            return detail;
        }
        String tid = detail.get("tid").getAsString();
        detail.addProperty("myLike", likedBy.getOrDefault(tid, java.util.Set.of()).contains(openId));
        detail.addProperty("myFavorite", favoredBy.getOrDefault(tid, java.util.Set.of()).contains(openId));
        String author = detail.getAsJsonObject("author").get("openId").getAsString();
        JsonObject relate = new JsonObject();
        relate.addProperty("related", follows(openId, author) ? 1 : 0);
        relate.addProperty("beRelated", follows(author, openId) ? 1 : 0);
        relate.addProperty("interRelated", follows(openId, author) && follows(author, openId) ? 1 : 0);
        detail.add("authorRelate", relate);
        return detail;
    }

    /** A page of comments as the reader sees it: their likes, and their own comments deletable. */
    private JsonObject mineComments(JsonObject page, String openId) {
        for (JsonElement e : page.getAsJsonArray("list")) {
            List<JsonObject> items = new ArrayList<>();
            items.add(e.getAsJsonObject());
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("topReplyDtos")) {
                items.add(r.getAsJsonObject());
            }
            for (JsonObject item : items) {
                String id = item.get("id").getAsString();
                item.addProperty("myLike", openId != null && likedBy.getOrDefault(id, java.util.Set.of()).contains(openId));
                item.addProperty("canDel", openId != null && openId.equals(item.get("openId").getAsString()));
            }
        }
        return page;
    }

    /** The circles by category (in the order first seen), each with its counts. */
    private JsonObject zoneList() {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonObject zone : zones.values()) {
            JsonObject z = zone(zone.get("forumId").getAsString());
            int threads = 0;
            for (JsonObject post : posts.values()) {
                if (post.get("forumId").getAsString().equals(zone.get("forumId").getAsString())) {
                    threads++;
                }
            }
            z.addProperty("threads", threads);
            z.addProperty("interactions", zone.get("members").getAsInt());
            z.addProperty("show", 1);
            byCategory.computeIfAbsent(zone.get("category").getAsString(), k -> new JsonArray()).add(z);
        }
        JsonArray categories = new JsonArray();
        int order = 0;
        for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("id", "c" + (++order));
            c.addProperty("name", e.getKey());
            c.addProperty("order", order);
            c.add("forums", e.getValue());
            categories.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("categoryForumVoList", categories);
        data.add("forumRecommendVoList", new JsonArray());
        return data;
    }

    final Map<String, java.util.Set<String>> joinedBy = new LinkedHashMap<>();

    /** The circles the reader has joined, each with its counts. */
    private JsonArray myCircles(String openId) {
        JsonArray list = new JsonArray();
        for (JsonElement category : zoneList().getAsJsonArray("categoryForumVoList")) {
            for (JsonElement z : category.getAsJsonObject().getAsJsonArray("forums")) {
                if (openId != null && joined(z.getAsJsonObject().get("forumId").getAsString(), openId)) {
                    list.add(z);
                }
            }
        }
        return list;
    }

    /** A circle's page (its detail, whether the reader joined), its posts newest first, and joining or leaving it. */
    private void circle(Call call, String path) throws Exception {
        String forumId = call.param("forumId", "");
        JsonObject zone = zones.get(forumId);
        if (zone == null) {
            call.json(error(404, "circle not found"));
            return;
        }
        String openId = user(call);
        java.util.Set<String> members = joinedBy.computeIfAbsent(forumId, k -> new java.util.LinkedHashSet<>());
        if (path.endsWith("/joinForum")) {
            if (openId == null) {
                call.json(error(10001, "not signed in"));
                return;
            }
            boolean changed = call.body.has("revoke") && call.body.get("revoke").getAsBoolean() ? members.remove(openId) : members.add(openId);
            if (changed) {
                zone.addProperty("members", zone.get("members").getAsInt() + (members.contains(openId) ? 1 : -1));
            }
            call.json(ok(new com.google.gson.JsonPrimitive(true)));
            return;
        }
        List<JsonObject> list = circlePosts(forumId);
        if (path.endsWith("/uniteDetail")) {
            JsonObject d = zone(forumId);
            d.addProperty("introduction", zone.get("description").getAsString());
            d.addProperty("backgroundImage", "https://forum.example/zone/" + forumId + "-bg.png");
            d.addProperty("interactions", zone.get("members").getAsInt());
            d.addProperty("threads", list.size());
            d.addProperty("joined", openId != null && members.contains(openId));
            d.addProperty("show", 1);
            JsonArray tabs = new JsonArray();
            JsonObject tab = new JsonObject();
            tab.addProperty("id", forumId + "-all");
            tab.addProperty("order", 1);
            tab.addProperty("poolId", forumId);
            tab.add("poolSorts", new JsonArray());
            tab.addProperty("typeName", "All");
            tabs.add(tab);
            d.add("tabs", tabs);
            call.json(ok(d));
            return;
        }
        int pageNum = Math.max(1, call.intParam("pageNum", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(list.size(), pageNum * pageSize); i++) {
            page.add(content(list.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", pageSize);
        data.addProperty("hasNext", pageNum * pageSize < list.size());
        data.add("list", page);
        call.json(ok(data));
    }

    /** A topic's page: the topic with its counts, and its posts newest first. */
    private void topic(Call call, String path) throws Exception {
        String id = call.param(path.endsWith("/detail") ? "id" : "topicId", "");
        JsonObject topic = topics.get(id);
        if (topic == null) {
            call.json(error(404, "topic not found"));
            return;
        }
        List<JsonObject> list = new ArrayList<>();
        int likes = 0;
        for (JsonObject post : posts.values()) {
            for (JsonElement t : post.getAsJsonArray("topics")) {
                if (t.getAsString().equals(id)) {
                    list.add(post);
                    likes += post.get("likes").getAsInt() + commentCount(post.get("tid").getAsString());
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.get("publish").getAsLong(), a.get("publish").getAsLong()));
        if (path.endsWith("/detail")) {
            JsonObject d = new JsonObject();
            d.addProperty("id", Long.parseLong(id));
            d.addProperty("topicName", topic.get("topicName").getAsString());
            d.addProperty("topicDesc", topic.get("description").getAsString());
            d.addProperty("threads", list.size());
            d.addProperty("interactions", likes);
            d.addProperty("bkgImg", "https://forum.example/topic/" + id + ".png");
            d.addProperty("canSubmit", true);
            call.json(ok(d));
            return;
        }
        int pageNum = Math.max(1, call.intParam("pageNum", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(list.size(), pageNum * pageSize); i++) {
            page.add(postItem(list.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", pageSize);
        data.addProperty("hasNext", pageNum * pageSize < list.size());
        data.add("list", page);
        call.json(ok(data));
    }

    /** A post as the topic and special pages list it (the app's ForumPostListBean). */
    private JsonObject postItem(JsonObject post) {
        JsonObject p = new JsonObject();
        p.addProperty("tid", post.get("tid").getAsString());
        p.addProperty("title", post.get("title").getAsString());
        p.addProperty("summary", post.get("summary").getAsString());
        p.addProperty("views", post.get("views").getAsInt());
        p.addProperty("likes", post.get("likes").getAsInt());
        p.addProperty("favorites", post.get("favorites").getAsInt());
        p.addProperty("comments", commentCount(post.get("tid").getAsString()));
        p.addProperty("publish", post.get("publish").getAsLong());
        p.addProperty("threadType", post.has("threadType") ? post.get("threadType").getAsInt() : 2);
        p.add("author", author(post.get("author").getAsString()));
        p.add("forum", zone(post.get("forumId").getAsString()));
        p.add("topics", topicList(post));
        p.add("images", images(post));
        p.addProperty("imageNum", post.getAsJsonArray("images").size());
        p.add("voteDtos", votes(post, null));
        return p;
    }

    final Map<String, JsonObject> specials = byKey(seed("specials"), "sid");

    /** A special as its list and page show it: its banner and counts of its posts. */
    private JsonObject special(JsonObject special) {
        JsonObject s = new JsonObject();
        s.addProperty("sid", special.get("sid").getAsString());
        s.addProperty("name", special.get("name").getAsString());
        s.addProperty("url", special.get("url").getAsString());
        s.addProperty("views", special.get("views").getAsLong());
        s.addProperty("threads", special.getAsJsonArray("tids").size());
        long interactions = 0;
        for (JsonElement tid : special.getAsJsonArray("tids")) {
            JsonObject post = posts.get(tid.getAsString());
            if (post != null) {
                interactions += post.get("likes").getAsInt() + commentCount(tid.getAsString());
            }
        }
        s.addProperty("interactions", interactions);
        return s;
    }

    /** The specials (special/list), or one special with a page of its posts (special/query). */
    private JsonObject specials(Call call, String path) {
        int pageNum = Math.max(1, call.intParam("pageNum", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonObject data = new JsonObject();
        JsonArray page = new JsonArray();
        if (path.endsWith("/list")) {
            List<JsonObject> all = new ArrayList<>(specials.values());
            for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
                page.add(special(all.get(i)));
            }
            data.addProperty("pageNum", pageNum);
            data.addProperty("pageSize", pageSize);
            data.addProperty("total", all.size());
            data.addProperty("hasNext", pageNum * pageSize < all.size());
            data.add("list", page);
            return ok(data);
        }
        JsonObject special = specials.get(call.param("sid", ""));
        if (special == null) {
            return error(404, "special not found");
        }
        JsonArray tids = special.getAsJsonArray("tids");
        for (int i = (pageNum - 1) * pageSize; i < Math.min(tids.size(), pageNum * pageSize); i++) {
            JsonObject post = posts.get(tids.get(i).getAsString());
            if (post != null) {
                page.add(postItem(post));
            }
        }
        JsonObject threads = new JsonObject();
        threads.addProperty("pageNum", pageNum);
        threads.addProperty("pageSize", pageSize);
        threads.addProperty("hasNext", pageNum * pageSize < tids.size());
        threads.add("list", page);
        data.add("threads", threads);
        data.add("special", special(special));
        return ok(data);
    }

    /** The special pages (space/forum/unitespecials.json): a name and tabs, each listing the posts of a circle (its poolId). */
    final Map<String, JsonObject> uniteSpecials = byKey(seed("unitespecials"), "id");

    /** A special page with its tabs (unite/special/detail), or a page of one tab's posts, newest first (multi/query). */
    private JsonObject uniteSpecial(Call call, String path) {
        JsonObject special = uniteSpecials.get(call.param("id", ""));
        if (special == null) {
            return error(404, "special not found");
        }
        if (path.endsWith("/detail")) {
            return ok(special);
        }
        List<JsonObject> list = null;
        for (JsonElement tab : special.getAsJsonArray("tabVos")) {
            if (tab.getAsJsonObject().get("specialTabId").getAsString().equals(call.param("specialTabId", ""))) {
                list = circlePosts(tab.getAsJsonObject().get("poolId").getAsString());
            }
        }
        if (list == null) {
            return error(404, "tab not found");
        }
        int pageNum = Math.max(1, call.intParam("pageNum", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(list.size(), pageNum * pageSize); i++) {
            page.add(content(list.get(i)));
        }
        JsonObject contents = new JsonObject();
        contents.addProperty("pageNum", pageNum);
        contents.addProperty("pageSize", pageSize);
        contents.addProperty("hasNext", pageNum * pageSize < list.size());
        contents.addProperty("directTrans", "");
        contents.add("list", page);
        JsonObject data = new JsonObject();
        data.add("uniteContentDtoList", contents);
        return ok(data);
    }

    /** A circle's posts, newest first. */
    private List<JsonObject> circlePosts(String forumId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (post.get("forumId").getAsString().equals(forumId)) {
                list.add(post);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("publish").getAsLong(), a.get("publish").getAsLong()));
        return list;
    }

    /** Related posts a post's page shows under it. */
    private static final int RELATED = 3;

    /**
     * Under a post: the newest other posts of its circle that the reader was not shown as related
     * before (exposedContentId), and "see more" (contentType 1) opening the first special with a
     * tab of that circle.
     */
    private void related(JsonObject mix, JsonObject post, String exposed) {
        String forumId = post.get("forumId").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject other : circlePosts(forumId)) {
            String tid = other.get("tid").getAsString();
            if (other != post && zones.containsKey(forumId) && list.size() < RELATED && !List.of(exposed.split(",")).contains(tid)) {
                list.add(content(other));
            }
        }
        mix.add("relateRecommends", list);
        for (JsonObject special : uniteSpecials.values()) {
            for (JsonElement tab : special.getAsJsonArray("tabVos")) {
                if (tab.getAsJsonObject().get("poolId").getAsString().equals(forumId) && !mix.has("moreRelateContentDto")) {
                    JsonObject more = new JsonObject();
                    more.addProperty("contentType", 1);
                    more.addProperty("content", special.get("id").getAsString());
                    more.addProperty("relateTitle", special.get("specialName").getAsString());
                    mix.add("moreRelateContentDto", more);
                }
            }
        }
    }

    final Map<String, JsonObject> playSkill = byKey(seed("playskill"), "groupId");

    /** The play-skill group (its groupId, or the first) that the request names. */
    private JsonObject playSkillGroup(String groupId) {
        JsonObject group = playSkill.get(groupId);
        return group != null ? group : playSkill.values().iterator().next();
    }

    /** One play-skill group's specials, a page at a time (the app's SpecialListParser reads data.list). */
    private JsonObject playSkillSpecials(Call call) {
        JsonArray sids = playSkillGroup(call.param("groupId", "")).getAsJsonArray("sids");
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(sids.size(), page * pageSize); i++) {
            JsonObject special = specials.get(sids.get(i).getAsString());
            if (special != null) {
                list.add(special(special));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("hasNext", page * pageSize < sids.size());
        data.add("list", list);
        return ok(data);
    }

    /** One play-skill group's recommended posts with its specials (the app's ForumPlaySkillParser). */
    private JsonObject playSkillRecommends(Call call) {
        JsonObject group = playSkillGroup(call.param("hotSpecial", ""));
        int page = Math.max(1, call.intParam("page", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray hot = new JsonArray();
        int order = 0;
        for (JsonElement sid : group.getAsJsonArray("sids")) {
            JsonObject special = specials.get(sid.getAsString());
            JsonObject h = new JsonObject();
            h.addProperty("displayOrder", ++order);
            h.addProperty("name", special.get("name").getAsString());
            h.addProperty("picUrl", special.get("url").getAsString());
            h.addProperty("sid", Integer.parseInt(special.get("sid").getAsString()));
            hot.add(h);
        }
        JsonArray tids = group.getAsJsonArray("tids");
        JsonArray threads = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(tids.size(), page * pageSize); i++) {
            JsonObject post = posts.get(tids.get(i).getAsString());
            if (post == null) {
                continue;
            }
            String tid = post.get("tid").getAsString();
            JsonObject t = new JsonObject();
            t.addProperty("tid", tid);
            t.addProperty("subject", post.get("title").getAsString());
            t.addProperty("summary", post.get("summary").getAsString());
            t.addProperty("dateline", post.get("publish").getAsLong());
            JsonObject a = author(post.get("author").getAsString());
            JsonObject author = new JsonObject();
            author.addProperty("name", a.get("bbsName").getAsString());
            author.addProperty("avatar", a.get("avatar").getAsString());
            author.addProperty("openId", a.get("openId").getAsString());
            t.add("author", author);
            t.addProperty("views", post.get("views").getAsInt());
            t.addProperty("replies", commentCount(tid));
            t.addProperty("recommends", post.get("likes").getAsInt());
            JsonObject zone = zone(post.get("forumId").getAsString());
            t.addProperty("forumId", zone.get("forumId").getAsString());
            if (zone.has("name")) {
                t.addProperty("forumName", zone.get("name").getAsString());
            }
            threads.add(t);
        }
        JsonObject data = new JsonObject();
        data.addProperty("hasNext", page * pageSize < tids.size());
        data.addProperty("page", page);
        data.addProperty("pageSize", pageSize);
        data.add("specials", hot);
        data.add("threads", threads);
        return ok(data);
    }

    /** How many members the circle has. */
    public synchronized int members(String forumId) {
        return zones.get(forumId).get("members").getAsInt();
    }

    /** Whether the user joined the circle. */
    public synchronized boolean joined(String forumId, String openId) {
        return joinedBy.getOrDefault(forumId, java.util.Set.of()).contains(openId);
    }

    /** The reports received so far. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Whether the user follows the other. */
    public synchronized boolean follows(String openId, String other) {
        return following.getOrDefault(openId, java.util.Set.of()).contains(other);
    }

    /** The comments of a post as the server holds them, oldest first. */
    public synchronized List<JsonObject> commentsOf(String tid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("tid").getAsString().equals(tid)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The post of the tid, as the server holds it, or null. */
    public synchronized JsonObject post(String tid) {
        return posts.get(tid);
    }

    /** A post another reader sent meanwhile (a test's own call), kept as the app's posts are. */
    public synchronized void add(JsonObject post) {
        posts.put(post.get("tid").getAsString(), post);
    }

    /** Takes the post off the server, as its author deleting it would. */
    public synchronized void remove(String tid) {
        posts.remove(tid);
    }

    /** The posts as the search lists them: tid, title, the author's name, views and pictures. */
    public synchronized List<JsonObject> searchable() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            JsonObject p = new JsonObject();
            p.addProperty("tid", post.get("tid").getAsString());
            p.addProperty("title", post.get("title").getAsString());
            p.addProperty("authorName", author(post.get("author").getAsString()).get("bbsName").getAsString());
            p.addProperty("views", post.get("views").getAsInt());
            p.add("images", post.getAsJsonArray("images").deepCopy());
            list.add(p);
        }
        return list;
    }

    /** The members as the search lists them: openId (also their uid), name, signature and avatar. */
    public synchronized List<JsonObject> searchableUsers() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : users.values()) {
            JsonObject u = user.deepCopy();
            u.addProperty("uid", user.get("openId").getAsString());
            list.add(u);
        }
        return list;
    }

    /** The posts the user wrote, newest first. */
    public synchronized List<JsonObject> postsBy(String openId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (post.get("author").getAsString().equals(openId)) {
                list.add(post);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("publish").getAsLong(), a.get("publish").getAsLong()));
        return list;
    }

    /** The pictures uploaded so far, by id. */
    public synchronized Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    /** A page of the tab's posts, newest first, as content cards. */
    private JsonObject threadList(Call call) {
        List<JsonObject> list = new ArrayList<>(posts.values());
        list.sort((a, b) -> Long.compare(b.get("publish").getAsLong(), a.get("publish").getAsLong()));
        int pageNum = Math.max(1, call.intParam("pageNum", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(list.size(), pageNum * pageSize); i++) {
            page.add(content(list.get(i)));
        }
        JsonObject threads = new JsonObject();
        threads.add("list", page);
        threads.addProperty("hasNext", pageNum * pageSize < list.size());
        JsonObject data = new JsonObject();
        data.add("unitContents", threads);
        return data;
    }

    /** A post as a feed card (the app's Content). */
    JsonObject content(JsonObject post) {
        JsonObject c = new JsonObject();
        c.addProperty("sourceId", post.get("tid").getAsString());
        c.addProperty("uniteContentId", post.get("tid").getAsString());
        c.addProperty("source", 1);
        c.addProperty("title", post.get("title").getAsString());
        c.addProperty("summary", post.get("summary").getAsString());
        c.addProperty("publish", post.get("publish").getAsLong());
        c.addProperty("views", post.get("views").getAsInt());
        c.addProperty("likes", post.get("likes").getAsInt());
        c.addProperty("comments", commentCount(post.get("tid").getAsString()));
        c.addProperty("favorites", post.get("favorites").getAsInt());
        c.add("author", author(post.get("author").getAsString()));
        c.add("images", images(post));
        c.add("imagesOne", images(post));
        c.addProperty("imageNum", post.getAsJsonArray("images").size());
        JsonObject addition = new JsonObject();
        addition.add("forum", zone(post.get("forumId").getAsString()));
        addition.add("topics", topicList(post));
        addition.addProperty("allowComment", 0);
        addition.add("voteDtos", votes(post, null));
        c.add("threadAdditionDto", addition);
        // A video post's card: its video, and its type (a moment, as its detail gives it).
        JsonObject video = video(post);
        if (video != null) {
            JsonObject v = new JsonObject();
            v.addProperty("sourceId", video.get("id").getAsString());
            v.addProperty("m3u8Url", video.get("m3u8Url").getAsString());
            v.addProperty("coverUrl", video.get("coverUrl").getAsString());
            JsonArray videos = new JsonArray();
            videos.add(v);
            c.add("videos", videos);
            c.addProperty("subType", post.has("threadType") ? post.get("threadType").getAsInt() : 2);
        }
        return c;
    }

    /**
     * A post as the detail page reads it (the app's ForumPostDetailServerBean.DataBean). A moment
     * (threadType 2) gives its text as the node list that the page's long content handler reads
     * (one paragraph) and its pictures as headImageDtos; a long text (threadType 1) its html as
     * that node list and its cover as headImageDtos; the other types give their text as it is.
     */
    JsonObject detail(JsonObject post) throws Exception {
        String tid = post.get("tid").getAsString();
        int threadType = post.has("threadType") ? post.get("threadType").getAsInt() : 2;
        JsonObject d = new JsonObject();
        d.addProperty("tid", tid);
        d.addProperty("threadType", threadType);
        d.addProperty("title", post.get("title").getAsString());
        d.addProperty("summary", post.get("summary").getAsString());
        d.addProperty("detail", threadType == 2 ? paragraphs(post.get("detail").getAsString())
                : threadType == 1 ? nodes(post.get("detail").getAsString()) : post.get("detail").getAsString());
        if (threadType == 2) {
            d.add("headImageDtos", images(post));
        }
        // A moment's polls follow its text.
        if (threadType == 2 && post.has("votes")) {
            JsonArray nodes = com.google.gson.JsonParser.parseString(d.get("detail").getAsString()).getAsJsonArray();
            for (JsonElement vote : post.getAsJsonArray("votes")) {
                nodes.add(named("vote", vote.getAsJsonObject().get("voteId").getAsString()));
            }
            d.addProperty("detail", nodes.toString());
        }
        if (threadType == 1 && !post.get("cover").getAsString().isEmpty()) {
            String cover = post.get("cover").getAsString();
            JsonArray covers = new JsonArray();
            covers.add(image(cover, "https://forum.example/upload/" + cover));
            d.add("headImageDtos", covers);
        }
        d.addProperty("publish", post.get("publish").getAsLong());
        d.addProperty("views", post.get("views").getAsInt());
        d.addProperty("likes", post.get("likes").getAsInt());
        d.addProperty("favorites", post.get("favorites").getAsInt());
        d.addProperty("comments", commentCount(tid));
        // The first comments, which the page shows before it loads the comment list.
        d.add("topCommentVos", commentPage(tid, 1, TOP_COMMENTS).getAsJsonArray("list"));
        d.addProperty("myLike", false);
        d.addProperty("myFavorite", false);
        d.addProperty("allowComment", 1);
        d.addProperty("antispamStatus", 0);
        d.add("author", author(post.get("author").getAsString()));
        JsonArray atUsers = new JsonArray();
        for (JsonElement id : post.has("atUserIds") ? post.getAsJsonArray("atUserIds") : new JsonArray()) {
            atUsers.add(author(id.getAsString()));
        }
        d.add("atUsers", atUsers);
        d.add("forum", zone(post.get("forumId").getAsString()));
        d.add("topics", topicList(post));
        d.add("images", images(post));
        d.addProperty("imageNum", post.getAsJsonArray("images").size());
        d.add("skuVos", goods(post));
        // A video post's video (the one the publish area took in whole), as the app's videoDtos.
        String videoId = post.has("videoId") ? post.get("videoId").getAsString() : "";
        d.addProperty("containsVideo", !videoId.isEmpty());
        if (!videoId.isEmpty()) {
            JsonArray videos = new JsonArray();
            videos.add(video(post));
            d.add("videoDtos", videos);
        }
        // A long text's videos, as the editor sent them.
        if (post.has("videoIds") && post.getAsJsonArray("videoIds").size() > 0) {
            JsonArray videos = new JsonArray();
            for (JsonElement id : post.getAsJsonArray("videoIds")) {
                videos.add(video(id.getAsString()));
            }
            d.add("videoDtos", videos);
        }
        return d;
    }

    /** The goods a post carries (its commodities, by sku) as the shop has them (the app's ForumSkuVo). */
    static JsonArray goods(JsonObject post) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement sku : post.has("commodities") ? post.getAsJsonArray("commodities") : new JsonArray()) {
            JsonObject product = SpaceServer.start().area(ShopArea.class).product(sku.getAsString());
            if (product != null) {
                JsonObject vo = new JsonObject();
                vo.addProperty("spuId", product.get("spuId").getAsString());
                vo.addProperty("skuId", product.get("skuId").getAsString());
                vo.addProperty("skuName", product.get("spuName").getAsString());
                vo.addProperty("skuPic", product.get("image").getAsString());
                vo.addProperty("price", product.get("minPrice").getAsString());
                vo.addProperty("url", product.get("link").getAsString());
                list.add(vo);
            }
        }
        return list;
    }

    /** A text as the editor's node list: a paragraph ("p") of one text child per line. */
    static String paragraphs(String text) {
        JsonArray nodes = new JsonArray();
        for (String line : text.split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            nodes.add(block("p", line));
        }
        return nodes.toString();
    }

    /** An editor's block node of that type ("p", "h1" ...) holding a text as its one text child. */
    static JsonObject block(String type, String text) {
        JsonObject child = new JsonObject();
        child.addProperty("type", "text");
        child.addProperty("content", text);
        child.addProperty("styles", "");
        JsonArray children = new JsonArray();
        children.add(child);
        JsonObject attrs = new JsonObject();
        attrs.addProperty("align", "left");
        JsonObject node = new JsonObject();
        node.addProperty("type", type);
        node.add("attrs", attrs);
        node.add("children", children);
        return node;
    }

    /**
     * The long-text editor's html as the editor's node list: a node of each block's tag ("p", "h1"
     * ...) holding its words as one text child, a quote's or a list's node holding a block per
     * paragraph or item, and a picture's, video's or divider's node ("img", "video", "hr") with its
     * data-id and data-alt (a video's data-id as its videoId), a vote's or goods' div as its node (named).
     */
    static String nodes(String html) {
        JsonArray nodes = new JsonArray();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "<(p|h[1-6]|blockquote|ul|ol)\\b[^>]*>(.*?)</\\1>|<(img|video|hr)\\b([^>]*)>"
                + "|<div\\b[^>]*data-(?<kind>vote|sku)-id=\"(?<id>[^\"]*)\"[^>]*>", java.util.regex.Pattern.DOTALL).matcher(html);
        while (m.find()) {
            if (m.group("kind") != null) {
                nodes.add(named(m.group("kind"), m.group("id")));
                continue;
            }
            if (m.group(3) == null) {
                JsonObject node = block(m.group(1), m.group(2).replaceAll("<[^>]*>", ""));
                if (m.group(1).matches("blockquote|ul|ol")) {
                    node.add("children", new JsonArray());
                    java.util.regex.Matcher item = java.util.regex.Pattern.compile("<(p|li)\\b[^>]*>(.*?)</\\1>", java.util.regex.Pattern.DOTALL).matcher(m.group(2));
                    while (item.find()) {
                        node.getAsJsonArray("children").add(block(item.group(1), item.group(2).replaceAll("<[^>]*>", "")));
                    }
                }
                nodes.add(node);
                continue;
            }
            JsonObject attrs = new JsonObject();
            java.util.regex.Matcher a = java.util.regex.Pattern.compile("(data-id|data-alt)=\"([^\"]*)\"").matcher(m.group(4));
            while (a.find()) {
                attrs.addProperty(a.group(1), a.group(2));
            }
            JsonObject node = new JsonObject();
            node.addProperty("type", m.group(3));
            node.add("attrs", attrs);
            if (m.group(3).equals("video") && attrs.has("data-id")) {
                node.addProperty("videoId", attrs.get("data-id").getAsString());
            }
            nodes.add(node);
        }
        return nodes.toString();
    }

    /** An editor's node naming a vote ("vote", its id as data) or goods ("sku", its skuId). */
    static JsonObject named(String type, String id) {
        JsonObject node = new JsonObject();
        node.addProperty("type", type);
        node.addProperty(type.equals("vote") ? "data" : "skuId", id);
        return node;
    }

    /** Comments a post's detail carries. */
    private static final int TOP_COMMENTS = 3;

    /** A video post's video, as the app's ForumVideoDtosBean; null for a post without one. */
    static JsonObject video(JsonObject post) {
        String videoId = post.has("videoId") ? post.get("videoId").getAsString() : "";
        return videoId.isEmpty() ? null : video(videoId);
    }

    static JsonObject video(String videoId) {
        JsonObject video = new JsonObject();
        video.addProperty("id", videoId);
        video.addProperty("h264Url", "https://forum.example/video/" + videoId);
        video.addProperty("m3u8Url", "https://forum.example/video/" + videoId);
        video.addProperty("coverUrl", "https://forum.example/video/" + videoId + ".jpg");
        return video;
    }

    /**
     * The video list after a video post (detailAndVideoRec): the post asked for with its video,
     * then the other video posts, newest first, a page at a time. directTrans is where the next
     * page starts; a request naming the video the reader tapped starts the list again.
     */
    private JsonObject videoList(Call call) throws Exception {
        JsonObject post = posts.get(call.param("tid", ""));
        if (post == null || video(post) == null) {
            return error(404, "video post not found");
        }
        String openId = user(call);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            if (p != post && video(p) != null) {
                others.add(p);
            }
        }
        others.sort((a, b) -> Long.compare(b.get("publish").getAsLong(), a.get("publish").getAsLong()));
        int from = 0;
        if (call.param("videoId", "").isEmpty()) {
            try {
                from = Math.max(0, Integer.parseInt(call.param("directTrans", "0")));
            } catch (NumberFormatException e) {
                from = 0;
            }
        }
        int to = Math.min(others.size(), from + VIDEO_PAGE);
        JsonArray load = new JsonArray();
        for (int i = from; i < to; i++) {
            load.add(videoInfo(others.get(i), openId));
        }
        JsonObject recommend = new JsonObject();
        recommend.add("load", load);
        recommend.addProperty("hasNext", to < others.size());
        recommend.addProperty("directTrans", String.valueOf(to));
        JsonObject data = new JsonObject();
        data.add("detailVo", videoInfo(post, openId));
        data.add("recommend", recommend);
        return ok(data);
    }

    /** Videos per page of the video list. */
    private static final int VIDEO_PAGE = 1;

    /** One entry of the video list: the video and its post (the app's VideoInfoBean). */
    private JsonObject videoInfo(JsonObject post, String openId) throws Exception {
        JsonObject info = new JsonObject();
        info.add("recVideoVo", video(post));
        info.add("threadDetailVo", mine(detail(post), openId));
        return info;
    }

    /** A page of a post's comments, oldest first, each with its replies. */
    JsonObject commentPage(String tid, int pageNum, int pageSize) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("tid").getAsString().equals(tid)) {
                all.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            JsonObject c = all.get(i);
            JsonObject item = commentItem(c, c.get("commentId").getAsString());
            JsonArray replies = new JsonArray();
            for (JsonElement r : c.getAsJsonArray("replies")) {
                JsonObject reply = commentItem(r.getAsJsonObject(), r.getAsJsonObject().get("replyId").getAsString());
                reply.addProperty("commentId", c.get("commentId").getAsString());
                replies.add(reply);
            }
            item.addProperty("replyNum", replies.size());
            item.add("topReplyDtos", replies);
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", all.size());
        page.addProperty("hasNext", pageNum * pageSize < all.size());
        // The most replies a comment shows under it in the list; the rest open with the comment.
        page.addProperty("outCommentNums", 2);
        page.add("list", list);
        return page;
    }

    /** A page of one comment's replies, oldest first, with the comment, as its reply sheet shows them; null for no such comment. */
    private JsonObject replyPage(String commentId, int pageNum, int pageSize, String openId) {
        JsonObject c = findComment(commentId);
        if (c == null || !c.has("replies")) {
            return null;
        }
        JsonArray all = c.getAsJsonArray("replies");
        JsonArray replys = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            JsonObject r = all.get(i).getAsJsonObject();
            JsonObject reply = commentItem(r, r.get("replyId").getAsString());
            reply.addProperty("commentId", commentId);
            replys.add(reply);
        }
        JsonObject comment = commentItem(c, commentId);
        comment.addProperty("replyNum", all.size());
        comment.add("topReplyDtos", replys);
        JsonObject mine = new JsonObject();
        mine.add("list", new JsonArray());
        mine.getAsJsonArray("list").add(comment);
        mineComments(mine, openId);
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("hasNext", pageNum * pageSize < all.size());
        page.add("commentDto", comment);
        page.add("replys", replys);
        return page;
    }

    private JsonObject commentItem(JsonObject c, String id) {
        JsonObject user = users.get(c.get("author").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("topicId", c.has("tid") ? c.get("tid").getAsString() : "");
        item.addProperty("openId", c.get("author").getAsString());
        item.addProperty("userName", user == null ? "" : user.get("bbsName").getAsString());
        item.addProperty("avatar", user == null ? "" : user.get("avatar").getAsString());
        item.addProperty("text", c.get("text").getAsString());
        item.addProperty("createTime", c.get("publish").getAsLong());
        item.addProperty("likeNum", c.get("likes").getAsInt());
        item.addProperty("myLike", false);
        return item;
    }

    JsonObject author(String openId) {
        JsonObject user = users.get(openId);
        JsonObject a = new JsonObject();
        a.addProperty("openId", openId);
        a.addProperty("bbsName", user == null ? openId : user.get("bbsName").getAsString());
        a.addProperty("accountName", user == null ? openId : user.get("bbsName").getAsString());
        a.addProperty("avatar", user == null ? "" : user.get("avatar").getAsString());
        return a;
    }

    JsonObject zone(String forumId) {
        JsonObject zone = zones.get(forumId);
        JsonObject z = new JsonObject();
        z.addProperty("forumId", forumId);
        if (zone != null) {
            z.addProperty("name", zone.get("name").getAsString());
            z.addProperty("description", zone.get("description").getAsString());
            z.addProperty("iconApp", zone.get("iconApp").getAsString());
        }
        return z;
    }

    JsonArray topicList(JsonObject post) {
        JsonArray list = new JsonArray();
        for (JsonElement id : post.getAsJsonArray("topics")) {
            JsonObject topic = topics.get(id.getAsString());
            if (topic != null) {
                JsonObject t = new JsonObject();
                t.addProperty("id", id.getAsString());
                t.addProperty("topicName", topic.get("topicName").getAsString());
                // the topic's counts, as its page gives them
                int threads = 0;
                int interactions = 0;
                for (JsonObject other : posts.values()) {
                    if (other.getAsJsonArray("topics").contains(id)) {
                        threads++;
                        interactions += other.get("likes").getAsInt() + commentCount(other.get("tid").getAsString());
                    }
                }
                t.addProperty("threads", threads);
                t.addProperty("interactions", interactions);
                list.add(t);
            }
        }
        return list;
    }

    static JsonArray images(JsonObject post) {
        JsonArray list = new JsonArray();
        // A picture's id is its file's name: its upload's id (as img nodes name it), a seed's tid-n.
        for (JsonElement url : post.getAsJsonArray("images")) {
            String name = url.getAsString().substring(url.getAsString().lastIndexOf('/') + 1);
            list.add(image(name.replaceFirst("\\.[^.]*$", ""), url.getAsString()));
        }
        return list;
    }

    /** A picture as the app's image beans read it. */
    static JsonObject image(String id, String url) {
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("url", url);
        image.addProperty("width", 640);
        image.addProperty("height", 480);
        return image;
    }

    int commentCount(String tid) {
        int n = 0;
        for (JsonObject c : comments) {
            if (c.get("tid").getAsString().equals(tid)) {
                n++;
            }
        }
        return n;
    }

    static JsonObject error(int code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.addProperty("toast", msg);
        return result;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("msg", "");
        result.addProperty("toast", "");
        result.add("data", data);
        return result;
    }

    private static JsonArray seed(String name) {
        return Call.seed("space/forum/" + name + ".json").getAsJsonArray();
    }

    private static Map<String, JsonObject> byKey(JsonArray list, String key) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : list) {
            map.put(e.getAsJsonObject().get(key).getAsString(), e.getAsJsonObject());
        }
        return map;
    }
}
