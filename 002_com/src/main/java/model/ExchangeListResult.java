package model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.net.BaseServerBean;

/**
 * The account's exchange codes, one row per service. A missing list reads as empty.
 */
public final class ExchangeListResult extends BaseServerBean {
    @SerializedName("data")
    private List<ExchangeServiceItem> serviceList;

    public final List<ExchangeServiceItem> getServiceList() {
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        return serviceList;
    }

    /**
     * One code. status: 0 can be exchanged, 1 used, 2 cannot be exchanged, 3 expired, 4 invalid,
     * 5 not active. position is the row's place in the list, set after parsing for the reports.
     */
    public static final class ExchangeServiceItem {
        @SerializedName("serviceType")
        private int serviceType;
        @SerializedName("serviceName")
        private String serviceName;
        @SerializedName("exchangeCode")
        private String exchangeCode;
        @SerializedName("status")
        private int status;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("description")
        private String description;
        private transient int position;

        public final int getServiceType() {
            return serviceType;
        }

        public final String getServiceName() {
            return serviceName;
        }

        public final String getExchangeCode() {
            return exchangeCode;
        }

        public final int getStatus() {
            return status;
        }

        public final String getStartTime() {
            return startTime;
        }

        public final String getEndTime() {
            return endTime;
        }

        public final String getDescription() {
            return description;
        }

        public final int getPosition() {
            return position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }
    }
}
