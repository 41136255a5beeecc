/*
 * Gson model of a banner with id, image, name, status and two link fields.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("id")
    val id: String?,
    @SerializedName("img")
    val img: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("h5Url")
    val h5Url: String?,
    /** 优先使用deeplink跳转 */
    @SerializedName("deepLink")
    val deepLink: String?
) {
    /**
     * 点击跳转优先取deepLink字段，若为空则取h5Url
     */
    fun getLinkUrl(): String {
        // An empty deepLink counts as missing too. With both links absent the result is an empty
        // string, never null.
        return if (deepLink.isNullOrEmpty()) {
            h5Url ?: ""
        } else deepLink
    }
}
