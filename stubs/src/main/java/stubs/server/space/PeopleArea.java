/*
 * Answers forum member requests by path: profile pages, profile, avatar and nickname edits, follow
 * lists, message-centre lists, post search, campaign lists and the city list. Profiles, follows,
 * posts and uploaded pictures live in ForumArea and are mostly read or changed while holding that
 * object's lock; this area keeps only privacy choices and push shields, plus notices, reactions
 * and campaigns read once from seed files when it is built. Follow lists and counts come from
 * pairs(), which flattens ForumArea's following map into {follower, followed} pairs on every call.
 * Pages use a one-based pageNum and a pageSize, both raised to at least 1 where they are read, and
 * campaigns always come ten to a page.
 */
package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Forum people (forum.example, and community.example for the nickname): a member's personal page (their profile, follow counts and the
 * caller's relation to them, and their posts, from what ForumArea holds; their background from
 * MediaArea), following or
 * unfollowing a member (ForumArea answers and holds these), the lists of whom a member follows and of their fans, and the signed-in
 * member's own signature. What the app sends (a follow) is kept and comes back in the counts and
 * relations; the own profile's edits (nickname, signature, sex, place, birthday) are kept in the
 * forum's profile, and a new avatar (its clipped picture) with the forum's pictures, served at its address; the member's privacy choices (likes, collections kept private)
 * and push settings (the followed members they get no pushes about) are kept here; the forum
 * search finds the posts ForumArea holds by their words; the message centre's notices are seeded
 * from space/people/notices.json, its comments, likes and mentions from space/people/reactions.json;
 * the campaign lists (api.example/client/bbk/activity/index) from space/people/campaigns.json; the
 * place picker's city list from space/people/location.json.
 */
public final class PeopleArea implements Area {

    private static final String HOST = "forum.example";

    /** Each member's privacy choices: privacy type (0 likes, 1 collections) to value (1 private). */
    private final java.util.Map<String, java.util.Map<Integer, Integer>> privacy = new java.util.HashMap<>();
    /** The forum's notices to all members, newest first. */
    private final JsonArray notices = Call.seed("space/people/notices.json").getAsJsonArray();
    /** The comments, likes, collections and mentions the message centre lists (space/people/reactions.json). */
    private final JsonArray reactions = Call.seed("space/people/reactions.json").getAsJsonArray();
    /** Each member's followed members whose posts they get no pushes about. */
    private final java.util.Map<String, java.util.Set<String>> pushShielded = new java.util.HashMap<>();
    /** The forum's campaigns: tag "0" a promotion, "1" a campaign; begin and end in UTC. */
    private final JsonArray campaigns = Call.seed("space/people/campaigns.json").getAsJsonArray();

