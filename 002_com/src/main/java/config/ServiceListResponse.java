/*
 * Parsed reply whose "data" array becomes a list of ServiceCenterStore; getData returns it as is,
 * or null if the key was absent.
 */
package config;

import app.fenlalin.bean.ServiceCenterStore;
import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ServiceListResponse extends BaseServerBean {
    @SerializedName("data")
    private List<ServiceCenterStore> data;

    public final List<ServiceCenterStore> getData() {
        return this.data;
    }
}
