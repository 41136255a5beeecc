package stubs.server.space;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Hardware check (service-a.example/api/fenlalin/*): the check home's entries (seeded from
 * space/hardware/main.json).
 */
public final class HardwareArea implements Area {

    /** The check home: its title and its trouble entries. */
    public final JsonObject main;

    public HardwareArea() {
        main = seed("main.json").getAsJsonObject();
    }

    static JsonElement seed(String name) {
        try (Reader in = new InputStreamReader(HardwareArea.class.getClassLoader()
                .getResourceAsStream("space/hardware/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is("service-a.example", "/api/fenlalin/main/list")) {
            synchronized (main) {
                call.json(ok(main.deepCopy()));
            }
        } else {
            return false;
        }
        return true;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", "0");
        root.addProperty("msg", "ok");
        root.add("data", data);
        return root;
    }
}
