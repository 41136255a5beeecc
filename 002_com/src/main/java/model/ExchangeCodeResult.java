package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.net.BaseServerBean;

/**
 * Answer to an exchange: code 0 with the services the code granted, otherwise the reason in msg.
 */
public final class ExchangeCodeResult extends BaseServerBean {
    @SerializedName("data")
    private List<ExchangeCodeItem> serviceItems;

    public final List<ExchangeCodeItem> getServiceItems() {
        return serviceItems;
    }

    /**
     * One granted service; type is the service type as the server writes it.
     */
    public static final class ExchangeCodeItem {
        @SerializedName("type")
        private String type;
        @SerializedName("serviceName")
        private String serviceName;
        @SerializedName("description")
        private String description;

        public final String getType() {
            return type;
        }

        public final String getServiceName() {
            return serviceName;
        }

        public final String getDescription() {
            return description;
        }
    }
}
