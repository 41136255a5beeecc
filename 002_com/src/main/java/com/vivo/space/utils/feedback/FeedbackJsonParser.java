package com.vivo.space.utils.feedback;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

/**
 * The feedback server's answer {"code": 0, "data": ...}: the answer itself when its code is 0,
 * else null.
 */
final class FeedbackJsonParser extends BaseJsonParser {
    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            return json.optInt("code", -1) == 0 ? json : null;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FeedbackJsonParser", "ex", e);
            return null;
        }
    }
}
