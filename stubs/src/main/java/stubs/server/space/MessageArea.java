package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages: the messages pushed through the outer channel (api.example/out/message/list, newer
 * than the send time the app last saw), the forum message centre's unread numbers (queryNum, and
 * clearAllRedNum that zeroes them), the users the session rows name (searchByOpenIds: seeded, else
 * the forum's members), and
 * the group chat sessions of the IM server (forum-im.example: pages, refresh and read, pin, delete),
 * and the forum's group chats with their members (a member's public ones, the caller's joined ones,
 * applying to join: a group with a join check keeps the application, another takes the caller in).
 * Seeded from space/messages/*.json; what the app changes (read, pinned, deleted, applied, joined) stays here.
 */
public final class MessageArea implements Area {

    static final int PAGE_SIZE = 10;

    /** The outer channel's messages, oldest first; a test may add one as the server sends it. */
    public final List<JsonObject> outMessages = new ArrayList<>();
    /** The group chat sessions by group id. */
    public final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    /** The forum's group chats by group id, each with its members' and applicants' openIds. */
    public final Map<String, JsonObject> forumGroups = new LinkedHashMap<>();
    /** The forum message centre's unread numbers (likeNum, noticeNum, atNum, contentNum). */
    public final JsonObject counts;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** "path openId/groupId" of each change the app asked for, in order. */
    public final List<String> changes = new ArrayList<>();

