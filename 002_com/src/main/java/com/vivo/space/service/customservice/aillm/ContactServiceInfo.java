/*
 * Gson model read from JSON by the annotated keys; only the contact title has a getter.
 */
package com.vivo.space.service.customservice.aillm;

import com.google.gson.annotations.SerializedName;

public final class ContactServiceInfo {
    @SerializedName("contactPeopleServiceTitle")
    private String contactPeopleServiceTitle;
    @SerializedName("preSale")
    private String preSale;

    /**
     * 获取contactPeopleServiceTitle
     *
     * @return String
     */
    public final String getContactPeopleServiceTitle() {
        return contactPeopleServiceTitle;
    }
}
