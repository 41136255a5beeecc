/*
 * Related-content kinds; only SECONDARY_DETAIL exists, with value 1.
 */
package com.vivo.space.common.bean

enum class RelateContentType(
    val value: Int,
) {
    SECONDARY_DETAIL(1)
}
