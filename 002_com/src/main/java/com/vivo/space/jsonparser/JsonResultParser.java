package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.func.mediaupload.UploadItem;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * Parses the forum's answer to a picture upload: the error of the response (getErrorInfo) and the
 * attachment id ("aid" in "Variables") as an UploadItem; null when no id came back.
 */
public class JsonResultParser extends BaseJsonParser {

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            String attachId = variables != null ? JsonParserUtil2.getStringOrDefault("aid", variables, null) : null;
            if (!TextUtils.isEmpty(attachId)) {
                return new UploadItem(attachId);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JsonResultParser", "ex", e);
        }
        return null;
    }
}
