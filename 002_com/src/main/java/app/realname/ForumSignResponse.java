/*
 * Forum sign reply whose "data" field is the signed flag, false when absent.
 */
package app.realname;

import com.google.gson.annotations.SerializedName;

public final class ForumSignResponse {
    @SerializedName(alternate = {}, value = "data")
    private boolean signed;

    public final boolean getSigned() {
        return signed;
    }
}
