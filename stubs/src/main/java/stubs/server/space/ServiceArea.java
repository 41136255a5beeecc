package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service centre: the service tab's floors, the FAQ (categories, questions and their
 * answers), the customer-service chat (messages sent are stored and come back in the history),
 * service points and the user's devices. Seeded from space/service/*.json.
 */
public final class ServiceArea implements Area {

    private static final String HOST = "service-b.example";

    private final JsonObject floors = seed("floors.json").getAsJsonObject();
    private final JsonArray categories;
    private final List<JsonObject> questions = new ArrayList<>();
    /** Per question id: [useful, not useful] as the app's evaluations came in. */
    private final Map<String, int[]> evaluations = new ConcurrentHashMap<>();

    public ServiceArea() {
        JsonObject faq = seed("faq.json").getAsJsonObject();
        categories = faq.getAsJsonArray("categories");
        for (JsonElement question : faq.getAsJsonArray("questions")) {
            questions.add(question.getAsJsonObject());
        }
    }

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is(HOST, "/api/service/page/floors")) {
            call.json(ok(floors));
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
        } else {
            return false;
        }
        return true;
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
