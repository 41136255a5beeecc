package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pictures and video (job 25): the personal page's backgrounds. The backgrounds one can choose
 * (seed space/media/backgrounds.json), and a member's own background: a cropped picture uploaded
 * is kept, served at its url, and held as the member's background.
 */
public final class MediaArea implements Area {
    private static final String HOST = "forum.example";

    private final JsonArray materials = Call.seed("space/media/backgrounds.json").getAsJsonArray();
    /** Uploaded backgrounds by id: their bytes. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Per member (openid): the background set. */
    private final Map<String, JsonObject> backgrounds = new ConcurrentHashMap<>();

    @Override
    public boolean answer(Call call) throws Exception {
        if (!call.host.endsWith(HOST)) {
            return false;
        }
        if (call.path.startsWith("/background/upload/")) {
            byte[] bytes = uploads.get(call.path.substring("/background/upload/".length()));
            if (bytes == null) {
                return false;
            }
            call.status(200, "image/png", bytes);
            return true;
        }
        switch (call.path) {
            case "/api/community/client/member/getBackgroundMaterials":
                call.json(ForumArea.ok(materials));
                return true;
            case "/api/community/client/member/setBackground":
                setBackground(call);
                return true;
            default:
                return false;
        }
    }

    /** A member's background: an uploaded picture (part "image") or one of the materials (fileId). */
    private void setBackground(Call call) throws Exception {
        String member = ForumArea.user(call);
        if (member == null) {
            call.json(ForumArea.error(10001, "not signed in"));
            return;
        }
        String type = call.header("Content-Type");
        byte[] image = type == null ? null : ForumArea.part(call.raw, type, "image");
        String fileId = type == null ? null : text(ForumArea.part(call.raw, type, "fileId"));
        JsonObject bg = new JsonObject();
        bg.addProperty("antispamStatus", 0);
        if (image != null && image.length > 0) {
            String id = "bg" + (uploads.size() + 1);
            uploads.put(id, image);
            bg.addProperty("fileId", id);
            bg.addProperty("url", "https://" + HOST + "/background/upload/" + id);
        } else if (fileId != null) {
            JsonObject material = material(fileId);
            if (material == null) {
                call.json(ForumArea.error(10002, "no such background"));
                return;
            }
            bg.addProperty("fileId", fileId);
            bg.addProperty("url", material.get("imageUrl").getAsString());
        } else {
            call.json(ForumArea.error(10002, "no background"));
            return;
        }
        bg.addProperty("id", member);
        bg.addProperty("webp", "");
        bg.addProperty("width", 1080);
        bg.addProperty("height", 720);
        backgrounds.put(member, bg);
        call.json(ForumArea.ok(bg));
    }

    private JsonObject material(String fileId) {
        for (JsonElement m : materials) {
            if (fileId.equals(m.getAsJsonObject().get("fileId").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The member's background as the server holds it, or null. */
    public JsonObject background(String openId) {
        return backgrounds.get(openId);
    }

    /** The bytes of an uploaded background, by its id. */
    public byte[] upload(String id) {
        return uploads.get(id);
    }
}
