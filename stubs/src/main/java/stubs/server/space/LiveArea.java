package stubs.server.space;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live rooms (broadcast.example/api/...): a room's information for its entry (beginLive/getInfo),
 * seeded from space/live/rooms.json. Requests the area was asked are kept for a caller to look at.
 */
public final class LiveArea implements Area {

    /** The rooms by room id. */
    public final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** "path roomId" of each change the app asked for, in order. */
    public final List<String> changes = new ArrayList<>();

    public LiveArea() {
        for (JsonElement e : seed("rooms.json").getAsJsonArray()) {
            rooms.put(e.getAsJsonObject().get("roomId").getAsString(), e.getAsJsonObject());
        }
    }

    static JsonElement seed(String name) {
        return Call.seed("space/live/" + name);
    }

    @Override
    public synchronized boolean answer(Call call) throws Exception {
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
        } else {
            return false;
        }
        return true;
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
