package utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a result string of the QQ share client into a JSON object; a blank string is an empty
 * object.
 */
public final class JsonUtils2 {
    private JsonUtils2() {
    }

    public static JSONObject parse(String text) throws JSONException {
        if (text == null || text.trim().isEmpty()) {
            return new JSONObject();
        }
        return new JSONObject(text);
    }
}
