package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop (mall.example, shop.example): the classify tab's categories (navigate tree) and each
 * category's products (floor list) and its button floor (a link, where the category has one), seeded
 * from space/shop/catalog.json; the signed-in user's
 * receiving addresses (seeded from space/shop/addresses.json, by openid), which the app creates,
 * edits, sets as default and deletes; the region tree and hot regions the address form's picker
 * shows (space/shop/regions.json) and the places its tips search (space/shop/places.json); a review's
 * pictures and its video (feedback-api.example) uploaded, and the reviews sent. A user is the
 * account openid cookie the app sends; without one, address calls answer 601 (not signed in).
 */
public final class ShopArea implements Area {

    static final int NOT_SIGNED_IN = 601;

    private final JsonArray categories;
    private final JsonObject regions;
    private final JsonArray places;
    private final JsonObject reviewSeed;
    /** The reviews sent, oldest first (with their follow-ups). */
    private final List<JsonObject> reviews = new ArrayList<>();
    private long nextCommentId = 7001;
    /** The review pictures uploaded: id -> the picture's bytes. */
    private final Map<String, byte[]> reviewPictures = new LinkedHashMap<>();
    /** The review videos uploaded: preview picture id -> the video's bytes. */
    private final Map<String, byte[]> reviewVideos = new LinkedHashMap<>();
    /** openid -> that user's addresses, newest first. */
    private final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
    private long nextAddressId = 6001;

