package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * The new product popup's server: whether a popup video exists and its flags, the popups (seeded
 * from space/entries/new_products.json) and their video files, each answered with its md5 and
 * size as the app checks them after the download; and the home page's new product banner videos
 * (bannerVideos), which the all-constants config lists for the app to fetch in the background.
 */
public final class NewProductArea implements Area {

    private final JsonObject seed = Call.seed("space/entries/new_products.json").getAsJsonObject();
    /** The popups' video files by the path the app downloads them from. */
    private final Map<String, byte[]> videos = new HashMap<>();

    public NewProductArea() {
        for (JsonElement popup : seed.getAsJsonArray("popups")) {
            JsonObject item = popup.getAsJsonObject();
            if (item.has("video")) {
                videos.put(java.net.URI.create(item.get("popUrl").getAsString()).getPath(), read(item.get("video").getAsString()));
            }
        }
        for (JsonElement banner : seed.getAsJsonArray("bannerVideos")) {
            JsonObject item = banner.getAsJsonObject();
            videos.put(java.net.URI.create(item.get("videoUrl").getAsString()).getPath(), read(item.get("video").getAsString()));
        }
    }

    /** The banner videos as the config lists them: each one's address and md5. */
    synchronized JsonArray bannerVideos() throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement banner : seed.getAsJsonArray("bannerVideos")) {
            String url = banner.getAsJsonObject().get("videoUrl").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("videoUrl", url);
            item.addProperty("videoMd5", md5(videos.get(java.net.URI.create(url).getPath())));
            list.add(item);
        }
        return list;
    }

    private static byte[] read(String resource) {
        try (InputStream in = NewProductArea.class.getClassLoader().getResourceAsStream(resource)) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new IllegalStateException("seed " + resource, e);
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    @Override
    public synchronized boolean answer(Call call) throws Exception {
        if (!call.is("popup.example", "/product/new/")) {
            return false;
        }
        if (videos.containsKey(call.path)) {
            call.status(200, "video/mp4", videos.get(call.path));
            return true;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "");
        if (call.path.equals("/product/new/video/flag")) {
            StringBuilder flags = new StringBuilder();
            for (byte[] video : videos.values()) {
                flags.append(md5(video));
            }
            JsonObject data = new JsonObject();
            data.addProperty("videoExist", !videos.isEmpty());
            data.addProperty("videoMd5", flags.toString());
            data.addProperty("configChangeTimestamp", seed.get("configChangeTimestamp").getAsString());
            data.addProperty("zoomCartoon", seed.get("zoomCartoon").getAsInt());
            answer.add("data", data);
        } else if (call.path.equals("/product/new/slider")) {
            JsonArray popups = new JsonArray();
            for (JsonElement popup : seed.getAsJsonArray("popups")) {
                JsonObject item = popup.getAsJsonObject().deepCopy();
                byte[] video = videos.get(java.net.URI.create(item.get("popUrl").getAsString()).getPath());
                if (video != null) {
                    item.addProperty("videoMd5", md5(video));
                    item.addProperty("videoSize", video.length);
                }
                item.remove("video");
                popups.add(item);
            }
            answer.add("data", popups);
        } else {
            return false;
        }
        call.json(answer);
        return true;
    }
}
