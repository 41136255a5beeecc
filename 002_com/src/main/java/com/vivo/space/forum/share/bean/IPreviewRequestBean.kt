/*
 * Declares what a preview request must expose, and implementations must also be Parcelable.
 */
package com.vivo.space.forum.share.bean

import android.os.Parcelable

interface IPreviewRequestBean : Parcelable {
    val postText: String
    fun hasVideo(): Int
    val videoId: String
    val isLongPic: Boolean
    val coverUrl: String
    val secretPostTime: Long
    val skipPackageName: String
}