    @Override
    public synchronized boolean answer(Call call) throws Exception {
        // The place picker's city list (space/people/location.json).
        if (call.is("img.cdn.example", "/shequ/location.json")) {
            call.json(Call.seed("space/people/location.json"));
            return true;
        }
        if (call.is("api.example", "/client/bbk/activity/index")) {
            call.json(campaigns(call.intParam("queryParam", 0), call.param("activityTag", ""), Math.max(1, call.intParam("pageNum", 1))));
            return true;
        }
        // The nickname editor's service names the forum's other host (ForumApiService.Factory).
        if (!call.is(HOST, "/api/community/client/") && !call.is("community.example", "/api/community/client/member/editProfile")) {
            return false;
        }
        String path = call.path.substring("/api/community/client/".length());
        switch (path) {
            case "member/profile":
            case "member/otherProfile":
                String me = ForumArea.user(call);
                String whose = path.equals("member/profile") ? me : call.param("otherOpenId", "");
                if (whose == null || whose.isEmpty()) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                call.json(ForumArea.ok(page(me, whose, Math.max(1, call.intParam("pageNum", 1)),
                        Math.max(1, call.intParam("pageSize", 20)))));
                return true;
            case "member/editIntroduction":
                String author = ForumArea.user(call);
                if (author == null) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                ForumArea forum = SpaceServer.start().area(ForumArea.class);
                synchronized (forum) {
                    forum.profile(author).addProperty("signature", call.param("introduction", "").trim());
                }
                call.json(ForumArea.ok(new com.google.gson.JsonPrimitive("")));
                return true;
            case "member/editProfile":
                String editor = ForumArea.user(call);
                if (editor == null) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                JsonObject saved = new JsonObject();
                ForumArea held = SpaceServer.start().area(ForumArea.class);
                synchronized (held) {
                    JsonObject profile = held.profile(editor);
                    for (String[] key : new String[][] {{"newName", "bbsName"}, {"signature", "signature"},
                            {"sex", "sex"}, {"location", "location"}, {"birthday", "birthDay"}}) {
                        com.google.gson.JsonElement value = call.body == null ? null : call.body.get(key[0]);
                        if (value != null && !value.isJsonNull()) {
                            profile.add(key[1], value);
                        }
                    }
                    saved.addProperty("nickName", profile.get("bbsName").getAsString());
                    saved.addProperty("avatar", profile.get("avatar").getAsString());
                    saved.addProperty("signature", profile.get("signature").getAsString());
                    for (String key : new String[] {"sex", "location"}) {
                        if (profile.has(key)) {
                            saved.add(key, profile.get(key));
                        }
                    }
                    birth(profile, saved);
                }
                call.json(ForumArea.ok(saved));
                return true;
            case "member/editAvatar":
                String wearer = ForumArea.user(call);
                if (wearer == null) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                String type = call.header("Content-Type");
                byte[] bigger = type == null ? null : ForumArea.part(call.raw, type, "biggerAvatar");
                if (bigger == null || bigger.length == 0 || ForumArea.part(call.raw, type, "smallAvatar") == null) {
                    call.json(ForumArea.error(20002, "no picture"));
                    return true;
                }
                JsonObject avatar = new JsonObject();
                ForumArea pictures = SpaceServer.start().area(ForumArea.class);
                synchronized (pictures) {
                    // Kept with the forum's pictures and served at its address.
                    String id = "img" + (pictures.uploads.size() + 1);
                    pictures.uploads.put(id, bigger);
                    pictures.profile(wearer).addProperty("avatar", "https://forum.example/upload/" + id);
                    avatar.addProperty("avatar", "https://forum.example/upload/" + id);
                }
                call.json(ForumArea.ok(avatar));
                return true;
            case "member/editPrivacy":
                String owner = ForumArea.user(call);
                if (owner == null) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                // privacyType 0: the member's likes, 1: their collections; privacyValue 1 keeps them private.
                privacy.computeIfAbsent(owner, k -> new java.util.HashMap<>())
                        .put(call.intParam("privacyType", 0), call.intParam("privacyValue", 0));
                call.json(ForumArea.ok(new com.google.gson.JsonPrimitive(true)));
                return true;
            case "member/getNickName":
            case "member/mergeNickName":
                String named = ForumArea.user(call);
                AccountArea.Account account = named == null ? null : SpaceServer.start().area(AccountArea.class).byOpenid(named);
                if (account == null) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                ForumArea names = SpaceServer.start().area(ForumArea.class);
                synchronized (names) {
                    JsonObject profile = names.profile(named);
                    // The merge keeps the chosen name (choose 1 the forum's, 2 the account's) as both.
                    if (path.equals("member/mergeNickName")) {
                        if (call.intParam("choose", 1) == 2) {
                            profile.addProperty("bbsName", account.nickName);
                        } else {
                            account.nickName = profile.get("bbsName").getAsString();
                        }
                    }
                    JsonObject both = new JsonObject();
                    both.add("bbsNickName", profile.get("bbsName"));
                    both.addProperty("accountNickName", account.nickName);
                    call.json(ForumArea.ok(path.equals("member/getNickName") ? both : profile.get("bbsName")));
                }
                return true;
            case "message/queryReminds":
                if (ForumArea.user(call) == null) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                call.json(ForumArea.ok(reminds(Math.max(1, call.intParam("pageNum", 1)), Math.max(1, call.intParam("pageSize", 20)))));
                return true;
            case "message/generateCmtReply":
            case "message/myCmtReply":
            case "message/generateLikesAndFavorites":
            case "message/queryAtReminds":
                String reader = ForumArea.user(call);
                if (reader == null) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                call.json(ForumArea.ok(reactions(reader, path, Math.max(1, call.intParam("pageNum", 1)),
                        Math.max(1, call.intParam("pageSize", 20)))));
                return true;
            case "unite/commonSearch":
                call.json(ForumArea.ok(search(call.param("searchText", "").trim(), call.param("resourceType", ""),
                        call.param("resourceId", ""), Math.max(1, call.intParam("pageNum", 1)),
                        Math.max(1, call.intParam("pageSize", 20)))));
                return true;
            case "relate/myPushUsers":
                call.json(ForumArea.ok(pushUsers(ForumArea.user(call), Math.max(1, call.intParam("pageNum", 1)),
                        Math.max(1, call.intParam("pageSize", 10)))));
                return true;
            case "relate/shield":
                String member = ForumArea.user(call);
                if (member == null) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                // action 1: no pushes about this member's posts; 0: pushes again.
                java.util.Set<String> quiet = pushShielded.computeIfAbsent(member, k -> new java.util.LinkedHashSet<>());
                if (call.intParam("action", 0) == 1) {
                    quiet.add(call.param("shieldOpenId", ""));
                } else {
                    quiet.remove(call.param("shieldOpenId", ""));
                }
                call.json(ForumArea.ok(new com.google.gson.JsonPrimitive(true)));
                return true;
            case "relate/listFollows":
            case "relate/listFans":
                call.json(ForumArea.ok(people(ForumArea.user(call), call.param("queryOpenId", ""),
                        path.equals("relate/listFollows"), Math.max(1, call.intParam("pageNum", 1)),
                        Math.max(1, call.intParam("pageSize", 20)))));
                return true;
            default:
                return false;
        }
    }

