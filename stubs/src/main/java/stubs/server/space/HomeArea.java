package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * The home: the configuration the app asks for at start, the recommend tab's tabs and its floors
 * and cards (seeded from space/home/tabs.json and floors.json). The app asks for the tabs and the
 * floors on the same path, both with the buyer's days (buyDays): the floors' request also carries
 * the page's show flags (levelUpShowFlag ...), the tab request does not. The featured
 * cards under the floors (space/home/featured.json, newest first) page by pageNum: the first page
 * on the forum's topic list path (the home's request carries directTrans), the next ones on
 * vpick/list. The brand news list (space/home/brandnews.json) pages by pageNum. The user group
 * floor's content (the group's cards, space/home/usergroup.json) answers the group feed the app
 * posts beside the floors' request. The featured cards of source 2 are the V-Pick's show posts
 * (a buyer's show of a product of the search's products, spuId): each opens its own page.
 */
public final class HomeArea implements Area {

    private final JsonArray tabs = Call.seed("space/home/tabs.json").getAsJsonArray();
    private final JsonArray floors = Call.seed("space/home/floors.json").getAsJsonArray();
    private final List<JsonObject> featured = new ArrayList<>();
    private final JsonArray brandNews = Call.seed("space/home/brandnews.json").getAsJsonArray();
    private final JsonObject userGroup = Call.seed("space/home/usergroup.json").getAsJsonObject();
    /** Each show post's reads (its page opened). */
    private final Map<String, Integer> reads = new HashMap<>();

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
        if (call.is("api.example", "/api/community/client/vpick/showpost/")) {
            call.json(ok(showPost(call)));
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
            content.addProperty("source", card.has("source") ? card.get("source").getAsInt() : 1);
            content.addProperty("duplicateFilter", true);
            content.addProperty("title", card.get("title").getAsString());
            content.addProperty("likes", card.has("likes") ? card.get("likes").getAsInt() : 0);
            JsonObject author = new JsonObject();
            author.addProperty("bbsName", card.get("author").getAsString());
            author.addProperty("accountName", card.get("author").getAsString());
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

    /** The show posts of the featured cards, in their order. */
    private List<JsonObject> showPosts() {
        List<JsonObject> shows = new ArrayList<>();
        for (JsonObject card : featured) {
            if (card.has("source") && card.get("source").getAsInt() == 2) {
                shows.add(card);
            }
        }
        return shows;
    }

    /** The show posts as the search lists them (source 2): tid, title, the author's name, reads and picture. */
    public synchronized List<JsonObject> searchable() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject card : showPosts()) {
            JsonObject p = new JsonObject();
            p.add("tid", card.get("sourceId"));
            p.add("title", card.get("title"));
            p.add("authorName", card.get("author"));
            p.addProperty("views", reads.getOrDefault(card.get("sourceId").getAsString(), 0));
            JsonArray images = new JsonArray();
            images.add(card.get("image"));
            p.add("images", images);
            p.addProperty("source", 2);
            list.add(p);
        }
        return list;
    }

    /**
     * A show post's page: its detail (a read counted), the show posts before (first load, type 1)
     * and after it for the page's swipes (preload), and the show posts of its product (recommend).
     */
    private JsonElement showPost(Call call) throws Exception {
        List<JsonObject> shows = showPosts();
        String id = call.param("id", "");
        JsonArray list = new JsonArray();
        if (call.path.endsWith("/recommend")) {
            for (JsonObject card : shows) {
                if (card.get("spuId").getAsString().equals(call.param("spuId", ""))) {
                    JsonObject s = show(card);
                    JsonObject o = new JsonObject();
                    for (String key : new String[] {"id", "content", "userName", "avatar", "readNums", "skuName"}) {
                        o.add(key, s.get(key));
                    }
                    o.addProperty("type", 2);
                    o.add("coverUrl", card.get("image"));
                    o.add("coverWidth", card.get("width"));
                    o.add("coverHeight", card.get("height"));
                    list.add(o);
                }
            }
            return list;
        }
        int at = -1;
        for (int i = 0; i < shows.size(); i++) {
            at = shows.get(i).get("sourceId").getAsString().equals(id) ? i : at;
        }
        if (at < 0) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (call.path.endsWith("/detail")) {
            reads.merge(id, 1, Integer::sum);
            return show(shows.get(at));
        }
        JsonArray before = new JsonArray();
        for (int i = call.intParam("type", 1) == 1 ? Math.max(0, at - 5) : at; i < at; i++) {
            before.add(show(shows.get(i)));
        }
        for (int i = at + 1; i < Math.min(shows.size(), at + 6); i++) {
            list.add(show(shows.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("preShowOrderList", before);
        data.add("nextShowOrderList", list);
        return data;
    }

    /** A show post as its page reads it: its words, author, reads and picture, and its product. */
    private JsonObject show(JsonObject card) throws Exception {
        String id = card.get("sourceId").getAsString();
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.add("content", card.get("title"));
        s.add("userName", card.get("author"));
        s.add("avatar", card.get("avatar"));
        s.addProperty("readNums", reads.getOrDefault(id, 0));
        JsonObject image = new JsonObject();
        image.add("originUrl", card.get("image"));
        image.add("width", card.get("width"));
        image.add("height", card.get("height"));
        JsonArray images = new JsonArray();
        images.add(image);
        s.add("imageDtos", images);
        for (JsonObject p : SpaceServer.start().area(SearchArea.class).products) {
            if (p.get("spuId").equals(card.get("spuId"))) {
                JsonObject goods = new JsonObject();
                goods.add("spuId", p.get("spuId"));
                goods.add("skuId", p.get("skuId"));
                goods.add("skuName", p.get("spuName"));
                goods.add("brief", p.get("brief"));
                goods.add("price", p.get("netPrice"));
                goods.add("url", p.get("shopUrl"));
                JsonObject picture = new JsonObject();
                picture.add("thumbnailPic", p.get("commodityPic"));
                JsonArray pictures = new JsonArray();
                pictures.add(picture);
                goods.add("images", pictures);
                s.add("goodsDto", goods);
                s.add("skuName", p.get("spuName"));
            }
        }
        return s;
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
