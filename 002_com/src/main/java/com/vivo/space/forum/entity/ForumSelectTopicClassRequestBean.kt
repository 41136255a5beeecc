/*
 * Parcelable holder for a list of allowed thread type Ints; @Parcelize generates its Parcel code.
 */
package com.vivo.space.forum.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForumSelectTopicClassRequestBean(@SerializedName("allowThreadType") var allowThreadType: List<Int>? = listOf()
) : Parcelable {
}
