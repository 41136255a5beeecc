/*
 * Parsed maintenance-tips reply: the "data" array maps to a list of MaintainTip entries, and
 * header has no annotation, so Gson matches it by field name and setHeader can replace it. Each
 * tip carries a title, an image URL, jump settings and two extra numbers.
 */
package config;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MaintainTipsResponse extends BaseServerBean {
    @SerializedName("data")
    private List<MaintainTip> data;
    private String header;

    public final List<MaintainTip> getData() {
        return this.data;
    }

    public final String getHeader() {
        return this.header;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    @Override
    public final String toString() {
        return androidx.collection.g_2.c(new StringBuilder("MaintainTipsResponseData{mData="), this.data, '}');
    }

    /**
     * One tip; Gson fills each field from the key of the same name, and any numeric key missing
     * from the JSON leaves its field at 0.
     */
    public static final class MaintainTip {
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("jumpType")
        private int jumpType;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        /**
         * position and troubleType have no getters here and show up only through toString.
         */
        @SerializedName("position")
        private int position;
        @SerializedName("title")
        private String title;
        @SerializedName("troubleType")
        private int troubleType;

        public final String getImgUrl() {
            return this.imgUrl;
        }

        public final int getJumpType() {
            return this.jumpType;
        }

        public final String getJumpUrl() {
            return this.jumpUrl;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public final String toString() {
            // Lists all six fields, with the string ones in single quotes and the numbers bare.
            return android.support.v4.media.d_2.a(new StringBuilder("DataBean{mTitle='").append(this.title)
                    .append("', mImgUrl='").append(this.imgUrl).append("', mTroubleType=").append(this.troubleType)
                    .append(", mPosition=").append(this.position).append(", mJumpType=").append(this.jumpType)
                    .append(", mJumpUrl='"), this.jumpUrl, "'}");
        }
    }
}
