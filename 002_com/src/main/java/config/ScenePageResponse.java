/*
 * Parsed reply whose "data" array becomes a list of ServiceProduct; getData returns that list, or
 * null when the key is absent.
 */
package config;

import app.fenlalin.bean.ServiceProduct;
import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ScenePageResponse extends BaseServerBean {
    @SerializedName("data")
    private List<ServiceProduct> data;

    public final List<ServiceProduct> getData() {
        return this.data;
    }
}
