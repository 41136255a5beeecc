/*
 * Maps a reply that inherits code and msg from BaseServerBean and adds a list of recycle ways,
 * each a code and a name.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RecycleWayResultBean extends BaseServerBean {
    @SerializedName("data")
    private List<RecycleWayData> data;

    public final List<RecycleWayData> getData() {
        return data;
    }

    @Override
    public final String toString() {
        // Includes only the list, leaving out the inherited code and msg.
        return androidx.collection.g_2.c(new StringBuilder("RecycleWayResultBean{mData="), data, '}');
    }

    public static final class RecycleWayData {
        @SerializedName("recoverWayCode")
        private String recoverWayCode;
        @SerializedName("recoverWayName")
        private String recoverWayName;

        public final String getRecoverWayCode() {
            return recoverWayCode;
        }

        @Override
        public final String toString() {
            // Prints both the way code and the way name of each entry.
            return android.support.v4.media.d_2.a(new StringBuilder("DataBean{mRecoverWayCode='").append(recoverWayCode)
                    .append("', mRecoverWayName='"), recoverWayName, "'}");
        }
    }
}
