/*
 * Groups a thread's detail text, author lists, images, image count and SKU entries under their
 * JSON keys, parcelled by @Parcelize.
 */
package com.vivo.space.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * No parameter has a default, so every value must be passed, and all are var, so they can change
 * after parsing.
 */
@Parcelize
data class ThreadPreLoadDto(
    @SerializedName("atUsers")
    var atUsers: MutableList<Author>?,
    @SerializedName("detail")
    var detail: String?,
    @SerializedName("firstImage")
    var firstImage: ForumImagesBean?,
    @SerializedName("headImageDtos")
    var headImageDtos: List<ForumImagesBean>?,
    @SerializedName("imageNum")
    var imageNum: Int,
    @SerializedName("skuVos")
    var skuVos: List<ForumSkuVo>?,
) : Parcelable
