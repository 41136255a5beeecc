/*
 * Maps a reply that inherits code and msg from BaseServerBean and adds a data object with an
 * agreement URL and a recycle channel name.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

public final class RecycleProtocolResultBean extends BaseServerBean {
    @SerializedName("data")
    private RecycleProtocolData data;

    public final RecycleProtocolData getData() {
        return data;
    }

    @Override
    public final String toString() {
        // Prints only data, leaving out the inherited code and msg. A null data prints as the text
        // null.
        return "RecycleProtocolResultBean{mData=" + data + "}";
    }

    public static final class RecycleProtocolData {
        @SerializedName("agreementUrl")
        private String agreementUrl;
        @SerializedName("recoverChannelName")
        private String recoverChannelName;

        public final String getAgreementUrl() {
            return agreementUrl;
        }

        @Override
        public final String toString() {
            // Prints both the agreement URL and the channel name, even though only the URL has a
            // getter.
            return android.support.v4.media.d_2.a(new StringBuilder("DataBean{mAgreementUrl='").append(agreementUrl)
                    .append("', mRecoverChannelName='"), recoverChannelName, "'}");
        }
    }
}
