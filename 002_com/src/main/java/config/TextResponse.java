/*
 * Reply whose "data" value is one string; type has no annotation, so Gson fills it from a "type"
 * key, and without one it stays 0 until setType is called.
 */
package config;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

public final class TextResponse extends BaseServerBean {
    @SerializedName("data")
    private String data;
    private int type;

    public final String getData() {
        return this.data;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
