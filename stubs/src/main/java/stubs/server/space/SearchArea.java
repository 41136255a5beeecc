package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Search: the header's words (search/words), the recommended words, the hot lists, the
 * association while typing and the result pages (all, products, posts, users), all matched
 * against the products, posts and users this area holds (seeded from space/search/*.json) and
 * the posts and members the forum holds and the V-Pick's show posts.
 */
public final class SearchArea implements Area {

    static final int TAB_ALL = 1;
    static final int TAB_PRODUCTS = 2;
    static final int TAB_POSTS = 3;
    static final int TAB_USERS = 4;
    static final int PAGE_SIZE = 10;

    public final List<JsonObject> products = new ArrayList<>();
    public final List<JsonObject> posts = new ArrayList<>();
    public final List<JsonObject> users = new ArrayList<>();
    /** Function entries, banners and app words, each shown where the typed words hold one of its words. */
    public final List<JsonObject> extraCards = new ArrayList<>();
    private final JsonObject words;
    /** The key words of every search asked for, in order. */
    public final List<String> searched = new ArrayList<>();

    public SearchArea() {
        for (JsonElement e : seed("products.json").getAsJsonArray()) {
            products.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed("posts.json").getAsJsonArray()) {
            posts.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed("users.json").getAsJsonArray()) {
            users.add(e.getAsJsonObject());
        }
        words = seed("words.json").getAsJsonObject();
        for (JsonElement e : seed("cards.json").getAsJsonArray()) {
            extraCards.add(e.getAsJsonObject());
        }
    }

    static JsonElement seed(String name) {
        return Call.seed("space/search/" + name);
    }

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is("api.example", "/search/words")) {
            call.json(headerWords());
        } else if (call.is("api.example", "/search/recommendWords")) {
            JsonObject data = new JsonObject();
            data.add("recommendWords", wordList(words.getAsJsonArray("recommendWords")));
            call.json(ok(data));
        } else if (call.is("api.example", "/search/hotList")) {
            call.json(hotList());
        } else if (call.is("api.example", "/api/search/v4/result")) {
            call.json(result(call));
        } else if (call.is("shop.example", "/search/associationalWord")) {
            call.json(association(call.param("keyWord", "")));
        } else {
            return false;
        }
        return true;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty("msg", "ok");
        root.add("data", data);
        return root;
    }

    private static JsonArray wordList(JsonArray names) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement name : names) {
            JsonObject w = new JsonObject();
            w.addProperty("id", String.valueOf(++i));
            w.addProperty("name", name.getAsString());
            w.addProperty("orderValue", i);
            w.addProperty("forwardType", 0);
            w.addProperty("isHot", i == 1 ? 1 : 0);
            list.add(w);
        }
        return list;
    }

    /** The search header's words: dark words rotating in the bar, and the discover words. */
    private JsonObject headerWords() {
        JsonObject root = new JsonObject();
        root.addProperty("result", true);
        JsonArray dark = new JsonArray();
        int i = 0;
        for (JsonElement name : words.getAsJsonArray("darkWords")) {
            JsonObject w = new JsonObject();
            w.addProperty("id", ++i);
            w.addProperty("name", name.getAsString());
            w.addProperty("darkWordUrl", "");
            w.addProperty("forwardType", 1);
            w.addProperty("wordType", 3);
            w.addProperty("labelText", "");
            dark.add(w);
        }
        root.add("searchDarkwordsDtos", dark);
        root.add("value", wordList(words.getAsJsonArray("discoverWords")));
        return root;
    }

    /** The hot tabs: phones, things, and topics, from what the area holds. */
    private JsonObject hotList() {
        JsonArray groups = new JsonArray();
        JsonObject phones = new JsonObject();
        phones.addProperty("hotSearchType", "0");
        JsonArray phoneList = new JsonArray();
        JsonObject things = new JsonObject();
        things.addProperty("hotSearchType", "2");
        JsonArray thingList = new JsonArray();
        for (JsonObject p : products) {
            JsonObject info = new JsonObject();
            info.addProperty("spuId", str(p, "spuId"));
            info.addProperty("skuId", str(p, "skuId"));
            info.addProperty("spuName", str(p, "spuName"));
            info.addProperty("skuImg", str(p, "commodityPic"));
            info.addProperty("sellingPoint", str(p, "brief"));
            info.addProperty("jumpUrl", str(p, "shopUrl"));
            boolean phone = str(p, "spuName").endsWith("phone");
            info.addProperty("hotSearchType", phone ? "0" : "2");
            (phone ? phoneList : thingList).add(info);
        }
        // The app shows a tab only when it holds more than four entries.
        phones.add("hotSearchList", phoneList);
        things.add("hotSearchList", thingList);
        groups.add(phones);
        groups.add(things);
        JsonObject topics = new JsonObject();
        topics.addProperty("hotSearchType", "3");
        JsonArray topicList = new JsonArray();
        for (JsonElement t : words.getAsJsonArray("topics")) {
            topicList.add(t);
        }
        topics.add("topicInfoList", topicList);
        groups.add(topics);
        return ok(groups);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean matches(String text, String key) {
        return !key.isEmpty() && text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    List<JsonObject> matchingProducts(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products) {
            if (matches(str(p, "spuName"), key) || matches(str(p, "brief"), key)) {
                list.add(p);
            }
        }
        return list;
    }

    List<JsonObject> matchingPosts(String key) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        // This area's posts, then the forum's posts as the forum holds them now.
        List<JsonObject> all = new ArrayList<>(posts);
        all.addAll(SpaceServer.start().area(ForumArea.class).searchable());
        all.addAll(SpaceServer.start().area(HomeArea.class).searchable());
        for (JsonObject p : all) {
            if (matches(str(p, "title"), key)) {
                list.add(p);
            }
        }
        return list;
    }

    List<JsonObject> matchingUsers(String key) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        // This area's users, then the forum's members.
        List<JsonObject> all = new ArrayList<>(users);
        all.addAll(SpaceServer.start().area(ForumArea.class).searchableUsers());
        for (JsonObject u : all) {
            if (matches(str(u, "bbsName"), key) || matches(str(u, "signature"), key)) {
                list.add(u);
            }
        }
        return list;
    }

    private static JsonObject productItem(JsonObject p) {
        JsonObject item = new JsonObject();
        for (String key : new String[] {"spuId", "skuId", "spuName", "brief", "commodityPic", "shopUrl"}) {
            item.addProperty(key, str(p, key));
        }
        item.add("netPrice", p.get("netPrice"));
        item.addProperty("netPriceDes", p.get("netPrice").getAsString());
        item.add("colors", p.get("colors"));
        item.addProperty("productStatus", 0);
        item.addProperty("type", 1);
        JsonObject comment = new JsonObject();
        comment.addProperty("commentNum", str(p, "commentNum"));
        comment.addProperty("satisfaction", str(p, "satisfaction"));
        item.add("commentInfoDto", comment);
        return item;
    }

    private static JsonObject postItem(JsonObject p) {
        JsonObject item = new JsonObject();
        item.addProperty("title", str(p, "title"));
        item.addProperty("authorName", str(p, "authorName"));
        item.addProperty("authorAvatar", "https://static.example/search/avatar" + str(p, "tid") + ".png");
        item.add("views", p.get("views"));
        // 1 a forum post, 2 a V-Pick show post.
        item.addProperty("source", p.has("source") ? p.get("source").getAsInt() : 1);
        item.addProperty("sourceId", Integer.parseInt(str(p, "tid")));
        item.addProperty("subType", 1);
        item.addProperty("jumpType", 2);
        item.addProperty("uniteContentId", str(p, "tid"));
        JsonArray images = new JsonArray();
        for (JsonElement url : p.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("url", url.getAsString());
            image.addProperty("width", 64);
            image.addProperty("height", 64);
            images.add(image);
        }
        item.add("images", images);
        item.addProperty("imageNum", images.size());
        return item;
    }

    private static JsonObject card(String type, String key, JsonObject item) {
        JsonObject card = new JsonObject();
        card.addProperty("cardType", type);
        card.add(key, item);
        return card;
    }

    /** The function, banner and app word cards whose words the key word holds, as the app reads them. */
    List<JsonObject> matchingExtraCards(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : extraCards) {
            for (JsonElement w : c.getAsJsonArray("words")) {
                if (matches(key, w.getAsString())) {
                    JsonObject card = c.deepCopy();
                    card.remove("words");
                    list.add(card);
                    break;
                }
            }
        }
        return list;
    }

    /** The cards of one tab for the key word, in the order the tab shows them. */
    private List<JsonObject> cards(int tab, String key) throws Exception {
        List<JsonObject> cards = new ArrayList<>();
        if (tab == TAB_ALL) {
            cards.addAll(matchingExtraCards(key));
        }
        if (tab == TAB_ALL || tab == TAB_PRODUCTS) {
            for (JsonObject p : matchingProducts(key)) {
                cards.add(card("product", "productItem", productItem(p)));
            }
        }
        if (tab == TAB_ALL || tab == TAB_POSTS) {
            for (JsonObject p : matchingPosts(key)) {
                cards.add(card("post", "contentItem", postItem(p)));
            }
        }
        if (tab == TAB_ALL || tab == TAB_USERS) {
            for (JsonObject u : matchingUsers(key)) {
                cards.add(card("user", "userItem", u.deepCopy()));
            }
        }
        return cards;
    }

    private static JsonObject tab(int type, String name) {
        JsonObject tab = new JsonObject();
        tab.addProperty("type", type);
        tab.addProperty("name", name);
        return tab;
    }

    /**
     * A search's first page (no tabType: the tabs, the all tab's first page and, with no match,
     * recommended products) or one page of one tab (tabType, pageNum).
     */
    private JsonObject result(Call call) throws Exception {
        String key = call.param("keyWord", "").trim();
        int tabType = call.intParam("tabType", 0);
        int page = Math.max(1, call.intParam("pageNum", 1));
        JsonObject data = new JsonObject();
        if (tabType == 0) {
            synchronized (searched) {
                searched.add(key);
            }
            JsonArray tabs = new JsonArray();
            boolean anyProduct = !matchingProducts(key).isEmpty();
            boolean anyPost = !matchingPosts(key).isEmpty();
            boolean anyUser = !matchingUsers(key).isEmpty();
            if (anyProduct || anyPost || anyUser || !matchingExtraCards(key).isEmpty()) {
                tabs.add(tab(TAB_ALL, "All"));
                if (anyProduct) {
                    tabs.add(tab(TAB_PRODUCTS, "Products"));
                }
                if (anyPost) {
                    tabs.add(tab(TAB_POSTS, "Posts"));
                }
                if (anyUser) {
                    tabs.add(tab(TAB_USERS, "Users"));
                }
            } else {
                JsonArray recommend = new JsonArray();
                for (JsonObject p : products.subList(0, Math.min(4, products.size()))) {
                    recommend.add(productItem(p));
                }
                data.add("recommendProductList", recommend);
            }
            data.add("tabInfos", tabs);
            tabType = TAB_ALL;
        }
        String[] names = {"", "All", "Products", "Posts", "Users"};
        List<JsonObject> cards = cards(tabType, key);
        int from = Math.min((page - 1) * PAGE_SIZE, cards.size());
        int to = Math.min(from + PAGE_SIZE, cards.size());
        JsonObject tabResult = new JsonObject();
        tabResult.add("curTabInfo", tab(tabType, tabType < names.length ? names[tabType] : ""));
        tabResult.addProperty("curPage", page);
        tabResult.addProperty("hasNext", to < cards.size());
        JsonArray items = new JsonArray();
        for (JsonObject c : cards.subList(from, to)) {
            items.add(c);
        }
        tabResult.add("searchItems", items);
        JsonArray highLight = new JsonArray();
        if (!key.isEmpty()) {
            highLight.add(key);
        }
        tabResult.add("highLightWords", highLight);
        data.add("tabSearchResult", tabResult);
        return ok(data);
    }

    /** Words that start from what was typed: product names and post titles that hold it, and the first product as a card. */
    private JsonObject association(String key) throws Exception {
        JsonObject data = new JsonObject();
        List<JsonObject> found = matchingProducts(key);
        if (!found.isEmpty()) {
            JsonObject p = found.get(0);
            JsonObject card = new JsonObject();
            card.addProperty("cardType", 0);
            card.addProperty("id", Integer.parseInt(str(p, "spuId")));
            card.addProperty("cardImg", str(p, "commodityPic"));
            card.addProperty("jumpUrl", str(p, "shopUrl"));
            card.addProperty("productName", str(p, "spuName"));
            card.addProperty("sellingPoints", str(p, "brief"));
            card.add("netPrice", p.get("netPrice"));
            card.addProperty("spuId", str(p, "spuId"));
            card.addProperty("productStatus", 0);
            data.add("cardContentDto", card);
        }
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject p : found) {
            names.add(str(p, "spuName"));
        }
        for (JsonObject p : matchingPosts(key)) {
            names.add(str(p, "title"));
        }
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject w = new JsonObject();
            w.addProperty("keyWord", name);
            w.addProperty("forwardType", 0);
            w.addProperty("type", "0");
            w.add("suffixWords", new JsonArray());
            list.add(w);
        }
        data.add("associateWordList", list);
        JsonObject highLight = new JsonObject();
        highLight.addProperty("highLightColor", "#415fff");
        JsonArray words = new JsonArray();
        if (!key.isEmpty()) {
            words.add(key);
        }
        highLight.add("associateWordHighLights", words);
        data.add("associateWordHighLightDto", highLight);
        return ok(data);
    }
}
