/*
 * Parcelable tab record holding ids, a name and its nested secondary tabs.
 */
package com.vivo.space.forum.secondary

import android.os.Parcelable
import com.vivo.space.forum.entity.SecondaryTabVo
import kotlinx.parcelize.Parcelize

@Parcelize
data class SecondaryTabBean(
    val id: String,
    val name: String,
    val tabId: String,
    val secTab: List<SecondaryTabVo>,
): Parcelable
