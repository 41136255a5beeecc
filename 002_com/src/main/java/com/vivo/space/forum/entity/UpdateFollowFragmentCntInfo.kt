/*
 * Carries an index with view, like and comment counts, each defaulting to zero.
 */
package com.vivo.space.forum.entity

import androidx.annotation.Keep

@Keep
data class UpdateFollowFragmentCntInfo(
    val index:Int=0,
    val views:Int=0,
    val likes:Int=0,
    val comments: Int=0

)
