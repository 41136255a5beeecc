/*
 * Response type whose JSON "data" object is parsed into one UserAddressBean, the created or
 * updated address; any other response fields belong to the base class.
 */
package com.vivo.space.component.address.history;

import com.google.gson.annotations.SerializedName;

import app.net.BaseServerBean;

public final class CreateOrUpdateServerBean extends BaseServerBean {
    @SerializedName("data")
    private ReceivingAddressListBean.UserAddressBean userAddress;

    public final ReceivingAddressListBean.UserAddressBean getUserAddress() {
        return this.userAddress;
    }

    @Override
    public final String toString() {
        // The text labels the field mData, not userAddress.
        return "CreateOrUpdateServerBean{mData=" + this.userAddress + '}';
    }
}
