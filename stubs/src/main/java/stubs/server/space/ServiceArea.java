package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The service centre: the service tab's floors and its header (the account's profile), the FAQ
 * (categories, questions and their answers), the customer-service chat (messages sent are stored
 * and come back in the history), service points and the user's devices (a device's code and
 * share poster). Seeded from space/service/*.json.
 */
public final class ServiceArea implements Area {

    private static final String HOST = "service-b.example";

    private final JsonObject floors = seed("floors.json").getAsJsonObject();
    /** The order floor and, per account (openid), the orders it lists. */
    private final JsonObject orders = seed("orders.json").getAsJsonObject();
    /** The member role of each account (openid) the chat asks for. */
    private final JsonObject roles = seed("roles.json").getAsJsonObject();
    /** The service centre page's floors; its repair floor lists the repairs the server holds. */
    private final JsonObject center = seed("center.json").getAsJsonObject();
    private final JsonArray repairs = seed("repairs.json").getAsJsonArray();
    private final JsonObject afterSale = seed("aftersale.json").getAsJsonObject();
    private final JsonArray devices = seed("devices.json").getAsJsonArray();
    private final JsonArray stores = seed("stores.json").getAsJsonArray();
    /** The chat's authenticity check: the words that ask for it, its product types and the genuine products' codes. */
    private final JsonObject authenticity = seed("authenticity.json").getAsJsonObject();
    private final JsonArray categories;
    private final String unanswered;
    /** The robot's welcome as the chat opens. */
    private final String welcome;
    private final List<JsonObject> questions = new ArrayList<>();
    /** Per question id: [useful, not useful] as the app's evaluations came in. */
    private final Map<String, int[]> evaluations = new ConcurrentHashMap<>();
    private final List<String[]> chat = new CopyOnWriteArrayList<>();
    /** The agent chat: per user (push id), the session and the messages waiting to be pulled. */
    private final Map<String, AgentSession> agentSessions = new ConcurrentHashMap<>();
    /** The agent chat as the server holds it: each message's user, sender ("user"/"agent"), type and content. */
    private final List<String[]> agentChat = new CopyOnWriteArrayList<>();
    /** The evaluations of agent sessions, as the app sent them. */
    private final List<Map<String, String>> agentEvaluations = new CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicLong msgVersions = new java.util.concurrent.atomic.AtomicLong(1000);
    /** The pictures and videos sent in the chat, by the number their address names. */
    private final List<byte[]> uploads = new CopyOnWriteArrayList<>();
    private final AtomicInteger sessions = new AtomicInteger();
    private static final SecretKeySpec KEY = key();
    /** The order floor's lists by the order type the app gives their cards. */
    private static final Map<Integer, String> ORDER_LISTS = new HashMap<>();

    static {
        ORDER_LISTS.put(1, "paidOrderDtoList");
        ORDER_LISTS.put(2, "orderExpressDto");
        ORDER_LISTS.put(4, "orderCommentDto");
        ORDER_LISTS.put(6, "deliverOrderDtoList");
        ORDER_LISTS.put(7, "orderRefundDto");
    }
    /** The order floor's tab (its order type) whose orders the shop lists under a status. */
    private static final Map<String, String> SHOP_STATUSES = new HashMap<>();

