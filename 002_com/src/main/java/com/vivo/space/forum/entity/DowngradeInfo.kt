/*
 * Holds the downgrade URL read from the JSON key downgradeUrL. It defaults to "", and equality and
 * hashing depend on that one value.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 降级详细内容
 */
class DowngradeInfo {
    /**
     * 降级url地址
     */
    @SerializedName("downgradeUrL")
    val downgradeUrL: String? = ""

    override fun toString(): String {
        return "DowngradeInfo(downgradeUrL=$downgradeUrL)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DowngradeInfo) return false
        if (downgradeUrL != other.downgradeUrL) return false
        return true
    }

    override fun hashCode(): Int {
        // A null URL hashes to 0.
        return downgradeUrL?.hashCode() ?: 0
    }
}
