/*
 * Maps one payment method entry with a code, description, message and a default-choice flag.
 */
package com.vivo.space.shop.bean;

import com.google.gson.annotations.SerializedName;

public class BillPayMethodsBean {
    @SerializedName(value = "paymethodCode")
    private String mPaymethodCode;
    @SerializedName(value = "paymethodDesc")
    private String mPaymethodDesc;
    @SerializedName(value = "paymethodMsg")
    private String mPaymethodMsg;
    @SerializedName(value = "chooseDefault")
    private boolean mChooseDefault;

    /**
     * This field has no annotation, so Gson maps it under its own field name. It stays false
     * unless such a key is present.
     */
    private boolean mIsLast;
}
