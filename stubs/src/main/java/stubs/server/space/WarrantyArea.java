package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The e-warranty: each phone's protections (by its imei), the protection detail the app reads,
 * and redeem codes. The phones start from the template in space/warranty/devices.json; the codes
 * that can be redeemed are in space/warranty/codes.json. A redeemed code is used up: it adds its
 * service to the phone's protections and shows in that phone's list of codes.
 */
public final class WarrantyArea implements Area {

    private final JsonObject template;
    private final Map<String, JsonObject> codes = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> protections = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> redeemed = new LinkedHashMap<>();
    /** The trade-in renewal: its offer, questionnaire and prices (space/warranty/renew.json). */
    private final JsonObject renew;
    /** evaluateId -> the evaluation the app asked for (its answers and the price they gave). */
    private final Map<String, JsonObject> evaluations = new LinkedHashMap<>();
    /** The trade-in orders placed, oldest first. */
    private final List<JsonObject> orders = new ArrayList<>();

    public WarrantyArea() {
        template = read("devices.json").getAsJsonObject().getAsJsonObject("template");
        for (JsonElement code : read("codes.json").getAsJsonArray()) {
            codes.put(code.getAsJsonObject().get("exchangeCode").getAsString(), code.getAsJsonObject());
        }
        renew = read("renew.json").getAsJsonObject();
    }

