package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live rooms (broadcast.example/api/...): a room's information for its entry (beginLive/getInfo),
 * the product on show, its viewers' comments (a signed-in viewer's comment is kept with them and relayed to the room's IM members) and its officials' (userOfficial 1) apart, its likes (a like raises the room's total) and its shopping bag. Seeded from
 * space/live/rooms.json, comments.json and bag.json. The notice page's subscribe (stream-api.example/api/live/push/switch) is kept by user
 * and anchor; the settings' live notices (.../switch/get) list a user's anchors with their switch: those of space/live/notices.json (every
 * user's at first) and any other the user has set, each switch as the user last set it, name and face from the anchor's room.
 */
public final class LiveArea implements Area {

    /** The rooms by room id. */
    public final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** The viewers' comments, oldest first (roomId, id, openId, userName, avatar, text). */
    public final List<JsonObject> comments = new ArrayList<>();
    /** The products of each room's shopping bag, in the bag's order. */
    public final List<JsonObject> bag = new ArrayList<>();
    /** The anchors each user has asked to be told of when they go live: "openid anchorId" -> operationType. */
    public final Map<String, String> subscriptions = new LinkedHashMap<>();
    /** The anchors each user's live notices start with, and their switch (liveAnchorOpenId, pushSwitchState). */
    public final List<JsonObject> notices = new ArrayList<>();

    public LiveArea() {
        for (JsonElement e : seed("rooms.json").getAsJsonArray()) {
            rooms.put(e.getAsJsonObject().get("roomId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed("comments.json").getAsJsonArray()) {
            comments.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed("bag.json").getAsJsonArray()) {
            bag.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed("notices.json").getAsJsonArray()) {
            notices.add(e.getAsJsonObject());
        }
    }

    static JsonElement seed(String name) {
        return Call.seed("space/live/" + name);
    }

    @Override
    public synchronized boolean answer(Call call) throws Exception {
        if (call.is("stream-api.example", "/api/live/push/switch/get")) {
            String user = ForumArea.user(call);
            if (user == null) {
                call.json(error(401, "Please sign in"));
                return true;
            }
            Map<String, String> states = new LinkedHashMap<>();
            for (JsonObject notice : notices) {
                states.put(notice.get("liveAnchorOpenId").getAsString(), notice.get("pushSwitchState").getAsString());
            }
            for (Map.Entry<String, String> set : subscriptions.entrySet()) {
                if (set.getKey().startsWith(user + " ")) {
                    states.put(set.getKey().substring(user.length() + 1), set.getValue());
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> state : states.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("liveAnchorOpenId", state.getKey());
                row.addProperty("pushSwitchState", state.getValue());
                for (JsonObject room : rooms.values()) {
                    JsonObject anchor = room.getAsJsonObject("anchorInfoVO");
                    if (anchor.get("liveAnchorOpenId").getAsString().equals(state.getKey())) {
                        row.add("nickName", anchor.get("nickName"));
                        row.add("avatar", anchor.get("avatar"));
                        break;
                    }
                }
                list.add(row);
            }
            call.json(ok(list));
            return true;
        }
        if (call.is("stream-api.example", "/api/live/push/switch") && call.path.equals("/api/live/push/switch")) {
            String user = ForumArea.user(call);
            String anchor = call.param("liveAnchorOpenId", "");
            if (user == null) {
                call.json(error(401, "Please sign in"));
            } else if (anchor.isEmpty()) {
                call.json(error(400, "No anchor"));
            } else {
                subscriptions.put(user + " " + anchor, call.param("operationType", ""));
                call.json(ok(null));
            }
            return true;
        }
        if (!call.is("broadcast.example", "/api/")) {
            return false;
        }
        JsonObject room = rooms.get(call.param("roomId", call.param("liveRoomId", "")));
        if (call.path.equals("/api/beginLive/getInfo")) {
            if (room == null) {
                call.json(error(20001, "This live room does not exist"));
                return true;
            }
            JsonObject info = room.deepCopy();
            info.addProperty("currentTime", System.currentTimeMillis());
            call.json(ok(info));
        } else if (room == null) {
            call.json(error(20001, "This live room does not exist"));
        } else if (call.path.equals("/api/live/comment/get")) {
            // The room's newest comments first, its officials' aside (the app shows the first three, oldest of them on top).
            JsonArray list = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject comment = comments.get(i);
                if (comment.get("roomId").getAsString().equals(room.get("roomId").getAsString()) && !official(comment)) {
                    list.add(comment);
                }
            }
            call.json(ok(list));
        } else if (call.path.equals("/api/live/comment/admin/get")) {
            // The room's official comments (userOfficial 1) newer than the app's last, newest first.
            long after = Long.parseLong(call.param("lastCommentId", "0"));
            JsonArray list = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject comment = comments.get(i);
                if (comment.get("roomId").getAsString().equals(room.get("roomId").getAsString()) && comment.get("id").getAsLong() > after
                        && official(comment)) {
                    list.add(comment);
                }
            }
            call.json(ok(list));
        } else if (call.path.equals("/api/live/room/commodity/display/get")) {
            // The product on show: the bag's product asked for (spuId), else the one the host presents (speakingFlag).
            JsonElement spu = call.body.get("spuId");
            JsonObject shown = null;
            for (JsonObject product : bag) {
                if (product.get("roomId").getAsString().equals(room.get("roomId").getAsString())
                        && (spu == null || spu.isJsonNull() ? product.has("speakingFlag") && product.get("speakingFlag").getAsBoolean()
                        : spu.getAsString().equals(product.get("spuId").getAsString()))) {
                    shown = product;
                }
            }
            call.json(ok(shown));
        } else if (call.path.equals("/api/live/shop/bag/commodity/mixShopBag")) {
            // One page of the room's bag, the products whose names hold the search word.
            String word = call.param("searchWord", "").toLowerCase();
            int size = Math.max(1, call.intParam("pageSize", 20));
            int from = (Math.max(1, call.intParam("pageNum", 1)) - 1) * size;
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject product : bag) {
                if (product.get("roomId").getAsString().equals(room.get("roomId").getAsString())
                        && product.get("commodityName").getAsString().toLowerCase().contains(word)) {
                    matching.add(product);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(matching.size(), from + size); i++) {
                JsonObject product = matching.get(i).deepCopy();
                product.addProperty("hasNext", from + size < matching.size());
                list.add(product);
            }
            JsonObject data = new JsonObject();
            data.add("commodityList", list);
            call.json(ok(data));
        } else if (call.path.equals("/api/live/submit/comment")) {
            // A viewer's comment: kept with the room's comments (as the signed-in account), its id the answer.
            String user = ForumArea.user(call);
            String text = call.param("content", "").trim();
            if (user == null) {
                call.json(error(401, "Please sign in"));
            } else if (text.isEmpty()) {
                call.json(error(400, "Say something first"));
            } else {
                AccountArea.Account account = SpaceServer.start().area(AccountArea.class).byOpenid(user);
                JsonObject comment = new JsonObject();
                comment.addProperty("roomId", room.get("roomId").getAsString());
                comment.addProperty("id", 5001 + comments.size());
                comment.addProperty("openId", user);
                comment.addProperty("userName", account == null ? "" : account.nickName);
                comment.addProperty("avatar", "");
                comment.addProperty("text", text);
                comment.addProperty("replyOpenId", call.param("replyOpenId", ""));
                comments.add(comment);
                // The room's other viewers get it over their IM connections, as a comment message (type 3).
                JsonObject message = comment.deepCopy();
                message.addProperty("type", 3);
                SpaceServer.start().area(ImArea.class).roomSay(
                        room.getAsJsonObject("beginLiveVO").get("imRoomId").getAsString(), user, message.toString());
                JsonObject result = new JsonObject();
                result.addProperty("id", comment.get("id").getAsString());
                result.addProperty("phoneNum", account == null || account.phone == null ? "" : account.phone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"));
                result.addProperty("memberLevel", 1);
                call.json(ok(result));
            }
        } else if (call.path.equals("/api/live/like")) {
            // One like of a viewer: the room's total, raised, is the answer.
            JsonObject interactive = room.getAsJsonObject("interactiveVO");
            long likes = interactive.get("likeNum").getAsLong() + Math.max(1, call.intParam("likeNum", 1));
            interactive.addProperty("likeNum", likes);
            call.json(ok(likes));
        } else if (call.path.equals("/api/live/like/get")) {
            call.json(ok(room.getAsJsonObject("interactiveVO").get("likeNum").getAsLong()));
        } else {
            return false;
        }
        return true;
    }

    private static boolean official(JsonObject comment) {
        return comment.has("userOfficial") && comment.get("userOfficial").getAsInt() == 1;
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
