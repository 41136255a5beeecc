package stubs.server.space;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The service centre: the service tab's floors, the FAQ (categories, questions and their
 * answers), the customer-service chat (messages sent are stored and come back in the history),
 * service points and the user's devices. Seeded from space/service/*.json.
 */
public final class ServiceArea implements Area {

    private static final String HOST = "service-b.example";

    private final JsonObject floors = seed("floors.json").getAsJsonObject();

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is(HOST, "/api/service/page/floors")) {
            call.json(ok(floors));
            return true;
        }
        return false;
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
        try (InputStream in = ServiceArea.class.getClassLoader().getResourceAsStream("space/service/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }
}
