package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Forum publishing (forum.example), beside what ForumArea answers (draft ids, moments, pictures):
 * the preview of a post being written (draft/previewVDynamic, draft/previewLongText), answered as
 * the post detail the app reads, made from what the editor sends and the pictures ForumArea holds;
 * a new vote's id for the vote editor (draft/genVoteId); a video sent in parts
 * (image/uploadThreadVideoSplit: pre-sign, then each part, checked by md5), kept whole by id.
 */
public final class PublishArea implements Area {

    private static final String HOST = "forum.example";

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is(HOST, "/api/community/client/image/uploadThreadVideoSplit")) {
            videoPart(call);
            return true;
        }
        if (!call.is(HOST, "/api/community/client/draft/")) {
            return false;
        }
        switch (call.path) {
            case "/api/community/client/draft/previewVDynamic":
            case "/api/community/client/draft/previewLongText":
                preview(call);
                return true;
            case "/api/community/client/draft/genVoteId":
                if (ForumArea.user(call) == null) {
                    call.json(ForumArea.error(10001, "not signed in"));
                    return true;
                }
                call.json(ForumArea.ok(new com.google.gson.JsonPrimitive(newVoteId())));
                return true;
            default:
                return false;
        }
    }

    /** A video being sent in parts: its announced name, size and md5, and the bytes so far. */
    private static final class VideoUpload {
        String name;
        long size;
        String md5;
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
    }

    private final java.util.Map<String, VideoUpload> videoUploads = new java.util.HashMap<>();
    private final java.util.Map<String, byte[]> videos = new java.util.LinkedHashMap<>();

    /** The pre-sign of a video upload (its name, size and md5), then each of its parts in order. */
    private synchronized void videoPart(Call call) throws Exception {
        if (ForumArea.user(call) == null) {
            call.json(ForumArea.error(10001, "not signed in"));
            return;
        }
        if (call.path.endsWith("/preSign")) {
            VideoUpload upload = new VideoUpload();
            upload.name = call.param("fileName", "");
            upload.size = Long.parseLong(call.param("fileSize", "0"));
            upload.md5 = call.param("fileMd5", "");
            String uploadId = "up" + (videoUploads.size() + 1);
            videoUploads.put(uploadId, upload);
            call.json(ForumArea.ok(new com.google.gson.JsonPrimitive(uploadId)));
            return;
        }
        String type = call.header("Content-Type");
        VideoUpload upload = videoUploads.get(text(call, type, "uploadId"));
        byte[] chunk = type == null ? null : ForumArea.part(call.raw, type, "chuckFile");
        if (upload == null || chunk == null) {
            call.json(ForumArea.error(20003, "no such upload"));
            return;
        }
        if (Long.parseLong(text(call, type, "start")) != upload.bytes.size() || !md5(chunk).equalsIgnoreCase(text(call, type, "chuckMd5"))) {
            call.json(ForumArea.error(20004, "part out of order or damaged"));
            return;
        }
        upload.bytes.write(chunk);
        int part = Integer.parseInt(text(call, type, "chuck"));
        JsonObject data = new JsonObject();
        data.addProperty("data", "parts-" + part);
        data.addProperty("id", "");
        if (part == Integer.parseInt(text(call, type, "chucks"))) {
            byte[] whole = upload.bytes.toByteArray();
            if (whole.length != upload.size || !md5(whole).equalsIgnoreCase(upload.md5)) {
                call.json(ForumArea.error(20005, "video incomplete"));
                return;
            }
            String id = "vid" + (videos.size() + 1);
            videos.put(id, whole);
            data.addProperty("id", id);
            data.addProperty("url", "https://forum.example/video/" + id);
            data.addProperty("width", 640);
            data.addProperty("height", 360);
        }
        call.json(ForumArea.ok(data));
    }

    private static String text(Call call, String type, String name) {
        byte[] value = type == null ? null : ForumArea.part(call.raw, type, name);
        return value == null ? "" : new String(value, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The videos sent whole, by id, oldest first. */
    public synchronized java.util.Map<String, byte[]> videos() {
        return new java.util.LinkedHashMap<>(videos);
    }

    private final java.util.List<Long> voteIds = new java.util.ArrayList<>();

    private synchronized long newVoteId() {
        long id = 7001 + voteIds.size();
        voteIds.add(id);
        return id;
    }

    /** The ids of the votes the editors asked for, oldest first. */
    public synchronized java.util.List<Long> voteIds() {
        return new java.util.ArrayList<>(voteIds);
    }

    /** The post as it would show once sent: not stored. */
    private void preview(Call call) throws Exception {
        String openId = ForumArea.user(call);
        if (openId == null) {
            call.json(ForumArea.error(10001, "not signed in"));
            return;
        }
        ForumArea forum = SpaceServer.start().area(ForumArea.class);
        JsonObject detail;
        synchronized (forum) {
            forum.profile(openId);
            JsonObject post = new JsonObject();
            post.addProperty("tid", call.param("tid", call.param("draftId", "preview")));
            post.addProperty("title", call.param("title", ""));
            post.addProperty("summary", call.param("postText", call.param("detail", "")).trim());
            post.addProperty("detail", call.param("detail", ""));
            post.addProperty("author", openId);
            post.addProperty("forumId", call.param("forumId", ""));
            post.add("topics", strings(call.body.get("topicIds")));
            post.addProperty("publish", System.currentTimeMillis());
            post.addProperty("views", 0);
            post.addProperty("likes", 0);
            post.addProperty("favorites", 0);
            JsonArray images = new JsonArray();
            if (call.body.get("imageIds") instanceof JsonArray) {
                for (JsonElement image : call.body.getAsJsonArray("imageIds")) {
                    String id = image.isJsonObject() ? image.getAsJsonObject().get("resId").getAsString() : image.getAsString();
                    if (forum.uploads.containsKey(id)) {
                        images.add("https://forum.example/upload/" + id);
                    }
                }
            }
            post.add("images", images);
            detail = forum.detail(post);
        }
        call.json(ForumArea.ok(detail));
    }

    private static JsonArray strings(JsonElement list) {
        JsonArray out = new JsonArray();
        if (list instanceof JsonArray) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
