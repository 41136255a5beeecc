/*
 * Turns the add-experience reply into an AddExpData from its code and msg fields; empty input or
 * malformed JSON gives null.
 */
package experience;

import android.text.TextUtils;

import app.json.DataParser;
import app.json.JsonParserUtil2;

import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 加经验-解析返回数据
 */
public final class AddExpParser extends DataParser {
    @Override
    public final Object parseData(final String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        LogUtils.debug("AddExpParser", json);

        AddExpData addExpData = null;
        try {
            JSONObject rootObject = new JSONObject(json);
            int retCode;
            retCode = JsonParserUtil2.getInt("code", rootObject);
            // A missing msg leaves the message null instead of failing the parse.
            String message = JsonParserUtil2.getStringOrDefault("msg", rootObject, null);
            JsonParserUtil2.getInt("data", rootObject);
            // The object is built only after every read has succeeded, so a failed parse never
            // returns a half-filled result.
            addExpData = new AddExpData(retCode, message);
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("AddExpParser", "ex", e);
        }
        return addExpData;
    }
}
