/*
 * Follow-relation flags read by FollowStatusMapper, plus a view-refresh flag that starts true
 * until cleared.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class LiveFollowRelateDto(
    @SerializedName("interRelated")
    val interRelated: String? = "",
    @SerializedName("related")
    val related: String? = "",

    var isNeedUpdateView: Boolean = true
) {
    fun clearNeedUpdateView() {
        this.isNeedUpdateView = false
    }
}
