/*
 * Holds a tab's display name, an integer type and an optional UI bean, with equality, hashing and
 * text output written by hand so that all three values count.
 */
package com.vivo.space.forum.share.activity

import com.vivo.space.forum.share.fragment.AbsShareFragment

/**
 * Tab信息bean
 */
class ShareTab(
    val name: String,
    val type: Int
) {
    // 可选属性
    var uiBean: AbsShareFragment.ShareUiBean? = null

    override fun toString(): String {
        return "ShareTab(name=$name, type=$type, uiBean=$uiBean)"
    }

    /**
     * Follows the usual 31-multiplier scheme, with a null uiBean adding 0. Because uiBean is
     * mutable and feeds the hash, it must not change while the tab is a key in a hash-based map or
     * set.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type
        result = 31 * result + (uiBean?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareTab) return false

        if (name != other.name) return false
        if (type != other.type) return false
        if (uiBean != other.uiBean) return false

        return true
    }
}
