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

    public WarrantyArea() {
        template = read("devices.json").getAsJsonObject().getAsJsonObject("template");
        for (JsonElement code : read("codes.json").getAsJsonArray()) {
            codes.put(code.getAsJsonObject().get("exchangeCode").getAsString(), code.getAsJsonObject());
        }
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
        } else if (call.path.endsWith("/v2/warrantyCard/getDetail")) {
            call.json(ok(card(call.param("imei", ""))));
        } else if (call.path.endsWith("/care/maodun/detail") || call.path.endsWith("/care/maodun/v2/detail")) {
            detail(call);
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
        listed.addProperty("status", 2);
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
        JsonArray categories = new JsonArray();
        categories.add(rights);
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
    private JsonObject card(String imei) {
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
