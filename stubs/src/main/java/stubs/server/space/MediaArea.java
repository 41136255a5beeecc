package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Web pages' offline package: the web turbo's config (seed space/media/turbo.json) and
 * its resource pack, a zip made here from the seed files the config lists (a "reslist" of their
 * URLs, each file named by its URL's hash code, as the app's index reads them); asked with the
 * pack's hash the app holds, it answers no update for the same pack, else the full pack to fetch.
 * Pictures and video: the personal page's backgrounds. The backgrounds one can choose
 * (seed space/media/backgrounds.json), and a member's own background: a cropped picture uploaded
 * is kept, served at its url, and held as the member's background.
 */
public final class MediaArea implements Area {
    private static final String HOST = "forum.example";
    private static final String TURBO = "speedup.vivo.com.cn";

    private final JsonObject turbo = Call.seed("space/media/turbo.json").getAsJsonObject();
    private final byte[] pack = pack(turbo.getAsJsonArray("pack"));

    private final JsonArray materials = Call.seed("space/media/backgrounds.json").getAsJsonArray();
    /** Uploaded backgrounds by id: their bytes. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Per member (openid): the background set. */
    private final Map<String, JsonObject> backgrounds = new ConcurrentHashMap<>();

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.host.equals(TURBO)) {
            return turbo(call);
        }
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

    private boolean turbo(Call call) throws Exception {
        switch (call.path) {
            case "/api/app/getConfig":
                call.json(turboOk(turbo.getAsJsonObject("config")));
                return true;
            case "/api/app/getPatch": {
                String held = call.param("sha256", "");
                String sha = sha256(pack);
                JsonObject data = new JsonObject();
                data.addProperty("updateStatus", sha.equals(held) ? 1 : 4);
                data.addProperty("newPackSha256", sha);
                data.addProperty("fullDownloadUrl", "https://" + TURBO + "/pack/webturbores.zip");
                call.json(turboOk(data));
                return true;
            }
            case "/pack/webturbores.zip":
                call.status(200, "application/zip", pack);
                return true;
            default:
                return false;
        }
    }

    private static JsonObject turboOk(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer;
    }

    /** The resource pack: reslist (one URL a line) and each file under its URL's hash code. */
    private static byte[] pack(JsonArray files) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            StringBuilder reslist = new StringBuilder();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                for (JsonElement e : files) {
                    String url = e.getAsJsonObject().get("url").getAsString();
                    String file = e.getAsJsonObject().get("file").getAsString();
                    reslist.append(url).append('\n');
                    zip.putNextEntry(new java.util.zip.ZipEntry(String.valueOf(url.hashCode())));
                    try (java.io.InputStream in = MediaArea.class.getClassLoader().getResourceAsStream(file)) {
                        zip.write(in.readAllBytes());
                    }
                    zip.closeEntry();
                }
                zip.putNextEntry(new java.util.zip.ZipEntry("reslist"));
                zip.write(reslist.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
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
