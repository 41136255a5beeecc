/*
 * Session payload read by Gson through the serialized names. Every field is nullable, so a missing
 * key leaves it null.
 */
package forum

import com.google.gson.annotations.SerializedName

data class ForumSessionAppMessageBean (
    @SerializedName("groupInfo") val groupInfo: GroupInfo?,
    @SerializedName("myOpenId") val myOpenId: String?,
    @SerializedName("otherOpenId") val otherOpenId: String?,
    @SerializedName("type") val type : Int?
    )
