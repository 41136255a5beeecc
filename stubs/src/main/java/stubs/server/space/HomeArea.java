package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;


/**
 * The home: the configuration the app asks for at start, the recommend tab's tabs and its floors
 * and cards (seeded from space/home/tabs.json and floors.json). The app asks for the tabs and the
 * floors on the same path, both with the buyer's days (buyDays): the floors' request also carries
 * the page's show flags (levelUpShowFlag ...), the tab request does not. The featured
 * cards under the floors (space/home/featured.json, newest first) page by pageNum: the first page
 * on the forum's topic list path (the home's request carries directTrans), the next ones on
 * vpick/list. The brand news list (space/home/brandnews.json) pages by pageNum. The user group
 * floor's content (the group's cards, space/home/usergroup.json) answers the group feed the app
 * posts beside the floors' request.
 */
public final class HomeArea implements Area {

    private final JsonArray tabs = Call.seed("space/home/tabs.json").getAsJsonArray();
    private final JsonArray floors = Call.seed("space/home/floors.json").getAsJsonArray();
    private final List<JsonObject> featured = new ArrayList<>();
    private final JsonArray brandNews = Call.seed("space/home/brandnews.json").getAsJsonArray();
    private final JsonObject userGroup = Call.seed("space/home/usergroup.json").getAsJsonObject();

    public HomeArea() {
        for (JsonElement card : Call.seed("space/home/featured.json").getAsJsonArray()) {
            featured.add(card.getAsJsonObject());
        }
    }

    /** The featured cards as the server holds them, newest first. */
    public synchronized List<JsonObject> featured() {
        return new ArrayList<>(featured);
    }

    /** The user group's content as the server sends it. */
    public synchronized JsonObject userGroup() {
        return userGroup.deepCopy();
    }

    /** The home's floor of that type as the server sends it, or null. */
    public synchronized JsonObject floor(String floorType) {
        for (JsonElement floor : floors) {
            if (floorType.equals(floor.getAsJsonObject().get("floorType").getAsString())) {
                return floor.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    @Override
    public synchronized boolean answer(Call call) throws Exception {
        if (call.is("config.example", "/v1/multiget.do")) {
            // No module overrides its defaults.
            JsonObject reply = new JsonObject();
            reply.addProperty("retcode", 0);
            reply.add("data", new JsonObject());
            call.json(reply);
            return true;
        }
        if (call.path.equals("/v3/home/index") && !call.params.containsKey("levelUpShowFlag")) {
            call.json(ok(tabs));
            return true;
        }
        if (call.path.equals("/v3/home/index") || call.path.equals("/v3/home/preLoad")) {
            JsonObject data = new JsonObject();
            data.add("floorInfo", floors);
            call.json(ok(data));
            return true;
        }
        if (call.path.equals("/v3/home/userGroup")) {
            call.json(ok(userGroup));
            return true;
        }
        if (call.is("forum.example", "/api/community/client/vpick/list")
                || call.is("forum.example", "/api/community/client/topic/list") && call.params.containsKey("directTrans")) {
            call.json(ok(featuredPage(Math.max(1, call.intParam("pageNum", 1)), Math.max(1, call.intParam("pageSize", 20)))));
            return true;
        }
        if (call.is("news.example", "/client/brand/index")) {
            int pageNum = Math.max(1, call.intParam("pageNum", 1));
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * 10; i < Math.min(brandNews.size(), pageNum * 10); i++) {
                page.add(brandNews.get(i));
            }
            JsonObject paging = new JsonObject();
            paging.addProperty("loadComplete", pageNum * 10 >= brandNews.size());
            JsonObject value = new JsonObject();
            value.add("brands", page);
            value.add("page", paging);
            JsonObject reply = new JsonObject();
            reply.addProperty("result", true);
            reply.add("value", value);
            call.json(reply);
            return true;
        }
        return false;
    }

    /** One page of the featured cards, each as the app's content card (a forum post's). */
    private JsonObject featuredPage(int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(featured.size(), pageNum * pageSize); i++) {
            JsonObject card = featured.get(i);
            JsonObject content = new JsonObject();
            content.addProperty("sourceId", card.get("sourceId").getAsString());
            content.addProperty("uniteContentId", "post-" + card.get("sourceId").getAsString());
            content.addProperty("source", 1);
            content.addProperty("duplicateFilter", true);
            content.addProperty("title", card.get("title").getAsString());
            content.addProperty("likes", card.has("likes") ? card.get("likes").getAsInt() : 0);
            JsonObject author = new JsonObject();
            author.addProperty("bbsName", card.get("author").getAsString());
            author.addProperty("avatar", card.has("avatar") ? card.get("avatar").getAsString() : "");
            content.add("author", author);
            JsonObject image = new JsonObject();
            image.addProperty("url", card.get("image").getAsString());
            image.addProperty("width", card.has("width") ? card.get("width").getAsInt() : 600);
            image.addProperty("height", card.has("height") ? card.get("height").getAsInt() : 800);
            JsonArray images = new JsonArray();
            images.add(image);
            content.add("imagesTwo", images);
            list.add(content);
        }
        JsonObject page = new JsonObject();
        page.addProperty("directTrans", "");
        page.add("list", list);
        return page;
    }

    /** The app's usual envelope: code 0 and the data. */
    static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        reply.add("data", Call.GSON.toJsonTree(data));
        return reply;
    }

}
