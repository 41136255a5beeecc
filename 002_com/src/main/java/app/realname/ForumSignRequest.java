/*
 * Forum sign query body: the user's openId plus the inherited sig, timestamp and nonce.
 */
package app.realname;

import com.google.gson.annotations.SerializedName;

public final class ForumSignRequest extends SignedRequestParams {
    @SerializedName(alternate = {}, value = "openId")
    private String openId;

    public ForumSignRequest(String openId) {
        this.openId = openId;
    }
}