    /**
     * A page of ten campaigns of the tag (all when none) in the state the list's menu picked (its
     * index: 0 all, 1 under way, 2 not begun, 3 ended, 4 ended and under review, 5 ended with
     * results out), each with the time until it begins and ends.
     */
    private JsonObject campaigns(int state, String tag, int pageNum) {
        long now = System.currentTimeMillis();
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        List<JsonObject> found = new ArrayList<>();
        for (com.google.gson.JsonElement e : campaigns) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            long begin = java.time.LocalDateTime.parse(c.get("beginTime").getAsString(), format).toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
            long end = java.time.LocalDateTime.parse(c.get("endTime").getAsString(), format).toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
            int status = c.get("activityStatus").getAsInt();
            boolean ended = end <= now;
            boolean[] states = {true, begin <= now && !ended, begin > now, ended, ended && status == 2, ended && status == 3};
            if ((tag.isEmpty() || tag.equals(c.get("tag").getAsString())) && state >= 0 && state < states.length && states[state]) {
                c.addProperty("beginTimeDiff", begin - now);
                c.addProperty("endTimeDiff", end - now);
                found.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * 10; i < Math.min(found.size(), pageNum * 10); i++) {
            list.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("loadComplete", pageNum * 10 >= found.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", 10);
        page.addProperty("total", found.size());
        JsonObject value = new JsonObject();
        value.add("activities", list);
        value.add("page", page);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.add("value", value);
        return answer;
    }

    /** A page of whom the member follows, or of the member's fans, each with the caller's relation to them. */
    private JsonObject people(String me, String openId, boolean following, int pageNum, int pageSize) throws Exception {
        List<String> ids = new ArrayList<>();
        for (String[] two : pairs()) {
            if (two[following ? 0 : 1].equals(openId)) {
                ids.add(two[following ? 1 : 0]);
            }
        }
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(ids.size(), pageNum * pageSize); i++) {
            JsonObject user;
            synchronized (forum) {
                String signature = forum.profile(ids.get(i)).get("signature").getAsString();
                user = forum.author(ids.get(i));
                user.addProperty("signature", signature);
            }
            JsonObject row = new JsonObject();
            row.add("user", user);
            row.addProperty("followingsCount", count(ids.get(i), true));
            row.addProperty("fansCount", count(ids.get(i), false));
            row.add("relate", relate(me, ids.get(i)));
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", ids.size());
        page.addProperty("hasNext", pageNum * pageSize < ids.size());
        page.addProperty("directTrans", "");
        page.add("list", list);
        return page;
    }

    /**
     * A page of the message centre's rows for the member, newest first (space/people/reactions.json):
     * the comments others wrote on their posts (generateCmtReply) or they wrote (myCmtReply), the
     * likes and collections of their posts, the mentions of them; each as its tab's list reads it.
     */
    private JsonObject reactions(String me, String path, int pageNum, int pageSize) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        for (com.google.gson.JsonElement e : reactions) {
            JsonObject r = e.getAsJsonObject();
            String kind = r.get("kind").getAsString();
            boolean mine = r.get(path.equals("message/myCmtReply") ? "from" : "to").getAsString().equals(me);
            boolean wanted = path.equals("message/generateLikesAndFavorites") ? kind.equals("like") || kind.equals("collect")
                    : path.equals("message/queryAtReminds") ? kind.equals("at") : kind.equals("comment");
            if (mine && wanted) {
                rows.add(r);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            JsonObject r = rows.get(i);
            JsonObject row = new JsonObject();
            String from = r.get("from").getAsString();
            String to = r.get("to").getAsString();
            JsonObject fromUser;
            JsonObject toUser;
            synchronized (forum) {
                forum.profile(to);
                fromUser = forum.author(from);
                toUser = forum.author(to);
            }
            row.addProperty("tid", r.get("tid").getAsString());
            row.addProperty("hasRead", r.get("read").getAsBoolean());
            row.addProperty("delStatus", 0);
            row.addProperty("detectStatus", 1);
            if (path.equals("message/queryAtReminds")) {
                row.addProperty("msgId", r.get("id").getAsString());
                row.addProperty("type", 1);
                row.addProperty("msgDate", r.get("date").getAsLong());
                row.addProperty("title", r.get("text").getAsString());
                row.addProperty("content", r.get("ref").getAsString());
                row.addProperty("linkType", 0);
            } else if (path.equals("message/generateLikesAndFavorites")) {
                row.add("userBaseDto", fromUser);
                row.addProperty("likeContent", r.get("ref").getAsString());
                row.addProperty("likeDate", r.get("date").getAsLong());
                row.addProperty("act", r.get("kind").getAsString().equals("like") ? 1 : 2);
                row.addProperty("type", 1);
                row.addProperty("hasVideo", false);
            } else {
                row.addProperty("id", r.get("id").getAsString());
                row.addProperty("commentId", r.get("id").getAsString());
                row.addProperty("type", 1);
                row.addProperty("content", r.get("text").getAsString());
                row.addProperty("contentDate", r.get("date").getAsLong());
                row.add("user", fromUser);
                row.addProperty("refContent", r.get("ref").getAsString());
                row.add("refUser", toUser);
                row.addProperty("refDelStatus", 0);
                row.addProperty("refDetectStatus", 1);
            }
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("hasNext", pageNum * pageSize < rows.size());
        page.addProperty("lastId", list.size() == 0 ? "" : rows.get(Math.min(rows.size(), pageNum * pageSize) - 1).get("id").getAsString());
        page.addProperty("directTrans", "");
        page.add("list", list);
        return page;
    }

    /** A page of the forum's notices to its members, newest first (space/people/notices.json). */
    private JsonObject reminds(int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(notices.size(), pageNum * pageSize); i++) {
            JsonObject notice = notices.get(i).getAsJsonObject().deepCopy();
            notice.addProperty("linkType", 0);
            notice.addProperty("hasRead", false);
            list.add(notice);
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasNext", pageNum * pageSize < notices.size());
        page.addProperty("lastId", list.size() == 0 ? "" : list.get(list.size() - 1).getAsJsonObject().get("msgId").getAsString());
        page.addProperty("directTrans", "");
        page.add("list", list);
        return page;
    }

    /**
     * The posts whose title or text holds the words (any case), newest first; within a circle
     * (resource type 3) only that circle's.
     */
    private JsonObject search(String text, String resourceType, String resourceId, int pageNum, int pageSize) throws Exception {
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        JsonArray list = new JsonArray();
        int total;
        synchronized (forum) {
            List<JsonObject> found = new ArrayList<>();
            String words = text.toLowerCase(java.util.Locale.ROOT);
            for (JsonObject post : forum.posts.values()) {
                String body = (post.get("title").getAsString() + " " + post.get("summary").getAsString()).toLowerCase(java.util.Locale.ROOT);
                if (!words.isEmpty() && body.contains(words)
                        && (!"3".equals(resourceType) || post.get("forumId").getAsString().equals(resourceId))) {
                    found.add(post);
                }
            }
            found.sort((a, b) -> Long.compare(b.get("publish").getAsLong(), a.get("publish").getAsLong()));
            for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
                list.add(forum.content(found.get(i)));
            }
            total = found.size();
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasNext", pageNum * pageSize < total);
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", total);
        page.addProperty("directTrans", "");
        page.add("list", list);
        return page;
    }

    /** Whom the member follows, each with whether the member has stopped pushes about them. */
    private JsonObject pushUsers(String me, int pageNum, int pageSize) throws Exception {
        List<String> ids = new ArrayList<>();
        for (String[] two : pairs()) {
            if (two[0].equals(me)) {
                ids.add(two[1]);
            }
        }
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(ids.size(), pageNum * pageSize); i++) {
            JsonObject user;
            synchronized (forum) {
                user = forum.author(ids.get(i));
                user.addProperty("signature", forum.profile(ids.get(i)).get("signature").getAsString());
            }
            user.addProperty("shield", pushShielded(me, ids.get(i)));
            list.add(user);
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasNext", pageNum * pageSize < ids.size());
        page.addProperty("directTrans", "");
        page.add("list", list);
        return page;
    }

    /** Whether the member has stopped pushes about the other member. */
    public synchronized boolean pushShielded(String openId, String other) {
        return pushShielded.getOrDefault(openId, java.util.Set.of()).contains(other);
    }

    /** Whether the member keeps the kind (0 likes, 1 collections) private. */
    public synchronized boolean isPrivate(String openId, int type) {
        return privacy.getOrDefault(openId, java.util.Map.of()).getOrDefault(type, 0) == 1;
    }

    /** The member's signature as the forum holds it. */
    public String signature(String openId) throws Exception {
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        synchronized (forum) {
            return forum.profile(openId).get("signature").getAsString();
        }
    }

    /** The address of the member's avatar as the forum keeps it. */
    public String avatar(String openId) throws Exception {
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        synchronized (forum) {
            return forum.profile(openId).get("avatar").getAsString();
        }
    }

    /** The member's birthday as the forum keeps it (yyyy-MM-dd), or null. */
    public String birthday(String openId) throws Exception {
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        synchronized (forum) {
            JsonObject profile = forum.profile(openId);
            return profile.has("birthDay") ? profile.get("birthDay").getAsString() : null;
        }
    }

    /** The member's place as the forum keeps it, or null. */
    public String place(String openId) throws Exception {
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        synchronized (forum) {
            JsonObject profile = forum.profile(openId);
            return profile.has("location") ? profile.get("location").getAsString() : null;
        }
    }

    /** The member's forum nickname. */
    public String nickName(String openId) throws Exception {
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        synchronized (forum) {
            return forum.profile(openId).get("bbsName").getAsString();
        }
    }

    /** Whether the follower follows the member. */
    public boolean follows(String follower, String followed) {
        ForumArea forum;
        try {
            forum = SpaceServer.start().area(ForumArea.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        synchronized (forum) {
            return forum.following.getOrDefault(follower, Set.of()).contains(followed);
        }
    }

    /** Each follow that ForumArea holds (it answers relate/follow), as {follower, followed}. */
    private static List<String[]> pairs() throws Exception {
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        List<String[]> pairs = new ArrayList<>();
        synchronized (forum) {
            for (java.util.Map.Entry<String, Set<String>> entry : forum.following.entrySet()) {
                for (String followed : entry.getValue()) {
                    pairs.add(new String[] {entry.getKey(), followed});
                }
            }
        }
        return pairs;
    }

    private JsonObject page(String me, String whose, int pageNum, int pageSize) throws Exception {
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        JsonObject user;
        List<JsonObject> posts;
        synchronized (forum) {
            user = forum.profile(whose).deepCopy();
            posts = forum.postsBy(whose);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("nickName", user.get("bbsName").getAsString());
        profile.addProperty("avatar", user.get("avatar").getAsString());
        profile.addProperty("signature", user.get("signature").getAsString());
        profile.addProperty("vivoNumber", whose);
        profile.addProperty("userType", 0);
        profile.addProperty("points", 0);
        profile.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : 0);
        profile.addProperty("age", 0);
        profile.addProperty("constellation", "");
        profile.addProperty("location", user.has("location") ? user.get("location").getAsString() : "");
        birth(user, profile);
        profile.addProperty("ipLocation", "");
        profile.addProperty("memberLevelName", "");
        // The group chat entrance, for a member in a public group chat (MessageArea holds them).
        profile.addProperty("showGroupEntrance", SpaceServer.start().area(MessageArea.class).inPublicGroup(whose));
        // The member's own background, as MediaArea holds it (member/setBackground).
        JsonObject background = SpaceServer.start().area(MediaArea.class).background(whose);
        if (background != null) {
            profile.add("background", background.deepCopy());
        }
        JsonObject relatePart = new JsonObject();
        relatePart.add("user", forum.author(whose));
        relatePart.addProperty("followingsCount", count(whose, true));
        relatePart.addProperty("fansCount", count(whose, false));
        relatePart.add("relate", relate(me, whose));
        profile.add("relatePart", relatePart);

        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(posts.size(), pageNum * pageSize); i++) {
            list.add(item(forum, posts.get(i)));
        }
        JsonObject threads = new JsonObject();
        threads.addProperty("total", posts.size());
        threads.addProperty("pageNum", pageNum);
        threads.addProperty("pageSize", pageSize);
        threads.addProperty("hasNext", pageNum * pageSize < posts.size());
        threads.addProperty("directTrans", "");
        threads.add("list", list);

        JsonArray tabs = new JsonArray();
        JsonObject postsTab = new JsonObject();
        postsTab.addProperty("code", 0);
        postsTab.addProperty("desc", "Posts");
        tabs.add(postsTab);

        JsonObject data = new JsonObject();
        data.add("userProfile", profile);
        data.add("tabList", tabs);
        data.add("threadAggregation", threads);
        return data;
    }

    /** The star signs, from the one that begins in January; each begins on its month's day of SIGN_DAYS. */
    private static final String[] SIGNS = {"Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn"};
    private static final int[] SIGN_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The member's kept birthday (yyyy-MM-dd), with the age it gives today and its star sign. */
    private static void birth(JsonObject profile, JsonObject into) {
        if (!profile.has("birthDay")) {
            return;
        }
        java.time.LocalDate born = java.time.LocalDate.parse(profile.get("birthDay").getAsString());
        int month = born.getMonthValue();
        int sign = born.getDayOfMonth() < SIGN_DAYS[month - 1] ? month - 1 : month;
        into.addProperty("birthday", born.toString());
        into.addProperty("age", Math.max(0, java.time.Period.between(born, java.time.LocalDate.now()).getYears()));
        into.addProperty("constellation", SIGNS[sign >= 1 ? sign - 1 : 11]);
    }

    /** A post as the personal page's list reads it. */
    private static JsonObject item(ForumArea forum, JsonObject post) {
        JsonObject item = new JsonObject();
        item.addProperty("tid", post.get("tid").getAsString());
        item.addProperty("title", post.get("title").getAsString());
        item.addProperty("summary", post.get("summary").getAsString());
        item.addProperty("publish", post.get("publish").getAsLong());
        item.addProperty("views", post.get("views").getAsInt());
        item.addProperty("likes", post.get("likes").getAsInt());
        item.addProperty("comments", forum.commentCount(post.get("tid").getAsString()));
        item.addProperty("favorites", post.get("favorites").getAsInt());
        item.addProperty("threadType", 0);
        item.add("author", forum.author(post.get("author").getAsString()));
        item.add("forum", forum.zone(post.get("forumId").getAsString()));
        item.add("topics", forum.topicList(post));
        item.add("images", ForumArea.images(post));
        item.add("imagesOne", ForumArea.images(post));
        item.addProperty("imageNum", post.getAsJsonArray("images").size());
        return item;
    }

    /** How many the member follows (following) or how many follow the member (fans). */
    private int count(String openId, boolean following) throws Exception {
        int n = 0;
        for (String[] two : pairs()) {
            if (two[following ? 0 : 1].equals(openId)) {
                n++;
            }
        }
        return n;
    }

    /** The caller's relation to the member: 1/0 flags. */
    private JsonObject relate(String me, String other) throws Exception {
        JsonObject relate = new JsonObject();
        boolean related = me != null && follows(me, other);
        boolean beRelated = me != null && follows(other, me);
        relate.addProperty("related", related ? 1 : 0);
        relate.addProperty("beRelated", beRelated ? 1 : 0);
        relate.addProperty("interRelated", related && beRelated ? 1 : 0);
        return relate;
    }
}
