/*
 * Holds a post's id, user and link, plus flags passed with it into buildShareDialog. Only the
 * first four fields are read-only.
 */
package com.vivo.space.forum.widget

data class ForumShareActionBean(
    val reportPostTid : String,
    val isAdministrator : Boolean,
    val isEditPost : Boolean,
    val isDeletePost : Boolean,
    var isReport : Boolean,
    var isChangeVisibleRange: Boolean,
    var isPersonPostTop: Boolean,
    var userOpenId: String,
    var copyLink: String?,
    var isFoldMultiWindow: Boolean = false,
    var isToFull: Boolean = false)
