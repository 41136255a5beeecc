/*
 * Gson request body carrying a single stageFloatId, with equality, hash code and string form based
 * only on that id.
 */
package live.dto;

import com.google.gson.annotations.SerializedName;

public final class GetPointRequestBean {
    @SerializedName("stageFloatId")
    private final long stageFloatId;

    public GetPointRequestBean(long stageFloatId) {
        this.stageFloatId = stageFloatId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetPointRequestBean)) {
            return false;
        }
        // Because the class is final, this instanceof check gives symmetric equality.
        return this.stageFloatId == ((GetPointRequestBean) obj).stageFloatId;
    }

    public final int hashCode() {
        return Long.hashCode(this.stageFloatId);
    }

    public final String toString() {
        return "GetPointRequestBean(stageFloatId=" + this.stageFloatId + ")";
    }
}
