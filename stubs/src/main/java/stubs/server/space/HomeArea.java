package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


/**
 * The home: the configuration the app asks for at start, the recommend tab's tabs and its floors
 * and cards (seeded from space/home/tabs.json and floors.json). The app asks for the tabs and the
 * floors on the same path: the tab request carries the buyer's days (buyDays).
 */
public final class HomeArea implements Area {

    private final JsonArray tabs = Call.seed("space/home/tabs.json").getAsJsonArray();
    private final JsonArray floors = Call.seed("space/home/floors.json").getAsJsonArray();

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is("config.example", "/v1/multiget.do")) {
            // No module overrides its defaults.
            JsonObject reply = new JsonObject();
            reply.addProperty("retcode", 0);
            reply.add("data", new JsonObject());
            call.json(reply);
            return true;
        }
        if (call.path.equals("/v3/home/index") && call.params.containsKey("buyDays")) {
            call.json(ok(tabs));
            return true;
        }
        if (call.path.equals("/v3/home/index") || call.path.equals("/v3/home/preLoad")) {
            JsonObject data = new JsonObject();
            data.add("floorInfo", floors);
            call.json(ok(data));
            return true;
        }
        return false;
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
