/*
 * Turns a JSON response string into a DeviceInfoUtils result, which is kept in a field and
 * readable through getResult. The JSON must contain a "Message" object for a result to be created.
 * Parse failures are logged, not thrown.
 */
package com.vivo.space.forum.utils;

import android.text.TextUtils;

import com.vivo.space.forum.normalentity.DeviceInfoUtils;
import app.json.JsonParserUtil2;
import app.logging.LogHelper;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

public class CommonInfoParser extends BaseJsonParser {
    /**
     * Only ever assigned, never cleared, so it keeps whatever an earlier parse stored.
     */
    private DeviceInfoUtils result;

    public final DeviceInfoUtils getResult() {
        return this.result;
    }

    @Override
    public Object parseData(String data) {
        // Null or empty input returns null at once and leaves the stored result untouched.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogHelper.logDebug("data ", data, "CommonInfoParser");
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            JSONObject message = JsonParserUtil2.getJsonObject("Message", json);
            // Without a "Message" object no new result is built, so the return value is the
            // earlier result, or null if none was ever stored.
            if (message != null) {
                JsonParserUtil2.getStringOrDefault("Message", message, null);
                JsonParserUtil2.getStringOrDefault("messagestr", message, null);
                if (variables != null) {
                    JsonParserUtil2.getStringOrDefault("creditnotice", variables, null);
                    JsonParserUtil2.getStringOrDefault("pcid", variables, null);
                }
                this.result = new DeviceInfoUtils();
            }
        } catch (Exception e) {
            // Any JSON or parse error lands here, and the method still returns the current field
            // value.
            LogUtils.errorWithThrowable("CommonInfoParser", "ex", e);
        }
        return this.result;
    }
}
