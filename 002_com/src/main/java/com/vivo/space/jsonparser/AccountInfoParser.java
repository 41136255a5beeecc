package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.AccountInfo;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.AccountManager2;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * A user's account level and points (Variables' level and points). The signed-in user's own
 * account, when the parser is told to save, is kept with the account.
 */
public class AccountInfoParser extends BaseJsonParser {
    private final boolean save;
    private boolean otherUser;

    public AccountInfoParser(boolean save) {
        this.save = save;
    }

    /** The account asked for is someone else's: it is not kept. */
    public final void setOtherUser(boolean otherUser) {
        this.otherUser = otherUser;
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            parseError2(json);
            JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
            if (variables == null) {
                return null;
            }
            AccountInfo info = new AccountInfo();
            info.setLevel(JsonParserUtil2.getIntOrDefault("level", variables, -1));
            info.setPoints(JsonParserUtil2.getIntOrDefault("points", variables, -1));
            if (save && !otherUser) {
                AccountInfo kept = AccountManager2.getInstance().getAccountInfo();
                if (kept != null) {
                    kept.setPoints(info.getPoints());
                    AccountManager2.getInstance().saveAccountInfo(kept);
                }
            }
            return info;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AccountInfoParser", "ex", e);
        }
        return null;
    }
}
