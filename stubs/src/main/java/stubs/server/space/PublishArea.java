package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Forum publishing (forum.example), beside what ForumArea answers (draft ids, moments, pictures):
 * the preview of a post being written (draft/previewVDynamic, draft/previewLongText), answered as
 * the post detail the app reads, made from what the editor sends and the pictures ForumArea holds;
 * a new vote's id for the vote editor (draft/genVoteId).
 */
public final class PublishArea implements Area {

    private static final String HOST = "forum.example";

    @Override
    public boolean answer(Call call) throws Exception {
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