    private static JsonElement read(String name) {
        return Call.seed("space/warranty/" + name);
    }

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.path.endsWith("/care/exchange/code/list")) {
            call.json(ok(codesOf(call.param("imei", ""))));
        } else if (call.path.endsWith("/care/exchange/code/exchange")) {
            exchange(call);
        } else if (call.path.endsWith("/care/maodun/home/queryAllCareInfos")) {
            home(call);
        } else if (call.path.endsWith("/info/query/activateRemind")) {
            // Whether to remind the user to register the phone: 10001 when its card is activated
            // (as every phone's card here is), otherwise the first reminder.
            JsonObject remind = new JsonObject();
            boolean activated = card(call.param("imei", "")).get("cardStatusCode").getAsInt() == 1;
            remind.addProperty("respCode", activated ? "10001" : "200");
            remind.addProperty("remindType", "1");
            call.json(remind);
        } else if (call.path.endsWith("/v2/warrantyCard/getDetail")) {
            call.json(ok(card(call.param("imei", ""))));
        } else if (call.path.endsWith("/care/maodun/detail") || call.path.endsWith("/care/maodun/v2/detail")) {
            detail(call);
        } else if (call.path.endsWith("/care/renew/detail")) {
            renewDetail(call);
        } else if (call.path.endsWith("/api/recycle/renew/way")) {
            call.json(ok(renew.get("way")));
        } else if (call.path.endsWith("/api/recycle/renew/channel")) {
            call.json(ok(renew.get("channel")));
        } else if (call.path.endsWith("/care/recover/phone/baseinfo")) {
            call.json(ok(renew.get("phone")));
        } else if (call.path.endsWith("/care/recover/evaluate/template")) {
            call.json(ok(renew.get("template")));
        } else if (call.path.endsWith("/care/recover/price")) {
            evaluate(call);
        } else if (call.path.endsWith("/care/recover/protocol")) {
            call.json(ok(renew.get("protocol")));
        } else if (call.path.endsWith("/care/recover/way")) {
            call.json(ok(renew.get("ways")));
        } else if (call.path.endsWith("/care/recover/reservation/time/list")) {
            call.json(ok(pickUpDays()));
        } else if (call.path.endsWith("/care/recover/submitOrder")) {
            submitOrder(call);
        } else {
            return false;
        }
        return true;
    }

    /** The phone's protections; a phone the server has not seen starts from the template. */
    public synchronized List<JsonObject> protectionsOf(String imei) {
        return protections.computeIfAbsent(imei, key -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : template.getAsJsonArray("protections")) {
                list.add(item.getAsJsonObject().deepCopy());
            }
            return list;
        });
    }

    /** How many codes all phones have redeemed. */
    public synchronized int redeemedCount() {
        return redeemed.values().stream().mapToInt(List::size).sum();
    }

    /** The codes this phone has redeemed, oldest first. */
    public synchronized List<JsonObject> codesOf(String imei) {
        return redeemed.computeIfAbsent(imei, key -> new ArrayList<>());
    }

    private synchronized void exchange(Call call) throws Exception {
        String imei = call.param("imei", "");
        String text = call.param("exchangeCode", "");
        JsonObject code = codes.get(text);
        if (code == null) {
            call.json(fail(1, "Invalid exchange code"));
            return;
        }
        if (code.has("usedBy")) {
            call.json(fail(2, "This exchange code has been used"));
            return;
        }
        code.addProperty("usedBy", imei);
        LocalDate today = LocalDate.now();
        JsonObject service = new JsonObject();
        service.addProperty("productCode", code.get("serviceType").getAsInt());
        service.addProperty("productName", code.get("serviceName").getAsString());
        service.addProperty("beginTime", today.toString());
        service.addProperty("endTime", today.plusMonths(code.get("months").getAsInt()).minusDays(1).toString());
        service.addProperty("status", "1");
        service.addProperty("effectiveCount", "1");
        service.addProperty("effectiveContent", code.get("description").getAsString());
        service.add("qaList", new JsonArray());
        protectionsOf(imei).add(service);

        JsonObject listed = new JsonObject();
        listed.addProperty("serviceType", code.get("serviceType").getAsInt());
        listed.addProperty("serviceName", code.get("serviceName").getAsString());
        listed.addProperty("exchangeCode", text);
        listed.addProperty("status", 1);
        listed.addProperty("startTime", service.get("beginTime").getAsString());
        listed.addProperty("endTime", service.get("endTime").getAsString());
        listed.addProperty("description", code.get("description").getAsString());
        codesOf(imei).add(listed);

        JsonObject item = new JsonObject();
        item.addProperty("type", code.get("type").getAsString());
        item.addProperty("serviceName", code.get("serviceName").getAsString());
        item.addProperty("description", code.get("description").getAsString());
        JsonArray items = new JsonArray();
        items.add(item);
        call.json(ok(items));
    }

    /** The warranty card of the phone: registered, with its protections as one category of rights. */
    private synchronized void home(Call call) throws Exception {
        String imei = call.param("imei", "");
        JsonObject device = card(imei);
        JsonArray services = new JsonArray();
        for (JsonObject protection : protectionsOf(imei)) {
            JsonObject service = new JsonObject();
            service.addProperty("serviceCode", protection.get("productCode").getAsString());
            service.addProperty("serviceName", protection.get("productName").getAsString());
            service.addProperty("serviceDesc", protection.get("effectiveContent").getAsString());
            service.addProperty("statusCode", protection.get("status").getAsInt());
            service.addProperty("statusDesc", "Valid until " + protection.get("endTime").getAsString());
            service.addProperty("statusDetail", protection.get("beginTime").getAsString() + " - " + protection.get("endTime").getAsString());
            service.addProperty("linkType", 0);
            services.add(service);
        }
        JsonObject rights = new JsonObject();
        rights.addProperty("type", 1);
        rights.addProperty("name", "My protections");
        rights.addProperty("sort", 1);
        rights.addProperty("serviceCount", services.size());
        rights.add("services", services);
        JsonArray care = new JsonArray();
        for (JsonElement offer : renew.getAsJsonArray("care")) {
            JsonObject item = offer.getAsJsonObject().deepCopy();
            item.addProperty("productStatusCode", renewStatus(imei) == 0 ? item.get("productStatusCode").getAsInt() : 6);
            care.add(item);
        }
        JsonObject careCategory = new JsonObject();
        careCategory.addProperty("type", 0);
        careCategory.addProperty("name", "vivo care");
        careCategory.addProperty("sort", 2);
        careCategory.addProperty("serviceCount", care.size());
        careCategory.add("careSpuInfoDtoList", care);
        JsonArray categories = new JsonArray();
        categories.add(rights);
        categories.add(careCategory);
        JsonObject data = new JsonObject();
        data.add("deviceInfoDto", device);
        data.addProperty("careTitle", template.get("careTitle").getAsString());
        data.add("rightsCategories", categories);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "success");
        answer.add("data", data);
        call.json(answer);
    }

    /** The phone's warranty card, from the template's card. */
    JsonObject card(String imei) {
        JsonObject device = template.getAsJsonObject("card").deepCopy();
        device.addProperty("deviceUid", imei);
        return device;
    }

    private synchronized void detail(Call call) throws Exception {
        String imei = call.param("imei", "");
        int productCode = call.intParam("productCode", -1);
        for (JsonObject protection : protectionsOf(imei)) {
            if (protection.get("productCode").getAsInt() == productCode) {
                call.json(ok(protection));
                return;
            }
        }
        call.json(fail(10003, "No such protection"));
    }

    /** The phone's trade-in: 0 while it can be ordered, 6 once an order is placed (its pick-up booked). */
    private synchronized int renewStatus(String imei) {
        for (JsonObject order : orders) {
            if (order.get("imei").getAsString().equals(imei)) {
                return 6;
            }
        }
        return 0;
    }

    private synchronized void renewDetail(Call call) throws Exception {
        String imei = call.param("imei", "");
        int productCode = call.intParam("productCode", -1);
        JsonArray items = new JsonArray();
        for (JsonElement offer : renew.getAsJsonArray("care")) {
            JsonObject care = offer.getAsJsonObject();
            if (care.get("productCode").getAsInt() != productCode) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("productCode", productCode);
            item.addProperty("productName", care.get("productName").getAsString());
            item.addProperty("imei", imei);
            item.addProperty("beginTime", millis(care.get("beginTime").getAsString()));
            item.addProperty("endTime", millis(care.get("endTime").getAsString()));
            item.addProperty("deductPrice", care.get("deductPrice").getAsInt());
            item.addProperty("status", renewStatus(imei));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("newCareInfo", items);
        data.add("qaList", renew.get("qaList"));
        data.addProperty("accountChange", false);
        data.addProperty("forwardUrl", "");
        call.json(ok(data));
    }

    private static long millis(String day) {
        return LocalDate.parse(day).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Prices the phone from the answers chosen: the base price less each answer's deduction. */
    private synchronized void evaluate(Call call) throws Exception {
        JsonObject template = renew.getAsJsonObject("template");
        if (!template.get("templateId").getAsString().equals(call.param("templateId", ""))) {
            call.json(fail(20001, "Unknown questionnaire"));
            return;
        }
        List<String> chosen = java.util.Arrays.asList(call.param("select", "").split(","));
        int price = renew.get("basePrice").getAsInt();
        int answered = 0;
        for (JsonElement question : template.getAsJsonArray("questionOptions")) {
            for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answerOptions")) {
                if (chosen.contains(answer.getAsJsonObject().get("answerKey").getAsString())) {
                    price -= answer.getAsJsonObject().get("deduct").getAsInt();
                    answered++;
                }
            }
        }
        if (answered != chosen.size()) {
            call.json(fail(20002, "Unknown answer"));
            return;
        }
        JsonObject evaluation = new JsonObject();
        String id = "E" + (evaluations.size() + 1);
        evaluation.addProperty("evaluateId", id);
        evaluation.addProperty("productId", call.param("productId", ""));
        evaluation.addProperty("select", call.param("select", ""));
        evaluation.addProperty("deductPrice", String.valueOf(Math.max(price, 0)));
        evaluation.addProperty("recoverMarketPrice", String.valueOf(Math.max(price, 0)));
        evaluation.addProperty("differentPrice", "0");
        evaluations.put(id, evaluation);
        call.json(ok(evaluation));
    }

    /** The next three days, each with the pick-up hours of space/warranty/renew.json. */
    private JsonArray pickUpDays() {
        JsonArray days = new JsonArray();
        LocalDate day = LocalDate.now();
        for (int i = 1; i <= 3; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("date", day.plusDays(i).toString());
            item.addProperty("dayIndex", String.valueOf(i));
            item.add("time", renew.get("times"));
            days.add(item);
        }
        return days;
    }

    /** Places the trade-in order for an evaluation the server gave; the order stores where and when to pick up. */
    private synchronized void submitOrder(Call call) throws Exception {
        JsonObject evaluation = evaluations.get(call.param("evaluateId", ""));
        if (evaluation == null) {
            call.json(fail(20003, "Unknown evaluation"));
            return;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "R" + (orders.size() + 1));
        order.addProperty("imei", call.param("imei", ""));
        order.addProperty("evaluateId", evaluation.get("evaluateId").getAsString());
        for (String key : new String[] {"userName", "phoneNo", "province", "city", "county", "address",
                "pickUpDate", "pickUpTime", "recoverWayCode", "recoverChannelCode"}) {
            order.addProperty(key, call.param(key, ""));
        }
        order.addProperty("deductPrice", evaluation.get("deductPrice").getAsString());
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("deductPrice", Integer.parseInt(evaluation.get("deductPrice").getAsString()));
        data.addProperty("recycleOrderDetailUrl", "https://renew.example/order?orderNo=" + order.get("orderNo").getAsString());
        call.json(ok(data));
    }

    /** The trade-in orders placed, oldest first. */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    /** The evaluations given, by id. */
    public synchronized Map<String, JsonObject> evaluations() {
        return new LinkedHashMap<>(evaluations);
    }

    private static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", Call.GSON.toJsonTree(data));
        return answer;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
