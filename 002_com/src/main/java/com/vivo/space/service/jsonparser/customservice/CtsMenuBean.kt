/*
 * Holds one menu entry: its link text, link, name, deep link and order-or-shop flag. It also holds
 * an exposure flag that starts false and can only be switched on through markExposed. Equality,
 * hashing and toString all cover these six values, including the exposure flag.
 */
package com.vivo.space.service.jsonparser.customservice

class CtsMenuBean(
    val rawLinkText: String,
    val menuLink: String,
    val menuName: String,
    val menuDeepLink: String,
    val isOrderOrShop: Boolean
) {

    private var isExpose = false

    fun markExposed() {
        isExpose = true
    }

    fun isExpose(): Boolean {
        return isExpose
    }

    /**
     * The exposure flag is part of the hash. Calling markExposed therefore changes an item's hash
     * code, so an item already held in a hash-based set or map will hash differently afterwards.
     */
    override fun hashCode(): Int {
        var result = rawLinkText.hashCode()
        result = 31 * result + menuLink.hashCode()
        result = 31 * result + menuName.hashCode()
        result = 31 * result + isOrderOrShop.hashCode()
        result = 31 * result + menuDeepLink.hashCode()
        result = 31 * result + isExpose.hashCode()
        return result
    }

    /**
     * Two entries with identical menu data are unequal if only one of them has been marked
     * exposed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CtsMenuBean) return false
        if (rawLinkText != other.rawLinkText) return false
        if (menuLink != other.menuLink) return false
        if (menuName != other.menuName) return false
        if (isOrderOrShop != other.isOrderOrShop) return false
        if (menuDeepLink != other.menuDeepLink) return false
        if (isExpose != other.isExpose) return false
        return true
    }

    override fun toString(): String {
        return "CtsMenuBean(rawLinkText=$rawLinkText, menuLink=$menuLink, menuName=$menuName, isOrderOrShop=$isOrderOrShop, menuDeepLink=$menuDeepLink, isExpose=$isExpose)"
    }


}
