/*
 * Predicate that matches a ShareItem only when its title equals the given name exactly.
 */
package com.vivo.space.component.share.component.api

import share2.ShareItem

internal class ShareItemNameMatcher(private val name: String) : (ShareItem) -> Boolean {
    override fun invoke(p1: ShareItem): Boolean {
        return p1.title == name
    }
}
