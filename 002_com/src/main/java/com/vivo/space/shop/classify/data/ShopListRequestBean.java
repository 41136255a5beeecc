/*
 * Gson request body holding one layerId and a list of layerIds, filled through setters. An unset
 * id stays 0 and an unset list stays null.
 */
package com.vivo.space.shop.classify.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ShopListRequestBean {
    @SerializedName(value = "layerId")
    private int mLayerId;
    @SerializedName(value = "layerIds")
    private List<Integer> mLayerIds;

    public void setLayerId(int layerId) {
        this.mLayerId = layerId;
    }

    public void setLayerIds(ArrayList<Integer> layerIds) {
        this.mLayerIds = layerIds;
    }

    @Override
    public String toString() {
        return "ShopListRequestBean{" + "mLayerId=" + mLayerId + ", mLayerIds=" + mLayerIds + '}';
    }
}