    public MessageArea() {
        for (JsonElement e : seed("out_messages.json").getAsJsonArray()) {
            outMessages.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed("groups.json").getAsJsonArray()) {
            groups.put(e.getAsJsonObject().get("groupId").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : seed("users.json").getAsJsonArray()) {
            users.put(e.getAsJsonObject().get("openId").getAsString(), e.getAsJsonObject());
        }
        counts = seed("counts.json").getAsJsonObject();
        for (JsonElement e : seed("forum_groups.json").getAsJsonArray()) {
            forumGroups.put(e.getAsJsonObject().get("groupId").getAsString(), e.getAsJsonObject());
        }
    }

    static JsonElement seed(String name) {
        return Call.seed("space/messages/" + name);
    }

    @Override
    public synchronized boolean answer(Call call) throws Exception {
        if (call.is("api.example", "/out/message/list")) {
            call.json(outMessageList(call.param("openId", ""), call.param("latestSendTime", "0")));
        } else if (call.is("forum.example", "/api/community/client/message/queryNum")) {
            JsonObject root = new JsonObject();
            root.addProperty("code", 0);
            root.add("data", counts.deepCopy());
            call.json(root);
        } else if (call.is("forum.example", "/api/community/client/message/clearAllRedNum")) {
            for (String key : new ArrayList<>(counts.keySet())) {
                counts.addProperty(key, 0);
            }
            changes.add("clearAllRedNum");
            call.json(ok(null));
        } else if (call.is("forum.example", "/api/community/client/member/searchByOpenIds")) {
            call.json(searchByOpenIds(call.body.getAsJsonArray("openIds")));
        } else if (call.is("forum-im.example", "/api/im/client/session/group")) {
            call.json(ok(groupPage(call.intParam("pageNum", 1), call.intParam("pageSize", PAGE_SIZE))));
        } else if (call.is("forum-im.example", "/api/im/client/session/refreshGroup")) {
            JsonObject group = groups.get(Long.parseLong(call.param("groupId", "0")));
            if (group != null && Boolean.parseBoolean(call.param("clearUnRead", "false"))) {
                group.addProperty("unReadNum", 0);
                changes.add("read " + call.param("groupId", ""));
            }
            call.json(group == null ? error(404, "no such group") : ok(group));
        } else if (call.is("forum-im.example", "/api/im/client/session/top")) {
            JsonObject group = groups.get(Long.parseLong(call.param("groupId", "0")));
            if (group != null) {
                group.addProperty("topTime", Long.parseLong(call.param("topTime", "0")));
                changes.add("top " + call.param("groupId", "") + " " + call.param("modify", ""));
            }
            call.json(ok(group != null));
        } else if (call.is("forum-im.example", "/api/im/client/group/publicGroup")
                || call.is("forum-im.example", "/api/im/client/group/myJoin")) {
            String me = ForumArea.user(call);
            boolean mine = call.path.endsWith("/myJoin");
            String whose = mine ? me : call.param("queryOpenId", "");
            JsonArray list = new JsonArray();
            for (JsonObject group : forumGroups.values()) {
                if (has(group, "members", whose) && (mine || group.get("publicGroup").getAsBoolean())) {
                    list.add(groupRow(group, me));
                }
            }
            call.json(ok(groupList(list, call.intParam("pageNum", 1), call.intParam("pageSize", PAGE_SIZE))));
        } else if (call.is("forum-im.example", "/api/im/client/group/apply")) {
            String me = ForumArea.user(call);
            JsonObject group = forumGroups.get(call.param("groupId", ""));
            if (me == null || group == null) {
                call.json(error(404, "no such group"));
                return true;
            }
            boolean check = group.get("joinCheck").getAsBoolean();
            String list = check ? "applicants" : "members";
            if (!has(group, list, me)) {
                group.getAsJsonArray(list).add(me);
            }
            JsonObject result = new JsonObject();
            result.addProperty("joined", has(group, "members", me));
            result.addProperty("applied", has(group, "applicants", me));
            call.json(ok(result));
        } else if (call.is("forum-im.example", "/api/im/client/session/delete")) {
            boolean removed = groups.remove(Long.parseLong(call.param("groupId", "0"))) != null;
            changes.add("delete " + call.param("groupId", ""));
            call.json(ok(removed));
        } else {
            return false;
        }
        return true;
    }

    /**
     * The records for this user (a message naming another user's openId is not theirs) sent after
     * latestSendTime, with the newest send time among them.
     */
    private JsonObject outMessageList(String openId, String latestSendTime) {
        long since;
        try {
            since = Long.parseLong(latestSendTime);
        } catch (NumberFormatException e) {
            since = 0;
        }
        JsonArray records = new JsonArray();
        long latest = since;
        for (JsonObject record : outMessages) {
            long sendTime = record.get("sendTime").getAsLong();
            JsonElement to = record.getAsJsonObject("message").get("openId");
            if (sendTime > since && (to == null || to.getAsString().equals(openId))) {
                records.add(record);
                latest = Math.max(latest, sendTime);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("latestSendTime", latest);
        data.add("outPushRecords", records);
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.add("data", data);
        return root;
    }

    /** Whether the member is among the group's members (or applicants). */
    public synchronized boolean has(JsonObject group, String list, String openId) {
        for (JsonElement id : group.getAsJsonArray(list)) {
            if (id.getAsString().equals(openId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the member is in any of the forum's public group chats (their page then shows the entrance). */
    public synchronized boolean inPublicGroup(String openId) {
        for (JsonObject group : forumGroups.values()) {
            if (group.get("publicGroup").getAsBoolean() && has(group, "members", openId)) {
                return true;
            }
        }
        return false;
    }

    /** A group chat's row as the caller sees it. */
    private JsonObject groupRow(JsonObject group, String me) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"groupId", "name", "icon", "desc", "publicGroup", "joinCheck"}) {
            row.add(key, group.get(key));
        }
        row.addProperty("memberNum", group.getAsJsonArray("members").size());
        row.addProperty("joined", has(group, "members", me));
        row.addProperty("applyStatus", has(group, "applicants", me));
        return row;
    }

    private static JsonObject groupList(JsonArray all, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject groups = new JsonObject();
        groups.addProperty("total", all.size());
        groups.addProperty("pageNum", pageNum);
        groups.addProperty("pageSize", pageSize);
        groups.addProperty("hasNext", pageNum * pageSize < all.size());
        groups.addProperty("directTrans", "");
        groups.add("list", list);
        JsonObject data = new JsonObject();
        data.addProperty("canCreateGroup", false);
        data.add("groups", groups);
        return data;
    }

    /** The users the session rows name: these seeded ones, else the forum's members. */
    private JsonObject searchByOpenIds(JsonArray openIds) throws Exception {
        JsonArray list = new JsonArray();
        if (openIds != null) {
            Map<String, JsonObject> members = SpaceServer.start().area(ForumArea.class).users;
            for (JsonElement id : openIds) {
                JsonObject user = users.getOrDefault(id.getAsString(), members.get(id.getAsString()));
                if (user != null) {
                    list.add(user);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** One page of the group sessions, newest message first; directTrans carries the next page. */
    private JsonObject groupPage(int pageNum, int pageSize) {
        List<JsonObject> all = new ArrayList<>(groups.values());
        all.sort((a, b) -> Long.compare(b.get("msgTime").getAsLong(), a.get("msgTime").getAsLong()));
        int from = Math.max(0, (pageNum - 1) * pageSize);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            list.add(all.get(i));
        }
        boolean hasNext = from + pageSize < all.size();
        JsonObject page = new JsonObject();
        page.addProperty("hasNext", hasNext);
        page.addProperty("directTrans", hasNext ? String.valueOf(pageNum + 1) : "");
        page.add("list", list);
        JsonObject data = new JsonObject();
        data.add("sessions", page);
        return data;
    }

    private static JsonObject ok(Object data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.add("data", data == null ? null : Call.GSON.toJsonTree(data));
        return root;
    }

    private static JsonObject error(int code, String message) {
        JsonObject root = new JsonObject();
        root.addProperty("code", code);
        root.addProperty("msg", message);
        return root;
    }
}
