/*
 * Gson model holding five picture fields of one sku by size, from hd and big down to thumbnail;
 * keys the JSON leaves out stay empty strings.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class SkuImageBean(
    @SerializedName("bigPic")
    val bigPic: String? = "",
    @SerializedName("hdPic")
    val hdPic: String? = "",
    @SerializedName("middlePic")
    val middlePic: String? = "",
    @SerializedName("smallPic")
    val smallPic: String? = "",
    @SerializedName("thumbnailPic")
    val thumbnailPic: String? = ""
)
