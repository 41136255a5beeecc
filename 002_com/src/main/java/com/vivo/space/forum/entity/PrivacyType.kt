/*
 * Two privacy kinds, each carrying its Int code in typeValue.
 */
package com.vivo.space.forum.entity

enum class PrivacyType(val typeValue: Int) {
    LIKE_PRIVACY(0),
    COLLECT_PRIVACY(1)
}
