/*
 * Builds an AccountInfo that carries only nickname and phone, and returns null when the text is
 * empty, has no Variables object or throws while being read.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.AccountInfo;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/** A user's account details: nickname and bound phone (Variables' nickname and phone). */
public class AccountDetailParser extends BaseJsonParser {
    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            // parseError2 runs before Variables is checked, so the response's error is read even
            // when the answer carries no data.
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return null;
            }
            AccountInfo info = new AccountInfo();
            info.setNickName(JsonParserUtil2.getStringOrDefault("nickname", variables, null));
            info.setPhone(JsonParserUtil2.getStringOrDefault("phone", variables, null));
            return info;
        } catch (Exception e) {
            // Any exception is logged and ends in the null return, so callers cannot tell a broken
            // answer from one without Variables.
            LogUtils.errorWithThrowable("AccountDetailParser", "ex", e);
        }
        return null;
    }
}
