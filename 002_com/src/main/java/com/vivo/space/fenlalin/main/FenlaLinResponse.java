/*
 * Gson model of a server reply made of a code, a message and a data object. The data object holds
 * a page name, a service type, a shield-model string and a list of trouble entrances, each with an
 * image URL, a position, a name and a trouble type. The code, msg and position fields have no
 * getters, so Gson fills them but they are not exposed.
 */
package com.vivo.space.fenlalin.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FenlaLinResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private FenlaLinData data;
    @SerializedName("msg")
    private String msg;

    public final FenlaLinData getData() {
        return this.data;
    }

    public static final class FenlaLinData {
        @SerializedName("pageName")
        private String pageName;
        @SerializedName("serviceType")
        private int serviceType;
        @SerializedName("shieldModelList")
        private String shieldModelList;
        @SerializedName("troubleEntrances")
        private List<TroubleEntrance> troubleEntrances;

        public static final class TroubleEntrance {
            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("position")
            private int position;
            @SerializedName("troubleEntranceName")
            private String troubleEntranceName;
            @SerializedName("troubleType")
            private int troubleType;

            public final String getImgUrl() {
                return this.imgUrl;
            }

            public final String getTroubleEntranceName() {
                return this.troubleEntranceName;
            }

            public final int getTroubleType() {
                return this.troubleType;
            }
        }

        public final String getPageName() {
            return this.pageName;
        }

        public final int getServiceType() {
            return this.serviceType;
        }

        public final String getShieldModelList() {
            return this.shieldModelList;
        }

        /**
         * Returns the deserialized list itself, which is null if the key is missing and empty for
         * an empty JSON array.
         */
        public final List<TroubleEntrance> getTroubleEntrances() {
            return this.troubleEntrances;
        }
    }
}
