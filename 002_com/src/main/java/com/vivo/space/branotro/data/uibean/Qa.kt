package com.vivo.space.branotro.data.uibean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One question of a service's Q&A list, with its answer.
 */
@Parcelize
data class Qa(
    @SerializedName("question")
    val question: String?,
    @SerializedName("answer")
    val answer: String?
) : Parcelable
