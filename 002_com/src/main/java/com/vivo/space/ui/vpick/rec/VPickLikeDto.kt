/*
 * Bundles one card's context, content and view holder so the like helpers can read the like state
 * and redraw the same views.
 */
package com.vivo.space.ui.vpick.rec

import android.content.Context
import com.vivo.space.common.bean.Content

data class VPickLikeDto(
    val context: Context,
    val content: Content,
    val holder: VPickStaggerViewBaseDelegate.ViewHolder
) {
    override fun toString(): String =
        "VPickLikeDto(context=$context, vPickDetailDto=$content, holder=$holder)"
}
