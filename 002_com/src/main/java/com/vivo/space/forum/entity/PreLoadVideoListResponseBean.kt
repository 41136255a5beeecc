/*
 * Holds the video list parsed from the response's detailVoList field.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class PreLoadVideoListResponseBean(@SerializedName("detailVoList") val detailVo:List<VideoInfoBean> = emptyList())
