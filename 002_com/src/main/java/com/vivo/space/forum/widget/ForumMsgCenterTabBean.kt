/*
 * Message-center tab model whose equals and hashCode both compare name, num and isSelect by value.
 */
package com.vivo.space.forum.widget

class ForumMsgCenterTabBean(
    val name: String,
    var isSelect: Boolean,
) {
    /**
     * Mutable and part of hashCode, so changing it changes the hash.
     */
    var num = 0

    override fun hashCode(): Int =
        (name.hashCode() * 31 + num) * 31 + isSelect.hashCode()

    override fun toString(): String =
        "ForumMsgCenterTabBean(name=$name, num=$num, isSelect=$isSelect)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForumMsgCenterTabBean) return false
        return name == other.name && num == other.num && isSelect == other.isSelect
    }
}
