/*
 * Parses a server JSON reply into a StyleSpec describing one file entry. It returns null when
 * "code" is not 0, when "data" has no usable first element, or when parsing fails before the
 * object is created. A failure after the StyleSpec is created returns the partly filled object.
 * The JSON keys go into StyleSpec fields whose names do not describe the values.
 */
package app.file;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonParserUtil2;
import com.vivo.space.lib.utils.LogUtils;
import text.style.StyleSpec;

public final class FileInfoParser {
    public static StyleSpec parse(String str) {
        StyleSpec styleSpec = null;
        try {
            LogUtils.debug("FileInfoDataParser", "json : " + str);
            JSONObject jsonObject = new JSONObject(str);
            // A missing or non-integer "code" throws here, so the catch below applies and the
            // method returns null.
            if (jsonObject.getInt("code") == 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                JSONObject item;
                // JSONArray.isNull is also true for an index past the end, so an empty "data"
                // array leaves item null and the method returns null.
                if (jsonArray != null && !jsonArray.isNull(0)) {
                    item = jsonArray.getJSONObject(0);
                } else {
                    item = null;
                }
                if (item != null) {
                    styleSpec = new StyleSpec();
                    JsonParserUtil2.getInt("file_type", item);
                    // Each JSON key lands in the field on the left, for example "url" in language
                    // and "result" in size, whatever those field names suggest.
                    styleSpec.family = JsonParserUtil2.getString("file_md5", item);
                    styleSpec.language = JsonParserUtil2.getString("url", item);
                    styleSpec.color = JsonParserUtil2.getString("thumb_url", item);
                    styleSpec.script = JsonParserUtil2.getString("origin_url", item);
                    styleSpec.size = JsonParserUtil2.getInt("result", item);
                    boolean sendUser = false;
                    String sendUserText = JsonParserUtil2.getString("send_user", item);
                    // An empty value or the literal text "null" keeps false. Otherwise
                    // parseBoolean gives true only for "true" in any letter case, so "TRUE" gives
                    // true and "1" gives false.
                    if (!TextUtils.isEmpty(sendUserText) && !"null".equals(sendUserText)) {
                        try {
                            sendUser = Boolean.parseBoolean(sendUserText);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    styleSpec.bold = sendUser;
                    boolean expired = false;
                    String expiredText = JsonParserUtil2.getString("expired", item);
                    if (!TextUtils.isEmpty(expiredText) && !"null".equals(expiredText)) {
                        try {
                            expired = Boolean.parseBoolean(expiredText);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    styleSpec.italic = expired;
                }
            }
        } catch (Exception e) {
            LogUtils.error("FileInfoDataParser", e.getMessage());
        }
        return styleSpec;
    }
}