    public ShopArea() {
        categories = Call.seed("space/shop/catalog.json").getAsJsonObject().getAsJsonArray("categories");
        regions = Call.seed("space/shop/regions.json").getAsJsonObject();
        places = Call.seed("space/shop/places.json").getAsJsonArray();
        reviewSeed = Call.seed("space/shop/reviews.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> user : Call.seed("space/shop/addresses.json").getAsJsonObject().entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement address : user.getValue().getAsJsonArray()) {
                list.add(address.getAsJsonObject());
            }
            addresses.put(user.getKey(), list);
        }
    }

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is("feedback-api.example", "/api/video/shop/uploadVideo")) {
            call.json(uploadVideo(call));
            return true;
        }
        if (!call.is("mall.example", "/") && !call.is("shop.example", "/")) {
            return false;
        }
        switch (call.path.replaceFirst("^/+", "/")) {
            case "/wap/fbApi/v4/navigate/tree":
                call.json(ok(navigateTree()));
                return true;
            case "/wap/fbApi/v4/product/floor/list":
                call.json(ok(floor(call)));
                return true;
            case "/wap/api/native/v1/address/list":
                answerAddresses(call);
                return true;
            case "/wap/api/native/v1/address/newOrUpdate":
                saveAddress(call);
                return true;
            case "/wap/api/native/v1/address/del":
                deleteAddress(call);
                return true;
            case "/wap/api/native/v1/address/getAddresses":
                call.json(ok(regions.get("tree")));
                return true;
            case "/wap/api/native/v1/address/popularCity":
                call.json(ok(regions.get("hot")));
                return true;
            case "/wap/fbApi/v1/comment/info":
                call.json(ok(reviewForm(call.param("orderNo", ""))));
                return true;
            case "/wap/fbApi/v1/comment/post-comment":
                call.json(postReview(call));
                return true;
            case "/wap/fbApi/v1/comment/upload-image":
                call.json(uploadPicture(call));
                return true;
            case "/wap/fbApi/v1/comment/append-info":
                call.json(appendInfo(call.param("commentId", "")));
                return true;
            case "/wap/fbApi/v1/comment/append-comment":
                call.json(appendReview(call));
                return true;
            case "/wap/api/native/v1/address/inputTips":
                call.json(ok(places(call.param("keywords", ""), call.param("city", ""))));
                return true;
            case "/stand-in/map/poi":
                call.json(mapPlaces(call));
                return true;
            default:
                return false;
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private JsonObject navigateTree() {
        JsonArray tree = new JsonArray();
        int layerNo = 1;
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            JsonObject node = new JsonObject();
            node.addProperty("id", category.get("id").getAsInt());
            node.addProperty("layerNo", layerNo++);
            node.addProperty("name", category.get("name").getAsString());
            node.addProperty("layerType", 1);
            node.addProperty("navType", 1);
            node.addProperty("open", 1);
            node.add("children", new JsonArray());
            tree.add(node);
        }
        JsonObject data = new JsonObject();
        data.add("navigateTree", tree);
        return data;
    }

    /** The products of the asked categories (layerId, or each of layerIds), one module each. */
    private JsonArray floor(Call call) {
        List<Integer> ids = new ArrayList<>();
        if (call.body.has("layerIds") && call.body.get("layerIds").isJsonArray()) {
            for (JsonElement id : call.body.getAsJsonArray("layerIds")) {
                ids.add(id.getAsInt());
            }
        } else {
            ids.add(call.intParam("layerId", 0));
        }
        JsonArray modules = new JsonArray();
        for (int id : ids) {
            JsonObject category = category(id);
            if (category == null) {
                continue;
            }
            JsonArray products = new JsonArray();
            for (JsonElement element : category.getAsJsonArray("products")) {
                products.add(withLink(element.getAsJsonObject()));
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("name", category.get("name").getAsString());
            JsonObject module = new JsonObject();
            module.addProperty("moduleType", "3");
            module.addProperty("id", String.valueOf(id));
            module.addProperty("name", category.get("name").getAsString());
            module.add("detail", detail);
            module.add("dataList", products);
            modules.add(module);
            if (category.has("button")) {
                JsonObject button = new JsonObject();
                button.addProperty("moduleType", "4");
                button.addProperty("id", id + "-button");
                button.addProperty("name", category.get("name").getAsString());
                button.add("detail", category.get("button"));
                modules.add(button);
            }
        }
        return modules;
    }

    /** The shop's goods of the sku (a copy, with its page as link), or null. */
    JsonObject product(String skuId) {
        for (JsonElement category : categories) {
            for (JsonElement product : category.getAsJsonObject().getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                    return withLink(product.getAsJsonObject());
                }
            }
        }
        return null;
    }

    /** A copy of a product with its page (link). */
    private static JsonObject withLink(JsonObject product) {
        JsonObject p = product.deepCopy();
        p.addProperty("link", "https://shop.example/product/" + p.get("spuId").getAsString() + "?skuId=" + p.get("skuId").getAsString());
        return p;
    }

    private JsonObject category(int id) {
        for (JsonElement element : categories) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The places whose name or street holds the keyword, in the city when one is given. */
    public JsonArray places(String keyword, String city) {
        JsonArray found = new JsonArray();
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            boolean named = place.get("name").getAsString().contains(keyword) || place.get("address").getAsString().contains(keyword);
            if (!keyword.isEmpty() && named && (city.isEmpty() || city.equals(place.get("city").getAsString()))) {
                found.add(place.deepCopy());
            }
        }
        return found;
    }

    /**
     * The map SDK stand-in's place search: with a point, the places within the radius (metres) of
     * it; else the places whose name or street the keyword holds, the keyword led by the city's
     * name as the map's search sends it.
     */
    private JsonObject mapPlaces(Call call) {
        String keyword = call.param("keywords", "");
        JsonArray pois = new JsonArray();
        for (int i = 0; i < places.size(); i++) {
            JsonObject place = places.get(i).getAsJsonObject();
            String city = place.get("city").getAsString();
            String words = keyword.startsWith(city) ? keyword.substring(city.length()) : keyword;
            boolean found;
            if (!call.param("lat", "").isEmpty()) {
                double dLat = Math.toRadians(place.get("lat").getAsDouble() - Double.parseDouble(call.param("lat", "")));
                double dLng = Math.toRadians(place.get("lng").getAsDouble() - Double.parseDouble(call.param("lng", "")))
                        * Math.cos(Math.toRadians(place.get("lat").getAsDouble()));
                found = 6_371_000 * Math.hypot(dLat, dLng) <= Double.parseDouble(call.param("radius", "0"));
            } else {
                found = !words.isEmpty() && (place.get("name").getAsString().contains(words) || place.get("address").getAsString().contains(words));
            }
            if (found) {
                JsonObject poi = place.deepCopy();
                poi.addProperty("id", "P" + i);
                pois.add(poi);
            }
        }
        if (!call.param("lat", "").isEmpty()) {
            double lat = Double.parseDouble(call.param("lat", ""));
            double lng = Double.parseDouble(call.param("lng", ""));
            List<JsonElement> near = new ArrayList<>(pois.asList());
            near.sort(java.util.Comparator.comparingDouble(poi -> Math.hypot(poi.getAsJsonObject().get("lat").getAsDouble() - lat,
                    poi.getAsJsonObject().get("lng").getAsDouble() - lng)));
            pois = new JsonArray();
            near.forEach(pois::add);
        }
        JsonObject answer = new JsonObject();
        answer.add("pois", pois);
        return answer;
    }

    /** The reviews held (copies), oldest first. */
    public synchronized List<JsonObject> reviews() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject review : reviews) {
            copy.add(review.deepCopy());
        }
        return copy;
    }

    /** The order's goods not yet reviewed, and the dimensions they are scored on. */
    private synchronized JsonObject reviewForm(String orderNo) {
        JsonArray goods = new JsonArray();
        JsonArray seeded = reviewSeed.getAsJsonObject("orders").getAsJsonArray(orderNo);
        for (JsonElement element : seeded == null ? new JsonArray() : seeded) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            boolean reviewed = false;
            for (JsonObject review : reviews) {
                reviewed |= review.get("orderNo").getAsString().equals(orderNo)
                        && review.get("skuId").getAsLong() == item.get("skuId").getAsLong();
            }
            if (!reviewed) {
                item.addProperty("currentTime", System.currentTimeMillis());
                item.addProperty("limitedEndTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
                goods.add(item);
            }
        }
        JsonObject form = new JsonObject();
        form.add("commodityInfoList", goods);
        form.add("dimensionList", reviewSeed.get("dimensions"));
        return form;
    }

    /** A review of an order's goods: one held review per item, with its stars, text and pictures. */
    private synchronized JsonObject postReview(Call call) {
        String orderNo = call.param("orderNo", "");
        JsonArray items = JsonParser.parseString(call.param("commentCommodityVoStr", "[]")).getAsJsonArray();
        JsonArray scores = JsonParser.parseString(call.param("deliveryAndServiceStr", "[]")).getAsJsonArray();
        if (items.isEmpty() || reviewForm(orderNo).getAsJsonArray("commodityInfoList").isEmpty()) {
            return fail(1, "Nothing to review in this order");
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject review = new JsonObject();
            review.addProperty("commentId", nextCommentId++);
            review.addProperty("orderNo", orderNo);
            review.addProperty("spuId", item.get("spuId").getAsLong());
            review.addProperty("skuId", item.get("skuId").getAsLong());
            review.add("content", item.get("content"));
            review.addProperty("star", item.getAsJsonArray("scoreDimensionList").get(0).getAsJsonObject().get("star").getAsInt());
            review.add("imageIds", item.get("imageIds"));
            review.add("videoId", item.get("videoId"));
            review.add("anonymous", item.get("anonymous"));
            review.add("otherScores", scores);
            review.add("appends", new JsonArray());
            reviews.add(review);
        }
        return ok(reward("https://shop.example/wap/my/remark/success"));
    }

    private static JsonObject reward(String hrefUrl) {
        JsonObject result = new JsonObject();
        result.addProperty("pointsReward", "10");
        result.addProperty("experiencesReward", "5");
        JsonObject data = new JsonObject();
        data.add("rewardResult", result);
        data.addProperty("hrefUrl", hrefUrl);
        return data;
    }

    private JsonObject review(String commentId) {
        for (JsonObject review : reviews) {
            if (review.get("commentId").getAsString().equals(commentId)) {
                return review;
            }
        }
        return null;
    }

    /** A review's picture (a multipart file): held, and answered with its id for the review to name. */
    private synchronized JsonObject uploadPicture(Call call) {
        String type = call.header("Content-Type");
        byte[] file = type == null ? null : ForumArea.part(call.raw, type, "file");
        if (file == null || file.length == 0) {
            return fail(1, "No picture");
        }
        String id = String.valueOf(9001 + reviewPictures.size());
        reviewPictures.put(id, file);
        byte[] index = ForumArea.part(call.raw, type, "photoIndex");
        JsonObject photo = new JsonObject();
        photo.addProperty("id", id);
        photo.addProperty("photoIndex", index == null ? 0 : Integer.parseInt(new String(index, java.nio.charset.StandardCharsets.UTF_8).trim()));
        photo.addProperty("size", file.length);
        photo.addProperty("originUrl", "https://shop.example/images/review/" + id + ".png");
        return ok(photo);
    }

    /** A review's video: held under the id of its preview picture, which the review sends back. */
    private synchronized JsonObject uploadVideo(Call call) {
        String type = call.header("Content-Type");
        byte[] file = type == null ? null : ForumArea.part(call.raw, type, "video");
        if (file == null || file.length == 0) {
            return fail(1, "No video");
        }
        String id = String.valueOf(9501 + reviewVideos.size());
        reviewVideos.put(id, file);
        JsonObject video = new JsonObject();
        video.addProperty("id", "v" + id);
        video.addProperty("videoUrl", "https://shop.example/videos/review/" + id + ".mp4");
        video.addProperty("preViewImgId", id);
        video.addProperty("preViewImgUrl", "https://shop.example/images/review/" + id + ".png");
        return ok(video);
    }

    /** The review videos held, by the id of their preview picture. */
    public synchronized Map<String, byte[]> reviewVideos() {
        return new LinkedHashMap<>(reviewVideos);
    }

    /** The ids of the review pictures held. */
    public synchronized List<String> reviewPictures() {
        return new ArrayList<>(reviewPictures.keySet());
    }

    /** The reviewed item as the follow-up page shows it: its name, picture and the stars given. */
    private synchronized JsonObject appendInfo(String commentId) {
        JsonObject review = review(commentId);
        if (review == null) {
            return fail(1, "No such review");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("commodityScore", String.valueOf(review.get("star").getAsInt()));
        for (JsonElement element : reviewSeed.getAsJsonObject("orders").getAsJsonArray(review.get("orderNo").getAsString())) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("skuId").getAsLong() == review.get("skuId").getAsLong()) {
                detail.add("skuName", item.get("commodityName"));
                JsonObject image = new JsonObject();
                image.add("bigPic", item.get("commodityImgUrl"));
                JsonArray images = new JsonArray();
                images.add(image);
                detail.add("images", images);
            }
        }
        return ok(detail);
    }

    /** A follow-up to a held review: its text and pictures are added to it. */
    private synchronized JsonObject appendReview(Call call) {
        JsonObject review = review(call.param("commentId", ""));
        if (review == null) {
            return fail(1, "No such review");
        }
        JsonObject append = new JsonObject();
        append.addProperty("content", call.param("content", ""));
        append.addProperty("imageIds", call.param("imageIdsStr", "[]"));
        review.getAsJsonArray("appends").add(append);
        return ok(reward("https://shop.example/wap/my/remark/success"));
    }

    /** The openid of the signed-in user the call comes from, or null. */
    static String user(Call call) {
        String cookies = call.header("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("vivo_account_cookie_iqoo_openid") && !pair[1].isEmpty()) {
                return pair[1];
            }
        }
        return null;
    }

    /** The addresses a user holds (a copy), for a test that looks at the server's state. */
    public synchronized List<JsonObject> addresses(String openid) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject address : addresses.getOrDefault(openid, List.of())) {
            copy.add(address.deepCopy());
        }
        return copy;
    }

    private synchronized void answerAddresses(Call call) throws Exception {
        String user = user(call);
        if (user == null) {
            call.json(fail(NOT_SIGNED_IN, "not signed in"));
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject address : addresses.getOrDefault(user, List.of())) {
            list.add(address);
        }
        call.json(ok(list));
    }

    private synchronized void saveAddress(Call call) throws Exception {
        String user = user(call);
        if (user == null) {
            call.json(fail(NOT_SIGNED_IN, "not signed in"));
            return;
        }
        List<JsonObject> list = addresses.computeIfAbsent(user, k -> new ArrayList<>());
        long id = call.body.has("id") ? call.body.get("id").getAsLong() : 0;
        JsonObject address = null;
        for (JsonObject held : list) {
            if (held.get("id").getAsLong() == id) {
                address = held;
            }
        }
        if (address == null) {
            if (id != 0) {
                call.json(fail(1, "no such address"));
                return;
            }
            address = new JsonObject();
            address.addProperty("id", nextAddressId++);
            list.add(0, address);
        }
        for (String key : new String[] {"receiverName", "mobilePhone", "province", "city", "area", "detailAddress",
                "hasDefault"}) {
            if (call.body.has(key) && !call.body.get(key).isJsonNull()) {
                address.add(key, call.body.get(key));
            }
        }
        if (!address.has("hasDefault")) {
            address.addProperty("hasDefault", "false");
        }
        if ("true".equals(address.get("hasDefault").getAsString())) {
            for (JsonObject held : list) {
                if (held != address) {
                    held.addProperty("hasDefault", "false");
                }
            }
        }
        call.json(ok(address));
    }

    private synchronized void deleteAddress(Call call) throws Exception {
        String user = user(call);
        if (user == null) {
            call.json(fail(NOT_SIGNED_IN, "not signed in"));
            return;
        }
        long id;
        try {
            id = Long.parseLong(call.param("deleteId", "0"));
        } catch (NumberFormatException e) {
            id = 0;
        }
        final long deleteId = id;
        boolean removed = addresses.getOrDefault(user, new ArrayList<>()).removeIf(a -> a.get("id").getAsLong() == deleteId);
        call.json(removed ? ok(null) : fail(1, "no such address"));
    }
}
