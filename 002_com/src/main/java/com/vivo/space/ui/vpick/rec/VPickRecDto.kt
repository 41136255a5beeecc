/*
 * One card's item: content plus a background type, whose non-zero values select dark title and
 * nickname colours.
 */
package com.vivo.space.ui.vpick.rec

import com.vivo.space.common.bean.Content

data class VPickRecDto(
    val content: Content,
    val backgroundType: Int,
    val floorPos: Int
) {
    override fun toString(): String =
        "VPickRecDto(vPickDetailDto=$content, backgroundType=$backgroundType, floorPos=$floorPos)"
}
