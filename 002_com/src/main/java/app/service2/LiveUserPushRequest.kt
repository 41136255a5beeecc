/*
 * Holds two nullable strings that Gson serializes under their own names; the no-argument
 * constructor sets both to empty strings.
 */
package app.service2

import com.google.gson.annotations.SerializedName

data class LiveUserPushRequest(@SerializedName("liveAnchorOpenId") private val liveAnchorOpenId: String?,
                             @SerializedName("operationType") private val operationType: String?) {
    constructor() : this("", "")
}
