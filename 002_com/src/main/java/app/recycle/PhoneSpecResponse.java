/*
 * Maps a reply with a code, a msg and a data object that describes a phone by image URL, network
 * standard, colour, product id, storage and RAM, all as strings.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

public final class PhoneSpecResponse {
    @SerializedName("data")
    private PhoneSpecData data;
    @SerializedName("code")
    private int code = -1;
    @SerializedName("msg")
    private String msg;

    public final int getCode() {
        return code;
    }

    public final PhoneSpecData getData() {
        // Null when the reply carries no data field.
        return data;
    }

    /**
     * A non-static inner class, so code outside PhoneSpecResponse can only construct it through an
     * outer instance.
     */
    public final class PhoneSpecData {
        @SerializedName("phoneImgUrl")
        private String phoneImgUrl;

        @SerializedName("networkStandard")
        private String networkStandard;

        @SerializedName("color")
        private String color;

        @SerializedName("productId")
        private String productId;

        @SerializedName("storage")
        private String storage;

        @SerializedName("ram")
        private String ram;

        public final String getColor() {
            return color;
        }

        public final String getPhoneImgUrl() {
            return phoneImgUrl;
        }

        public final String getProductId() {
            return productId;
        }

        public final String getRam() {
            return ram;
        }

        public final String getStorage() {
            return storage;
        }
    }
}
