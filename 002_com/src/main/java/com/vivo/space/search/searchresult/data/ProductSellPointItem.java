/*
 * Gson maps the JSON keys paramName and paramDesc onto one name and description pair of a selling
 * point; a key missing from the JSON leaves its field null, which is why both getters are marked
 * @Nullable.
 */
package com.vivo.space.search.searchresult.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSellPointItem implements Serializable {
    @SerializedName("paramDesc")
    private String mParamDesc;
    @SerializedName("paramName")
    private String mParamName;

    @Nullable
    public String getParamDesc() {
        return mParamDesc;
    }

    @Nullable
    public String getParamName() {
        return mParamName;
    }

    public void setParamDesc(String mParamDesc) {
        this.mParamDesc = mParamDesc;
    }

    public void setParamName(String mParamName) {
        this.mParamName = mParamName;
    }

    @Override
    public String toString() {
        // Prints the name before the description, each in single quotes, and shows null for an
        // unset field.
        return "ProductSellPointItem{" +
                "paramName='" + mParamName + '\'' +
                ", paramDesc='" + mParamDesc + '\'' +
                '}';
    }
}
