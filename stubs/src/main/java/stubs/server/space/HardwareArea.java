package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hardware check (service-a.example/api/fenlalin/*): the check home's entries (seeded from
 * space/hardware/main.json), the hot questions and care tips of a trouble (knowhow.json), the check
 * configuration (service-b.example/api/fenlalin/config/guide: which items each check group runs,
 * guide.json), the protections offered on a result page (insurance.json), and what users say about a check's result: the helpful votes (a
 * "not helpful" one is answered with the hot line to call) and the feedback texts.
 */
public final class HardwareArea implements Area {

    /** The check home: its title and its trouble entries. */
    public final JsonObject main;

    /** Hot questions (troubleItemId, questionTitle, jumpType, jumpUrl) and care tips (troubleType, ...). */
    public final List<JsonObject> questions = new ArrayList<>();
    public final List<JsonObject> tips = new ArrayList<>();
    /** The check groups (subCode, sceneCheckItemVos: the items it runs, scenePageVos: its pages). */
    public final JsonArray guide;
    /** The protections a result page offers (productCode, productName, serviceDueTime, state). */
    public final JsonArray insurance;
    /** The service hot line a user who found a result unhelpful is offered. */
    private final String hotLine;
    /** The helpful votes (troubleItemId, evaluateFlag), oldest first. */
    public final List<Map<String, String>> votes = new ArrayList<>();
    /** The feedback texts (troubleItemName, feedbackContent), oldest first. */
    public final List<Map<String, String>> feedback = new ArrayList<>();

    public HardwareArea() {
        main = seed("main.json").getAsJsonObject();
        guide = seed("guide.json").getAsJsonArray();
        insurance = seed("insurance.json").getAsJsonArray();
        hotLine = main.get("hotLine").getAsString();
        main.remove("hotLine");
        JsonObject knowhow = seed("knowhow.json").getAsJsonObject();
        for (JsonElement e : knowhow.getAsJsonArray("questions")) {
            questions.add(e.getAsJsonObject());
        }
        for (JsonElement e : knowhow.getAsJsonArray("tips")) {
            tips.add(e.getAsJsonObject());
        }
    }

    static JsonElement seed(String name) {
        return Call.seed("space/hardware/" + name);
    }

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is("service-a.example", "/api/fenlalin/main/list")) {
            synchronized (main) {
                call.json(ok(main.deepCopy()));
            }
        } else if (call.is("service-b.example", "/api/fenlalin/config/guide")) {
            synchronized (guide) {
                call.json(ok(guide.deepCopy()));
            }
        } else if (call.is("service-a.example", "/api/fenlalin/insurance")) {
            synchronized (insurance) {
                call.json(ok(insurance.deepCopy()));
            }
        } else if (call.is("service-a.example", "/api/fenlalin/hot/question")) {
            call.json(ok(matching(questions, "troubleItemId", call.param("troubleItemId", ""))));
        } else if (call.is("service-a.example", "/api/fenlalin/maintain/tips")) {
            call.json(ok(matching(tips, "troubleType", call.param("troubleType", ""))));
        } else if (call.is("service-a.example", "/api/fenlalin/feedback/helpful")) {
            String flag = call.param("evaluateFlag", "");
            if (!flag.equals("0") && !flag.equals("1")) {
                call.json(error("no vote"));
                return true;
            }
            Map<String, String> vote = new LinkedHashMap<>();
            vote.put("troubleItemId", call.param("troubleItemId", ""));
            vote.put("evaluateFlag", flag);
            synchronized (votes) {
                votes.add(vote);
            }
            call.json(ok(new JsonPrimitive(flag.equals("0") ? hotLine : "")));
        } else if (call.is("service-a.example", "/api/fenlalin/feedback")) {
            String content = call.param("feedbackContent", "").trim();
            if (content.isEmpty()) {
                call.json(error("empty feedback"));
                return true;
            }
            Map<String, String> text = new LinkedHashMap<>();
            text.put("troubleItemName", call.param("troubleItemName", ""));
            text.put("feedbackContent", content);
            synchronized (feedback) {
                feedback.add(text);
            }
            call.json(ok(null));
        } else {
            return false;
        }
        return true;
    }

    /** The entries whose key holds the value, in the order held. */
    private static JsonArray matching(List<JsonObject> entries, String key, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject entry : entries) {
            if (entry.get(key).getAsString().equals(value)) {
                list.add(entry.deepCopy());
            }
        }
        return list;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty("msg", "ok");
        root.add("data", data);
        return root;
    }

    private static JsonObject error(String msg) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 1);
        root.addProperty("msg", msg);
        return root;
    }
}
