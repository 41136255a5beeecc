/*
 * Data holder wrapping one private article string that defaults to empty.
 */
package com.vivo.space.forum.widget

data class FocusNoArticlePerson(
    private val article: String = "",
)