    static {
        SHOP_STATUSES.put("not_paid", "1");
        SHOP_STATUSES.put("to_receive", "2");
    }
    private static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList("how", "the", "and", "does", "can", "what", "why", "you", "your"));

    public ServiceArea() {
        JsonObject faq = seed("faq.json").getAsJsonObject();
        categories = faq.getAsJsonArray("categories");
        unanswered = faq.get("unanswered").getAsString();
        welcome = faq.get("welcome").getAsString();
        for (JsonElement question : faq.getAsJsonArray("questions")) {
            questions.add(question.getAsJsonObject());
        }
    }

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is(HOST, "/api/service/page/floors")) {
            call.json(ok(floors(SpaceServer.start().area(AccountArea.class).signedIn())));
        } else if (call.path.equals("/service/questionCategory")) {
            JsonObject answer = new JsonObject();
            answer.add("questionCategories", categories);
            call.json(answer);
        } else if (call.path.equals("/app/service/hotQuestions")) {
            call.json(questionList("hotQuestions", null));
        } else if (call.path.equals("/app/service/questionList")) {
            call.json(questionList("serviceQuestions", call.param("categoryId", "0")));
        } else if (call.path.equals("/service/portal-api/question")) {
            call.json(questionDetail(call.param("questionId", null), call.param("categoryId", null)));
        } else if (call.path.equals("/service/portal-api/question/add-feedback")) {
            int[] counts = evaluations.computeIfAbsent(call.param("questionId", ""), id -> new int[2]);
            synchronized (counts) {
                counts["1".equals(call.param("feedType", "0")) ? 1 : 0]++;
            }
            call.json(ok(new JsonObject()));
        } else if (call.path.equals("/kefu/intelligent/answer/v2")) {
            unseal(call);
            call.status(200, "text/plain; charset=utf-8", seal(robotAnswer(call).toString()));
        } else if (call.path.equals("/commonservice/answer/feedback")) {
            // A chat answer marked solved (option 1) or not (2) counts as its question's evaluation.
            int[] counts = evaluations.computeIfAbsent(call.param("questionCode", ""), id -> new int[2]);
            synchronized (counts) {
                counts["2".equals(call.param("option", "1")) ? 1 : 0]++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "success");
            call.json(answer);
        } else if (call.path.equals("/commonservice/question/keywords")) {
            JsonArray titles = new JsonArray();
            for (JsonObject question : matching(call.param("input", ""))) {
                if (titles.size() < call.intParam("top", 5)) {
                    titles.add(question.get("title"));
                }
            }
            call.json(code0(titles));
        } else if (call.path.equals("/kefu/manual/app/msg/send")) {
            unseal(call);
            call.status(200, "text/plain; charset=utf-8", seal(agentSend(call).toString()));
        } else if (call.path.equals("/kefu/manual/chatLog")) {
            unseal(call);
            call.status(200, "text/plain; charset=utf-8", seal(chatLog(call.param("userId", ""),
                    Long.parseLong(call.param("msgVersion", "0"))).toString()));
        } else if (call.path.equals("/commonservice/people/evaluate/commit")) {
            agentEvaluations.add(new HashMap<>(call.params));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "success");
            answer.addProperty("data", "");
            call.json(answer);
        } else if (call.is("support.example", "/kefu/manual/phone/upload")) {
            // A picture or video the chat sends (the multipart "file"): held, and answered with
            // the address it is fetched from.
            String type = call.header("Content-Type");
            byte[] file = type == null ? null : ForumArea.part(call.raw, type, "file");
            JsonObject answer = new JsonObject();
            if (file == null || file.length == 0) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", "no file");
            } else {
                uploads.add(file);
                answer.addProperty("code", 0);
                answer.addProperty("msg", "success");
                answer.addProperty("data", "https://support.example/kefu/manual/phone/file/" + uploads.size());
            }
            call.json(answer);
        } else if (call.is("support.example", "/kefu/manual/phone/file/")) {
            int n = Integer.parseInt(call.path.substring(call.path.lastIndexOf('/') + 1));
            if (n < 1 || n > uploads.size()) {
                call.status(404, "text/plain", new byte[0]);
            } else {
                call.status(200, "application/octet-stream", uploads.get(n - 1));
            }
        } else if (call.path.equals("/home/service/index")) {
            JsonObject center = this.center.deepCopy();
            center.getAsJsonObject("repair").add("orders", repairs);
            call.json(code0(center));
        } else if (call.path.equals("/home/service/repair/order")) {
            JsonObject repair = center.getAsJsonObject("repair").deepCopy();
            repair.add("orders", repairs);
            call.json(code0(repair));
        } else if (call.path.equals("/home/service/store")) {
            call.json(code0(nearby(call.param("latitude", ""), call.param("longitude", ""))));
        } else if (call.path.equals("/myservice/queryAllDeviceInfo")) {
            // The devices of the account signed in on the asking device; without one it is told so.
            AccountArea.Account account = SpaceServer.start().area(AccountArea.class).signedIn();
            JsonObject answer = new JsonObject();
            answer.addProperty("code", account == null ? "20001" : "0");
            answer.addProperty("msg", account == null ? "not logged in" : "success");
            if (account != null) {
                answer.add("data", devices);
            }
            call.json(answer);
        } else if (call.path.equals("/device/maodun/queryDeviceBarCode")) {
            // The asking phone's code: that of the device the server holds as the local one.
            JsonObject data = new JsonObject();
            data.add("deviceCode", device(null).get("deviceCode"));
            call.json(code0(data));
        } else if (call.path.equals("/myservice/poster/share")) {
            call.json(ok(share(call.param("nonLocalDeviceCode", null), call.param("imei", ""))));
        } else if (call.path.equals("/commonservice/user/role")) {
            // The signed-in user's member role, where the server holds one.
            AccountArea.Account account = SpaceServer.start().area(AccountArea.class).signedIn();
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "success");
            if (account != null && roles.has(account.openid)) {
                answer.add("data", roles.get(account.openid));
            }
            call.json(answer);
        } else if (call.path.equals("/account/user/info/query") || call.path.equals("/api/service/user/assets")) {
            // The service tab's header: the profile of the account the openid names (its assets
            // are none: points, coupons, favourites and allowance all 0).
            AccountArea.Account account = SpaceServer.start().area(AccountArea.class).byOpenid(call.param("openid", ""));
            JsonObject data = new JsonObject();
            if (account != null && call.path.startsWith("/account/")) {
                data.addProperty("userId", account.openid);
                data.addProperty("nickname", account.nickName);
            }
            call.json(account == null ? new JsonObject() : code0(data));
        } else if (call.path.equals("/commonservice/card/order/list")) {
            AccountArea.Account account = SpaceServer.start().area(AccountArea.class).signedIn();
            if (account == null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 2);
                answer.addProperty("msg", "not logged in");
                call.json(answer);
            } else {
                JsonObject page = new JsonObject();
                page.add("orderCards", orderCards(account, call.param("statusCode", "0")));
                page.addProperty("hasNext", false);
                call.json(code0(page));
            }
        } else if (call.is("shop.example", "/wap/api/order/list") || call.is("shop.vivo.com.cn", "/wap/api/order/list")) {
            call.json(shopOrders(SpaceServer.start().area(AccountArea.class).signedIn(), call));
        } else if (call.is("shop.example", "/wap/api/order/exptrack")) {
            call.json(track(SpaceServer.start().area(AccountArea.class).signedIn(), call.param("orderNo", "")));
        } else if (call.path.equals("/myservice/get/applyAfterSale")) {
            JsonObject page = new JsonObject();
            page.add("page", afterSale);
            call.json(code0(page));
        } else {
            return false;
        }
        return true;
    }

    /**
     * The service tab's floors; for a signed-in account with orders, its order floor too, each
     * tab counting the account's orders of its type.
     */
    private JsonObject floors(AccountArea.Account account) {
        JsonObject held = account == null ? null : orders.getAsJsonObject("orders").getAsJsonObject(account.openid);
        if (held == null) {
            return floors;
        }
        JsonObject floor = orders.getAsJsonObject("floor").deepCopy();
        for (Map.Entry<String, JsonElement> list : held.entrySet()) {
            floor.add(list.getKey(), list.getValue().deepCopy());
        }
        for (JsonElement tab : floor.getAsJsonArray("floorDetailDtoList")) {
            JsonElement list = floor.get(ORDER_LISTS.get(tab.getAsJsonObject().get("serviceType").getAsInt()));
            tab.getAsJsonObject().addProperty("orderNum", list == null ? 0 : list.getAsJsonArray().size());
        }
        JsonObject answer = floors.deepCopy();
        answer.add("myOrderDto", floor);
        return answer;
    }

    /**
     * The chat's order cards of the account: all its orders (status "0"), or those of the order
     * floor's tab at that place (1 the first tab), each as the card reads it.
     */
    private JsonArray orderCards(AccountArea.Account account, String status) {
        JsonObject held = orders.getAsJsonObject("orders").getAsJsonObject(account.openid);
        JsonArray tabs = orders.getAsJsonObject("floor").getAsJsonArray("floorDetailDtoList");
        JsonArray cards = new JsonArray();
        for (int n = 0; held != null && n < tabs.size(); n++) {
            JsonObject tab = tabs.get(n).getAsJsonObject();
            JsonElement list = held.get(ORDER_LISTS.get(tab.get("serviceType").getAsInt()));
            if (list == null || !("0".equals(status) || String.valueOf(n + 1).equals(status))) {
                continue;
            }
            for (JsonElement entry : list.getAsJsonArray()) {
                JsonObject order = entry.getAsJsonObject();
                JsonObject card = new JsonObject();
                card.add("orderNo", order.get("orderNo"));
                card.add("commodityName", order.get("commodityName"));
                card.add("commodityImg", order.get("commodityPicUrl"));
                card.add("quantity", order.get("commodityNum"));
                card.add("orderUrl", order.get("orderDetailUrl"));
                card.add("createTime", order.get("createTime"));
                card.add("orderPrice", order.get("orderPrice"));
                card.addProperty("statusCode", tab.get("serviceType").getAsString());
                card.add("statusDesc", tab.get("serviceName"));
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * One page (pageNum, pageSize) of the signed-in account's orders as the shop lists them: all,
     * those of a status (not_paid: the order floor's "To pay", to_receive: its "On the way"), or
     * those it can still return (status can_refund: all but those in a return already), each with
     * its base, its product and its status as the order floor names it. Not signed in: retcode 2001.
     */
    private JsonObject shopOrders(AccountArea.Account account, Call call) {
        List<JsonObject> listed = new ArrayList<>();
        for (JsonElement entry : account == null ? new JsonArray() : orderCards(account, "0")) {
            JsonObject card = entry.getAsJsonObject();
            boolean canRefund = !"7".equals(card.get("statusCode").getAsString());
            if (!canRefund && "can_refund".equals(call.param("status", ""))) {
                continue;
            }
            String type = SHOP_STATUSES.get(call.param("status", ""));
            if (type != null && !type.equals(card.get("statusCode").getAsString())) {
                continue;
            }
            JsonObject base = new JsonObject();
            base.add("orderNo", card.get("orderNo"));
            base.addProperty("createTime", java.sql.Timestamp.valueOf(card.get("createTime").getAsString()).getTime());
            base.add("totalAmount", card.get("orderPrice"));
            base.add("payAmount", card.get("orderPrice"));
            JsonObject commodity = new JsonObject();
            commodity.add("commodityName", card.get("commodityName"));
            commodity.add("commodityImgUrl", card.get("commodityImg"));
            commodity.add("quantity", card.get("quantity"));
            JsonObject unit = new JsonObject();
            unit.add("orderCommodity", commodity);
            JsonObject order = new JsonObject();
            order.add("orderBase", base);
            JsonArray units = new JsonArray();
            units.add(unit);
            order.add("orderCommodityUnits", units);
            order.add("statusMsg", card.get("statusDesc"));
            order.addProperty("canRefund", canRefund);
            listed.add(order);
        }
        int size = Math.max(1, call.intParam("pageSize", 10));
        int from = (Math.max(1, call.intParam("pageNum", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        listed.subList(Math.min(from, listed.size()), Math.min(from + size, listed.size())).forEach(page::add);
        JsonObject data = new JsonObject();
        data.add("orders", page);
        data.addProperty("hasNext", from + size < listed.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("retcode", account == null ? "2001" : "0");
        answer.addProperty("result", account != null);
        answer.add("data", data);
        return answer;
    }

    /** The device of that code, or with no code the local one (the asking phone); null if none. */
    private JsonObject device(String code) {
        for (JsonElement device : devices) {
            JsonObject held = device.getAsJsonObject();
            if (code == null ? held.get("localDeviceFlag").getAsBoolean() : code.equals(held.get("deviceCode").getAsString())) {
                return held;
            }
        }
        return null;
    }

    /**
     * The share poster of the device of that code, or of the asking phone (its imei names its
     * warranty card): its picture, name and days with the user as its warranty card counts them,
     * and the signed-in user's name and avatar; an unknown device has none.
     */
    private JsonObject share(String code, String imei) throws Exception {
        JsonObject device = device(code);
        if (device == null) {
            return null;
        }
        JsonObject card = SpaceServer.start().area(WarrantyArea.class).card(code == null ? imei : code);
        JsonObject share = new JsonObject();
        share.add("modelPic", device.get("deviceModelImg"));
        share.addProperty("text", device.get("modelName").getAsString() + "|" + card.get("companionDurationDesc").getAsString());
        share.add("usedDays", card.get("companionDays"));
        share.addProperty("bgImage", "https://service-b.example/share/background.png");
        share.addProperty("isLocalDevice", code == null);
        AccountArea.Account account = SpaceServer.start().area(AccountArea.class).signedIn();
        if (account != null) {
            share.addProperty("nickName", account.nickName);
            share.addProperty("userAvatarUrl", SpaceServer.start().area(PeopleArea.class).avatar(account.openid));
        }
        return share;
    }

    /**
     * The shop's logistics of the signed-in account's order, as the chat's logistics card reads
     * it: the courier and number of the order floor's courier line ("name number") and its steps,
     * newest first; an order without them has none. Not signed in: retcode 2001.
     */
    private JsonObject track(AccountArea.Account account, String orderNo) {
        JsonObject held = account == null ? null : orders.getAsJsonObject("orders").getAsJsonObject(account.openid);
        JsonObject answer = new JsonObject();
        answer.addProperty("retcode", account == null ? "2001" : "0");
        answer.addProperty("result", account != null);
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> list : held == null ? new JsonObject().entrySet() : held.entrySet()) {
            for (JsonElement entry : list.getValue().getAsJsonArray()) {
                JsonObject order = entry.getAsJsonObject();
                if (!orderNo.equals(order.get("orderNo").getAsString()) || !order.has("expressCompany")) {
                    continue;
                }
                String courier = order.get("expressCompany").getAsString();
                data.addProperty("expressName", courier.substring(0, courier.lastIndexOf(' ')));
                data.addProperty("trackNo", courier.substring(courier.lastIndexOf(' ') + 1));
                data.addProperty("receipt", false);
                JsonArray steps = new JsonArray();
                for (JsonElement step : order.getAsJsonArray("orderExpressDetailDtoList")) {
                    JsonObject row = new JsonObject();
                    row.add("trackLog", step.getAsJsonObject().get("orderDeliveryLogDesc"));
                    row.add("trackTime", step.getAsJsonObject().get("orderDeliveryTime"));
                    steps.add(row);
                }
                data.add("trackInfos", steps);
            }
        }
        answer.add("data", data);
        return answer;
    }

    /**
     * The centre page's store floor with the service points the server holds, nearest first, each
     * with its distance in km from the given place.
     */
    private JsonObject nearby(String latitude, String longitude) {
        double lat = Double.parseDouble(latitude);
        double lon = Double.parseDouble(longitude);
        List<JsonObject> sites = new ArrayList<>();
        for (JsonElement store : stores) {
            JsonObject site = store.getAsJsonObject().deepCopy();
            site.addProperty("distance", String.format(Locale.ROOT, "%.1f", km(lat, lon,
                    site.get("latitude").getAsDouble(), site.get("longitude").getAsDouble())));
            site.addProperty("disUnit", "km");
            sites.add(site);
        }
        sites.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonObject floor = center.getAsJsonObject("store").deepCopy();
        JsonArray list = new JsonArray();
        sites.forEach(list::add);
        floor.add("sites", list);
        return floor;
    }

    /** The great-circle distance in km between two places. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** One user's chat with the agent: its conversation id, whether it is open, and its messages by version. */
    private static final class AgentSession {
        final String conversation;
        volatile boolean open = true;
        volatile boolean invited;
        final List<JsonObject> messages = new CopyOnWriteArrayList<>();

        AgentSession(String conversation) {
            this.conversation = conversation;
        }
    }

    private static final String AGENT_ID = "agent01";
    private static final String AGENT_NAME = "Agent Lin";

    /**
     * A message the app sends to the agent chat: "kf" with the user's data opens a session (the
     * agent joins), sendType 20 ends it, anything else in an open session is held, and a text the
     * FAQ answers gets the agent's answer (the first one followed by the evaluation invite); a
     * text naming one of the user's orders (the order card the chat sends) gets its status.
     */
    private JsonObject agentSend(Call call) throws Exception {
        String user = call.param("pushId", "");
        String type = call.param("msgType", "text");
        String content = call.param(type, "");
        String sendType = call.param("sendType", "10");
        AgentSession session = agentSessions.get(user);
        JsonObject answer = new JsonObject();
        if ("kf".equals(content) && !call.param("userData", "").isEmpty()) {
            session = new AgentSession("conv" + msgVersions.incrementAndGet());
            agentSessions.put(user, session);
            agentMessage(user, session, "1", AGENT_NAME + " is here to help you.");
        } else if (session == null || !session.open) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "no session");
            return answer;
        } else if ("20".equals(sendType)) {
            session.open = false;
            agentChat.add(new String[] {user, "user", "end", content});
        } else {
            agentChat.add(new String[] {user, "user", type, content});
            // The agent answers a question (one line of text); the user's data the app sends
            // along (several lines, or the robot chat as JSON) is only read.
            boolean question = "text".equals(type) && !content.contains("\n") && !content.startsWith("{");
            List<JsonObject> found = question ? matching(content) : new ArrayList<>();
            JsonObject order = question ? namedOrder(content) : null;
            if (order != null) {
                // An order the user sent (its number): the agent tells where it stands.
                agentMessage(user, session, "2", "Order " + order.get("orderNo").getAsString() + ", "
                        + order.get("commodityName").getAsString() + ": " + order.get("statusDesc").getAsString());
            } else if (!found.isEmpty()) {
                agentMessage(user, session, "2", found.get(0).get("content").getAsString().replaceAll("<[^>]+>", ""));
                // Having answered a question, the agent asks once for the session's evaluation.
                if (!session.invited) {
                    session.invited = true;
                    agentMessage(user, session, "100", "Please rate this chat.");
                }
            }
        }
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.addProperty("data", String.valueOf(msgVersions.get()));
        return answer;
    }

    /** The signed-in account's order whose number the text names, as its order card, or null. */
    private JsonObject namedOrder(String text) throws Exception {
        AccountArea.Account account = SpaceServer.start().area(AccountArea.class).signedIn();
        for (JsonElement card : account == null ? new JsonArray() : orderCards(account, "0")) {
            if (text.contains(card.getAsJsonObject().get("orderNo").getAsString())) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    /** Queues the agent's message (its sendType as the app reads it) for the user's next pull. */
    private void agentMessage(String user, AgentSession session, String sendType, String text) {
        long version = msgVersions.incrementAndGet();
        JsonObject message = new JsonObject();
        message.addProperty("sendType", sendType);
        message.addProperty("text", text);
        message.addProperty("userId", user);
        message.addProperty("agentId", AGENT_ID);
        message.addProperty("agentName", AGENT_NAME);
        message.addProperty("agentHeadImg", "https://cust.example/agents/" + AGENT_ID + ".png");
        message.addProperty("serviceConversationId", session.conversation);
        message.addProperty("sign", "m" + version);
        message.addProperty("sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
        JsonObject row = new JsonObject();
        row.addProperty("msgVersion", version);
        row.addProperty("msgContent", message.toString());
        session.messages.add(row);
        agentChat.add(new String[] {user, "agent", sendType, text});
    }

    /** The user's messages newer than the version given, newest first. */
    private JsonObject chatLog(String user, long after) {
        JsonArray data = new JsonArray();
        AgentSession session = agentSessions.get(user);
        if (session != null) {
            for (int i = session.messages.size() - 1; i >= 0; i--) {
                if (session.messages.get(i).get("msgVersion").getAsLong() > after) {
                    data.add(session.messages.get(i));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    /** The agent chat as the server holds it: user, sender, type and content of each message. */
    public List<String[]> agentChat() {
        return agentChat;
    }

    /** The evaluations of agent sessions as the app sent them. */
    public List<Map<String, String>> agentEvaluations() {
        return agentEvaluations;
    }

    /** The pictures and videos the chat sent, in order. */
    public List<byte[]> uploads() {
        return uploads;
    }

    /** The chat as the server holds it: each message's session, sender ("user"/"robot") and text. */
    public List<String[]> chat() {
        return chat;
    }

    /**
     * The robot's answer to what the user sent: the FAQ question whose title shares the most
     * words with it, with the rest of its category as related questions; no match hands the
     * user on to an agent (an answer without content). The chat's entrance request (it asks no
     * question, keyWord or category) gets the welcome.
     */
    private JsonObject robotAnswer(Call call) {
        String session = call.param("sessionId", "s" + sessions.incrementAndGet());
        if (call.param("question", null) == null && call.param("keyWord", null) == null && call.param("category", null) == null) {
            return welcome(session);
        }
        String asked = call.param("question", call.param("keyWord", ""));
        chat.add(new String[] {session, "user", asked});
        JsonObject answer = new JsonObject();
        JsonObject card = authenticityCard(asked);
        if (card != null) {
            answer.addProperty("type", 301);
            answer.addProperty("sessionId", session);
            answer.addProperty("question", asked);
            answer.addProperty("content", card.toString());
            chat.add(new String[] {session, "robot", card.toString()});
            return code0Answer(answer);
        }
        String code = asked.trim();
        if (code.matches("[A-Za-z0-9]{8,20}") && code.matches(".*[0-9].*")) {
            // A code alone: no genuine product has it.
            String content = String.format(authenticity.get("unknown").getAsString(), code);
            answer.addProperty("type", 1);
            answer.addProperty("sessionId", session);
            answer.addProperty("content", content);
            answer.addProperty("content_new", content);
            chat.add(new String[] {session, "robot", content});
            return code0Answer(answer);
        }
        List<JsonObject> found = matching(asked);
        answer.addProperty("type", 1);
        answer.addProperty("sessionId", session);
        answer.addProperty("classify", "0");
        JsonArray related = new JsonArray();
        if (!found.isEmpty()) {
            JsonObject best = found.get(0);
            String content = best.get("content").getAsString().replaceAll("<[^>]+>", "");
            String id = best.get("id").getAsString();
            answer.addProperty("question", best.get("title").getAsString());
            answer.addProperty("nodeId", id);
            answer.addProperty("answerId", "a" + id);
            // The answer asks whether it solved the question: its vote link names the question
            // and the answer.
            String vote = content + "<solve>[link submit=\"faqvote:" + session + " 1 " + id + " " + id + " a" + id + "\"]";
            answer.addProperty("content", vote);
            answer.addProperty("content_new", vote);
            for (JsonObject question : questions) {
                if (question != best && question.get("categoryId").equals(best.get("categoryId"))) {
                    related.add(question.get("title"));
                }
            }
            chat.add(new String[] {session, "robot", content});
        } else {
            // No match: the server's own reply, naming the hot questions.
            StringBuilder content = new StringBuilder(unanswered);
            for (JsonObject question : questions) {
                if (question.get("hot").getAsBoolean()) {
                    content.append(related.size() == 0 ? "" : "; ").append(question.get("title").getAsString());
                    related.add(question.get("title"));
                }
            }
            answer.addProperty("content", content.toString());
            answer.addProperty("content_new", content.toString());
            chat.add(new String[] {session, "robot", content.toString()});
        }
        answer.add("relatedQuestions", related);
        return code0Answer(answer);
    }

    /**
     * The robot's welcome with the hot questions as its related questions, to tap; no question is
     * held for it. Its content ends with the answer mark and no vote, as an answer whose related
     * questions the chat shows.
     */
    private JsonObject welcome(String session) {
        JsonObject answer = new JsonObject();
        answer.addProperty("type", 1);
        answer.addProperty("sessionId", session);
        answer.addProperty("classify", "0");
        answer.addProperty("content", welcome + "<solve>");
        answer.addProperty("content_new", welcome + "<solve>");
        JsonArray hot = new JsonArray();
        for (JsonObject question : questions) {
            if (question.get("hot").getAsBoolean()) {
                hot.add(question.get("title"));
            }
        }
        answer.add("relatedQuestions", hot);
        return code0Answer(answer);
    }

    /**
     * The authenticity check's card for what the user sent: the identify card (type 6, its product
     * types) when the text asks for the check, the check's result (type 7, with the product's page)
     * when it is the code of a genuine product, else null.
     */
    private JsonObject authenticityCard(String asked) {
        JsonObject card = new JsonObject();
        JsonObject data = new JsonObject();
        card.add("cardName", authenticity.get("cardName"));
        card.add("data", data);
        for (JsonElement product : authenticity.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(asked.trim())) {
                card.addProperty("cardType", "7");
                card.addProperty("cardCode", "zwcxcg");
                JsonObject checked = product.getAsJsonObject().deepCopy();
                checked.add("imei", checked.remove("code"));
                // The product's page: its warranty and details, by its code.
                JsonObject options = authenticity.getAsJsonObject("options").deepCopy();
                options.addProperty("optionUrl", String.format(options.get("optionUrl").getAsString(), checked.get("imei").getAsString()));
                checked.add("options", options);
                data.add("authenticityCheckCard", checked);
                return card;
            }
        }
        Set<String> words = words(asked);
        for (JsonElement keyword : authenticity.getAsJsonArray("keywords")) {
            if (words.contains(keyword.getAsString())) {
                card.addProperty("cardType", "6");
                card.addProperty("cardCode", "zwcx");
                data.add("authenticityIdentifyCardInfos", authenticity.get("identify"));
                return card;
            }
        }
        return null;
    }

    private static JsonObject code0Answer(JsonObject answer) {
        JsonObject response = new JsonObject();
        response.addProperty("code", 0);
        response.addProperty("msg", "success");
        response.addProperty("resultType", 0);
        response.add("data", answer);
        return response;
    }

    /** The FAQ questions sharing words (of three letters or more) with the text, best first. */
    private List<JsonObject> matching(String text) {
        Set<String> words = words(text);
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Integer> scores = new HashMap<>();
        for (JsonObject question : questions) {
            Set<String> shared = words(question.get("title").getAsString() + " " + question.get("content").getAsString());
            shared.retainAll(words);
            if (!shared.isEmpty()) {
                scores.put(question, shared.size());
                found.add(question);
            }
        }
        found.sort((a, b) -> scores.get(b) - scores.get(a));
        return found;
    }

    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>();
        for (String word : text.toLowerCase(Locale.ROOT).replaceAll("<[^>]+>", " ").split("[^a-z0-9]+")) {
            if (word.length() >= 3 && !STOP_WORDS.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * The chat's requests come sealed as the app's key cipher writes them: "data" holds the
     * parameters as a query, AES-GCM (a 12-byte IV first) under the SHA-256 of the app's key
     * token, base64 (URL-safe, no padding wrap). They are read into the call's parameters.
     */
    private static void unseal(Call call) throws Exception {
        String data = call.params.remove("data");
        if (data == null) {
            return;
        }
        byte[] sealed = Base64.getUrlDecoder().decode(data);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, KEY, new GCMParameterSpec(128, sealed, 0, 12));
        String query = new String(cipher.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                call.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** The answer sealed the same way, as the app's secure requests read it. */
    private static byte[] seal(String text) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, KEY, new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] sealed = new byte[12 + body.length];
        System.arraycopy(iv, 0, sealed, 0, 12);
        System.arraycopy(body, 0, sealed, 12, body.length);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(sealed).getBytes(StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key() {
        try {
            return new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                    .digest(seed("seckey.json").getAsJsonObject().get("token").getAsString().getBytes(StandardCharsets.UTF_8)), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The envelope with a numeric code 0. */
    private static JsonObject code0(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    /** How often a question was marked useful (0) or not useful (1). */
    public int evaluations(String questionId, int feedType) {
        int[] counts = evaluations.get(questionId);
        return counts == null ? 0 : counts[feedType];
    }

    /** The hot questions (category null), all questions (category "0") or one category's. */
    private JsonObject questionList(String key, String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonObject question : questions) {
            boolean wanted = categoryId == null ? question.get("hot").getAsBoolean()
                    : "0".equals(categoryId) || categoryId.equals(question.get("categoryId").getAsString());
            if (wanted) {
                JsonObject row = question.deepCopy();
                row.remove("hot");
                list.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(key, list);
        return answer;
    }

    /**
     * A question's answer with the other questions of its category as related ones; by category,
     * the category's first question. The app reads it as a JSON string under "response".
     */
    private JsonObject questionDetail(String questionId, String categoryId) {
        JsonObject main = null;
        for (JsonObject question : questions) {
            if (questionId != null ? questionId.equals(question.get("id").getAsString())
                    : question.get("categoryId").getAsString().equals(categoryId)) {
                main = question;
                break;
            }
        }
        JsonObject inner = new JsonObject();
        if (main == null) {
            inner.addProperty("retCode", 404);
            inner.addProperty("retMsg", "No such question");
        } else {
            inner.addProperty("retCode", 200);
            inner.add("question", detail(main));
            JsonArray related = new JsonArray();
            for (JsonObject question : questions) {
                if (question != main && question.get("categoryId").equals(main.get("categoryId"))) {
                    related.add(detail(question));
                }
            }
            inner.add("related", related);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("response", inner.toString());
        return answer;
    }

    private static JsonObject detail(JsonObject question) {
        JsonObject detail = new JsonObject();
        detail.addProperty("id", Integer.parseInt(question.get("id").getAsString()));
        detail.addProperty("title", question.get("title").getAsString());
        detail.addProperty("content", question.get("content").getAsString());
        return detail;
    }

    /** The app's usual envelope: code "0", a message and the data. */
    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    static JsonElement seed(String name) {
        return Call.seed("space/service/" + name);
    }
}
