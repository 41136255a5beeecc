package com.vivo.vcard.pojo;

import org.json.JSONObject;

/** The card configuration that the server sends and CachedSimInfoManager keeps as JSON. */
public class ConfigData {
    public int code = -1;
    public int switchFlag;
    public String teleClientID;
    public String teleAppSecret;
    public String entranceUrl;
    public String centerUrl;

    /** Reads the stored JSON; the values sit in its "data" object, or at its top when there is none. */
    public void setJson(String json) {
        try {
            JSONObject root = new JSONObject(json);
            code = root.optInt("code", -1);
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                data = root;
            }
            switchFlag = data.optInt("switchFlag");
            teleClientID = data.optString("teleClientID");
            teleAppSecret = data.optString("teleAppSecret");
            entranceUrl = data.optString("entranceUrl");
            centerUrl = data.optString("centerUrl");
        } catch (Exception e) {
            code = -1;
        }
    }

    @Override
    public String toString() {
        return "ConfigData{code=" + code + ", switchFlag=" + switchFlag + ", teleClientID=" + teleClientID
                + ", entranceUrl=" + entranceUrl + ", centerUrl=" + centerUrl + "}";
    }
}
