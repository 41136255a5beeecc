/*
 * Gson-mapped image entry with an id, type and URL, whose toString prints all three for logging.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import com.google.gson.annotations.SerializedName;

public final class ImageListBean {
    @SerializedName("imageId")
    private int imageId;
    @SerializedName("imageType")
    private int imageType;
    @SerializedName("imageUrl")
    private String imageUrl;

    @Override
    public final String toString() {
        return "ImageListBean{imageId=" + this.imageId + ", imageType=" + this.imageType + ", imageUrl='" + this.imageUrl + "'}";
    }
}
