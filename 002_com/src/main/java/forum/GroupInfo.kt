/*
 * Group details read by Gson for a session. memberNum stays a string, and missing keys stay null.
 */
package forum

import com.google.gson.annotations.SerializedName

data class GroupInfo  (
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("memberNum") val memberNum : String?
)
